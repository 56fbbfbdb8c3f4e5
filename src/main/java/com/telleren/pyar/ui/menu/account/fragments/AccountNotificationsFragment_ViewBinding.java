/*
 * Connects the fragment's six view fields to the views with matching ids in a given layout, and
 * clears them again on unbind. The constructor fails through Utils.findRequiredViewAsType if an id
 * is missing or its view has the wrong type. unbind nulls the same fields and may be called only
 * once.
 */
package com.telleren.pyar.ui.menu.account.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class AccountNotificationsFragment_ViewBinding implements Unbinder {
  private AccountNotificationsFragment target;

  /**
   * Fills the target's fields from source on the UI thread; each string names the field in the
   * error raised when its view is not found or has the wrong type.
   */
  @UiThread
  public AccountNotificationsFragment_ViewBinding(AccountNotificationsFragment target,
      View source) {
    this.target = target;

    target.mRLFlirtsMe = Utils.findRequiredViewAsType(source, R.id.rlv_flirts_me_section, "field 'mRLFlirtsMe'", RelativeLayout.class);
    target.mSwitchFlirtsMe = Utils.findRequiredViewAsType(source, R.id.flirts_me_notification_toggle, "field 'mSwitchFlirtsMe'", Switch.class);
    target.mRLPyarProms = Utils.findRequiredViewAsType(source, R.id.rlv_pyar_promo_section, "field 'mRLPyarProms'", RelativeLayout.class);
    target.mSwitchPyarProms = Utils.findRequiredViewAsType(source, R.id.pyar_promo_notification_toggle, "field 'mSwitchPyarProms'", Switch.class);
    target.mRLPyarTips = Utils.findRequiredViewAsType(source, R.id.rlv_pyar_tips_section, "field 'mRLPyarTips'", RelativeLayout.class);
    target.mSwitchPyarTips = Utils.findRequiredViewAsType(source, R.id.pyar_tips_notification_toggle, "field 'mSwitchPyarTips'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountNotificationsFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRLFlirtsMe = null;
    target.mSwitchFlirtsMe = null;
    target.mRLPyarProms = null;
    target.mSwitchPyarProms = null;
    target.mRLPyarTips = null;
    target.mSwitchPyarTips = null;
  }
}
