/*
 * Base activity for app screens. On creation it registers a receiver for connectivity and Wi‑Fi
 * network broadcasts and binds to SignalRService, and it undoes both in onDestroy. The bound
 * service is kept in a static field so the static NetworkChangeReceiver can reach it. The receiver
 * compares each new connectivity result with the status kept in Singleton and tells the service
 * only when that status changes. Clicks go through onClick, which disables the view for 800 ms
 * around each onDebouncedClick call, so a subclass gets one callback per press.
 */
package com.telleren.pyar.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.telleren.pyar.constants.services.SignalRService;
import com.telleren.pyar.util.common.CommonUtilities;
import com.telleren.pyar.util.common.serverconstants.Singleton;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base Activity to be used as a common Base for an entire application.
 * This holds common tasks to be done in any Activity screen.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so every instance shares it and the static nested receiver can read it. It is set
     * when a binding connects.
     */
    @SuppressLint("StaticFieldLeak")
    private static SignalRService mSignalRService;


    private boolean mBound;

    private Map<View, Long> lastClickMap;
    private NetworkChangeReceiver networkChangeReceiver;

    /**
     * Callbacks for binding the SignalR service.
     **/
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is the service's LocalBinder, so the service object is taken from it
            // directly rather than through IPC.
            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
            mSignalRService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBound = false;
        }
    };

    @Override
    public void onClick(final View view) {
        // The view is disabled before dispatch, so taps that arrive while onDebouncedClick runs or
        // during the delay are not delivered.
        view.setEnabled(false);
        onDebouncedClick(view);
        // A no-argument Handler posts to the calling thread's looper, which is the main thread for
        // clicks. The view is therefore re-enabled on the UI thread 800 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);

            }
        }, 800);  // Timeout 800ms

    }

    /**
     * Subclasses put their click handling here instead of overriding onClick, which keeps the
     * debounce in place.
     */
    public abstract void onDebouncedClick(View view);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered before the service is bound. Broadcasts can arrive before
        // onServiceConnected, and networkStateChange checks for a null service.
        bindNetworkChangeReceiver();
        bindSignalRServiceSender();
        lastClickMap = new WeakHashMap<>();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (networkChangeReceiver != null) {
            // Pairs with the registration in onCreate. The null check covers a destroy that
            // follows a failed onCreate.
            unregisterReceiver(networkChangeReceiver);
        }
        // Pairs with bindService in onCreate, through the same connection object.
        unbindService(mServiceConnection);
    }


    /***
     * Method to register the background service
     */
    private void bindSignalRServiceSender() {
        Intent serviceIntent = new Intent(this, SignalRService.class);
        bindService(serviceIntent, mServiceConnection, BIND_AUTO_CREATE);
    }


    /**
     * Method to register network connectivity changes.
     */

    private void bindNetworkChangeReceiver() {
        networkChangeReceiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // This runs on every trim-memory callback, whatever the level.
        CommonUtilities.sendAppIdentification(1, this);
    }

    /**
     * Static class which will receive network changes states
     **/
    public static class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The action must be non-null and one of the connectivity or Wi‑Fi actions; any other
            // broadcast is ignored.
            if (intent.getAction() != null &&
                    (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) ||
                            (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION) ||
                                    (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION))))) {
                networkStateChange(context);
            }
        }

        /***
         * Method to notify when app with internet state.connected/dis-connected
         * @param context holds the app context.
         */
        private void networkStateChange(Context context) {
            boolean connected = CommonUtilities.getConnectivityStatusString(context);
            // A null last status means no check has run yet, so the first result is always stored
            // and forwarded. For example, last true and now false stores false and notifies the
            // service, while a second false does nothing.
            if (Singleton.isLaststatus == null || connected != Singleton.isLaststatus) {
                Singleton.isLaststatus = connected;
                // The status is recorded even when no service is bound yet, so that change will
                // not be forwarded later.
                if (mSignalRService != null) {
                    mSignalRService.onNetworkConnectionChanged(Singleton.isLaststatus);
                }
            }
        }

    }

}
