/*
 * Callbacks for the hide, report and block choices, each with its resulting flag.
 */
package com.telleren.pyar.ui.common.interfaces;

public interface OnMemberMoreActionDialogListener {

    void onHideSelected(boolean hideMemberStatus);

    void onReportSelected(boolean isReported);

    void onBlockSelected(boolean isBlocked);
}
