/*
 * Posts profile requests to the main BASE_URL, not the chat server, using Utilities.getPostBundle
 * to wrap the URL and one HttpClient built from the constructor's Context. Neither method checks
 * the base URL before sending, and the result reaches the caller only through the model listener.
 */
package com.telleren.pyar.apiservices.profile.other;

import android.content.Context;
import android.os.Bundle;

import com.telleren.pyar.models.common.SuccessResponseModel;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.profile.other.NewUserProfileInfoModel;
import com.telleren.pyar.net.HttpClient;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import org.json.JSONObject;

public class OtherProfileServices {

    /**
     * Final, so the client is fixed at construction and shared by both methods.
     */
    private final HttpClient httpClient;

    public OtherProfileServices(Context context) {
        httpClient = new HttpClient(context);
    }

    /**
     * Posts the members JSON to "/profile/mpio" and parses the reply as NewUserProfileInfoModel.
     */
    public void getProfileInfo(OnModelResponseListener listener, JSONObject membersJson) {
        Bundle postParamsBundle = Utilities.getPostBundle(ServerUtilities.BASE_URL +
                "/profile/mpio");
        httpClient.initiatePostRequest(listener, membersJson, postParamsBundle, NewUserProfileInfoModel.class);
    }

    // method used to for common api calls
    public void commonApiServices(OnModelResponseListener listener, JSONObject membersJson, String methodString) {
        // methodString is appended directly to BASE_URL, so it carries its own leading slash, as
        // "/profile/mpio" does; "/profile/x" yields BASE_URL + "/profile/x". Every reply is parsed
        // as SuccessResponseModel, whatever the endpoint.
        Bundle postParamsBundle = Utilities.getPostBundle(ServerUtilities.BASE_URL +
                methodString);
        httpClient.initiatePostRequest(listener, membersJson, postParamsBundle, SuccessResponseModel.class);
    }
}
