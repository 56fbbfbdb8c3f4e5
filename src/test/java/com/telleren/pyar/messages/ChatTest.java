/*
 * Drives the chat screen against the in-process server store and a second simulated device, and
 * checks what each side sees and what the store keeps. Each test seeds messages with chat from the
 * base class and opens the conversation through the Messages tab with openChat. It then acts
 * through the screen's fields or through the other device's invoke, post and say calls, and waits
 * with host.waitFor or OtherDevice.await until the hub traffic has played out. blockNotice builds
 * the payload for a block change, and chatRows reads the history list in screen order.
 */
package com.telleren.pyar.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telleren.pyar.R;
import com.telleren.pyar.ui.messages.activities.ChatConversationActivity;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import pyarserver.Member;
import pyarserver.Store;

/** A conversation between two connected members: live messages, typing, seen, and the rules of the chat screen. */
public class ChatTest extends MessagingTestBase {

    @Test
    public void twoConnectedMembersChatLive() throws Exception {
        Member asha = premium(member("Asha", false));
        Member bilal = premium(member("Bilal", true));
        // Bilal's message from thirty minutes ago gives Asha a conversation row to open, and it is
        // the first of the three messages the store holds at the end.
        chat(bilal, asha, "Hello Asha", 30);
        OtherDevice bilalsPhone = device(bilal);
        ChatConversationActivity chat = openChat(asha, "Bilal");
        assertShows(chat, "Hello Asha");
        // Opening the chat alone makes Asha's app report to Bilal's device that she has seen his
        // messages; the first argument of that call is her id.
        assertEquals(asha.id, bilalsPhone.await(host, "recSeenStatus")[0].getAsString());

        // Both members went through premium(), so the trial-expiry banner must be absent here,
        // unlike in endingTrialIsAnnouncedInTheChat.
        assertNull(chat.findViewById(R.id.ll_trail_expire_view));
        chat.mETMessage.setText("Hi Bilal");
        // Setting the field's text, before any send, is enough for the app to send a typing
        // request, with Asha's id as its first argument.
        assertEquals(asha.id, bilalsPhone.await(host, "receiveTypingRequest")[0].getAsString());
        chat.mIVMessageSend.performClick();
        JsonElement[] received = bilalsPhone.await(host, "receiveMsg");
        // Only positions 0, 1, 2 and 6 of receiveMsg's arguments are checked: sender id, sender
        // name, text and a flag that must be false.
        assertEquals(asha.id + " Asha Hi Bilal false", received[0].getAsString() + " " + received[1].getAsString()
                + " " + received[2].getAsString() + " " + received[6].getAsBoolean());
        // Asha answering Bilal's opener is what the store must mark as a two-way conversation.
        host.waitFor("two-way after one reply", () -> store.conversation(asha.id, bilal.id).biDirectional);

        // Bilal's device posts the read receipt directly, with fmId as the reader and tmId as the
        // member whose messages were read; Asha's history then gains a row that starts with "Seen
        // at".
        JsonObject read = new JsonObject();
        read.addProperty("fmId", bilal.id);
        read.addProperty("tmId", asha.id);
        bilalsPhone.post("/api/msg/mchureu", read);
        host.waitFor("seen", () -> texts(chat.mRVChatHistory).stream().anyMatch(t -> t.startsWith("Seen at")));

        bilalsPhone.invoke("sendTypingRequest", bilal.id, asha.id);
        host.waitFor("typing", () -> chat.mTVTyping.getVisibility() == View.VISIBLE);
        bilalsPhone.say(asha, "How are you?");
        host.waitFor("reply", () -> texts(chat.mRVChatHistory).contains("How are you?"));
        // A message from Bilal must hide the typing label that his earlier typing request showed.
        assertEquals(View.GONE, chat.mTVTyping.getVisibility());
        // Three messages: the seeded opener, Asha's "Hi Bilal" and Bilal's reply.
        assertEquals(3, store.conversation(asha.id, bilal.id).messages.size());
    }

