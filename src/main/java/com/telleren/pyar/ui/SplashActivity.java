/*
 * Shows a splash screen with a random quote from a bundled JSON asset while two tasks run side by
 * side: a minimum-display countdown and a server version check. onCreate starts the countdown
 * through checkNavigate. It also starts the version request, or first opens the no-internet screen
 * and retries when that screen returns. Each finished task sets its own flag and calls
 * navigateSplash, which leaves only once both flags are set and the activity is visible. Whichever
 * of the timer, the version callbacks or onResume comes last therefore triggers checkAndNavigate.
 * That method picks MainActivity or HomeActivity from the login state and forwards push or
 * deep-link data.
 */
package com.telleren.pyar.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.common.CommonServices;
import com.telleren.pyar.models.common.VersionInfoModel;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.ui.common.activities.NoInternetActivity;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.registrationsignin.activities.HomeActivity;
import com.telleren.pyar.util.common.CommonUtilities;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.RequestCodeTypes;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;
import com.telleren.pyar.util.registrationsignin.SignInRegisterUtility;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash Activity with a minimum screen time ( shows the logo and a random quote, and checks version information )
 */
public class SplashActivity extends BaseAppCompatActivity {

    @BindView(R.id.splash_image_iv)
    ImageView mIVSplashLogo;
    private Context mContext;
    /**
     * Set only when the minimum-display countdown finishes; one of the three conditions
     * navigateSplash checks.
     */
    private boolean isSplashMinTime;
    /**
     * Set by the version-check callbacks once the check has failed or has passed the dialogs and
     * the session update; it stays false while a mandatory-update or maintenance popup holds the
     * flow.
     */
    private boolean isVersionCheckCompleted;
    private SessionManager mSessionManager;

    @BindView(R.id.ll_splash_content)
    LinearLayout mLLSplash;

    @BindView(R.id.tv_quote)
    TextView mTVQuote;

    @BindView(R.id.tv_head)
    TextView mTVHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // call to change the status bar color
        changeStatusBarColor();
        mContext = SplashActivity.this;
        // SessionManager for sharedpreference
        mSessionManager = new SessionManager(mContext);
        // The countdown starts before the network call, so the minimum display time and the
        // version check run in parallel rather than one after the other.
        checkNavigate();
        Utilities.createTrialExpireAlertModel(mSessionManager,null);
        //Network Check
        if (Utilities.checkInternetConnection(mContext)) {
            checkVersionInformation();

        } else {
            // 1002: request code for the no internet screen
            startActivityForResult(new Intent(mContext, NoInternetActivity.class), RequestCodeTypes.INTERNET_ERROR_REQ_CODE);
        }

        // Quote loading does not affect navigation; a JSON error just leaves the layout's default
        // texts, and the content layout is still made visible below.
        try {
            JSONArray jsonArray = new JSONArray(Utilities.loadJSONFromAsset(SplashActivity.this));

            if (jsonArray.length() > 0) {
                // Picks an entry index from the bounds 0 and length-1; with a single entry both
                // bounds are 0.
                int RandomNum = Utilities.RandomNumgen(0, jsonArray.length() - 1);

                if (jsonArray.getJSONObject(RandomNum).has("quote")) {
                    // The quote is shown only if it is non-empty and longer than one character, so
                    // a one-character quote keeps the layout's text.
                    if (!Utilities.isStringNullOrEmpty(jsonArray.getJSONObject(RandomNum).getString("quote")))
                        if (jsonArray.getJSONObject(RandomNum).getString("quote").length() > 1) {
                            mTVQuote.setText(jsonArray.getJSONObject(RandomNum).getString("quote"));
                            mTVQuote.setTypeface(null, Typeface.ITALIC);
                        }
                }


                // Unlike the quote, author is read without a has() check; a missing key throws
                // JSONException, which skips the bold-italic style and is caught below.
                mTVHead.setText(jsonArray.getJSONObject(RandomNum).getString("author"));
                mTVHead.setTypeface(null, Typeface.BOLD_ITALIC);

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


        mLLSplash.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the no-internet screen, OK or cancelled, leads to another version check;
        // connectivity is not re-tested here.
        if (requestCode == RequestCodeTypes.INTERNET_ERROR_REQ_CODE) {
            checkVersionInformation();
        }
    }

    /**
     * Checks Launch Time + Version Check Time -> this is the condition for navigation
     */
    private void checkNavigate() {
        // Only onFinish matters; the 1000 ms tick interval drives nothing. Each call creates a new
        // timer, so calling this again after a version-check error delays navigation by another
        // full SPLASH_TIME_OUT.
        final CountDownTimer cdtSplashMin = new CountDownTimer(ConstantVariables.SPLASH_TIME_OUT, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                isSplashMinTime = true;
                navigateSplash();
            }
        };
        cdtSplashMin.start();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // to clear all push notifications if its called for push notifs and user taps on app.
        CommonUtilities.clearAllPushNotifications(mContext);
    }

