/*
 * Shows a page for lost connectivity that closes itself once the connection returns. onCreate may
 * send the task to the background, sets the shared Singleton flag, and registers a receiver for
 * "networkChange" broadcasts. onDestroy clears the flag and unregisters the receiver. The page
 * closes by one of two paths: a swipe-to-refresh or back press that finds a live connection, or a
 * broadcast carrying a true "chat_data" extra while the device is online.
 */
package com.telleren.pyar.ui.common.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telleren.pyar.R;
import com.telleren.pyar.util.common.SignalRUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.Singleton;

public class NoInternetActivity extends AppCompatActivity {

    Context mContext;

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout mSRLRefresh;

    private SignalRReceiver mSignalRReceiver;

    /**
     * Set in onCreate before the receiver is registered; the receiver only finishes the page while
     * this is true.
     */
    private boolean isNetworkTriggered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With "isAppBackground" set to true the whole task moves behind other apps, so the page
        // is created without being brought in front of the user; a missing or false extra leaves
        // it in front.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("isAppBackground")) {
                if (getIntent().getBooleanExtra("isAppBackground", false)) {
                    moveTaskToBack(true);
                }
            }
        }
        setContentView(R.layout.activity_no_internet);
        ButterKnife.bind(this);
        // Shared flag that stays true from here until onDestroy resets it.
        Singleton.isNoInternetPageVisible = true;
        mContext = this;
        isNetworkTriggered = true;
        bindSignalRServiceReceive();
        mSRLRefresh.setColorSchemeColors(mContext.getResources().getColor(R.color.blue)
                , mContext.getResources().getColor(R.color.icon_female_bg_color)
                , mContext.getResources().getColor(R.color.textVoieletSelectedColor));

        mSRLRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reuses the back-press check, so pulling down either closes the page or
                // just stops the spinner.
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Singleton.isNoInternetPageVisible = false;
        // Releases the receiver registered in bindSignalRServiceReceive so it is not called after
        // the page is gone.
        if (mSignalRReceiver != null) {
            unregisterReceiver(mSignalRReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        // The page is left only when a connection is found; offline, back press keeps the page
        // open and only stops the refresh spinner.
        if (Utilities.checkInternetConnection(mContext)) {
            finish();
        }
        overridePendingTransition(0, 0);
        if (this.mSRLRefresh.isRefreshing()) {
            this.mSRLRefresh.setRefreshing(false);
        }
    }

    private void bindSignalRServiceReceive() {
        this.mSignalRReceiver = new SignalRReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("networkChange");
        SignalRUtility.registerAppReceiver(this, mSignalRReceiver, filter);
    }

    /**
     * Closes this page when a network change broadcast reports that the connection is back.
     */
    private class SignalRReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action;
            // Broadcasts without an action are ignored.
            if (intent.getAction() != null) {
                action = intent.getAction();
            } else {
                return;
            }
            switch (action) {
                case "networkChange":
                    // Finishes only when SignalRUtility.hasIntentData reports the "chat_data"
                    // extra, the device is online and the extra is true; an offline check or a
                    // false value leaves the page open.
                    if (SignalRUtility.hasIntentData(intent, "chat_data")
                            && Utilities.checkInternetConnection(context)) {
                        boolean isNetWorkHandled = intent.getBooleanExtra("chat_data", false);
                        if (isNetWorkHandled && isNetworkTriggered) {
                            finish();
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }
}
