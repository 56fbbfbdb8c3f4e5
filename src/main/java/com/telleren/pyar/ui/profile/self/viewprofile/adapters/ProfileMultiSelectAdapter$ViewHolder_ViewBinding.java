/*
 * Connects a ProfileMultiSelectAdapter ViewHolder to its row. The constructor finds the label text
 * and the tick image by ID in the given view and fails if either is missing or has the wrong type.
 * unbind nulls both fields and the held target, and throws if called again.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class ProfileMultiSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProfileMultiSelectAdapter.ViewHolder target;

  @UiThread
  public ProfileMultiSelectAdapter$ViewHolder_ViewBinding(ProfileMultiSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTVText = Utils.findRequiredViewAsType(source, R.id.country_lists, "field 'mTVText'", TextView.class);
    target.mIVSelected = Utils.findRequiredViewAsType(source, R.id.blue_tick_iv, "field 'mIVSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileMultiSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVText = null;
    target.mIVSelected = null;
  }
}
