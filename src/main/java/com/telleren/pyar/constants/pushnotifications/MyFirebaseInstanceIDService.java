/*
 * Keeps the stored push token in step with Firebase. When Firebase rotates the token, the service
 * saves the new token, clears the flag saying push data is up to date, and asks
 * PushNotificationUtilities to check the push data again.
 */
package com.telleren.pyar.constants.pushnotifications;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.telleren.pyar.util.common.PushNotificationUtilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    //region Initialization
    private Context mContext;
    private SessionManager mSessionManager;
    //endregion

    //region Lifecycle Methods
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // Must be set up here, because onTokenRefresh reads the session manager and has no null
        // check.
        mSessionManager = new SessionManager(mContext);
    }


    //endregion

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Only a token that differs from the stored one, ignoring case, is saved. The updated flag
        // is cleared before the check, so the check starts from "not updated".
        if (!mSessionManager.getFCMRefreshToken().equalsIgnoreCase(refreshedToken)) {
            mSessionManager.setFCMRefreshToken(refreshedToken);
            mSessionManager.setPushNotificationDataUpdated(false);
            PushNotificationUtilities.checkPushNotificationData(mContext, mSessionManager);
        }
    }
}
