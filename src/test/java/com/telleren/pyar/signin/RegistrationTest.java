/*
 * Drives the registration screens end to end against the in-process test server and checks what
 * each step leaves in its store. The screen walk starts at the welcome screen through openSignIn,
 * opens the registration tab, fills the form, clicks next and waits for the code screen. The code
 * is read back from the store's codes for that member and typed digit by digit. From there the
 * details screen takes gender, birthday and place before the profile picture screen. The shared
 * steps are static and take the Host, so other registration tests can reuse them, while codes and
 * lastCode read the instance's store.
 */
package com.telleren.pyar.signin;

import static com.telleren.pyar.signin.SignInTest.openSignIn;
import static com.telleren.pyar.signin.SignInTest.shows;
import static com.telleren.pyar.signin.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telleren.pyar.AppTestBase;
import com.telleren.pyar.Host;
import com.telleren.pyar.R;
import com.telleren.pyar.ui.common.activities.LocationChooserActivity;
import com.telleren.pyar.ui.registrationsignin.activities.SignInAndRegistrationActivity;
import com.telleren.pyar.ui.registrationsignin.registration.activities.AddUserProfilePicActivity;
import com.telleren.pyar.ui.registrationsignin.registration.activities.RegistrationEnterCodeActivity;
import com.telleren.pyar.ui.registrationsignin.registration.activities.UserDetailsActivity;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.TimeZone;

import pyarserver.Member;
import pyarserver.Store;

/** Registration by email: the form, the emailed code, then birthday, gender, interest and place. */
public class RegistrationTest extends AppTestBase {
    private final TimeZone deviceZone = TimeZone.getDefault();

