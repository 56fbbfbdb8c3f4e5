/*
 * Fills the ten view fields of RegistrationEnterCodeActivity from a root view, and unbind clears
 * them again. Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the id is
 * absent or the view has another type, naming the field in its message. unbind nulls every field
 * and may run only once.
 */
package com.telleren.pyar.ui.registrationsignin.registration.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class RegistrationEnterCodeActivity_ViewBinding implements Unbinder {
    private RegistrationEnterCodeActivity target;

    @UiThread
    public RegistrationEnterCodeActivity_ViewBinding(RegistrationEnterCodeActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegistrationEnterCodeActivity_ViewBinding(RegistrationEnterCodeActivity target, View source) {
        this.target = target;

        // Each id must exist under source with the declared type; a missing view stops binding at
        // that field with an exception.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.back_arrow_blue_iv, "field 'mIvBack'", ImageView.class);
        target.mTVHeader = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVHeader'", TextView.class);
        target.mETFirstDigit = Utils.findRequiredViewAsType(source, R.id.reg_first_digit_et, "field 'mETFirstDigit'", EditText.class);
        target.mETSecondDigit = Utils.findRequiredViewAsType(source, R.id.reg_second_digit_et, "field 'mETSecondDigit'", EditText.class);
        target.mETThirdDigit = Utils.findRequiredViewAsType(source, R.id.reg_third_digit_et, "field 'mETThirdDigit'", EditText.class);
        target.mETFourthDigit = Utils.findRequiredViewAsType(source, R.id.reg_fourth_digit_et, "field 'mETFourthDigit'", EditText.class);
        target.mTVOtpError = Utils.findRequiredViewAsType(source, R.id.reg_otp_error_tv, "field 'mTVOtpError'", TextView.class);
        target.mTVResendEmail = Utils.findRequiredViewAsType(source, R.id.resend_email_tv, "field 'mTVResendEmail'", TextView.class);
        target.mTVResendOtpSubText = Utils.findRequiredViewAsType(source, R.id.rec_resend_tv, "field 'mTVResendOtpSubText'", TextView.class);
        target.mTvSpanText = Utils.findRequiredViewAsType(source, R.id.otp_spanfolder_text, "field 'mTvSpanText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegistrationEnterCodeActivity target = this.target;
        // A second unbind throws instead of doing nothing, because target is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to its views after unbind.
        target.mIvBack = null;
        target.mTVHeader = null;
        target.mETFirstDigit = null;
        target.mETSecondDigit = null;
        target.mETThirdDigit = null;
        target.mETFourthDigit = null;
        target.mTVOtpError = null;
        target.mTVResendEmail = null;
        target.mTVResendOtpSubText = null;
        target.mTvSpanText = null;
    }
}
