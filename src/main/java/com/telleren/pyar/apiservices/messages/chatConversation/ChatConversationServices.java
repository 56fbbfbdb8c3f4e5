/*
 * Groups the requests made from a single chat conversation: loading the conversation head, member
 * info and message history, and posting read-status, conversation-head and push-message updates.
 * Every method first checks ServerUtilities.CHAT_SERVER_BASE_URL; if it is null or empty, it
 * reports onError with an empty string and sends nothing. Otherwise it builds the URL with
 * Utilities.getPathParamsBundle and passes it to the one HttpClient created in the constructor.
 * Responses return only through the supplied listener, whose type decides whether a model class is
 * given for parsing.
 */
package com.telleren.pyar.apiservices.messages.chatConversation;

import android.content.Context;
import android.os.Bundle;

import com.telleren.pyar.models.common.interfaces.OnListModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.messages.chatConversation.MemberMessageHistoryModel;
import com.telleren.pyar.models.messages.messagesFragmentModels.MemberRecentMsgContactModel;
import com.telleren.pyar.net.HttpClient;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import org.json.JSONObject;

public class ChatConversationServices {
    private HttpClient httpClient;

    /**
     * The client is created once per instance and shared by all six request methods.
     */
    public ChatConversationServices(Context context) {
        httpClient = new HttpClient(context);
    }

    /**
     * Delivers a single model, but parses it with MemberRecentMsgContactModel, the class
     * MessageServices uses for its recent-chat lists.
     */
    public void getMemberConversationHead(OnModelResponseListener listener, JSONObject memberIdsJson) {
        if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_SERVER_BASE_URL)) {
            Bundle pathBundle = Utilities.getPathParamsBundle(ServerUtilities.CHAT_SERVER_BASE_URL + "/api/msg/gmch", null);
            httpClient.initiatePostRequest(listener, memberIdsJson, pathBundle, MemberRecentMsgContactModel.class);
        } else {
            listener.onError("");
        }
    }

    /**
     * memberId goes into the path as-is, so "42" gives "/api/msg/gmiById/42", and the response
     * reaches the string listener without a model class.
     */
    public void getMemberInfoById(OnStringResponseListener listener, String memberId) {
        if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_SERVER_BASE_URL)) {
            Bundle pathBundle = Utilities.getPathParamsBundle(ServerUtilities.CHAT_SERVER_BASE_URL + "/api/msg/gmiById/" + memberId, null);
            httpClient.initiateGetRequest(listener, pathBundle);
        } else {
            listener.onError("");
        }
    }

    /**
     * The caller builds the JSON body that defines which history is requested, and the list is
     * parsed with MemberMessageHistoryModel.
     */
    public void getMemberChatHistory(OnListModelResponseListener listener, JSONObject chatHistoryRequestJson) {
        if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_SERVER_BASE_URL)) {
            Bundle pathBundle = Utilities.getPathParamsBundle(ServerUtilities.CHAT_SERVER_BASE_URL + "/api/msg/gmm", null);
            httpClient.initiatePostRequest(listener, chatHistoryRequestJson, pathBundle, MemberMessageHistoryModel.class);
        } else {
            listener.onError("");
        }
    }

    /**
     * Posts the JSON body unchanged and reports only through the string listener.
     */
    public void updateMsgReadStatus(OnStringResponseListener listener, JSONObject memberIdsJson) {
        if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_SERVER_BASE_URL)) {
            Bundle pathBundle = Utilities.getPathParamsBundle(ServerUtilities.CHAT_SERVER_BASE_URL + "/api/msg/mchureu", null);
            httpClient.initiatePostRequest(listener, memberIdsJson, pathBundle);
        } else {
            listener.onError("");
        }
    }

    /**
     * Posts the JSON body unchanged to the mchbd endpoint. No model class is given, so the string
     * listener overload is used.
     */
    public void updateMsgConvHdBiDirectional(OnStringResponseListener listener, JSONObject updateMsgConversationJson) {
        if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_SERVER_BASE_URL)) {
            Bundle pathBundle = Utilities.getPathParamsBundle(ServerUtilities.CHAT_SERVER_BASE_URL + "/api/msg/mchbd", null);
            httpClient.initiatePostRequest(listener, updateMsgConversationJson, pathBundle);
        } else {
            listener.onError("");
        }
    }

    /**
     * Sends the push message through the chat server instead of the main BASE_URL, so it fails at
     * once with onError while the chat server URL is unset.
     */
    public void sendPushNotificationMsg(OnStringResponseListener listener, JSONObject sentPushNotificationModelJson) {
        if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_SERVER_BASE_URL)) {
            Bundle pathBundle = Utilities.getPathParamsBundle(ServerUtilities.CHAT_SERVER_BASE_URL + "/api/msg/smm", null);
            httpClient.initiatePostRequest(listener, sentPushNotificationModelJson, pathBundle);
        } else {
            listener.onError("");
        }
    }


}
