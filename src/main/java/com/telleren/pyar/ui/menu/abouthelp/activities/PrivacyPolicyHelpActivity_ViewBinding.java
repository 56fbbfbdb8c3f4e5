/*
 * Attaches the privacy policy screen's two labels, back arrow, WebView and toolbar title to the
 * activity's public fields, and nulls them on unbind. Lookups are required, so a missing ID or
 * wrong view type fails construction.
 */
package com.telleren.pyar.ui.menu.abouthelp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class PrivacyPolicyHelpActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyHelpActivity target;

  @UiThread
  public PrivacyPolicyHelpActivity_ViewBinding(PrivacyPolicyHelpActivity target) {
    // Roots the lookups at the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPolicyHelpActivity_ViewBinding(PrivacyPolicyHelpActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error thrown when the view is missing or of another
    // type.
    target.mTVHeader = Utils.findRequiredViewAsType(source, R.id.privacy_policy_Version_tv, "field 'mTVHeader'", TextView.class);
    target.mTVDateUpdate = Utils.findRequiredViewAsType(source, R.id.privacy_policy_update_date_tv, "field 'mTVDateUpdate'", TextView.class);
    target.mIVBack = Utils.findRequiredViewAsType(source, R.id.back_arrow_blue_iv, "field 'mIVBack'", ImageView.class);
    target.mWVPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy_tv, "field 'mWVPrivacyPolicy'", WebView.class);
    target.mTVTittle = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVTittle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPolicyHelpActivity target = this.target;
    // Guards against a second unbind: target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's view references.
    target.mTVHeader = null;
    target.mTVDateUpdate = null;
    target.mIVBack = null;
    target.mWVPrivacyPolicy = null;
    target.mTVTittle = null;
  }
}
