/*
 * Application subclass that runs app-wide startup and holds shared helpers. onCreate stores the
 * singleton and builds the analytics client and the SessionManager, then does these steps in
 * order: it retries any purchase stored in the session, resets the push flag when the stored
 * version name differs, checks push data and starts the SignalR service. The session manager is
 * the state that the payment, session-refresh and connection methods all read. Static Singleton
 * flags stop a payment retry or the no-internet screen from starting twice, and screens report
 * visibility through the static resumed and paused pair.
 */
package com.telleren.pyar;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.telleren.pyar.apiservices.common.CommonServices;
import com.telleren.pyar.apiservices.menu.MemberShipServices;
import com.telleren.pyar.constants.services.SignalRService;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.menu.membership.PaymentSuccessModel;
import com.telleren.pyar.models.menu.membership.PurchaseOpenCartModel;
import com.telleren.pyar.models.registrationsignin.signin.UserSessionDetailsModel;
import com.telleren.pyar.ui.common.activities.NoInternetActivity;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.util.common.CommonUtilities;
import com.telleren.pyar.util.common.DateTimeUtilities;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PushNotificationUtilities;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;
import com.telleren.pyar.util.menu.MemberShipUtility;

import java.util.Objects;

import org.json.JSONObject;

public class PyarApplication extends Application {
    /**
     * Application context captured in onCreate; it stays null until then, which networkStateChange
     * checks for and the session refresh passes on to CommonServices.
     */
    private Context mContext;
    /**
     * Set by activityResumed and cleared by activityPaused, so it reflects only the last of those
     * calls; each screen has to call both from its lifecycle.
     */
    private static boolean activityVisible;
    private static PyarApplication mInstance;
    private static GoogleAnalytics mGoogleAnalytics;
    /**
     * Built lazily by getDefaultTracker from the client created in onCreate.
     */
    private static Tracker mGATracker;
    private SessionManager mSessionManager;

    /**
     * True when no session refresh is in flight; sessionUpdateInformation clears it before a
     * request and sets it back in each callback, so a second call made during a request goes
     * straight to the listener.
     */
    private boolean isSessionUpdated = true;

    /**
     * Returns null until onCreate has run, since the field is assigned only there.
     */
    public static synchronized PyarApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        // initialize app context
        mContext = getApplicationContext();

        mGoogleAnalytics = GoogleAnalytics.getInstance(this);

        // initializing app and session preferences
        mSessionManager = new SessionManager(mContext);

        // Runs before the push and SignalR steps with no listener, so a purchase saved by an
        // earlier run is retried on each process start without any UI callback.
        sendPaymentDetails(mContext, null);

        // when the stored app version differs, the push notification data has to be sent again
        if (!Objects.equals(mSessionManager.getAppVersionName(), "2.3.15")) {
            // Objects.equals treats a missing stored name (null) as different too, so a first
            // install also resets the flag.
            mSessionManager.setPushNotificationDataUpdated(false);
        }

        // Must follow the reset above so the check sees the updated flag.
        PushNotificationUtilities.checkPushNotificationData(getApplicationContext(), mSessionManager);

