/*
 * Drives the signed-in main screen through its Matches tab and checks what its pager and lists
 * show for members and relations set up before sign-in. Each test builds members with the base
 * class's helpers and adds favourites, hides, blocks, flirts or views to the store. It then signs
 * in and waits on the host until the expected screen, badge or list appears. Waits poll rather
 * than sleep, so each assertion after a waitFor reads a state the app has already reached.
 */
package com.telleren.pyar.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telleren.pyar.R;
import com.telleren.pyar.ui.MainActivity;
import com.telleren.pyar.ui.alerts.fragments.AlertsFragment;
import com.telleren.pyar.ui.dashboard.fragments.DashboardFragment;
import com.telleren.pyar.ui.dashboard.fragments.FavoritesFragment;
import com.telleren.pyar.ui.dashboard.fragments.FlirtReceivedFragment;
import com.telleren.pyar.ui.dashboard.fragments.FlirtSentFragment;
import com.telleren.pyar.ui.dashboard.fragments.NewJoinedFragment;
import com.telleren.pyar.ui.dashboard.fragments.PremiumProfileViewsFragment;
import com.telleren.pyar.ui.messages.fragments.MessagesFragment;
import com.telleren.pyar.ui.profile.self.viewprofile.fragments.SelfProfileNewFragment;
import com.telleren.pyar.ui.search.fragments.SearchResultFragment;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pyarserver.Conversation;
import pyarserver.Data;
import pyarserver.Member;
import pyarserver.Store;

/** The Matches tab's lists (jobs 20-24) against the replacement server, and the rules they rest on. */
public class DashboardTest extends MatchesTestBase {

    /**
     * Checks the bottom bar end to end: badge counts from stored and live messages, that each tab
     * shows its own screen, and the side drawer's membership state for a member who is not
     * premium.
     */
    @Test
    public void bottomTabsSwitchScreensAndDrawerShowsMembership() throws Exception {
        Member me = filled(member("Asha", false));
        // A numeric zone value; the session is later expected to hold the zone's name rather than
        // this number.
        me.timeZone = 3;
        Member ravi = member("Ravi", true);
        // An unread conversation from Ravi, 5 minutes old, makes the Messages badge start at 1.
        Conversation unread = new Conversation(ravi.id, me.id);
        unread.add(ravi.id, me.id, "Hello Asha", Store.now().minusMinutes(5));
        store.conversations.add(unread);
        // Ravi favouriting Asha is set up before sign-in; the Alerts tab is later expected to show
        // a badge of 1.
        Store.add(store.favourites, ravi.id, me.id);
        MainActivity main = startSignedIn(me);
        host.waitFor("matches tab", () -> shown(main) instanceof DashboardFragment);
        // The drop-down lists load in the background after sign-in, so the count check waits until
        // the singleton holds them.
        host.waitFor("drop-down lists", () -> Singleton.getInstance().getAllDDLDataModel() != null);
        // The app's hobby list must hold as many entries as the same dropdown data read directly,
        // so none are lost in parsing.
        assertEquals(Data.json("dropdowns").getAsJsonObject().get("hbyData").getAsJsonArray().size(),
                Singleton.getInstance().getAllDDLDataModel().getHbyData().size());
        assertEquals("Asia/Dubai", new SessionManager(app).getMemberTimeZoneVal());
        // Tab 3 is Messages; its custom view holds the label and, when messages are unread, their
        // count.
        View messagesTab = main.mTLPyarTabs.getTabAt(3).getCustomView();
        host.waitFor("message badge", () -> texts(messagesTab).equals(Arrays.asList("Messages", "1")));
        // A message from a second member's device, sent after sign-in, must raise the badge from 1
        // to 2 without a reload.
        device(premium(member("Karan", true))).say(me, "Hi Asha");
        host.waitFor("live message badge", () -> texts(messagesTab).equals(Arrays.asList("Messages", "2")));
        View alertsTab = main.mTLPyarTabs.getTabAt(0).getCustomView();
        host.waitFor("alert badge", () -> texts(alertsTab).equals(Arrays.asList("Alerts", "1")));

        // Indexed by tab position, so screens[i] is the fragment tab i should show.
        Class<?>[] screens = {AlertsFragment.class, SelfProfileNewFragment.class, DashboardFragment.class,
                MessagesFragment.class, SearchResultFragment.class};
        // Visits every tab once and ends on 2, the Matches tab, whose view holds the side-menu
        // button clicked below; the visit to tab 0 is what clears the alert badge.
        for (int i : new int[]{0, 1, 3, 4, 2}) {
            ((View) main.mTLPyarTabs.getTabAt(i).getCustomView().getParent()).performClick();
            host.step();
            assertTrue(screens[i].getSimpleName(), screens[i].isInstance(shown(main)));
        }
        // the alerts were seen on their tab
        host.waitFor("alert badge cleared", () -> texts(alertsTab).equals(Arrays.asList("Alerts")));
        // shown(main) is the Matches screen here because the loop ended on tab 2.
        shown(main).getView().findViewById(R.id.iv_side_menu).performClick();
        // The drawer only reports open once its slide has advanced, and slides move on drawing, so
        // each poll draws it first.
        host.waitFor("drawer", () -> {
            draw(main.mDLSideNavigation);
            return main.mDLSideNavigation.isDrawerOpen(GravityCompat.END);
        });
        // Asha was not made premium, so the drawer offers the upgrade and the trial unlock.
        assertEquals("Go Premium", text(main.mDLSideNavigation, R.id.my_premium_tv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.unlock_trial_ll).getVisibility());
    }

