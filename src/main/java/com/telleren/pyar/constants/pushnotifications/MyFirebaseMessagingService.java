/*
 * Turns each data push into a notification, but only for a logged-in member. The data map becomes
 * a payload, which is handed with a splash-screen intent to PushNotificationContextWrapper to be
 * built and posted. Pushes that arrive while logged out, or that carry no data, are dropped
 * without any trace.
 */
package com.telleren.pyar.constants.pushnotifications;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telleren.pyar.models.common.PushNotificationPayload;
import com.telleren.pyar.ui.SplashActivity;
import com.telleren.pyar.util.common.PushNotificationUtilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

/**
 * Receives the server's pushes and shows them; a tap opens the app through the splash screen with
 * the sender and the notification type, which MainActivity routes.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        SessionManager sessionManager = new SessionManager(getApplicationContext());
        // The login check comes before any parsing, so a logged-out device never reads the data.
        // An empty data map leaves nothing to build the payload from, so that message is ignored
        // too.
        if (!sessionManager.isLoggedIn() || remoteMessage.getData().isEmpty()) {
            return;
        }
        PushNotificationPayload payload = PushNotificationUtilities.getPushNotificationPayloadModel(remoteMessage.getData(), sessionManager);
        // The intent is not started here; it goes to the wrapper as the notification's target, and
        // these extras are what the splash screen receives on a tap.
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class)
                .putExtra("came_for", "PushNotifications")
                .putExtra("mem_id", payload.getAcme_id())
                .putExtra("NotificationType", payload.getAcme_type());
        // Added only when the payload has one, so whatever reads the intent must allow this extra
        // to be absent.
        if (payload.getAcme_custobj() != null) {
            intent.putExtra(ConstantVariables.PUSH_NOTIFY_CUSTOM_OBJECT, payload.getAcme_custobj());
        }
        new PushNotificationContextWrapper(getApplicationContext()).bindPushNotificationBuilder(payload, intent);
    }
}
