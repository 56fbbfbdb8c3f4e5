/*
 * Binds MainActivity's view fields to views found by id under a root view, and releases them
 * again. The one-argument constructor uses the activity window's decor view as that root, and the
 * two-argument one assigns every field in turn. unbind nulls the same fields and can run only once
 * per binding. Binding must happen after the layout with these ids is in place, or the lookups
 * fail.
 */
package com.telleren.pyar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * This holds the activity whose fields are written. unbind sets it to null, which marks the
   * binding as cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The whole window is searched, so ids anywhere in the activity's layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception whose message includes the quoted field
    // description if the id is absent or the view has another type. A missing view stops the
    // constructor and leaves later fields unset.
    target.mTLPyarTabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'mTLPyarTabs'", TabLayout.class);
    target.mDLSideNavigation = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDLSideNavigation'", DrawerLayout.class);
    // Untyped lookup, so this field receives a plain View.
    target.mViewTabTopBorder = Utils.findRequiredView(source, R.id.bottom_view, "field 'mViewTabTopBorder'");
    target.mLLRootTabLayout = Utils.findRequiredViewAsType(source, R.id.llv_root, "field 'mLLRootTabLayout'", LinearLayout.class);
    target.mLLGoOrMyPremium = Utils.findRequiredViewAsType(source, R.id.rl_premium, "field 'mLLGoOrMyPremium'", RelativeLayout.class);
    target.mLLAccount = Utils.findRequiredViewAsType(source, R.id.account_ll, "field 'mLLAccount'", LinearLayout.class);
    target.mTVGoOrMyPremium = Utils.findRequiredViewAsType(source, R.id.my_premium_tv, "field 'mTVGoOrMyPremium'", TextView.class);
    target.mLLUnlockTrail = Utils.findRequiredViewAsType(source, R.id.unlock_trial_ll, "field 'mLLUnlockTrail'", LinearLayout.class);
    target.mLLReferAFriend = Utils.findRequiredViewAsType(source, R.id.refer_a_friend_ll, "field 'mLLReferAFriend'", LinearLayout.class);
    target.mLLAboutOrHelp = Utils.findRequiredViewAsType(source, R.id.about_or_help_ll, "field 'mLLAboutOrHelp'", LinearLayout.class);
    target.mLLShare = Utils.findRequiredViewAsType(source, R.id.share_ll, "field 'mLLShare'", LinearLayout.class);
    target.mLLSignOut = Utils.findRequiredViewAsType(source, R.id.sign_out_ll, "field 'mLLSignOut'", LinearLayout.class);
    target.mRLInvisibleBrowse = Utils.findRequiredViewAsType(source, R.id.invisible_browsing_switch_rl, "field 'mRLInvisibleBrowse'", RelativeLayout.class);
    target.mTVInvisible = Utils.findRequiredViewAsType(source, R.id.browse_invisible_tv, "field 'mTVInvisible'", TextView.class);
    target.mSWInvisibleBrowse = Utils.findRequiredViewAsType(source, R.id.invisible_browse_switch, "field 'mSWInvisibleBrowse'", Switch.class);
    target.mLLInvisibleBrowse = Utils.findRequiredViewAsType(source, R.id.ivisible_ll, "field 'mLLInvisibleBrowse'", LinearLayout.class);
    target.mIVInvisibleBrowseInfo = Utils.findRequiredViewAsType(source, R.id.invisible_browse_iv, "field 'mIVInvisibleBrowseInfo'", ImageView.class);
    target.mTVInvisibleBrowseInfo = Utils.findRequiredViewAsType(source, R.id.browse_invisible_sub_text_tv, "field 'mTVInvisibleBrowseInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the null check, so the fields can still be cleared
    // after the instance field is reset.
    MainActivity target = this.target;
    if (target == null) {
      // A second unbind call fails here instead of silently doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every field is nulled so the activity no longer holds references to the views after
    // unbinding.
    target.mTLPyarTabs = null;
    target.mDLSideNavigation = null;
    target.mViewTabTopBorder = null;
    target.mLLRootTabLayout = null;
    target.mLLGoOrMyPremium = null;
    target.mLLAccount = null;
    target.mTVGoOrMyPremium = null;
    target.mLLUnlockTrail = null;
    target.mLLReferAFriend = null;
    target.mLLAboutOrHelp = null;
    target.mLLShare = null;
    target.mLLSignOut = null;
    target.mRLInvisibleBrowse = null;
    target.mTVInvisible = null;
    target.mSWInvisibleBrowse = null;
    target.mLLInvisibleBrowse = null;
    target.mIVInvisibleBrowseInfo = null;
    target.mTVInvisibleBrowseInfo = null;
  }
}
