// Part of the replacement of the app's backend server (stubs/server): a chat between two members.
package pyarserver;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The messages two members wrote each other, oldest first, and what each of them did with the
 * conversation: read it, marked it unread, deleted it from their list.
 */
public final class Conversation {
    public final String id = UUID.randomUUID().toString();
    /** the member who wrote first, and the other one */
    public final String initiator;
    public final String other;
    public final List<Message> messages = new ArrayList<>();
    /** set once the app of the other member, replying, asked to open the conversation both ways (mchbd) */
    public boolean biDirectional;
    /** the members for whom the conversation is unread */
    public final Set<String> unread = new HashSet<>();
    /** when each member last read the conversation */
    public final Map<String, LocalDateTime> seen = new HashMap<>();
    /** for each member who deleted the conversation, how many of its first messages are gone for them */
    public final Map<String, Integer> cleared = new HashMap<>();

    public Conversation(String initiator, String other) {
        this.initiator = initiator;
        this.other = other;
    }

    public boolean between(String a, String b) {
        return (initiator.equals(a) && other.equals(b)) || (initiator.equals(b) && other.equals(a));
    }

    public boolean has(String member) {
        return initiator.equals(member) || other.equals(member);
    }

    public String partnerOf(String member) {
        return initiator.equals(member) ? other : initiator;
    }

    /** The messages the member still has (those after their last delete), newest first. */
    public List<Message> visibleTo(String member) {
        List<Message> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= cleared.getOrDefault(member, 0); i--) {
            out.add(messages.get(i));
        }
        return out;
    }

    public Message add(String from, String to, String text, LocalDateTime time) {
        Message m = new Message(from, to, text, time);
        messages.add(m);
        unread.add(to);
        return m;
    }

    public static final class Message {
        public final String from;
        public final String to;
        public final String text;
        public final LocalDateTime time;

        Message(String from, String to, String text, LocalDateTime time) {
            this.from = from;
            this.to = to;
            this.text = text;
            this.time = time;
        }
    }
}
