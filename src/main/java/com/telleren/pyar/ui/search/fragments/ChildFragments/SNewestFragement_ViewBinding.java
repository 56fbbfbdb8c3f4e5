/*
 * Wires the view fields of SNewestFragement to views inside an inflated layout, then clears them
 * on demand. The constructor looks up every id in the given source view and stores each result on
 * the target's fields; unbind later nulls those same thirteen fields and forgets the target. The
 * two calls must come in that order, and unbind can succeed only once per instance.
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

public class SNewestFragement_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; set by the constructor and reset to null by unbind, which
   * relies on that null to detect a repeated unbind.
   */
  private SNewestFragement target;

  /**
   * Must run on the UI thread, and source has to contain every listed id: each lookup is a
   * required one that throws IllegalStateException naming the quoted field when the view is absent
   * or of the wrong type.
   */
  @UiThread
  public SNewestFragement_ViewBinding(SNewestFragement target, View source) {
    this.target = target;

    target.mSRLMemberTile = Utils.findRequiredViewAsType(source, R.id.srl_common, "field 'mSRLMemberTile'", SwipeRefreshLayout.class);
    target.mRVMemberTile = Utils.findRequiredViewAsType(source, R.id.rv_membertile, "field 'mRVMemberTile'", RecyclerView.class);
    // This lookup and the profile popup one below keep the result as a plain View, so any widget
    // type fits those ids.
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
    SNewestFragement target = this.target;
    // A second call finds target already null and fails here rather than silently doing nothing.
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
