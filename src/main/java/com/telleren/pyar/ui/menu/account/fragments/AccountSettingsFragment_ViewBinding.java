/*
 * Connects the account settings layout to AccountSettingsFragment's package-private view fields,
 * and clears them again on unbind. The constructor looks up twenty required ids in the given view
 * and assigns each to its field. unbind first checks that the target is still set, then clears the
 * reference and nulls every field. A second call fails with IllegalStateException.
 */
package com.telleren.pyar.ui.menu.account.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

/**
 * Holds the fragment only between construction and unbind; a null target marks the bindings as
 * already cleared.
 */
public class AccountSettingsFragment_ViewBinding implements Unbinder {
  private AccountSettingsFragment target;

  @UiThread
  public AccountSettingsFragment_ViewBinding(AccountSettingsFragment target, View source) {
    this.target = target;

    // Each settings row is bound together with the TextView that shows its selected value, such as
    // time zone, units, date of birth, residency, gender and gender preference.
    target.mRLTimeZone = Utils.findRequiredViewAsType(source, R.id.rlv_timezone_section, "field 'mRLTimeZone'", RelativeLayout.class);
    target.mTVTimeZoneSelected = Utils.findRequiredViewAsType(source, R.id.tv_timezone_selected_item, "field 'mTVTimeZoneSelected'", TextView.class);
    target.mRLUnits = Utils.findRequiredViewAsType(source, R.id.rlv_units_section, "field 'mRLUnits'", RelativeLayout.class);
    target.mTVUnitsSelected = Utils.findRequiredViewAsType(source, R.id.tv_units_selected_item, "field 'mTVUnitsSelected'", TextView.class);
    target.mLLCancelPlan = Utils.findRequiredViewAsType(source, R.id.llv_cancel_plan, "field 'mLLCancelPlan'", LinearLayout.class);
    target.mLLPremiumMemberShipView = Utils.findRequiredViewAsType(source, R.id.llv_membership, "field 'mLLPremiumMemberShipView'", LinearLayout.class);
    // The email and password borders are bound as plain Views, because only their visibility or
    // layout matters to the fragment.
    target.mViewEmailBorder = Utils.findRequiredView(source, R.id.view_email_border, "field 'mViewEmailBorder'");
    target.mLLChangeEmail = Utils.findRequiredViewAsType(source, R.id.llv_change_email, "field 'mLLChangeEmail'", LinearLayout.class);
    target.mViewPasswordBorder = Utils.findRequiredView(source, R.id.view_password_border, "field 'mViewPasswordBorder'");
    target.mLLChangePassword = Utils.findRequiredViewAsType(source, R.id.llv_change_password, "field 'mLLChangePassword'", LinearLayout.class);
    target.mLLChangeName = Utils.findRequiredViewAsType(source, R.id.llv_change_name, "field 'mLLChangeName'", LinearLayout.class);
    target.mTVChangeName = Utils.findRequiredViewAsType(source, R.id.tv_change_name_text, "field 'mTVChangeName'", TextView.class);
    target.mRLDob = Utils.findRequiredViewAsType(source, R.id.rlv_dob_section, "field 'mRLDob'", RelativeLayout.class);
    target.mTVDobSelected = Utils.findRequiredViewAsType(source, R.id.tv_dob_selected_item, "field 'mTVDobSelected'", TextView.class);
    target.mRLResidency = Utils.findRequiredViewAsType(source, R.id.rlv_residency_section, "field 'mRLResidency'", RelativeLayout.class);
    target.mTVResidencySelected = Utils.findRequiredViewAsType(source, R.id.tv_residency_selected_item, "field 'mTVResidencySelected'", TextView.class);
    target.mRLGender = Utils.findRequiredViewAsType(source, R.id.rlv_gender_section, "field 'mRLGender'", RelativeLayout.class);
    target.mTVGenderSelected = Utils.findRequiredViewAsType(source, R.id.tv_gender_selected_item, "field 'mTVGenderSelected'", TextView.class);
    target.mRLGenderPref = Utils.findRequiredViewAsType(source, R.id.rlv_gender_pref_section, "field 'mRLGenderPref'", RelativeLayout.class);
    target.mTVGenderPrefSelected = Utils.findRequiredViewAsType(source, R.id.tv_gender_pref_selected_item, "field 'mTVGenderPrefSelected'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingsFragment target = this.target;
    // Reading and clearing target first means a repeated unbind fails before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field nulled here matches an assignment in the constructor, so adding a binding above
    // needs a matching line here.
    target.mRLTimeZone = null;
    target.mTVTimeZoneSelected = null;
    target.mRLUnits = null;
    target.mTVUnitsSelected = null;
    target.mLLCancelPlan = null;
    target.mLLPremiumMemberShipView = null;
    target.mViewEmailBorder = null;
    target.mLLChangeEmail = null;
    target.mViewPasswordBorder = null;
    target.mLLChangePassword = null;
    target.mLLChangeName = null;
    target.mTVChangeName = null;
    target.mRLDob = null;
    target.mTVDobSelected = null;
    target.mRLResidency = null;
    target.mTVResidencySelected = null;
    target.mRLGender = null;
    target.mTVGenderSelected = null;
    target.mRLGenderPref = null;
    target.mTVGenderPrefSelected = null;
  }
}
