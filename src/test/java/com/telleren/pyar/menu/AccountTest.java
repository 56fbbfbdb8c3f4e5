/*
 * Drives the Account screen opened from the side menu and checks each setting both on screen and
 * in the member record the store keeps. Tests sign in, open Account through openAccount and act
 * through its tabs and the screens or dialogs they open, confirming where asked. They then assert
 * on the member's fields, the session and the activity on top. Changing email or password, hiding
 * the profile and deleting the account all end the session and return to the welcome screen, so
 * those tests check the signed-out state, and for new credentials sign in again with them.
 */
package com.telleren.pyar.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.Switch;
import android.widget.TextView;

import com.telleren.pyar.R;
import com.telleren.pyar.ui.MainActivity;
import com.telleren.pyar.ui.common.activities.LocationChooserActivity;
import com.telleren.pyar.ui.menu.account.activities.AccountActivity;
import com.telleren.pyar.ui.menu.account.activities.BlockedUsersActivity;
import com.telleren.pyar.ui.menu.account.activities.ChangeEmailActivity;
import com.telleren.pyar.ui.menu.account.activities.ChangeNameActivity;
import com.telleren.pyar.ui.menu.account.activities.ChangePasswordActivity;
import com.telleren.pyar.ui.menu.account.activities.DeleteAccountActivity;
import com.telleren.pyar.ui.menu.membership.activities.MemberShipSuccessActivity;
import com.telleren.pyar.ui.registrationsignin.activities.HomeActivity;
import com.telleren.pyar.ui.registrationsignin.activities.SignInAndRegistrationActivity;
import com.telleren.pyar.models.menu.acoount.NotificationSettingsModel;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;

import pyarserver.Member;
import pyarserver.Store;

/** The side menu's account screens: settings, privacy, email preferences, and signing out. */
public class AccountTest extends MenuTestBase {

    /** Opens Account from the side menu and waits for its tabs. */
    private AccountActivity openAccount(MainActivity main) {
        // The account row lives in the side drawer and is clicked straight from the main activity,
        // without opening the drawer.
        main.findViewById(R.id.account_ll).performClick();
        AccountActivity account = host.waitForTop(AccountActivity.class);
        // Account comes to the top before its tab content is inflated, so waiting for a
        // settings-tab row keeps callers from clicking too early.
        host.waitFor("account tabs", () -> account.findViewById(R.id.llv_change_name) != null);
        return account;
    }

    /**
     * A name typed in lowercase is saved capitalised, both on the member and in the session the
     * app keeps.
     */
    @Test
    public void changeName() {
        Member ann = member("Ann", false);
        AccountActivity account = openAccount(startSignedIn(ann));
        account.findViewById(R.id.llv_change_name).performClick();
        ChangeNameActivity change = host.waitForTop(ChangeNameActivity.class);
        type(change, R.id.et_change_name, "anna");
        tap(change.findViewById(R.id.tv_done));
        confirm();
        host.waitForTop(AccountActivity.class);
        // Typed as "anna", saved as "Anna".
        assertEquals("Anna", ann.firstName);
        assertEquals("Anna", new SessionManager(app).getMemberFirstName());
    }

    /**
     * A name changed 30 days ago cannot be changed again yet: the app refuses with an alert and
     * never opens the change screen.
     */
    @Test
    public void nameChangesOnceIn90Days() {
        Member ann = member("Ann", false);
        ann.nameChanged = Store.now().minusDays(30);
        AccountActivity account = openAccount(startSignedIn(ann));
        account.findViewById(R.id.llv_change_name).performClick();
        host.step();
        // Only the start is checked, up to the first digit of the days left, so the rest of the
        // message may vary; the message is also the failure text.
        assertTrue(alertMessage(), alertMessage().startsWith("You can change your name again in 6"));
        assertTrue(host.top() instanceof AccountActivity);
    }

    /**
     * The current password confirms the change; the session then ends, and signing in works with
     * the new address and the unchanged password.
     */
    @Test
    public void changeEmailThenSignInAgain() {
        Member ann = member("Ann", false);
        AccountActivity account = openAccount(startSignedIn(ann));
        account.findViewById(R.id.llv_change_email).performClick();
        ChangeEmailActivity change = host.waitForTop(ChangeEmailActivity.class);
        type(change, R.id.et_change_email_password, "secret123");
        type(change, R.id.et_change_email, "ann.new@example.com");
        type(change, R.id.et_change_confirm_email, "ann.new@example.com");
        tap(change.findViewById(R.id.tv_done));
        confirm();
        host.waitForTop(HomeActivity.class);
        assertEquals("ann.new@example.com", ann.email);
        assertFalse(new SessionManager(app).isLoggedIn());
        // "secret123" is the password these tests expect a new member to have.
        signInAgain("ann.new@example.com", "secret123");
    }

