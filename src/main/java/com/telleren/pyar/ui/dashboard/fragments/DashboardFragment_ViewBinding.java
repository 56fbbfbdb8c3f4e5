/*
 * Attaches and detaches the four view fields of DashboardFragment. The constructor looks each one
 * up in the inflated view by its id and fails at once if one is missing or has the wrong type.
 * unbind can succeed only once; it drops the target and sets every field to null so the fragment
 * no longer holds its views.
 */
package com.telleren.pyar.ui.dashboard.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  @UiThread
  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    this.target = target;

    target.mDashboardTabLayout = Utils.findRequiredViewAsType(source, R.id.dashboard_tabLayout, "field 'mDashboardTabLayout'", TabLayout.class);
    target.mIVSideMenu = Utils.findRequiredViewAsType(source, R.id.iv_side_menu, "field 'mIVSideMenu'", ImageView.class);
    // Looked up as a plain View, so only its presence is checked, not its type.
    target.mVLine = Utils.findRequiredView(source, R.id.view_line, "field 'mVLine'");
    target.mDashBoardViewPager = Utils.findRequiredViewAsType(source, R.id.dashboard_vp, "field 'mDashBoardViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardFragment target = this.target;
    // Calling unbind again throws, since the first call set the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDashboardTabLayout = null;
    target.mIVSideMenu = null;
    target.mVLine = null;
    target.mDashBoardViewPager = null;
  }
}
