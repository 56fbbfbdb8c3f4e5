/*
 * Binds and releases NoInternetActivity's refresh layout. The one-argument constructor looks the
 * view up in the activity's decor view, and unbind clears the field and throws if it is called a
 * second time.
 */
package com.telleren.pyar.ui.common.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class NoInternetActivity_ViewBinding implements Unbinder {
  private NoInternetActivity target;

  @UiThread
  public NoInternetActivity_ViewBinding(NoInternetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoInternetActivity_ViewBinding(NoInternetActivity target, View source) {
    this.target = target;

    // Throws if the layout has no srl_refresh view or that view is not a SwipeRefreshLayout.
    target.mSRLRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSRLRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoInternetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSRLRefresh = null;
  }
}
