// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid): gives the device's push
// token without Firebase or network; only the members the app calls.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * Holds one push token for this app install. It is created on first use and kept for the life of
 * the process, as the stand-in has no store to refresh it from.
 */
public class FirebaseInstanceId {

    private static FirebaseInstanceId sInstance;

    private final String mToken = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseInstanceId();
        }
        return sInstance;
    }

    /**
     * The token the push server addresses this device by.
     */
    public String getToken() {
        return mToken;
    }
}
