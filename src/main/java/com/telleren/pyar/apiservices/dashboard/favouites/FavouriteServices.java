/*
 * Fetches the member's favourites for the dashboard by posting the caller's JSON body to
 * /api/dashboard/fav through an HttpClient made from the given Context. The result comes back only
 * through the listener, typed as MemberTileNewModel.
 */
package com.telleren.pyar.apiservices.dashboard.favouites;

import android.content.Context;
import android.os.Bundle;

import com.telleren.pyar.models.common.MemberTileNewModel;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.net.HttpClient;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import org.json.JSONObject;

public class FavouriteServices {
	private final HttpClient httpClient;
	
	public FavouriteServices (Context context) {
		httpClient = new HttpClient (context);
	}
	
	public void getMemberFavouritesData (OnModelResponseListener responseCallback , JSONObject requestParams) {
		// The URL is fixed, so the request body is the only thing that changes between calls; this
		// class does not check or alter it.
		Bundle parameters = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/dashboard/fav");
		
		httpClient.initiatePostRequest(responseCallback, requestParams, parameters, MemberTileNewModel.class);
	}
}
