/*
 * Looks up the three views of a MemberActiveNowAdapter row holder by id in the given source view,
 * checks their types and stores them on the holder, then clears them again on unbind. The
 * constructor fills the fields. unbind may run only once, since it nulls the stored target and a
 * second call finds it null and throws.
 */
package com.telleren.pyar.ui.messages.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;
import com.telleren.pyar.constants.customImageViews.RoundedImageView;

public class MemberActiveNowAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MemberActiveNowAdapter.MyViewHolder target;

  @UiThread
  public MemberActiveNowAdapter$MyViewHolder_ViewBinding(MemberActiveNowAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mRLActiveNow = Utils.findRequiredViewAsType(source, R.id.rll_active_now, "field 'mRLActiveNow'", RelativeLayout.class);
    target.mIVProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_profile_pic, "field 'mIVProfilePic'", RoundedImageView.class);
    target.MIVStatus = Utils.findRequiredViewAsType(source, R.id.iv_active_now_online_status, "field 'MIVStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberActiveNowAdapter.MyViewHolder target = this.target;
    // The target field doubles as the bound flag, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRLActiveNow = null;
    target.mIVProfilePic = null;
    target.MIVStatus = null;
  }
}