    /*
    * Change the Status bar color for different Android Versions
     */
    @SuppressWarnings("deprecation")
    public void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Requests dark status-bar icons for a light background and lets the layout extend
            // under the status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Network Call For Getting Version Information Object
     */
    private void checkVersionInformation() {
        // The request carries the current app version name and the launch string resource for the
        // server to evaluate.
        JSONObject versionInfoObject = CommonUtilities.getVersionInfoObject(Utilities.getAppVersionName(), mContext.getResources().getString(R.string.launch));
        CommonServices commonServices = new CommonServices(mContext);
        commonServices.getVersionCheckInfo(versionInfoObject, new OnModelResponseListener() {
            @Override
            public void onSuccess(Model model) {
                // Every path in checkVersionDetails that calls back passes true, so reaching this
                // callback means the user got past any update dialog.
                checkVersionDetails((VersionInfoModel) model, new OnOkCancelDialogListener() {
                    @Override
                    public void onOkCancelClick(boolean isOk) {
                        // Before navigating, the application refreshes the member session; its
                        // callback decides between logout and navigation.
                        if (isOk) {
                            ((PyarApplication) getApplicationContext()).sessionUpdateInformation(mSessionManager, new OnOkCancelDialogListener() {
                                @Override
                                public void onOkCancelClick(boolean isOk) {
                                    isVersionCheckCompleted = true;
                                    // A failed session update logs the member out and never calls
                                    // navigateSplash, so this screen does not itself open
                                    // MainActivity or HomeActivity on that path.
                                    if (!isOk) {
                                        SignInRegisterUtility.logoutMemberSession(SplashActivity.this, null);
                                    } else {
                                        // Records on the shared Singleton that the member session
                                        // was already checked during launch.
                                        Singleton.getInstance().setMemberSessionChecked(true);
                                        navigateSplash();
                                    }

                                }
                            });

                        } else {
                            isVersionCheckCompleted = true;
                            checkNavigate();
                        }
                    }
                });

            }

            @Override
            public void onError(String errorMessage) {
                // A failed version check does not block launch: the flag is set and a fresh
                // countdown starts, whose onFinish calls navigateSplash.
                isVersionCheckCompleted = true;
                checkNavigate();
            }
        });

    }

    /**
     * Called from the countdown's onFinish, the session-update success callback and onResume; the
     * three-way condition lets only the last of these events navigate. Example: if the timer ends
     * while the app is paused, navigation waits until onResume runs.
     */
    private void navigateSplash() {
        if (isVersionCheckCompleted && isSplashMinTime && PyarApplication.isActivityVisible())
            checkAndNavigate();
    }

