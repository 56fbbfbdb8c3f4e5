/*
 * Drives the Messages tab of the signed-in app against the in-process store and simulated devices.
 * Each test seeds conversations with chat, opens the tab with openMessages and reads its lists
 * through rows, which gives a name and a last message for each conversation row. Actions are taps,
 * text changes and finger swipes on the fragment's views, or messages and disconnects from other
 * devices. Results are checked in the store, in the hub calls another device hears, and in the
 * dialogs that ShadowDialog reports last. One test calls MessageUtility directly and only advances
 * the main looper.
 */
package com.telleren.pyar.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.telleren.pyar.R;
import com.telleren.pyar.ui.MainActivity;
import com.telleren.pyar.ui.messages.activities.ChatConversationActivity;
import com.telleren.pyar.ui.messages.activities.MessagesSearchActivity;
import com.telleren.pyar.ui.messages.fragments.MessagesFragment;
import com.telleren.pyar.util.messages.MessageUtility;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import pyarserver.Log;
import pyarserver.Member;

/** The Messages tab: recent conversations, active members, searches, new messages, swipe actions, the appear-online switch and the rating popup. */
public class MessagesTest extends MessagingTestBase {

    @Test
    public void recentConversationsAndActiveNowFollowTheHub() throws Exception {
        Member asha = member("Asha", false);
        Member bilal = premium(member("Bilal", true));
        Member chandra = member("Chandra", true);
        chat(bilal, asha, "Hello Asha", 30);
        chat(chandra, asha, "Hi from Chandra", 10);
        OtherDevice bilalsPhone = device(bilal);
        MessagesFragment messages = openMessages(startSignedIn(asha));
        RecyclerView list = messages.mRVMessages;
        // View type 0 at position 0 is the active-now row, present because Bilal's device is
        // connected.
        assertEquals(0, list.getAdapter().getItemViewType(0)); // the "active now" row heads the list: Bilal is online
        // Chandra's message from 10 minutes ago is newer than Bilal's from 30, so Chandra is
        // listed first.
        assertEquals(List.of("Chandra", "Hi from Chandra", "Bilal", "Hello Asha"), rows(list));

        bilalsPhone.say(asha, "Are you there?");
        // A live message moves Bilal's conversation to the top and becomes its shown text.
        host.waitFor("Bilal on top", () -> rows(list).subList(0, 2).equals(List.of("Bilal", "Are you there?")));

        // Stopping Bilal's device leaves no member online, so the first row stops being the
        // active-now row.
        bilalsPhone.stop();
        host.waitFor("no one active", () -> list.getAdapter().getItemViewType(0) != 0);
    }

    @Test
    public void aChatHostThatKeepsFailingItsCheckIsAskedAgainOnlyAFewTimes() {
        String error = "Hostname chat.example.com not verified";
        int retries = 0;
        // Twenty checks of the same error in a row return true only 5 times; once the main looper
        // has idled 11 seconds, the check returns true again.
        for (int i = 0; i < 20; i++) {
            retries += MessageUtility.isChatHostServerError(error) ? 1 : 0;
        }
        assertEquals(5, retries);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(MessageUtility.isChatHostServerError(error));
    }

    @Test
    public void searchMyConversations() {
        Member asha = member("Asha", false);
        chat(member("Bilal", true), asha, "Hello Asha", 30);
        chat(member("Bina", false), asha, "Hi, Bina here", 20);
        chat(member("Chandra", true), asha, "Hi from Chandra", 10);
        MessagesFragment messages = openMessages(startSignedIn(asha));
        messages.mRLMsgSearch.performClick();
        // "bi" matches both Bina and Bilal despite the case; four strings mean two rows, and
        // Bina's message from 20 minutes ago comes before Bilal's from 30.
        messages.mETMessageSearch.setText("bi");
        host.waitFor("two found", () -> rows(messages.mRVSearchMessages).size() == 4);
        assertEquals(List.of("Bina", "Hi, Bina here", "Bilal", "Hello Asha"), rows(messages.mRVSearchMessages));
        messages.mETMessageSearch.setText("bil");
        host.waitFor("one left", () -> rows(messages.mRVSearchMessages).equals(List.of("Bilal", "Hello Asha")));
    }

