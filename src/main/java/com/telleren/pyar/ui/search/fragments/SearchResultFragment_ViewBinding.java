/*
 * Binds the header icons, title, tab strip and view pager of SearchResultFragment from the
 * fragment's root view and clears them again in unbind, which may run only once.
 */
package com.telleren.pyar.ui.search.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  @UiThread
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    target.mTVHeaderName = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVHeaderName'", TextView.class);
    target.mSearchTabLayout = Utils.findRequiredViewAsType(source, R.id.search_tabLayout, "field 'mSearchTabLayout'", TabLayout.class);
    target.mIVFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'mIVFilter'", ImageView.class);
    target.mIVSideMenu = Utils.findRequiredViewAsType(source, R.id.iv_alert_menu, "field 'mIVSideMenu'", ImageView.class);
    target.mSearchViewPager = Utils.findRequiredViewAsType(source, R.id.search_vp, "field 'mSearchViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    // The target being null means unbind already ran, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's bound fields are null, so its view code must not use them once
    // unbind has run.
    target.mTVHeaderName = null;
    target.mSearchTabLayout = null;
    target.mIVFilter = null;
    target.mIVSideMenu = null;
    target.mSearchViewPager = null;
  }
}
