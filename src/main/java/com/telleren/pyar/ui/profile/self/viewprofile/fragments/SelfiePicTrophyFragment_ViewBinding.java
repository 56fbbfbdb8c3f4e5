/*
 * Binds the four trophy views of SelfiePicTrophyFragment to its fields and clears them again.
 * ButterKnife.bind in that fragment builds this object, and the Unbinder it returns is this
 * object, which onDestroyView releases through unbind.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class SelfiePicTrophyFragment_ViewBinding implements Unbinder {
  private SelfiePicTrophyFragment target;

  @UiThread
  public SelfiePicTrophyFragment_ViewBinding(SelfiePicTrophyFragment target, View source) {
    this.target = target;

    target.mIVTrophy = Utils.findRequiredViewAsType(source, R.id.activity_trophy_image_iv, "field 'mIVTrophy'", ImageView.class);
    target.mTVTrophyHeader = Utils.findRequiredViewAsType(source, R.id.activity_trophy_header_tv, "field 'mTVTrophyHeader'", TextView.class);
    target.mTVAboutTrophy = Utils.findRequiredViewAsType(source, R.id.activity_trophy_tv, "field 'mTVAboutTrophy'", TextView.class);
    target.mBtnUploadPhoto = Utils.findRequiredViewAsType(source, R.id.btn_trophy_done, "field 'mBtnUploadPhoto'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfiePicTrophyFragment target = this.target;
    // Guards against a second unbind. The target is set to null first, so a repeated call throws
    // instead of clearing a fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVTrophy = null;
    target.mTVTrophyHeader = null;
    target.mTVAboutTrophy = null;
    target.mBtnUploadPhoto = null;
  }
}
