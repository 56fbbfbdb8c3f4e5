/*
 * Wires the views of MobileTrophyFragment's layout into its fields and later releases them,
 * following Butter Knife's Unbinder contract. The constructor looks up every id in the given root
 * view and casts it to the field's widget type; Utils.findRequiredViewAsType throws an
 * IllegalStateException naming the field if an id is absent or the view has another type, so the
 * layout must contain all sixteen ids. unbind may run only once after construction: it drops the
 * stored target first and then nulls each field, so the fragment stops holding the view hierarchy.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class MobileTrophyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; null means the bindings were already
   * cleared.
   */
  private MobileTrophyFragment target;

  /**
   * source is the root view the fragment inflated, and every lookup below searches only inside it.
   */
  @UiThread
  public MobileTrophyFragment_ViewBinding(MobileTrophyFragment target, View source) {
    this.target = target;

    target.mIVTrophyImage = Utils.findRequiredViewAsType(source, R.id.activity_trophy_image_iv, "field 'mIVTrophyImage'", ImageView.class);
    target.mTVTrophyDescription = Utils.findRequiredViewAsType(source, R.id.activity_trophy_tv, "field 'mTVTrophyDescription'", TextView.class);
    target.mLLMobileNo = Utils.findRequiredViewAsType(source, R.id.ll_trophy_mobile_no, "field 'mLLMobileNo'", LinearLayout.class);
    target.mTVResendCodeHeader = Utils.findRequiredViewAsType(source, R.id.activity_trophy_header_tv, "field 'mTVResendCodeHeader'", TextView.class);
    target.mETCountryCode = Utils.findRequiredViewAsType(source, R.id.et_trophy_country_code, "field 'mETCountryCode'", EditText.class);
    target.mETMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_trophy_mobile_no, "field 'mETMobileNumber'", EditText.class);
    target.mLLOtpLayout = Utils.findRequiredViewAsType(source, R.id.ll_trophy_dialog_otp, "field 'mLLOtpLayout'", LinearLayout.class);
    // The one-time code is entered through six separate EditText fields, one per digit, bound in
    // order from digit 1 to digit 6.
    target.mETFirstDigit = Utils.findRequiredViewAsType(source, R.id.et_mobile_trophy_degit_1, "field 'mETFirstDigit'", EditText.class);
    target.mETSecondDigit = Utils.findRequiredViewAsType(source, R.id.et_mobile_trophy_degit_2, "field 'mETSecondDigit'", EditText.class);
    target.mETThirdDigit = Utils.findRequiredViewAsType(source, R.id.et_mobile_trophy_degit_3, "field 'mETThirdDigit'", EditText.class);
    target.mETFourthDigit = Utils.findRequiredViewAsType(source, R.id.et_mobile_trophy_degit_4, "field 'mETFourthDigit'", EditText.class);
    target.mETFifthDigit = Utils.findRequiredViewAsType(source, R.id.et_mobile_trophy_degit_5, "field 'mETFifthDigit'", EditText.class);
    target.mETSixDigit = Utils.findRequiredViewAsType(source, R.id.et_mobile_trophy_degit_6, "field 'mETSixDigit'", EditText.class);
    target.mLLError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLLError'", LinearLayout.class);
    target.mTVError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTVError'", TextView.class);
    target.mBTDone = Utils.findRequiredViewAsType(source, R.id.btn_trophy_done, "field 'mBTDone'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileTrophyFragment target = this.target;
    // A second unbind call fails loudly here instead of nulling fields on a fragment that may have
    // been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call reaches the guard above.
    this.target = null;

    target.mIVTrophyImage = null;
    target.mTVTrophyDescription = null;
    target.mLLMobileNo = null;
    target.mTVResendCodeHeader = null;
    target.mETCountryCode = null;
    target.mETMobileNumber = null;
    target.mLLOtpLayout = null;
    target.mETFirstDigit = null;
    target.mETSecondDigit = null;
    target.mETThirdDigit = null;
    target.mETFourthDigit = null;
    target.mETFifthDigit = null;
    target.mETSixDigit = null;
    target.mLLError = null;
    target.mTVError = null;
    target.mBTDone = null;
  }
}
