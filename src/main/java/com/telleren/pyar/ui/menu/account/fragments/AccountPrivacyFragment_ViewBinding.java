/*
 * Connects the views in the privacy tab's layout to the fragment's bound fields, and clears them
 * again on unbind. The constructor looks up each required id in the inflated view and writes it
 * straight into the matching package-private field. unbind nulls those same six fields and can run
 * only once.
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

public class AccountPrivacyFragment_ViewBinding implements Unbinder {
  private AccountPrivacyFragment target;

  @UiThread
  public AccountPrivacyFragment_ViewBinding(AccountPrivacyFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here at bind time, so the fields are never
    // left null.
    target.mLLBlockedUsersSection = Utils.findRequiredViewAsType(source, R.id.llv_blocked_user_section, "field 'mLLBlockedUsersSection'", LinearLayout.class);
    target.mLLDisableProfile = Utils.findRequiredViewAsType(source, R.id.llv_disable_profile_section, "field 'mLLDisableProfile'", LinearLayout.class);
    // The divider is looked up as a plain View because the fragment only changes its visibility.
    target.mViewBlockTopGray = Utils.findRequiredView(source, R.id.view_block_user, "field 'mViewBlockTopGray'");
    target.mRLBlockedUsersSection = Utils.findRequiredViewAsType(source, R.id.rlv_blocked_user_section, "field 'mRLBlockedUsersSection'", RelativeLayout.class);
    target.mTVBlockedUsersCnt = Utils.findRequiredViewAsType(source, R.id.tv_blocked_users_selected_item, "field 'mTVBlockedUsersCnt'", TextView.class);
    target.mLLDeleteAccount = Utils.findRequiredViewAsType(source, R.id.llv_delete_account_section, "field 'mLLDeleteAccount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountPrivacyFragment target = this.target;
    // A second unbind throws, because the target reference has already been cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view tree.
    target.mLLBlockedUsersSection = null;
    target.mLLDisableProfile = null;
    target.mViewBlockTopGray = null;
    target.mRLBlockedUsersSection = null;
    target.mTVBlockedUsersCnt = null;
    target.mLLDeleteAccount = null;
  }
}
