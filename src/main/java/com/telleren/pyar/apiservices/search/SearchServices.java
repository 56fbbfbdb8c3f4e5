/*
 * Wraps three search endpoints: one member's basic data, a basic search and an advanced search.
 * Each method appends its path values to ServerUtilities.BASE_URL and wraps the URL in a Bundle
 * through Utilities. It then passes that Bundle, with the listener and any JSON filters, to the
 * HttpClient built in the constructor, naming the model class the listener expects.
 */
package com.telleren.pyar.apiservices.search;

import android.content.Context;
import android.os.Bundle;

import com.telleren.pyar.models.common.MemberTileNewModel;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.search.MemberSrchSrcModel;
import com.telleren.pyar.net.HttpClient;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import org.json.JSONObject;

public class SearchServices
{
    private final HttpClient httpClient;

    public SearchServices(final Context context)
    {
        super();
        httpClient = new HttpClient(context);
    }

    /**
     * GET for one member, with profileID as the last path segment and MemberSrchSrcModel as the
     * response class.
     */
    public void getMemberBasicInfo(final OnModelResponseListener serverResponse, final String profileID)
    {
        StringBuilder builder = new StringBuilder();
        builder.append(ServerUtilities.BASE_URL);
        builder.append("/api/search/bsdata/");
        builder.append(profileID);
        Bundle searchBundle = Utilities.getPostBundle(builder.toString());
        httpClient.initiateGetRequest(serverResponse, searchBundle, MemberSrchSrcModel.class);
    }

    /**
     * Path order is preference/age1/age2/page; for perference 1, ages 25 to 30 and page 2 the path
     * is /api/search/srch_basic/1/25/30/2, while the other filters go in the POST body.
     */
    public void getBasicSearchResponseData(final OnModelResponseListener serverResponse, final JSONObject basicSearchPOSTData,
                                           int perference, int age1, int age2, int page)
    {
        StringBuilder builder = new StringBuilder();
        builder.append(ServerUtilities.BASE_URL);
        builder.append("/api/search/srch_basic/");
        builder.append(perference);
        builder.append("/");
        builder.append(age1);
        builder.append("/");
        builder.append(age2);
        builder.append("/");
        builder.append(page);
        Bundle searchBundle = Utilities.getPostBundle(builder.toString());
        httpClient.initiatePostRequest(serverResponse, basicSearchPOSTData, searchBundle, MemberTileNewModel.class);
    }

    /**
     * Like the basic search, but the path is age1/age2/Height1/page with no preference segment;
     * both searches expect MemberTileNewModel.
     */
    public void getAdvancedSearchResponseData(final OnModelResponseListener serverResponse, final JSONObject advancedSearchPOSTData,
                                              int age1, int age2, int Height1, int page)
    {
        StringBuilder builder = new StringBuilder();
        builder.append(ServerUtilities.BASE_URL);
        builder.append("/api/search/srch_adv/");
        builder.append(age1);
        builder.append("/");
        builder.append(age2);
        builder.append("/");
        builder.append(Height1);
        builder.append("/");
        builder.append(page);
        Bundle searchBundle = Utilities.getPostBundle(builder.toString());
        httpClient.initiatePostRequest(serverResponse, advancedSearchPOSTData, searchBundle, MemberTileNewModel.class);
    }
}
