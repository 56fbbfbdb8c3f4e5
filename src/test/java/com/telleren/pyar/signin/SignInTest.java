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

import com.telleren.pyar.AppTestBase;
import com.telleren.pyar.R;
import com.telleren.pyar.ui.SplashActivity;
import com.telleren.pyar.ui.onboarding.activities.OnBoardingActivity;
import com.telleren.pyar.ui.registrationsignin.activities.HomeActivity;
import com.telleren.pyar.ui.registrationsignin.activities.SignInAndRegistrationActivity;
import com.telleren.pyar.ui.registrationsignin.signin.activities.PrivacyPolicyAcceptActivity;
import com.telleren.pyar.ui.registrationsignin.signin.activities.TermsOfUseAcceptActivity;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import pyarserver.Member;

/** Sign-in with email and password from the welcome screen, its outcomes, and the steps a sign-in may need first. */
public class SignInTest extends AppTestBase {

    @Test
    public void signInWithEmailAndPasswordStartsSession() {
        Member anna = member("Anna", false);
        signIn(openSignIn(), "anna@example.com", "secret123");
        host.waitForTop(OnBoardingActivity.class);
        SessionManager session = new SessionManager(app);
        assertTrue(session.isLoggedIn());
        assertEquals(anna.id, session.getMemberId());
        assertEquals("Anna", session.getMemberFirstName());
    }

    @Test
    public void signInRefusesBadFieldsWrongPasswordUnknownEmailAndDisabledAccount() {
        Member anna = member("Anna", false);
        SignInAndRegistrationActivity screen = openSignIn();
        View next = screen.findViewById(R.id.signin_next_ll);
        type(screen, R.id.signin_email_et, "anna@example");
        type(screen, R.id.signin_password_et, "secret123");
        assertFalse("malformed email", next.isEnabled());
        type(screen, R.id.signin_email_et, "anna@example.com");
        type(screen, R.id.signin_password_et, "");
        assertFalse("empty password", next.isEnabled());

        signIn(screen, "anna@example.com", "wrong-password");
        host.waitFor("wrong password", () -> shows(screen, R.id.error_signin_password_tv, "Incorrect password"));

        signIn(screen, "nobody@example.com", "secret123");
        host.waitFor("unregistered", () -> shows(screen, R.id.error_signin_email_tv, "not registered"));

        anna.disabled = true;
        signIn(screen, "anna@example.com", "secret123");
        host.waitFor("disabled alert", () -> dialogShows("disabled"));
        assertEquals(SignInAndRegistrationActivity.class, host.top().getClass());
        assertFalse(new SessionManager(app).isLoggedIn());
    }

    @Test
    public void signInAcceptsUpdatedPrivacyPolicy() {
        Member anna = member("Anna", false);
        store.privacyVersion = 2;
        signIn(openSignIn(), "anna@example.com", "secret123");
        PrivacyPolicyAcceptActivity policy = host.waitForTop(PrivacyPolicyAcceptActivity.class);
        accept(policy, R.id.ppa_switch);
        assertShows(policy, "Last updated: January 15, 2026");
        host.waitForTop(OnBoardingActivity.class);
        assertEquals(2, anna.acceptedPrivacyVersion);
    }

    @Test
    public void signInAcceptsUpdatedTerms() {
        Member anna = member("Anna", false);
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
        host.waitFor("hide dialog", () -> latestDialog() != null && latestDialog().findViewById(R.id.ok_tv) != null
                && latestDialog().findViewById(R.id.cancel_toolbar_tv) != null && dialogShows("hidden"));
        latestDialog().findViewById(R.id.ok_tv).performClick();
        host.waitForTop(OnBoardingActivity.class);
        assertFalse(anna.hidden);
        assertTrue(new SessionManager(app).isLoggedIn());
    }

    // ---- the welcome screen to the sign-in form, shared with the other sign-in tests

    static SignInAndRegistrationActivity openSignIn(com.telleren.pyar.Host host) {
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
        host.step();
    }

    private void signIn(SignInAndRegistrationActivity screen, String email, String password) {
        signIn(host, screen, email, password);
    }

    private void accept(Activity policy, int switchId) {
        host.waitFor("policy text", () -> ((TextView) policy.findViewById(switchId == R.id.ppa_switch ? R.id.ppa_Version_tv : R.id.tca_Version_tv)).getText().length() > 0);
        assertFalse(policy.findViewById(R.id.back_submit_tv).isEnabled());
        ((Switch) policy.findViewById(switchId)).setChecked(true);
        policy.findViewById(R.id.back_submit_tv).performClick();
        host.step();
    }

    static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.setText(text);
    }

    static boolean shows(Activity screen, int id, String text) {
        TextView view = screen.findViewById(id);
        return view.getVisibility() == View.VISIBLE && view.getText().toString().contains(text);
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Whether a dialog on screen shows the text. */
    static boolean dialogShows(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                List<String> all = texts(d.getWindow().getDecorView());
                if (all.stream().anyMatch(t -> t.contains(text))) {
                    return true;
                }
            }
        }
        return false;
    }
}
