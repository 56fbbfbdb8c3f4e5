// Part of the replacement of the app's backend server (stubs/server): messages and chat (the REST side of the chat host).
package pyarserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The chat host's paths (/api/msg, /api/ntfn): where the hub is, conversation lists and searches,
 * history, read and unread marks, deletes, the appear-offline setting, replies from a notification,
 * and the rating popup's feedback.
 */
final class ChatApi {
    private final Store store;
    private final ChatHub hub;

    ChatApi(Store store) {
        this.store = store;
        this.hub = store.hub;
    }

    void register(Http http) {
        http.get("/api/msg/mscurl", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("scId", 1);
            o.addProperty("ServerUrl", CommonApi.baseUrl(r) + "/");
            return o;
        });
        http.post("/api/msg/umcld", this::chatLogin);
        http.get("/api/msg/gmmc/{mId}", this::counts);
        http.get("/api/ntfn/umnv/{mId}/{x}", r -> {
            Member m = store.member(r.param("mId"));
            if (m == null) {
                return "false";
            }
            m.alertsSeen = Store.now();
            return "true";
        });
        http.get("/api/msg/gmcs/{mId}", r -> {
            Member m = store.member(r.param("mId"));
            JsonObject o = new JsonObject();
            o.addProperty("memberId", r.param("mId"));
            o.addProperty("offline", m != null && m.appearOffline);
            o.addProperty("mute", false);
            return o;
        });
        http.post("/api/msg/umcs", this::appearOffline);
        http.get("/api/msg/gmac/{mId}", this::activeContacts);
        http.post("/api/msg/gmrmc", r -> {
            JsonObject b = r.json();
            return CommonApi.array(Tiles.page(heads(str(b, "mId"), ""), b.get("pgNo").getAsInt(), b.get("pgSize").getAsInt()));
        });
        http.post("/api/msg/grmhs", r -> CommonApi.array(heads(str(r.json(), "mId"), str(r.json(), "fn"))));
        http.post("/api/msg/mnwsrch", this::newMessageSearch);
        http.post("/api/msg/mchrs", r -> eachConversation(r, (c, self) -> {
            if (r.json().get("unReadExist").getAsBoolean()) {
                c.unread.add(self);
            } else {
                c.unread.remove(self);
            }
        }));
        http.post("/api/msg/mchdm", r -> eachConversation(r, (c, self) -> {
            c.cleared.put(self, c.messages.size());
            c.unread.remove(self);
        }));
        http.post("/api/msg/gmch", r -> {
            Member viewer = store.member(str(r.json(), "fmId"));
            Conversation c = store.conversation(str(r.json(), "fmId"), str(r.json(), "tmId"));
            return viewer == null || c == null ? "" : head(viewer, c);
        });
        http.get("/api/msg/gmiById/{mId}", r -> {
            Member m = store.member(r.param("mId"));
            return m == null || !m.registered || m.disabled ? "invalid mId" : info(m);
        });
        http.post("/api/msg/gmm", this::history);
        http.post("/api/msg/mchureu", this::read);
        http.post("/api/msg/mchbd", r -> {
            JsonObject b = r.json();
            Conversation c = store.conversation(str(b, "fmId"), str(b, "tmId"));
            // the member who did not start it calls as they reply, maybe before the hub has stored the reply
            if (c == null || (c.initiator.equals(str(b, "fmId")) && c.messages.stream().map(m -> m.from).distinct().count() < 2)) {
                return "false";
            }
            c.biDirectional = true;
            return "true";
        });
        http.post("/api/msg/smm", r -> {
            JsonObject b = r.json();
            Member from = store.member(str(b, "fmId"));
            return from != null && hub.sendMessage(from, str(b, "tmId"), str(b, "msg"), null) ? "true" : "false";
        });
        http.post("/api/dashboard/hlpusimprv/{mId}", r -> {
            Log.info("feedback from member " + r.param("mId") + ": " + str(r.json(), "val"));
            return "true";
        });
    }

    /** The app registers its hub connection for the member of its session; from then on the member's events reach it. */
    private Object chatLogin(Request r) {
        JsonObject b = r.json();
        Store.Session s = store.session(r.header("x-pyar-svt"));
        Member m = s == null ? null : store.member(s.memberId);
        return m != null && m.id.equals(str(b, "mId")) && hub.bind(str(b, "conId"), m) ? "true" : "false";
    }

    /** The members with unread messages for this one, and how many alerts they have not seen. */
    private Object counts(Request r) {
        String self = r.param("mId");
        Member m = store.member(self);
        if (m == null) {
            return "";
        }
        JsonArray tmIds = new JsonArray();
        for (Conversation c : conversations(self)) {
            if (c.unread.contains(self)) {
                tmIds.add(c.partnerOf(self));
            }
        }
        JsonObject o = new JsonObject();
        o.add("tmIds", tmIds);
        o.addProperty("notifyCnt", AlertsApi.unseen(store, m));
        return o;
    }

    /** The switch "appear online": status true hides the member's online state from the others. */
    private Object appearOffline(Request r) {
        Member m = store.member(str(r.json(), "mId"));
        if (m == null) {
            return "false";
        }
        m.appearOffline = r.json().get("status").getAsBoolean();
        hub.announce(m, 2, m.appearOffline);
        return "true";
    }

    /** The members this one chats with, each with whether they are online (the app shows the ones who are). */
    private Object activeContacts(Request r) {
        String self = r.param("mId");
        JsonArray out = new JsonArray();
        for (Conversation c : conversations(self)) {
            Member p = store.member(c.partnerOf(self));
            JsonObject o = person(p);
            o.addProperty("tmId", p.id);
            o.addProperty("isPermanent", false);
            out.add(o);
        }
        return out;
    }

    /** Members to start a conversation with, by first name. */
    private Object newMessageSearch(Request r) {
        Member viewer = store.member(str(r.json(), "mId"));
        String name = str(r.json(), "fn");
        JsonArray out = new JsonArray();
        for (Member m : store.members.values()) {
            if (viewer != null && store.visibleTo(viewer.id, m) && m.firstName.toLowerCase().contains(name.toLowerCase())) {
                Conversation c = store.conversation(viewer.id, m.id);
                List<Conversation.Message> mine = c == null ? List.of() : c.visibleTo(viewer.id);
                JsonObject o = person(m);
                o.addProperty("tmId", m.id);
                o.addProperty("isPermanent", false);
                o.addProperty("msg", mine.isEmpty() ? "" : mine.get(0).text);
                out.add(o);
            }
        }
        return out;
    }

    /** One page of a conversation, newest first. */
    private Object history(Request r) {
        JsonObject b = r.json();
        String self = str(b, "fmId");
        Conversation c = store.conversation(self, str(b, "tmId"));
        JsonArray out = new JsonArray();
        if (c != null) {
            for (Conversation.Message m : Tiles.page(c.visibleTo(self), b.get("pgNo").getAsInt(), b.get("pgSize").getAsInt())) {
                JsonObject o = new JsonObject();
                o.addProperty("tmId", m.to);
                o.addProperty("fmId", m.from);
                o.addProperty("convrnId", c.id);
                o.addProperty("msg", m.text);
                o.addProperty("dtCreated", Store.iso(m.time));
                o.add("msgObj", null);
                o.addProperty("msgType", 1);
                out.add(o);
            }
        }
        return out;
    }

    /** The member read the conversation: it is no longer unread for them, and the other member sees when. */
    private Object read(Request r) {
        JsonObject b = r.json();
        String self = str(b, "fmId");
        Conversation c = store.conversation(self, str(b, "tmId"));
        if (c == null) {
            return "false";
        }
        LocalDateTime now = Store.now();
        c.unread.remove(self);
        c.seen.put(self, now);
        hub.send(c.partnerOf(self), "recSeenStatus", self, Store.iso(now));
        return "true";
    }

    private interface ConversationAction {
        void apply(Conversation c, String self);
    }

    /** Applies an action to the conversations of fmId with each of tmIds. */
    private Object eachConversation(Request r, ConversationAction action) {
        JsonObject b = r.json();
        String self = str(b, "fmId");
        for (JsonElement tmId : b.getAsJsonArray("tmIds")) {
            Conversation c = store.conversation(self, tmId.getAsString());
            if (c != null) {
                action.apply(c, self);
            }
        }
        return "true";
    }

    /** The member's conversations that still show a message to them, with members they may see. */
    private List<Conversation> conversations(String self) {
        List<Conversation> out = new ArrayList<>();
        for (Conversation c : store.conversations) {
            if (c.has(self) && !c.visibleTo(self).isEmpty() && store.member(c.partnerOf(self)) != null
                    && store.visibleTo(self, store.member(c.partnerOf(self)))) {
                out.add(c);
            }
        }
        return out;
    }

    /** The heads of the member's conversations (partner first name containing the text), newest message first. */
    private List<JsonObject> heads(String self, String name) {
        Member viewer = store.member(self);
        List<JsonObject> out = new ArrayList<>();
        for (Conversation c : viewer == null ? List.<Conversation>of() : conversations(self)) {
            if (store.member(c.partnerOf(self)).firstName.toLowerCase().contains(name.toLowerCase())) {
                out.add(head(viewer, c));
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> o.get("msgDT").getAsString()).reversed());
        return out;
    }

    /** A conversation as the viewer's list shows it (MemberRecentMsgContactModel). */
    private JsonObject head(Member viewer, Conversation c) {
        Member p = store.member(c.partnerOf(viewer.id));
        List<Conversation.Message> visible = c.visibleTo(viewer.id);
        JsonObject o = info(p);
        o.addProperty("tmId", p.id);
        o.addProperty("convrnId", c.id);
        o.addProperty("seenDT", c.unread.contains(p.id) ? "" : Store.iso(c.seen.get(p.id)));
        o.addProperty("urExist", c.unread.contains(viewer.id));
        o.addProperty("msg", visible.isEmpty() ? "" : visible.get(0).text);
        o.addProperty("msgDT", visible.isEmpty() ? "" : Store.iso(visible.get(0).time));
        o.addProperty("isBD", c.biDirectional);
        o.addProperty("msgCnt", c.messages.stream().filter(m -> m.from.equals(viewer.id)).count());
        o.addProperty("msgInitiator", c.initiator.equals(viewer.id));
        return o;
    }

    /** A member as the chat header shows them (MemberInfoModel). */
    private JsonObject info(Member m) {
        JsonObject o = person(m);
        o.addProperty("mId", m.id);
        boolean online = hub.online(m) && !m.appearOffline;
        boolean today = m.lastOnline.isAfter(Store.now().minusHours(24));
        o.addProperty("mbrActStatus", online ? 1 : today ? 2 : 3);
        o.addProperty("mbrActStatusMsg", online ? "Online now" : today ? "Active in the last 24 hours" : "Offline");
        return o;
    }

    /** What every chat list shows of a member. */
    private JsonObject person(Member m) {
        JsonObject o = new JsonObject();
        o.addProperty("fn", m.firstName);
        o.addProperty("gender", m.gender);
        o.addProperty("pp", m.profilePicPath());
        o.addProperty("ppDC", "");
        o.addProperty("pgGuid", "");
        o.addProperty("online", hub.online(m));
        o.addProperty("offline", m.appearOffline);
        return o;
    }

    private static String str(JsonObject o, String key) {
        return CommonApi.str(o, key);
    }
}
