/*
 * Checks what one member does to another from the Matches pager and lists: flirting, favouriting,
 * hiding, blocking and reporting, and the upgrade prompts a basic member gets instead. Each test
 * sets up members in the store, signs in and acts through the visible page or tile and its
 * confirmation dialogs. It then checks both the dialog text and the relation or push the store
 * recorded. The block test also listens on Karan's device for the notices the action sends him.
 */
package com.telleren.pyar.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.telleren.pyar.R;
import com.telleren.pyar.messages.OtherDevice;
import com.telleren.pyar.ui.MainActivity;
import com.telleren.pyar.ui.common.activities.ReportProfileActivity;
import com.telleren.pyar.ui.dashboard.fragments.BasicProfileViewsFragment;
import com.telleren.pyar.ui.dashboard.fragments.FavoritesFragment;
import com.telleren.pyar.ui.dashboard.fragments.FlirtReceivedFragment;
import com.telleren.pyar.ui.dashboard.fragments.PremiumProfileViewsFragment;
import com.telleren.pyar.ui.menu.membership.activities.MembershipActivity;
import com.telleren.pyar.ui.menu.unlocktrial.activites.UnlockTrialActivity;
import com.telleren.pyar.ui.profile.othersProfile.activities.UserProfileNewActivity;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

import org.junit.Test;

import java.util.Map;

import pyarserver.Member;
import pyarserver.Store;

/** What a member does to another from the Matches tab (jobs 25-29), against the replacement server. */
public class MemberActionsTest extends MatchesTestBase {

    /**
     * A member in the free trial may flirt: the flirt is stored and pushed at once, and the page's
     * icon switches to the flirted drawable.
     */
    @Test
    public void premiumMemberSendsAFlirt() {
        Member me = premium(filled(member("Asha", false)));
        Member ravi = member("Ravi", true);
        ravi.pushToken = "ravi-device";
        MainActivity main = startSignedIn(me);
        ViewPager pager = newMembers(main, 1);
        page(pager).findViewById(R.id.iv_flirt).performClick();
        assertEquals("Flirt sent", dialogText(R.id.hidden_dilog_text));
        assertTrue(Store.has(store.flirts, me.id, ravi.id));
        // The last push in the store is the one this flirt produced; its data carries a type code
        // and Asha's id as sender.
        Map<String, String> push = store.pushes.get(store.pushes.size() - 1).data;
        assertEquals("3", push.get("acme-type"));
        assertEquals(me.id, push.get("acme-id"));
        // The icon may change only after the server answers, so the check waits, re-reading the
        // page each time.
        host.waitFor("flirted icon", () -> shadowOf(((ImageView) page(pager).findViewById(R.id.iv_flirt)).getDrawable())
                .getCreatedFromResId() == R.drawable.ic_fab_flirted);
    }

    /**
     * Asha is neither premium nor given an ended plan, so a flirt opens a prompt leading to the
     * trial unlock, and no flirt is stored.
     */
    @Test
    public void basicMemberWithTrialOpenGetsTheUnlockTrialPopups() {
        member("Ravi", true);
        MainActivity main = startSignedIn(filled(member("Asha", false)));
        page(newMembers(main, 1)).findViewById(R.id.iv_flirt).performClick();
        dialogView(R.id.btn_accept_premium).performClick();
        host.waitForTop(UnlockTrialActivity.class);
        assertTrue(store.flirts.isEmpty());
        // Back from the unlock screen returns to the main screen.
        host.top().onBackPressed();
        host.waitForTop(MainActivity.class);
        // For a basic member tab 2 shows the basic profile-views page, whose own button leads to
        // the same unlock screen.
        openDashboardTab(main, 2);
        View upsell = waitForPage(main, BasicProfileViewsFragment.class).getView().findViewById(R.id.btn_accept_premium);
        assertEquals("Unlock Premium", ((TextView) upsell).getText().toString());
        upsell.performClick();
        host.waitForTop(UnlockTrialActivity.class);
    }

