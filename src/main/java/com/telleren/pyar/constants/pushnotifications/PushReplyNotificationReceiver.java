/*
 * Reads the serialized payload from the broadcast, then runs one action picked by the intent's
 * extras: a reply, or a mark-as-read with code 502. Both server calls share one listener. On
 * success it forgets the sender in the shared notification map and cancels that sender's message
 * notification. On failure it does nothing, so the notification stays on screen.
 */
package com.telleren.pyar.constants.pushnotifications;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.RemoteInput;

import com.telleren.pyar.apiservices.messages.chatConversation.ChatConversationServices;
import com.telleren.pyar.models.common.PushNotificationPayload;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.util.common.PushNotificationUtilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.RequestCodeTypes;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;
import com.telleren.pyar.util.messages.ChatConversationUtility;

/**
 * Handles the Reply (501) and Mark As Read (502) actions of a member message notification. A
 * reply typed in the notification is sent at once; without an inline reply the popup takes it.
 */
public class PushReplyNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        final PushNotificationPayload payload = (PushNotificationPayload) intent.getSerializableExtra("PassingReplyMsgData");
        // A broadcast without the payload extra is ignored, since every branch below needs the
        // sender id from it.
        if (payload == null) {
            return;
        }
        SessionManager sessionManager = new SessionManager(context);
        ChatConversationServices services = new ChatConversationServices(context);
        OnStringResponseListener clearOnSuccess = new OnStringResponseListener() {
            @Override
            public void onSuccess(String response) {
                // cancel matches by tag and id, here the sender id and MSG_NOTIFICATION_ID, so
                // only this sender's message notification is removed.
                Singleton.hashMapMessageNotifications.remove(payload.getAcme_id());
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(payload.getAcme_id(), ConstantVariables.MSG_NOTIFICATION_ID);
            }

            // On failure neither the map entry nor the notification is touched.
            @Override
            public void onError(String error) {
            }
        };
        // The reply check runs first, so an intent carrying both extras is handled only as a
        // reply.
        if (intent.getIntExtra("ReplyReceiver", 0) == RequestCodeTypes.REQUEST_CODE_REPLY) {
            Bundle results = RemoteInput.getResultsFromIntent(intent);
            // results is null when the intent holds no inline input. A null or whitespace-only
            // reply both fall through to the popup.
            CharSequence reply = results != null ? results.getCharSequence("NotificationReply") : null;
            if (reply == null || reply.toString().trim().isEmpty()) {
                // A receiver's context is not an Activity, so starting one from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(new Intent(context, PushReplyMSGActivity.class)
                        .putExtra("PassingReplyMsgData", payload).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                // The reply is sent trimmed, so "  hi " goes out as "hi".
                services.sendPushNotificationMsg(clearOnSuccess,
                        PushNotificationUtilities.prepareNotification(sessionManager, payload.getAcme_id(), reply.toString().trim()));
            }
        } else if (intent.getIntExtra("ReadMessage", 0) == 502) {
            // The read status is keyed by the member's own id together with the sender's id.
            services.updateMsgReadStatus(clearOnSuccess,
                    ChatConversationUtility.getJsonMembersKeyData(sessionManager.getMemberId(), payload.getAcme_id()));
        }
    }
}
