/*
 * Runs the app's landing screen. It plays a full-screen background video, shows a status message
 * picked from the launching intent's "came_from" extra, and turns the Privacy Policy and Terms
 * texts into tappable links. The email option opens SignInAndRegistrationActivity. The Facebook
 * option goes through several steps: connectFacebook starts a read-permission login,
 * onActivityResult hands the result to the callback manager, and a successful login triggers
 * accessFacebookLoginData. That method stores the Graph profile in the shared Singleton and calls
 * pyarSocialSignIn, whose server response decides where to go next. mFbBirthday is filled by the
 * Graph callback and read later by ValidatAgeFromDOB.
 */
package com.telleren.pyar.ui.registrationsignin.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.registrationsignin.SignInRegisterServices;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.registrationsignin.registration.FBRegistrationModel;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.menu.abouthelp.activities.PrivacyPolicyHelpActivity;
import com.telleren.pyar.ui.menu.abouthelp.activities.TermsCondiHelpActivity;
import com.telleren.pyar.util.common.DateTimeUtilities;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.RequestCodeTypes;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;
import com.telleren.pyar.util.registrationsignin.SignInRegisterUtility;

import java.util.Arrays;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each Facebook sign-in runs as a chain of callbacks: login, then a Graph "me" request, then the
 * server call. The progress dialog is shown and dismissed at each step, so every branch that ends
 * a step cancels it before navigating or alerting.
 */
public class HomeActivity extends BaseAppCompatActivity {



    /**
     * The logo image, which the video polling in checkVideoStatusAndPlay keeps visible while
     * playback is still at position 0.
     */
    @BindView(R.id.pyar_logo_iv)
    ImageView mImageView;

    @BindView(R.id.signin_email_ll)
    public LinearLayout mLLEmailSignIn;
    @BindView(R.id.fb_layout_rl)
    public RelativeLayout mRLFbButton;
    @BindView(R.id.status_message_tv)
    public TextView mTVHomeStatus;
    @BindView(R.id.tv_pp_tc_msg)
    public TextView mTVPPTCMsg;
    @BindView(R.id.home_bg_vv)
    public VideoView mVVBg;
    /**
     * Still image shown until the background video starts playing.
     */
    @BindView(R.id.video_still_image_iv)
    public ImageView mIVVideoStillImage;
    /**
     * The Context.
     */
    private Context mContext;

    /**
     * Facebook Values
     */
    /**
     * The M fb callback manager.
     */
    private CallbackManager mFBCallbackManager;
    /**
     * The M fb user first name.
     */
    private String mFbUserFirstName;
    /**
     * The M fb user email.
     */
    private String mFbUserEmail;
    /**
     * The M fb user id.
     */
    private String mFbUserId;
    /**
     * The M fb birthday.
     */
    private String mFbBirthday;
    /**
     * The M singleton.
     */
    private Singleton mSingleton;
    /**
     * The M sr services.
     */
    private SignInRegisterServices mSRServices;
    /**
     * Analytics tracker taken from the application in onCreate and reused for the screen-name hit
     * and both button click events.
     */
    private Tracker mGATracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must come before anything below, because the listeners, playBackgroundVideo and
        // checkCameFromStatus all use the bound views.
        ButterKnife.bind(this);

        // Get tracker.
        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        // Set screen name.
        PyarAnalyticsUtility.sendAnalyticsScreenName(HomeActivity.this, mGATracker, getResources().getString(R.string.fa_home_page));


        // mContext must be set before SignInRegisterServices is built from it and before any
        // dialog helper is called with it.
        mContext = this;
        mSingleton = Singleton.getInstance();
        // A single callback manager links the login started in connectFacebook to the callback
        // registered in initializeFacebookLoginResponseListener; onActivityResult forwards results
        // into it.
        mFBCallbackManager = CallbackManager.Factory.create();
        mSRServices = new SignInRegisterServices(mContext);

