/*
 * Groups the app's shared server calls. Each method builds a request Bundle from a base URL and a
 * path through Utilities.getPostBundle or getPathParamsBundle, then hands it to its own HttpClient
 * with the caller's listener. The listener type sets the reply shape: a model class for single
 * objects, a list listener for arrays, or plain text for string listeners. Path values are
 * appended by string concatenation, so callers must pass them in a form ready for a URL. All calls
 * use BASE_URL except the two Instagram calls, which use INSTAGRAM_BASE_URL.
 */
package com.telleren.pyar.apiservices.common;

import android.content.Context;
import android.os.Bundle;

import com.telleren.pyar.models.common.AllDDLDModels.AllDDLDataModel;
import com.telleren.pyar.models.common.CitiesByCountriesModel;
import com.telleren.pyar.models.common.CountriesLstModel;
import com.telleren.pyar.models.common.InstagramModel;
import com.telleren.pyar.models.common.TimeZoneModel;
import com.telleren.pyar.models.common.VersionInfoModel;
import com.telleren.pyar.models.common.interfaces.OnListModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.registrationsignin.signin.UserSessionDetailsModel;
import com.telleren.pyar.net.HttpClient;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONObject;

public class CommonServices {

    private final HttpClient httpClient;
    /**
     * Holds the list listener of the latest countries or cities call; it is written just before
     * that call and passed straight on.
     */
    private OnListModelResponseListener mListModelResponseListener;

    public CommonServices(Context context) {
        httpClient = new HttpClient(context);
    }

    public void getVersionCheckInfo(JSONObject mJsonObject, OnModelResponseListener modelResponseListener) {

        Bundle mPostBundle = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/utils/android/vc");

        // The reply is parsed as VersionInfoModel; the caller builds the JSON body.
        httpClient.initiatePostRequest(modelResponseListener, mJsonObject, mPostBundle, VersionInfoModel.class);
    }

    public void getRegisterSignInUpdate(JSONObject mJsonObjectUpdateLogin, OnModelResponseListener modelResponseListener) {

        Bundle mPostBundle = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/registersignin/usndma");

        // Called by PyarApplication.sessionUpdateInformation, whose callback casts the result to
        // UserSessionDetailsModel.
        httpClient.initiatePostRequest(modelResponseListener, mJsonObjectUpdateLogin, mPostBundle, UserSessionDetailsModel.class);
    }

    public void getTimeZone(OnModelResponseListener modelResponseListener, int timeZoneValue) {

        // The int value goes into the path; for example, 330 gives /api/utils/gtzbyval/330.
        Bundle mPostBundle = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/utils/gtzbyval/" + timeZoneValue);

        httpClient.initiateGetRequest(modelResponseListener, mPostBundle, TimeZoneModel.class);

    }

    public void getTimeZone(OnModelResponseListener modelResponseListener, JSONObject jsonObject) {

        // This overload sends the time zone lookup as a JSON body instead of a path value.
        Bundle mPostBundle = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/utils/gtzbyname");

        httpClient.initiatePostRequest(modelResponseListener, jsonObject, mPostBundle, TimeZoneModel.class);
    }

    public void getCountryIdByName(OnStringResponseListener stringResponseListener, String countryName) {

        Bundle mPostBundle = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/utils/getcntrybysn/" + countryName);

        // No model class is given, so the reply reaches the string listener unparsed.
        httpClient.initiateGetRequest(stringResponseListener, mPostBundle);
    }

    public void getDefaultDropDownsData(OnModelResponseListener modelResponseListener) {

        Bundle mPostBundle = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/profile/getalldrpdwndata");

        httpClient.initiateGetRequest(modelResponseListener, mPostBundle, AllDDLDataModel.class);
    }

    public void getCountriesList(OnListModelResponseListener listModelResponseListener) {
        mListModelResponseListener = listModelResponseListener;
        Bundle mPathParamsBundle = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/utils/countries", null);

        httpClient.initiateGetRequest(mListModelResponseListener, mPathParamsBundle, CountriesLstModel.class);
    }

