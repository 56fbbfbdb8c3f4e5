/*
 * Attaches the four views of an Instagram grid cell (the picture, its inner card, the background
 * layout and the root card) to InstagramPhotoAdapter.ViewHolder, and clears them in unbind.
 * Lookups use resource ids within source, and unbind may succeed only once.
 */
package com.telleren.pyar.ui.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class InstagramPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InstagramPhotoAdapter.ViewHolder target;

  @UiThread
  public InstagramPhotoAdapter$ViewHolder_ViewBinding(InstagramPhotoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing or the view has
    // another class.
    target.mIVPhoto = Utils.findRequiredViewAsType(source, R.id.iv_fb_inst_pics, "field 'mIVPhoto'", ImageView.class);
    target.mCvIGridPicBg = Utils.findRequiredViewAsType(source, R.id.iri_cv, "field 'mCvIGridPicBg'", CardView.class);
    target.mRLCardViewBg = Utils.findRequiredViewAsType(source, R.id.card_bg_rl, "field 'mRLCardViewBg'", RelativeLayout.class);
    target.mCVGridRoot = Utils.findRequiredViewAsType(source, R.id.root_grid_cv, "field 'mCVGridRoot'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstagramPhotoAdapter.ViewHolder target = this.target;
    // target being null marks bindings as already cleared, so unbind throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVPhoto = null;
    target.mCvIGridPicBg = null;
    target.mRLCardViewBg = null;
    target.mCVGridRoot = null;
  }
}
