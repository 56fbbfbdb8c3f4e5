/*
 * Builds and posts system notifications from push payloads. Construction registers two
 * notification channels on Android O and later. bindPushNotificationBuilder then routes each
 * payload by its type. Type "2" payloads are appended to a per-sender list in the shared Singleton
 * map and shown as one conversation notification per sender, with reply and read actions for some
 * members. Any other type becomes a single big-text notification keyed by the payload tag. Both
 * paths load the sender picture as the large icon, lazily fetch the NotificationManager and post
 * with a tag and a fixed id.
 */
package com.telleren.pyar.constants.pushnotifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;
import android.util.Log;

import com.telleren.pyar.R;
import com.telleren.pyar.models.common.PushNotificationPayload;
import com.telleren.pyar.util.common.ImagePickerUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.RequestCodeTypes;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;

import java.util.ArrayList;
import java.util.List;

public class PushNotificationContextWrapper extends ContextWrapper {

    //region Initialization
    private NotificationManager notificationManager;
    private final Context mContext;
    /**
     * Created once per wrapper instance, and showMemberMessageNotification adds its lines to this
     * same object.
     */
    private final NotificationCompat.InboxStyle inboxStyle; // Using inbox style notifications
    //endregion

    //region Constructor
    public PushNotificationContextWrapper(Context base) {
        super(base);
        mContext = base;
        inboxStyle = new NotificationCompat.InboxStyle();

        // Channels exist only from API 26. Their ids must match the channel ids passed to the
        // builders in bindPushNotificationBuilder, or the notification is not shown on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("Message notifications", "Message notifications",
                    NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setLightColor(Color.RED);
            // Creating a channel whose id already exists does not add a duplicate, so building a
            // new wrapper for each push is harmless here.
            getNotificationManager().createNotificationChannel(mChannel);

            mChannel = new NotificationChannel("Pyar updates", "Pyar updates",
                    NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setLightColor(Color.RED);
            getNotificationManager().createNotificationChannel(mChannel);
        }
    }
    //endregion