    /**
     * Check for version information ,check for version details and based on action type check for Normal, Force Update , maintenance Alert Type
     *
     * @param versionInfoModel
     * @param listener
     */
    private void checkVersionDetails(final VersionInfoModel versionInfoModel, final OnOkCancelDialogListener listener) {
        if (versionInfoModel != null) {
            // save session value with Response Value
            mSessionManager.setSUI(versionInfoModel.getSui());
            if (!Utilities.isStringNullOrEmpty(versionInfoModel.getImgBaseURL()))
                ServerUtilities.BASE_IMAGE_URL = versionInfoModel.getImgBaseURL();

            switch (versionInfoModel.getActionType()) {
                case ConstantVariables.VERSION_UPDATE_AVAILABLE: // normal update
                    // A normal update prompts only when the server asks to notify; otherwise
                    // launch continues straight away.
                    if (versionInfoModel.getNotifyUpdate()) {
                        Bundle bundleData = new Bundle();
                        bundleData.putString(ConstantVariables.AlertDialogBundleKeys.TITLE.name(), versionInfoModel.getTitle());
                        bundleData.putString(ConstantVariables.AlertDialogBundleKeys.BODY.name(), versionInfoModel.getDesc());
                        bundleData.putString(ConstantVariables.AlertDialogBundleKeys.OK_TEXT.name(), mContext.getResources().getString(R.string.update));
                        bundleData.putString(ConstantVariables.AlertDialogBundleKeys.CANCEL_TEXT.name(), mContext.getResources().getString(R.string.no_thanks));
                        bundleData.putString(ConstantVariables.AlertDialogBundleKeys.DIALOG_TYPE.name(), ConstantVariables.AlertDialogTypes.APP_UPDATE.name());
                        DialogUtilities.showAlert(mContext, bundleData, new OnOkCancelDialogListener() {
                            @Override
                            public void onOkCancelClick(boolean isOk) {
                                if (isOk) {
                                    CommonUtilities.playStoreRedirection(mContext);
                                    // After sending the user to the Play Store, the same model is
                                    // processed again, so the update dialog reappears and launch
                                    // continues only after the user picks No thanks.
                                    checkVersionDetails(versionInfoModel, listener);
                                } else {
                                    listener.onOkCancelClick(true);
                                }
                            }
                        });

                    } else {
                        listener.onOkCancelClick(true);
                    }
                    break;
                case ConstantVariables.MANDATORY_UPDATE_AVAILABLE: // force update
                    // If the installed version already equals latestVersion the force update is
                    // skipped; otherwise only OK on the mandatory popup continues, and a cancel
                    // leaves the flow waiting.
                    if (Objects.equals(versionInfoModel.getLatestVersion(), Utilities.getAppVersionName())) {
                        listener.onOkCancelClick(true);
                    } else {
                        CommonUtilities.showMandatoryUpdatePopup(versionInfoModel, mContext, new OnOkCancelDialogListener() {
                            @Override
                            public void onOkCancelClick(boolean isOk) {
                                if (isOk) {
                                    listener.onOkCancelClick(true);
                                }
                            }
                        });
                    }
                    break;
                case ConstantVariables.UNDER_MAINTENENCE: // maintenance
                    // The listener is not called here, so isVersionCheckCompleted stays false and
                    // the splash never navigates while under maintenance.
                    CommonUtilities.showMaintenancePopUp(versionInfoModel, mContext);
                    break;
                default:
                    listener.onOkCancelClick(true);
                    break;
            }
        } else {
            listener.onOkCancelClick(true);
        }
    }

