/*
 * Binds the views of a sent-flirts page layout into fields of a FlirtSentFragment and later
 * releases them. The constructor looks up each view by id in the inflated root and writes it into
 * the matching field of the target. unbind clears those fields so the fragment no longer holds the
 * views, and it can succeed only once.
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

public class FlirtSentFragment_ViewBinding implements Unbinder {
  private FlirtSentFragment target;

  @UiThread
  public FlirtSentFragment_ViewBinding(FlirtSentFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field if the id is absent from
    // the layout or the view has a different type.
    target.mSRLFlirtSent = Utils.findRequiredViewAsType(source, R.id.srl_common, "field 'mSRLFlirtSent'", SwipeRefreshLayout.class);
    target.mRVFlirtSent = Utils.findRequiredViewAsType(source, R.id.rv_membertile, "field 'mRVFlirtSent'", RecyclerView.class);
    target.mViewNoResults = Utils.findRequiredView(source, R.id.view_no_result, "field 'mViewNoResults'");
    target.mIVEmptyResults = Utils.findRequiredViewAsType(source, R.id.iv_emptyImage, "field 'mIVEmptyResults'", ImageView.class);
    target.mTVEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTVEmptyContent'", TextView.class);
    target.mGifImageView = Utils.findRequiredViewAsType(source, R.id.gif_loader, "field 'mGifImageView'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlirtSentFragment target = this.target;
    // target is nulled just below, so a second unbind call reaches this check and throws instead
    // of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSRLFlirtSent = null;
    target.mRVFlirtSent = null;
    target.mViewNoResults = null;
    target.mIVEmptyResults = null;
    target.mTVEmptyContent = null;
    target.mGifImageView = null;
  }
}
