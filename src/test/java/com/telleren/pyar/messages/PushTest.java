/*
 * Drives the app's push handling under Robolectric against the in-process server store.
 * signedInEarlier stores a session for the receiving member and waits until the server holds the
 * app's FCM token. Messages sent from OtherDevice clients then show up as queued pushes in
 * store.pushes, and deliver hands each one to a newly built messaging service. The tests read the
 * notification tray through ShadowNotificationManager and fire the notifications' content and
 * action intents. signedInEarlier must run before any delivery, because deliver fails on a push
 * not addressed to the token it returned.
 */
package com.telleren.pyar.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.constants.pushnotifications.MyFirebaseInstanceIDService;
import com.telleren.pyar.constants.pushnotifications.MyFirebaseMessagingService;
import com.telleren.pyar.constants.pushnotifications.PushReplyMSGActivity;
import com.telleren.pyar.models.registrationsignin.signin.UserSessionDetailsModel;
import com.telleren.pyar.ui.MainActivity;
import com.telleren.pyar.ui.messages.activities.ChatConversationActivity;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;

import pyarserver.Member;
import pyarserver.Store;

/** Pushes from the server as FCM hands them to the app, while the member's app is not running. */
public class PushTest extends MessagingTestBase {

    @Test
    public void pushesAreShownAndOpenTheirScreen() throws Exception {
        Member asha = premium(member("Asha", false));
        Member bilal = premium(member("Bilal", true));
        OtherDevice bilalsPhone = device(bilal);
        String token = signedInEarlier(asha);
        bilalsPhone.say(asha, "Hi Asha");
        bilalsPhone.say(asha, "Are you free on Friday?");
        store.push(asha, 1, bilal, "Bilal viewed your profile", "Have a look at Bilal's profile.", null);
        // Each say queued one push, so two messages plus the push queued straight from the store
        // give three.
        assertEquals(3, store.pushes.size());
        store.pushes.forEach(push -> deliver(token, push));

        ShadowNotificationManager tray = shadowOf(app.getSystemService(NotificationManager.class));
        // Three pushes become two notifications: both of Bilal's messages are merged into one,
        // whose EXTRA_TEXT_LINES hold both texts in order, and the profile-view push has its own.
        assertEquals(2, tray.size());
        // Notifications are found by tag and id: the update under tag "1" and id 1000, the
        // messages under the sender's id and id 100.
        Notification update = tray.getNotification("1", 1000);
        assertEquals("Pyar updates", update.getChannelId());
        assertEquals("Bilal viewed your profile", update.extras.getString(Notification.EXTRA_TITLE));
        Notification messages = tray.getNotification(bilal.id, 100);
        assertEquals("Message notifications", messages.getChannelId());
        assertEquals("Bilal", messages.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("[Hi Asha, Are you free on Friday?]", Arrays.toString(messages.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)));

        // Tapping the message notification opens the conversation with its sender; the wait lets
        // the history load before the title is checked.
        messages.contentIntent.send();
        ChatConversationActivity chat = host.waitForTop(ChatConversationActivity.class);
        host.waitFor("the conversation", () -> texts(chat.mRVChatHistory).contains("Are you free on Friday?"));
        assertShows(chat, "Bilal");
    }

