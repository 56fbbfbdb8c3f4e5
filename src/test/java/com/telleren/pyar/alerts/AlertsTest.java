/*
 * Tests of the alerts tab against the replacement server: each test seeds the store with members
 * and what they did toward Ann, signs Ann in through the splash screen, opens the alerts tab and
 * finds rows by their visible texts. Each tap is followed by a host step or wait, because the
 * app's requests, dialogs and screen changes only complete while the main looper runs. Results are
 * checked both on screen and in the server's store.
 */
package com.telleren.pyar.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telleren.pyar.AppTestBase;
import com.telleren.pyar.R;
import com.telleren.pyar.ui.MainActivity;
import com.telleren.pyar.ui.menu.unlocktrial.activites.UnlockTrialActivity;
import com.telleren.pyar.ui.profile.othersProfile.activities.UserProfileNewActivity;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import pyarserver.Member;
import pyarserver.Store;

public class AlertsTest extends AppTestBase {

    /** Opens the alerts tab as a tap on it would, and waits for the alert rows. */
    private RecyclerView openAlerts(MainActivity main) {
        // The main activity adds its tab fragments only after its looper has run, so selecting a
        // tab before that would have nothing to show.
        host.waitFor("the first tab", () -> !main.getSupportFragmentManager().getFragments().isEmpty());
        main.mTLPyarTabs.getTabAt(0).select();
        RecyclerView rows = main.findViewById(R.id.alerts_recyclerview);
        // Rows appear only once the alerts request has come back and the list has laid them out,
        // so this steps the looper until at least one child exists.
        host.waitFor("alert rows", () -> rows.getChildCount() > 0);
        return rows;
    }

    /** The row whose texts hold the text, or null. */
    static View row(RecyclerView rows, String text) {
        // Only rows laid out as children are searched; a row scrolled out of the list's view is
        // not found and gives null.
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<String> texts = texts(rows.getChildAt(i));
            if (texts.stream().anyMatch(t -> t.contains(text))) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** A request of another member's app, on another device. */
    private static void otherDevice(String path) {
        // The request goes straight to the server on the loopback, outside the app, as another
        // member's app would send it.
        try (InputStream in = new URL("http://localhost" + path).openStream()) {
            in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void alertsShowWhatMembersDidAndOpenTheirScreens() {
        Member ann = member("Ann", false);
        Member bob = member("Bob", true);
        Member carl = member("Carl", true);
        Member dan = member("Dan", true);
        Member eve = member("Eve", false);
        // Dan's and Eve's favourites are paired with Ann's hide of Dan and Eve's block of Ann; the
        // check for "favorites" below depends on that pairing.
        Store.add(store.flirts, bob.id, ann.id);
        Store.add(store.views, carl.id, ann.id);
        Store.add(store.favourites, eve.id, ann.id);
        Store.add(store.favourites, dan.id, ann.id);
        Store.add(store.hides, ann.id, dan.id);
        Store.add(store.blocks, eve.id, ann.id);
        MainActivity main = startSignedIn(ann);

        RecyclerView rows = openAlerts(main);
        assertTrue(texts(rows).toString(), row(rows, "Bob sent you a flirt. Say hello to him!") != null);
        // Members Ann hid, and members who blocked her, are left out.
        assertFalse(texts(rows).toString(), texts(rows).toString().contains("favorites"));

        // Ann is basic: the view tells no name and leads to the free trial.
        assertFalse(texts(rows).toString().contains("Carl"));
        // Live: Carl's app adds Ann to his favourites while her alerts are open.
        host.waitFor("Ann's app on the hub", () -> store.hub.online(ann));
        otherDevice("/api/actions/adfav/" + carl.id + "/" + ann.id);
        host.waitFor("live alert", () -> row(rows, "Carl added you to his favorites.") != null);
        row(rows, "A member viewed your profile").findViewById(R.id.rl_alertView).performClick();
        // The view row of a basic member opens a dialog; its accept button leads to the trial
        // screen, which the test then finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept_premium).performClick();
        host.waitForTop(UnlockTrialActivity.class).finish();

        // Finishing the trial screen brings MainActivity back on top, so the same rows view is
        // still the one shown.
        host.waitForTop(MainActivity.class);
        row(rows, "Bob sent you a flirt").findViewById(R.id.rl_alertView).performClick();
        UserProfileNewActivity profile = host.waitForTop(UserProfileNewActivity.class);
        assertEquals(bob.id, profile.getIntent().getStringExtra(ConstantVariables.MatchProfilePageKeys.MEMBER_ID.name()));
    }

    @Test
    public void hideAndUnhideAMembersAlerts() {
        Member ann = member("Ann", false);
        Member bob = member("Bob", true);
        Store.add(store.flirts, bob.id, ann.id);
        MainActivity main = startSignedIn(ann);
        RecyclerView rows = openAlerts(main);
        TextView hide = main.findViewById(R.id.tv_done);

        // In edit mode a row tap selects the row rather than opening a profile; the step lets the
        // mode switch happen before the tap.
        main.findViewById(R.id.tv_edit_messages).performClick();
        host.step();
        row(rows, "Bob sent you a flirt").findViewById(R.id.rl_alertView).performClick();
        host.waitFor("hide", hide::isEnabled);
        assertEquals("Hide", hide.getText().toString());
        hide.performClick();
        dialog().findViewById(R.id.ok_tv_dialog).performClick();
        host.waitFor("hidden", () -> !hide.isShown());
        // The hide is kept by the server, not only on screen.
        assertTrue(Store.has(store.hides, ann.id, bob.id));

        // A moment later (the screen takes taps on one view 800 ms apart).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.tv_edit_messages).performClick();
        host.step();
        row(rows, "Bob sent you a flirt").findViewById(R.id.rl_alertView).performClick();
        // For a member already hidden, the same control reads Unhide; the wait checks the label as
        // well, since it changes after the row is selected.
        host.waitFor("unhide", () -> hide.isEnabled() && hide.getText().toString().equals("Unhide"));
        hide.performClick();
        host.waitFor("shown again", () -> !hide.isShown());
        assertFalse(Store.has(store.hides, ann.id, bob.id));
    }
}
