/*
 * Connects the activity's annotated view fields to views in its layout, and releases them again.
 * The single-argument constructor searches under the window's decor view. Each
 * Utils.findRequiredViewAsType call fetches a view by id and casts it to the field's type. unbind
 * nulls every bound field and the stored target, so a second call throws IllegalStateException.
 */
package com.telleren.pyar.ui.menu.unlocktrial.activites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class UnlockTrialOtpActivity_ViewBinding implements Unbinder {
  private UnlockTrialOtpActivity target;

  @UiThread
  public UnlockTrialOtpActivity_ViewBinding(UnlockTrialOtpActivity target) {
    // The decor view is the root of the whole window. Because the activity calls ButterKnife.bind
    // after setContentView, every id in its layout can be found from here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnlockTrialOtpActivity_ViewBinding(UnlockTrialOtpActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error that is raised when a view is missing or has the
    // wrong type.
    target.mIVBackArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow_blue_iv, "field 'mIVBackArrow'", ImageView.class);
    target.mTVHeader = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVHeader'", TextView.class);
    target.mETFirstDigit = Utils.findRequiredViewAsType(source, R.id.ut_otp_first_digit, "field 'mETFirstDigit'", EditText.class);
    target.mETSecondDigit = Utils.findRequiredViewAsType(source, R.id.ut_otp_second_digit, "field 'mETSecondDigit'", EditText.class);
    target.mETThirdDigit = Utils.findRequiredViewAsType(source, R.id.ut_otp_third_dgit, "field 'mETThirdDigit'", EditText.class);
    target.mETFourthDigit = Utils.findRequiredViewAsType(source, R.id.ut_otp_fourth_digit, "field 'mETFourthDigit'", EditText.class);
    target.mETFifthDigit = Utils.findRequiredViewAsType(source, R.id.ut_otp_fifth_digit, "field 'mETFifthDigit'", EditText.class);
    target.mETSixthDigit = Utils.findRequiredViewAsType(source, R.id.ut_otp_sixth_digit, "field 'mETSixthDigit'", EditText.class);
    target.mTVFreeTrailOTPError = Utils.findRequiredViewAsType(source, R.id.unlock_trail_otp_entry_error_tv, "field 'mTVFreeTrailOTPError'", TextView.class);
    target.mTVResendCode = Utils.findRequiredViewAsType(source, R.id.ut_prem_resend_code_tv, "field 'mTVResendCode'", TextView.class);
    target.mTVResendCodeSubText = Utils.findRequiredViewAsType(source, R.id.ut_prem_resend_code_sub_text_tv, "field 'mTVResendCodeSubText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockTrialOtpActivity target = this.target;
    // Clearing the target before the fields marks this binding as used up, so a repeated unbind
    // fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
