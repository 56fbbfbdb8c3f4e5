/*
 * Binds the three views ProfileCompletionTrophyFragment uses from its root view and releases them
 * again. The constructor fills the fields, and unbind clears them once, throwing on a second call.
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

public class ProfileCompletionTrophyFragment_ViewBinding implements Unbinder {
  private ProfileCompletionTrophyFragment target;

  @UiThread
  public ProfileCompletionTrophyFragment_ViewBinding(ProfileCompletionTrophyFragment target,
      View source) {
    this.target = target;

    target.mIVTrophy = Utils.findRequiredViewAsType(source, R.id.activity_trophy_image_iv, "field 'mIVTrophy'", ImageView.class);
    target.mTVAboutTrophy = Utils.findRequiredViewAsType(source, R.id.activity_trophy_tv, "field 'mTVAboutTrophy'", TextView.class);
    // Bound as required even though the fragment hides it, so the layout must still contain this
    // id or binding throws.
    target.mBtnFBSocialTrophy = Utils.findRequiredViewAsType(source, R.id.btn_trophy_done, "field 'mBtnFBSocialTrophy'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileCompletionTrophyFragment target = this.target;
    // Repeated unbind calls throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVTrophy = null;
    target.mTVAboutTrophy = null;
    target.mBtnFBSocialTrophy = null;
  }
}
