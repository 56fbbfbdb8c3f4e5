/*
 * Looks up the favorites screen's views by resource id in a given root view and stores them in
 * fields of a FavoritesFragment. The constructor fills every field at once, and unbind nulls the
 * same fields plus its own reference to the fragment, so unbind works only once per binding.
 */
package com.telleren.pyar.ui.dashboard.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

import pl.droidsonroids.gif.GifImageView;

public class FavoritesFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null means the bindings are already
   * cleared.
   */
  private FavoritesFragment target;

  @UiThread
  public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from source
    // or has the wrong view type.
    target.mSRLFavourites = Utils.findRequiredViewAsType(source, R.id.srl_common, "field 'mSRLFavourites'", SwipeRefreshLayout.class);
    target.mRVFavourites = Utils.findRequiredViewAsType(source, R.id.rv_membertile, "field 'mRVFavourites'", RecyclerView.class);
    // Kept as a plain View because only its visibility needs changing, so no type check is done.
    target.mViewNoResults = Utils.findRequiredView(source, R.id.view_no_result, "field 'mViewNoResults'");
    target.mIVEmptyResults = Utils.findRequiredViewAsType(source, R.id.iv_emptyImage, "field 'mIVEmptyResults'", ImageView.class);
    target.mEmptyStateFavorites = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mEmptyStateFavorites'", TextView.class);
    target.mProfileFillPoup = Utils.findRequiredView(source, R.id.profile_poupup, "field 'mProfileFillPoup'");
    target.mTVProfileMinFilContent = Utils.findRequiredViewAsType(source, R.id.tv_fill_profile_content, "field 'mTVProfileMinFilContent'", TextView.class);
    target.mProfileFillPoupButton = Utils.findRequiredViewAsType(source, R.id.btn_profile_fill, "field 'mProfileFillPoupButton'", Button.class);
    target.mGifImageView = Utils.findRequiredViewAsType(source, R.id.gif_loader, "field 'mGifImageView'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesFragment target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the view tree be freed while the fragment itself stays alive.
    target.mSRLFavourites = null;
    target.mRVFavourites = null;
    target.mViewNoResults = null;
    target.mIVEmptyResults = null;
    target.mEmptyStateFavorites = null;
    target.mProfileFillPoup = null;
    target.mTVProfileMinFilContent = null;
    target.mProfileFillPoupButton = null;
    target.mGifImageView = null;
  }
}
