/*
 * Exercises sign-in with email and password and the password reset flow, checking both the screens
 * and the server store. Most tests add a member, open the sign-in form from the welcome screen,
 * sign in and wait for the onboarding screen. Some tests change server state first, such as a
 * raised policy version, a hidden profile or a disabled account, and then check the extra screen
 * or dialog the sign-in goes through. The static helpers openSignIn, signIn, type, shows,
 * latestDialog and dialogShows are used by other tests too, and the instance wrappers pass this
 * test's host.
 */
package com.telleren.pyar.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.telleren.pyar.AppTestBase;
import com.telleren.pyar.R;
import com.telleren.pyar.ui.SplashActivity;
import com.telleren.pyar.ui.onboarding.activities.OnBoardingActivity;
import com.telleren.pyar.ui.registrationsignin.activities.HomeActivity;
import com.telleren.pyar.ui.registrationsignin.activities.SignInAndRegistrationActivity;
import com.telleren.pyar.ui.registrationsignin.signin.activities.PrivacyPolicyAcceptActivity;
import com.telleren.pyar.ui.registrationsignin.signin.activities.TermsOfUseAcceptActivity;
import com.telleren.pyar.ui.registrationsignin.signin.activities.forgotpassword.ForgotPasswordActivity;
import com.telleren.pyar.ui.registrationsignin.signin.activities.forgotpassword.ForgotPasswordEnterCodeActivity;
import com.telleren.pyar.ui.registrationsignin.signin.activities.forgotpassword.ResetPasswordActivity;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import pyarserver.Member;
import pyarserver.Store;

/** Sign-in with email and password from the welcome screen, its outcomes, and the steps a sign-in may need first. */
public class SignInTest extends AppTestBase {

    @Test
    public void signInWithEmailAndPasswordStartsSession() {
        Member anna = member("Anna", false);
        // The sign-in below expects member to have created Anna with this email and password.
        signIn(openSignIn(), "anna@example.com", "secret123");
        host.waitForTop(OnBoardingActivity.class);
        SessionManager session = new SessionManager(app);
        assertTrue(session.isLoggedIn());
        // The session stored on the device holds the server's id for Anna and her first name.
        assertEquals(anna.id, session.getMemberId());
        assertEquals("Anna", session.getMemberFirstName());
        String token = FirebaseInstanceId.getInstance().getToken();
        // The push token reaches the server after the onboarding screen opens, so the test waits
        // for it instead of checking once.
        host.waitFor("the device's push token on the server", () -> token.equals(anna.pushToken));
    }

    @Test
    public void signInRefusesBadFieldsWrongPasswordUnknownEmailAndDisabledAccount() {
        Member anna = member("Anna", false);
        SignInAndRegistrationActivity screen = openSignIn();
        View next = screen.findViewById(R.id.signin_next_ll);
        // A malformed email with a valid password leaves next disabled.
        type(screen, R.id.signin_email_et, "anna@example");
        type(screen, R.id.signin_password_et, "secret123");
        assertFalse("malformed email", next.isEnabled());
        type(screen, R.id.signin_email_et, "anna@example.com");
        type(screen, R.id.signin_password_et, "");
        // An empty password with a valid email also leaves next disabled.
        assertFalse("empty password", next.isEnabled());

        signIn(screen, "anna@example.com", "wrong-password");
        // A wrong password is reported under the password field, and an unknown email under the
        // email field.
        host.waitFor("wrong password", () -> shows(screen, R.id.error_signin_password_tv, "Incorrect password"));

        signIn(screen, "nobody@example.com", "secret123");
        host.waitFor("unregistered", () -> shows(screen, R.id.error_signin_email_tv, "not registered"));

        // Changed on the server's record directly, so the next sign-in sees it without a relaunch.
        anna.disabled = true;
        signIn(screen, "anna@example.com", "secret123");
        host.waitFor("disabled alert", () -> dialogShows("disabled"));
        assertEquals(SignInAndRegistrationActivity.class, host.top().getClass());
        // A disabled account shows an alert, stays on the form and saves no session.
        assertFalse(new SessionManager(app).isLoggedIn());
    }

