/*
 * Fills the image view and its enclosing RelativeLayout of ProfileAllImagesAdapter.ViewHolder by
 * looking up their ids in the item view. Both fields are cleared again in unbind, which throws if
 * called a second time.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class ProfileAllImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null at the start of unbind, so a repeated unbind finds null
   * and throws.
   */
  private ProfileAllImagesAdapter.ViewHolder target;

  @UiThread
  public ProfileAllImagesAdapter$ViewHolder_ViewBinding(ProfileAllImagesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIVImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIVImage'", ImageView.class);
    target.mRLImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'mRLImage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileAllImagesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVImage = null;
    target.mRLImage = null;
  }
}