    /**
     * Called when the activity will start
     * interacting with the user.
     * At this point the activity is at
     * the top of the activity stack,
     * with user input going to it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Marks the app visible before navigateSplash reads
            // PyarApplication.isActivityVisible(), so a navigation deferred while paused can
            // happen now.
            PyarApplication.activityResumed();
            navigateSplash();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the activity loses foreground state, is no longer focusable or before transition to
     * stopped/hidden or destroyed state. The activity is still visible to user, so it's recommended
     * to keep it visually active and continue updating the UI. Implementations must be very quick
     * because the next activity can't be resumed until this method returns. Typically, activities
     * perform some commits to data storage and other persistent operations at this point.
     * It is highly recommended
     * to preserve all essential persistent state here. This is really important, because
     * the activity can now be killed by the system without another a call to onDestroy().
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Counterpart to activityResumed in onResume; navigateSplash reads this state through
        // isActivityVisible().
        PyarApplication.activityPaused();

    }

    /**
     * No view on this screen reacts to clicks.
     */
    @Override
    public void onDebouncedClick(View v) {

    }

    private void checkAndNavigate() {
        Intent launchIntent = null;
        // Logged-in members go to MainActivity, possibly with push or deep-link data; everyone
        // else goes to HomeActivity.
        if (mSessionManager.isLoggedIn()) {
            if (getIntent() != null && getIntent().getExtras() != null) {
                if (Objects.equals(getIntent().getExtras().getString("came_for"), "PushNotifications")) {
                    Bundle extras = getIntent().getExtras();
                    // Each value is written back under its own key, so NotificationType and mem_id
                    // are present in the forwarded bundle even when absent, with null values;
                    // acme_custom_object is copied only if it exists.
                    extras.putString("came_for", extras.getString("came_for"));
                    extras.putString("NotificationType", extras.getString("NotificationType"));
                    if (extras.containsKey("acme_custom_object")) {
                        extras.putString("acme_custom_object", extras.getString("acme_custom_object"));
                    }
                    extras.putString("mem_id", extras.getString("mem_id"));
                    launchIntent = new Intent(mContext, MainActivity.class);
                    launchIntent.putExtras(extras);

                } else if (getIntent().getData() != null && getIntent().getData().getLastPathSegment() != null) {
                    // Deep links are recognised by the URI's last path segment and mapped to a
                    // NotificationType code; e.g. a link ending in dl_profile forwards
                    // came_for=DeepLinkNotification and NotificationType=111. dl_messages is
                    // matched ignoring case, the others exactly, and an unknown segment forwards
                    // no NotificationType.
                    Uri uri = getIntent().getData();
                    Bundle bundle = new Bundle();
                    bundle.putString("came_for", "DeepLinkNotification");
                    if (uri.getLastPathSegment().equals(ConstantVariables.Deplink_Type.dl_alerts.name())) {
                        bundle.putString("NotificationType", "110");
                    }
                    if (uri.getLastPathSegment().equals(ConstantVariables.Deplink_Type.dl_profile.name())) {
                        bundle.putString("NotificationType", "111");
                    }
                    if (uri.getLastPathSegment().equals(ConstantVariables.Deplink_Type.dl_matches.name())) {
                        bundle.putString("NotificationType", "112");
                    }
                    if (uri.getLastPathSegment().equalsIgnoreCase(ConstantVariables.Deplink_Type.dl_messages.name())) {
                        bundle.putString("NotificationType", "113");
                    }
                    if (uri.getLastPathSegment().equals(ConstantVariables.Deplink_Type.dl_search.name())) {
                        bundle.putString("NotificationType", "114");
                    }
                    if (uri.getLastPathSegment().equals(ConstantVariables.Deplink_Type.dl_membership.name())) {
                        bundle.putString("NotificationType", "115");
                    }
                    launchIntent = new Intent(mContext, MainActivity.class);
                    launchIntent.putExtras(bundle);

                } else {
                    launchIntent = new Intent(mContext, MainActivity.class);
                }
            } else {
                launchIntent = new Intent(mContext, MainActivity.class);
            }


        } else {
            launchIntent = new Intent(mContext, HomeActivity.class);

        }

        // finish removes the splash from the back stack, and overridePendingTransition(0, 0)
        // suppresses the transition animation.
        startActivity(launchIntent);
        finish();
        overridePendingTransition(0, 0);
    }
}
