/*
 * Callback through which an alerts row reports a tap as an action type plus its Notification.
 */
package com.telleren.pyar.ui.alerts.Interfaces;

import com.telleren.pyar.models.alerts.Notification;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

public interface OnAlertAdapterItemClickListener {
    void onItemClick(ConstantVariables.alertActionTypes action, Notification itemId);
}