        // Both views register this activity as their click listener; onDebouncedClick tells them
        // apart by view id.
        mRLFbButton.setOnClickListener(this);
        mLLEmailSignIn.setOnClickListener(this);
        playBackgroundVideo();
        // Runs after binding so the status TextView exists when its text and visibility are set
        // from the intent extras.
        checkCameFromStatus();

        bindPrivacyPolicyAndTermsOfUseClickListeners();


    }


    @Override
    public void onDebouncedClick(View v) {
        // Only the two ids registered in onCreate are handled; clicks from any other view fall
        // through and do nothing.
        switch (v.getId()) {

            case R.id.fb_layout_rl:
                // Send Analytics.
                PyarAnalyticsUtility.sendFirebaseLogEvent(this, mGATracker, getResources().getString(R.string.fa_event_item_id_email_click), getResources().getString(R.string.fa_event_item_id_email_click), getResources().getString(R.string.fa_event_content_registration));
                // Hides any leftover status message, such as a logout notice, before the Facebook
                // flow starts.
                if (mTVHomeStatus.getVisibility() == View.VISIBLE) {
                    mTVHomeStatus.setVisibility(View.INVISIBLE);

                }
               // Shows a progress dialog and launches the Facebook login; the result comes back
               // later through onActivityResult.
               connectFacebook();
                break;
            case R.id.signin_email_ll:
                // Send Analytics.
                PyarAnalyticsUtility.sendFirebaseLogEvent(this, mGATracker, getResources().getString(R.string.fa_event_item_id_fb_click), getResources().getString(R.string.fa_event_item_id_fb_click), getResources().getString(R.string.fa_event_content_registration));
                startActivity(new Intent(this, SignInAndRegistrationActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes the landing screen instead of returning to an earlier one, and
        // overridePendingTransition(0, 0) turns off the exit animation.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The progress dialog from connectFacebook is cancelled for every returning result, even
        // when the request code is not Facebook's.
        DialogUtilities.cancelProgressDialogActivity(mContext);
        // Only results whose request code equals REQUEST_CODE_FACEBOOK_LOGIN reach the callback
        // manager. That constant must equal the code the Facebook login was started with, or the
        // registered FacebookCallback never fires.
        if (requestCode == RequestCodeTypes.REQUEST_CODE_FACEBOOK_LOGIN) {
            mFBCallbackManager.onActivityResult(requestCode, resultCode, data);

        }
    }

    /**
     * Facebook sign in section.
     */

    /**
     * Initialize facebook login response listener.
     */
    private void initializeFacebookLoginResponseListener() {
        // Login using facebook button
        LoginManager.getInstance().registerCallback(mFBCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // Facebook api call after successful facebook
                        // authentication
                        // for retrieving user facebook integration details
                        DialogUtilities.cancelProgressDialogActivity(mContext);

                        // The Graph request in accessFacebookLoginData reads the current token, so
                        // it is sent only when login actually left one in place.
                        if (AccessToken.getCurrentAccessToken() != null) {
                            accessFacebookLoginData();
                        }

                    }

                    @Override
                    public void onCancel() {
                        // A cancelled login only closes the dialog; the user stays on this screen
                        // with no alert.
                        DialogUtilities.cancelProgressDialogActivity(mContext);
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        DialogUtilities.cancelProgressDialogActivity(mContext);
                        // Any partial session is logged out after a failed login, so the next
                        // attempt starts from a clean state.
                        if (AccessToken.getCurrentAccessToken() != null)
                            LoginManager.getInstance().logOut();

                        DialogUtilities.showAlert(mContext,
                                getResources().getString(R.string.oops_heading), getResources()
                                        .getString(R.string.facebook_error));
                    }
                });
    }


    /**
     * Connect to Facebook with the right persmissions
     */
    private void connectFacebook() {

        // Without a connection nothing is initialised or launched; only the no-internet alert is
        // shown.
        if (Utilities.checkInternetConnection(getApplicationContext())) {

            // The SDK is initialised and given the app id from resources on every tap, before any
            // LoginManager call.
            FacebookSdk.sdkInitialize(getApplicationContext()); // Facebook app
            // Id
            FacebookSdk.setApplicationId(getResources().getString(
                    R.string.facebook_app_id));

            DialogUtilities.showProgressDialogActivity(
                    mContext,
                    getResources().getString(R.string.loading),
                    false);

            // Logging out a cached token forces a fresh login every time instead of reusing an
            // earlier Facebook session.
            if (AccessToken.getCurrentAccessToken() != null)
                LoginManager.getInstance().logOut();


            // NATIVE_WITH_FALLBACK tries the installed Facebook app first and falls back to the
            // web login dialog.
            LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);

            // Login is started before the callback is registered; this works because the result
            // only arrives later through onActivityResult.
            LoginManager.getInstance().logInWithReadPermissions(this,
                    Arrays.asList(ConstantVariables.FACEBOOK_PERMISSIONS));
            // Register the login response listener
            initializeFacebookLoginResponseListener();

        } else {
            DialogUtilities.showAlert(mContext,
                    getResources().getString(R.string.oops_heading), getResources()
                            .getString(R.string.no_internet));
        }
    }

    /**
     * Access existing facebook login data.
     */
    private void accessFacebookLoginData() {
        // This dialog replaces the one cancelled in onSuccess and stays up until the Graph
        // response arrives.
        DialogUtilities.showProgressDialogActivity(mContext, getResources().getString(R.string.loading), false);
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject graphObject,
                                            GraphResponse response) {
                        DialogUtilities.cancelProgressDialogActivity(mContext);
                        // An error is shown only when it carries a message. An error without a
                        // message falls to the else branch, where a null JSON object makes the
                        // user check fail and nothing more happens.
                        if ((response.getError() != null) && (response.getError().getErrorMessage() != null)) {
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), response.getError().getErrorMessage());
                        } else {
                            // form the model from the josn object returned
                            JSONObject user = response.getJSONObject();
                            if (user != null) {
                                FBRegistrationModel fbUserData;
                                Gson gson = new Gson();
                                // Gson fills FBRegistrationModel by matching the Graph JSON field
                                // names, so fields not requested below stay null in the model.
                                fbUserData = gson.fromJson(user.toString(), FBRegistrationModel.class);

                                // setting the fb user details to the sigtleton
                                // class object
                                mSingleton.setFbUserJsonResponseModel(fbUserData);

                                // collecting the required field values in order
                                // to
                                // pass it to the server

                                mFbUserFirstName = mSingleton.getFbUserResponseModel()
                                        .getFirstName();
                                mFbUserId = mSingleton.getFbUserResponseModel().getId();
                                mFbUserEmail = mSingleton.getFbUserResponseModel().getEmail();
                                mFbBirthday = mSingleton.getFbUserResponseModel().getBirthday();

                                // server call for facebook sign in
                                if (!Utilities.isStringNullOrEmpty(mFbUserEmail))
                                    pyarSocialSignIn(2, mFbUserFirstName, mFbUserId, mFbUserEmail);
                                else {
                                    pyarSocialSignIn(3, mFbUserFirstName, mFbUserId, null);
                                }
                            }
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // The birthday requested here becomes mFbBirthday, which ValidatAgeFromDOB parses later;
        // the nested location and large-picture syntax follows the Graph API field expansion
        // format.
        parameters
                .putString(
                        "fields",
                        "id,name,first_name,last_name,link,email,location{location},birthday,age_range,gender,picture.type(large)");
        request.setParameters(parameters);
        // The request runs asynchronously; this method returns at once, and the flow continues in
        // onCompleted.
        request.executeAsync();
    }


    /**
     * Validate age from dob.
     *
     * @param birthAge  the birth age
     * @param formatter the formatter
     */
    private void ValidatAgeFromDOB(String birthAge, String formatter) {
        // Navigation is blocked only when the birthday is non-empty, parses with the given format,
        // and gives an age below MIN_AGE. A missing or unparsable birthday, or a null age, still
        // goes to the user details page.
        boolean status = true;
        if (!Utilities.isStringNullOrEmpty(birthAge) && DateTimeUtilities.isValidDate(birthAge, formatter)) {
            Long age = DateTimeUtilities.getAgeFromDOB(birthAge, formatter);
            if (age != null) {
                // For example, an age of 17 against a MIN_AGE of 18 shows the minimum-age alert
                // and stays on this screen; an age of 18 passes.
                if (age < ConstantVariables.MIN_AGE) {
                    DialogUtilities.showAlert(mContext, getString(R.string.fb_birthday_age_head), getString(R.string.fb_birthday_min_age));
                    status = false;
                }
            }
        }
        if (status) {
            SignInRegisterUtility.navigateToUserDetailsPage(this);
        }
    }

    /**
     * Pyar social sign in.
     *
     * @param loginType the login type
     * @param first     the first
     * @param socialId  the social id
     * @param email     the email
     */
    /*
     * Pyar social sign in or Sign up service call
     */
    private void pyarSocialSignIn(int loginType, String first, String socialId, String email) {
        DialogUtilities.showProgressDialogActivity(mContext,
                getResources().getString(R.string.loading), false);
        // SessionManager supplies the device UUID sent with the request.
        SessionManager session = new SessionManager(mContext);
        // input json object for social login
        JSONObject socialSignIn = new JSONObject();
        try {
            // The JSON keys are the enum constant names themselves (fn, socId, eml, lgnType,
            // UUID), so renaming those constants changes the request the server receives.
            socialSignIn.put(ConstantVariables.SocialSignInAndRegistrationJsonKeys.fn.name(), first);
            socialSignIn.put(ConstantVariables.SocialSignInAndRegistrationJsonKeys.socId.name(), socialId);
            // org.json drops a key whose value is null, so a type-3 request carries no eml key at
            // all rather than an empty one.
            socialSignIn.put(ConstantVariables.SocialSignInAndRegistrationJsonKeys.eml.name(), email);
            socialSignIn.put(ConstantVariables.SocialSignInAndRegistrationJsonKeys.lgnType.name(), loginType);
            socialSignIn.put(ConstantVariables.PushNotificationAPIKeys.UUID.name(), session.getDeviceUUID());

        } catch (JSONException e) {
            // A failed put is only logged; the request is still sent with whichever keys were
            // added.
            e.printStackTrace();
        }

        mSRServices.socialSignIn(new OnStringResponseListener() {
            @Override
            public void onSuccess(String responseString) {
                // The dialog is closed before parsing, so every branch below ends with either a
                // navigation or an alert.
                DialogUtilities.cancelProgressDialogActivity(mContext);
                if (!Utilities.isStringNullOrEmpty(responseString)) {
                    try {
                        JSONObject responseJson = new JSONObject(
                                responseString);
                        // status key validation
                        if (responseJson.has("status")) {
                            // A true "status" leads to the proceedType branches; false or
                            // missing-value cases are routed by "errType" further down.
                            if (responseJson.getBoolean("status")) {
                                if (responseJson.has("proceedType") && !Utilities.isStringNullOrEmpty(responseJson.getString("proceedType"))) {

                                    if (Objects.equals(responseJson.getString("proceedType"), "reg")) {
                                        // A registration needs both refId and isEmlVerified, with
                                        // refId non-empty. For example,
                                        // {"status":true,"proceedType":"reg","refId":"a1","isEmlVerified":false}
                                        // stores "a1" and opens the enter-code page.
                                        if (responseJson.has("refId")&&responseJson.has("isEmlVerified") && !Utilities.isStringNullOrEmpty(responseJson.getString("refId"))) {
                                            mSingleton.setSuccessId(responseJson.getString("refId"));
                                            // A verified email goes straight to the age check
                                            // using the Facebook birthday in MM/dd/yyyy, the form
                                            // the Graph API uses for full birthdays.
                                            if (responseJson.getBoolean("isEmlVerified"))
                                                ValidatAgeFromDOB(mFbBirthday, "MM/dd/yyyy");
                                            else
                                                SignInRegisterUtility.navigateToRegistrationEnterCodeActivityPage(HomeActivity.this);

                                        } else
                                            DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.experience_issues));
                                    } else if (Objects.equals(responseJson.getString("proceedType"), "lgn")) {

                                        if (responseJson.has("lgnData") && !Utilities.isStringNullOrEmpty(responseJson.getString("lgnData"))) {
                                            // The checks run in a fixed order and the first match
                                            // wins: a valid session goes to the dashboard, then
                                            // status 3, 1 and 2, then the literal codes.
                                            if(SignInRegisterUtility.validSessionInfo(responseJson.getString("lgnData")))
                                                SignInRegisterUtility.loginSuccessNavigateToDashBoard(responseJson.getString("lgnData"), HomeActivity.this);
                                            else if (SignInRegisterUtility.checkLoginResponseStatus(3, responseJson.getString("lgnData"))) {
                                                try {
                                                    // A missing "id" throws here; the dialog is
                                                    // already closed, so an alert tells the user.
                                                    JSONObject idjsonObject = new JSONObject(responseJson.getString("lgnData"));
                                                    mSingleton.setSuccessId(idjsonObject.getString("id"));
                                                    SignInRegisterUtility.navigateToProfileHide(HomeActivity.this, mContext);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.experience_issues));
                                                }
                                            } else if (SignInRegisterUtility.checkLoginResponseStatus(1, responseJson.getString("lgnData"))) {
                                                try {
                                                    // Status 1 means the user must accept an updated
                                                    // privacy policy; the id from lgnData is stored
                                                    // before that page opens.
                                                    JSONObject idjsonObject = new JSONObject(responseJson.getString("lgnData"));
                                                    mSingleton.setSuccessId(idjsonObject.getString("id"));
                                                    SignInRegisterUtility.navigateToUpdatePrivacyPolicy(HomeActivity.this);

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.experience_issues));
                                                }
                                            } else if (SignInRegisterUtility.checkLoginResponseStatus(2, responseJson.getString("lgnData"))) {
                                                try {
                                                    // Status 2 follows the same pattern for updated
                                                    // terms of use.
                                                    JSONObject idjsonObject = new JSONObject(responseJson.getString("lgnData"));
                                                    mSingleton.setSuccessId(idjsonObject.getString("id"));
                                                    SignInRegisterUtility.navigateToUpdateTermsOfUse(HomeActivity.this);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.experience_issues));
                                                }

                                            } else if (Objects.equals(responseJson.getString("lgnData"), "\"8\"")
                                                    || Objects.equals(responseJson.getString("lgnData"), "8")) {
                                                SignInRegisterUtility.accountDisable(HomeActivity.this);
                                            } else if (Objects.equals(responseJson.getString("lgnData"), "\"7\"")
                                                    || Objects.equals(responseJson.getString("lgnData"), "7")) {
                                                SignInRegisterUtility.showEmailAlreadyRegisteredError(mContext);

                                            } else if (Objects.equals(responseJson.getString("lgnData"), "\"6\"")
                                                    || Objects.equals(responseJson.getString("lgnData"), "6")) {

                                                SignInRegisterUtility.showEmailAlreadyRegisteredError(mContext);

                                            } else {
                                                // Any lgnData that matches none of the checks above
                                                // gets the generic unable-to-process alert.
                                                DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.unable_to_process_request));
                                            }
                                        } else {
                                            DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.unable_to_process_request));
                                        }
                                    } else {
                                        DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.unable_to_process_request));
                                    }
                                } else {
                                    DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.unable_to_process_request));
                                }


                            } else {

                                // With status false, errType decides the outcome: 1 opens the
                                // social email error page, 4 reports a failed email send, and 2,
                                // 3, 6 and 7 show the already-registered error.
                                if (responseJson.has("errType")) {

                                    if (responseJson.getInt("errType") == 1) {
                                        SignInRegisterUtility.navigateToSocialEmailOopsPage(HomeActivity.this);

                                    } else if (responseJson.getInt("errType") == 4) {
                                        DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.email_send_fail));

                                    } else if (responseJson.getInt("errType") == 2 || responseJson.getInt("errType") == 3
                                            || responseJson.getInt("errType") == 7 || responseJson.getInt("errType") == 6) {

                                        SignInRegisterUtility.showEmailAlreadyRegisteredError(mContext);

                                    } else {
                                        DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.unable_to_process_request));
                                    }
                                } else {
                                    DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.unable_to_process_request));
                                }
                            }
                        } else {
                            DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.unable_to_process_request));
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.experience_issues));
                    } catch (Exception e) {
                        e.printStackTrace();
                        DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.experience_issues));
                    }
                } else {
                    // A null or empty response body gets the same alert as an unparsable one.
                    DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.experience_issues));
                }
            }

            @Override
            public void onError(String error) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                // Transport or server errors skip all parsing and are turned into an alert by
                // showAPIErrorAlert.
                DialogUtilities.showAPIErrorAlert(mContext, error);
            }
        }, socialSignIn);

    }


    /**
     * Play background video.
     */
    private void playBackgroundVideo() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The cast requires the VideoView's parent to be a RelativeLayout; with another parent
        // type this line throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVVBg.getLayoutParams();
        // The view is sized to the full display in pixels so the video covers the whole screen
        // behind the buttons.
        params.width = metrics.widthPixels;
        params.height = metrics.heightPixels;
        params.leftMargin = 0;
        mVVBg.setLayoutParams(params);
        // A transparent window pixel format lets the video surface blend with the views drawn over
        // it.
        getWindow().setFormat(PixelFormat.TRANSPARENT);

        Uri path = Uri.parse("android.resource://com.telleren.pyar/2131623936");

        // Setting the URI starts preparation; playback begins only in onPrepared, so nothing plays
        // before the media is ready.
        mVVBg.setVideoURI(path);
        mVVBg.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                checkVideoStatusAndPlay(mediaPlayer);
            }
        });
    }

    /**
     * Start the background video and keep the still image and logo visible
     * until the playback position moves past 0, then hide the still image.
     *
     * @param mp the prepared media player of the background video
     */

    private void checkVideoStatusAndPlay(final MediaPlayer mp) {

        mVVBg.start();
        // The view's background is cleared once playback starts so it does not cover the video
        // surface.
        mVVBg.setBackground(null);

        // Runs on the UI thread and polls the player every 50 ms: the logo and still image stay
        // visible while the position is still 0, and the still image is hidden once it moves.
        // Polling also ends if the player stops playing.
        runOnUiThread(new Runnable() {
            public void run() { // remove still video image.
                // If the player is not playing when a check runs, no new check is posted, and the
                // still image stays as it was.
                if (mp.isPlaying()) {
                    int x = mp.getCurrentPosition();
                    if (x != 0) {
                    /* unshow image and stop polling.*/
                        mIVVideoStillImage.setVisibility(View.INVISIBLE);

                    } else {
                    /*show home logo*/
                        mImageView.setVisibility(View.VISIBLE);
                        mIVVideoStillImage.setVisibility(View.VISIBLE);
                        // The same Runnable is re-posted through the VideoView, so the check
                        // repeats on the UI thread. For example, at position 0 it runs again 50 ms
                        // later; at position 120 it hides the still image and stops.
                        mVVBg.postDelayed(this, 50);
                    }
                }
            }
        });
    }

    /**
     * Show or hide the status message depending on where the user came from.
     */
    private void checkCameFromStatus() {
        Bundle extras = getIntent().getExtras();
        // An empty string marks "no message". A missing extra, a missing key, or an unknown
        // came_from value all leave it empty.
        String msg = "";
        if (extras != null) {
            String cameFrom = extras.getString("came_from");
            if (cameFrom != null) {
                // Matching is exact and case-sensitive; for example "logout" matches no case and
                // shows no message.
                switch (cameFrom) {
                    /*LogOut Event*/
                    case "LogOut":
                        msg = getResources().getString(R.string.home_logout);
                        break;
                    /*Email Reset Event*/
                    case "ResetEmail":
                        msg = getResources().getString(R.string.email_reset_success);
                        break;
                    /*Hide Member page*/
                    case "MemberHide":
                        msg = getResources().getString(R.string.profile_hide_success);
                        break;
                    case "ResetPassword":
                        msg = mContext.getResources().getString(R.string.passwod_reset_success);
                        break;
                    case "DeleteAccount":
                        msg = mContext.getResources().getString(R.string.delete_succes_member);
                        break;
                }
            }
        }

        if (msg.equals("")) {
            // INVISIBLE rather than GONE keeps the message's space in the layout, so the buttons
            // do not shift when it appears.
            mTVHomeStatus.setVisibility(View.INVISIBLE);

        } else {
            mTVHomeStatus.setText(msg);
            mTVHomeStatus.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Bind privacy policy and terms of use click listeners for the "Privacy Policy" and "Terms of Use" texts.
     */
    private void bindPrivacyPolicyAndTermsOfUseClickListeners() {
            /*Privacy Policy and Terms of Use*/
        SpannableString span = new SpannableString(mContext.getResources().getString(R.string.pp_tc_accept_msg));
        String formattedMsg = getResources().getString(R.string.pp_tc_accept_msg);
        // Both phrases must appear exactly, with this capitalisation, in the resource text. If
        // either is missing, indexOf returns -1 and setSpan below throws on the negative start.
        int privacyPolicyStart = formattedMsg.indexOf("Privacy Policy");
        int termsOfUseStart = formattedMsg.indexOf("Terms of use");
        ClickableSpan ppClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull final View view) {
                // The tapped view is disabled for 800 ms so repeated taps cannot open several
                // copies of the policy screen.
                view.setEnabled(false);
                Intent ppIntent = new Intent(mContext, PrivacyPolicyHelpActivity.class);
                startActivity(ppIntent);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setEnabled(true);
                    }
                }, 800L);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Skipping super also skips the default link colour and underline; the separate
                // UnderlineSpan set below is what draws the underline.
                ds.setUnderlineText(false); // set to false to remove underline
            }
        };
        ClickableSpan tcClickable = new ClickableSpan() {
            @Override
            public void onClick(final View view) {
                // Uses the same 800 ms disable-and-re-enable guard as the privacy link, for the
                // terms screen.
                view.setEnabled(false);
                Intent tcquIntent = new Intent(mContext, TermsCondiHelpActivity.class);
                startActivity(tcquIntent);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setEnabled(true);
                    }
                }, 800L);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); // set to false to remove underline
            }
        };


        // EXCLUSIVE_EXCLUSIVE keeps the clickable range from growing if text is inserted at either
        // edge of the phrase.
        span.setSpan(ppClick, privacyPolicyStart, privacyPolicyStart + "Privacy Policy".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new UnderlineSpan(), privacyPolicyStart, privacyPolicyStart + "Privacy Policy".length(), 0);

        span.setSpan(tcClickable, termsOfUseStart, termsOfUseStart + "Terms of use".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new UnderlineSpan(), termsOfUseStart, termsOfUseStart + "Terms of use".length(), 0);


        mTVPPTCMsg.setLinksClickable(true);
        // ClickableSpan taps are only delivered when the TextView uses LinkMovementMethod.
        mTVPPTCMsg.setMovementMethod(LinkMovementMethod.getInstance());
        mTVPPTCMsg.setText(span, TextView.BufferType.SPANNABLE);
        // A transparent highlight hides the coloured background that LinkMovementMethod would
        // otherwise paint over a tapped link.
        mTVPPTCMsg.setHighlightColor(Color.TRANSPARENT);
    }
}