    /**
     * A plan that ended yesterday sends the same prompt to the membership screen instead of the
     * trial unlock.
     */
    @Test
    public void basicMemberAfterTheTrialGetsTheMembershipPopups() {
        Member me = premium(filled(member("Asha", false)));
        me.subscriptionExpiry = Store.now().minusDays(1);
        member("Ravi", true);
        MainActivity main = startSignedIn(me);
        page(newMembers(main, 1)).findViewById(R.id.iv_flirt).performClick();
        dialogView(R.id.btn_accept_premium).performClick();
        host.waitForTop(MembershipActivity.class);
        assertTrue(store.flirts.isEmpty());
    }

    /**
     * The plan ends after sign-in, so the app still treats Asha as premium and sends the request;
     * the server refuses it and the app shows a generic error.
     */
    @Test
    public void serverRefusesPremiumFeaturesOnceTheTrialEnded() {
        Member me = premium(filled(member("Asha", false)));
        Member ravi = member("Ravi", true);
        Store.add(store.views, ravi.id, me.id);
        MainActivity main = startSignedIn(me);
        ViewPager pager = newMembers(main, 1);
        // One minute in the past is enough, since the refusal follows the expiry at request time,
        // not at sign-in.
        me.subscriptionExpiry = Store.now().minusMinutes(1);
        page(pager).findViewById(R.id.iv_flirt).performClick();
        assertEquals("Unable to process your request. Please try again.",
                dialogText(R.id.dialog_message_tv));
        assertTrue(store.flirts.isEmpty());
        // The error dialog is dismissed before switching tabs so the next dialog read is the views
        // page's own.
        dialogView(R.id.ok_tv).performClick();
        openDashboardTab(main, 2);
        // Ravi did view Asha, yet with the plan ended the views page answers with the go-premium
        // message.
        waitForPage(main, PremiumProfileViewsFragment.class);
        assertEquals("Go premium to see who viewed your profile.",
                dialogText(R.id.dialog_message_tv));
    }

