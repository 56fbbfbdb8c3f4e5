/*
 * Exercises membership, invisible browsing and the free trial against the billing service that
 * Billing.install binds. Tests change a Member's fields on the server side (sId, trialMember,
 * subscription dates, recurringPay), then reopen screens to see how the app reacts, and read
 * SessionManager for what the app keeps locally. The products helper waits until all four store
 * products are listed, and trial builds a member 20 days into a 30-day trial. PaidBinder makes the
 * store's purchase history report one given purchase, and Billing.checkout feeds a checkout answer
 * back to the activity.
 */
package com.telleren.pyar.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Switch;

import com.android.vending.billing.InAppBillingStandInService;
import com.telleren.pyar.R;
import com.telleren.pyar.ui.MainActivity;
import com.telleren.pyar.ui.menu.account.activities.AccountActivity;
import com.telleren.pyar.ui.menu.membership.activities.MembershipActivity;
import com.telleren.pyar.ui.common.activities.TrophyDialogActivity;
import com.telleren.pyar.ui.menu.unlocktrial.activites.UnlockTrialActivity;
import com.telleren.pyar.ui.menu.unlocktrial.activites.UnlockTrialOtpActivity;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

import pyarserver.Log;
import pyarserver.Member;
import pyarserver.Store;

/** Membership from the side menu, against the billing stand-in; invisible browsing; the trial's end. */
public class MembershipTest extends MenuTestBase {

    private MembershipActivity openMembership(MainActivity main) {
        main.findViewById(R.id.rl_premium).performClick();
        return host.waitForTop(MembershipActivity.class);
    }

    private RecyclerView products(MembershipActivity ship) {
        RecyclerView products = ship.findViewById(R.id.rv_products);
        // The list is ready only when its adapter holds all four products; the extra step lets the
        // rows lay out so getChildAt finds them.
        host.waitFor("the store's products", () -> products.getAdapter() != null && products.getAdapter().getItemCount() == 4);
        host.step();
        return products;
    }

    private Member trial(String name) {
        Member m = member(name, false);
        // sId 2 with trialMember 2 is the trial state, the same values the unlock test expects
        // after a verified number; start and expiry 20 days back and 10 ahead make a 30-day
        // window.
        m.sId = 2;
        m.trialMember = 2;
        m.subscriptionStart = Store.now().minusDays(20);
        m.subscriptionExpiry = Store.now().plusDays(10);
        return m;
    }

    @Test
    public void goPremiumWithAnUnpaidStore() {
        Billing.install(app);
        Member ann = member("Ann", false);
        MembershipActivity ship = openMembership(startSignedIn(ann));
        RecyclerView products = products(ship);
        assertEquals("[$9.99, 1 month, billed monthly]", texts(products.getChildAt(0)).toString());
        ship.findViewById(R.id.btn_go_premium).performClick();
        // With null data the checkout screen's own answer is returned and the 0 result code is
        // replaced by it.
        Billing.checkout(host, ship, 0, null);
        // After that answer the member stays on sId 1 both on the server and in the session, no
        // transaction is kept (a null record counts as empty), and the go-premium panel is still
        // shown.
        assertEquals(1, ann.sId);
        SessionManager session = new SessionManager(app);
        assertEquals(1, session.getMemberSubscriptionId());
        assertEquals("", String.valueOf(session.getMemberTransactionsInfo()).replace("null", ""));
        assertTrue(ship.findViewById(R.id.ll_go_premium).isShown());
    }

    @Test
    public void theServersPlanSelectsTheView() {
        Billing.install(app);
        Member ann = trial("Ann");
        MainActivity main = startSignedIn(ann);
        MembershipActivity ship = openMembership(main);
        products(ship);
        assertTrue(text(ship, R.id.tv_trail_expire_date).startsWith("Trial expires on"));
        ship.findViewById(R.id.iv_premium_close).performClick();

        // The server now reports a paid, renewing monthly plan while the app is still on its main
        // screen; the next opening of the membership screen must pick this up.
        ann.trialMember = 3;
        ann.planProductId = "premium_1_month";
        ann.recurringPay = true;
        host.waitForTop(MainActivity.class);
        ship = openMembership(main);
        // The lambda needs an effectively final variable, so the reassigned ship is copied into
        // paid here and into cancelled below.
        MembershipActivity paid = ship;
        host.waitFor("paid view", () -> paid.findViewById(R.id.ll_premium_info).isShown());
        assertEquals("1 month, billed monthly", text(ship, R.id.tv_monthly));
        assertTrue(text(ship, R.id.tv_renewal_date).startsWith("Renews on"));
        ship.findViewById(R.id.iv_premium_close).performClick();
        host.waitForTop(MainActivity.class);
        // The main screen's premium label follows the paid plan, reading "My Premium".
        assertEquals("My Premium", text(main, R.id.my_premium_tv));

        // With recurringPay false the same paid view reports the plan as cancelled instead of
        // showing the billing period.
        ann.recurringPay = false;
        ship = openMembership(main);
        MembershipActivity cancelled = ship;
        host.waitFor("cancelled view", () -> cancelled.findViewById(R.id.ll_premium_info).isShown());
        assertEquals("Your plan has been cancelled and will not renew.", text(ship, R.id.tv_monthly));
    }

