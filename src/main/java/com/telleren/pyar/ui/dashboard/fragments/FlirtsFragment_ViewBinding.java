/*
 * Binds the views of the flirts tab container layout into a FlirtsFragment and releases them
 * again. The constructor resolves seven views by id, including the lockable pager and the parts of
 * the profile-fill popup that the fragment later hands to its pages. unbind drops every one of
 * these references and can succeed only once.
 */
package com.telleren.pyar.ui.dashboard.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.LockableViewPager;

public class FlirtsFragment_ViewBinding implements Unbinder {
  private FlirtsFragment target;

  @UiThread
  public FlirtsFragment_ViewBinding(FlirtsFragment target, View source) {
    this.target = target;

    // A lookup fails at once, naming the field, if an id is missing or the view is not of the
    // requested type; for example, a plain ViewPager at vp_flirts would fail the LockableViewPager
    // check.
    target.mLLSentRcvd = Utils.findRequiredViewAsType(source, R.id.ll_sent_rcvd, "field 'mLLSentRcvd'", LinearLayout.class);
    target.mTVSent = Utils.findRequiredViewAsType(source, R.id.tv_sent, "field 'mTVSent'", TextView.class);
    target.mTVReceived = Utils.findRequiredViewAsType(source, R.id.tv_received, "field 'mTVReceived'", TextView.class);
    target.mVPFlirts = Utils.findRequiredViewAsType(source, R.id.vp_flirts, "field 'mVPFlirts'", LockableViewPager.class);
    target.mProfileFillPoup = Utils.findRequiredView(source, R.id.profile_poupup, "field 'mProfileFillPoup'");
    target.mTVProfileFillContent = Utils.findRequiredViewAsType(source, R.id.tv_fill_profile_content, "field 'mTVProfileFillContent'", TextView.class);
    target.mProfileFillPoupButton = Utils.findRequiredViewAsType(source, R.id.btn_profile_fill, "field 'mProfileFillPoupButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlirtsFragment target = this.target;
    // target is nulled next, so a repeated unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field references are cleared; click listeners that the fragment set on these views
    // are left in place.
    target.mLLSentRcvd = null;
    target.mTVSent = null;
    target.mTVReceived = null;
    target.mVPFlirts = null;
    target.mProfileFillPoup = null;
    target.mTVProfileFillContent = null;
    target.mProfileFillPoupButton = null;
  }
}