    /**
     * A basic member may favourite: adding confirms through a dialog and pushes, and removing the
     * only favourite from the Favourites list leaves it empty.
     */
    @Test
    public void addAndRemoveAFavourite() {
        Member me = filled(member("Asha", false));
        Member ravi = member("Ravi", true);
        ravi.pushToken = "ravi-device";
        MainActivity main = startSignedIn(me);
        page(newMembers(main, 1)).findViewById(R.id.iv_favourites).performClick();
        dialogView(R.id.ok_tv_dialog).performClick();
        assertTrue(Store.has(store.favourites, me.id, ravi.id));
        // The type code here differs from the flirt push's, which is what tells the two kinds
        // apart.
        assertEquals("6", store.pushes.get(store.pushes.size() - 1).data.get("acme-type"));

        openDashboardTab(main, 1);
        FavoritesFragment favourites = waitForPage(main, FavoritesFragment.class);
        RecyclerView list = list(favourites);
        host.waitFor("Ravi in favourites", () -> names(list).contains("Ravi"));
        // The tile's heart is the same toggle as on the pager, this time removing.
        tile(list, "Ravi").findViewById(R.id.iv_favourites).performClick();
        dialogView(R.id.ok_tv_dialog).performClick();
        host.waitFor("favourite removed", () -> !Store.has(store.favourites, me.id, ravi.id));
        View empty = favourites.getView().findViewById(R.id.view_no_result);
        // Removing the only favourite must bring up the empty view and leave the adapter with no
        // items.
        host.waitFor("empty favourites", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * Hide asks for confirmation and shows a notice; unhide, reached from the same menu, takes
     * effect without one.
     */
    @Test
    public void hideAndUnhideAMember() {
        Member me = filled(member("Asha", false));
        Member karan = member("Karan", true);
        Store.add(store.flirts, karan.id, me.id);
        RecyclerView received = receivedFlirts(startSignedIn(me));
        tile(received, "Karan").findViewById(R.id.iv_more_options).performClick();
        // The menu's label follows the current state: Hide before, Unhide after.
        assertEquals("Hide", dialogText(R.id.tv_hide));
        dialogView(R.id.ll_hide).performClick();
        dialogView(R.id.ok_tv_dialog).performClick();
        assertEquals("Member hidden", dialogText(R.id.hidden_dilog_text));
        assertTrue(Store.has(store.hides, me.id, karan.id));

        // Karan is still in the received list after hiding, so the same tile's menu can be
        // reopened.
        tile(received, "Karan").findViewById(R.id.iv_more_options).performClick();
        assertEquals("Unhide", dialogText(R.id.tv_hide));
        dialogView(R.id.ll_hide).performClick();
        host.waitFor("unhidden", () -> !Store.has(store.hides, me.id, karan.id));
    }

    @Test
    public void blockAndUnblockAMember() throws Exception {
        Member me = filled(member("Asha", false));
        Member karan = member("Karan", true);
        Store.add(store.flirts, karan.id, me.id);
        // Karan's device is connected before Asha signs in, so it is listening when the block
        // happens.
        OtherDevice karansPhone = device(karan);
        MainActivity main = startSignedIn(me);
        RecyclerView received = receivedFlirts(main);
        tile(received, "Karan").findViewById(R.id.iv_more_options).performClick();
        dialogView(R.id.ll_block).performClick();
        dialogView(R.id.ok_tv_dialog).performClick();
        assertEquals("Member blocked", dialogText(R.id.hidden_dilog_text));
        assertTrue(Store.has(store.blocks, me.id, karan.id));
        // Asha's id, her first name, false as she is not a man, and true for the block now in
        // place.
        assertEquals(me.id + " Asha false true", notice(karansPhone.await(host, "receiveMemberBlockNotification")));
        View empty = waitForPage(main, FlirtReceivedFragment.class).getView().findViewById(R.id.view_no_result);
        host.waitFor("Karan gone from the reloaded list", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No one has flirted with you yet.", text(empty, R.id.tv_empty_content));

        // his profile, opened again (from a chat, an alert), offers the unblock
        Intent profile = new Intent(app, UserProfileNewActivity.class);
        // The profile screen needs only the member id, so any screen that knows it can open the
        // profile.
        profile.putExtra(ConstantVariables.MatchProfilePageKeys.MEMBER_ID.name(), karan.id);
        main.startActivity(profile);
        host.waitForTop(UserProfileNewActivity.class);
        // A blocked member's profile opens with a dialog naming him and offering the unblock.
        assertEquals("Karan is blocked by you.", dialogText(R.id.tv_subheading));
        dialogView(R.id.ok_tv_dialog).performClick();
        host.waitFor("unblocked", () -> !Store.has(store.blocks, me.id, karan.id));
        assertEquals(me.id + " Asha false false", notice(karansPhone.await(host, "receiveMemberBlockNotification")));
    }

    /** A block notification's member id, first name, gender (true for a man) and block state. */
    private static String notice(JsonElement[] args) {
        // Reads the first four arguments in order; an array shorter than four throws.
        return args[0].getAsString() + " " + args[1].getAsString() + " " + args[2].getAsBoolean() + " " + args[3].getAsBoolean();
    }

    /**
     * Reporting goes through the more-options menu and a confirmation to the report form;
     * submitting returns to the main screen and stores one report aimed at Karan.
     */
    @Test
    public void reportAMember() {
        Member me = filled(member("Asha", false));
        Member karan = member("Karan", true);
        Store.add(store.flirts, karan.id, me.id);
        RecyclerView received = receivedFlirts(startSignedIn(me));
        tile(received, "Karan").findViewById(R.id.iv_more_options).performClick();
        dialogView(R.id.ll_report).performClick();
        dialogView(R.id.ok_tv_dialog).performClick();
        ReportProfileActivity report = host.waitForTop(ReportProfileActivity.class);
        // The form needs a chosen reason and a description before it is submitted.
        report.findViewById(R.id.report_profile_abuse_sw).performClick();
        ((EditText) report.findViewById(R.id.report_profile_desc_et)).setText("Rude messages.");
        report.findViewById(R.id.report_profile_submit_tv).performClick();
        host.waitForTop(MainActivity.class);
        assertEquals("Member reported", dialogText(R.id.hidden_dilog_text));
        // Exactly one report, and its target is Karan.
        assertEquals(1, store.reports.size());
        assertEquals(karan.id, store.reports.get(0).to);
    }

    /**
     * Opens tab 3, switches to received flirts and waits for exactly one name, so every caller
     * must set up just one received flirt.
     */
    private RecyclerView receivedFlirts(MainActivity main) {
        openDashboardTab(main, 3);
        main.findViewById(R.id.tv_received).performClick();
        RecyclerView received = list(waitForPage(main, FlirtReceivedFragment.class));
        host.waitFor("received flirts", () -> names(received).size() == 1);
        return received;
    }
}
