/*
 * Binds PrivacyPolicyAcceptActivity's toolbar texts, version and date labels, policy WebView and
 * accept switch by id in the Butter Knife pattern, and unbind sets them back to null. Each lookup
 * fails if its id is missing or holds a different view class.
 */
package com.telleren.pyar.ui.registrationsignin.signin.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class PrivacyPolicyAcceptActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyAcceptActivity target;

  @UiThread
  public PrivacyPolicyAcceptActivity_ViewBinding(PrivacyPolicyAcceptActivity target) {
    // Searches the whole window from its decor view, so any view in the activity's layout can be
    // bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPolicyAcceptActivity_ViewBinding(PrivacyPolicyAcceptActivity target, View source) {
    // The target is stored first so unbind can clear these fields later.
    this.target = target;

    target.mTVCancel = Utils.findRequiredViewAsType(source, R.id.back_cancel_tv, "field 'mTVCancel'", TextView.class);
    target.mTVToolbarHeading = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVToolbarHeading'", TextView.class);
    target.mTVSubmit = Utils.findRequiredViewAsType(source, R.id.back_submit_tv, "field 'mTVSubmit'", TextView.class);
    target.mTVPrivacyPolicyVersionName = Utils.findRequiredViewAsType(source, R.id.ppa_Version_tv, "field 'mTVPrivacyPolicyVersionName'", TextView.class);
    target.mTVLastUpdateTime = Utils.findRequiredViewAsType(source, R.id.ppa_date_tv, "field 'mTVLastUpdateTime'", TextView.class);
    target.mWVPrivacyPolicyContent = Utils.findRequiredViewAsType(source, R.id.ppa_wv, "field 'mWVPrivacyPolicyContent'", WebView.class);
    // The switch is bound as an android.widget.Switch, so the layout must use that class.
    target.mSwitchPrivacy = Utils.findRequiredViewAsType(source, R.id.ppa_switch, "field 'mSwitchPrivacy'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPolicyAcceptActivity target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVCancel = null;
    target.mTVToolbarHeading = null;
    target.mTVSubmit = null;
    target.mTVPrivacyPolicyVersionName = null;
    target.mTVLastUpdateTime = null;
    target.mWVPrivacyPolicyContent = null;
    target.mSwitchPrivacy = null;
  }
}
