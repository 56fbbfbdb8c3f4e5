/*
 * Attaches and detaches the premium button field of BasicProfileViewsFragment: the constructor
 * fills it from the inflated view, and unbind clears it once.
 */
package com.telleren.pyar.ui.dashboard.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class BasicProfileViewsFragment_ViewBinding implements Unbinder {
  private BasicProfileViewsFragment target;

  @UiThread
  public BasicProfileViewsFragment_ViewBinding(BasicProfileViewsFragment target, View source) {
    this.target = target;

    // Fails with an error naming mBTPremium if the id is missing or the view is not a Button.
    target.mBTPremium = Utils.findRequiredViewAsType(source, R.id.btn_accept_premium, "field 'mBTPremium'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicProfileViewsFragment target = this.target;
    // A second unbind throws, since the target reference was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBTPremium = null;
  }
}
