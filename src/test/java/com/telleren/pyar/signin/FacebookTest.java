/*
 * Drives the welcome screen's Facebook button end to end. Each test stores a Facebook account as
 * JSON in the facebook.account system property, launches the splash screen, waits for the home
 * screen and taps the button. It then checks which screen the host reaches and what the server
 * store holds for that social id. The account helper builds the profile JSON, and tests add
 * gender, birthday or location to it to steer the app. System properties are global to the JVM, so
 * the after-hook clears the property and one test's account cannot reach the next.
 */
package com.telleren.pyar.signin;

import static com.telleren.pyar.signin.SignInTest.dialogShows;
import static com.telleren.pyar.signin.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.telleren.pyar.AppTestBase;
import com.telleren.pyar.R;
import com.telleren.pyar.search.SearchTest;
import com.telleren.pyar.ui.SplashActivity;
import com.telleren.pyar.ui.onboarding.activities.OnBoardingActivity;
import com.telleren.pyar.ui.registrationsignin.activities.HomeActivity;
import com.telleren.pyar.ui.registrationsignin.activities.SignInAndRegistrationActivity;
import com.telleren.pyar.ui.registrationsignin.registration.activities.RegistrationEnterCodeActivity;
import com.telleren.pyar.ui.registrationsignin.registration.activities.RegistrationOopsSocialEmailActivity;
import com.telleren.pyar.ui.registrationsignin.registration.activities.SocialUserEmailAlreadyRegisteredActivity;
import com.telleren.pyar.ui.registrationsignin.registration.activities.UserDetailsActivity;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import pyarserver.Member;

/** Signing up or in with Facebook from the welcome screen, the account given by the Facebook stand-in's setting. */
public class FacebookTest extends AppTestBase {

    @After
    public void signOutOfFacebook() {
        System.clearProperty("facebook.account");
    }