    /**
     * Three other members exist but the pager is expected to hold two; Meera, created with the
     * same false flag as Asha, is not among them.
     */
    @Test
    public void newMembersShowNewestFirstInThePager() {
        Member me = filled(member("Asha", false));
        member("Ravi", true);
        member("Meera", false);
        member("Karan", true);
        MainActivity main = startSignedIn(me);
        // Waits for an adapter count of 4: the two members plus the blank first and last slides.
        ViewPager pager = newMembers(main, 2);
        // Asha's profile is filled, so the fill-profile sheet stays hidden.
        assertEquals(View.GONE, waitForPage(main, NewJoinedFragment.class).getView().findViewById(R.id.profile_poupup).getVisibility());
        List<String> names = new ArrayList<>();
        // Pages 1 and 2 are the members; page 0 is a blank slide and is skipped.
        for (int i = 1; i < 3; i++) {
            pager.setCurrentItem(i);
            host.step();
            names.add(text(page(pager), R.id.tv_match_name));
        }
        // Karan was created after Ravi, so newest first puts him on page 1.
        assertEquals(Arrays.asList("Karan", "Ravi"), names);
        // Page 3 is the trailing blank slide; its button leads to the Search tab.
        pager.setCurrentItem(3);
        host.step();
        page(pager).findViewById(R.id.no_results_matches_search_btn).performClick();
        host.waitFor("search tab", () -> shown(main) instanceof SearchResultFragment);
    }

    /**
     * Asha is not passed through filled here, so she has no photo or description and the lists are
     * held behind a sheet asking for them.
     */
    @Test
    public void profileMinimumGatesTheListsUntilFilled() {
        member("Ravi", true);
        MainActivity main = startSignedIn(member("Asha", false));
        NewJoinedFragment newJoined = waitForPage(main, NewJoinedFragment.class);
        View sheet = newJoined.getView().findViewById(R.id.profile_poupup);
        host.waitFor("fill-profile sheet", () -> sheet.getVisibility() == View.VISIBLE);
        assertEquals("Add a profile photo and describe yourself to see more members.",
                text(sheet, R.id.tv_fill_profile_content));
        // Favourites is gated too, not only new members; its sheet's button leads to the profile
        // tab.
        openDashboardTab(main, 1);
        FavoritesFragment favourites = waitForPage(main, FavoritesFragment.class);
        View favouritesSheet = favourites.getView().findViewById(R.id.profile_poupup);
        host.waitFor("favourites locked", () -> favouritesSheet.getVisibility() == View.VISIBLE);
        favouritesSheet.findViewById(R.id.btn_profile_fill).performClick();
        host.waitFor("profile tab", () -> shown(main) instanceof SelfProfileNewFragment);
    }

