/*
 * Fetches the dashboard list of newly joined members by posting the caller's JSON body to
 * /api/dashboard/new through an HttpClient built from the given Context. The method returns
 * nothing, so the outcome reaches the caller only through the listener, with
 * MemberTileNewModel.class passed as the result type.
 */
package com.telleren.pyar.apiservices.dashboard.NewJoinInfos;

import android.content.Context;
import android.os.Bundle;

import com.telleren.pyar.models.common.MemberTileNewModel;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.net.HttpClient;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import org.json.JSONObject;

public class NewJoinInfoServices {
	private final HttpClient httpClient;
	
	public NewJoinInfoServices (Context context) {
		httpClient = new HttpClient (context);
	}
	
	public void getNewRegisteredMembers(OnModelResponseListener responseCallback, JSONObject requestParams) {
		// Only the endpoint URL goes into the bundle; any filter or paging values belong in
		// requestParams, which this class passes on without reading.
		Bundle parameters = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/dashboard/new");
		
		httpClient.initiatePostRequest(responseCallback, requestParams, parameters, MemberTileNewModel.class);
	}
}
