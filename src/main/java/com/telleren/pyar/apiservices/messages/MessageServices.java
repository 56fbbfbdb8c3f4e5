/*
 * Wraps the chat and message endpoints as one-call methods. Each builds a URL from a server base
 * constant plus a fixed endpoint path, wraps it with Utilities.getPathParamsBundle, and hands it
 * to a shared HttpClient together with the caller's listener. Results come back only through that
 * listener, and the methods return nothing. Every method except getServerURL reads
 * ServerUtilities.CHAT_SERVER_BASE_URL; when that is null or empty, the method calls
 * listener.onError with an empty string and sends nothing, so those calls reach the network only
 * once the value is set. The listener type picks the HttpClient overload: model and list listeners
 * pass a model class for parsing, and string listeners pass none.
 */
package com.telleren.pyar.apiservices.messages;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.telleren.pyar.models.common.interfaces.OnListModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.messages.ChatServerURLModel;
import com.telleren.pyar.models.messages.MemberNWSrchModel;
import com.telleren.pyar.models.messages.clientReceiveEvents.MemberMsgCountModel;
import com.telleren.pyar.models.messages.messagesFragmentModels.MemberActiveContactModel;
import com.telleren.pyar.models.messages.messagesFragmentModels.MemberChatSettingsModel;
import com.telleren.pyar.models.messages.messagesFragmentModels.MemberRecentMsgContactModel;
import com.telleren.pyar.net.HttpClient;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import org.json.JSONObject;

public class MessageServices {
    /**
     * One client, built from the constructor's Context, is reused by every request method of this
     * instance.
     */
    private HttpClient httpClient;

    public MessageServices(Context context) {
        httpClient = new HttpClient(context);
    }

    /**
     * Fetches ChatServerURLModel from the main BASE_URL. Unlike the other methods it is not gated
     * on CHAT_SERVER_BASE_URL, so it can run while that value is still empty.
     */
    public void getServerURL(OnModelResponseListener listener) {
        Bundle pathBundle = Utilities.getPathParamsBundle(ServerUtilities.BASE_URL + "/api/msg/mscurl", null);
        httpClient.initiateGetRequest(listener, pathBundle, ChatServerURLModel.class);
    }

