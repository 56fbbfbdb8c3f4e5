package com.telleren.pyar.messages;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telleren.pyar.AppTestBase;
import com.telleren.pyar.R;
import com.telleren.pyar.ui.MainActivity;
import com.telleren.pyar.ui.messages.activities.ChatConversationActivity;
import com.telleren.pyar.ui.messages.fragments.MessagesFragment;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import pyarserver.Conversation;
import pyarserver.Member;
import pyarserver.Store;

/** What the messaging tests share: members who chatted, the Messages tab, a conversation's screen. */
abstract class MessagingTestBase extends AppTestBase {
    static Member premium(Member m) {
        m.sId = 2;
        m.trialMember = 3;
        return m;
    }

    /** A message the server keeps from one member to another, written some minutes ago. */
    void chat(Member from, Member to, String text, long minutesAgo) {
        Conversation c = store.conversation(from.id, to.id);
        if (c == null) {
            c = new Conversation(from.id, to.id);
            store.conversations.add(c);
        }
        c.add(from.id, to.id, text, Store.now().minusMinutes(minutesAgo));
    }

    /** Taps the Messages tab (once the app has shown its first tab) and waits for its lists. */
    MessagesFragment openMessages(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.bottom_tabs);
        host.waitFor("Matches tab", () -> tabs.getSelectedTabPosition() == 2);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
        host.waitFor("Messages tab", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MessagesFragment && ((MessagesFragment) f).mRVMessages.getAdapter() != null));
        return (MessagesFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessagesFragment).findFirst().get();
    }

    /** Signs the member in, opens the Messages tab and the conversation with the named member. */
    ChatConversationActivity openChat(Member m, String name) {
        MessagesFragment messages = openMessages(startSignedIn(m));
        row(messages.mRVMessages, name).findViewById(R.id.rl_message_row).performClick();
        ChatConversationActivity chat = host.waitForTop(ChatConversationActivity.class);
        host.waitFor("history", () -> chat.mRVChatHistory.getAdapter() != null);
        return chat;
    }

    /** The row of the conversation with the named member, once the list shows it. */
    View row(RecyclerView list, String name) {
        host.waitFor(name + " row", () -> rows(list).contains(name));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView rowName = list.getChildAt(i).findViewById(R.id.tv_messager_name);
            if (rowName != null && rowName.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    /** The names and messages of a conversation list's rows, top down. */
    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.tv_messager_name) != null) {
                out.add(((TextView) row.findViewById(R.id.tv_messager_name)).getText().toString());
                out.add(((TextView) row.findViewById(R.id.tv_msg)).getText().toString());
            }
        }
        return out;
    }

    /** Drags a row to the left with the finger, as far as it goes. */
    static void swipeLeft(View swipeLayout) {
        float y = swipeLayout.getHeight() / 2f;
        float from = swipeLayout.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        swipeLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            swipeLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, from - i * from / 10, y, 0));
        }
        swipeLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 0, y, 0));
    }

    static void assertDialogShows(String... lines) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> texts = texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of(lines)));
        dialog.dismiss();
    }
}