    /**
     * The change ends the session; signing in afterwards works with the unchanged address and the
     * new password.
     */
    @Test
    public void changePasswordThenSignInAgain() {
        Member ann = member("Ann", false);
        AccountActivity account = openAccount(startSignedIn(ann));
        account.findViewById(R.id.llv_change_password).performClick();
        ChangePasswordActivity change = host.waitForTop(ChangePasswordActivity.class);
        type(change, R.id.et_change_password_current, "secret123");
        type(change, R.id.et_change_new_password, "newsecret99");
        type(change, R.id.et_change_confirm_new_password, "newsecret99");
        tap(change.findViewById(R.id.tv_done));
        confirm();
        host.waitForTop(HomeActivity.class);
        assertEquals("newsecret99", ann.password);
        assertFalse(new SessionManager(app).isLoggedIn());
        // The email was not changed, so the original address is used with the new password.
        signInAgain("ann@example.com", "newsecret99");
    }

    /** Signs in from the welcome screen the app returned to, as the member would. */
    private void signInAgain(String email, String password) {
        host.waitForTop(HomeActivity.class).findViewById(R.id.signin_email_ll).performClick();
        SignInAndRegistrationActivity signIn = host.waitForTop(SignInAndRegistrationActivity.class);
        type(signIn, R.id.signin_email_et, email);
        type(signIn, R.id.signin_password_et, password);
        signIn.findViewById(R.id.signin_next_ll).performClick();
        // Success is read from the session, not from the screen shown.
        host.waitFor("signed in", () -> new SessionManager(app).isLoggedIn());
    }

    /**
     * Checks in the form gate the Done button; what passes them reaches the server, whose refusals
     * show under the matching field while the member record stays as it was.
     */
    @Test
    public void changeFormsValidateAndShowWhatTheServerRefuses() {
        Member ann = member("Ann", false);
        member("Bob", true);
        AccountActivity account = openAccount(startSignedIn(ann));
        account.findViewById(R.id.llv_change_password).performClick();
        ChangePasswordActivity password = host.waitForTop(ChangePasswordActivity.class);
        TextView done = password.findViewById(R.id.tv_done);
        type(password, R.id.et_change_password_current, "wrong-one");
        // "short" has 5 letters, under the 8 a new password needs.
        type(password, R.id.et_change_new_password, "short");
        type(password, R.id.et_change_confirm_new_password, "short");
        assertFalse("a new password under 8 letters", done.isEnabled());
        type(password, R.id.et_change_new_password, "newsecret99");
        // The confirmation is one letter short of the new password.
        type(password, R.id.et_change_confirm_new_password, "newsecret9");
        assertFalse("confirmation differs", done.isEnabled());
        type(password, R.id.et_change_confirm_new_password, "newsecret99");
        // "wrong-one-" three times is 30 letters: the form accepts a long current password even
        // though it is wrong.
        type(password, R.id.et_change_password_current, "wrong-one-".repeat(3));
        assertTrue("a current password of 30 letters", done.isEnabled());
        tap(done);
        confirm();
        // The form passes, so the wrong current password is refused by the server and shown under
        // its field.
        host.waitFor("wrong password", () -> ((TextView) password.findViewById(R.id.tv_error_change_password_current)).isShown());
        assertEquals("Incorrect password", ((TextView) password.findViewById(R.id.tv_error_change_password_current)).getText().toString());
        type(password, R.id.et_change_password_current, "secret123");
        // The right current password now, but a new one equal to it, so a different error shows
        // under the new-password field and nothing changes.
        type(password, R.id.et_change_new_password, "secret123");
        type(password, R.id.et_change_confirm_new_password, "secret123");
        tap(done);
        confirm();
        host.waitFor("same password", () -> ((TextView) password.findViewById(R.id.tv_error_change_new_password)).isShown());
        assertEquals("secret123", ann.password);
        // Back returns to Account, from where the email form is opened next.
        password.onBackPressed();

        host.waitForTop(AccountActivity.class).findViewById(R.id.llv_change_email).performClick();
        ChangeEmailActivity email = host.waitForTop(ChangeEmailActivity.class);
        type(email, R.id.et_change_email_password, "secret123");
        // No dot after the at sign, so the button stays disabled.
        type(email, R.id.et_change_email, "bob@example");
        assertFalse("not an address", email.findViewById(R.id.tv_done).isEnabled());
        // An address already registered to the member Bob created above, so the server refuses it.
        type(email, R.id.et_change_email, "bob@example.com");
        type(email, R.id.et_change_confirm_email, "bob@example.com");
        tap(email.findViewById(R.id.tv_done));
        confirm();
        TextView error = email.findViewById(R.id.tv_error_change_email);
        host.waitFor("address taken", error::isShown);
        assertEquals("This email address is already registered.", error.getText().toString());
        assertEquals("ann@example.com", ann.email);
    }

