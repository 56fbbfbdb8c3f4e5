/*
 * Wraps the sign-in, registration, forgot-password, policy and free-trial phone-code endpoints,
 * one public method per request. Each method appends a fixed path, plus any path values, to
 * ServerUtilities.BASE_URL. It turns that URL into a Bundle through Utilities and hands it, with
 * the caller's listener and an optional JSON body, to the one HttpClient made in the constructor.
 * Apart from that client no state is kept, so the methods do not depend on each other's call
 * order, and each result goes back through the listener passed to that call. Calls that take an
 * OnModelResponseListener also pass a model class to the client.
 */
package com.telleren.pyar.apiservices.registrationsignin;

import android.content.Context;
import android.os.Bundle;

import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.registrationsignin.signin.ForgotPasswordEnterEmailModel;
import com.telleren.pyar.models.registrationsignin.signin.SignInRegisterModel;
import com.telleren.pyar.net.HttpClient;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import org.json.JSONObject;

public class SignInRegisterServices
{
    /**
     * Built once from the constructor's Context and reused by every request method of this
     * instance.
     */
    private HttpClient mHttpClient;

//    methods
    public SignInRegisterServices(final Context context)
    {
        super();
        mHttpClient = new HttpClient(context);
    }

    /**
     * Posts the social sign-in JSON to pcsocreg; the URL has no path values, so all account data
     * travels in socialSignInData.
     */
    public void socialSignIn(final OnStringResponseListener serverResponse, final JSONObject socialSignInData)
    {
        StringBuilder buildUrl = new StringBuilder();
        buildUrl.append(ServerUtilities.BASE_URL);
        buildUrl.append("/api/registersignin/pcsocreg");
        Bundle mSearchBundle = Utilities.getPostBundle(buildUrl.toString());
        mHttpClient.initiatePostRequest(serverResponse, socialSignInData, mSearchBundle);
    }

    /**
     * Same POST pattern as socialSignIn but to signin_New, with the email sign-in JSON as the
     * body.
     */
    public void pyarEmailSignin(final OnStringResponseListener serverResponse, final JSONObject signInData)
    {
        StringBuilder buildUrl = new StringBuilder();
        buildUrl.append(ServerUtilities.BASE_URL);
        buildUrl.append("/api/registersignin/signin_New");
        Bundle bundle = Utilities.getPostBundle(buildUrl.toString());
        mHttpClient.initiatePostRequest(serverResponse, signInData, bundle);
    }

