package com.telleren.pyar.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telleren.pyar.AppTestBase;
import com.telleren.pyar.Host;
import com.telleren.pyar.R;
import com.telleren.pyar.ui.MainActivity;
import com.telleren.pyar.ui.messages.fragments.MessagesFragment;

import org.junit.Test;

import java.util.List;

import pyarserver.Conversation;
import pyarserver.Member;
import pyarserver.Store;

/** The Messages tab: recent conversations, active members, searches and the swipe actions. */
public class MessagesTest extends AppTestBase {

    @Test
    public void recentConversationsAndActiveNowFollowTheHub() throws Exception {
        Member asha = member("Asha", false);
        Member bilal = premium(member("Bilal", true));
        Member chandra = member("Chandra", true);
        chat(store, bilal, asha, "Hello Asha", 30);
        chat(store, chandra, asha, "Hi from Chandra", 10);
        OtherDevice bilalsPhone = new OtherDevice(store, bilal);
        MessagesFragment messages = openMessages(host, startSignedIn(asha));
        RecyclerView list = messages.mRVMessages;
        assertEquals(0, list.getAdapter().getItemViewType(0));
        assertEquals(List.of("Chandra", "Hi from Chandra", "Bilal", "Hello Asha"), rows(list));

        bilalsPhone.say(asha, "Are you there?");
        host.waitFor("Bilal on top", () -> rows(list).subList(0, 2).equals(List.of("Bilal", "Are you there?")));

        bilalsPhone.stop();
        host.waitFor("no one active", () -> list.getAdapter().getItemViewType(0) != 0);
    }

    static Member premium(Member m) {
        m.sId = 2;
        m.trialMember = 3;
        return m;
    }

    /** A message the server keeps from one member to another, written some minutes ago. */
    static void chat(Store store, Member from, Member to, String text, long minutesAgo) {
        Conversation c = store.conversation(from.id, to.id);
        if (c == null) {
            c = new Conversation(from.id, to.id);
            store.conversations.add(c);
        }
        c.add(from.id, to.id, text, Store.now().minusMinutes(minutesAgo));
    }

    /** Taps the Messages tab (once the app has shown its first tab) and waits for its lists. */
    static MessagesFragment openMessages(Host host, MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.bottom_tabs);
        host.waitFor("Matches tab", () -> tabs.getSelectedTabPosition() == 2);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
        host.waitFor("Messages tab", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MessagesFragment && ((MessagesFragment) f).mRVMessages.getAdapter() != null));
        return (MessagesFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessagesFragment).findFirst().get();
    }

    /** The names and messages of the recent conversation rows, top down. */
    static List<String> rows(RecyclerView list) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.tv_messager_name) != null) {
                out.add(((android.widget.TextView) row.findViewById(R.id.tv_messager_name)).getText().toString());
                out.add(((android.widget.TextView) row.findViewById(R.id.tv_msg)).getText().toString());
            }
        }
        return out;
    }
}
