/*
 * Ties each annotated view field of the terms-of-use activity to its view in the layout and clears
 * those fields on unbind. Each lookup is required and typed, so a missing id or a view of the
 * wrong class fails when binding, not later.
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

public class TermsOfUseAcceptActivity_ViewBinding implements Unbinder {
  private TermsOfUseAcceptActivity target;

  @UiThread
  public TermsOfUseAcceptActivity_ViewBinding(TermsOfUseAcceptActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsOfUseAcceptActivity_ViewBinding(TermsOfUseAcceptActivity target, View source) {
    this.target = target;

    target.mTVCancel = Utils.findRequiredViewAsType(source, R.id.back_cancel_tv, "field 'mTVCancel'", TextView.class);
    target.mTVToolbarHeading = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVToolbarHeading'", TextView.class);
    target.mTVSubmit = Utils.findRequiredViewAsType(source, R.id.back_submit_tv, "field 'mTVSubmit'", TextView.class);
    target.mTVTermsOfUseVersionName = Utils.findRequiredViewAsType(source, R.id.tca_Version_tv, "field 'mTVTermsOfUseVersionName'", TextView.class);
    target.mTVLastUpdateTime = Utils.findRequiredViewAsType(source, R.id.tca_date_tv, "field 'mTVLastUpdateTime'", TextView.class);
    target.mWVTermsOfUseContent = Utils.findRequiredViewAsType(source, R.id.tca_wv, "field 'mWVTermsOfUseContent'", WebView.class);
    target.mSwitchTermsOfUse = Utils.findRequiredViewAsType(source, R.id.tca_switch, "field 'mSwitchTermsOfUse'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsOfUseAcceptActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the activity stops holding its views.
    target.mTVCancel = null;
    target.mTVToolbarHeading = null;
    target.mTVSubmit = null;
    target.mTVTermsOfUseVersionName = null;
    target.mTVLastUpdateTime = null;
    target.mWVTermsOfUseContent = null;
    target.mSwitchTermsOfUse = null;
  }
}
