/*
 * Static helpers for the sign-in and registration screens. They validate server JSON responses by
 * checking that keys are present, store a session and move on to onboarding, log out, and route to
 * the policy, terms and registration screens. The unhide-profile flow is a chain:
 * navigateToProfileHide shows a confirmation dialog. Its OK button calls disableMemberProfileHide,
 * which sends the success id held in Singleton to the service. The response is then dispatched
 * through validSessionInfo, loginSuccessNavigateToDashBoard or checkLoginResponseStatus and the
 * navigation helpers. Shared state lives in SessionManager and the Singleton instance: the success
 * id, local alerts and the dashboard tab index.
 */
package com.telleren.pyar.util.registrationsignin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.registrationsignin.SignInRegisterServices;
import com.telleren.pyar.constants.services.SignalRService;
import com.telleren.pyar.models.common.MemberPhotoModel;
import com.telleren.pyar.models.common.PyarLocalAlerts.PyarLocalAlertsInfo;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.registrationsignin.signin.UserSessionDetailsModel;
import com.telleren.pyar.ui.common.interfaces.OnDialogStatusListener;
import com.telleren.pyar.ui.onboarding.activities.OnBoardingActivity;
import com.telleren.pyar.ui.registrationsignin.registration.activities.RegistrationEnterCodeActivity;
import com.telleren.pyar.ui.registrationsignin.registration.activities.RegistrationOopsSocialEmailActivity;
import com.telleren.pyar.ui.registrationsignin.registration.activities.SocialUserEmailAlreadyRegisteredActivity;
import com.telleren.pyar.ui.registrationsignin.registration.activities.UserDetailsActivity;
import com.telleren.pyar.ui.registrationsignin.signin.activities.PrivacyPolicyAcceptActivity;
import com.telleren.pyar.ui.registrationsignin.signin.activities.TermsOfUseAcceptActivity;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PushNotificationUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields of its own; every method is static and works through its arguments,
 * SessionManager, or Singleton.getInstance().
 */
public class SignInRegisterUtility {