    /**
     * Four favourites go in but only two should show: Dev is hidden by Asha and Arjun has blocked
     * her; the rest must be listed latest first.
     */
    @Test
    public void favouritesListLatestFirstWithoutHiddenOrBlockedMembers() {
        Member me = filled(member("Asha", false));
        Member ravi = member("Ravi", true);
        Member karan = member("Karan", true);
        Member dev = member("Dev", true);
        Member arjun = member("Arjun", true);
        for (Member m : new Member[]{ravi, karan, dev, arjun}) {
            Store.add(store.favourites, me.id, m.id);
        }
        Store.add(store.hides, me.id, dev.id);
        // Direction matters: Arjun blocks Asha, so the list must also drop members who blocked the
        // viewer.
        Store.add(store.blocks, arjun.id, me.id);
        MainActivity main = startSignedIn(me);
        openDashboardTab(main, 1);
        RecyclerView list = list(waitForPage(main, FavoritesFragment.class));
        // Waits on the count, then checks order: Karan was favourited after Ravi, so he comes
        // first.
        host.waitFor("favourites", () -> names(list).size() == 2);
        assertEquals(Arrays.asList("Karan", "Ravi"), names(list));
    }

    /**
     * One flirt each way: Asha to Ravi shows under Sent, Karan to Asha under Received.
     */
    @Test
    public void flirtsSentAndReceived() {
        Member me = filled(member("Asha", false));
        Member ravi = member("Ravi", true);
        Member karan = member("Karan", true);
        Store.add(store.flirts, me.id, ravi.id);
        Store.add(store.flirts, karan.id, me.id);
        MainActivity main = startSignedIn(me);
        // Tab 3 opens on sent flirts; the tv_received toggle switches to the received page.
        openDashboardTab(main, 3);
        RecyclerView sent = list(waitForPage(main, FlirtSentFragment.class));
        host.waitFor("sent flirts", () -> names(sent).equals(Arrays.asList("Ravi")));
        main.findViewById(R.id.tv_received).performClick();
        RecyclerView received = list(waitForPage(main, FlirtReceivedFragment.class));
        host.waitFor("received flirts", () -> names(received).equals(Arrays.asList("Karan")));
    }

    /**
     * A view is listed only when someone viewed Asha: Ravi's view of her shows, her own view of
     * Karan does not.
     */
    @Test
    public void premiumMemberSeesWhoViewedTheProfile() {
        Member me = premium(filled(member("Asha", false)));
        Member ravi = member("Ravi", true);
        Member karan = member("Karan", true);
        Store.add(store.views, ravi.id, me.id);
        Store.add(store.views, me.id, karan.id);
        MainActivity main = startSignedIn(me);
        openDashboardTab(main, 2);
        RecyclerView views = list(waitForPage(main, PremiumProfileViewsFragment.class));
        host.waitFor("profile views", () -> names(views).equals(Arrays.asList("Ravi")));
    }

    /**
     * Fifty-five members favourited by Asha, all created with the same false flag as her, so New
     * Members is empty while Favourites needs two pages.
     */
    @Test
    public void emptyListsAndPaging() {
        Member me = filled(member("Asha", false));
        for (int i = 1; i <= 55; i++) {
            Store.add(store.favourites, me.id, member("Member" + i, false).id);
        }
        MainActivity main = startSignedIn(me);
        NewJoinedFragment newJoined = waitForPage(main, NewJoinedFragment.class);
        View empty = newJoined.getView().findViewById(R.id.view_no_result);
        // Waits for the empty state rather than a count, since the pager holds no members.
        host.waitFor("no new members", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No matches found. Try changing your preferences.", text(empty, R.id.tv_empty_content));

        openDashboardTab(main, 1);
        RecyclerView list = list(waitForPage(main, FavoritesFragment.class));
        // The first page holds 50 of the 55.
        host.waitFor("first page", () -> list.getAdapter().getItemCount() == 50);
        // Scrolling to the last loaded tile, position 49, asks for the next page, which adds the
        // remaining 5.
        list.scrollToPosition(49);
        host.waitFor("second page", () -> list.getAdapter().getItemCount() == 55);
        // Scrolling to the end again must add nothing more, as all 55 are loaded.
        list.scrollToPosition(54);
        host.step();
        assertEquals(55, list.getAdapter().getItemCount());
        // Latest first puts Member55 at position 0, so Member1, favourited first, is last at
        // position 54.
        assertEquals("Member1", ((TextView) list.getLayoutManager().findViewByPosition(54)
                .findViewById(R.id.tv_match_name)).getText().toString());
    }
}