    @Test
    public void newMessageToAMemberFoundByName() {
        Member asha = premium(member("Asha", false));
        Member chandra = member("Chandra", true);
        // Bilal exists only so the name search has a member to filter out.
        member("Bilal", true);
        MessagesFragment messages = openMessages(startSignedIn(asha));
        messages.mIVNewMessage.performClick();
        MessagesSearchActivity search = host.waitForTop(MessagesSearchActivity.class);
        search.mETFirstName.setText("ch");
        host.waitFor("Chandra found", () -> search.mRVMessageSearch.getChildCount() == 1);
        search.mRVMessageSearch.getChildAt(0).findViewById(R.id.rl_message_row).performClick();
        ChatConversationActivity chat = host.waitForTop(ChatConversationActivity.class);
        host.waitFor("empty chat", () -> chat.mRLEmptyHistory.isShown());
        assertShows(chat, "Chandra");
        // An empty chat shows the three-message limit; the first send creates the conversation in
        // the store with Asha as its initiator.
        assertShows(chat, "You can send 3 messages until they reply. Say hello!");

        chat.mETMessage.setText("Hello Chandra");
        chat.mIVMessageSend.performClick();
        host.waitFor("sent", () -> store.conversation(asha.id, chandra.id) != null
                && !store.conversation(asha.id, chandra.id).messages.isEmpty());
        assertEquals(asha.id, store.conversation(asha.id, chandra.id).initiator);
        assertEquals("Hello Chandra", store.conversation(asha.id, chandra.id).messages.get(0).text);
    }