    /**
     * Each account setting is changed through its own dialog or screen, then checked both in the
     * row's text and in the member record.
     */
    @Test
    public void changeBirthdayGenderInterestUnitsAndTimeZone() {
        Member ann = member("Ann", false);
        AccountActivity account = openAccount(startSignedIn(ann));

        account.findViewById(R.id.rlv_units_section).performClick();
        AlertDialog units = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the units list is metric, which the member stores as 2.
        shadowOf(units).clickOnItem(1);
        units.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shows(account, R.id.tv_units_selected_item, "Metric (km, cm)");
        assertEquals(2, ann.units);

        account.findViewById(R.id.rlv_timezone_section).performClick();
        // Time zones come in an AppCompat dialog holding a list rather than a plain item list, so
        // its rows are searched by their text.
        android.support.v7.app.AlertDialog zones = (android.support.v7.app.AlertDialog) dialog();
        // Lets the dialog's list lay out its rows before they are read.
        host.step();
        RecyclerView zoneRows = findList(zones.getWindow().getDecorView());
        // Only rows already laid out are searched, so London must be among the visible ones.
        for (int i = 0; i < zoneRows.getChildCount(); i++) {
            if (texts(zoneRows.getChildAt(i)).contains("(GMT+00:00) London")) {
                zoneRows.getChildAt(i).performClick();
            }
        }
        zones.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shows(account, R.id.tv_timezone_selected_item, "(GMT+00:00) London");
        assertEquals(2, ann.timeZone);

        account.findViewById(R.id.rlv_gender_pref_section).performClick();
        AlertDialog interest = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is Female, which sets the boolean preference to false.
        shadowOf(interest).clickOnItem(1);
        interest.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shows(account, R.id.tv_gender_pref_selected_item, "Female");
        assertFalse(ann.genderPref);

        account.findViewById(R.id.rlv_dob_section).performClick();
        host.step();
        DatePickerDialog birthday = (DatePickerDialog) dialog();
        // DatePicker months count from 0, so month 0 is January: the row shows 01/15/1990 and the
        // stored date has month 1.
        birthday.getDatePicker().updateDate(1990, 0, 15);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shows(account, R.id.tv_dob_selected_item, "01/15/1990");
        assertEquals(LocalDate.of(1990, 1, 15), ann.dob);

        account.findViewById(R.id.rlv_residency_section).performClick();
        // The residency row opens a chooser: a country first, then a city from a list filtered by
        // typed text.
        LocationChooserActivity chooser = host.waitForTop(LocationChooserActivity.class);
        pick(chooser, "United Kingdom");
        // Typing "Lon" narrows the cities so London is among the rows.
        type(chooser, R.id.area_city_et, "Lon");
        pick(chooser, "London");
        host.waitForTop(AccountActivity.class);
        shows(account, R.id.tv_residency_selected_item, "London, United Kingdom");
        // The chosen city's id as the store holds it.
        assertEquals(301, ann.cityId);

        account.findViewById(R.id.rlv_gender_section).performClick();
        // Gender only files a request: the alert says so and the member's gender flag stays false.
        confirm();
        assertEquals("Your gender change request has been sent.", alertMessage());
        assertTrue(ann.genderChangeRequested);
        assertFalse("the team changes the gender", ann.gender);
    }

