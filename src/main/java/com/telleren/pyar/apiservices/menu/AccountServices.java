/*
 * Groups the account settings endpoints behind one HttpClient built from the given Context. Every
 * method builds its bundle with getPathParamsBundle and a null second argument. Most settings
 * changes are GET requests whose values are appended to the URL as path segments, while password,
 * email, name, date of birth and account deletion are POST requests carrying a JSON body. Nearly
 * all calls report back through a string listener. Only account info and deletion name a model
 * class for the response.
 */
package com.telleren.pyar.apiservices.menu;

import android.content.Context;
import android.os.Bundle;

import com.telleren.pyar.models.common.CommonResponseMsgModel;
import com.telleren.pyar.models.common.interfaces.OnListModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.menu.acoount.AccountInfoModel;
import com.telleren.pyar.models.menu.acoount.BlockedMemberModel;
import com.telleren.pyar.net.HttpClient;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import org.json.JSONObject;

public class AccountServices {
	private final HttpClient httpClient;

	public AccountServices(Context context) {
		httpClient = new HttpClient(context);
	}

	public void getMemberAccoutSettings (OnModelResponseListener responseCallback, String memberId) {
		// The member id is appended as-is; Java concatenation turns a null id into the text
		// "null", giving /api/account/accinfo/null.
		Bundle parameters = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/account/accinfo/" + memberId,null);
		httpClient.initiateGetRequest(responseCallback, parameters, AccountInfoModel.class);
	}

	public void changeMemberPassword (OnStringResponseListener responseCallback, JSONObject requestParams) {
		// Password, email and name changes share one shape: a fixed URL, the new values in
		// requestParams and a plain string reply.
		Bundle parameters = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/account/changepassword",null);
		httpClient.initiatePostRequest(responseCallback, requestParams, parameters);
	}

	public void changeMemberEmail (OnStringResponseListener responseCallback, JSONObject requestParams) {
		Bundle parameters = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/account/changeemail",null);
		httpClient.initiatePostRequest(responseCallback, requestParams, parameters);
	}

	public void changeMemberName (OnStringResponseListener responseCallback, JSONObject requestParams) {
		Bundle parameters = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/account/changename",null);
		httpClient.initiatePostRequest(responseCallback, requestParams, parameters);
	}

	public void setMemberProfileHide (OnStringResponseListener responseCallback, String memberId, String state) {
		// Both values are raw path segments, so memberId "42" and state "1" produce
		// /api/account/ptmphd/42/1.
		Bundle parameters = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/account/ptmphd/" + memberId +"/"+ state ,null);
		httpClient.initiateGetRequest(responseCallback, parameters);
	}


	public void getMemberBlockedCount (OnStringResponseListener responseCallback, String memberId) {
		Bundle parameters = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/account/blkcnt/" + memberId,null);
		httpClient.initiateGetRequest(responseCallback, parameters);
	}

	public void getMemberBlockedList (OnListModelResponseListener responseCallback, String memberId, String currentPage, String pageSize) {
		// Paging is carried in the path in the order member, page, size: "42", "2", "20" gives
		// /api/account/block/42/2/20, and each item is read as BlockedMemberModel.
		Bundle parameters = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/account/block/" + memberId +"/"+ currentPage +"/"+ pageSize,null);
		httpClient.initiateGetRequest(responseCallback, parameters, BlockedMemberModel.class);
	}

	public void updateMemberTimeZone (OnStringResponseListener responseCallback, String mbrId, int timeZoneId) {
		// The int ids are written in decimal, for example timeZoneId 5 gives
		// /api/account/tmzn/<mbrId>/5.
		Bundle parameters = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/account/tmzn/" + mbrId +"/"+ timeZoneId,null);
		httpClient.initiateGetRequest(responseCallback, parameters);
	}

	public void updateMemberUnit (OnStringResponseListener responseCallback, String mbrId, int unitId) {
		Bundle parameters = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/account/unts/" + mbrId +"/"+ unitId,null);
		httpClient.initiateGetRequest(responseCallback, parameters);
	}

	public void updateMemberLocation (OnStringResponseListener responseCallback, String mbrId, int countryId, int cityId) {
		// Country comes before city in the path; passing them the other way round would still form
		// a valid URL with the values swapped.
		Bundle parameters = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/account/lctn/" + mbrId +"/"+ countryId +"/"+ cityId,null);
		httpClient.initiateGetRequest(responseCallback, parameters);
	}

	public void updateMemberDOB (OnStringResponseListener responseCallback, JSONObject requestParams, String dob) {
		// The date of birth goes into the path as given while other details travel in the body, so
		// the dob string must already be in the format the server reads.
		Bundle parameters = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/account/dob/" + dob,null);
		httpClient.initiatePostRequest(responseCallback, requestParams, parameters);
	}

	public void updateMemberGender (OnStringResponseListener responseCallback, String memberId, boolean state) {
		// A boolean is concatenated as "true" or "false", so member "42" with state false gives
		// /api/account/gender/42/false.
		Bundle parameters = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/account/gender/" + memberId +"/"+ state,null);
		httpClient.initiateGetRequest(responseCallback, parameters);
	}

	public void changeGenderRequest (OnStringResponseListener responseCallback, String genderWish) {
		// Uses the same /gender/ prefix as updateMemberGender but with a single segment, so the
		// two calls differ only in how many path segments follow.
		Bundle parameters = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/account/gender/" + genderWish,null);
		httpClient.initiateGetRequest(responseCallback, parameters);
	}

	public void updateMemberGenderPref (OnStringResponseListener responseCallback, String memberId, boolean state) {
		// This and the three email preference calls below share one pattern: member id, then the
		// boolean as "true" or "false", each under its own path.
		Bundle parameters = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/account/genderpref/" + memberId +"/"+ state,null);
		httpClient.initiateGetRequest(responseCallback, parameters);
	}

	public void updateMemberFlirtMeEmailPref (OnStringResponseListener responseCallback, String memberId, boolean state) {
		Bundle parameters = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/account/emlflirtme/" + memberId +"/"+ state,null);
		httpClient.initiateGetRequest(responseCallback, parameters);
	}

	public void updateMemberPyarPromotionEmailPref (OnStringResponseListener responseCallback, String memberId, boolean state) {
		Bundle parameters = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/account/emlpyrprmtn/" + memberId +"/"+ state,null);
		httpClient.initiateGetRequest(responseCallback, parameters);
	}

	public void updateMemberPyarTipsEmailPref (OnStringResponseListener responseCallback, String memberId, boolean state) {
		Bundle parameters = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/account/emlpyrtips/" + memberId +"/"+ state,null);
		httpClient.initiateGetRequest(responseCallback, parameters);
	}

	public void deleteMemberAccount (OnModelResponseListener responseCallback, JSONObject requestParams) {
		// The only POST here that names a model class, so the reply is parsed as
		// CommonResponseMsgModel instead of being handed over as a string.
		Bundle parameters = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/account/delmbracc",null);
		httpClient.initiatePostRequest(responseCallback, requestParams, parameters, CommonResponseMsgModel.class);
	}
}
