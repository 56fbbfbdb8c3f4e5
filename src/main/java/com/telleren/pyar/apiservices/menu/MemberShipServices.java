/*
 * Wraps the in-app purchase endpoints: reading premium offer info, posting payment details,
 * validating purchases and cancelling a subscription. Every bundle comes from getPostBundle,
 * including the two GET calls, and all requests share the HttpClient made in the constructor.
 * Calls that return payment results name PaymentSuccessModel, while cancellation and expiry checks
 * return plain strings. Argument order varies between methods: some take the callback first and
 * others take it last.
 */
package com.telleren.pyar.apiservices.menu;

import android.content.Context;
import android.os.Bundle;

import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.menu.membership.PaymentSuccessModel;
import com.telleren.pyar.models.menu.membership.PremiumInfoModel;
import com.telleren.pyar.net.HttpClient;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import org.json.JSONObject;

public class MemberShipServices {
	private HttpClient httpClient;

	public MemberShipServices (Context context) {
		httpClient = new HttpClient (context);
	}

	public void getGoPremiumInfo (String MemberId , OnModelResponseListener responseCallback) {
		// The member id is appended unencoded to the Android in-app path, so "42" gives
		// /api/inapp/android/gpi/42, and the reply is read as PremiumInfoModel.
		Bundle parameters = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/inapp/android/gpi/" + MemberId);
		httpClient.initiateGetRequest(responseCallback,parameters,PremiumInfoModel.class);
	}

	public void postPaymentDetails (OnModelResponseListener responseCallback, JSONObject requestParams ) {

		Bundle parameters = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/inapp/android/prchse");
		httpClient.initiatePostRequest(responseCallback, requestParams, parameters, PaymentSuccessModel.class);

	}

	public void cancelSubscription(String memberId,String purchaseId,OnStringResponseListener responseCallback){
		// The member id comes before the purchase id in the path, under the pmthlpr prefix rather
		// than inapp.
		Bundle parameters = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/pmthlpr/cancelsub/" + memberId +"/"+ purchaseId);
		httpClient.initiateGetRequest(responseCallback,parameters);
	}

	public void checkPurchaseObjects(JSONObject requestParams ,OnStringResponseListener responseCallback){
		// Uses the validateexp path and a string listener, unlike validatePayments below, which
		// uses validate and a model.
		Bundle parameters = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/inapp/android/validateexp");
		httpClient.initiatePostRequest(responseCallback,requestParams,parameters);
	}

	public void validatePayments (JSONObject requestParams , OnModelResponseListener responseCallback) {
		// This call shares PaymentSuccessModel with postPaymentDetails, so callers can handle
		// either reply with the same code.
		Bundle parameters = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/inapp/android/validate");
		httpClient.initiatePostRequest(responseCallback,requestParams,parameters,PaymentSuccessModel.class);
	}
}