        // Started last, after the session manager exists, because it reads login state from it.
        startSignalRConnection();
    }

    synchronized public Tracker getDefaultTracker() {
        // Synchronized lazy creation so concurrent callers share one tracker; depends on onCreate
        // having created mGoogleAnalytics first.
        if (mGATracker == null) {
            mGATracker = mGoogleAnalytics.newTracker(ServerUtilities.GOOGLE_TRACKER_ID);
        }
        return mGATracker;
    }

    /**
     * Starts the SignalR service for a logged-in member
     */
    public void startSignalRConnection() {
        try {
            // Needs both a login and a non-empty member id; otherwise no service is started and
            // the call does nothing.
            if (mSessionManager.isLoggedIn() && !Utilities.isStringNullOrEmpty(mSessionManager.getMemberId())) {
                getApplicationContext().startService(new Intent(getApplicationContext(), SignalRService.class));
            }
        } catch (Exception e) {
            // Any failure to start the service is printed and swallowed so the caller, including
            // onCreate, carries on.
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    public void stopSignalRConnection() {
        // Stops the service without checking login state.
        getApplicationContext().stopService(new Intent(getApplicationContext(), SignalRService.class));
    }

    /* Send the pending purchase stored in the session to the server */
    public void sendPaymentDetails(final Context mContext, final OnOkCancelDialogListener listener) {
        // checking is payments processing if payment is in progress do not call
        if (!Singleton.isPaymentProcessing && mSessionManager.getMemberTransactionsInfo() != null && mSessionManager.getMemberTransactionsInfo().length() > 0) {

            // Set before parsing so that a second call made while this one waits on the server is
            // turned away by the guard above; the branches below clear it again when the attempt
            // ends.
            Singleton.isPaymentProcessing = true;

            final PurchaseOpenCartModel mModelObject = (new Gson()).fromJson(mSessionManager.getMemberTransactionsInfo(), PurchaseOpenCartModel.class);

            if (mModelObject != null) {
                // An empty purchase token leaves nothing to post, so the else branch drops the
                // stored purchase instead of sending it.
                if (mModelObject.getPurchaseToken().length() > 0) {

                    MemberShipServices mMemberShipServices = new MemberShipServices(mContext);

                    JSONObject mJsonObject = MemberShipUtility.getPremiumPurchaseJsonResponse(mModelObject);

                    mMemberShipServices.postPaymentDetails(new OnModelResponseListener() {
                        @Override
                        public void onSuccess(Model model) {

                            if (model != null) {

                                PaymentSuccessModel mPaymentSuccessModel = (PaymentSuccessModel) model;

                                // updating session after payment
                                if (mSessionManager.isLoggedIn() && mSessionManager.getMemberId().equals(mModelObject.getLogInUserMemberId())) {
                                    // Subscription fields are copied into the session only when
                                    // the logged-in member is the one stored with the purchase;
                                    // for any other member the purchase is still removed below, so
                                    // it is not retried.
                                    mSessionManager.setMemberTrail(mPaymentSuccessModel.getTrialMember());
                                    mSessionManager.setMemberSubscriptionId(mPaymentSuccessModel.getsId());
                                    mSessionManager.setMemberSubscriptionStartDate(mPaymentSuccessModel.getDateTimeSubscrbSt());
                                    mSessionManager.setMemberSubscriptionExpireDate(mPaymentSuccessModel.getDateTimeSubscrbExp());
                                    mSessionManager.setMemberFTPopups(mPaymentSuccessModel.getFtPOP());

                                    // The caller hears back only in the matching-member case; a
                                    // response for another member, or a null model, ends without
                                    // calling the listener.
                                    if (listener != null) {
                                        listener.onOkCancelClick(true);
                                    }
                                }
                                // removing payment details
                                mSessionManager.removeMemberPendingTransactionsInfo();
                            }
                            // Cleared whether or not a model came back; with a null model the
                            // stored purchase is kept for the next attempt.
                            Singleton.isPaymentProcessing = false;
                        }

                        @Override
                        public void onError(String errorMessage) {
                            // On error the stored purchase stays in the session, so the next call
                            // of this method, such as the one in onCreate, posts it again.
                            DialogUtilities.showAPIErrorAlert(mContext, errorMessage);
                            DialogUtilities.cancelProgressDialogActivity(mContext);
                            Singleton.isPaymentProcessing = false;
                        }
                    }, mJsonObject);
                } else {
                    // removing payment details
                    mSessionManager.removeMemberPendingTransactionsInfo();
                    Singleton.isPaymentProcessing = false;
                }
            } else {
                // Parsing gave null; the stored text is left in place and only the guard is
                // released.
                Singleton.isPaymentProcessing = false;
            }
        }
    }

    public void sessionUpdateInformation(final SessionManager sessionManager, final OnOkCancelDialogListener listener) {

        // Refreshes only for a logged-in member with a positive SUI and no request in flight; any
        // other case reports true to the listener at once.
        if (sessionManager.isLoggedIn() && sessionManager.getSUI() > 0 && isSessionUpdated) {
            isSessionUpdated = false;

            // Adds SUI hours to the last update time and compares that with the current time in
            // the API date format; for example, an update at 10:00 with SUI 2 is compared as 12:00
            // against now.
            Boolean isUpdateForSession = DateTimeUtilities.isStartDateTimeLessEndDataTime(DateTimeUtilities.addHours(sessionManager.getSessionUpdateTime(), sessionManager.getSUI()), DateTimeUtilities.getAPIDateFormat(System.currentTimeMillis()));

            // Only an explicit false skips the server call; a null comparison result falls through
            // to a refresh.
            if (isUpdateForSession != null && !isUpdateForSession) {
                isSessionUpdated = true;
                if (listener != null) {
                    listener.onOkCancelClick(true);
                }
            } else {

                // The request carries the validation key, member id, session id, SVT and last
                // update time, all read from the passed session manager.
                JSONObject mJsonObjectUpdateLogin = CommonUtilities.getSessionUpdateInfo(ServerUtilities.SESSION_VALIDATION_KEY, sessionManager.getMemberId(), sessionManager.getMemberSessionId(), sessionManager.getSessionSVT(), sessionManager.getSessionUpdateTime());

                // Uses the application context field, so it depends on onCreate having run.
                CommonServices mCommonServices = new CommonServices(mContext);

                mCommonServices.getRegisterSignInUpdate(mJsonObjectUpdateLogin, new OnModelResponseListener() {
                    @Override
                    public void onSuccess(Model model) {

                        // Released before the listener runs, so a listener that starts another
                        // refresh is not turned away.
                        isSessionUpdated = true;

                        if (model != null) {

                            // creating trial expire lists for performing different kind of operations
                            Utilities.createTrialExpireAlertModel(sessionManager, Singleton.getInstance());

                            // The cast relies on CommonServices having asked HttpClient for a
                            // UserSessionDetailsModel.
                            UserSessionDetailsModel mUserSessionDetailsModel = (UserSessionDetailsModel) model;

                            // recreating the session when the subscription has changed
                            if ((mUserSessionDetailsModel.getSId()) != sessionManager.getMemberSubscriptionId()) {
                                // The whole member session is rebuilt only when the returned
                                // subscription id differs from the stored one; otherwise the
                                // stored session is kept.
                                sessionManager.createMemberSession(mUserSessionDetailsModel);
                            }
                            if (listener != null) {
                                listener.onOkCancelClick(true);
                            }
                        } else if (listener != null) {
                            // A null model is the only outcome that reports false; errors and
                            // skipped refreshes report true.
                            listener.onOkCancelClick(false);
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Errors are not shown: the flag is released and the caller goes on as if
                        // the refresh had succeeded.
                        isSessionUpdated = true;
                        if (listener != null) {
                            listener.onOkCancelClick(true);
                        }
                    }
                });
            }
        } else {
            if (listener != null) {
                listener.onOkCancelClick(true);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs multidex in attachBaseContext, before onCreate, so classes in secondary dex
        // files can load during startup on platforms without built-in multidex.
        MultiDex.install(this);
    }

    public void networkStateChange(boolean isAppBackground) {

        // Does nothing before onCreate has set the context, or while a connection is available.
        if (mContext != null && !Utilities.checkInternetConnection(mContext)) {
            if (!Singleton.isNoInternetPageVisible) {
                Intent i = new Intent(getApplicationContext(), NoInternetActivity.class);
                // The flag is set before the screen starts, so repeated network changes open only
                // one copy.
                Singleton.isNoInternetPageVisible = true;
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Forwarded to NoInternetActivity under the key isAppBackground.
                i.putExtra("isAppBackground", isAppBackground);
                startActivity(i);
            }
        }
    }

}
