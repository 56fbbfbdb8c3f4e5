/*
 * Sends friend-referral requests to two dashboard endpoints through one HttpClient built from the
 * given Context. Each method appends the member id to its path, sends the caller's JSON body as a
 * POST and returns a plain string through the listener.
 */
package com.telleren.pyar.apiservices.menu;

import android.content.Context;
import android.os.Bundle;

import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.net.HttpClient;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import org.json.JSONObject;

public class ReferAFriendServices {
	private HttpClient httpClient;

	public ReferAFriendServices (Context context) {
		httpClient = new HttpClient (context);
	}

	public void memberRefEmailChecked (OnStringResponseListener responseCallback,String memberId , JSONObject requestParams) {
		// The "frdrefc" path is for checking the referral emails; the member id is a path segment,
		// and the addresses must be in requestParams.
		Bundle parameters = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/dashboard/frdrefc/" + memberId,null);
		httpClient.initiatePostRequest(responseCallback, requestParams, parameters);
	}

	public void sendInvitation (OnStringResponseListener responseCallback, String memberId, JSONObject requestParams) {
		// Differs from the check call only by the "frdrefm" path, so both requests use the same
		// body format.
		Bundle parameters = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/dashboard/frdrefm/" + memberId,null);
		httpClient.initiatePostRequest(responseCallback, requestParams, parameters);
	}
}