    /**
     * Returns true only when the string is a JSON object whose mId is present and non-empty and
     * which also has all eighteen other session keys listed below. Only the presence of those keys
     * is checked, not their values.
     */
    public static boolean validSessionInfo(String userSessionStr) {
        boolean valid = false;
        // Parsing goes ahead only when getJSONType returns 1; any other result leaves the answer
        // false without touching JSONObject.
        byte validJson = Utilities.getJSONType(userSessionStr);
        if (validJson == 1) {
            try {
                JSONObject loginResponseObject = new JSONObject(userSessionStr);

                if (loginResponseObject.has(ConstantVariables.UserSessionJsonKeys.mId.name())) {
                    // An empty mId fails here, so a response that has every key but a blank id is
                    // still rejected.
                    if (!Objects.equals(loginResponseObject.getString(ConstantVariables.UserSessionJsonKeys.mId.name()), "") && !Objects.equals(loginResponseObject.getString(ConstantVariables.UserSessionJsonKeys.mId.name()), null)) {
                        if (loginResponseObject.has(ConstantVariables.UserSessionJsonKeys.firstName.name()) &&
                                loginResponseObject.has(ConstantVariables.UserSessionJsonKeys.gender.name()) &&
                                loginResponseObject.has(ConstantVariables.UserSessionJsonKeys.genderPref.name()) &&
                                loginResponseObject.has(ConstantVariables.UserSessionJsonKeys.profilePic.name()) &&
                                loginResponseObject.has(ConstantVariables.UserSessionJsonKeys.profilePicBlr.name()) &&
                                loginResponseObject.has(ConstantVariables.UserSessionJsonKeys.profilePicExists.name()) &&
                                loginResponseObject.has(ConstantVariables.UserSessionJsonKeys.countryId.name()) &&
                                loginResponseObject.has(ConstantVariables.UserSessionJsonKeys.country.name()) &&
                                loginResponseObject.has(ConstantVariables.UserSessionJsonKeys.sId.name()) &&
                                loginResponseObject.has(ConstantVariables.UserSessionJsonKeys.trialMember.name()) &&
                                loginResponseObject.has(ConstantVariables.UserSessionJsonKeys.dateTimeSubscrbSt.name()) &&
                                loginResponseObject.has(ConstantVariables.UserSessionJsonKeys.dateTimeSubscrbExp.name()) &&
                                loginResponseObject.has(ConstantVariables.UserSessionJsonKeys.timeZone.name()) &&
                                loginResponseObject.has(ConstantVariables.UserSessionJsonKeys.units.name()) &&
                                loginResponseObject.has(ConstantVariables.UserSessionJsonKeys.invisibleBrowsing.name()) &&
                                loginResponseObject.has(ConstantVariables.UserSessionJsonKeys.loginType.name()) &&
                                loginResponseObject.has(ConstantVariables.UserSessionJsonKeys.ftPOP.name()) &&
                                loginResponseObject.has(ConstantVariables.UserSessionJsonKeys.ssnId.name())) {

                            valid = true;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return valid;
    }

    /**
     * Deserializes the session string with Gson and stores it through createMemberSession. Only
     * when that store returns true do the follow-up steps run and the task get replaced by
     * OnBoardingActivity. If the store fails, the user stays on the current screen.
     */
    public static void loginSuccessNavigateToDashBoard(String userSessionStr, Activity activity) {
        try {
            SessionManager sm = new SessionManager(FacebookSdk.getApplicationContext());
            Gson gson = new Gson();
            UserSessionDetailsModel userSessionDetailsModel = gson.fromJson(userSessionStr, UserSessionDetailsModel.class);
            if (sm.createMemberSession(userSessionDetailsModel)) {
                // The flag is cleared before checkPushNotificationData runs below, so that check
                // treats the new member's push data as not yet updated.
                sm.setPushNotificationDataUpdated(false);
                PyarAnalyticsUtility.sendFirebaseLogEvent_Login(FacebookSdk.getApplicationContext(), sm.getMemberLoginType());
                Crashlytics.setUserIdentifier(sm.getMemberId());
                Utilities.createTrialExpireAlertModel(sm, null);
                PushNotificationUtilities.checkPushNotificationData(FacebookSdk.getApplicationContext(), sm);
                // The cast assumes the application context is a PyarApplication. A
                // ClassCastException lands in the outer catch, which skips navigation.
                PyarApplication pyarApplication = (PyarApplication) FacebookSdk.getApplicationContext();
                pyarApplication.startSignalRConnection();
                Intent intentForOnBoardingActivity = new Intent(activity, OnBoardingActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so Back cannot return
                // to the sign-in screens. finish() also closes the calling activity.
                intentForOnBoardingActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intentForOnBoardingActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(intentForOnBoardingActivity);
                activity.finish();
            }
        } catch (Exception e) {
            // Any failure in the steps above is only printed. Steps already done, such as the
            // stored session, are not rolled back.
            e.printStackTrace();
        }
    }

    /**
     * The Facebook logout runs whenever a token exists, even if removing the session then fails.
     * Returns true only when removeMemberSession succeeds. In that case local alerts are reset,
     * push data is rechecked, and the dashboard tab index returns to 0.
     */
    public static boolean logoutMemberSession(Context context, SignalRService signalRService) {
        SessionManager sessionManager = new SessionManager(context);
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }
        if (sessionManager.removeMemberSession()) {
            Singleton.getInstance().setPyarLocalAlertsInfo(new PyarLocalAlertsInfo());
            PyarApplication pyarApplication = (PyarApplication) FacebookSdk.getApplicationContext();
            // SignalR is stopped and disconnected only when the caller passes a service. A null
            // service leaves any connection the application holds running.
            if (signalRService != null) {
                pyarApplication.stopSignalRConnection();
                signalRService.disconnectServer();
            }
            sessionManager.setPushNotificationDataUpdated(false);
            PushNotificationUtilities.checkPushNotificationData(FacebookSdk.getApplicationContext(), sessionManager);
            Singleton.getInstance().dashboardTabIndex = 0;
            return true;
        }
        return false;
    }

    /**
     * The refId value is a comma-separated list of codes. The method returns true as soon as one
     * element equals the decimal string of the given id, otherwise false. Example: refId "3,1"
     * with id 1 splits into "3" and "1", and the second matches, giving true. "3, 1" yields " 1",
     * which does not match, because the comparison is exact text.
     */
    public static boolean checkLoginResponseStatus(int statusarray_REF_id, String responseObject) {
        boolean valid = false;
        byte validJson = Utilities.getJSONType(responseObject);
        if (validJson == 1) {
            try {
                JSONObject loginResponseObject = new JSONObject(responseObject);
                // A missing or empty refId, non-object input, or any parsing exception all end in
                // false.
                if (loginResponseObject.has("refId")) {
                    if (!Objects.equals(loginResponseObject.getString("refId"), "") && loginResponseObject.getString("refId") != null) {
                        String refIds = loginResponseObject.getString("refId");
                        String[] refIds_Array = refIds.split(",");
                        for (String refIdArray : refIds_Array) {
                            if (refIdArray != null && !Objects.equals(refIdArray, ""))
                                if (Objects.equals(refIdArray, String.valueOf(statusarray_REF_id)))
                                    return true;

                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return valid;
    }

    /**
     * Shows the confirmation dialog. Only an OK answer, reported as true, starts the unhide
     * request; Cancel does nothing further.
     */
    public static void navigateToProfileHide(final Activity activity, final Context mContext) {
        showProfileHideDialog(new OnDialogStatusListener() {
            @Override
            public void onOkSelected(boolean isConnection) {
                if (isConnection)
                    disableMemberProfileHide(activity, mContext);
            }
        }, mContext);
    }

    /**
     * The dialog cannot be cancelled, so only its two buttons close it. Each button dismisses it
     * first, then reports true for OK and false for Cancel to the listener.
     */
    private static void showProfileHideDialog(OnDialogStatusListener onDialogStatusListener, Context context) {
        final Dialog dialogProfileHide = new Dialog(context);
        dialogProfileHide.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogProfileHide.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogProfileHide.setCancelable(false);
        dialogProfileHide.setContentView(R.layout.custom_profile_hide_dialog);
        TextView ok_tv = dialogProfileHide.findViewById(R.id.ok_tv);
        TextView cancel_tv = dialogProfileHide.findViewById(R.id.cancel_toolbar_tv);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogProfileHide.dismiss();
                onDialogStatusListener.onOkSelected(true);
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogProfileHide.dismiss();
                onDialogStatusListener.onOkSelected(false);
            }
        });

        // The context is cast to Activity, so callers must pass an Activity. The dialog is not
        // shown if that activity is already finishing.
        if (!((Activity) context).isFinishing()) {
            dialogProfileHide.show();
        }
    }

    /**
     * Shows a progress dialog, then calls unhideProfile with the success id stored in Singleton. A
     * null response shows an unable-to-update alert, and the text "false" shows a profile-hide
     * error. A full session is stored and navigated on. Otherwise refId 1 leads to the privacy
     * policy screen and refId 2 to terms of use. Any other response only closes the progress
     * dialog.
     */
    private static void disableMemberProfileHide(final Activity activity, final Context mContext) {
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.loading), false);
        new SignInRegisterServices(FacebookSdk.getApplicationContext()).unhideProfile(new OnStringResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (response != null) {
                    if (response.equals("false")) {
                        DialogUtilities.showAlert(mContext, activity.getResources().getString(R.string.oops_heading), activity.getResources().getString(R.string.profile_hide_update_error));
                    } else {
                        // The full-session check comes before the refId checks, so a response that
                        // qualifies as a session is never routed to a policy screen.
                        if (validSessionInfo(response)) {
                            loginSuccessNavigateToDashBoard(response, activity);
                        } else if (checkLoginResponseStatus(1, response)) {
                            try {
                                JSONObject loginResponseObject = new JSONObject(response);
                                // The response's id replaces the stored success id before the
                                // accept screen opens. A missing id throws JSONException, which is
                                // printed and skips navigation.
                                Singleton.getInstance().setSuccessId(loginResponseObject.getString("id"));
                                navigateToUpdatePrivacyPolicy(activity);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (checkLoginResponseStatus(2, response)) {
                            try {
                                JSONObject loginResponseObject = new JSONObject(response);
                                Singleton.getInstance().setSuccessId(loginResponseObject.getString("id"));
                                navigateToUpdateTermsOfUse(activity);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    DialogUtilities.showAlert(mContext, activity.getResources().getString(R.string.oops_heading), activity.getResources().getString(R.string.unable_to_update));
                }
                // The progress dialog is cancelled after every onSuccess branch, including the
                // ones that have already started a new activity.
                DialogUtilities.cancelProgressDialogActivity(mContext);
            }

            @Override
            public void onError(String error) {
                // On error the progress dialog is closed before the API error alert is shown.
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, error);
            }
        }, Singleton.getInstance().getSuccessId());
    }

    /**
     * Starts the accept screen and then finishes the caller, so Back does not return to it. The
     * terms-of-use helper below does the same.
     */
    public static void navigateToUpdatePrivacyPolicy(Activity activity) {
        Intent intent = new Intent(activity, PrivacyPolicyAcceptActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void navigateToUpdateTermsOfUse(Activity activity) {
        Intent intent = new Intent(activity, TermsOfUseAcceptActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Only shows an alert; it changes no session and navigates nowhere.
     */
    public static void accountDisable(Activity activity) {
        DialogUtilities.showAlert(activity, activity.getResources().getString(R.string.oops_heading), activity.getResources().getString(R.string.account_disable_delete));
    }

    /**
     * Returns true when the input is a JSON object with a non-empty memberId and an otpId key. The
     * otpId value itself is not checked. Unlike validSessionInfo, only JSONException is caught
     * here.
     */
    public static boolean validateForgotPwdResendOtpResponse(String forgetPwd_responseOtpId_responseMemberId) {
        boolean valid = false;
        byte validJson = Utilities.getJSONType(forgetPwd_responseOtpId_responseMemberId);
        if (validJson == 1) {
            try {
                JSONObject loginResponseObject = new JSONObject(forgetPwd_responseOtpId_responseMemberId);
                if (loginResponseObject.has("memberId")) {
                    if (!Objects.equals(loginResponseObject.getString("memberId"), "") && !Objects.equals(loginResponseObject.getString("memberId"), null)) {
                        if (loginResponseObject.has("otpId")) {
                            if (loginResponseObject.has("otpId")) {
                                valid = true;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return valid;
    }

    /**
     * NEW_TASK lets this start from a non-Activity context. With CLEAR_TASK, the existing
     * activities in the task are removed, even though the caller is not finished explicitly. The
     * three navigation helpers below use the same flags.
     */
    public static void showEmailAlreadyRegisteredError(Context context) {
        Intent intent = new Intent(context, SocialUserEmailAlreadyRegisteredActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void navigateToSocialEmailOopsPage(Activity activity) {
        Intent intent = new Intent(activity, RegistrationOopsSocialEmailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void navigateToUserDetailsPage(Activity activity) {
        Intent intent = new Intent(activity, UserDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void navigateToRegistrationEnterCodeActivityPage(Activity activity) {
        Intent intent = new Intent(activity, RegistrationEnterCodeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Reuses the generic custom_dialog layout. Its ok_tv slot is relabelled as the basic choice
     * and cancel_toolbar_tv as the premium choice. Basic reports true and premium reports false to
     * the listener, and the dialog cannot be cancelled otherwise.
     */
    public static void showPremiumOrBasicDialog(Context context, String title, String message, OnDialogStatusListener mDialogStatusListener) {
        final Dialog dialogPremiumBasicUser = new Dialog(context);
        dialogPremiumBasicUser.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPremiumBasicUser.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogPremiumBasicUser.setCancelable(false);
        dialogPremiumBasicUser.setContentView(R.layout.custom_dialog);
        TextView dialog_heading_tv = dialogPremiumBasicUser.findViewById(R.id.dialog_heading_tv);
        TextView dialog_message_tv = dialogPremiumBasicUser.findViewById(R.id.dialog_message_tv);
        TextView basic_tv = dialogPremiumBasicUser.findViewById(R.id.ok_tv);
        TextView premium_tv = dialogPremiumBasicUser.findViewById(R.id.cancel_toolbar_tv);
        basic_tv.setText(context.getResources().getString(R.string.basic_user));
        premium_tv.setText(context.getResources().getString(R.string.premium_user));
        dialog_heading_tv.setText(title);
        dialog_message_tv.setText(message);
        basic_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPremiumBasicUser.dismiss();
                mDialogStatusListener.onOkSelected(true);
            }
        });
        premium_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPremiumBasicUser.dismiss();
                mDialogStatusListener.onOkSelected(false);
            }
        });
        dialogPremiumBasicUser.show();
    }

    /**
     * True when the input is a JSON object carrying all five subscription keys: sId, trialMember,
     * the start and expiry date-times, and ftPOP. Values are not checked. These keys are a subset
     * of those validSessionInfo requires.
     */
    public static boolean validatePremiumFreeTrialSubscription(String premiumFreeTrailSubscription) {
        boolean valid = false;
        byte validJson = Utilities.getJSONType(premiumFreeTrailSubscription);
        if (validJson == 1) {
            try {
                JSONObject premiumFreeTrialSubscriptionObject = new JSONObject(premiumFreeTrailSubscription);
                if (premiumFreeTrialSubscriptionObject.has(ConstantVariables.UserSessionJsonKeys.sId.name()) &&
                        premiumFreeTrialSubscriptionObject.has(ConstantVariables.UserSessionJsonKeys.trialMember.name()) &&
                        premiumFreeTrialSubscriptionObject.has(ConstantVariables.UserSessionJsonKeys.dateTimeSubscrbSt.name()) &&
                        premiumFreeTrialSubscriptionObject.has(ConstantVariables.UserSessionJsonKeys.dateTimeSubscrbExp.name()) &&
                        premiumFreeTrialSubscriptionObject.has(ConstantVariables.UserSessionJsonKeys.ftPOP.name())) valid = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return valid;
    }

    /**
     * Trimming is used only for the emptiness test. Length is measured on the untrimmed name, with
     * an inclusive minimum and an exclusive maximum, so a name exactly REG_FIRST_NAME_MAX_LENGTH
     * long fails. A null name throws on trim().
     */
    public static boolean isMemberFirstNameValid(String memberFirstName) {
        return !Utilities.isStringNullOrEmpty(memberFirstName.trim()) && (memberFirstName.length() >= ConstantVariables.REG_FIRST_NAME_MIN_LENGTH && memberFirstName.length() < ConstantVariables.REG_FIRST_NAME_MAX_LENGTH);
    }

    /**
     * Both bounds are inclusive here, unlike the first-name check. Leading and trailing spaces
     * count toward the length, and an all-space password fails the emptiness test. A null password
     * throws on trim().
     */
    public static boolean isValidPassword(String password) {
        return !Utilities.isStringNullOrEmpty(password.trim()) && (password.length() >= ConstantVariables.PASSWORD_MIN_LENGTH && password.length() <= ConstantVariables.PASSWORD_MAX_LENGTH);
    }

    /**
     * Builds a photo model for the member's own profile picture from the session's picture path.
     * The other fields are fixed: order 21, type 2, not liked, no comments, not loaded, an empty
     * creation date, and mpId 0.
     */
    public static MemberPhotoModel bindSelfProfilePic(SessionManager sm) {
        MemberPhotoModel memberPhotoModel = new MemberPhotoModel();
        memberPhotoModel.setPicOrder((byte) 21);
        memberPhotoModel.setPicPath(sm.getMemberProfilePic());
        memberPhotoModel.setPicType((byte) 2);
        memberPhotoModel.setLiked(false);
        memberPhotoModel.setCommentsCnt(0);
        memberPhotoModel.setLoaded(false);
        memberPhotoModel.setPicCreateDT("");
        memberPhotoModel.setMpId(0);
        return memberPhotoModel;
    }
}