    @Test
    public void replyOrMarkReadFromTheNotification() throws Exception {
        Member asha = premium(member("Asha", false));
        Member bilal = premium(member("Bilal", true));
        Member chandra = premium(member("Chandra", true));
        Member deepa = premium(member("Deepa", false));
        OtherDevice bilalsPhone = device(bilal);
        OtherDevice deepasPhone = device(deepa);
        String token = signedInEarlier(asha);
        bilalsPhone.say(asha, "Dinner tonight?");
        device(chandra).say(asha, "Hello from Chandra");
        deepasPhone.say(asha, "Call me?");
        store.pushes.forEach(push -> deliver(token, push));
        // the push started the app's process, whose application starts the chat service
        ((PyarApplication) app).startSignalRConnection();
        // Waiting until the store's hub lists Asha online means the connection the app started is
        // up before any notification action is fired.
        host.waitFor("online", () -> store.hub.online(asha));

        ShadowNotificationManager tray = shadowOf(app.getSystemService(NotificationManager.class));
        Notification.Action reply = tray.getNotification(bilal.id, 100).actions[0];
        assertEquals("Reply", reply.title.toString());
        // The typed reply is put into the intent with RemoteInput.addResultsToIntent under the key
        // "NotificationReply", as the system does for text typed into a notification, and the
        // action's PendingIntent is then sent with that intent filled in.
        Bundle typed = new Bundle();
        typed.putCharSequence("NotificationReply", "Yes, at eight");
        Intent answer = new Intent();
        RemoteInput.addResultsToIntent(reply.getRemoteInputs(), answer, typed);
        reply.actionIntent.send(app, 0, answer);
        // The third argument of receiveMsg on Bilal's device carries the message text; once the
        // reply is sent, Bilal's notification is also removed.
        assertEquals("Yes, at eight", bilalsPhone.await(host, "receiveMsg")[2].getAsString());
        host.waitFor("Bilal's notification gone", () -> tray.getNotification(bilal.id, 100) == null);

        // The second action marks the conversation read: the notification goes, and the server's
        // conversation between Asha and Chandra has no unread messages left.
        Notification.Action markRead = tray.getNotification(chandra.id, 100).actions[1];
        assertEquals("Mark As Read", markRead.title.toString());
        markRead.actionIntent.send();
        host.waitFor("Chandra's notification gone", () -> tray.getNotification(chandra.id, 100) == null);
        assertTrue(store.conversation(asha.id, chandra.id).unread.isEmpty());

        // Firing Deepa's Reply action without any RemoteInput results opens PushReplyMSGActivity,
        // which shows the message, sends from its own text field and then finishes.
        tray.getNotification(deepa.id, 100).actions[0].actionIntent.send();
        PushReplyMSGActivity popup = host.waitForTop(PushReplyMSGActivity.class);
        assertShows(popup, "Call me?");
        ((EditText) popup.findViewById(R.id.edit_text_message)).setText("In five minutes");
        popup.findViewById(R.id.iv_send).performClick();
        assertEquals("In five minutes", deepasPhone.await(host, "receiveMsg")[2].getAsString());
        host.waitFor("popup closed", popup::isFinishing);
    }

    @Test
    public void basicMemberIsOfferedTheTrialFromAMessagePush() throws Exception {
        // Asha is not made premium here: her message notification has no actions, and tapping it
        // lands on MainActivity with the free-trial offer instead of the conversation.
        Member asha = member("Asha", false);
        OtherDevice bilalsPhone = device(premium(member("Bilal", true)));
        String token = signedInEarlier(asha);
        bilalsPhone.say(asha, "Hi Asha");
        deliver(token, store.pushes.get(0));
        Notification message = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertNull(message.actions);

        message.contentIntent.send();
        host.waitForTop(MainActivity.class);
        host.waitFor("offer", () -> ShadowDialog.getLatestDialog() != null);
        assertDialogShows("Unlock a free trial", "Verify your mobile number to unlock a free Premium trial and message any member.");
        assertTrue(host.top() instanceof MainActivity);
    }

    /**
     * The member signed in on this device before (the session is stored, the app is not running)
     * while it had no token yet, and FCM gave the app its token, which the app sends to the server.
     */
    String signedInEarlier(Member m) {
        String session;
        // The session is created while holding the store's monitor, the same lock OtherDevice
        // takes for it.
        synchronized (store) {
            session = store.newSession(m).toString();
        }
        SessionManager sessionManager = new SessionManager(app);
        // The session JSON is turned into the app's session model and stored the way a sign-in
        // would leave it.
        sessionManager.createMemberSession(new Gson().fromJson(session, UserSessionDetailsModel.class));
        host.waitFor("the start's push data", sessionManager::getPushNotificationDataUpdated);
        // The token is blanked only after the session manager reports its push data, so the app
        // holds no token when onTokenRefresh runs; the wait then passes once the server's member
        // record carries the token the refresh sent.
        sessionManager.setFCMRefreshToken("");
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        host.waitFor("token on the server", () -> token.equals(m.pushToken));
        return token;
    }

    /** FCM hands a push, sent to this device's token, to the app's messaging service. */
    void deliver(String token, Store.Push push) {
        // A push sent to any other token fails the test here, before the app sees it.
        assertEquals(token, push.token);
        // A new service is built for each push, and one host step follows so that work the service
        // posted can run before the next delivery.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(push.data));
        host.step();
    }
}
