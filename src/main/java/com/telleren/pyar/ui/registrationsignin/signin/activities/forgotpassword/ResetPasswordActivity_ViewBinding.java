/*
 * Assigns each view in the reset-password layout to the matching field of the activity, looking it
 * up by id in the given view or, by default, in the window's decor view. Each lookup fails if the
 * view is absent or of another type. unbind drops the reference to the activity and nulls every
 * view field, and a second call throws because the target is already cleared.
 */
package com.telleren.pyar.ui.registrationsignin.signin.activities.forgotpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // Uses the whole window as the search root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not the given class;
        // the quoted field name goes into that message.
        target.mIVBack = Utils.findRequiredViewAsType(source, R.id.back_arrow_blue_iv, "field 'mIVBack'", ImageView.class);
        target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVTitle'", TextView.class);
        target.mETNewPasswordReset = Utils.findRequiredViewAsType(source, R.id.reset_new_password_et, "field 'mETNewPasswordReset'", EditText.class);
        target.mTVNewPasswordGuideLine = Utils.findRequiredViewAsType(source, R.id.pwd_guideline_tv, "field 'mTVNewPasswordGuideLine'", TextView.class);
        target.mTVErrorNewPassword = Utils.findRequiredViewAsType(source, R.id.error_new_pwd_tv, "field 'mTVErrorNewPassword'", TextView.class);
        target.mETConfirmPasswordReset = Utils.findRequiredViewAsType(source, R.id.reset_confirm_password_et, "field 'mETConfirmPasswordReset'", EditText.class);
        target.mTVErrorConfirmPassword = Utils.findRequiredViewAsType(source, R.id.error_confirm_pwd_tv, "field 'mTVErrorConfirmPassword'", TextView.class);
        target.mCHCheckbox = Utils.findRequiredViewAsType(source, R.id.fp_checkBox_reset_pwd, "field 'mCHCheckbox'", CheckBox.class);
        target.mBTResetPassword = Utils.findRequiredViewAsType(source, R.id.btn_reset_pwd, "field 'mBTResetPassword'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // Throws on a second call, since the first one set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, then each field is nulled so the activity no longer
        // holds the views.
        this.target = null;

        target.mIVBack = null;
        target.mTVTitle = null;
        target.mETNewPasswordReset = null;
        target.mTVNewPasswordGuideLine = null;
        target.mTVErrorNewPassword = null;
        target.mETConfirmPasswordReset = null;
        target.mTVErrorConfirmPassword = null;
        target.mCHCheckbox = null;
        target.mBTResetPassword = null;
    }
}