    @After
    public void restoreDeviceZone() {
        // Without this, the New York zone set by one test would leak into every later test in the
        // same JVM.
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void registerByEmailSendsCode() {
        // The returned code screen is unused: the checks go to the server's record, which exists
        // once the code screen has opened.
        register(host, "Rita", "rita@example.com", "rita-pass1");
        Member rita = store.byEmail("rita@example.com");
        assertEquals("Rita", rita.firstName);
        assertEquals("rita-pass1", rita.password);
        assertFalse(rita.emailVerified);
        // Exactly one registration code for Rita, counted by codes, which filters on member id and
        // the "register" purpose.
        assertEquals(1, codes(rita).count());
    }

    @Test
    public void registrationFormRefusesBadFieldsAndTakenEmail() {
        // Anna exists before the form opens so that her email can be refused as taken at the end.
        member("Anna", false);
        SignInAndRegistrationActivity form = openRegistration(host);
        View next = form.findViewById(R.id.register_next_ll);
        // Each fill rewrites all four fields, so every case below differs from a valid entry in
        // one field only.
        fill(form, "Rita", "rita@example", "rita-pass1", "rita-pass1");
        assertFalse("malformed email", next.isEnabled());
        fill(form, "", "rita@example.com", "rita-pass1", "rita-pass1");
        assertFalse("empty name", next.isEnabled());
        fill(form, "Rita", "rita@example.com", "short", "short");
        assertFalse("short password", next.isEnabled());
        fill(form, "Rita", "rita@example.com", "rita-pass1", "rita-pass2");
        assertFalse("passwords differ", next.isEnabled());
        // All fields are valid, so next enables; only the server can tell that this email belongs
        // to the member added above.
        fill(form, "Anna", "anna@example.com", "anna-pass1", "anna-pass1");
        assertTrue(next.isEnabled());
        next.performClick();
        host.waitFor("email taken", () -> shows(form, R.id.error_register_email_tv, "already registered"));
        // A refused email keeps the form on top rather than moving on to the code screen.
        assertEquals(SignInAndRegistrationActivity.class, host.top().getClass());
    }

    @Test
    public void verifyEmailCodeAfterWrongCodeAndResend() {
        RegistrationEnterCodeActivity enter = register(host, "Rita", "rita@example.com", "rita-pass1");
        Member rita = store.byEmail("rita@example.com");
        String first = lastCode(rita).code;
        // Picks a code that cannot match: if the sent code is 1111 the test types 2222, otherwise
        // 1111.
        enterCode(enter, first.equals("1111") ? "2222" : "1111");
        host.waitFor("wrong code", () -> shows(enter, R.id.reg_otp_error_tv, "Wrong code"));
        assertFalse(rita.emailVerified);

        enter.findViewById(R.id.resend_email_tv).performClick();
        // Waits until the resend has reached the server, which shows as a second register code for
        // Rita.
        host.waitFor("new code", () -> codes(rita).count() == 2);
        // lastCode takes the newest of the two, so the code typed is the resent one, not the
        // first.
        enterCode(enter, lastCode(rita).code);
        host.waitForTop(UserDetailsActivity.class);
        assertTrue(rita.emailVerified);
    }

    @Test
    public void detailsCompleteRegistration() {
        // Sets the JVM default zone the app reads as the device zone; the expected zone id below
        // is tied to it.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        UserDetailsActivity details = toDetails(host, store);
        View next = details.findViewById(R.id.user_details_next_ll);
        details.findViewById(R.id.user_gender_woman_rbtn).performClick();
        // Gender alone is not enough to enable next.
        assertFalse(next.isEnabled());
        // Passes April as 4; pickBirthday turns it into the picker's zero-based month.
        pickBirthday(host, details, 1996, 4, 12);
        assertFalse(next.isEnabled());
        // Next enables only once gender, birthday and place are all set.
        chooseCity(host, details, "United Kingdom", "Lon", "London, England");
        assertTrue(next.isEnabled());
        next.performClick();
        host.waitForTop(AddUserProfilePicActivity.class);

        Member rita = store.byEmail("rita@example.com");
        assertTrue(rita.registered);
        assertFalse(rita.gender);
        assertTrue("a woman is shown men first", rita.genderPref);
        // The 1-based month comes back intact, so the minus one in pickBirthday and the app's own
        // handling agree.
        assertEquals(LocalDate.of(1996, 4, 12), rita.dob);
        assertEquals(3, rita.countryId);
        assertEquals(301, rita.cityId);
        assertEquals("the device's zone, America/New_York", 4, rita.timeZone);
        // The session saved on the device belongs to the member just registered.
        assertEquals(rita.id, new SessionManager(app).getMemberId());
    }

    // ---- steps other registration tests share

    static SignInAndRegistrationActivity openRegistration(Host host) {
        // Starts from a fresh launch, so any earlier state in the same test is left behind.
        SignInAndRegistrationActivity form = openSignIn(host);
        form.findViewById(R.id.registration_head_ll).performClick();
        // Lets the tab switch finish before the caller looks up the registration fields.
        host.step();
        return form;
    }

    static void fill(SignInAndRegistrationActivity form, String name, String email, String password, String confirm) {
        // setText on each EditText fires its text watchers, so the form's enabled state is current
        // once fill returns.
        type(form, R.id.reg_firstname_et, name);
        type(form, R.id.reg_email_et, email);
        type(form, R.id.reg_password_et, password);
        type(form, R.id.reg_confirm_password_et, confirm);
    }

    static RegistrationEnterCodeActivity register(Host host, String name, String email, String password) {
        SignInAndRegistrationActivity form = openRegistration(host);
        // The password is used for both password fields, so only name and email decide whether
        // next enables.
        fill(form, name, email, password, password);
        form.findViewById(R.id.register_next_ll).performClick();
        return host.waitForTop(RegistrationEnterCodeActivity.class);
    }

    static void enterCode(RegistrationEnterCodeActivity enter, String code) {
        int[] ids = {R.id.reg_first_digit_et, R.id.reg_second_digit_et, R.id.reg_third_digit_et, R.id.reg_fourth_digit_et};
        // Types one character per digit field; a code shorter than four characters throws in
        // substring.
        for (int i = 0; i < 4; i++) {
            type(enter, ids[i], code.substring(i, i + 1));
        }
    }

    private java.util.stream.Stream<Store.Otp> codes(Member m) {
        // Filters the store's codes to this member's registration codes, leaving out codes sent
        // for other purposes.
        return store.otps.values().stream().filter(o -> o.memberId.equals(m.id) && o.purpose.equals("register"));
    }

    private Store.Otp lastCode(Member m) {
        // Keeps the last element the stream yields; get throws if the member has no registration
        // code.
        return codes(m).reduce((a, b) -> b).get();
    }

    /** Registers Rita by email and enters the emailed code: the details screen. */
    static UserDetailsActivity toDetails(Host host, Store store) {
        RegistrationEnterCodeActivity enter = register(host, "Rita", "rita@example.com", "rita-pass1");
        Member rita = store.byEmail("rita@example.com");
        // Unlike lastCode, this filter checks only the member, so it takes Rita's last code of any
        // purpose.
        enterCode(enter, store.otps.values().stream().filter(o -> o.memberId.equals(rita.id)).reduce((a, b) -> b).get().code);
        return host.waitForTop(UserDetailsActivity.class);
    }

    /** Picks the date in the birthday picker and confirms it. */
    static void pickBirthday(Host host, UserDetailsActivity details, int year, int month, int day) {
        details.findViewById(R.id.user_date_of_birth_et).performClick();
        // Waits for the dialog the birthday field opens, as it may appear only after queued work
        // runs.
        host.waitFor("date picker", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 4 becomes 3, which is April.
        picker.updateDate(year, month - 1, day);
        // Only the positive button hands the date back to the screen; updateDate alone changes the
        // picker.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens the place chooser, picks the country, types the first letters and picks the city. */
    static void chooseCity(Host host, UserDetailsActivity details, String country, String letters, String city) {
        details.findViewById(R.id.user_location_ll).performClick();
        // The chooser opens as its own activity on top of the details screen.
        LocationChooserActivity chooser = host.waitForTop(LocationChooserActivity.class);
        RecyclerView list = chooser.findViewById(R.id.countries_cities_items_rv);
        row(host, list, country).performClick();
        // Submitting the country moves the chooser to its city step rather than closing it.
        chooser.findViewById(R.id.back_submit_tv).performClick();
        // Lets the switch to the city step finish before the letters are typed.
        host.step();
        // The typed letters narrow the city list; London, England is then looked for among the
        // rows shown.
        type(chooser, R.id.area_city_et, letters);
        // Looked up again by the same id, since the city step shows its rows in that list.
        RecyclerView cities = chooser.findViewById(R.id.countries_cities_items_rv);
        row(host, cities, city).performClick();
        // The second submit closes the chooser and returns the chosen city to the details screen.
        chooser.findViewById(R.id.back_submit_tv).performClick();
        host.waitForTop(UserDetailsActivity.class);
        // The details label must show the chosen city text exactly.
        assertEquals(city, ((TextView) details.findViewById(R.id.select_location_tv)).getText().toString());
    }

    private static View row(Host host, RecyclerView list, String text) {
        // A one-slot array lets the polling lambda hand the matching row back, as a lambda cannot
        // assign a local variable.
        View[] found = new View[1];
        host.waitFor(text + " in the list", () -> {
            // getChildCount counts only rows currently laid out, so a row scrolled off screen is
            // not found.
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                // A match counts only while the list itself is visible, so rows of a hidden list
                // are skipped.
                if (list.getVisibility() == View.VISIBLE && texts(child).contains(text)) {
                    found[0] = child;
                    return true;
                }
            }
            return false;
        });
        // Guards the caller from clicking a null row.
        assertNotEquals(null, found[0]);
        return found[0];
    }
}
