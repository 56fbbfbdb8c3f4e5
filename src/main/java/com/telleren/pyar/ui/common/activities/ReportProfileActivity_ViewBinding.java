/*
 * Looks up and clears ReportProfileActivity's eleven bound views. The one-argument constructor
 * searches the activity's decor view, so it must run after setContentView has inflated the layout.
 * unbind nulls every field and throws IllegalStateException when called again, because the target
 * reference is cleared on the first call.
 */
package com.telleren.pyar.ui.common.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class ReportProfileActivity_ViewBinding implements Unbinder {
  private ReportProfileActivity target;

  @UiThread
  public ReportProfileActivity_ViewBinding(ReportProfileActivity target) {
    // Uses the whole window content as the search root for every view below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportProfileActivity_ViewBinding(ReportProfileActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing from the layout or has another type, so a layout
    // change that drops one of these ids fails here as soon as the page opens.
    target.mTVCancelReport = Utils.findRequiredViewAsType(source, R.id.report_profile_cancel_tv, "field 'mTVCancelReport'", TextView.class);
    target.mTVSubmitReport = Utils.findRequiredViewAsType(source, R.id.report_profile_submit_tv, "field 'mTVSubmitReport'", TextView.class);
    target.mTVReportProfileHeading = Utils.findRequiredViewAsType(source, R.id.report_profile_heading_tv, "field 'mTVReportProfileHeading'", TextView.class);
    target.mTVReportProfileReason = Utils.findRequiredViewAsType(source, R.id.report_profile_reason_tv, "field 'mTVReportProfileReason'", TextView.class);
    target.mSWSpam = Utils.findRequiredViewAsType(source, R.id.report_profile_spam_sw, "field 'mSWSpam'", Switch.class);
    target.mSWInAppropriate = Utils.findRequiredViewAsType(source, R.id.report_profile_inappropriate_sw, "field 'mSWInAppropriate'", Switch.class);
    target.mSWAbuse = Utils.findRequiredViewAsType(source, R.id.report_profile_abuse_sw, "field 'mSWAbuse'", Switch.class);
    target.mSWOther = Utils.findRequiredViewAsType(source, R.id.report_profile_other_switch, "field 'mSWOther'", Switch.class);
    target.mTVReporReasontExceedError = Utils.findRequiredViewAsType(source, R.id.tv_report_reason_exceed_text, "field 'mTVReporReasontExceedError'", TextView.class);
    target.mTVReportReasonCharCount = Utils.findRequiredViewAsType(source, R.id.report_reason_char_count_tv, "field 'mTVReportReasonCharCount'", TextView.class);
    target.mETReportReason = Utils.findRequiredViewAsType(source, R.id.report_profile_desc_et, "field 'mETReportReason'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above.
    this.target = null;

    target.mTVCancelReport = null;
    target.mTVSubmitReport = null;
    target.mTVReportProfileHeading = null;
    target.mTVReportProfileReason = null;
    target.mSWSpam = null;
    target.mSWInAppropriate = null;
    target.mSWAbuse = null;
    target.mSWOther = null;
    target.mTVReporReasontExceedError = null;
    target.mTVReportReasonCharCount = null;
    target.mETReportReason = null;
  }
}
