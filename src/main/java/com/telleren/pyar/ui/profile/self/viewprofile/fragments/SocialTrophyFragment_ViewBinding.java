/*
 * Connects the four views SocialTrophyFragment uses to its fields by resource id, and clears those
 * fields again on unbind.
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

import com.facebook.login.widget.LoginButton;
import com.telleren.pyar.R;

public class SocialTrophyFragment_ViewBinding implements Unbinder {
  private SocialTrophyFragment target;

  @UiThread
  public SocialTrophyFragment_ViewBinding(SocialTrophyFragment target, View source) {
    this.target = target;

    target.mIVTrophy = Utils.findRequiredViewAsType(source, R.id.activity_trophy_image_iv, "field 'mIVTrophy'", ImageView.class);
    target.mTVAboutTrophy = Utils.findRequiredViewAsType(source, R.id.activity_trophy_tv, "field 'mTVAboutTrophy'", TextView.class);
    target.mBtnFBSocialTrophy = Utils.findRequiredViewAsType(source, R.id.btn_trophy_done, "field 'mBtnFBSocialTrophy'", Button.class);
    target.mFacebookLoginButton = Utils.findRequiredViewAsType(source, R.id.trophy_dialog_lb, "field 'mFacebookLoginButton'", LoginButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialTrophyFragment target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so its show methods must not run until it is
    // bound again.
    target.mIVTrophy = null;
    target.mTVAboutTrophy = null;
    target.mBtnFBSocialTrophy = null;
    target.mFacebookLoginButton = null;
  }
}
