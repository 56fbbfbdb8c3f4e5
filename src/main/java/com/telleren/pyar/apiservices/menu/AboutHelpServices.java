/*
 * Wraps the help and contact endpoints: ticket categories, sending a ticket, FAQ categories, FAQs
 * in one category and FAQ search. Every bundle comes from getPathParamsBundle with a null second
 * argument, and each call goes through the single HttpClient created in the constructor. The three
 * reads are GET requests and the search and ticket submission are POST requests. Sending a ticket
 * gives back a plain string, while the other calls use a list listener and name the model class
 * for the items.
 */
package com.telleren.pyar.apiservices.menu;

import android.content.Context;
import android.os.Bundle;

import com.telleren.pyar.models.common.interfaces.OnListModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.menu.abouthelp.FAQCategoryModel;
import com.telleren.pyar.models.menu.abouthelp.FAQHelpModel;
import com.telleren.pyar.models.menu.abouthelp.MemberTicketCategoryModel;
import com.telleren.pyar.net.HttpClient;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import org.json.JSONObject;

public class AboutHelpServices {
	private HttpClient httpClient;

	public AboutHelpServices (Context context) {
		httpClient = new HttpClient (context);
	}

	public void getMemberTicketCategories (OnListModelResponseListener responseCallback) {
		Bundle parameters = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/helpcontact/memberTktcat",null);
		httpClient.initiateGetRequest(responseCallback, parameters, MemberTicketCategoryModel.class);
	}

	public void sendMemberTicket (OnStringResponseListener responseCallback, JSONObject requestParams) {
		// Unlike the other calls here, no model class is passed, so the caller receives the raw
		// string response.
		Bundle parameters = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/helpcontact/memberTkt",null);
		httpClient.initiatePostRequest(responseCallback, requestParams, parameters);
	}

	public void getFAQCategories (OnListModelResponseListener responseCallback) {
		Bundle parameters = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/helpcontact/faqcat",null);
		httpClient.initiateGetRequest(responseCallback, parameters, FAQCategoryModel.class);
	}

	public void getFAQsByCategory (OnListModelResponseListener responseCallback, int categoryId) {
		// The category id becomes the last path segment, for example categoryId 7 gives
		// /api/helpcontact/catfaq/7.
		Bundle parameters = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/helpcontact/catfaq/" + categoryId,null);
		httpClient.initiateGetRequest(responseCallback, parameters, FAQHelpModel.class);
	}

	public void getSearchFAQs (OnListModelResponseListener responseCallback, JSONObject requestParams) {
		// Search is a POST even though it reads data, because the query travels in requestParams;
		// the results share FAQHelpModel with the by-category call.
		Bundle parameters = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/helpcontact/faqSrch",null);
		httpClient.initiatePostRequest(responseCallback, requestParams, parameters, FAQHelpModel.class);
	}
}
