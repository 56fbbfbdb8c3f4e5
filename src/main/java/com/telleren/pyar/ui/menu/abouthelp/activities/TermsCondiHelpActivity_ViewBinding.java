/*
 * Attaches the terms screen's version and date labels, back arrow, WebView and toolbar title to
 * the activity's fields, and nulls them on unbind. Every lookup is required, so a missing ID or
 * mismatched type fails construction.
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

public class TermsCondiHelpActivity_ViewBinding implements Unbinder {
  private TermsCondiHelpActivity target;

  @UiThread
  public TermsCondiHelpActivity_ViewBinding(TermsCondiHelpActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsCondiHelpActivity_ViewBinding(TermsCondiHelpActivity target, View source) {
    this.target = target;

    // Field names differ from the privacy screen's, but the same resource IDs are looked up.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.privacy_policy_Version_tv, "field 'tvHeader'", TextView.class);
    target.mTVDateUpdate = Utils.findRequiredViewAsType(source, R.id.privacy_policy_update_date_tv, "field 'mTVDateUpdate'", TextView.class);
    target.mIVBack = Utils.findRequiredViewAsType(source, R.id.back_arrow_blue_iv, "field 'mIVBack'", ImageView.class);
    target.mWVPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy_tv, "field 'mWVPrivacyPolicy'", WebView.class);
    target.mTVHeaderName = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVHeaderName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsCondiHelpActivity target = this.target;
    // Throws if unbind runs twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference held by the activity.
    target.tvHeader = null;
    target.mTVDateUpdate = null;
    target.mIVBack = null;
    target.mWVPrivacyPolicy = null;
    target.mTVHeaderName = null;
  }
}
