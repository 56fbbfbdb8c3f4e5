package com.telleren.pyar.constants.inapppurchase;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects to the Play Store's billing service and reads the member's subscriptions from it.
 * startSetup binds the service and checks that it sells subscriptions; queryInventoryAsync then
 * reads the owned subscriptions on a background thread and reports on the main thread. The
 * helper stays bound for the life of the process.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;

    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_SUBS = "subs";

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private IInAppBillingService mService;
    private boolean mAsyncInProgress;

    /**
     * Called when setup is finished, successfully or not.
     */
    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    /**
     * Called on the main thread when an inventory query is finished, with the context and view
     * type the query was started with.
     */
    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(Context context, IabResult result, Inventory inventory,
                                      ConstantVariables.premiumViewType premiumViewType);
    }

    /**
     * Thrown when an asynchronous operation starts while another one is still running.
     */
    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /**
     * @param base64PublicKey the app's licence key from the Play Console. It verifies purchase
     *                        signatures; as nothing reads the purchases, none are verified here.
     */
    public IabHelper(Context context, String base64PublicKey) {
        mContext = context.getApplicationContext();
    }

    /**
     * This helper has no dispose(), so it is never disposed and there is nothing to refuse.
     */
    public void checkNotDisposed() {
    }

    /**
     * Binds the store's billing service. The listener hears BILLING_UNAVAILABLE when no store is
     * installed, otherwise the store's answer to whether it sells subscriptions.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        ServiceConnection serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);
                IabResult result;
                try {
                    int response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_SUBS);
                    result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
                            ? "Setup successful." : "Subscriptions not available.");
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing.");
                }
                listener.onIabSetupFinished(result);
            }
        };
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        List<ResolveInfo> services = mContext.getPackageManager().queryIntentServices(serviceIntent, 0);
        if (services == null || services.isEmpty()
                || !mContext.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    /**
     * Reads the owned subscriptions, page by page, after a successful startSetup.
     */
    public void queryInventoryAsync(final Context context, final QueryInventoryFinishedListener listener,
                                    final ConstantVariables.premiumViewType premiumViewType)
            throws IabAsyncInProgressException {
        synchronized (this) {
            if (mAsyncInProgress) {
                throw new IabAsyncInProgressException("Can't refresh inventory while another operation is in progress.");
            }
            mAsyncInProgress = true;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Inventory inventory = new Inventory();
                IabResult result;
                try {
                    result = queryPurchases(inventory);
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
                }
                synchronized (IabHelper.this) {
                    mAsyncInProgress = false;
                }
                final IabResult finalResult = result;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onQueryInventoryFinished(context, finalResult, inventory, premiumViewType);
                    }
                });
            }
        }).start();
    }

    private IabResult queryPurchases(Inventory inventory) throws RemoteException {
        String continuationToken = null;
        do {
            Bundle ownedItems = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_SUBS,
                    continuationToken);
            int response = ownedItems.getInt("RESPONSE_CODE");
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return new IabResult(response, "Error refreshing inventory (querying owned items).");
            }
            ArrayList<String> purchaseData = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            if (purchaseData != null) {
                inventory.addPurchaseData(purchaseData);
            }
            continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continuationToken));
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
    }
}
