/*
 * Binds ten view fields of ForgotPasswordEnterCodeActivity to views found by id, and releases them
 * again. The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks up each id with Utils.findRequiredViewAsType, which checks that the view
 * exists and has the expected type, naming the field in its error. unbind clears the stored target
 * before nulling the fields, so a second call throws.
 */
package com.telleren.pyar.ui.registrationsignin.signin.activities.forgotpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class ForgotPasswordEnterCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind reads it to reach the fields and then clears
   * it.
   */
  private ForgotPasswordEnterCodeActivity target;

  @UiThread
  public ForgotPasswordEnterCodeActivity_ViewBinding(ForgotPasswordEnterCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordEnterCodeActivity_ViewBinding(ForgotPasswordEnterCodeActivity target,
      View source) {
    this.target = target;

    target.mIVBack = Utils.findRequiredViewAsType(source, R.id.back_arrow_blue_iv, "field 'mIVBack'", ImageView.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVTitle'", TextView.class);
    target.mETOne = Utils.findRequiredViewAsType(source, R.id.otp_one_et, "field 'mETOne'", EditText.class);
    target.mETTwo = Utils.findRequiredViewAsType(source, R.id.otp_two_et, "field 'mETTwo'", EditText.class);
    target.mETThree = Utils.findRequiredViewAsType(source, R.id.otp_three_et, "field 'mETThree'", EditText.class);
    target.mETFour = Utils.findRequiredViewAsType(source, R.id.otp_four_et, "field 'mETFour'", EditText.class);
    target.mTVOtpErrorCode = Utils.findRequiredViewAsType(source, R.id.fp_otp_error_tv, "field 'mTVOtpErrorCode'", TextView.class);
    target.mTVResendOTPEmailLink = Utils.findRequiredViewAsType(source, R.id.fp_resend_email_tv, "field 'mTVResendOTPEmailLink'", TextView.class);
    target.mTVEmailId = Utils.findRequiredViewAsType(source, R.id.tv_email_code, "field 'mTVEmailId'", TextView.class);
    target.mTvSpanText = Utils.findRequiredViewAsType(source, R.id.otp_spanfolder_text, "field 'mTvSpanText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordEnterCodeActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops this binding's references to the activity's views.
    target.mIVBack = null;
    target.mTVTitle = null;
    target.mETOne = null;
    target.mETTwo = null;
    target.mETThree = null;
    target.mETFour = null;
    target.mTVOtpErrorCode = null;
    target.mTVResendOTPEmailLink = null;
    target.mTVEmailId = null;
    target.mTvSpanText = null;
  }
}
