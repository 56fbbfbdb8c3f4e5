/*
 * Callback that passes a ConstantVariables.PushNotificationResponseTypes value and a message
 * string to its handler.
 */
package com.telleren.pyar.models.common.interfaces;

import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

public interface OnPushNotificationResponseListener {
    void onPushNotificationResponseReceived(ConstantVariables.PushNotificationResponseTypes responseType, String message);
}
