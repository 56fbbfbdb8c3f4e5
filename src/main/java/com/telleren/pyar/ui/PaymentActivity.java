/*
 * Adds Google Play in-app subscription handling to an activity. createConnection binds the billing
 * service and builds an IabHelper, and it must run before product lookup or purchase.
 * startConnectionGetSkuProductsGoogle sets the helper up, queries inventory, then fetches details
 * for the stored SKU list and hands them to googleResultObject. purchasePremiumMembership saves a
 * pending transaction record in SessionManager and launches the buy flow.
 * sendPendingPaymentDetails later resumes from that record: it either passes the record to the
 * application or reads Play purchase history to validate the latest subscription with the server
 * and clear the record. Most failures end in a popup that finishes the activity.
 */
package com.telleren.pyar.ui;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.Gson;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.menu.MemberShipServices;
import com.telleren.pyar.constants.inapppurchase.IabHelper;
import com.telleren.pyar.constants.inapppurchase.IabResult;
import com.telleren.pyar.constants.inapppurchase.Inventory;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.menu.membership.PaymentSuccessModel;
import com.telleren.pyar.models.menu.membership.PurchaseOpenCartModel;
import com.telleren.pyar.ui.common.interfaces.OnDialogStatusListener;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.menu.membership.interfaces.MemberShipInterface;
import com.telleren.pyar.util.common.DateTimeUtilities;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.menu.MemberShipUtility;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PaymentActivity is a back base membership class for all tabs.
 */

public abstract class PaymentActivity extends BaseAppCompatActivity implements MemberShipInterface {


