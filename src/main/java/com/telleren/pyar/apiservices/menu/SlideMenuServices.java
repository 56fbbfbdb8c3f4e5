/*
 * Switches invisible browsing on or off with one GET request, sent through an HttpClient built
 * from the given Context, and returns a plain string to the listener.
 */
package com.telleren.pyar.apiservices.menu;

import android.content.Context;
import android.os.Bundle;

import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.net.HttpClient;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

public class SlideMenuServices {
	private HttpClient mHttpClient;

	public SlideMenuServices (Context context) {
		mHttpClient = new HttpClient (context);
	}
	
	public void requestToEnableOrDisableInvisibleBrowsing(OnStringResponseListener responseCallback, String memberId, boolean state) {
		// The boolean becomes "true" or "false" in the path, so member "42" with state true gives
		// /api/account/invbrwng/42/true.
		Bundle parameters = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/account/invbrwng/" + memberId +"/"+ state );
		mHttpClient.initiateGetRequest(responseCallback, parameters);
	}
}
