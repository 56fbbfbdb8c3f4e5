package com.telleren.pyar.util.messages;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.SystemClock;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.telleren.pyar.models.messages.MemberStatusTextModel;
import com.telleren.pyar.models.messages.SignalROnlineStatusModel;
import com.telleren.pyar.models.messages.UpdatedMemberMessageModel;
import com.telleren.pyar.models.messages.chatConversation.MemberMessageHistoryModel;
import com.telleren.pyar.models.messages.chatConversation.ReceiveMessageModel;
import com.telleren.pyar.models.messages.chatConversation.RecentSeenStatusModel;
import com.telleren.pyar.models.messages.clientReceiveEvents.ReceiveMemberBlockNotificationModel;
import com.telleren.pyar.models.messages.clientReceiveEvents.ReceiveMemberSelfBlockNotificationModel;
import com.telleren.pyar.models.messages.clientReceiveEvents.ReceiveNotificationsModel;
import com.telleren.pyar.models.messages.clientSentEvents.SendMemberBlockNotificationModel;
import com.telleren.pyar.models.messages.messagesFragmentModels.MemberRecentMsgContactModel;
import com.telleren.pyar.util.common.DateTimeUtilities;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageUtility {

    /**
     * Get the Domain Name.
     *
     * @param url url link of the domain.
     * @return return only a domain link.
     */
    public static String getDomainName(String url) {
        URI uri;
        String domain = "";
        try {
            uri = new URI(url);
            domain = uri.getHost();
            domain = uri.getScheme() + "://" + domain + (uri.getPort() != -1 ? ":" + uri.getPort() : "");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return domain;
    }

    /**
     * Build the chat setting request object.
     *
     * @param otherMId      other member mId.
     * @param settingsType  chat message setting..
     * @param settingsValue chat message setting  value.
     * @return request JSON Object.
     */
    public static JSONObject getChatObject(String otherMId, int settingsType, boolean settingsValue) {
        // settingsType is sent as an int with no range check. settingsValue is sent under
        // "status".
        JSONObject chatJSONObj = new JSONObject();
        try {
            chatJSONObj.put("mId", otherMId);
            chatJSONObj.put("settingsType", settingsType);
            chatJSONObj.put("status", settingsValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return chatJSONObj;
    }

    /**
     * Request object for the recent messages.
     *
     * @param fmId   fromID
     * @param pgNo   page no
     * @param pgSize page size
     * @return JSON Object
     */
    public static JSONObject getRecentMessageJSONObject(String fmId, int pgNo, int pgSize) {
        JSONObject recentMsgJSONObj = new JSONObject();
        try {
            recentMsgJSONObj.put("mId", fmId);
            recentMsgJSONObj.put("pgNo", pgNo);
            recentMsgJSONObj.put("pgSize", pgSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return recentMsgJSONObj;
    }

    /**
     * Request object for a member search.
     *
     * @param fromId  from Id.
     * @param sFilter first name filter.
     * @return search JSONObject.
     */
    public static JSONObject getSearchObject(String fromId, String sFilter) {
        JSONObject recentMsgJSONObj = new JSONObject();
        try {
            recentMsgJSONObj.put("mId", fromId);
            recentMsgJSONObj.put("fn", sFilter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return recentMsgJSONObj;
    }

    /**
     * Get suitable JSON object to delete the conversations of the selected members.
     * @param fmId own members mId
     * @param otherMembersList list of members for which conversations need to delete.
     * @return request JSON Object
     */
    public static JSONObject deleteSelectedMessages(String fmId, List<MemberRecentMsgContactModel> otherMembersList) {
        // tmIds and convrnIds are built from the same list in the same order, so position i in
        // both arrays belongs to the same member.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("fmId",fmId);
            JSONArray tmIds=new JSONArray(getTMIds(otherMembersList));
            jsonObject.put("tmIds",tmIds);
            JSONArray convrIds=new JSONArray(getConversationIds(otherMembersList));
            jsonObject.put("convrnIds",convrIds);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * get Suitable JsonObject to update the login status of the member.
     * @param mid  current login member mid,
     * @param otp value sent as "mrc".
     * @param sId  value sent as "sId".
     * @param scId value sent as "scId".
     * @param conId connection id.
     * @param status member status.
     * @return request JSONObject
     */
    public static JSONObject updateMemberLogin(String mid, boolean otp, int sId, int scId, String conId, boolean status) {
        JSONObject loginJSONObj = new JSONObject();
        try {
            loginJSONObj.put("mId", mid);
            // The otp flag travels under the key "mrc".
            loginJSONObj.put("mrc", otp);
            loginJSONObj.put("sId", sId);
            loginJSONObj.put("scId", scId);
            loginJSONObj.put("conId", conId);
            loginJSONObj.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return loginJSONObj;
    }

    /**
     * Used while set as unread message and also mark as read..
     * @param fmId members own id
     * @param tmIds list of members need to set unread
     * @param unReadExist messages need to set or reset.
     * @return JSONObject
     */
    public static JSONObject setAsUnReadMessages(String fmId, List<MemberRecentMsgContactModel> tmIds, boolean unReadExist) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fmId", fmId);
            // The list shape matches deleteSelectedMessages. unReadExist selects whether the
            // listed conversations are set to unread or to read.
            JSONArray mTmIds = new JSONArray(getTMIds(tmIds));
            jsonObject.put("tmIds", mTmIds);
            jsonObject.put("unReadExist", unReadExist);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * check whether any of the members has no unread message.
     * @param mesList recent message contacts
     * @return true or else false
     */
    public static boolean checkIsReadMsgAvailable(List<MemberRecentMsgContactModel> mesList) {
        // True as soon as one contact has getUrExist() false. A null or empty list gives false.
        boolean isread = false;
        if (mesList != null && mesList.size() > 0) {
            for (MemberRecentMsgContactModel uModel : mesList) {
                if (!uModel.getUrExist()) {
                    isread = true;
                    break;
                }
            }
        }
        return isread;
    }

    /**
     * Any exception while reading the list, including a null list, returns null instead of a
     * partial list.
     */
    private static ArrayList<String> getConversationIds(List<MemberRecentMsgContactModel> otherMembersList) {
        ArrayList<String> convIds = new ArrayList<>();
        try {
            for (int i = 0; i < otherMembersList.size(); i++) {
                MemberRecentMsgContactModel model = otherMembersList.get(i);
                convIds.add(model.getConvrnId());
            }
            return convIds;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Never returns null: a null or empty input gives an empty list. Output order follows the
     * input.
     */
    public static List<String> getTMIds(List<MemberRecentMsgContactModel> tmIds) {
        List<String> mIds = new ArrayList<>();
        if (tmIds != null && tmIds.size() > 0) {
            for (MemberRecentMsgContactModel model : tmIds) {
                mIds.add(model.getTmId());
            }
        }
        return mIds;
    }

    /**
     * Request object for a chat member search.
     *
     * @param mId own member id.
     * @param fn  to search members by their first name..
     * @return search JSONObject.
     */
    public static JSONObject getChatMemberSearch(String mId, String fn) {
        JSONObject recentMsgJSONObj = new JSONObject();
        try {
            recentMsgJSONObj.put("mId", mId);
            recentMsgJSONObj.put("fn", fn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return recentMsgJSONObj;
    }


    public static void setUnlocked(ImageView imageView) {
        imageView.setColorFilter(null);
        // Alpha runs 0-255. 200 leaves the image about 78% opaque, so it is not fully opaque even
        // after the filter is cleared.
        imageView.setImageAlpha(200);
    }

    public static void setGrayScale(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 renders the image in gray, and alpha 128 is about half opacity. setUnlocked
        // clears this filter.
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        imageView.setColorFilter(filter);
        imageView.setImageAlpha(128);
    }

    public static MemberStatusTextModel getMemberStatusTextModel(String mId, String statusText) {
        MemberStatusTextModel model = new MemberStatusTextModel();
        model.setmId(mId);
        model.setStatusText(statusText);
        return model;
    }

    /**
     * Builds the received message model from the SignalR arguments.
     */
    public static ReceiveMessageModel updateReceiveMessagesModel(JsonElement[] array) {
        ReceiveMessageModel messageBackModel = new ReceiveMessageModel();
        // The arguments are positional and at least eight are required, or
        // ArrayIndexOutOfBoundsException is thrown. Only index 4 is checked for JSON null, which
        // becomes "".
        messageBackModel.setmId(array[0].getAsString());
        messageBackModel.setFn(array[1].getAsString());
        messageBackModel.setMsg(array[2].getAsString());
        messageBackModel.setTmpp(array[3].getAsString());
        if (!array[4].isJsonNull()) {
            messageBackModel.setConvernId(array[4].getAsString());
        } else {
            messageBackModel.setConvernId("");
        }
        messageBackModel.setDatetime(array[5].getAsString());
        messageBackModel.setSender(array[6].getAsBoolean());
        try {
            // The eighth argument is a JSON string that may hold a warning text.
            JSONObject jsonObject = new JSONObject(array[7].getAsString());
            if (jsonObject.has("wrng"))
                messageBackModel.setWrngMsg(jsonObject.getString("wrng"));
            else
                messageBackModel.setWrngMsg("");
        } catch (JSONException e) {
            // A malformed warning argument leaves an empty warning instead of dropping the whole
            // message.
            e.printStackTrace();
            messageBackModel.setWrngMsg("");
        }
        return messageBackModel;
    }

    /**
     * Builds the recent seen status of a member.
     *
     * @param mId       Other Member Id.
     * @param dateAdded Date and time of the seen status.
     * @return return RecentSeenStatusModel
     */
    public static RecentSeenStatusModel updateRecentSeenStatus(String mId, String dateAdded) {
        RecentSeenStatusModel model = new RecentSeenStatusModel();
        model.setmId(mId);
        model.setDateAdded(dateAdded);
        return model;
    }

    public static SignalROnlineStatusModel updateOnlineStatusModel(String mid, Boolean status, Integer type) {
        SignalROnlineStatusModel model = new SignalROnlineStatusModel();
        model.setmId(mid);
        model.setStatus(status);
        model.setStatusType(type);
        return model;
    }

    /**
     * Builds a notification model from the SignalR arguments, stamped with the current time.
     *
     * @param arguments SignalR arguments.
     * @return model
     */
    public static ReceiveNotificationsModel setNotifications(JsonElement[] arguments) {
        ReceiveNotificationsModel notificationsModel = new ReceiveNotificationsModel();
        // Five positional arguments are required. The date is the device clock at the time of
        // receipt.
        notificationsModel.setTmId(arguments[0].getAsString());
        notificationsModel.setFn(arguments[1].getAsString());
        notificationsModel.setProfilepic(arguments[2].getAsString());
        notificationsModel.setGender(arguments[3].getAsBoolean());
        notificationsModel.setType(arguments[4].getAsInt());
        notificationsModel.setDateTime(DateTimeUtilities.getAPIDateFormat(System.currentTimeMillis()));
        return notificationsModel;
    }

    public static ReceiveMemberBlockNotificationModel setBlockNotification(String fmid, String fn, boolean gender, boolean st) {
        ReceiveMemberBlockNotificationModel model = new ReceiveMemberBlockNotificationModel();
        model.setFmId(fmid);
        model.setFmFirstName(fn);
        model.setFmGender(gender);
        model.setStatus(st);
        return model;
    }

    public static ReceiveMemberSelfBlockNotificationModel setSelfBlockNotification(String mid, boolean blockStatus) {
        ReceiveMemberSelfBlockNotificationModel model = new ReceiveMemberSelfBlockNotificationModel();
        model.setmId(mid);
        model.setBlockStatus(blockStatus);
        return model;
    }

    public static SendMemberBlockNotificationModel getMemberBlockNotification(String fmid, String fnm, String tmId, boolean gen, boolean st) {
        SendMemberBlockNotificationModel model = new SendMemberBlockNotificationModel();
        model.fmId = fmid;
        model.fmfn = fnm;
        model.tmId = tmId;
        model.fmGender = gen;
        model.status = st;
        return model;
    }


    /**
     * Sort the list by based on the date.
     *
     * @param messagesList list need to sorted out.
     * @return List of sorted models.
     */
    public static List<MemberRecentMsgContactModel> getSortMessagesByDate(List<MemberRecentMsgContactModel> messagesList) {
        // SortList Messages By Date in Descending order.
        Collections.sort(messagesList, new Comparator<MemberRecentMsgContactModel>() {
            // Each getMsgDT() must be non-null or the sort throws. The ordering is that type's
            // natural order.
            public int compare(MemberRecentMsgContactModel o1, MemberRecentMsgContactModel o2) {
                return o1.getMsgDT().compareTo(o2.getMsgDT());
            }
        });
        // Reverse This list to get in descending order.
        Collections.reverse(messagesList);
        // The list passed in is sorted in place and returned itself. Reversing after a stable sort
        // also reverses the relative order of entries with equal dates.
        return messagesList;
    }

    /**
     * Builds an UpdatedMemberMessageModel from a message history model.
     *
     * @param messageModel MemberMessageHistoryModel model need to restructure.
     * @param mUrExist     members read status.
     * @return UpdatedMemberMessageModel contains low level data  to update recycler view.
     */
    public static UpdatedMemberMessageModel getUpdatedMessageModel(MemberMessageHistoryModel messageModel, boolean mUrExist) {
        UpdatedMemberMessageModel uModel = new UpdatedMemberMessageModel();
        uModel.setTmId(messageModel.getTmId());
        uModel.setMsg(messageModel.getMsg());
        uModel.setmUrExist(mUrExist);
        uModel.setDtCreated(messageModel.getDtCreated());
        return uModel;
    }

    public static LinkedHashMap<String, ArrayList> getSortLinkedListByDate(LinkedHashMap<String, ArrayList> linkedHashMap) {
        LinkedHashMap<String, ArrayList> initialSortedList = new LinkedHashMap<String, ArrayList>();
        // Keys are sorted as plain strings, descending, so "10" comes before "09" but "9" comes
        // before "10". The input map is not modified, and the new map holds the same value
        // references.
        List<String> keyList = new ArrayList<String>(linkedHashMap.keySet());
        Collections.sort(keyList, Collections.reverseOrder());
        for (String key : keyList) {
            initialSortedList.put(key, linkedHashMap.get(key));
        }
        return initialSortedList;

    }

    /**
     * The callers send a request again at once when this answers true. At most
     * CHAT_HOST_RETRIES such answers are given in each CHAT_HOST_RETRY_WINDOW_MS, so a chat host
     * that keeps failing is not asked again without end: past that the error counts as any other.
     */
    private static final int CHAT_HOST_RETRIES = 5;
    private static final long CHAT_HOST_RETRY_WINDOW_MS = 10000;
    private static long sChatHostRetryWindowStart;
    private static int sChatHostRetryCount;

    public static boolean isChatHostServerError(String message) {
        // Both "hostname" and "not verified" must appear, matched case-insensitively. A null
        // message gives false.
        if (!(message != null && message.toLowerCase().contains("hostname") && message.toLowerCase().contains("not verified")))
            return false;
        if (SystemClock.elapsedRealtime() - sChatHostRetryWindowStart > CHAT_HOST_RETRY_WINDOW_MS) {
            sChatHostRetryWindowStart = SystemClock.elapsedRealtime();
            sChatHostRetryCount = 0;
        }
        return ++sChatHostRetryCount <= CHAT_HOST_RETRIES;
    }


    /**
     * The title is sent under the key "val".
     */
    public static JSONObject prepareFeedBack(String title) {
        JSONObject ratingModel = new JSONObject();
        try {
            ratingModel.put("val", title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ratingModel;
    }

    /**
     * Make sure we need to display the flying rating dialog or not.
     *
     * @param manager session store values.
     */
    public static void checkViewRatingPopUP(SessionManager manager) {
        if (!Utilities.isStringNullOrEmpty(manager.getRatingPopupStartDate())) {
            // When the stored version name equals "2.3.15", the flag is left unchanged whatever
            // the date. Objects.equals also accepts a null version name.
            if (!Objects.equals(manager.getAppVersionName(), "2.3.15")) {
                long daysDifference = DateTimeUtilities.getDifferenceByFormat(manager.getRatingPopupStartDate(),
                        DateTimeUtilities.getAPIDateFormat(System.currentTimeMillis()));
                // Only a difference above 90 sets the flag, so exactly 90 does not. This method
                // never resets the flag to false.
                if (daysDifference > 90) {
                    manager.setIsRatingPopupViewed(true);
                }
            }
        } else {
            // Without a start date the popup is marked as viewed.
            manager.setIsRatingPopupViewed(true);
        }
    }


}