    /**
     * Fetches the privacy policy with a GET; null is passed as the path-params argument because
     * the URL needs nothing beyond the fixed path.
     */
    public void getPrivacyPolicy(final OnStringResponseListener serverResponse)
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(ServerUtilities.BASE_URL);
        stringBuilder.append("/api/policies/pp");
        Bundle bundle = Utilities.getPathParamsBundle(stringBuilder.toString(), null);
        mHttpClient.initiateGetRequest(serverResponse, bundle);
    }

    /**
     * Same GET pattern as getPrivacyPolicy, but for the tc path.
     */
    public void getTermsAndConditions(final OnStringResponseListener serverResponse)
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(ServerUtilities.BASE_URL);
        stringBuilder.append("/api/policies/tc");
        Bundle bundle = Utilities.getPathParamsBundle(stringBuilder.toString(), null);
        mHttpClient.initiateGetRequest(serverResponse, bundle);
    }

    /**
     * Records acceptance of the privacy policy: the profile ID is appended as given after ppacpt/
     * and the POST carries a null body, so the ID must already be fit to place in a URL path. For
     * ID "42" the URL is BASE_URL + "/api/registersignin/ppacpt/42".
     */
    public void updatePrivacyPolicy(final OnStringResponseListener serverResponse, final String profileID)
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(ServerUtilities.BASE_URL);
        stringBuilder.append("/api/registersignin/ppacpt/");
        stringBuilder.append(profileID);
        Bundle searchBundle = Utilities.getPostBundle(stringBuilder.toString());
        mHttpClient.initiatePostRequest(serverResponse, null, searchBundle);
    }

    /**
     * Same null-body POST as updatePrivacyPolicy, to tcacpt/ followed by the profile ID.
     */
    public void updateTermsAndConditions(final OnStringResponseListener serverResponse, final String profileID)
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(ServerUtilities.BASE_URL);
        stringBuilder.append("/api/registersignin/tcacpt/");
        stringBuilder.append(profileID);
        Bundle searchBundle = Utilities.getPostBundle(stringBuilder.toString());
        mHttpClient.initiatePostRequest(serverResponse, null, searchBundle);
    }

    /**
     * Null-body POST to rmprflhd/ with the profile ID as the last path segment.
     */
    public void unhideProfile(final OnStringResponseListener serverResponse, final String profileID)
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(ServerUtilities.BASE_URL);
        stringBuilder.append("/api/registersignin/rmprflhd/");
        stringBuilder.append(profileID);
        Bundle searchBundle = Utilities.getPostBundle(stringBuilder.toString());
        mHttpClient.initiatePostRequest(serverResponse, null, searchBundle);
    }

    /**
     * Uses the overload that takes a response class, so this listener is an
     * OnModelResponseListener tied to ForgotPasswordEnterEmailModel rather than a string listener.
     */
    public void forgotPasswordEmailResponse(final OnModelResponseListener serverResponse, final JSONObject jsonObject)
    {
        StringBuilder builder = new StringBuilder();
        builder.append(ServerUtilities.BASE_URL);
        builder.append("/api/registersignin/frgtpd");
        Bundle searchBundle = Utilities.getPostBundle(builder.toString());
        mHttpClient.initiatePostRequest(serverResponse, jsonObject, searchBundle, ForgotPasswordEnterEmailModel.class);
    }

    /**
     * Posts the forgot-password OTP JSON to frgtpwdotpvrfy, with a string listener.
     */
    public void forgotPasswordOtpVerifyResponse(final OnStringResponseListener serverResponse, final JSONObject jsonObject)
    {
        StringBuilder builder = new StringBuilder();
        builder.append(ServerUtilities.BASE_URL);
        builder.append("/api/registersignin/frgtpwdotpvrfy");
        Bundle searchBundle = Utilities.getPostBundle(builder.toString());
        mHttpClient.initiatePostRequest(serverResponse, jsonObject, searchBundle);

    }

    /**
     * Requests a new reset code with a GET; the verify code is the only input and goes in the
     * path, so "abc" gives .../rsndresetpwdotp/abc.
     */
    public void forgotPasswordResendOtpVerifyResponse(final OnStringResponseListener serverResponse, final String passwordResetVerifyCode)
    {
        StringBuilder stringBuilderForOtpVerifyResend = new StringBuilder();
        stringBuilderForOtpVerifyResend.append(ServerUtilities.BASE_URL);
        stringBuilderForOtpVerifyResend.append("/api/registersignin/rsndresetpwdotp/");
        stringBuilderForOtpVerifyResend.append(passwordResetVerifyCode);
        Bundle bundleForOtpVerifyResend = Utilities.getPathParamsBundle(stringBuilderForOtpVerifyResend.toString(), null);
        mHttpClient.initiateGetRequest(serverResponse, bundleForOtpVerifyResend);
    }

    /**
     * Posts the new-password JSON to fprstpwd.
     */
    public void forgotPasswordResetPassword(final OnStringResponseListener serverResponse, final JSONObject jsonObject)
    {
        StringBuilder stringBuilderForResetPassword = new StringBuilder();
        stringBuilderForResetPassword.append(ServerUtilities.BASE_URL);
        stringBuilderForResetPassword.append("/api/registersignin/fprstpwd");
        Bundle bundleForResetPassword = Utilities.getPostBundle(stringBuilderForResetPassword.toString());
        mHttpClient.initiatePostRequest(serverResponse, jsonObject, bundleForResetPassword);
    }

    /**
     * Posts the registration form JSON to pcemlreg and, like forgotPasswordEmailResponse, passes
     * SignInRegisterModel.class to the model overload.
     */
    public void registerUserFillingDetails(final OnModelResponseListener serverResponse, final JSONObject jsonObject)
    {
        StringBuilder builder = new StringBuilder();
        builder.append(ServerUtilities.BASE_URL);
        builder.append("/api/registersignin/pcemlreg");
        Bundle searchBundle = Utilities.getPostBundle(builder.toString());
        mHttpClient.initiatePostRequest(serverResponse, jsonObject, searchBundle, SignInRegisterModel.class);

    }

    /**
     * Posts the registration OTP JSON; the code travels inside the body, not in the path.
     */
    public void registerEnterCodeResponse(final OnStringResponseListener serverResponse, final JSONObject registerJsonObjectForOTP)
    {
        StringBuilder builderForOTP = new StringBuilder();
        builderForOTP.append(ServerUtilities.BASE_URL);
        builderForOTP.append("/api/registersignin/regotpvrfy/");
        Bundle searchBundleForOTP = Utilities.getPostBundle(builderForOTP.toString());
        mHttpClient.initiatePostRequest(serverResponse, registerJsonObjectForOTP, searchBundleForOTP);

    }

    /**
     * GET that resends the registration code, with registerOtpVerifyCode appended as-is after
     * regotprs/.
     */
    public void registerResendEnterCodeResponse(final OnStringResponseListener serverResponse, final String registerOtpVerifyCode)
    {
        StringBuilder stringBuilderForOtpVerifyResend = new StringBuilder();
        stringBuilderForOtpVerifyResend.append(ServerUtilities.BASE_URL);
        stringBuilderForOtpVerifyResend.append("/api/registersignin/regotprs/");
        stringBuilderForOtpVerifyResend.append(registerOtpVerifyCode);
        Bundle bundleForOtpVerifyResend = Utilities.getPathParamsBundle(stringBuilderForOtpVerifyResend.toString(), null);
        mHttpClient.initiateGetRequest(serverResponse, bundleForOtpVerifyResend);
    }

    /**
     * Posts the final registration JSON to regact.
     */
    public void finalRegistrationResponse(final OnStringResponseListener serverResponse, final JSONObject jsonObject)
    {
        StringBuilder builder = new StringBuilder();
        builder.append(ServerUtilities.BASE_URL);
        builder.append("/api/registersignin/regact");
        Bundle searchBundle = Utilities.getPostBundle(builder.toString());
        mHttpClient.initiatePostRequest(serverResponse, jsonObject, searchBundle);
    }

    /**
     * Posts the phone JSON to the v2 profile sndphvc path, outside the registersignin group.
     */
    public void sendSmsToUserForFreeTrailPremium(final OnStringResponseListener serverResponse, final JSONObject jsonObject)
    {
        StringBuilder sendSmsUrlBuilder = new StringBuilder();
        sendSmsUrlBuilder.append(ServerUtilities.BASE_URL);
        sendSmsUrlBuilder.append("/api/profile/v2/sndphvc");
        Bundle searchBundle = Utilities.getPostBundle(sendSmsUrlBuilder.toString());
        mHttpClient.initiatePostRequest(serverResponse, jsonObject, searchBundle);
    }

    /**
     * Builds three path segments in the fixed order phone/code/membership and sends a GET. For
     * phone P, code C and membership M the URL is BASE_URL + "/api/profile/v2_1/chkphvc/P/C/M", so
     * swapping arguments changes which value the server reads in each position.
     */
    public void verifyFreeTrailPremOTPCode(final OnStringResponseListener serverResponse, final String phoneNUmber, final String otpCode, final String membershipID)
    {
        StringBuilder codeVerifyUrlBuilder = new StringBuilder();
        codeVerifyUrlBuilder.append(ServerUtilities.BASE_URL);
        codeVerifyUrlBuilder.append("/api/profile/v2_1/chkphvc/");
        codeVerifyUrlBuilder.append(phoneNUmber);
        codeVerifyUrlBuilder.append("/");
        codeVerifyUrlBuilder.append(otpCode);
        codeVerifyUrlBuilder.append("/");
        codeVerifyUrlBuilder.append(membershipID);
        Bundle searchBundle1 = Utilities.getPostBundle(codeVerifyUrlBuilder.toString());
        mHttpClient.initiateGetRequest(serverResponse, searchBundle1);
    }

    /**
     * Posts the resend JSON to v2 resndphvc; unlike the check call, its data goes in the body.
     */
    public void verifyFreeTrailPremResendOTPCode(final OnStringResponseListener serverResponse, final JSONObject jsonObject)
    {
        StringBuilder codeReSendUrlBuilder = new StringBuilder();
        codeReSendUrlBuilder.append(ServerUtilities.BASE_URL);
        codeReSendUrlBuilder.append("/api/profile/v2/resndphvc");
        Bundle searchBundle2 = Utilities.getPostBundle(codeReSendUrlBuilder.toString());
        mHttpClient.initiatePostRequest(serverResponse, jsonObject, searchBundle2);
    }
}
