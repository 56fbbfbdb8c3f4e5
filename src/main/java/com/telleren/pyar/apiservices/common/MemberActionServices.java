/*
 * Sends actions between two members to the server. Each action method fills
 * /api/actions/<action>/{from}/{to} with the two member ids and hands the unparsed reply to a
 * string listener through initiateGetRequest. Favorites, blocks and hides come as add and remove
 * pairs, with status checks for blocks and hides, while flirts can only be added. Reporting a
 * member is the one POST, which sends a JSON body to /api/profile/rptmbr.
 */
package com.telleren.pyar.apiservices.common;

import android.content.Context;
import android.os.Bundle;

import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.net.HttpClient;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import org.json.JSONObject;

public class MemberActionServices {

    private final HttpClient httpClient;

    public MemberActionServices(Context context) {
        // Each instance builds its own HttpClient from the given context.
        httpClient = new HttpClient(context);
    }

    public void addMemberFavorites(OnStringResponseListener stringResponseListener, String fromMemId, String toMemId) {
        // The ids are placed in the path in parameter order, fromMemId first and toMemId second,
        // so swapping the arguments changes the request.
        Bundle mPathParamsBundle = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/actions/adfav/" + fromMemId + "/" + toMemId, null);

        httpClient.initiateGetRequest(stringResponseListener, mPathParamsBundle);
    }

    public void removeMemberFavorites(OnStringResponseListener stringResponseListener, String fromMemId, String toMemId) {
        Bundle mPathParamsBundle = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/actions/rmfav/" + fromMemId + "/" + toMemId, null);

        httpClient.initiateGetRequest(stringResponseListener, mPathParamsBundle);

    }

    public void addMemberFlirts(OnStringResponseListener stringResponseListener, String fromMemId, String toMemId) {
        Bundle mPathParamsBundle = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/actions/adflrt/" + fromMemId + "/" + toMemId, null);

        httpClient.initiateGetRequest(stringResponseListener, mPathParamsBundle);

    }

    public void getMemberBlockStatusBoth(OnStringResponseListener stringResponseListener, String fromMemId, String toMemId) {
        // Built with getPostBundle where the other actions use getPathParamsBundle with a null
        // map; both kinds of bundle go to initiateGetRequest.
        Bundle mPostBundle = Utilities.getPostBundle(ServerUtilities.BASE_URL + "/api/actions/blkchkb/" + fromMemId + "/" + toMemId);

        httpClient.initiateGetRequest(stringResponseListener, mPostBundle);

    }

    public void addMemberBlocked(OnStringResponseListener stringResponseListener, String fromMemId, String toMemId) {
        Bundle mPathParamsBundle = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/actions/adblk/" + fromMemId + "/" + toMemId, null);

        httpClient.initiateGetRequest(stringResponseListener, mPathParamsBundle);

    }

    public void removeMemberBlocked(OnStringResponseListener stringResponseListener, String fromMemId, String toMemId) {
        Bundle mPathParamsBundle = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/actions/rmblk/" + fromMemId + "/" + toMemId, null);

        httpClient.initiateGetRequest(stringResponseListener, mPathParamsBundle);

    }

    public void addMemberHide(OnStringResponseListener stringResponseListener, String fromMemId, String toMemId) {
        Bundle mPathParamsBundle = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/actions/adhd/" + fromMemId + "/" + toMemId, null);

        httpClient.initiateGetRequest(stringResponseListener, mPathParamsBundle);

    }

    public void removeMemberHide(OnStringResponseListener stringResponseListener, String fromMemId, String toMemId) {
        Bundle mPathParamsBundle = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/actions/rmhd/" + fromMemId + "/" + toMemId, null);

        httpClient.initiateGetRequest(stringResponseListener, mPathParamsBundle);

    }

    public void getkMemberHideStatus(OnStringResponseListener stringResponseListener, String fromMemId, String toMemId) {
        Bundle mPathParamsBundle = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/actions/hdchk/" + fromMemId + "/" + toMemId, null);

        // The reply comes back as plain text, and the caller reads the status from it.
        httpClient.initiateGetRequest(stringResponseListener, mPathParamsBundle);
    }

    public void sendReportOnMember(OnStringResponseListener stringResponseListener, JSONObject jsonObject) {
        Bundle mPathParamsBundle = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/profile/rptmbr", null);

        // The report contents go in the JSON body, and the path carries no ids.
        httpClient.initiatePostRequest(stringResponseListener, jsonObject, mPathParamsBundle);
    }
}
