/*
 * Attaches the zoomable view, the plain photo view and the placeholder of a
 * MemeViewPagerItemFragment by id, casting each to its type. The fragment calls this through
 * ButterKnife.bind before it uses any of these fields. unbind nulls the same three fields and can
 * succeed only once per binding.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.ScaleImageView;

public class MemeViewPagerItemFragment_ViewBinding implements Unbinder {
  private MemeViewPagerItemFragment target;

  @UiThread
  public MemeViewPagerItemFragment_ViewBinding(MemeViewPagerItemFragment target, View source) {
    this.target = target;

    target.mIVImage = Utils.findRequiredViewAsType(source, R.id.fragment_slider_iv_layout_iv, "field 'mIVImage'", ScaleImageView.class);
    target.mIVPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIVPhoto'", ImageView.class);
    target.mIVPlaceHolder = Utils.findRequiredViewAsType(source, R.id.iv_place_holder, "field 'mIVPlaceHolder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemeViewPagerItemFragment target = this.target;
    // The target is cleared before the fields are nulled, so any second unbind call throws instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVImage = null;
    target.mIVPhoto = null;
    target.mIVPlaceHolder = null;
  }
}
