/*
 * Registers and removes this device for push notifications: both methods POST a JSON object that
 * the caller builds and pass the plain-text reply to a string listener. Only the add/update path
 * contains an android segment.
 */
package com.telleren.pyar.apiservices.common;

import android.content.Context;
import android.os.Bundle;

import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.net.HttpClient;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import org.json.JSONObject;

public class PushNotificationServices {

    private final HttpClient httpClient;

    public PushNotificationServices(Context context) {
        httpClient = new HttpClient(context);
    }

    public void addUpdateDeviceInfo(OnStringResponseListener stringResponseListener, JSONObject mJsonObject) {

        // One endpoint handles both the first registration and later updates of the device data.
        Bundle mPostBundle = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/pnhr/android/deviceaddupdate");

        httpClient.initiatePostRequest(stringResponseListener, mJsonObject, mPostBundle);
    }

    public void removeDeviceInfo(OnStringResponseListener stringResponseListener, JSONObject mJsonObject) {

        // Removal takes its device details from the JSON body, not from the path.
        Bundle mPostBundle = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/pnhr/deviceremove");

        httpClient.initiatePostRequest(stringResponseListener, mJsonObject, mPostBundle);
    }
}
