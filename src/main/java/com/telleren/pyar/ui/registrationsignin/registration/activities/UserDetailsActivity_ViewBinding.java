/*
 * Binds UserDetailsActivity's views in the Butter Knife pattern: the constructor looks up each
 * view by id in a root view and assigns it to the matching field on the activity, and unbind sets
 * every field back to null. Utils.findRequiredViewAsType fails when an id is missing or has a
 * different view class, and the quoted field name is used in that error. The binding keeps the
 * target only until unbind, so a second unbind throws.
 */
package com.telleren.pyar.ui.registrationsignin.registration.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class UserDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; null means the bindings have been cleared.
   */
  private UserDetailsActivity target;

  @UiThread
  public UserDetailsActivity_ViewBinding(UserDetailsActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be found
    // by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailsActivity_ViewBinding(UserDetailsActivity target, View source) {
    // The target is stored before the lookups so unbind has something to clear.
    this.target = target;

    // Each line needs its id in the inflated layout and a view of the named class, or binding
    // fails.
    target.mLLDetailsParentLayout = Utils.findRequiredViewAsType(source, R.id.user_details_layout, "field 'mLLDetailsParentLayout'", LinearLayout.class);
    target.mTVHeadName = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTVHeadName'", TextView.class);
    target.mIVUserMatch = Utils.findRequiredViewAsType(source, R.id.user_match_iv, "field 'mIVUserMatch'", ImageView.class);
    target.mLLUserGender = Utils.findRequiredViewAsType(source, R.id.ll_gender, "field 'mLLUserGender'", LinearLayout.class);
    target.mLLBirthday = Utils.findRequiredViewAsType(source, R.id.ll_birthday, "field 'mLLBirthday'", LinearLayout.class);
    // The gender radio group and its two buttons are bound separately, so the activity can read
    // the group or either button directly.
    target.mRGUserSelfGender = Utils.findRequiredViewAsType(source, R.id.user_self_gender_rg, "field 'mRGUserSelfGender'", RadioGroup.class);
    target.mRBtnUserFemale = Utils.findRequiredViewAsType(source, R.id.user_gender_woman_rbtn, "field 'mRBtnUserFemale'", RadioButton.class);
    target.mRBtnUserMale = Utils.findRequiredViewAsType(source, R.id.user_gender_man_rbtn, "field 'mRBtnUserMale'", RadioButton.class);
    target.mRGUserInterestedInGender = Utils.findRequiredViewAsType(source, R.id.user_interested_in_rdg, "field 'mRGUserInterestedInGender'", RadioGroup.class);
    target.mRBtnInterestedInWomen = Utils.findRequiredViewAsType(source, R.id.user_interested_in_women_rbtn, "field 'mRBtnInterestedInWomen'", RadioButton.class);
    target.mRBtnInterestedInMen = Utils.findRequiredViewAsType(source, R.id.user_interested_in_men_rbtn, "field 'mRBtnInterestedInMen'", RadioButton.class);
    // The date of birth is bound as an EditText.
    target.mETUserDateOfBirth = Utils.findRequiredViewAsType(source, R.id.user_date_of_birth_et, "field 'mETUserDateOfBirth'", EditText.class);
    target.mLLUserLocation = Utils.findRequiredViewAsType(source, R.id.user_location_ll, "field 'mLLUserLocation'", LinearLayout.class);
    target.mIVLocationAddOrClose = Utils.findRequiredViewAsType(source, R.id.loc_close_iv, "field 'mIVLocationAddOrClose'", ImageView.class);
    target.mTVSelectLocation = Utils.findRequiredViewAsType(source, R.id.select_location_tv, "field 'mTVSelectLocation'", TextView.class);
    target.mLLUserDetailsNext = Utils.findRequiredViewAsType(source, R.id.user_details_next_ll, "field 'mLLUserDetailsNext'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailsActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as used even before the fields are reset.
    this.target = null;

    // Nulling every field drops the activity's references to its views after unbinding.
    target.mLLDetailsParentLayout = null;
    target.mTVHeadName = null;
    target.mIVUserMatch = null;
    target.mLLUserGender = null;
    target.mLLBirthday = null;
    target.mRGUserSelfGender = null;
    target.mRBtnUserFemale = null;
    target.mRBtnUserMale = null;
    target.mRGUserInterestedInGender = null;
    target.mRBtnInterestedInWomen = null;
    target.mRBtnInterestedInMen = null;
    target.mETUserDateOfBirth = null;
    target.mLLUserLocation = null;
    target.mIVLocationAddOrClose = null;
    target.mTVSelectLocation = null;
    target.mLLUserDetailsNext = null;
  }
}
