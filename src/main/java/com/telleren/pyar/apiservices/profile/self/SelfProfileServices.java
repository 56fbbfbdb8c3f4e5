/*
 * Sends self-profile requests to the server. Each method builds the full URL by putting
 * ServerUtilities.BASE_URL in front of a fixed or caller-supplied path, wraps it in a Bundle
 * through Utilities, and passes it with any JSON body to the shared HttpClient. Calls with a model
 * listener name the class the reply is parsed into, while calls with a string listener get the raw
 * text. The methods share only the client and need no call order.
 */
package com.telleren.pyar.apiservices.profile.self;

import android.content.Context;
import android.os.Bundle;

import com.telleren.pyar.models.common.SuccessResponseModel;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.profile.self.NewProfileInfoModel;
import com.telleren.pyar.models.profile.self.QustionLikesModel;
import com.telleren.pyar.net.HttpClient;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import org.json.JSONObject;

//This Class created for all Service methods for Self Profile Model.

public class SelfProfileServices {
    /**
     * One client per service instance, built from the Context passed to the constructor and reused
     * by every request.
     */
    private final HttpClient httpClient;

    public SelfProfileServices(Context context) {
        httpClient = new HttpClient(context);
    }

    /**
     * The caller's endPoint is appended to BASE_URL as is, so it must carry its own leading slash,
     * as the fixed paths here do.
     */
    public void updateMemberAboutText(OnModelResponseListener listener, JSONObject request, String endPoint) {
        String finalUrl = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPathParamsBundle(finalUrl, null);
        httpClient.initiatePostRequest(listener, request, bundle, SuccessResponseModel.class);
    }

    /**
     * The trophy is marked as seen with a GET request, and trophyId becomes the last path segment.
     */
    public void updateSocialTrophyAsSeen(OnStringResponseListener listener, String trophyId) {
        String endPoint = "/api/profile/v2/soctroph/" + trophyId;
        String finalUrl = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPathParamsBundle(finalUrl, null);
        httpClient.initiateGetRequest(listener, bundle);
    }

    public void sendMemberMobileTrophyOTP(OnStringResponseListener listener, JSONObject request) {
        String endPoint = "/api/profile/v2/sndtphvc";
        String finalUrl = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPostBundle(finalUrl);
        httpClient.initiatePostRequest(listener, request, bundle);
    }

    public void reSendMemberMobileTrophyOTP(OnStringResponseListener listener, JSONObject request) {
        String endPoint = "/api/profile/v2/resndtphvc";
        String finalUrl = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPostBundle(finalUrl);
        httpClient.initiatePostRequest(listener, request, bundle);
    }

    /**
     * The values go into the path in phone, code, member order, e.g. 555, 1234, 9 gives
     * /api/profile/v2_1/chktphvc/555/1234/9.
     */
    public void verifyMemberMobileTrophyOTPCode(OnStringResponseListener listener, String phoneNo, String otpCode, String memberId) {
        //api/profile/v2_1/chktphvc/phoneno/code/memberid
        String endPoint = "/api/profile/v2_1/chktphvc/" + phoneNo + "/" + otpCode + "/" + memberId;
        String finalUrl = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPostBundle(finalUrl);
        httpClient.initiateGetRequest(listener, bundle);
    }

    /**
     * This path has no /api prefix, unlike the other fixed paths, and the reply is parsed as
     * NewProfileInfoModel.
     */
    public void getProfileInfo(OnModelResponseListener listener, JSONObject requestBody) {
        String endPoint = "/profile/mpis";
        String finalUrl = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPostBundle(finalUrl);
        httpClient.initiatePostRequest(listener, requestBody, bundle, NewProfileInfoModel.class);
    }

    /**
     * A general POST for any caller path whose reply fits SuccessResponseModel.
     */
    public void commonApiServices(OnModelResponseListener listener, JSONObject request, String endPoint) {
        String finalUrl = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPostBundle(finalUrl);
        httpClient.initiatePostRequest(listener, request, bundle, SuccessResponseModel.class);
    }

    /**
     * The path is supplied by the caller, a JSON body is posted, and the reply is parsed as
     * QustionLikesModel.
     */
    public void getSelfProfilePicLikes(OnModelResponseListener listener, String endPoint, JSONObject request) {
        String finalUrl = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPathParamsBundle(finalUrl, null);
        httpClient.initiatePostRequest(listener, request, bundle, QustionLikesModel.class);
    }

    /**
     * Same request shape as commonApiServices, with the path chosen by the caller.
     */
    public void updateFtPopViewStatus(OnModelResponseListener listener, JSONObject request, String endPoint) {
        String finalUrl = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPostBundle(finalUrl);
        httpClient.initiatePostRequest(listener, request, bundle, SuccessResponseModel.class);
    }
}