    public void bindPushNotificationBuilder(PushNotificationPayload pushNotificationPayload, Intent intent) {
        try {
            if (pushNotificationPayload.getAcme_type().equalsIgnoreCase("2")) {
                // A sender id not yet in the map gets a new one-element list in both branches. A
                // known sender's list grows by one, so the list keeps arrival order. For example,
                // three messages from the same id give one list of three.
                if (Singleton.hashMapMessageNotifications.size() > 0) {
                    if (Singleton.hashMapMessageNotifications.containsKey(pushNotificationPayload.getAcme_id())) {
                        Singleton.hashMapMessageNotifications.get(pushNotificationPayload.getAcme_id()).add(pushNotificationPayload);
                    } else {
                        List<PushNotificationPayload> list = new ArrayList<>();
                        list.add(pushNotificationPayload);
                        Singleton.hashMapMessageNotifications.put(pushNotificationPayload.getAcme_id(), list);
                    }
                } else {
                    List<PushNotificationPayload> list = new ArrayList<>();
                    list.add(pushNotificationPayload);
                    Singleton.hashMapMessageNotifications.put(pushNotificationPayload.getAcme_id(), list);
                }
                // The list is read back after the insert, so the whole history for this sender,
                // including the new payload, goes to the notification.
                List<PushNotificationPayload> list = Singleton.hashMapMessageNotifications.get(pushNotificationPayload.getAcme_id());
                // method call to show member message push notification
                showMemberMessageNotification(new NotificationCompat.Builder(mContext, "Message notifications"), list, pushNotificationPayload.getAcme_id(), pushNotificationPayload.getPp(), intent, pushNotificationPayload.getTittle());
            } else {
                // method call to show common push notification
                showCommonPushNotification(new NotificationCompat.Builder(mContext, "Pyar updates"), pushNotificationPayload, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region showMemberMessageNotification Method
    private void showMemberMessageNotification(NotificationCompat.Builder mBuilder, List<PushNotificationPayload> pushNotificationPayload, String acme_id, String profile_pic_url, Intent resultIntent, String title) {
        // The picture is fetched through getBitmapFromURL before anything is built. A null or
        // empty URL leaves the large icon unset.
        Bitmap bitmap = !Utilities.isStringNullOrEmpty(profile_pic_url) ? ImagePickerUtility.getBitmapFromURL(profile_pic_url) : null;
        // The newest message, last in the list, is the collapsed text, and it is also the payload
        // that both actions carry.
        String summary = pushNotificationPayload.get(pushNotificationPayload.size() - 1).getBody();
        Intent readReceiptIntent = new Intent(mContext, PushReplyNotificationReceiver.class).putExtra("ReadMessage", 502)
                .putExtra("PassingReplyMsgData", pushNotificationPayload.get(pushNotificationPayload.size() - 1));
        // Request codes made from the sender id keep one pending intent per action and sender; each
        // post for that sender replaces its extras with the latest payload.
        PendingIntent readReceiptPendingIntent = PendingIntent.getBroadcast(mContext, (acme_id + 502).hashCode(), readReceiptIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The reply intent goes to the same receiver as the read intent. It is told apart by its
        // REQUEST_CODE_REPLY extra and by its own request code.
        Intent replayIntent = new Intent(mContext, PushReplyNotificationReceiver.class);
        replayIntent.putExtra("ReplyReceiver", RequestCodeTypes.REQUEST_CODE_REPLY);
        replayIntent.putExtra("PassingReplyMsgData", pushNotificationPayload.get(pushNotificationPayload.size() - 1));
        PendingIntent pendingReplyIntent = PendingIntent.getBroadcast(mContext, (acme_id + RequestCodeTypes.REQUEST_CODE_REPLY).hashCode(), replayIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // FLAG_CANCEL_CURRENT cancels only the pending intent of the notification this one
        // replaces: the request code is made from the sender id.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, (acme_id + 101).hashCode(), resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        mBuilder.setSmallIcon(R.drawable.ic_heart_red_launcher)
                .setContentTitle(title)
                .setContentText(summary)
                .setContentIntent(resultPendingIntent)
                .setSound(getDefaultSound())
                .setAutoCancel(true)
                .setLargeIcon(bitmap)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        // Reply and Mark As Read are added only when the member subscription id is 2 and the
        // device runs KitKat or later. The typed reply comes back to the receiver under the
        // RemoteInput key NotificationReply.
        if (new SessionManager(mContext).getMemberSubscriptionId() == 2 && Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            RemoteInput remoteInput = new RemoteInput.Builder("NotificationReply")
                    .setLabel("Type a message...")
                    .build();

            NotificationCompat.Action replyAction = new NotificationCompat.Action.Builder(
                    R.drawable.reply_new,
                    "Reply",
                    pendingReplyIntent)
                    .addRemoteInput(remoteInput)
                    .build();
            mBuilder.addAction(replyAction);
            mBuilder.addAction(R.drawable.read_new,
                    "Mark As Read", readReceiptPendingIntent);
        }

        // The style depends on list size. One message gets big text. Up to
        // DISPLAY_NOTICATION_MSGS_SIZE messages are all listed. Past that, only the last
        // DISPLAY_NOTICATION_MSGS_SIZE are listed. For example, if the limit were 5 and there were
        // 8 messages, the loop would start at index 3, show indexes 3 to 7, and add the summary "3
        // more".
        if (pushNotificationPayload.size() == 1) {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(summary);
            mBuilder.setStyle(bigTextStyle);
        } else if (pushNotificationPayload.size() <= ConstantVariables.DISPLAY_NOTICATION_MSGS_SIZE) {
            for (int i = 0; i < pushNotificationPayload.size(); i++) {
                inboxStyle.addLine(pushNotificationPayload.get(i).getBody());
            }
            mBuilder.setStyle(inboxStyle);
        } else {
            for (int i = pushNotificationPayload.size() - ConstantVariables.DISPLAY_NOTICATION_MSGS_SIZE; i < pushNotificationPayload.size(); i++) {
                inboxStyle.addLine(pushNotificationPayload.get(i).getBody());
            }
            inboxStyle.setSummaryText((pushNotificationPayload.size() - ConstantVariables.DISPLAY_NOTICATION_MSGS_SIZE) + " more");
            mBuilder.setStyle(inboxStyle);
        }

        // The accent colour is applied only from Lollipop, where setColor has an effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setColor(mContext.getResources().getColor(R.color.colorPrimary));
        }

        int notificationId = ConstantVariables.MSG_NOTIFICATION_ID;
        // The tag is the sender id and the id is fixed. Each sender therefore keeps one
        // notification that is replaced on every new message, while different senders show side by
        // side.
        getNotificationManager().notify(acme_id, notificationId, mBuilder.build());
    }
    //endregion


    //region showCommonPushNotification Method
    private void showCommonPushNotification(NotificationCompat.Builder mBuilder, PushNotificationPayload pushNotificationPayload, Intent resultIntent) {
        try {
            // The request code comes from the payload tag, matching the tag used when posting.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, (pushNotificationPayload.getTag() + 101).hashCode(), resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            Bitmap bitmap = !Utilities.isStringNullOrEmpty(pushNotificationPayload.getPp()) ? ImagePickerUtility.getBitmapFromURL(pushNotificationPayload.getPp()) : null;

            // Common updates use default priority, while conversation messages use high priority.
            mBuilder.setSmallIcon(R.drawable.ic_heart_red_launcher)
                    .setContentTitle(pushNotificationPayload.getTittle())
                    .setContentText(pushNotificationPayload.getBody())
                    .setContentIntent(resultPendingIntent)
                    .setAutoCancel(true)
                    .setSound(getDefaultSound())
                    .setWhen(System.currentTimeMillis())
                    .setLargeIcon(bitmap)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(pushNotificationPayload.getBody());
            mBuilder.setStyle(bigTextStyle);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mBuilder.setColor(mContext.getResources().getColor(R.color.colorPrimary));
            }

            int notificationId = ConstantVariables.COMMON_NOTIFICATION_ID;
            // A later push with the same tag replaces this notification instead of adding a second
            // one.
            getNotificationManager().notify(pushNotificationPayload.getTag(), notificationId, mBuilder.build());
        } catch (Exception e) {
            // Failures, including a failed picture load, are logged and leave no notification
            // posted.
            e.printStackTrace();
            Log.e("Exception", e.getMessage() + "Check");
        }
    }
    //endregion


    //region NotificationManager Method
    private NotificationManager getNotificationManager() {
        // Looks up the service on first use and reuses it after that.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }
    //endregion


    //region getDefaultSound Method
    private Uri getDefaultSound() {
        // Uses the system default notification sound.
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }
    //endregion
}
