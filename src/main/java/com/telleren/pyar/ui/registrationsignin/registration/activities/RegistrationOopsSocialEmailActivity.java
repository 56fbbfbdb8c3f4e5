/*
 * Asks for an email address when a social sign-in supplied none, sends it with the social
 * profile's first name and id to the sign-in/registration service, and routes the user by the
 * reply. onCreate binds the views, records the screen for analytics, and calls initialiseViews.
 * initialiseViews reads the social profile from Singleton and builds the service; without a
 * profile it goes straight to HomeActivity. A text watcher enables the Next layout only while the
 * field holds a valid email of at most 75 characters. Next either submits through pyarSocialLogIn
 * or opens sign-in, and its JSON callback navigates on, shows the inline email error, or shows an
 * alert.
 */
package com.telleren.pyar.ui.registrationsignin.registration.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.registrationsignin.SignInRegisterServices;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.registrationsignin.activities.HomeActivity;
import com.telleren.pyar.ui.registrationsignin.activities.SignInAndRegistrationActivity;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;
import com.telleren.pyar.util.registrationsignin.SignInRegisterUtility;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationOopsSocialEmailActivity extends BaseAppCompatActivity {

    @BindView(R.id.oops_layout_iv_back)
    ImageView mIVOopsBack;
    @BindView(R.id.tv_fb_oops_email_sub_head)
    TextView mTVOOPsEmailSubHead;
    @BindView(R.id.ed_oops_email)
    EditText mETOopsEmail;
    @BindView(R.id.error_oops_email_tv)
    TextView mTVOopsEmailError;
    @BindView(R.id.oops_next_ll)
    LinearLayout mLLOopsNext;
    @BindView(R.id.soc_oops_email_next_tv)
    TextView mTVOopsEmailNext;
    /**
     * Set in initialiseViews and used by the request and its callback for dialogs and resources,
     * so it stays null if no social profile was found.
     */
    private Context mContext;
    private Tracker mGATracker;
    /**
     * Built only when a social profile exists, so pyarSocialLogIn depends on initialiseViews
     * having taken that branch.
     */
    private SignInRegisterServices mSRServices;
    private Singleton mSingleton;
    /**
     * Copied from the social profile and sent unchanged as the first-name and social-id fields of
     * the request.
     */
    private String mSocialMemberFirstName, mSocialId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oops_social_registration_module);
        ButterKnife.bind(this);
        // The tracker comes from the application object, so the application class must be
        // PyarApplication or this cast fails.
        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(this, mGATracker, getResources().getString(R.string.fa_register_social_email_oops_page));
        // Puts the email icon at the left of the field, sized 17sdp by 17sdp.
        Utilities.setEditTextDrawableBounds(this, mETOopsEmail,
                R.drawable.email_icon_change_color, 0, 0, R.dimen._17sdp, R.dimen._17sdp,
                ConstantVariables.DrawablePosition.DRAWABLE_LEFT);
        // Must run before any click can reach pyarSocialLogIn, because it assigns mContext and
        // mSRServices, which that method uses.
        initialiseViews();
        bindLayoutEditTextEventListeners();
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen; it restarts at HomeActivity in a cleared
        // task.
        navigate(OOPs_NAVIGATE.HOME);
    }

    @Override
    public void onDebouncedClick(View view) {
        switch (view.getId()) {
            case R.id.oops_layout_iv_back:
                navigate(OOPs_NAVIGATE.HOME);
                break;
            case R.id.oops_next_ll:
                // The label text picks the action: if it equals the next_bottom string the email
                // is submitted, and any other label sends the user to the sign-in screen.
                if (mTVOopsEmailNext.getText().toString().trim().equals(getResources().getString(R.string.next_bottom))) {
                    pyarSocialLogIn();
                } else {
                    navigate(OOPs_NAVIGATE.SIGN_IN);
                }
                break;
        }
    }

    /**
     * Initializing views and its events
     */
    private void initialiseViews() {
        mSingleton = Singleton.getInstance();
        // With no social profile there is no name or id to send, so the screen is left at once;
        // the click listeners are then never registered.
        if (mSingleton.getFbUserResponseModel() != null) {
            mSocialMemberFirstName = mSingleton.getFbUserResponseModel().getFirstName();
            mSocialId = mSingleton.getFbUserResponseModel().getId();
            //Service
            mContext = this;
            mSRServices = new SignInRegisterServices(mContext);

            // Next stays disabled until the text watcher sees a valid email.
            mLLOopsNext.setEnabled(false);
            mIVOopsBack.setOnClickListener(this);
            mLLOopsNext.setOnClickListener(this);
        } else {
            navigate(OOPs_NAVIGATE.HOME);
        }
    }

    /**
     *  Binding event listeners
     */
    private void bindLayoutEditTextEventListeners() {
        mETOopsEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The email is trimmed before every check, so surrounding spaces neither count
                // toward the 75-character limit nor fail validation.
                String email = mETOopsEmail.getText().toString().trim();
                if (email.length() > 0 && email.length() <= 75 && Utilities.isValidEmailId(email)) {
                    mLLOopsNext.setEnabled(true);
                    mTVOopsEmailError.setVisibility(View.INVISIBLE);
                    mLLOopsNext.setBackgroundColor(getResources().getColor(R.color.reg_sel_edittext_color));
                } else {
                    mLLOopsNext.setEnabled(false);
                    mLLOopsNext.setBackgroundColor(getResources().getColor(R.color.next_background_color));
                    // Over 75 characters, for example a 76-character paste, the field is cleared
                    // and the length error is shown. setText("") re-enters this watcher with an
                    // empty string, which hides the error. The error text and visibility are
                    // therefore set after the clear, so the error ends up visible.
                    if (email.length() > 75) {
                        mETOopsEmail.setText("");
                        mTVOopsEmailError.setText(getResources().getString(R.string.error_two_less_than_75));
                        mTVOopsEmailError.setVisibility(View.VISIBLE);
                    } else
                        mTVOopsEmailError.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     *  Screen navigate method
     * @param oopsNavigate target screen
     */
    private void navigate(OOPs_NAVIGATE oopsNavigate) {
        // Either enum value yields an intent, and finish always runs, so this screen never stays
        // on the back stack.
        Intent intent = null;
        if (oopsNavigate == OOPs_NAVIGATE.HOME) {
            intent = new Intent(this, HomeActivity.class);
        } else if (oopsNavigate == OOPs_NAVIGATE.SIGN_IN) {
            intent = new Intent(this, SignInAndRegistrationActivity.class);
        }
        if (intent != null) {
            // NEW_TASK together with CLEAR_TASK makes the target the only activity in a fresh
            // task, dropping every earlier registration screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     *  Signs in or registers with the social account and the entered email
     */
    private void pyarSocialLogIn(){
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.validating), false);
        SessionManager mSessionManager = new SessionManager(mContext);
        // The request keys are the names of enum constants, so renaming a constant changes the
        // field name sent to the server.
        JSONObject mSocialSignInRegistrationJSONObject = new JSONObject();
        try {
            mSocialSignInRegistrationJSONObject.put(ConstantVariables.SocialSignInAndRegistrationJsonKeys.fn.name(), mSocialMemberFirstName);
            mSocialSignInRegistrationJSONObject.put(ConstantVariables.SocialSignInAndRegistrationJsonKeys.socId.name(), mSocialId);
            mSocialSignInRegistrationJSONObject.put(ConstantVariables.SocialSignInAndRegistrationJsonKeys.eml.name(), mETOopsEmail.getText().toString().trim());
            mSocialSignInRegistrationJSONObject.put(ConstantVariables.SocialSignInAndRegistrationJsonKeys.lgnType.name(), 3);
            mSocialSignInRegistrationJSONObject.put(ConstantVariables.PushNotificationAPIKeys.UUID.name(), mSessionManager.getDeviceUUID());
        } catch (JSONException e) {
            // A failed put is only printed, and the request is still sent with the fields added
            // before the failure.
            e.printStackTrace();
        }
        mSRServices.socialSignIn(new OnStringResponseListener() {
            @Override
            public void onSuccess(String response) {
                // The dialog is closed and Next re-enabled before parsing, so every outcome below
                // leaves the screen usable.
                DialogUtilities.cancelProgressDialogActivity(mContext);
                mLLOopsNext.setEnabled(true);
                if (!Utilities.isStringNullOrEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A reply with status true carries proceedType: "reg" continues
                        // registration and "lgn" continues as a login. A reply with status false
                        // carries errType instead.
                        if (jsonObject.has("status")) {
                            if (jsonObject.getBoolean("status")) {
                                if (jsonObject.has("proceedType") && !Utilities.isStringNullOrEmpty(jsonObject.getString("proceedType"))) {
                                    if (Objects.equals(jsonObject.getString("proceedType"), "reg")) {
                                        // For registration, refId is stored as the success id for
                                        // the next screen. A verified email goes to the
                                        // user-details page and an unverified one to the
                                        // enter-code page. A missing refId or isEmlVerified shows
                                        // the experience_issues alert.
                                        if (jsonObject.has("refId") && jsonObject.has("isEmlVerified") && !Utilities.isStringNullOrEmpty(jsonObject.getString("refId"))) {
                                            mSingleton.setSuccessId(jsonObject.getString("refId"));
                                            if (jsonObject.getBoolean("isEmlVerified"))
                                                SignInRegisterUtility.navigateToUserDetailsPage(RegistrationOopsSocialEmailActivity.this);
                                            else
                                                SignInRegisterUtility.navigateToRegistrationEnterCodeActivityPage(RegistrationOopsSocialEmailActivity.this);
                                        } else {
                                            DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.experience_issues));
                                        }
                                    } else if (Objects.equals(jsonObject.getString("proceedType"), "lgn")) {
                                        // lgnData is a string. It is either a JSON login object or
                                        // a bare or quoted error code, so it is tested as a valid
                                        // session first and then against status codes.
                                        if (jsonObject.has("lgnData") && !Utilities.isStringNullOrEmpty(jsonObject.getString("lgnData"))) {
                                            // A valid session goes straight to the dashboard.
                                            // Otherwise login statuses 3, 1 and 2 each store the
                                            // id from lgnData and open profile-hide,
                                            // privacy-policy update, or terms-of-use update, in
                                            // that order of checks.
                                            if (SignInRegisterUtility.validSessionInfo(jsonObject.getString("lgnData"))) {
                                                SignInRegisterUtility.loginSuccessNavigateToDashBoard(jsonObject.getString("lgnData"), RegistrationOopsSocialEmailActivity.this);
                                            } else if (SignInRegisterUtility.checkLoginResponseStatus(3, jsonObject.getString("lgnData"))) {
                                                try {
                                                    JSONObject mLoginJsonObject = new JSONObject(jsonObject.getString("lgnData"));
                                                    mSingleton.setSuccessId(mLoginJsonObject.getString("id"));
                                                    SignInRegisterUtility.navigateToProfileHide(RegistrationOopsSocialEmailActivity.this, mContext);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            } else if (SignInRegisterUtility.checkLoginResponseStatus(1, jsonObject.getString("lgnData"))) {
                                                try {
                                                    JSONObject mLoginJsonObject = new JSONObject(jsonObject.getString("lgnData"));
                                                    mSingleton.setSuccessId(mLoginJsonObject.getString("id"));
                                                    SignInRegisterUtility.navigateToUpdatePrivacyPolicy(RegistrationOopsSocialEmailActivity.this);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            } else if (SignInRegisterUtility.checkLoginResponseStatus(2, jsonObject.getString("lgnData"))) {
                                                try {
                                                    JSONObject mLoginJsonObject = new JSONObject(jsonObject.getString("lgnData"));
                                                    mSingleton.setSuccessId(mLoginJsonObject.getString("id"));
                                                    SignInRegisterUtility.navigateToUpdateTermsOfUse(RegistrationOopsSocialEmailActivity.this);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            // Otherwise the login data holds an error code, quoted or plain
                                            } else if (Objects.equals(jsonObject.getString("lgnData"), "\"8\"")
                                                    || Objects.equals(jsonObject.getString("lgnData"), "8")) {
                                                SignInRegisterUtility.accountDisable(RegistrationOopsSocialEmailActivity.this);
                                            } else if (Objects.equals(jsonObject.getString("lgnData"), "\"7\"") || Objects.equals(jsonObject.getString("lgnData"), "7")
                                                    || Objects.equals(jsonObject.getString("lgnData"), "\"6\"") || Objects.equals(jsonObject.getString("lgnData"), "6")) {
                                                // Codes 7 and 6, quoted or plain, both show the
                                                // email-already-registered error.
                                                SignInRegisterUtility.showEmailAlreadyRegisteredError(mContext);
                                            } else {
                                                // Any other lgnData value falls through to the
                                                // generic unable_to_process_request alert.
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
                                // errType 1, 2, 3, 6 and 7 only reveal the inline email error
                                // under the field. errType 4 shows the email_send_fail alert, and
                                // any other value shows the generic alert.
                                if (jsonObject.has("errType")) {
                                    // The inline error view keeps whatever text it last had, so a
                                    // length message set by the watcher may still be showing here.
                                    if (jsonObject.getInt("errType") == 1)
                                        mTVOopsEmailError.setVisibility(View.VISIBLE);
                                    else if (jsonObject.getInt("errType") == 4) {
                                        DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.email_send_fail));
                                    } else if (jsonObject.getInt("errType") == 2 ||
                                            jsonObject.getInt("errType") == 3 ||
                                            jsonObject.getInt("errType") == 7 ||
                                            jsonObject.getInt("errType") == 6) {
                                        mTVOopsEmailError.setVisibility(View.VISIBLE);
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
                    // An empty or null body is treated as a service problem, not a rejected email.
                    DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.experience_issues));
                }
            }

            @Override
            public void onError(String message) {
                // On a transport or API error the order is reversed from onSuccess, but the effect
                // is the same: Next re-enabled, dialog closed, and the message shown by
                // showAPIErrorAlert.
                mLLOopsNext.setEnabled(true);
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, message);
            }
        }, mSocialSignInRegistrationJSONObject);
    }

    //Navigation enums
    private enum OOPs_NAVIGATE {
        /**
         * HOME is used for back, the back arrow and a missing profile, and SIGN_IN for a Next tap
         * whose label is not next_bottom.
         */
        HOME, SIGN_IN
    }

}