    /**
     * This is the request code sent with the buy flow, and the purchase result returns to
     * onActivityResult with it.
     */
    public static final int REQUESTED_CODE = 10001;
    private IabHelper mIabHelper;
    /**
     * This is separate from the private flag of the same name in BaseAppCompatActivity. It tracks
     * only the billing binding and gates stopGoogleConnection and the delayed check in
     * checkThePendingTransactions.
     */
    private boolean mBound = false;
    /**
     * Set in onServiceConnected and cleared on disconnect. Every billing call goes through it, so
     * it is null until the binding from createConnection connects.
     */
    private IInAppBillingService mInAppBillingService;
    private MemberShipInterface mMemberShipInterface;
    /**
     * Holds the SKU ids saved by startConnectionGetSkuProductsGoogle, which the inventory listener
     * reads when it requests subscription details.
     */
    private ArrayList<String> listSkuPC = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The inventory listener reports through this field, so googleResultObject is
            // delivered to the subclass itself.
            mMemberShipInterface = this;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        //Close the in app billing connection
        super.onDestroy();
        if (mMemberShipInterface != null) {
            mMemberShipInterface = null;
        }
        // Runs after the base class has unregistered its receiver and unbound SignalR. It unbinds
        // billing only if still bound.
        stopGoogleConnection();
    }

    public void createConnection() {
        Intent intent = new Intent(getString(R.string.google_vending_service_bind_name));
        intent.setPackage(getString(R.string.google_requesting_package_name));
        // The bind uses the application context, so the unbind must use it too, as
        // stopGoogleConnection does. mBound takes bindService's return value, which is true once
        // the request is accepted, before onServiceConnected runs.
        mBound = getApplicationContext().bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        mIabHelper = new IabHelper(getApplicationContext(), ServerUtilities.IN_APP_PURCHASE_KEY);
        mIabHelper.checkNotDisposed();
    }

    /**
     * Get the Membership products from the google and prepare the Billing activity.
     *
     * @param mContext          Activity Context
     * @param premiumViewType   Premium view type
     * @param listProductSkuIds Product id's
     */
    public void startConnectionGetSkuProductsGoogle(final Context mContext, final ConstantVariables.premiumViewType premiumViewType, final ArrayList<String> listProductSkuIds) {
        // Without an earlier createConnection there is no helper, and the user gets the issues
        // popup.
        if (mIabHelper != null) {
            this.listSkuPC = listProductSkuIds;
            mIabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(IabResult result) {
                    if (result.isSuccess()) {
                        try {
                            // The view type passes unchanged through the async query to the
                            // listener. An async operation already in progress shows the popup
                            // instead.
                            mIabHelper.queryInventoryAsync(mContext, mGotInventoryListener, premiumViewType);
                        } catch (IabHelper.IabAsyncInProgressException e) {
                            showExpressingIssuesPopup(mContext);
                        }
                    } else {
                        showExpressingIssuesPopup(mContext);
                    }
                }
            });
        } else {
            showExpressingIssuesPopup(mContext);
        }
    }

    /***
     * Method to retry the payment details if any transaction is failed while in purchase request.
     * @param context app context
     * @param listener pass response to listener
     */
    public void sendPendingPaymentDetails(final Context context, SessionManager sManager, final OnOkCancelDialogListener listener) {
        // When no record is stored, nothing happens and the listener is never called.
        if (sManager.getMemberTransactionsInfo() != null && sManager.getMemberTransactionsInfo().length() > 0) {
            PurchaseOpenCartModel pModel = new Gson().fromJson(sManager.getMemberTransactionsInfo(), PurchaseOpenCartModel.class);
            if (pModel != null) {
                // A record with a purchase token goes to the application to send. One without a
                // token is resolved from Play purchase history instead.
                if (pModel.getPurchaseToken().length() > 0) {
                    ((PyarApplication) context.getApplicationContext())
                            .sendPaymentDetails(context, new OnOkCancelDialogListener() {
                                @Override
                                public void onOkCancelClick(boolean isFinishPopup) {
                                    listener.onOkCancelClick(isFinishPopup);
                                }
                            });
                } else {
                    checkThePendingTransactions(context);
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Define a new interface OnQueryInventoryFinishedListener that will be called when query completes
     */
    private final IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(Context context, IabResult result,
                                             Inventory inventory,
                                             ConstantVariables.premiumViewType premiumViewType) {
            // Have we been disposed of in the meantime? If so, quit.
            // Is it a failure?
            if (mIabHelper == null || result.isFailure()) {
                // Reached when the helper has been disposed or the inventory query failed.
                showExpressingIssuesPopup(context);
                return;
            }
            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", listSkuPC);
            try {
                // The Inventory result is not read. Product details come from getSkuDetails with
                // billing API version 3 and type "subs", using the SKUs held in listSkuPC.
                Bundle productInfoList = mInAppBillingService.getSkuDetails(3,
                        getPackageName(),
                        "subs",
                        querySkus);

                int responseCode = productInfoList.getInt("RESPONSE_CODE");
                switch (responseCode) {
                    case 0:
                        // Only a non-empty DETAILS_LIST, one JSON string per product, is passed on
                        // with the view type. An empty or missing list shows the popup.
                        if (productInfoList.getStringArrayList("DETAILS_LIST") != null && productInfoList.getStringArrayList("DETAILS_LIST").size() > 0) {
                            mMemberShipInterface.googleResultObject(productInfoList.getStringArrayList("DETAILS_LIST"), premiumViewType);
                        } else {
                            showExpressingIssuesPopup(context);
                        }
                        break;
                    case 1:
                        showExpressingIssuesPopup(context);
                        break;
                    // Codes 2 to 5 each show an alert whose message resource depends on the code,
                    // and 4 and 5 share one. Any code not listed shows nothing.
                    case 2:
                        DialogUtilities.showAlert(context,
                                context.getResources().getString(R.string.oops_heading),
                                context.getResources().getString(R.string.server_is_not_available));
                        break;
                    case 3:
                        DialogUtilities.showAlert(context,
                                context.getResources().getString(R.string.oops_heading),
                                context.getResources().getString(R.string.server_issue_please_wait));
                        break;
                    case 4:
                        DialogUtilities.showAlert(context,
                                context.getResources().getString(R.string.oops_heading),
                                context.getResources().getString(R.string.product_is_not_available));
                        break;
                    case 5:
                        DialogUtilities.showAlert(context,
                                context.getResources().getString(R.string.oops_heading),
                                context.getResources().getString(R.string.product_is_not_available));
                        break;
                    default:
                        break;

                }

            } catch (Exception e) {
                // Any exception from the lookup, such as a RemoteException, ends in the issues
                // popup.
                showExpressingIssuesPopup(context);
            }

        }
    };

    /**
     * Defines callbacks for service binding, passed to bindService()
     */

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mInAppBillingService = null;
            mBound = false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mInAppBillingService = IInAppBillingService.Stub.asInterface(service);
            mBound = true;
        }
    };

    /**
     * Check the all premium transaction both success and pending
     */

    private void checkThePendingTransactions(final Context mContext) {
        // The 200 ms delay gives the new binding time before the history check. If mBound is false
        // at that point, the check is skipped.
        createConnection();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mBound) {
                    checkTransactions(mContext);
                }
            }
        }, 200);
    }

    /**
     * Validates the latest purchase from google with the server and clears the pending transaction info.
     *
     * @param mContext app context.
     */
    private void checkTransactions(Context mContext) {
        try {

            final SessionManager sManager = new SessionManager(mContext);
            // Only the first entry of the returned history is examined.
            final ArrayList<String> purchasedList = getPreviousPurchasesList();

            if (purchasedList != null && purchasedList.size() > 0) {
                final JSONObject jsonDoc = new JSONObject(purchasedList.get(0));
                if (jsonDoc.length() > 0) {
                    // developerPayload was set to the member id in purchasePremiumMembership. A
                    // case-insensitive match means the purchase belongs to the current member, and
                    // it is then validated with the server.
                    if (jsonDoc.getString("developerPayload").equalsIgnoreCase(sManager.getMemberId())) {
                        JSONObject productDetails = MemberShipUtility.createPurchaseExpireCheckObject(getPackageName(), jsonDoc.getString("productId"), jsonDoc.getString("purchaseToken"));
                        MemberShipServices mServices = new MemberShipServices(mContext);
                        mServices.validatePayments(productDetails, new OnModelResponseListener() {
                            @Override
                            public void onSuccess(Model model) {
                                if (model != null) {
                                    try {
                                        PaymentSuccessModel paymentModel = (PaymentSuccessModel) model;
                                        // Details are saved only if the same member is still
                                        // logged in when the response arrives. Otherwise nothing
                                        // is stored, unbound or cleared.
                                        if (sManager.isLoggedIn() && sManager.getMemberId().equalsIgnoreCase(jsonDoc.getString("developerPayload"))) {
                                            // A positive subscription id stores the trial flag,
                                            // id, start and expiry dates and popup setting. Either
                                            // way the binding is dropped and the pending record
                                            // removed.
                                            if (paymentModel.getsId() > 0) {
                                                sManager.setMemberTrail(paymentModel.getTrialMember());
                                                sManager.setMemberSubscriptionId(paymentModel.getsId());
                                                sManager.setMemberSubscriptionStartDate(paymentModel.getDateTimeSubscrbSt());
                                                sManager.setMemberSubscriptionExpireDate(paymentModel.getDateTimeSubscrbExp());
                                                sManager.setMemberFTPopups(paymentModel.getFtPOP());
                                                stopGoogleConnection();
                                                sManager.removeMemberPendingTransactionsInfo();
                                            } else {
                                                stopGoogleConnection();
                                                sManager.removeMemberPendingTransactionsInfo();
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    stopGoogleConnection();
                                    sManager.removeMemberPendingTransactionsInfo();
                                }
                            }

                            @Override
                            public void onError(String errorMessage) {

                            }
                        });
                    } else {
                        // A purchase for another member, an empty JSON object or no history at all
                        // ends with the binding dropped and the pending record removed.
                        stopGoogleConnection();
                        sManager.removeMemberPendingTransactionsInfo();
                    }
                } else {
                    stopGoogleConnection();
                    sManager.removeMemberPendingTransactionsInfo();
                }
            } else {
                stopGoogleConnection();
                sManager.removeMemberPendingTransactionsInfo();
            }

        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    public void stopGoogleConnection() {
        // mBound is reset before unbinding, so repeated calls, such as from checkTransactions and
        // then onDestroy, unbind only once.
        if (mBound) {
            mBound = false;
            this.getApplicationContext().unbindService(mServiceConnection);
        }
    }

    public ArrayList<String> getPreviousPurchasesList() {
        Bundle ownedItems;
        ArrayList<String> transactionsList = null;
        try {
            // Uses billing API version 6 with type "subs" and a null continuation token, so only
            // the first page of history is read.
            ownedItems = mInAppBillingService.getPurchaseHistory(6, getPackageName(), "subs", null, null);
            int response = ownedItems.getInt("RESPONSE_CODE");
            if (response == 0) {
                // Returns null when the response code is not 0 or the call throws.
                // checkTransactions treats null like an empty history.
                transactionsList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return transactionsList;
    }

    /**
     * To do subscription we need to use this method.
     * The result object will be capture in onActivityResult.
     *
     * @param mContext          Activity Context.
     * @param sku               Subscriptionid
     * @param sManager          Session Manager
     * @param mProductTitle     Product Name.
     * @param mProductPriceAmt  Product amount.
     */
    public void purchasePremiumMembership(final Context mContext, String sku, SessionManager sManager, String mProductTitle, String mProductPriceAmt) {
        // The member id is sent as developerPayload so that checkTransactions can later match the
        // purchase to this member.
        String developerPayload = sManager.getMemberId();
        try {
            Bundle buyIntentBundle = mInAppBillingService.getBuyIntent(3, getPackageName(),
                    sku, "subs", developerPayload);

            switch (buyIntentBundle.getInt("RESPONSE_CODE")) {
                case 0:
                    // The pending record is saved before the buy flow starts. It stays in
                    // SessionManager if the flow is interrupted, and sendPendingPaymentDetails can
                    // pick it up.
                    JSONObject purchaseObj = MemberShipUtility.getPremiumPurchaseJsonResponse(sManager.getMemberId(),
                            mProductTitle,
                            mProductPriceAmt,
                            "",
                            "",
                            "",
                            "",
                            "",
                            0,
                            "",
                            DateTimeUtilities.getCurrentTime(Utilities.getSessionTimeZone(sManager)),
                            "",
                            "");
                    if (purchaseObj != null) {
                        sManager.setMemberTransactionsInfo(purchaseObj.toString());
                    } else {
                        showExpressingIssuesPopup(mContext);
                        // Leaving the switch here skips launching the buy flow.
                        break;
                    }

                    PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                    if (pendingIntent != null) {
                        // The flow's result arrives at onActivityResult with REQUESTED_CODE, and
                        // this class only passes it on to super.
                        startIntentSenderForResult(pendingIntent.getIntentSender(),
                                REQUESTED_CODE, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
                                Integer.valueOf(0));
                    } else {
                        showExpressingIssuesPopup(mContext);
                    }

                    break;
                // Code 1 shows nothing.
                case 1:

                    break;
                case 2:
                    DialogUtilities.showAlert(mContext,
                            mContext.getResources().getString(R.string.oops_heading),
                            mContext.getResources().getString(R.string.service_unavailable));
                    break;
                // Code 3 falls through and shares the alert of codes 4 to 6.
                case 3:

                case 4:
                case 5:
                case 6:
                    DialogUtilities.showAlert(mContext,
                            mContext.getResources().getString(R.string.oops_heading),
                            mContext.getResources().getString(R.string.unable_to_process_request));
                    break;
                default:
                    break;
            }
        } catch (RemoteException |
                IntentSender.
                        SendIntentException e) {
            // Raised by getBuyIntent or by starting the IntentSender. An alert is shown and the
            // activity stays open.
            DialogUtilities.showAlert(mContext,
                    mContext.getResources().getString(R.string.oops_heading),
                    mContext.getResources().getString(R.string.experience_issues));

            e.printStackTrace();
        }

    }

    /**
     * While doing the any payment or connecting the google server if any response issue from google server to user.
     *
     * @param mContext app context.
     */
    public void showExpressingIssuesPopup(Context mContext) {
        // The dialog is built on this activity, not on the passed context, and its OK button
        // finishes this activity.
        DialogUtilities.showSingleButtonAlertDialog(PaymentActivity.this, new OnDialogStatusListener() {
            @Override
            public void onOkSelected(boolean result) {
                finish();
            }
        }, getString(R.string.oops_heading), getString(R.string.experience_issues));

    }


}