    public void updateMemberChatLoginData(OnStringResponseListener listener, JSONObject memberChatLoginDataJson) {
        // This guard is repeated in each chat method below. An unset chat server URL
        // short-circuits to onError instead of building a request to a bare path such as
        // "/api/msg/umcld".
        if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_SERVER_BASE_URL)) {
            Bundle pathBundle = Utilities.getPathParamsBundle(ServerUtilities.CHAT_SERVER_BASE_URL + "/api/msg/umcld", null);
            // The JSON body is sent as given, with no fields added or checked here, and the string
            // listener overload is used because no model class is passed.
            httpClient.initiatePostRequest(listener, memberChatLoginDataJson, pathBundle);
        } else {
            // Failure is reported synchronously on the caller's thread, with an empty message,
            // before any request is built.
            listener.onError("");
        }
    }

    public void getMemberNotificationCount(OnModelResponseListener listener, String memberId) {
        if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_SERVER_BASE_URL)) {
            // memberId is appended to the path unencoded, so "42" gives CHAT_SERVER_BASE_URL +
            // "/api/msg/gmmc/42". A null id becomes the text "null" through string concatenation.
            Bundle pathBundle = Utilities.getPathParamsBundle(ServerUtilities.CHAT_SERVER_BASE_URL + "/api/msg/gmmc/" + memberId, null);
            httpClient.initiateGetRequest(listener, pathBundle, MemberMsgCountModel.class);
        } else {
            listener.onError("");
        }
    }

    /**
     * Sends the update as a GET, with both values as path segments: fromMemberId "7" and toCount
     * "3" give "/api/ntfn/umnv/7/3". Note the ntfn prefix instead of msg.
     */
    public void updateNotificationViewCount(OnStringResponseListener listener, String fromMemberId, String toCount) {
        if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_SERVER_BASE_URL)) {
            Bundle pathBundle = Utilities.getPathParamsBundle(ServerUtilities.CHAT_SERVER_BASE_URL + "/api/ntfn/umnv/" + fromMemberId + "/" + toCount, null);
            // No model class is passed, so the overload taking a string listener is used.
            httpClient.initiateGetRequest(listener, pathBundle);
        } else {
            listener.onError("");
        }
    }

    /**
     * Reads settings for one member, parsed with MemberChatSettingsModel. updateMemberChatSettings
     * below posts the edited JSON to a separate path.
     */
    public void getMemberChatSettings(OnModelResponseListener listener, String memberId) {
        if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_SERVER_BASE_URL)) {
            Bundle pathBundle = Utilities.getPathParamsBundle(ServerUtilities.CHAT_SERVER_BASE_URL + "/api/msg/gmcs/" + memberId, null);
            httpClient.initiateGetRequest(listener, pathBundle, MemberChatSettingsModel.class);
        } else {
            listener.onError("");
        }
    }

    public void updateMemberChatSettings(OnStringResponseListener listener, JSONObject memberChatSettingsJson) {
        if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_SERVER_BASE_URL)) {
            Bundle pathBundle = Utilities.getPathParamsBundle(ServerUtilities.CHAT_SERVER_BASE_URL + "/api/msg/umcs", null);
            httpClient.initiatePostRequest(listener, memberChatSettingsJson, pathBundle);
        } else {
            listener.onError("");
        }
    }

    /**
     * The list listener is paired with MemberActiveContactModel as the class used to parse the
     * returned list.
     */
    public void getMemberActiveChatContacts(OnListModelResponseListener listener, String memberId) {
        if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_SERVER_BASE_URL)) {
            Bundle pathBundle = Utilities.getPathParamsBundle(ServerUtilities.CHAT_SERVER_BASE_URL + "/api/msg/gmac/" + memberId, null);
            httpClient.initiateGetRequest(listener, pathBundle, MemberActiveContactModel.class);
        } else {
            listener.onError("");
        }
    }

    /**
     * Unlike getMemberActiveChatContacts, the member id travels in a JSON body via POST instead of
     * in the path.
     */
    public void getMemberRecentChatList(OnListModelResponseListener listener, JSONObject memberIdJson) {
        if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_SERVER_BASE_URL)) {
            Bundle pathBundle = Utilities.getPathParamsBundle(ServerUtilities.CHAT_SERVER_BASE_URL + "/api/msg/gmrmc", null);
            httpClient.initiatePostRequest(listener, memberIdJson, pathBundle, MemberRecentMsgContactModel.class);
        } else {
            listener.onError("");
        }
    }

    /**
     * Uses the same model class as getMemberRecentChatList; only the endpoint and the JSON body
     * differ.
     */
    public void getMemberRecentMessageHeadsSrch(OnListModelResponseListener listener, JSONObject memberRecentMessageHeadsSrchJson) {
        if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_SERVER_BASE_URL)) {
            Bundle pathBundle = Utilities.getPathParamsBundle(ServerUtilities.CHAT_SERVER_BASE_URL + "/api/msg/grmhs", null);
            httpClient.initiatePostRequest(listener, memberRecentMessageHeadsSrchJson, pathBundle, MemberRecentMsgContactModel.class);
        } else {
            listener.onError("");
        }
    }

    public void getChatmemberSrch(OnListModelResponseListener listener, JSONObject memberSearchFilterJson) {
        if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_SERVER_BASE_URL)) {
            // The URL is held in a local so the same string is both logged and wrapped into the
            // bundle.
            String BASE_URL = ServerUtilities.CHAT_SERVER_BASE_URL + "/api/msg/mnwsrch";
            // Logs the full URL under tag "url" at error level on every call that passes the
            // guard.
            Log.e("url", BASE_URL);
            Bundle pathBundle = Utilities.getPathParamsBundle(BASE_URL, null);
            httpClient.initiatePostRequest(listener, memberSearchFilterJson, pathBundle, MemberNWSrchModel.class);
        } else {
            listener.onError("");
        }
    }

    /**
     * The JSON body carries what to mark, and the outcome arrives only as a string through the
     * listener.
     */
    public void updateMsgMarkAsUnRead(OnStringResponseListener listener, JSONObject unReadMessageIdsJson) {
        if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_SERVER_BASE_URL)) {
            Bundle pathBundle = Utilities.getPathParamsBundle(ServerUtilities.CHAT_SERVER_BASE_URL + "/api/msg/mchrs", null);
            httpClient.initiatePostRequest(listener, unReadMessageIdsJson, pathBundle);
        } else {
            listener.onError("");
        }
    }

    /**
     * Posts the JSON describing the conversation to delete. Nothing is removed on the client here,
     * so callers update their own lists when the listener reports back.
     */
    public void deleteMemberMsgConvHead(OnStringResponseListener listener, JSONObject deleteMsgConversationJson) {
        if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_SERVER_BASE_URL)) {
            Bundle pathBundle = Utilities.getPathParamsBundle(ServerUtilities.CHAT_SERVER_BASE_URL + "/api/msg/mchdm", null);
            httpClient.initiatePostRequest(listener, deleteMsgConversationJson, pathBundle);
        } else {
            listener.onError("");
        }
    }


}
