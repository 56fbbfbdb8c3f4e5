/*
 * Looks up six views in a fragment's layout by resource id and stores them in that fragment's
 * fields. On unbind it nulls those fields again, so the fragment stops holding its views.
 */
package com.telleren.pyar.ui.dashboard.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

import pl.droidsonroids.gif.GifImageView;

public class FlirtReceivedFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the bound fields; set to null once unbind has run, which marks the
   * binding as cleared.
   */
  private FlirtReceivedFragment target;

  @UiThread
  public FlirtReceivedFragment_ViewBinding(FlirtReceivedFragment target, View source) {
    this.target = target;

    // Each required lookup fails if the id is absent or the view has another type. The quoted text
    // names the field in that error.
    target.mSRLFlirtReceived = Utils.findRequiredViewAsType(source, R.id.srl_common, "field 'mSRLFlirtReceived'", SwipeRefreshLayout.class);
    target.mRVFlirtReceived = Utils.findRequiredViewAsType(source, R.id.rv_membertile, "field 'mRVFlirtReceived'", RecyclerView.class);
    // Plain lookup without a type check, because the field stays a generic View.
    target.mViewNoResults = Utils.findRequiredView(source, R.id.view_no_result, "field 'mViewNoResults'");
    target.mIVEmptyResults = Utils.findRequiredViewAsType(source, R.id.iv_emptyImage, "field 'mIVEmptyResults'", ImageView.class);
    target.mTVEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTVEmptyContent'", TextView.class);
    target.mGifImageView = Utils.findRequiredViewAsType(source, R.id.gif_loader, "field 'mGifImageView'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlirtReceivedFragment target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to its views.
    target.mSRLFlirtReceived = null;
    target.mRVFlirtReceived = null;
    target.mViewNoResults = null;
    target.mIVEmptyResults = null;
    target.mTVEmptyContent = null;
    target.mGifImageView = null;
  }
}
