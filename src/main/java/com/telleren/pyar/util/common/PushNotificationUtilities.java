/*
 * Keeps the backend's record of this device's push-notification registration current, and builds
 * notification payloads. checkPushNotificationData compares the cached FCM token, the device UUID
 * and an updated flag against current values, and resends device info only when something differs.
 * The request is built as JSON and sent through PushNotificationServices. The response is handed
 * back through OnPushNotificationResponseListener, and the handler then writes the new values into
 * SessionManager so later checks pass. Other helpers turn an incoming FCM data map into a
 * PushNotificationPayload and build the JSON for a message notification.
 */
package com.telleren.pyar.util.common;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.telleren.pyar.apiservices.common.PushNotificationServices;
import com.telleren.pyar.models.common.PushNotificationPayload;
import com.telleren.pyar.models.common.interfaces.OnPushNotificationResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationUtilities {

    /**
     * Builds the device-info request body keyed by the PushNotificationAPIKeys constant names.
     * Passing a null String value to org.json's put removes that key, so such fields are left out
     * of the body.
     */
    private static JSONObject getAddUpdateDeviceInfoJsonObject(String uuid, String OSVersion,
                                                               String appVersion,
                                                               String deviceModel, String IMEINo,
                                                               boolean notifyPermision, String
                                                                       memberId, String handleId,
                                                               String[] tag) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ConstantVariables.PushNotificationAPIKeys.UUID.name(), uuid);
            jsonObject.put(ConstantVariables.PushNotificationAPIKeys.OSVersion.name(), OSVersion);
            jsonObject.put(ConstantVariables.PushNotificationAPIKeys.appVersion.name(),
                    appVersion);
            jsonObject.put(ConstantVariables.PushNotificationAPIKeys.deviceModel.name(),
                    deviceModel);
            jsonObject.put(ConstantVariables.PushNotificationAPIKeys.IMEINo.name(), IMEINo);
            jsonObject.put(ConstantVariables.PushNotificationAPIKeys.notifyPermision.name(),
                    notifyPermision);
            jsonObject.put(ConstantVariables.PushNotificationAPIKeys.memberId.name(), memberId);
            jsonObject.put(ConstantVariables.PushNotificationAPIKeys.handleId.name(), handleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Each field is read from the data map by its PushNotificationPayLoadKeys constant name. For
     * the custom keys, every underscore in the constant name becomes a hyphen in the lookup key. A
     * key missing from the map leaves that field null. Gender and time zone come from the local
     * session, not from the push data.
     */
    public static PushNotificationPayload getPushNotificationPayloadModel(Map<String, String> data, SessionManager sessionManager) {
        PushNotificationPayload pushNotificationPayload = new PushNotificationPayload();
        pushNotificationPayload.setAcme_custobj(data.get(ConstantVariables
                .PushNotificationPayLoadKeys.acme_custobj.name().replace("_", "-")));
        pushNotificationPayload.setBody(data.get(ConstantVariables.PushNotificationPayLoadKeys
                .body.name()));
        pushNotificationPayload.setAcme_id(data.get(ConstantVariables.PushNotificationPayLoadKeys
                .acme_id.name().replace("_", "-")));
        pushNotificationPayload.setAcme_type(data.get
                (ConstantVariables.PushNotificationPayLoadKeys.acme_type.name().replace("_", "-")));
        pushNotificationPayload.setPp(data.get(ConstantVariables.PushNotificationPayLoadKeys
                .acme_pp.name().replace("_", "-")));
        pushNotificationPayload.setSound(data.get(ConstantVariables.PushNotificationPayLoadKeys
                .sound.name()));
        pushNotificationPayload.setTag(data.get(ConstantVariables.PushNotificationPayLoadKeys
                .tag.name()));
        pushNotificationPayload.setTittle(data.get(ConstantVariables.PushNotificationPayLoadKeys
                .title.name()));
        pushNotificationPayload.setGender(sessionManager.getMemberGender());
        pushNotificationPayload.setTimeZone(Utilities.getSessionTimeZone(sessionManager));
        return pushNotificationPayload;
    }

    /**
     * A null action, context or body returns silently and never calls the listener. The listener
     * itself may be null, and the per-action senders check for that.
     */
    private static void initiateSendPushNotification(ConstantVariables.PushNotificationActionTypes
                                                             pushNotificationActionTypes,
                                                     final Context activity, JSONObject
                                                             jsonObject,
                                                     final OnPushNotificationResponseListener
                                                             onPushNotificationResponseListener) {
        if (pushNotificationActionTypes == null || activity == null || jsonObject == null) {
            return;
        }
        switch (pushNotificationActionTypes) {
            case ADD_UPDATE_DEVICE_INFO:
                addUpdateDeviceInfo(activity, jsonObject, onPushNotificationResponseListener);
                break;
            case REMOVE_DEVICE_INFO:
                removeDeviceInfo(activity, jsonObject, onPushNotificationResponseListener);
                break;
            default:
                break;
        }
    }

    private static void addUpdateDeviceInfo(final Context activity, JSONObject jsonObject,
                                            final OnPushNotificationResponseListener
                                                    onPushNotificationResponseListener) {

        new PushNotificationServices(activity).addUpdateDeviceInfo(new
                                                                           OnStringResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (onPushNotificationResponseListener != null) {
                    onPushNotificationResponseListener.onPushNotificationResponseReceived
                            (ConstantVariables.PushNotificationResponseTypes.ADD_UPDATE_DEVICE_INFO,
                                    response);
                }
            }

            @Override
            public void onError(String error) {
                if (onPushNotificationResponseListener != null) {
                    onPushNotificationResponseListener.onPushNotificationResponseReceived
                            (ConstantVariables.PushNotificationResponseTypes.ADD_UPDATE_DEVICE_INFO,
                                    "false");
                }
            }
        }, jsonObject);
    }

    private static void removeDeviceInfo(final Context activity, JSONObject jsonObject,
                                         final OnPushNotificationResponseListener
                                                 onPushNotificationResponseListener) {

        // Mirrors addUpdateDeviceInfo: a service error is passed to the listener as "false",
        // tagged REMOVE_DEVICE_INFO.
        new PushNotificationServices(activity).removeDeviceInfo(new OnStringResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (onPushNotificationResponseListener != null) {
                    onPushNotificationResponseListener.onPushNotificationResponseReceived
                            (ConstantVariables.PushNotificationResponseTypes.REMOVE_DEVICE_INFO
                                    , response);
                }
            }

            @Override
            public void onError(String error) {
                if (onPushNotificationResponseListener != null) {
                    onPushNotificationResponseListener.onPushNotificationResponseReceived
                            (ConstantVariables.PushNotificationResponseTypes.REMOVE_DEVICE_INFO
                                    , "false");
                }
            }
        }, jsonObject);
    }

    /**
     * Registration is resent when any of three checks fails: the cached FCM token differs from the
     * current one (Objects.equals also covers null tokens), the cached UUID differs from the
     * device id ignoring case, or the last update was not marked successful. getDeviceUUID must
     * not return null, or this comparison throws.
     */
    public static void checkPushNotificationData(final Context context,
                                                 final SessionManager sessionManager) {
        if (!Objects.equals(sessionManager.getFCMRefreshToken(),
                FirebaseInstanceId.getInstance().getToken())
                || !sessionManager.getDeviceUUID().equalsIgnoreCase(Utilities.getDeviceId(context))
                || !sessionManager.getPushNotificationDataUpdated()) {
            // The IMEI is always sent as an empty string, and a missing member id is sent as an
            // empty string instead of null.
            updateDevicePushNotificationData(context, sessionManager, Utilities.getDeviceId(context)
                    , Utilities.getDeviceOSVersion(), Utilities.getDeviceName(), "",
                    Utilities.getDeviceNotificationStatus(context), Utilities.isStringNullOrEmpty
                            (sessionManager.getMemberId()) ? "" : sessionManager.getMemberId(),
                    FirebaseInstanceId.getInstance().getToken());
        }
    }

    /**
     * The parameters the response handler reads are final because the anonymous listener captures
     * them. The values are cached only when the server confirms.
     */
    private static void updateDevicePushNotificationData(final Context context, final SessionManager
                                                         sessionManager, final String DeviceUUID,
                                                         String osVersion,
                                                         String deviceModel, String imeiNo, final
                                                         boolean notifyPermission, String
                                                                 memberId,
                                                         final String handleId) {
        initiateSendPushNotification(ConstantVariables.PushNotificationActionTypes
                .ADD_UPDATE_DEVICE_INFO,
                context, getAddUpdateDeviceInfoJsonObject(DeviceUUID, osVersion, "2.3.15", deviceModel,
                        imeiNo, notifyPermission, memberId, handleId, new String[0]), new
                        OnPushNotificationResponseListener() {
                    @Override
                    public void onPushNotificationResponseReceived(ConstantVariables
                                                                           .PushNotificationResponseTypes
                                                                           pushNotificationResponseTypes,
                                                                   String response) {
                        // Only a response equal to "1", ignoring case, counts as success. Any
                        // other reply, including the "false" sent for service errors, clears the
                        // updated flag, so the next checkPushNotificationData call retries.
                        if (!Utilities.isStringNullOrEmpty(response) &&
                                response.equalsIgnoreCase("1")) {
                            sessionManager.setDeviceUUID(DeviceUUID);
                            sessionManager.setFCMRefreshToken(handleId);
                            // The stored notification status ends as the fresh reading taken two
                            // lines below, which overwrites this value.
                            sessionManager.setDeviceNotificationStatus(notifyPermission);
                            sessionManager.setPushNotificationDataUpdated(true);
                            sessionManager.setDeviceNotificationStatus(Utilities
                                    .getDeviceNotificationStatus(context));
                            sessionManager.setAppVersionName("2.3.15");
                        } else {
                            sessionManager.setPushNotificationDataUpdated(false);
                        }
                    }
                });
    }

    /**
     * Builds a message-notification body: the sender's member id and first name from the session,
     * the given TMID and message, and a profile-picture path. The picture is the member's own when
     * one exists and is non-empty; otherwise a fixed default path chosen by the gender flag is
     * used.
     */
    public static JSONObject prepareNotification(SessionManager sessionManager, String TMID, String
            message) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fmId", sessionManager.getMemberId());
            jsonObject.put("tmId", TMID);
            jsonObject.put("tmfn", sessionManager.getMemberFirstName());
            if (sessionManager.getMemberProfilePicExist() && !Utilities.isStringNullOrEmpty
                    (sessionManager.getMemberProfilePic())) {
                jsonObject.put("tmpp", sessionManager.getMemberProfilePic());
            } else {
                jsonObject.put("tmpp", sessionManager.getMemberGender() ? "/pcmbr/89302952/p/1034a0eb.jpg" :
                        "/pcmbr/4abca166/p/16d3c9a1.jpg");
            }
            jsonObject.put("msg", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
