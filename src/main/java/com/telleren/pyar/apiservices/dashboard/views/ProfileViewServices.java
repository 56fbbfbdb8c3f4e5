/*
 * Fetches the list of members who viewed the profile by posting the caller's JSON body to
 * /api/dashboard/pv through an HttpClient made from the given Context. The result reaches the
 * listener as MemberTileNewModel.
 */
package com.telleren.pyar.apiservices.dashboard.views;

import android.content.Context;
import android.os.Bundle;

import com.telleren.pyar.models.common.MemberTileNewModel;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.net.HttpClient;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import org.json.JSONObject;

public class ProfileViewServices {
	private final HttpClient httpClient;
	
	public ProfileViewServices (Context context) {
		httpClient = new HttpClient (context);
	}
	
	public void getPremiumMemberProfileViews (OnModelResponseListener responseCallback , JSONObject requestParams) {
		// Only the URL goes into the bundle; who is asking and any paging must be carried in
		// requestParams.
		Bundle parameters = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/dashboard/pv");
		
		httpClient.initiatePostRequest(responseCallback, requestParams, parameters, MemberTileNewModel.class);
	}
}
