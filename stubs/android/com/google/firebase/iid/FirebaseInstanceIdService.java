// Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (firebase-iid, removed from the
// served versions): the service an app extends to hear of token refreshes.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseInstanceIdService extends Service {

    /**
     * Called when the push token changes; subclasses read the new token from
     * FirebaseInstanceId.getInstance().getToken().
     */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
