/*
 * Connects an AlertsAdapter.MyViewHolder to the views of one row. The constructor looks up each
 * view by id in the source view and stores it in the matching holder field. unbind later drops
 * those references and may run only once per binding.
 */
package com.telleren.pyar.ui.alerts.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class AlertsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AlertsAdapter.MyViewHolder target;

  @UiThread
  public AlertsAdapter$MyViewHolder_ViewBinding(AlertsAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name goes into that error message.
    target.tvProfileStatus = Utils.findRequiredViewAsType(source, R.id.tv_profile_status, "field 'tvProfileStatus'", TextView.class);
    target.tvNotificationDate = Utils.findRequiredViewAsType(source, R.id.tv_notification_date, "field 'tvNotificationDate'", TextView.class);
    target.ivProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_profile_pic, "field 'ivProfilePic'", ImageView.class);
    target.rlAlertView = Utils.findRequiredViewAsType(source, R.id.rl_alertView, "field 'rlAlertView'", RelativeLayout.class);
    target.ivCbSelected = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'ivCbSelected'", ImageView.class);
    target.ivView = Utils.findRequiredView(source, R.id.matches_alerts_view, "field 'ivView'");
    target.LodingprogressBar = Utils.findRequiredViewAsType(source, R.id.loading_progressbar, "field 'LodingprogressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertsAdapter.MyViewHolder target = this.target;
    // target is cleared before the fields, so any second unbind on this binding fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProfileStatus = null;
    target.tvNotificationDate = null;
    target.ivProfilePic = null;
    target.rlAlertView = null;
    target.ivCbSelected = null;
    target.ivView = null;
    target.LodingprogressBar = null;
  }
}
