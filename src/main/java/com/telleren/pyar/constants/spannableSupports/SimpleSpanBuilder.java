package com.telleren.pyar.constants.spannableSupports;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Builds styled text piece by piece: each appended piece carries its own spans, which cover
 * exactly that piece.
 */
public class SimpleSpanBuilder {

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    /**
     * Appends text with the given spans (none for plain text) and returns this builder for chaining.
     */
    public SimpleSpanBuilder append(String text, Object... spans) {
        int start = mBuilder.length();
        mBuilder.append(text);
        for (Object span : spans) {
            mBuilder.setSpan(span, start, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder build() {
        return mBuilder;
    }
}
