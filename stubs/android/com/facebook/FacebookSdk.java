// Stand-in for com.facebook.FacebookSdk (facebook-core): holds the application context for the
// Facebook sign-in stand-in; no network, no app id check.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context sApplicationContext;
    /**
     * Request codes from here on belong to the SDK; a login uses the first one.
     */
    private static int sCallbackRequestCodeOffset = 0xface;

    private FacebookSdk() {
    }

    /**
     * Called at process start by FacebookInitProvider, and again by screens before a login.
     */
    public static synchronized void sdkInitialize(Context context) {
        sApplicationContext = context.getApplicationContext();
    }

    public static synchronized void sdkInitialize(Context context, int callbackRequestCodeOffset) {
        sCallbackRequestCodeOffset = callbackRequestCodeOffset;
        sdkInitialize(context);
    }

    /**
     * The stand-in signs in one local account whatever the app, so the id selects nothing.
     */
    public static void setApplicationId(String applicationId) {
    }

    public static synchronized Context getApplicationContext() {
        return sApplicationContext;
    }

    public static synchronized int getCallbackRequestCodeOffset() {
        return sCallbackRequestCodeOffset;
    }
}
