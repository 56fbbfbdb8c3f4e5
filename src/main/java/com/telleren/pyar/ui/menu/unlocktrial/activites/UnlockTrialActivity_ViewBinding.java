/*
 * Connects UnlockTrialActivity's six annotated view fields to the views in its layout and clears
 * them again. The one-argument constructor uses the activity window's decor view as the root and
 * delegates to the two-argument one. That constructor finds each view by id, requiring it to exist
 * with the expected type. unbind sets every field to null and may be called only once.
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

public class UnlockTrialActivity_ViewBinding implements Unbinder {
  private UnlockTrialActivity target;

  @UiThread
  public UnlockTrialActivity_ViewBinding(UnlockTrialActivity target) {
    // Uses the window's decor view, so the search covers the whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnlockTrialActivity_ViewBinding(UnlockTrialActivity target, View source) {
    this.target = target;

    // The field description string is used in the error message when a view is missing or of the
    // wrong type.
    target.mTVUnlockTrail = Utils.findRequiredViewAsType(source, R.id.tv_free_trail_sub_heading, "field 'mTVUnlockTrail'", TextView.class);
    target.utCountryCode = Utils.findRequiredViewAsType(source, R.id.ut_country_code, "field 'utCountryCode'", EditText.class);
    target.uTVMobileNumber = Utils.findRequiredViewAsType(source, R.id.ut_mobile_number, "field 'uTVMobileNumber'", EditText.class);
    target.btnAcceptPremium = Utils.findRequiredViewAsType(source, R.id.ut_btn_accept_premium, "field 'btnAcceptPremium'", TextView.class);
    target.uTVMobileNumError = Utils.findRequiredViewAsType(source, R.id.mobile_num_err_utv, "field 'uTVMobileNumError'", TextView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockTrialActivity target = this.target;
    // A second call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.mTVUnlockTrail = null;
    target.utCountryCode = null;
    target.uTVMobileNumber = null;
    target.btnAcceptPremium = null;
    target.uTVMobileNumError = null;
    target.ivCancel = null;
  }
}
