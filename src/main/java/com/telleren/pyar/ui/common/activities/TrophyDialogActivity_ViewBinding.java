/*
 * Connects the activity's four bound fields to views found by id and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one assigns each
 * field from the given root. unbind sets the fields to null and can run only once per binding.
 */
package com.telleren.pyar.ui.common.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class TrophyDialogActivity_ViewBinding implements Unbinder {
  private TrophyDialogActivity target;

  @UiThread
  public TrophyDialogActivity_ViewBinding(TrophyDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrophyDialogActivity_ViewBinding(TrophyDialogActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is of
    // another type.
    target.mFLTrophyLayout = Utils.findRequiredViewAsType(source, R.id.activity_trophy_ll, "field 'mFLTrophyLayout'", FrameLayout.class);
    target.mBTClose = Utils.findRequiredViewAsType(source, R.id.activity_trophy_button_close_bt, "field 'mBTClose'", Button.class);
    target.mVPTrophy = Utils.findRequiredViewAsType(source, R.id.activit_trophy_social_vip, "field 'mVPTrophy'", ViewPager.class);
    target.mLLDots = Utils.findRequiredViewAsType(source, R.id.ll_dots_layout, "field 'mLLDots'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrophyDialogActivity target = this.target;
    // A second unbind throws because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFLTrophyLayout = null;
    target.mBTClose = null;
    target.mVPTrophy = null;
    target.mLLDots = null;
  }
}