    /** Chooses a row of the location chooser's list and goes on. */
    private void pick(LocationChooserActivity chooser, String text) {
        RecyclerView list = chooser.findViewById(R.id.countries_cities_items_rv);
        // The list loads after each step, so this waits until it is shown and holds the row.
        host.waitFor(text, () -> list.isShown() && row(list, text) != null);
        row(list, text).performClick();
        // The submit moves the chooser on: from the country to the city, then back to Account.
        chooser.findViewById(R.id.back_submit_tv).performClick();
        host.step();
    }

    /** A paid member whose plan renews through the given payment gateway. */
    private Member paid(String name, String gateway) {
        Member m = member(name, false);
        // The same subscription id as the trial helper, but with a different trialMember value and
        // a plan started 10 days ago that ends in 20.
        m.sId = 2;
        m.trialMember = 3;
        m.subscriptionStart = Store.now().minusDays(10);
        m.subscriptionExpiry = Store.now().plusDays(20);
        m.paymentGateway = gateway;
        m.planProductId = "premium_1_month";
        // Renews until cancelled; the cancel tests read this flag.
        m.recurringPay = true;
        // A key that differs per member name.
        m.planKey = "plan-" + name;
        return m;
    }

    /**
     * A web plan is cancelled inside the app: renewal stops, the plan state stays, and the success
     * screen follows.
     */
    @Test
    public void cancelWebPlan() {
        Member ann = paid("Ann", "WEBPAY");
        AccountActivity account = openAccount(startSignedIn(ann));
        shown(account, R.id.llv_membership);
        account.findViewById(R.id.llv_cancel_plan).performClick();
        confirm();
        host.waitForTop(MemberShipSuccessActivity.class);
        assertFalse(ann.recurringPay);
        // The plan state value is left as it was.
        assertEquals(3, ann.trialMember);
    }

    /**
     * A Play Store plan is not cancelled by the app: an alert sends the member to the store and
     * renewal stays on.
     */
    @Test
    public void storePlansAreCancelledInTheStore() {
        Member ann = paid("Ann", "INAPPANRD");
        AccountActivity account = openAccount(startSignedIn(ann));
        shown(account, R.id.llv_membership).findViewById(R.id.llv_cancel_plan).performClick();
        host.step();
        assertTrue(alertMessage().startsWith("Open the Google Play Store app"));
        assertTrue(ann.recurringPay);
    }

    /**
     * Flirt emails start enabled; tapping two rows turns off flirt and promotional emails, and
     * only those keys reach the member's settings.
     */
    @Test
    public void emailNotificationPreferences() {
        Member ann = member("Ann", false);
        AccountActivity account = openAccount(startSignedIn(ann));
        account.findViewById(R.id.btn_notifcations_tab).performClick();
        Switch flirts = shown(account, R.id.flirts_me_notification_toggle);
        assertTrue(flirts.isChecked());
        account.findViewById(R.id.rlv_flirts_me_section).performClick();
        account.findViewById(R.id.rlv_pyar_promo_section).performClick();
        NotificationSettingsModel saved = Singleton.getInstance().getAccountInfoModel().getNotificationSettings();
        // The saved model updates only after the server answers, hence the wait.
        host.waitFor("preferences saved", () -> !saved.isPromoEml() && !saved.isFlirtEml());
        assertEquals(Boolean.FALSE, ann.emailSettings.get("flirtEml"));
        assertEquals(Boolean.FALSE, ann.emailSettings.get("promoEml"));
        // Tip emails were not touched, so the member's settings have no entry for them.
        assertNull(ann.emailSettings.get("tipEml"));
        // Away from the tab and back: the switches show what was saved.
        account.findViewById(R.id.btn_settings_tab).performClick();
        host.step();
        account.findViewById(R.id.btn_notifcations_tab).performClick();
        host.step();
        // The switches are rebuilt from what was saved, not from the taps.
        assertFalse(((Switch) shown(account, R.id.flirts_me_notification_toggle)).isChecked());
        assertFalse(((Switch) account.findViewById(R.id.pyar_promo_notification_toggle)).isChecked());
    }

    /**
     * Hiding the profile marks the member hidden and signs out.
     */
    @Test
    public void hideMyProfileSignsOut() {
        Member ann = member("Ann", false);
        AccountActivity account = openAccount(startSignedIn(ann));
        account.findViewById(R.id.btn_privacy_tab).performClick();
        shown(account, R.id.llv_disable_profile_section).performClick();
        confirm();
        host.waitForTop(HomeActivity.class);
        assertTrue(ann.hidden);
        assertFalse(new SessionManager(app).isLoggedIn());
    }

