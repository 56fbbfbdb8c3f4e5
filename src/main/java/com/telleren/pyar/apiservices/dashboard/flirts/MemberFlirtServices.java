/*
 * Fetches the two flirt lists shown on the dashboard. Each method posts the caller's JSON body to
 * its own endpoint through one HttpClient built in the constructor, and both pass
 * MemberTileNewModel.class as the result type. The caller therefore gets the same tile model for
 * either list. The two methods differ only in the path.
 */
package com.telleren.pyar.apiservices.dashboard.flirts;

import android.content.Context;
import android.os.Bundle;

import com.telleren.pyar.models.common.MemberTileNewModel;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.net.HttpClient;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import org.json.JSONObject;

public class MemberFlirtServices {
	private final HttpClient httpClient;
	
	public MemberFlirtServices (Context context) {
		httpClient = new HttpClient (context);
	}
	
	public void getMemberReceivedFlirts (OnModelResponseListener responseCallback, JSONObject requestParams) {
		// Received flirts use the "flirtby" path; swapping it with "flirt" below would silently
		// return the other list, since both share the same model type.
		Bundle parameters = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/dashboard/flirtby");
		
		httpClient.initiatePostRequest(responseCallback, requestParams, parameters, MemberTileNewModel.class);
	}
	

	public void getMemberSendFlirts (OnModelResponseListener responseCallback, JSONObject requestParams) {
		// Sent flirts use the shorter "flirt" path; every other argument matches the
		// received-flirts call.
		Bundle parameters = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/dashboard/flirt");

		httpClient.initiatePostRequest(responseCallback, requestParams, parameters, MemberTileNewModel.class);
	}
}
