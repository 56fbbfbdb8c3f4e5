/*
 * Connects the activity's @BindView fields to views found by ID under a root view, and releases
 * them again. ButterKnife.bind(this) in the activity's onCreate creates this class with the
 * activity, and that constructor searches the window's decor view. unbind clears the references
 * and can run only once.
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

public class FreeTrialPremiumOtpCodeActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and null afterwards marks the bindings as
   * cleared.
   */
  private FreeTrialPremiumOtpCodeActivity target;

  @UiThread
  public FreeTrialPremiumOtpCodeActivity_ViewBinding(FreeTrialPremiumOtpCodeActivity target) {
    // Searching from the decor view covers the whole window content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeTrialPremiumOtpCodeActivity_ViewBinding(FreeTrialPremiumOtpCodeActivity target,
      View source) {
    this.target = target;

    // Each lookup requires a view with that ID and type. The quoted field name appears in the
    // error raised when the view is missing or has another type.
    target.mIVBackArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow_blue_iv, "field 'mIVBackArrow'", ImageView.class);
    target.mTVHeader = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVHeader'", TextView.class);
    target.mETFirstDigit = Utils.findRequiredViewAsType(source, R.id.ed_premium_first_digit, "field 'mETFirstDigit'", EditText.class);
    target.mETSecondDigit = Utils.findRequiredViewAsType(source, R.id.ed_premium_second_digit, "field 'mETSecondDigit'", EditText.class);
    // The ID ed_premium_third_dgit must match both the layout and the activity's @BindView exactly
    // as spelled.
    target.mETThirdDigit = Utils.findRequiredViewAsType(source, R.id.ed_premium_third_dgit, "field 'mETThirdDigit'", EditText.class);
    target.mETFourthDigit = Utils.findRequiredViewAsType(source, R.id.ed_premium_fourth_digit, "field 'mETFourthDigit'", EditText.class);
    target.mETFifthDigit = Utils.findRequiredViewAsType(source, R.id.ed_premium_fifth_digit, "field 'mETFifthDigit'", EditText.class);
    target.mETSixthDigit = Utils.findRequiredViewAsType(source, R.id.ed_premium_sixth_digit, "field 'mETSixthDigit'", EditText.class);
    target.mTVFreeTrailOTPError = Utils.findRequiredViewAsType(source, R.id.free_trail_otp_entry_error_tv, "field 'mTVFreeTrailOTPError'", TextView.class);
    target.mTVResendCode = Utils.findRequiredViewAsType(source, R.id.prem_resend_code_tv, "field 'mTVResendCode'", TextView.class);
    target.mTVResendCodeSubText = Utils.findRequiredViewAsType(source, R.id.prem_resend_code_sub_text_tv, "field 'mTVResendCodeSubText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeTrialPremiumOtpCodeActivity target = this.target;
    // The target is cleared before the fields are, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, and activity code that uses
    // a field after this gets null.
    target.mIVBackArrow = null;
    target.mTVHeader = null;
    target.mETFirstDigit = null;
    target.mETSecondDigit = null;
    target.mETThirdDigit = null;
    target.mETFourthDigit = null;
    target.mETFifthDigit = null;
    target.mETSixthDigit = null;
    target.mTVFreeTrailOTPError = null;
    target.mTVResendCode = null;
    target.mTVResendCodeSubText = null;
  }
}
