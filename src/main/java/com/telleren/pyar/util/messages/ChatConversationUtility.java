/*
 * Builds the JSON request bodies and model objects used by the chat conversation screen:
 * member-pair keys, paged history requests, outgoing SignalR messages, notification models, and
 * history models for received and locally created messages. It also tells whether the message list
 * can still scroll down. It opens the full-screen image slider for an image message once the
 * server confirms its picture UID. getMemberPhotos builds its request with checkPicUUId, shows a
 * progress dialog, and cancels that dialog first in each of its two callbacks.
 */
package com.telleren.pyar.util.messages;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;

import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.profile.self.MemberPhotoServices;
import com.telleren.pyar.models.common.GetAllPicsByUUIDModel;
import com.telleren.pyar.models.common.MemberPhotoModel;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.messages.SendMemberNotificationModel;
import com.telleren.pyar.models.messages.chatConversation.MemberMessageHistoryModel;
import com.telleren.pyar.models.messages.clientSentEvents.SendSignalRMessage;
import com.telleren.pyar.ui.messages.adapters.ChatConversationAdapter;
import com.telleren.pyar.ui.profile.self.viewprofile.activities.ImageFullScreenActivity;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.profile.ImageFullScreenUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatConversationUtility {

    /**
     * Any JSONException from put is only printed, so the caller still gets the object with
     * whatever keys were set before it.
     */
    public static JSONObject getJsonMembersKeyData(String fmId, String tmId) {
        JSONObject fmTmIds_JsonObj = new JSONObject();
        try {
            fmTmIds_JsonObj.put("fmId", fmId);
            fmTmIds_JsonObj.put("tmId", tmId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fmTmIds_JsonObj;
    }

    /**
     * Page number and page size go out as JSON numbers. The conversation id goes out as given.
     */
    public static JSONObject getChatHistory(String fmId, String tmId, String convrnId, int pgNo, int pgSize) {
        JSONObject chatHistoryJsonObject = new JSONObject();
        try {
            chatHistoryJsonObject.put("fmId", fmId);
            chatHistoryJsonObject.put("tmId", tmId);
            chatHistoryJsonObject.put("convrnId", convrnId);
            chatHistoryJsonObject.put("pgNo", pgNo);
            chatHistoryJsonObject.put("pgSize", pgSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return chatHistoryJsonObject;
    }

    /**
     * Answers true while the last visible row is before the last adapter item. With 20 items and
     * row 17 visible, 17 < 19 gives true; with row 19 visible it gives false. An empty list
     * reports position -1 against 0 - 1 = -1, so it gives false. A null manager or adapter also
     * gives false.
     */
    public static boolean isRecyclerScrollable(LinearLayoutManager linearLayoutManager,
                                               ChatConversationAdapter adapter) {
        if (linearLayoutManager != null && adapter != null) {
            int totalItemCount;
            int lastVisibleItemPosition;
            totalItemCount = adapter.getItemCount();
            lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            return lastVisibleItemPosition < totalItemCount - 1;
        } else {
            return false;
        }

    }

    public static SendSignalRMessage prepareSendMessage(String fmId, String tmId, String tmfn, String tmpp, String convrnId,
                                                        String message) {
        // Sets the public fields of the outgoing message one by one; no value is checked or
        // trimmed.
        SendSignalRMessage sendSignalRMessage = new SendSignalRMessage();
        sendSignalRMessage.fmId = fmId;
        sendSignalRMessage.tmId = tmId;
        sendSignalRMessage.tmfn = tmfn;
        sendSignalRMessage.tmpp = tmpp;
        sendSignalRMessage.msg = message;
        sendSignalRMessage.convrnId = convrnId;
        return sendSignalRMessage;
    }

    public static SendMemberNotificationModel sendMemberNotifications(String mId, String fn, String ppic,
                                                                      boolean gender, int sType, String dateTime) {
        // The given member id is stored as tmId and sType as type; dateTime is kept as the
        // caller's string.
        SendMemberNotificationModel sendMemberNotifications = new SendMemberNotificationModel();
        sendMemberNotifications.tmId = mId;
        sendMemberNotifications.fn = fn;
        sendMemberNotifications.ppic = ppic;
        sendMemberNotifications.gender = gender;
        sendMemberNotifications.type = sType;
        sendMemberNotifications.date = dateTime;
        return sendMemberNotifications;
    }

    /**
     * Builds the message history model for a received message.
     */
    public static Model createReceiveMsgModel(String mid, String savedMid, String convernId, String msg, String dateTime) {
        // The first id becomes fmId (the sender) and savedMid becomes tmId. Unlike
        // createMessageModel, msgType, msgObj and the warning text are left unset.
        MemberMessageHistoryModel model = new MemberMessageHistoryModel();
        model.setFmId(mid);
        model.setTmId(savedMid);
        model.setMsg(msg);
        model.setConvrnId(convernId);
        model.setDtCreated(dateTime);
        return model;
    }

    /**
     * @param fmId     - Own Profile Mid.
     * @param tmId     - User or other Party Mid
     * @param convrnId - ConversationId for Same two friends.
     * @param msg      - Message..
     * @param dateTime - creation date and time.
     * @param wrng     - warning text of the message.
     * @return the message model.
     */
    public static Model createMessageModel(String fmId, String tmId, String convrnId, String msg, String dateTime, String wrng) {
        MemberMessageHistoryModel model = new MemberMessageHistoryModel();
        model.setFmId(fmId);
        model.setTmId(tmId);
        model.setMsg(msg);
        // Message type is fixed at 1 and msgObj is cleared, so the model carries only the text.
        model.setMsgType((byte) 1);
        model.setMsgObj(null);
        model.setConvrnId(convrnId);
        model.setDtCreated(dateTime);
        model.setWrng(wrng);
        return model;
    }

    /**
     * Display one or more image of the message in full screen.
     *
     * @param model the message model.
     */
    public static void getMemberPhotos(final Context mContext, final SessionManager mSessionManager,
                                       MemberMessageHistoryModel model, boolean senderRecevier,
                                       String tmid, String tmfn) {
        // Messages of the other member use the own member's photos, own messages the other member's.
        String imageSliderType = "1";
        String tmId, fnm;
        // For an own message the slider type becomes "3" and the gender comes from the session,
        // replacing the senderRecevier argument. Otherwise type "1" and the argument's gender are
        // kept.
        if (model.isSelfMessage(mSessionManager.getMemberId())) {
            imageSliderType = "3";
            tmId = tmid;
            senderRecevier = mSessionManager.getMemberGender();
            fnm = tmfn;
        } else {
            tmId = mSessionManager.getMemberId();
            fnm = mSessionManager.getMemberFirstName();
        }

        // The dialog is not cancelable, and it stays up until one of the listener callbacks
        // cancels it.
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.loading),
                false);
        // These final copies exist because the anonymous listener below can only capture
        // effectively final locals, and tmId, fnm, imageSliderType and senderRecevier are
        // reassigned above.
        final String memberId = tmId;
        final String firstName = fnm;
        final String imageType = imageSliderType;
        final boolean gender = senderRecevier;
        // Requires model.getMsgObj() to be non-null; its picture UID is checked against the member
        // chosen above.
        JSONObject jsonObject = checkPicUUId(tmId, model.getMsgObj().getPicUID());
        MemberPhotoServices memberPhotoServices = new MemberPhotoServices(mContext);
        memberPhotoServices.checkPicUUID(new OnModelResponseListener() {
            @Override
            public void onSuccess(Model object) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                if (object != null) {
                    GetAllPicsByUUIDModel photosModel = (GetAllPicsByUUIDModel) object;
                    if (photosModel.getStatus()) {
                        // The photos are merged through ImageFullScreenUtility with null as the
                        // third argument. If the result is empty, nothing is shown and no alert
                        // appears, though the dialog is already gone.
                        List<MemberPhotoModel> allImagesList = ImageFullScreenUtility.getProfileAndGalleryPhotos(photosModel.getLstMemberPhotoModel(), mSessionManager, null);
                        if (allImagesList.size() > 0) {
                            // -1 means no longer member images available.
                            if (photosModel.getSelectedIndex() != -1) {
                                Intent fullScreen = new Intent(mContext, ImageFullScreenActivity.class);
                                fullScreen.putExtra("ImageSlider", imageType);
                                fullScreen.putExtra("MemberId", memberId);
                                fullScreen.putExtra("FirstName", firstName);
                                fullScreen.putExtra("GenderType", gender);
                                // The slider position is one-based: a server index of 0 is sent as
                                // 1.
                                fullScreen.putExtra("SelectedPicId", (photosModel.getSelectedIndex() + 1));
                                // The cast requires the merged list to be an ArrayList whose items
                                // are Parcelable.
                                fullScreen.putParcelableArrayListExtra("IMAGES_DATA",
                                        (ArrayList<? extends Parcelable>) allImagesList);
                                mContext.startActivity(fullScreen);
                            } else {
                                DialogUtilities.showAlert(mContext, mContext.getResources().
                                        getString(R.string.oop_heading), mContext.getResources().getString(R.string.image_no_longer_exist));
                            }

                        }
                    } else {
                        // A false status shows the server's own response message instead of a
                        // fixed text.
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading), photosModel.getResMsg());
                    }
                } else {
                    // A null response is treated the same as a picture that no longer exists.
                    DialogUtilities.showAlert(mContext, mContext.getResources().
                            getString(R.string.oop_heading), mContext.getResources().getString(R.string.image_no_longer_exist));
                }
            }

            @Override
            public void onError(String error) {
                // Cancelled first so that the error alert is not shown under the loading dialog.
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, error);
            }
        }, jsonObject);
    }

    /**
     * Request body for MemberPhotoServices.checkPicUUID: the member whose photos are fetched and
     * the picture UID that must still exist among them.
     */
    public static JSONObject checkPicUUId(String memberId, String picUId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberId);
            jsonObject.put("picUID", picUId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
