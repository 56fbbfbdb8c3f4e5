/*
 * Wraps two notification endpoints over an HttpClient built from the given context. One is a GET
 * that returns a list parsed as AlertNmTypeModel, and the other POSTs the caller's JSON and parses
 * the reply as AlertModel. Results arrive only through the listener that is passed in.
 */
package com.telleren.pyar.apiservices.alerts;

import android.content.Context;
import android.os.Bundle;

import com.telleren.pyar.models.alerts.AlertModel;
import com.telleren.pyar.models.alerts.AlertNmTypeModel;
import com.telleren.pyar.models.common.interfaces.OnListModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.net.HttpClient;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import org.json.JSONObject;

public class AlertServices {
    private final HttpClient httpClient;

    public AlertServices(Context context) {
        httpClient = new HttpClient(context);
    }

    public void getNotificationTypes(OnListModelResponseListener listModelResponseListener) {
        // There are no query parameters, so the path-params bundle is built with a null map.
        Bundle mPathParamsBundle = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/notification/nmTypes", null);
        httpClient.initiateGetRequest(listModelResponseListener, mPathParamsBundle, AlertNmTypeModel.class);
    }

    public void getMemberAlerts(OnModelResponseListener modelResponseListener, JSONObject jsonObject) {
        Bundle mPathParamsBundle = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/notification/ntfction", null);
        // The JSON body is sent as the caller built it.
        httpClient.initiatePostRequest(modelResponseListener, jsonObject, mPathParamsBundle, AlertModel.class);
    }
}