    /**
     * Two blocked members: the privacy tab counts them, the blocked list shows them, and
     * unblocking one lowers both counts.
     */
    @Test
    public void manageBlockedMembers() {
        Member ann = member("Ann", false);
        Member bob = member("Bob", true);
        Member carl = member("Carl", true);
        Store.add(store.blocks, ann.id, bob.id);
        Store.add(store.blocks, ann.id, carl.id);
        AccountActivity account = openAccount(startSignedIn(ann));
        account.findViewById(R.id.btn_privacy_tab).performClick();
        TextView count = shown(account, R.id.tv_blocked_users_selected_item);
        // The count loads after the tab shows.
        host.waitFor("2 members", () -> "2 members".equals(count.getText().toString()));
        account.findViewById(R.id.rlv_blocked_user_section).performClick();
        BlockedUsersActivity blocked = host.waitForTop(BlockedUsersActivity.class);
        RecyclerView rows = blocked.findViewById(R.id.block_users_recyclerview);
        host.waitFor("blocked rows", () -> rows.getChildCount() == 2);
        // Bob, blocked first, is the first row.
        assertEquals("Bob", ((TextView) rows.getChildAt(0).findViewById(R.id.blocked_user_name)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.tv_unblock).performClick();
        confirm();
        // The blocked screen keeps its count in a static field, checked alongside the store.
        host.waitFor("unblocked", () -> !Store.has(store.blocks, ann.id, bob.id) && BlockedUsersActivity.mTotalBlockUserCount == 1);
        blocked.onBackPressed();
        host.waitForTop(AccountActivity.class);
        // Account reloads the count on return, now with the singular "1 member".
        host.waitFor("count of 1", () -> count.getText().toString().equals("1 member"));
    }

    /**
     * Deleting needs a confirmation and a reason: submit stays disabled until a reason switch is
     * on, then the member is removed from the store and the session ends.
     */
    @Test
    public void deleteMyAccount() {
        Member ann = member("Ann", false);
        AccountActivity account = openAccount(startSignedIn(ann));
        account.findViewById(R.id.btn_privacy_tab).performClick();
        shown(account, R.id.llv_delete_account_section).performClick();
        confirm();
        DeleteAccountActivity delete = host.waitForTop(DeleteAccountActivity.class);
        assertFalse("a reason is needed", delete.findViewById(R.id.back_submit_tv).isEnabled());
        ((Switch) delete.findViewById(R.id.delete_account_swu_sw)).setChecked(true);
        tap(delete.findViewById(R.id.back_submit_tv));
        host.waitForTop(HomeActivity.class);
        assertNull(store.members.get(ann.id));
        assertFalse(new SessionManager(app).isLoggedIn());
    }

    /**
     * Signing out from the side menu ends the session and returns to the welcome screen.
     */
    @Test
    public void signOut() {
        MainActivity main = startSignedIn(member("Ann", false));
        main.findViewById(R.id.sign_out_ll).performClick();
        host.waitForTop(HomeActivity.class);
        assertFalse(new SessionManager(app).isLoggedIn());
    }

    /**
     * Two background paths: an unreadable stored alerts value is reported to the error log when
     * the main screen returns, and a session removed on the server ends the local one.
     */
    @Test
    public void backgroundErrorLogAndForcedSignOut() {
        AccountActivity account = openAccount(startSignedIn(member("Ann", false)));
        // What an older version of the app left in its storage, read when the main screen returns.
        new SessionManager(app).setKeyPyarLocalAlertsInfo("not json");
        account.onBackPressed();
        MainActivity main = host.waitForTop(MainActivity.class);
        // The logged entry must include the bad value.
        host.waitFor("error log", () -> String.valueOf(pyarserver.Log.last("app error log")).contains("not json"));

        // Signed out on another device: the next identity check ends this session too.
        store.sessions.clear();
        // Hiding the UI is what sets off the identity check here; with no sessions left in the
        // store it fails and the app signs out.
        main.onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        host.waitForTop(HomeActivity.class);
        assertFalse(new SessionManager(app).isLoggedIn());
    }
}
