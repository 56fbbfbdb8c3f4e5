/*
 * Connects a NewJoinedFragment's view fields to the views of its inflated layout, and later
 * disconnects them. The constructor looks up each view by resource id inside the source view and
 * stores it in the matching field of the target. unbind() sets the same fields to null so the
 * fragment stops holding the views. Each instance binds once, and unbind() may succeed only once.
 */
package com.telleren.pyar.ui.dashboard.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;
import com.telleren.pyar.constants.VerticalViewPager;

import pl.droidsonroids.gif.GifImageView;

public class NewJoinedFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind(), which is how a repeated unbind() is detected.
   */
  private NewJoinedFragment target;

  @UiThread
  public NewJoinedFragment_ViewBinding(NewJoinedFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field if the id is missing from
    // the source view; the typed variant also fails if the view is not of the given class.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRVMemberTile = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'mRVMemberTile'", VerticalViewPager.class);
    // Looked up without a class argument, so this field receives the view as a plain View.
    target.mViewNoResults = Utils.findRequiredView(source, R.id.view_no_result, "field 'mViewNoResults'");
    target.mIVEmptyResults = Utils.findRequiredViewAsType(source, R.id.iv_emptyImage, "field 'mIVEmptyResults'", ImageView.class);
    target.mTVEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTVEmptyContent'", TextView.class);
    target.mProfileFillPoup = Utils.findRequiredView(source, R.id.profile_poupup, "field 'mProfileFillPoup'");
    target.mRProfileFillPopup = Utils.findRequiredViewAsType(source, R.id.profile_fill_popup, "field 'mRProfileFillPopup'", RelativeLayout.class);
    target.mTVProfileMinFilContent = Utils.findRequiredViewAsType(source, R.id.tv_fill_profile_content, "field 'mTVProfileMinFilContent'", TextView.class);
    target.mProfileFillPoupButton = Utils.findRequiredViewAsType(source, R.id.btn_profile_fill, "field 'mProfileFillPoupButton'", Button.class);
    target.mBtnNoResultsSearch = Utils.findRequiredViewAsType(source, R.id.no_results_matches_search_btn, "field 'mBtnNoResultsSearch'", Button.class);
    target.mProgressbarView = Utils.findRequiredViewAsType(source, R.id.progressbar_view, "field 'mProgressbarView'", ProgressBar.class);
    target.mGifImageView = Utils.findRequiredViewAsType(source, R.id.gif_loader, "field 'mGifImageView'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the field can be cleared first; a second unbind() then sees null and
    // throws.
    NewJoinedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the old view hierarchy be released while the fragment object itself
    // lives on.
    target.mSwipeRefresh = null;
    target.mRVMemberTile = null;
    target.mViewNoResults = null;
    target.mIVEmptyResults = null;
    target.mTVEmptyContent = null;
    target.mProfileFillPoup = null;
    target.mRProfileFillPopup = null;
    target.mTVProfileMinFilContent = null;
    target.mProfileFillPoupButton = null;
    target.mBtnNoResultsSearch = null;
    target.mProgressbarView = null;
    target.mGifImageView = null;
  }
}
