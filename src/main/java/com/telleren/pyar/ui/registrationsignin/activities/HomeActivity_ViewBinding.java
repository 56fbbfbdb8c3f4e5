/*
 * Looks up seven views of a HomeActivity by resource id and writes them into its fields, then sets
 * those fields back to null in unbind. The one-argument constructor searches the activity window's
 * decor view, so it only finds the views once the content view is set. The two-argument
 * constructor searches any root it is given. Butter Knife's Utils throws if an id is missing or
 * the view found is not the requested class.
 */
package com.telleren.pyar.ui.registrationsignin.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null afterwards marks the binding as
   * cleared.
   */
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mIVVideoStillImage = Utils.findRequiredViewAsType(source, R.id.video_still_image_iv, "field 'mIVVideoStillImage'", ImageView.class);
    target.mRLFbButton = Utils.findRequiredViewAsType(source, R.id.fb_layout_rl, "field 'mRLFbButton'", RelativeLayout.class);
    target.mTVHomeStatus = Utils.findRequiredViewAsType(source, R.id.status_message_tv, "field 'mTVHomeStatus'", TextView.class);
    target.mVVBg = Utils.findRequiredViewAsType(source, R.id.home_bg_vv, "field 'mVVBg'", VideoView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.pyar_logo_iv, "field 'mImageView'", ImageView.class);
    target.mLLEmailSignIn = Utils.findRequiredViewAsType(source, R.id.signin_email_ll, "field 'mLLEmailSignIn'", LinearLayout.class);
    target.mTVPPTCMsg = Utils.findRequiredViewAsType(source, R.id.tv_pp_tc_msg, "field 'mTVPPTCMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind call fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVVideoStillImage = null;
    target.mRLFbButton = null;
    target.mTVHomeStatus = null;
    target.mVVBg = null;
    target.mImageView = null;
    target.mLLEmailSignIn = null;
    target.mTVPPTCMsg = null;
  }
}