    @Test
    public void anExpiredTrialIsBasicAgain() {
        Billing.install(app);
        Member ann = trial("Ann");
        MainActivity main = startSignedIn(ann);
        Switch invisible = main.findViewById(R.id.invisible_browse_switch);
        // The expiry moves one minute into the past on the server only, after sign-in, so the app
        // still believes in the trial.
        ann.subscriptionExpiry = Store.now().minusMinutes(1);

        // The app still holds the trial; the server no longer does.
        invisible.setChecked(true);
        // The server refuses invisible browsing for the lapsed trial, so the app turns the switch
        // back and the member's flag stays false.
        host.waitFor("switch turned back", () -> !invisible.isChecked());
        assertFalse(ann.invisibleBrowsing);

        MembershipActivity ship = openMembership(main);
        products(ship);
        assertTrue(ship.findViewById(R.id.ll_go_premium).isShown());
        assertFalse(ship.findViewById(R.id.tv_trail_expire_date).isShown());
        // After the membership screen loads, the session is back on sId 1 with the go-premium
        // panel and no trial date, and the unlock-trial entry stays hidden because the trial was
        // used.
        assertEquals(1, new SessionManager(app).getMemberSubscriptionId());
        ship.findViewById(R.id.iv_premium_close).performClick();
        host.waitForTop(MainActivity.class);
        assertEquals("Go Premium", text(main, R.id.my_premium_tv));
        assertEquals("the trial was used", android.view.View.GONE, main.findViewById(R.id.unlock_trial_ll).getVisibility());

        // Invisible browsing is premium only now.
        main.findViewById(R.id.ivisible_ll).performClick();
        // Tapping invisible browsing now offers premium, and accepting leads to MembershipActivity
        // with the switch left off.
        dialog().findViewById(R.id.btn_accept_premium).performClick();
        host.waitForTop(MembershipActivity.class);
        assertFalse(invisible.isChecked());
    }

    @Test
    public void invisibleBrowsingOnAndOff() {
        Member ann = trial("Ann");
        MainActivity main = startSignedIn(ann);
        Switch invisible = main.findViewById(R.id.invisible_browse_switch);
        invisible.setChecked(true);
        // For a trial member the switch reaches the server's flag, and the session records it too.
        host.waitFor("invisible", () -> ann.invisibleBrowsing);
        assertTrue(new SessionManager(app).getMemberInvisibleBrowse());
        invisible.setChecked(false);
        host.waitFor("visible", () -> !ann.invisibleBrowsing);
    }

    @Test
    public void basicMembersUnlockTheTrialForInvisibleBrowsing() {
        MainActivity main = startSignedIn(member("Ann", false));
        Switch invisible = main.findViewById(R.id.invisible_browse_switch);
        // A basic member's switch is not clickable; the row's dialog sends them to unlock the
        // trial instead, and the switch stays off.
        assertFalse(invisible.isClickable());
        main.findViewById(R.id.ivisible_ll).performClick();
        dialog().findViewById(R.id.btn_accept_premium).performClick();
        host.waitForTop(UnlockTrialActivity.class);
        assertFalse(invisible.isChecked());
    }

    /** The store as it would answer once the member had paid: the purchase is in their history. */
    private static final class PaidBinder extends InAppBillingStandInService.BillingBinder {
        private final String purchase;

        PaidBinder(Context context, String purchase) {
            super(context);
            this.purchase = purchase;
        }

