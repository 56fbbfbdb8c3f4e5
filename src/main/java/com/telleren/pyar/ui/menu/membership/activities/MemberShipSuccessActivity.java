/*
 * Shows the subscription-cancellation screen. It fills a paragraph with the member's subscription
 * expiry date and a tappable privacy-policy phrase, and closes when the cancel text is tapped.
 * onCreate reads session data and builds one SpannableString with a color span and a click span
 * over the same range, then hands it to the paragraph view. Both the cancel text and the back key
 * end in the same finish without animation.
 */
package com.telleren.pyar.ui.menu.membership.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telleren.pyar.R;
import com.telleren.pyar.constants.roboto.CustomTextView;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.menu.abouthelp.activities.PrivacyPolicyHelpActivity;
import com.telleren.pyar.util.common.DateTimeUtilities;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

public class MemberShipSuccessActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_cancel_subscription)
    CustomTextView mTVCancel;
    @BindView(R.id.tv_paragraph)
    CustomTextView mTVSubsParagraph;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cancel_subscription);
        ButterKnife.bind(this);
        SessionManager sessionManager = new SessionManager(getApplicationContext());
        // The stored expiry date is formatted in the session's time zone and substituted for each
        // ##date## marker in the paragraph resource.
        String dateTime = DateTimeUtilities.getDateFormat(sessionManager.getMemberSubscriptionExpireDate(),
                Utilities.getSessionTimeZone(sessionManager));
        String paragraphStr = getResources().getString(R.string.paragraph_for_premium).replace("##date##", dateTime);
        String clickableText = "Privacy Policy";
        String paragraph = paragraphStr.replace("##Privacy Policy##", clickableText);
        // The first occurrence of the phrase fixes the span range: for a phrase found at index 120
        // the span covers 120 to 134, since the phrase is 14 characters long. The resource must
        // contain the marker, because otherwise indexOf returns -1 and setSpan rejects a negative
        // start.
        final int startClickTxtIndex = paragraph.indexOf("Privacy Policy");
        final int endClickTxtIndex = startClickTxtIndex + clickableText.length();

        SpannableString paragraphSS = new SpannableString(paragraph);
        paragraphSS.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.loc_cancel)), startClickTxtIndex, endClickTxtIndex, 0);
        paragraphSS.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                // The link is disabled for 800 ms so that rapid taps cannot open the policy screen
                // more than once.
                widget.setEnabled(false);
                startActivity(new Intent(MemberShipSuccessActivity.this, PrivacyPolicyHelpActivity.class));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        widget.setEnabled(true);
                    }
                }, 800);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); // Don't show Underlined text
                ds.bgColor = getApplicationContext().getResources().getColor(R.color.white); // Change text backgound color
            }
        }, startClickTxtIndex, endClickTxtIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTVSubsParagraph.setLinksClickable(true);
        // Without LinkMovementMethod the TextView does not route touches to a ClickableSpan, so
        // the phrase would not respond to taps.
        mTVSubsParagraph.setMovementMethod(LinkMovementMethod.getInstance());

        mTVSubsParagraph.setText(paragraphSS, TextView.BufferType.SPANNABLE);

        mTVCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onDebouncedClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // Finishing with zero transition resources closes the screen without an exit animation.
        finish();
        overridePendingTransition(0, 0);
    }
}
