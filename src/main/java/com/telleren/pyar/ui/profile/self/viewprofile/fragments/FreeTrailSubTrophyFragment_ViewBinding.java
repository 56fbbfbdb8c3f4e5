/*
 * Attaches three views of a trophy screen to fields of a FreeTrailSubTrophyFragment and later
 * detaches them. The constructor looks each view up by id in the source view and casts it to its
 * type, failing at once if any is missing. unbind clears the same fields so the fragment stops
 * holding the views.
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

public class FreeTrailSubTrophyFragment_ViewBinding implements Unbinder {
  private FreeTrailSubTrophyFragment target;

  @UiThread
  public FreeTrailSubTrophyFragment_ViewBinding(FreeTrailSubTrophyFragment target, View source) {
    this.target = target;

    target.mIVTrophy = Utils.findRequiredViewAsType(source, R.id.iv_unlock_mobile_trophy, "field 'mIVTrophy'", ImageView.class);
    target.mTVAboutTrophy = Utils.findRequiredViewAsType(source, R.id.activity_trophy_tv, "field 'mTVAboutTrophy'", TextView.class);
    target.mTVunlockTrophy = Utils.findRequiredViewAsType(source, R.id.tv_hurray, "field 'mTVunlockTrophy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeTrailSubTrophyFragment target = this.target;
    // Because the target is forgotten before the fields are cleared, a binding can be unbound only
    // once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVTrophy = null;
    target.mTVAboutTrophy = null;
    target.mTVunlockTrophy = null;
  }
}