    public void getCitiesByCountries(OnListModelResponseListener listModelResponseListener, int countryId, String shortName) {
        mListModelResponseListener = listModelResponseListener;
        // Builds /api/utils/gci/{countryId}/{shortName}/ with a trailing slash; for example, 5 and
        // "IN" give /api/utils/gci/5/IN/.
        Bundle mPathParamsBundle = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/utils/gci/" + countryId + "/" + shortName + "/", null);

        httpClient.initiateGetRequest(mListModelResponseListener, mPathParamsBundle, CitiesByCountriesModel.class);
    }

    public void getCityInfoById(OnModelResponseListener modelResponseListener, Integer cityId, Integer defaultCountryCityId) {

        // Both ids are boxed Integers, so a null one becomes the text "null" in the path through
        // string concatenation.
        Bundle mPostBundle = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/utils/gcbyId/" + cityId + "/" + defaultCountryCityId);

        httpClient.initiateGetRequest(modelResponseListener, mPostBundle, CitiesByCountriesModel.class);

    }

    /**
     * Making a POST call for the Instagram access token
     *
     * @param modelResponseListener call response interface
     * @param mMap                  request parameters
     */
    public void getInstagLoginAccessToken(OnModelResponseListener modelResponseListener, Map<String, String> mMap) {

        // Map entries go into the bundle as parameters and the POST body is null, so everything
        // the token request needs must be in mMap.
        Bundle mPathParamsBundle = Utilities.getPathParamsBundle(ServerUtilities.INSTAGRAM_BASE_URL + "/oauth/access_token", mMap);

        httpClient.initiatePostRequest(modelResponseListener, null, mPathParamsBundle, InstagramModel.class);
    }

    public void getInstagUserPhotos(OnStringResponseListener stringResponseListener, Map<String, String> mMap) {
        Bundle mPathParamsBundle = Utilities.getPathParamsBundle(ServerUtilities.INSTAGRAM_BASE_URL + "/v1/users/self/media/recent", mMap);

        // The raw text is returned, so the caller parses the photo list itself.
        httpClient.initiateGetRequest(stringResponseListener, mPathParamsBundle);
    }

    public void getCountryCodeByCountryId(OnStringResponseListener stringResponseListener, Integer countryId) {
        Bundle mPostBundle = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/utils/countrycode/" + countryId);

        httpClient.initiateGetRequest(stringResponseListener, mPostBundle);
    }

    public void sendFbBlurImage(OnStringResponseListener stringResponseListener, List<MultipartBody.Part> fileParts, String pictureName) {

        Bundle mPostBundle = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/mbrphotos/prfblrImg/" + pictureName);

        // The files are sent as multipart parts, with the picture name placed in the path.
        httpClient.initiateMultiPartPostRequest(stringResponseListener, fileParts, mPostBundle);
    }

    public void getLocationByLatLongCountryShortName(OnListModelResponseListener listModelResponseListener, JSONObject mJsonObject) {

        Bundle mPostBundle = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/utils/ctbyltln");

        // Uses the same city model as getCitiesByCountries and delivers it as a list.
        httpClient.initiatePostRequest(listModelResponseListener, mJsonObject, mPostBundle, CitiesByCountriesModel.class);
    }

    public void sendAppIdentification(OnStringResponseListener stringResponseListener, String aId, int memberId) {
        // Both ids form the path, with the int member id written in decimal.
        Bundle mPostBundle = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/registersignin/mau/" + aId + "/" + memberId);

        httpClient.initiateGetRequest(stringResponseListener, mPostBundle);
    }

    public void sendFeedBackMsg(OnStringResponseListener stringResponseListener, JSONObject jsonObject, String memberId) {

        // The member id goes in the path and the feedback content in the JSON body.
        Bundle mPostBundle = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/dashboard/hlpusimprv/" + memberId);

        httpClient.initiatePostRequest(stringResponseListener, jsonObject, mPostBundle);
    }

    public void sendAppErrorLog(OnStringResponseListener stringResponseListener, JSONObject jsonObject) {

        // Error details are posted as JSON and the reply comes back as plain text.
        Bundle mPostBundle = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/utils/svapperrpopa");

        httpClient.initiatePostRequest(stringResponseListener, jsonObject, mPostBundle);
    }

}