    @Test
    public void swipeToMarkUnreadOrDelete() {
        Member asha = premium(member("Asha", false));
        Member bilal = member("Bilal", true);
        Member chandra = member("Chandra", true);
        chat(bilal, asha, "Hello Asha", 30);
        chat(chandra, asha, "Hi from Chandra", 10);
        // Chandra's conversation starts read, so the unread mark that the swipe button adds can be
        // seen in the store.
        store.conversation(asha.id, chandra.id).unread.clear();
        MessagesFragment messages = openMessages(startSignedIn(asha));

        View chandrasRow = row(messages.mRVMessages, "Chandra");
        swipeLeft(chandrasRow.findViewById(R.id.swipe_layout));
        // A negative left edge shows the swipe slid the row's content aside to uncover its
        // buttons.
        assertTrue(chandrasRow.findViewById(R.id.rl_message_row).getLeft() < 0);
        chandrasRow.findViewById(R.id.read_buttoun).performClick();
        host.waitFor("unread", () -> store.conversation(asha.id, chandra.id).unread.contains(asha.id));

        View bilalsRow = row(messages.mRVMessages, "Bilal");
        swipeLeft(bilalsRow.findViewById(R.id.swipe_layout));
        bilalsRow.findViewById(R.id.delete_button).performClick();
        host.step();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv_dialog).performClick();
        host.waitFor("deleted", () -> rows(messages.mRVMessages).equals(List.of("Chandra", "Hi from Chandra")));
        // Deleting hides the conversation for Asha only: Bilal still sees its one message.
        assertTrue(store.conversation(asha.id, bilal.id).visibleTo(asha.id).isEmpty());
        assertEquals(1, store.conversation(asha.id, bilal.id).visibleTo(bilal.id).size());
    }

    @Test
    public void appearOfflineAndOnline() throws Exception {
        Member asha = member("Asha", false);
        Member bilal = member("Bilal", true);
        chat(bilal, asha, "Hello Asha", 30);
        OtherDevice bilalsPhone = device(bilal);
        MessagesFragment messages = openMessages(startSignedIn(asha));
        // At sign-in, Bilal's device hears Asha's status with type 1 and true.
        assertEquals("[\"" + asha.id + "\", 1, true]", Arrays.toString(bilalsPhone.await(host, "updateOnlieStatus")));
        host.waitFor("settings", () -> messages.mSCAppearOnline.isChecked());

        messages.mRLOnlineStatus.performClick();
        host.step();
        // The first tap opens the settings; the switch tap then sends a type 2 status with true
        // and marks Asha as appearing offline.
        messages.mRLAppearOnline.performClick();
        assertEquals("[\"" + asha.id + "\", 2, true]", Arrays.toString(appearance(bilalsPhone)));
        assertTrue(asha.appearOffline);
        for (int i = 0; i < 5; i++) {
            host.step(); // a second later: the screen ignores a second tap within 800 ms
        }
        messages.mRLAppearOnline.performClick();
        assertEquals("[\"" + asha.id + "\", 2, false]", Arrays.toString(appearance(bilalsPhone)));
        assertFalse(asha.appearOffline);
    }

    /** The next "appear online/offline" status (type 2) the device hears; sign-in statuses (type 1) pass by. */
    private JsonElement[] appearance(OtherDevice device) {
        // The loop discards each status whose type is not 2, such as the sign-in status, until an
        // appear-online change arrives.
        JsonElement[] status;
        do {
            status = device.await(host, "updateOnlieStatus");
        } while (status[1].getAsInt() != 2);
        return status;
    }

    @Test
    public void rateTheAppAfterAChat() throws Exception {
        Member asha = premium(member("Asha", false));
        Member bilal = premium(member("Bilal", true));
        chat(bilal, asha, "Hello Asha", 30);
        OtherDevice bilalsPhone = device(bilal);
        ChatConversationActivity chat = openChat(asha, "Bilal");
        bilalsPhone.say(asha, "How do you like it here?");
        host.waitFor("message", () -> texts(chat.mRVChatHistory).contains("How do you like it here?"));
        chat.onBackPressed();
        host.waitForTop(MainActivity.class);

        // Leaving a chat that got a message brings up the rating popup over MainActivity.
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.iv_rate2).performClick();
        // The first OK follows a picked rating and leads to the feedback field; the second OK
        // sends the text, which the server logs for Asha.
        rating.findViewById(R.id.ok_tv_dialog).performClick();
        ((EditText) rating.findViewById(R.id.et_feed_back)).setText("More members near me, please.");
        rating.findViewById(R.id.ok_tv_dialog).performClick();
        host.waitFor("feedback", () -> Log.last("feedback from member " + asha.id + ": More members near me, please.") != null);
    }

    @Test
    public void basicMemberIsOfferedTheTrialToWrite() {
        // A basic member, so each write action meets the trial offer instead of a screen.
        Member asha = member("Asha", false);
        chat(member("Bilal", true), asha, "Hello Asha", 30);
        MessagesFragment messages = openMessages(startSignedIn(asha));
        messages.mIVNewMessage.performClick();
        host.step();
        // assertDialogShows dismisses the dialog, so the row tap below is checked against a new
        // one.
        assertDialogShows("Unlock a free trial", "Verify your mobile number to unlock a free Premium trial and message any member.");

        View bilalsRow = row(messages.mRVMessages, "Bilal");
        bilalsRow.findViewById(R.id.rl_message_row).performClick();
        host.step();
        assertDialogShows("Unlock a free trial", "Verify your mobile number to unlock a free Premium trial and chat without limits.");
        // The app stays on MainActivity, and a swipe leaves the row's content in place, with its
        // left edge at 0.
        assertTrue(host.top() instanceof MainActivity);
        swipeLeft(bilalsRow.findViewById(R.id.swipe_layout));
        assertEquals(0, bilalsRow.findViewById(R.id.rl_message_row).getLeft());
    }
}