    @Test
    public void messageWrittenOfflineIsSentOnReconnect() throws Exception {
        Member asha = premium(member("Asha", false));
        Member bilal = premium(member("Bilal", true));
        chat(bilal, asha, "Hello Asha", 30);
        OtherDevice bilalsPhone = device(bilal);
        ChatConversationActivity chat = openChat(asha, "Bilal");
        // The active network is saved so it can be restored later; clearing it and broadcasting
        // CONNECTIVITY_ACTION makes the app see no network, and the hub disconnect empties the
        // chat connection id that the wait checks.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        store.hub.disconnect(asha.id);
        host.waitFor("connection lost", () -> ServerUtilities.CHAT_CONNECTION_ID.isEmpty());

        chat.mETMessage.setText("Still there?");
        chat.mIVMessageSend.performClick();
        host.step();
        // A message sent without a connection shows the retry notice and never reaches the store,
        // which still holds only the seeded message.
        assertShows(chat, "Not sent. Tap to send again.");
        assertEquals(1, store.conversation(asha.id, bilal.id).messages.size());

        // Restoring the saved network and broadcasting again is all it takes for the app to
        // resend: Bilal's device receives the text and the retry notice goes away.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("Still there?", bilalsPhone.await(host, "receiveMsg")[2].getAsString());
        host.waitFor("sent", () -> !texts(chat.mRVChatHistory).contains("Not sent. Tap to send again."));
    }

