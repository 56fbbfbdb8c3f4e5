/*
 * Connects an AlertsFragment's view fields to the views of an inflated layout, and later
 * disconnects them. The constructor finds each view by resource id in the source view and assigns
 * it straight onto the target. unbind nulls the same nine fields and drops the target reference,
 * so it can run only once per binding.
 */
package com.telleren.pyar.ui.alerts.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

import pl.droidsonroids.gif.GifImageView;

public class AlertsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  private AlertsFragment target;

  @UiThread
  public AlertsFragment_ViewBinding(AlertsFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and match the given type; the quoted field description
    // names the field in the error raised otherwise.
    target.mTVEditCancel = Utils.findRequiredViewAsType(source, R.id.tv_edit_messages, "field 'mTVEditCancel'", TextView.class);
    target.mTVHeaderName = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVHeaderName'", TextView.class);
    target.mTVHideUnHIde = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'mTVHideUnHIde'", TextView.class);
    target.mIVAlertMenu = Utils.findRequiredViewAsType(source, R.id.iv_alert_menu, "field 'mIVAlertMenu'", ImageView.class);
    target.mLLEmptyData = Utils.findRequiredViewAsType(source, R.id.llv_empty_state, "field 'mLLEmptyData'", LinearLayout.class);
    target.mSRLAlerts = Utils.findRequiredViewAsType(source, R.id.srl_alerts, "field 'mSRLAlerts'", SwipeRefreshLayout.class);
    target.mRVAlert = Utils.findRequiredViewAsType(source, R.id.alerts_recyclerview, "field 'mRVAlert'", RecyclerView.class);
    target.mRlaAlertsView = Utils.findRequiredViewAsType(source, R.id.ll_alerts_recyclerview, "field 'mRlaAlertsView'", LinearLayout.class);
    target.mGifImageView = Utils.findRequiredViewAsType(source, R.id.gif_loader, "field 'mGifImageView'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the check above instead of touching
    // the fragment again.
    this.target = null;

    target.mTVEditCancel = null;
    target.mTVHeaderName = null;
    target.mTVHideUnHIde = null;
    target.mIVAlertMenu = null;
    target.mLLEmptyData = null;
    target.mSRLAlerts = null;
    target.mRVAlert = null;
    target.mRlaAlertsView = null;
    target.mGifImageView = null;
  }
}
