/*
 * On any broadcast, resets the dashboard and search tab indices in the shared Singleton and sends
 * an app-identification request for the stored member. A JSON reply with a false status and error
 * type "1" logs the member out and stops the application's SignalR connection; other replies,
 * parse failures and network errors leave the session unchanged.
 */
package com.telleren.pyar.ui.termination;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.FacebookSdk;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.apiservices.common.CommonServices;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;
import com.telleren.pyar.util.registrationsignin.SignInRegisterUtility;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class TerminatedBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Initializes tab index as 0, when termination called
        Singleton.getInstance().dashboardTabIndex = 0;
        Singleton.getInstance().searchTabIndex = 0;
        // Tabs are reset before the request goes out, so they end at 0 whatever the reply turns
        // out to be.
        applicationTermination(context);
    }

    private void applicationTermination(final Context mContext) {
        try {
            new CommonServices(mContext).sendAppIdentification(new OnStringResponseListener() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                // Reading errType first means a reply lacking that key throws
                                // JSONException here and is only printed, even when status is
                                // false.
                                String errType = jsonObject.getString("errType");
                                // A failed status with error type "1" ends the member's session
                                if (!jsonObject.getBoolean("status") && Objects.equals(errType, "1")) {
                                    // After logout, the application context from the Facebook SDK
                                    // is cast to PyarApplication so its SignalR connection can be
                                    // closed.
                                    SignInRegisterUtility.logoutMemberSession(mContext,null);
                                    ((PyarApplication) FacebookSdk.getApplicationContext()).stopSignalRConnection();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(String errorMessage) {

                        }
                    }, new SessionManager(mContext).getMemberId(), 2);
        } catch (Exception e) {
            // Exceptions thrown while creating the service or issuing the request are printed and
            // swallowed, so onReceive still returns normally.
            e.printStackTrace();
        }
    }
}
