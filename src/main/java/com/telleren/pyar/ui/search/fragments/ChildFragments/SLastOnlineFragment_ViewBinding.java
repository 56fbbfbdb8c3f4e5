/*
 * Connects SLastOnlineFragment's view fields to views in its inflated layout and releases them
 * again. The constructor finds each view by resource id and stores it in the fragment's field, and
 * unbind sets the same fields back to null once the view goes away.
 */
package com.telleren.pyar.ui.search.fragments.ChildFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

import pl.droidsonroids.gif.GifImageView;

public class SLastOnlineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, which uses it to detect a repeated call.
   */
  private SLastOnlineFragment target;

  @UiThread
  public SLastOnlineFragment_ViewBinding(SLastOnlineFragment target, View source) {
    this.target = target;

    target.mSRLMemberTile = Utils.findRequiredViewAsType(source, R.id.srl_common, "field 'mSRLMemberTile'", SwipeRefreshLayout.class);
    target.mRVMemberTile = Utils.findRequiredViewAsType(source, R.id.rv_membertile, "field 'mRVMemberTile'", RecyclerView.class);
    // Bound as an untyped View; the other lookups also check the view's class.
    target.mViewNoResults = Utils.findRequiredView(source, R.id.view_no_result, "field 'mViewNoResults'");
    target.mIVEmptyResults = Utils.findRequiredViewAsType(source, R.id.iv_emptyImage, "field 'mIVEmptyResults'", ImageView.class);
    target.mTVEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTVEmptyContent'", TextView.class);
    target.mLLTrailExpireView = Utils.findRequiredViewAsType(source, R.id.ll_trail_expire_view, "field 'mLLTrailExpireView'", LinearLayout.class);
    target.mIVTrialViewExpire = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIVTrialViewExpire'", ImageView.class);
    target.mTVTrialHeader = Utils.findRequiredViewAsType(source, R.id.tv_trail_expire_header, "field 'mTVTrialHeader'", TextView.class);
    target.mTVTrialContent = Utils.findRequiredViewAsType(source, R.id.tv_trail_expire_content, "field 'mTVTrialContent'", TextView.class);
    target.mProfileFillPoup = Utils.findRequiredView(source, R.id.profile_poupup, "field 'mProfileFillPoup'");
    target.mTVProfileFilContent = Utils.findRequiredViewAsType(source, R.id.tv_fill_profile_content, "field 'mTVProfileFilContent'", TextView.class);
    target.mProfileFillPoupButton = Utils.findRequiredViewAsType(source, R.id.btn_profile_fill, "field 'mProfileFillPoupButton'", Button.class);
    target.mGifImageView = Utils.findRequiredViewAsType(source, R.id.gif_loader, "field 'mGifImageView'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SLastOnlineFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSRLMemberTile = null;
    target.mRVMemberTile = null;
    target.mViewNoResults = null;
    target.mIVEmptyResults = null;
    target.mTVEmptyContent = null;
    target.mLLTrailExpireView = null;
    target.mIVTrialViewExpire = null;
    target.mTVTrialHeader = null;
    target.mTVTrialContent = null;
    target.mProfileFillPoup = null;
    target.mTVProfileFilContent = null;
    target.mProfileFillPoupButton = null;
    target.mGifImageView = null;
  }
}
