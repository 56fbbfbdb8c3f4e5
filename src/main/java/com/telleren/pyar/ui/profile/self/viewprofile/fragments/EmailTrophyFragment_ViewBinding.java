/*
 * Binds EmailTrophyFragment's two view fields to views found under the given root view and clears
 * them again on unbind. The constructor fails if either id is missing or has the wrong view type,
 * and unbind may run only once per binding.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class EmailTrophyFragment_ViewBinding implements Unbinder {
  private EmailTrophyFragment target;

  @UiThread
  public EmailTrophyFragment_ViewBinding(EmailTrophyFragment target, View source) {
    this.target = target;

    target.mIVTrophy = Utils.findRequiredViewAsType(source, R.id.activity_trophy_image_iv, "field 'mIVTrophy'", ImageView.class);
    target.mTVAboutTrophy = Utils.findRequiredViewAsType(source, R.id.activity_trophy_tv, "field 'mTVAboutTrophy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailTrophyFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVTrophy = null;
    target.mTVAboutTrophy = null;
  }
}