    @Test
    @Config(shadows = SearchTest.DeviceGeocoder.class)
    public void facebookSignsUpNewMemberWithItsProfile() throws JSONException {
        // The Config above installs the DeviceGeocoder shadow for this test only. Its country code
        // is set before sign-in because the place checked later is expected to come from the
        // account's coordinates.
        SearchTest.DeviceGeocoder.countryCode = "IN";
        // The birthday uses the MM/dd/yyyy form, and the position sits under location.location as
        // latitude and longitude.
        facebookSignIn(account("fb-100", "Fay", "fay@example.com").put("gender", "female").put("birthday", "04/12/1996")
                .put("location", new JSONObject().put("location", new JSONObject().put("latitude", 18.52).put("longitude", 73.86))));
        UserDetailsActivity details = host.waitForTop(UserDetailsActivity.class);
        // Right after Facebook sign-up the member already exists in the store but is not yet
        // registered. Its email counts as verified here, unlike the typed email in the no-email
        // test.
        Member fay = store.bySocialId("fb-100");
        assertEquals("Fay", fay.firstName);
        assertEquals("fay@example.com", fay.email);
        assertTrue(fay.emailVerified);
        assertFalse(fay.registered);
        // birthday and gender come from Facebook, so only the place is asked for
        assertEquals(View.GONE, details.findViewById(R.id.ll_gender).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.ll_birthday).getVisibility());
        // the place comes from Facebook's position too, so Next is ready
        host.waitFor("the place from Facebook", () -> details.findViewById(R.id.user_details_next_ll).isEnabled());
        assertEquals("Pune, Maharashtra", ((TextView) details.findViewById(R.id.select_location_tv)).getText().toString());
    }

    @Test
    public void facebookSignsInRegisteredMember() throws JSONException {
        // A stored member with the same social id counts as an existing account, so sign-in goes
        // straight to onboarding and the session holds that member's id.
        Member fay = member("Fay", false);
        fay.socialId = "fb-100";
        facebookSignIn(account("fb-100", "Fay", "fay@example.com"));
        host.waitForTop(OnBoardingActivity.class);
        assertEquals(fay.id, new SessionManager(app).getMemberId());
    }

    @Test
    public void facebookRefusesMemberUnder18() throws JSONException {
        // The birthday is exactly 17 years before today, in the same MM/dd/yyyy form, so the age
        // check must refuse it and the home screen stays on top.
        String birthday = LocalDate.now().minusYears(17).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        facebookSignIn(account("fb-100", "Teen", "teen@example.com").put("birthday", birthday));
        host.waitFor("age alert", () -> dialogShows("at least 18"));
        assertEquals(HomeActivity.class, host.top().getClass());
    }

    @Test
    public void facebookWithoutEmailAsksForOne() throws JSONException {
        // With a null email, putOpt leaves the email key out of the account altogether, and no
        // member is stored until an email is given.
        facebookSignIn(account("fb-100", "Fay", null));
        RegistrationOopsSocialEmailActivity oops = host.waitForTop(RegistrationOopsSocialEmailActivity.class);
        assertNull(store.bySocialId("fb-100"));
        // An address without a domain ending keeps Next disabled.
        type(oops, R.id.ed_oops_email, "fay@example");
        assertFalse(oops.findViewById(R.id.oops_next_ll).isEnabled());
        // The test expects the next address to clash with this newly created member, which shows
        // the already-registered error instead of moving on.
        member("Ria", false);
        type(oops, R.id.ed_oops_email, "ria@example.com");
        oops.findViewById(R.id.oops_next_ll).performClick();
        TextView error = oops.findViewById(R.id.error_oops_email_tv);
        host.waitFor("the email error", () -> error.getVisibility() == View.VISIBLE);
        assertEquals("This email address is already registered.", error.getText().toString());
        type(oops, R.id.ed_oops_email, "fay@example.com");
        oops.findViewById(R.id.oops_next_ll).performClick();
        // A free address stores the member with that email and loginType 3 and moves to code
        // entry, and an OTP must exist for the member's id.
        host.waitForTop(RegistrationEnterCodeActivity.class);
        Member fay = store.bySocialId("fb-100");
        assertEquals("fay@example.com", fay.email);
        assertEquals(3, fay.loginType);
        assertFalse("a typed email is verified by its code", fay.emailVerified);
        assertTrue(store.otps.values().stream().anyMatch(o -> o.memberId.equals(fay.id)));
    }

    @Test
    public void facebookEmailAlreadyRegisteredLeadsToSignIn() throws JSONException {
        // An existing member with a matching email gets the already-registered screen and no
        // stored social id, and that screen's sign-in button leads to the email sign-in screen.
        member("Fay", false);
        facebookSignIn(account("fb-100", "Fay", "fay@example.com"));
        SocialUserEmailAlreadyRegisteredActivity told = host.waitForTop(SocialUserEmailAlreadyRegisteredActivity.class);
        assertShows(told, "already registered");
        assertNull(store.bySocialId("fb-100"));
        told.findViewById(R.id.soc_oops_sign_in_ll).performClick();
        host.waitForTop(SignInAndRegistrationActivity.class);
    }

    /**
     * Builds the profile JSON read at sign-in. For id fb-100 and name Fay it gives name Fay Khan,
     * last_name Khan, and a picture URL ending in fb-100.jpg. The email key is left out when email
     * is null. Callers may chain put on the result to add fields.
     */
    static JSONObject account(String id, String firstName, String email) throws JSONException {
        return new JSONObject().put("id", id).put("first_name", firstName).put("name", firstName + " Khan")
                .put("last_name", "Khan").putOpt("email", email)
                .put("picture", new JSONObject().put("data", new JSONObject().put("url", "http://localhost/fb/" + id + ".jpg")));
    }

    /** Signs in to the Facebook stand-in with the account and taps the Facebook button of the welcome screen. */
    private void facebookSignIn(JSONObject account) {
        // The property is set before launch so the account is already in place when the button is
        // tapped.
        System.setProperty("facebook.account", account.toString());
        host.launch(SplashActivity.class);
        host.waitForTop(HomeActivity.class).findViewById(R.id.fb_layout_rl).performClick();
        host.step();
    }
}
