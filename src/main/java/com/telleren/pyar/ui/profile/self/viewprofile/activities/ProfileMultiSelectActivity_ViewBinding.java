/*
 * Connects the five view fields of ProfileMultiSelectActivity to views in its layout and clears
 * them again. The constructor looks up each id under the given root view and assigns the matching
 * field, failing if a view is absent or of the wrong type. unbind nulls the fields and may run
 * only once per binding.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class ProfileMultiSelectActivity_ViewBinding implements Unbinder {
  private ProfileMultiSelectActivity target;

  @UiThread
  public ProfileMultiSelectActivity_ViewBinding(ProfileMultiSelectActivity target) {
    // With only the activity given, its window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileMultiSelectActivity_ViewBinding(ProfileMultiSelectActivity target, View source) {
    this.target = target;

    target.mIVClose = Utils.findRequiredViewAsType(source, R.id.iv_cross_image, "field 'mIVClose'", ImageView.class);
    target.mTVHeader = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVHeader'", TextView.class);
    target.mTVDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'mTVDone'", TextView.class);
    target.mTVClearAll = Utils.findRequiredViewAsType(source, R.id.tv_clear_all, "field 'mTVClearAll'", TextView.class);
    target.mRVMultiSelectItems = Utils.findRequiredViewAsType(source, R.id.rv_multi_select, "field 'mRVMultiSelectItems'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileMultiSelectActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws IllegalStateException
    // instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVClose = null;
    target.mTVHeader = null;
    target.mTVDone = null;
    target.mTVClearAll = null;
    target.mRVMultiSelectItems = null;
  }
}