    /**
     * The tall-screen qualifier lets the history lay out all five rows at once, which chatRows
     * needs because it reads only the list's current children.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void historyIsHeadedByDate() {
        Member asha = premium(member("Asha", false));
        Member bilal = member("Bilal", true);
        // 2 * 24 * 60 is 2880 minutes, two days ago; the reply comes at 2879, one minute later,
        // and the last message one minute ago, so the history falls into two date groups.
        chat(bilal, asha, "Hello from two days ago", 2 * 24 * 60);
        chat(asha, bilal, "Hi from two days ago", 2 * 24 * 60 - 1);
        chat(bilal, asha, "Hello today", 1);
        ChatConversationActivity chat = openChat(asha, "Bilal");
        List<String> rows = chatRows(chat.mRVChatHistory);
        // Expected rows: 0 is the older date header, 1 and 2 are the older messages, 3 is today's
        // header and 4 is today's message.
        assertEquals(List.of("Hello from two days ago", "Hi from two days ago", "Hello today"), List.of(rows.get(1), rows.get(2), rows.get(4)));
        // The headers are matched only by shape (a capitalised month name, a two-digit day, a
        // four-digit year) and must differ from each other, so the test holds on any run date.
        assertTrue(rows.get(0) + " / " + rows.get(3), rows.get(0).matches("[A-Z][a-z]+ \\d\\d, \\d{4}")
                && rows.get(3).matches("[A-Z][a-z]+ \\d\\d, \\d{4}") && !rows.get(0).equals(rows.get(3)));
    }

    @Test
    public void endingTrialIsAnnouncedInTheChat() {
        Member asha = member("Asha", false);
        // Unlike premium(), which sets trialMember to 3, this member has trialMember 2 and an
        // expiry three days after Store.now(), and the chat shows a countdown with that number of
        // days.
        asha.sId = 2;
        asha.trialMember = 2;
        asha.subscriptionExpiry = Store.now().plusDays(3);
        chat(member("Bilal", true), asha, "Hello Asha", 30);
        ChatConversationActivity chat = openChat(asha, "Bilal");
        assertShows(chat, "Your free trial ends in 3 days");
        assertShows(chat, "Keep chatting without limits. Get Premium now.");
    }

    @Test
    public void unblockFromTheChat() throws Exception {
        Member asha = premium(member("Asha", false));
        Member bilal = premium(member("Bilal", true));
        chat(bilal, asha, "Hello Asha", 30);
        OtherDevice bilalsPhone = device(bilal);
        OtherDevice ashasTablet = device(asha);
        ChatConversationActivity chat = openChat(asha, "Bilal");
        // The store records Asha's block, and her second device sends the notice to the hub; her
        // open chat then replaces the send bar with the unblock text, and Bilal's device receives
        // the notice with status true at position 3.
        Store.add(store.blocks, asha.id, bilal.id);
        ashasTablet.invoke("sendMemberBlockNotification", blockNotice(asha, bilal, true));
        host.waitFor("blocked", () -> chat.mTVBlockMessageContent.getText().toString()
                .equals("You blocked Bilal. To chat with him again, unblock him."));
        assertEquals(View.GONE, chat.mLLSendMessageAndCount.getVisibility());
        assertTrue(bilalsPhone.await(host, "receiveMemberBlockNotification")[3].getAsBoolean());

        // The unblock link is the first ClickableSpan in the blocked text; the step lets its
        // confirm dialog show before OK is tapped.
        Spanned text = (Spanned) chat.mTVBlockMessageContent.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(chat.mTVBlockMessageContent);
        host.step();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv_dialog).performClick();
        JsonElement[] unblocked = bilalsPhone.await(host, "receiveMemberBlockNotification");
        // After the unblock, Bilal's device gets status false from Asha, the send bar returns and
        // the store no longer holds the block.
        assertEquals(asha.id + " false", unblocked[0].getAsString() + " " + unblocked[3].getAsBoolean());
        assertEquals(View.VISIBLE, chat.mLLSendMessageAndCount.getVisibility());
        assertFalse(Store.has(store.blocks, asha.id, bilal.id));
    }

    @Test
    public void blockingEndsTheConversationBothWays() throws Exception {
        Member asha = premium(member("Asha", false));
        Member bilal = premium(member("Bilal", true));
        chat(bilal, asha, "Hello Asha", 30);
        OtherDevice bilalsPhone = device(bilal);
        ChatConversationActivity chat = openChat(asha, "Bilal");

        // Here Bilal is the blocker, so Asha's screen shows the can't-reply text instead of an
        // unblock link.
        Store.add(store.blocks, bilal.id, asha.id);
        bilalsPhone.invoke("sendMemberBlockNotification", blockNotice(bilal, asha, true));
        host.waitFor("blocked", () -> chat.mTVBlockMessageContent.getText().toString().equals("You can't reply to Bilal right now."));
        assertEquals(View.GONE, chat.mLLSendMessageAndCount.getVisibility());

        // A message from the blocker is not stored: the conversation still has only the seeded
        // message.
        bilalsPhone.say(asha, "Still blocked?");
        assertEquals(1, store.conversation(asha.id, bilal.id).messages.size());
    }

    /** What an app sends the hub after it blocked (true) or unblocked a member. */
    static JsonObject blockNotice(Member from, Member to, boolean blocked) {
        // The keys match the read receipt's: fmId, fmfn and fmGender describe the member who
        // changed the block, tmId is the other member, and status is true for a block.
        JsonObject notice = new JsonObject();
        notice.addProperty("fmId", from.id);
        notice.addProperty("fmfn", from.firstName);
        notice.addProperty("fmGender", from.gender);
        notice.addProperty("tmId", to.id);
        notice.addProperty("status", blocked);
        return notice;
    }

    /** The texts of a chat's rows (date headers and messages) from top to bottom. */
    static List<String> chatRows(RecyclerView history) {
        // Children are sorted by their top edge, so the output follows screen order whatever order
        // the list keeps its child views in.
        List<View> views = new ArrayList<>();
        for (int i = 0; i < history.getChildCount(); i++) {
            views.add(history.getChildAt(i));
        }
        views.sort(Comparator.comparingInt(View::getTop));
        List<String> out = new ArrayList<>();
        for (View row : views) {
            // A row can show a date header and a message, and then it adds both, header first;
            // views that are missing or not shown add nothing.
            for (int id : new int[]{R.id.tv_date_added, R.id.tv_rv_mess, R.id.tv_send_mess}) {
                TextView text = row.findViewById(id);
                if (text != null && text.isShown()) {
                    out.add(text.getText().toString());
                }
            }
        }
        return out;
    }
}
