// Stand-in for com.crashlytics.android.Crashlytics (Fabric Crashlytics, not served): the crash
// report keys are written to the device log instead of a crash service.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void setUserIdentifier(String identifier) {
        Log.d(TAG, "user " + identifier);
    }

    public static void setString(String key, String value) {
        Log.d(TAG, key + " = " + value);
    }
}
