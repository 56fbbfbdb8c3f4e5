/*
 * Binds the five view fields of FreeTrialPremiumActivity to their layout views by id and clears
 * them again on unbind. The one-argument constructor searches the activity's whole window through
 * its decor view. ButterKnife's findRequiredViewAsType fails with a message naming the field when
 * a view is missing or of the wrong type. unbind may run once; a second call throws.
 */
package com.telleren.pyar.ui.registrationsignin.registration.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class FreeTrialPremiumActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can null the fields; a null value marks the bindings as already cleared.
   */
  private FreeTrialPremiumActivity target;

  @UiThread
  public FreeTrialPremiumActivity_ViewBinding(FreeTrialPremiumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeTrialPremiumActivity_ViewBinding(FreeTrialPremiumActivity target, View source) {
    this.target = target;

    target.mEtCountryCode = Utils.findRequiredViewAsType(source, R.id.country_code_et, "field 'mEtCountryCode'", EditText.class);
    target.mETFreeTrailPremUserMobileNum = Utils.findRequiredViewAsType(source, R.id.free_trail_premium_phone_num_et, "field 'mETFreeTrailPremUserMobileNum'", EditText.class);
    target.mTVMobileNumError = Utils.findRequiredViewAsType(source, R.id.mobile_num_err_tv, "field 'mTVMobileNumError'", TextView.class);
    target.mLLFreeTrailPremSendCode = Utils.findRequiredViewAsType(source, R.id.free_trail_prem_send_code_ll, "field 'mLLFreeTrailPremSendCode'", LinearLayout.class);
    target.mLLPremiumSkipBasic = Utils.findRequiredViewAsType(source, R.id.premium_skip_basic_ll, "field 'mLLPremiumSkipBasic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeTrialPremiumActivity target = this.target;
    // Guards against unbinding twice, which would otherwise null the fields of an activity that
    // may have been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views so the activity holds no references to them after
    // unbinding.
    target.mEtCountryCode = null;
    target.mETFreeTrailPremUserMobileNum = null;
    target.mTVMobileNumError = null;
    target.mLLFreeTrailPremSendCode = null;
    target.mLLPremiumSkipBasic = null;
  }
}
