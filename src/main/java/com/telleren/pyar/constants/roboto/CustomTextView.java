package com.telleren.pyar.constants.roboto;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

/**
 * TextView drawn in Roboto from assets/fonts/roboto/: Roboto-Bold when the layout asks for a bold
 * text style, Roboto-Regular otherwise.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
        applyRobotoFont(this);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRobotoFont(this);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyRobotoFont(this);
    }

    /**
     * Shared with CustomButton. The style comes from the typeface the XML text style already set.
     */
    static void applyRobotoFont(android.widget.TextView textView) {
        Typeface current = textView.getTypeface();
        boolean bold = current != null && current.isBold();
        textView.setTypeface(Utilities.getTypeFace(textView.getContext(),
                bold ? ConstantVariables.FONT_STYLE_BOLD : ConstantVariables.FONT_STYLE_REGULAR));
    }
}