        @Override
        public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
            // The inherited answer is kept and only its purchase list is replaced; a mutable
            // ArrayList is built because putStringArrayList takes one.
            Bundle history = super.getPurchaseHistory(apiVersion, packageName, type, continuationToken, extraParams);
            history.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(Collections.singletonList(purchase)));
            return history;
        }
    }

    @Test
    public void theServerRefusesToValidateAPaidStorePurchase() throws JSONException {
        Member ann = member("Ann", false);
        // The purchase names the member's id as developerPayload and purchaseState 0; the same
        // JSON is reused below as the checkout's answer.
        String purchase = new JSONObject().put("orderId", "GPA.1234").put("productId", "premium_1_month")
                .put("purchaseTime", System.currentTimeMillis()).put("purchaseToken", "token-1")
                .put("purchaseState", 0).put("developerPayload", ann.id).toString();
        Billing.install(app, new PaidBinder(app, purchase));
        MainActivity main = startSignedIn(ann);
        SessionManager session = new SessionManager(app);

        // The checkout is left without an answer: the purchase stays pending on the device.
        MembershipActivity ship = openMembership(main);
        products(ship);
        ship.findViewById(R.id.btn_go_premium).performClick();
        // The checkout is opened but never answered; the app has already asked the server about
        // the subscription (refused) and stored a pending transaction.
        host.waitFor("checkout", () -> host.external.size() > 0);
        assertNotNull(Log.last("subscription check of premium_1_month refused"));
        assertTrue(session.getMemberTransactionsInfo().length() > 0);
        ship.onBackPressed();
        // The round trip through AccountActivity brings MainActivity back on top, after which the
        // refused validation is logged and the pending transaction is dropped.
        host.waitForTop(MainActivity.class).findViewById(R.id.account_ll).performClick();
        host.waitForTop(AccountActivity.class).onBackPressed();
        host.waitForTop(MainActivity.class);
        host.waitFor("validation", () -> Log.last("purchase validation of premium_1_month refused") != null);
        host.waitFor("pending purchase dropped", () -> session.getMemberTransactionsInfo().length() == 0);
        assertEquals(1, session.getMemberSubscriptionId());

        // The store confirms a purchase: the app sends it, and the server does not confirm it.
        host.external.clear();
        ship = openMembership(host.waitForTop(MainActivity.class));
        products(ship);
        ship.findViewById(R.id.btn_go_premium).performClick();
        // RESULT_OK with RESPONSE_CODE 0 and the purchase JSON is the store's success answer.
        Billing.checkout(host, ship, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchase));
        host.waitFor("purchase", () -> Log.last("purchase of premium_1_month refused") != null);
        // The server refuses the purchase, so the member stays on sId 1 while the session keeps
        // the transaction, token-1 included, for a later attempt.
        assertEquals(1, ann.sId);
        assertEquals(1, session.getMemberSubscriptionId());
        assertTrue("kept to send again", session.getMemberTransactionsInfo().contains("token-1"));
    }

    @Test
    public void unlockTheFreeTrialByVerifyingAMobileNumber() {
        Member ann = member("Ann", false);
        MainActivity main = startSignedIn(ann);
        main.findViewById(R.id.unlock_trial_ll).performClick();
        UnlockTrialActivity unlock = host.waitForTop(UnlockTrialActivity.class);
        // The wait ends once the country code field shows 91, which the flow then uses with the
        // typed number.
        host.waitFor("country code", () -> text(unlock, R.id.ut_country_code).contains("91"));
        ((EditText) unlock.findViewById(R.id.ut_mobile_number)).setText("9876543210");
        tap(unlock.findViewById(R.id.ut_btn_accept_premium));
        UnlockTrialOtpActivity otp = host.waitForTop(UnlockTrialOtpActivity.class);
        // Several codes may exist for the member; reduce keeps the last one in the map's iteration
        // order, and the code needs at least six characters for the six fields.
        String code = store.otps.values().stream().filter(o -> o.memberId.equals(ann.id)).reduce((a, b) -> b).get().code;
        int[] digits = {R.id.ut_otp_first_digit, R.id.ut_otp_second_digit, R.id.ut_otp_third_dgit,
                R.id.ut_otp_fourth_digit, R.id.ut_otp_fifth_digit, R.id.ut_otp_sixth_digit};
        // Each field takes one digit; no submit is clicked, and the trophy screen appears once all
        // six are filled.
        for (int i = 0; i < digits.length; i++) {
            ((EditText) otp.findViewById(digits[i])).setText(code.substring(i, i + 1));
        }
        host.waitForTop(TrophyDialogActivity.class).onBackPressed();
        host.waitForTop(MainActivity.class);
        assertEquals(2, ann.sId);
        assertEquals(2, ann.trialMember);
        // Only the date is compared, 30 days from now, so the time of day of the expiry does not
        // matter.
        assertEquals(Store.now().plusDays(30).toLocalDate(), ann.subscriptionExpiry.toLocalDate());
        assertEquals(2, new SessionManager(app).getMemberSubscriptionId());
    }
}
