/*
 * Wires each view field of a member tile holder to its view in an inflated row, and later clears
 * those fields again. The constructor looks up every field by resource id under the given root
 * view and casts it to the field's declared type. unbind nulls the same fields and works once per
 * binding; a second call throws. The holder's constructor creates this binding through
 * ButterKnife.bind, so the fields are set before any bind pass reads them.
 */
package com.telleren.pyar.ui.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class MemberTileAdapter$MemberTileViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MemberTileAdapter.MemberTileViewHolder target;

  @UiThread
  public MemberTileAdapter$MemberTileViewHolder_ViewBinding(MemberTileAdapter.MemberTileViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is missing from the row
    // or the view has a different type. A layout change therefore fails here, at row creation,
    // rather than as a null later during binding.
    target.mCVCard = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCVCard'", CardView.class);
    target.mIVProfile = Utils.findRequiredViewAsType(source, R.id.iv_favourite_images, "field 'mIVProfile'", ImageView.class);
    target.mTVTrophyCount = Utils.findRequiredViewAsType(source, R.id.tv_user_count, "field 'mTVTrophyCount'", TextView.class);
    target.mLVTrophy = Utils.findRequiredViewAsType(source, R.id.ll_trophy, "field 'mLVTrophy'", LinearLayout.class);
    target.mTVPyarPercent = Utils.findRequiredViewAsType(source, R.id.tv_user_matches_percentage, "field 'mTVPyarPercent'", TextView.class);
    target.mTVMatchName = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'mTVMatchName'", TextView.class);
    target.mTVMatchAge = Utils.findRequiredViewAsType(source, R.id.tv_match_age, "field 'mTVMatchAge'", TextView.class);
    target.mIVFav = Utils.findRequiredViewAsType(source, R.id.iv_favourites, "field 'mIVFav'", ImageView.class);
    target.mIVFlirt = Utils.findRequiredViewAsType(source, R.id.iv_flirt, "field 'mIVFlirt'", ImageView.class);
    target.mIVChat = Utils.findRequiredViewAsType(source, R.id.iv_messages, "field 'mIVChat'", ImageView.class);
    target.mIVMore = Utils.findRequiredViewAsType(source, R.id.iv_more_options, "field 'mIVMore'", ImageView.class);
    target.mTVLocation = Utils.findRequiredViewAsType(source, R.id.tv_match_location, "field 'mTVLocation'", TextView.class);
    target.mIVSelfieVerified = Utils.findRequiredViewAsType(source, R.id.iv_selfie_verify, "field 'mIVSelfieVerified'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberTileAdapter.MemberTileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields means any later unbind call fails the check
    // above.
    this.target = null;

    target.mCVCard = null;
    target.mIVProfile = null;
    target.mTVTrophyCount = null;
    target.mLVTrophy = null;
    target.mTVPyarPercent = null;
    target.mTVMatchName = null;
    target.mTVMatchAge = null;
    target.mIVFav = null;
    target.mIVFlirt = null;
    target.mIVChat = null;
    target.mIVMore = null;
    target.mTVLocation = null;
    target.mIVSelfieVerified = null;
  }
}