    @Test
    public void signInAcceptsUpdatedPrivacyPolicy() {
        Member anna = member("Anna", false);
        // Raises the server's policy version; the sign-in expects the accept screen before
        // onboarding.
        store.privacyVersion = 2;
        signIn(openSignIn(), "anna@example.com", "secret123");
        PrivacyPolicyAcceptActivity policy = host.waitForTop(PrivacyPolicyAcceptActivity.class);
        accept(policy, R.id.ppa_switch);
        assertShows(policy, "Last updated: January 15, 2026");
        host.waitForTop(OnBoardingActivity.class);
        // Accepting records the new version on the member.
        assertEquals(2, anna.acceptedPrivacyVersion);
    }

    @Test
    public void signInAcceptsUpdatedTerms() {
        Member anna = member("Anna", false);
        // Same flow as the policy test, for the terms version and the terms switch.
        store.termsVersion = 2;
        signIn(openSignIn(), "anna@example.com", "secret123");
        accept(host.waitForTop(TermsOfUseAcceptActivity.class), R.id.tca_switch);
        host.waitForTop(OnBoardingActivity.class);
        assertEquals(2, anna.acceptedTermsVersion);
    }

    @Test
    public void signInUnhidesHiddenProfile() {
        Member anna = member("Anna", false);
        anna.hidden = true;
        signIn(openSignIn(), "anna@example.com", "secret123");
        // Waits for a dialog that has both buttons and mentions the hidden profile, so another
        // dialog cannot satisfy the wait.
        host.waitFor("hide dialog", () -> latestDialog() != null && latestDialog().findViewById(R.id.ok_tv) != null
                && latestDialog().findViewById(R.id.cancel_toolbar_tv) != null && dialogShows("hidden"));
        // OK unhides the profile and lets the sign-in carry on to onboarding.
        latestDialog().findViewById(R.id.ok_tv).performClick();
        host.waitForTop(OnBoardingActivity.class);
        assertFalse(anna.hidden);
        assertTrue(new SessionManager(app).isLoggedIn());
    }

    @Test
    public void resetForgottenPasswordThenSignIn() {
        Member anna = member("Anna", false);
        ForgotPasswordEnterCodeActivity enter = requestResetCode(openSignIn(), "anna@example.com");
        // resetCode takes Anna's newest reset code from the server.
        enterResetCode(enter, resetCode(anna).code);
        ResetPasswordActivity reset = host.waitForTop(ResetPasswordActivity.class);
        type(reset, R.id.reset_new_password_et, "new-secret1");
        type(reset, R.id.reset_confirm_password_et, "new-secret1");
        reset.findViewById(R.id.btn_reset_pwd).performClick();
        SignInAndRegistrationActivity screen = host.waitForTop(SignInAndRegistrationActivity.class);
        assertTrue(shows(screen, R.id.status_message_tv, "password has been reset"));
        // The new password is stored on the server, and the sign-in below proves it works.
        assertEquals("new-secret1", anna.password);

        signIn(screen, "anna@example.com", "new-secret1");
        host.waitForTop(OnBoardingActivity.class);
        assertEquals(anna.id, new SessionManager(app).getMemberId());
    }

    @Test
    public void resetRefusesUnknownEmailWrongCodeAndOldPassword() {
        Member anna = member("Anna", false);
        SignInAndRegistrationActivity screen = openSignIn();
        screen.findViewById(R.id.forgot_password_tv).performClick();
        ForgotPasswordActivity forgot = host.waitForTop(ForgotPasswordActivity.class);
        type(forgot, R.id.et_email_address, "nobody@example.com");
        forgot.findViewById(R.id.btn_forgotpassword_send_email).performClick();
        host.waitFor("unregistered", () -> shows(forgot, R.id.invalid_error_tv, "not registered"));
        // Going back returns to the same sign-in screen, which requestResetCode then reuses.
        forgot.onBackPressed();

        ForgotPasswordEnterCodeActivity enter = requestResetCode(screen, "anna@example.com");
        String first = resetCode(anna).code;
        // Same wrong-code choice as in registration: 2222 if the sent code is 1111, otherwise
        // 1111.
        enterResetCode(enter, first.equals("1111") ? "2222" : "1111");
        host.waitFor("wrong code", () -> shows(enter, R.id.fp_otp_error_tv, "Wrong code"));
        enter.findViewById(R.id.fp_resend_email_tv).performClick();
        // Waits both for a second reset code on the server and for the app's Singleton to hold the
        // newest code's id, so the code typed next matches the id the app holds.
        host.waitFor("new code", () -> store.otps.values().stream().filter(o -> o.purpose.equals("reset")).count() == 2
                && String.valueOf(resetCode(anna).id).equals(Singleton.getInstance().getOtpId()));
        enterResetCode(enter, resetCode(anna).code);

        ResetPasswordActivity reset = host.waitForTop(ResetPasswordActivity.class);
        // The new password equals the current one, which the reset screen must refuse.
        type(reset, R.id.reset_new_password_et, "secret123");
        type(reset, R.id.reset_confirm_password_et, "secret123");
        reset.findViewById(R.id.btn_reset_pwd).performClick();
        host.waitFor("old password refused", () -> shows(reset, R.id.error_new_pwd_tv, "differ"));
        // The refusal keeps the reset screen on top.
        assertEquals(ResetPasswordActivity.class, host.top().getClass());
    }

