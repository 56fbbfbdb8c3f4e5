/*
 * Connects a LikesNow holder to its row view. The constructor finds the row container, the profile
 * image and the view-more text by ID in the given view and stores them in the holder's fields. It
 * fails if any of those views is missing or has the wrong type. unbind nulls those fields and
 * drops the holder.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class ProfileDescribeLikesAdapter$LikesNow_ViewBinding implements Unbinder {
  private ProfileDescribeLikesAdapter.LikesNow target;

  @UiThread
  public ProfileDescribeLikesAdapter$LikesNow_ViewBinding(ProfileDescribeLikesAdapter.LikesNow target,
      View source) {
    this.target = target;

    target.mRlParams = Utils.findRequiredViewAsType(source, R.id.rll_active_now, "field 'mRlParams'", RelativeLayout.class);
    target.mIVimage = Utils.findRequiredViewAsType(source, R.id.iv_profile_pic, "field 'mIVimage'", ImageView.class);
    target.mTVViewMore = Utils.findRequiredViewAsType(source, R.id.tv_view_more, "field 'mTVViewMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileDescribeLikesAdapter.LikesNow target = this.target;
    // Because target is cleared first, only the first unbind call succeeds and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlParams = null;
    target.mIVimage = null;
    target.mTVViewMore = null;
  }
}
