// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging): the
// service an app extends to receive pushes; a host or test delivers them through onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    /**
     * Called for each push delivered to this app.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