    // ---- the welcome screen to the sign-in form, shared with the other sign-in tests

    static SignInAndRegistrationActivity openSignIn(com.telleren.pyar.Host host) {
        // Each call launches the splash again and walks to the form through the welcome screen.
        host.launch(SplashActivity.class);
        host.waitForTop(HomeActivity.class).findViewById(R.id.signin_email_ll).performClick();
        return host.waitForTop(SignInAndRegistrationActivity.class);
    }

    private SignInAndRegistrationActivity openSignIn() {
        return openSignIn(host);
    }

    static void signIn(com.telleren.pyar.Host host, SignInAndRegistrationActivity screen, String email, String password) {
        type(screen, R.id.signin_email_et, email);
        type(screen, R.id.signin_password_et, password);
        screen.findViewById(R.id.signin_next_ll).performClick();
        // Lets the click's posted work run before the caller checks results.
        host.step();
    }

    private void signIn(SignInAndRegistrationActivity screen, String email, String password) {
        signIn(host, screen, email, password);
    }

    private ForgotPasswordEnterCodeActivity requestResetCode(SignInAndRegistrationActivity screen, String email) {
        screen.findViewById(R.id.forgot_password_tv).performClick();
        ForgotPasswordActivity forgot = host.waitForTop(ForgotPasswordActivity.class);
        type(forgot, R.id.et_email_address, email);
        // Sending the email opens the code screen only for an email the server knows.
        forgot.findViewById(R.id.btn_forgotpassword_send_email).performClick();
        return host.waitForTop(ForgotPasswordEnterCodeActivity.class);
    }

    private static void enterResetCode(ForgotPasswordEnterCodeActivity enter, String code) {
        int[] ids = {R.id.otp_one_et, R.id.otp_two_et, R.id.otp_three_et, R.id.otp_four_et};
        // Assumes a code of at least four characters, one per digit field.
        for (int i = 0; i < ids.length; i++) {
            type(enter, ids[i], code.substring(i, i + 1));
        }
    }

    /** The latest password-reset code sent to the member. */
    private Store.Otp resetCode(Member m) {
        // Keeps the last reset code the stream yields; get throws if the member has none.
        return store.otps.values().stream().filter(o -> o.memberId.equals(m.id) && o.purpose.equals("reset"))
                .reduce((a, b) -> b).get();
    }

    private void accept(Activity policy, int switchId) {
        // Picks the version label that matches the screen from the switch id, and waits until its
        // text has loaded.
        host.waitFor("policy text", () -> ((TextView) policy.findViewById(switchId == R.id.ppa_switch ? R.id.ppa_Version_tv : R.id.tca_Version_tv)).getText().length() > 0);
        // Submit stays disabled until the switch is checked.
        assertFalse(policy.findViewById(R.id.back_submit_tv).isEnabled());
        ((Switch) policy.findViewById(switchId)).setChecked(true);
        policy.findViewById(R.id.back_submit_tv).performClick();
        // Lets the submit's work run before the caller checks the next screen.
        host.step();
    }

    static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        // setText fires the field's text watchers, so validation and button states update straight
        // away.
        field.setText(text);
    }

    static boolean shows(Activity screen, int id, String text) {
        TextView view = screen.findViewById(id);
        // Hidden error views do not count, even if they still hold text from an earlier attempt.
        return view.getVisibility() == View.VISIBLE && view.getText().toString().contains(text);
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Whether a dialog on screen shows the text. */
    static boolean dialogShows(String text) {
        // Looks through every dialog shown so far but counts only those still showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                // Gathers the texts of the whole dialog window, so a match can come from any of
                // its views.
                List<String> all = texts(d.getWindow().getDecorView());
                if (all.stream().anyMatch(t -> t.contains(text))) {
                    return true;
                }
            }
        }
        return false;
    }
}
