// Part of the replacement of the app's backend server (stubs/server): the chat hub, SignalR 2 over server-sent events.
package pyarserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The hub "chathub" as a SignalR 2 server (protocol 1.3) speaks it to the Java client over
 * server-sent events: negotiate gives a connection its id and token, connect (and reconnect) holds
 * the event stream open with a keep-alive frame every 10 seconds, send carries the hub calls and
 * abort ends the connection. A connection belongs to a member once the app registered it with its
 * session (umcld); each hub call is routed to the live connections of the members it concerns.
 */
public final class ChatHub {
    private static final long KEEP_ALIVE_MILLIS = 10000;
    private final Store store;
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();
    private Object lock;

    ChatHub(Store store) {
        this.store = store;
    }

    void register(Http http) {
        lock = http;
        http.get("/signalr/negotiate", r -> negotiate());
        http.stream("GET", "/signalr/connect", this::stream);
        http.stream("GET", "/signalr/reconnect", this::stream);
        http.post("/signalr/send", this::invoke);
        http.post("/signalr/abort", r -> {
            Connection c = connection(r);
            if (c != null) {
                end(c);
            }
            return "";
        });
    }

    // ---- what the rest of the server uses

    /** Sends a hub event, with its arguments in order, to every live connection of the member. */
    public void send(String memberId, String event, Object... args) {
        sendExcept(memberId, null, event, args);
    }

    /**
     * Ends the member's connections as the server does once a lost network outlasts the disconnect
     * timeout: each client is told it is disconnected (it then connects anew), and the member is offline.
     */
    public void disconnect(String memberId) {
        for (Connection c : connections.values()) {
            if (memberId.equals(c.memberId)) {
                c.write("{\"D\":1}");
                end(c);
            }
        }
    }

    /** Ties a connection to the member whose app registered it; answers whether it is live. */
    boolean bind(String connectionId, Member m) {
        Connection c = connectionId == null ? null : connections.get(connectionId);
        if (c == null) {
            return false;
        }
        c.memberId = m.id;
        lock.notifyAll();
        return true;
    }

    /** Whether the member has a live connection (an app of theirs is running). */
    public boolean online(Member m) {
        return connections.values().stream().anyMatch(c -> m.id.equals(c.memberId));
    }

    /** Closes every stream (the server starts again). */
    void close() {
        connections.values().forEach(Connection::close);
        connections.clear();
    }

    /**
     * A chat message from one member to another, from the app's chat (hub) or a notification reply
     * (REST): refused when the sender is not premium, either blocked the other, or the sender opened
     * the conversation and already sent the most a member may send before a reply. The receiver gets
     * it live, or as a push when no app of theirs is connected; the sender's other connections get
     * it as their own.
     */
    boolean sendMessage(Member from, String toId, String text, Connection except) {
        Member to = store.member(toId);
        if (to == null || !from.premium() || text == null || text.trim().isEmpty() || store.blockedEitherWay(from.id, to.id)) {
            return false;
        }
        Conversation conv = store.conversation(from.id, to.id);
        if (conv == null) {
            conv = new Conversation(from.id, to.id);
            store.conversations.add(conv);
        }
        int max = Data.json("version").getAsJsonObject().get("basicMessageMax").getAsInt();
        if (conv.initiator.equals(from.id) && conv.messages.stream().noneMatch(x -> x.from.equals(to.id))
                && conv.messages.size() >= max) {
            return false;
        }
        Conversation.Message m = conv.add(from.id, to.id, text.trim(), Store.now());
        conv.unread.remove(from.id);
        String time = Store.iso(m.time);
        send(to.id, "receiveMsg", from.id, from.firstName, m.text, from.profilePicPath(), conv.id, time, false, "{}");
        sendExcept(from.id, except, "receiveMsg", to.id, to.firstName, m.text, to.profilePicPath(), conv.id, time, true, "{}");
        if (!online(to)) {
            store.push(to, 2, from, from.firstName, m.text, null);
        }
        return true;
    }

    /** Tells the other members whether this one is online (type 1) or appears offline (type 2). */
    void announce(Member m, int type, boolean status) {
        for (Connection c : connections.values()) {
            if (c.memberId != null && !c.memberId.equals(m.id) && !store.blockedEitherWay(c.memberId, m.id)) {
                c.event("updateOnlieStatus", Http.GSON.toJsonTree(new Object[]{m.id, type, status}).getAsJsonArray());
            }
        }
    }

    // ---- the protocol

    private Object negotiate() {
        Connection c = new Connection();
        connections.put(c.id, c);
        JsonObject o = new JsonObject();
        o.addProperty("Url", "/signalr");
        o.addProperty("ConnectionToken", c.token);
        o.addProperty("ConnectionId", c.id);
        o.addProperty("KeepAliveTimeout", 20.0);
        o.addProperty("DisconnectTimeout", 30.0);
        o.addProperty("TryWebSockets", false);
        o.addProperty("ProtocolVersion", "1.3");
        return o;
    }

    private Connection connection(Request r) {
        Connection c = connections.get(String.valueOf(r.query.get("connectionId")));
        return c != null && c.token.equals(r.query.get("connectionToken")) ? c : null;
    }

    /** The event stream of a connection; an unknown one is told it is disconnected. */
    private void stream(Request r, HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        exchange.sendResponseHeaders(200, 0);
        Connection c = connection(r);
        if (c == null) {
            exchange.getResponseBody().write("data: {\"D\":1}\n\n".getBytes(StandardCharsets.UTF_8));
            exchange.close();
            return;
        }
        c.attach(exchange);
        while (c.keepAlive(exchange)) {
            // a keep-alive frame went out
        }
        if (connections.get(c.id) == c && !c.live()) {
            end(c);
        }
    }

    /** Forgets a connection; the member goes offline with their last one. */
    private void end(Connection c) {
        c.close();
        synchronized (lock) {
            if (connections.remove(c.id) == null || c.memberId == null) {
                return;
            }
            Member m = store.member(c.memberId);
            if (m != null && !online(m)) {
                m.online = false;
                m.lastOnline = Store.now();
                if (!m.appearOffline) {
                    announce(m, 1, false);
                }
            }
        }
    }

    /**
     * A hub call: {I: call id, H: hub, M: method, A: arguments}; answered {I} or {I, E: error}. A call
     * may come in just before the app's registration of a fresh connection (umcld), which it waits for.
     */
    private Object invoke(Request r) throws InterruptedException {
        JsonObject call = JsonParser.parseString(r.form().get("data")).getAsJsonObject();
        JsonObject result = new JsonObject();
        result.addProperty("I", call.get("I").getAsString());
        Connection c = connection(r);
        long until = System.currentTimeMillis() + 5000;
        while (c != null && c.memberId == null && System.currentTimeMillis() < until) {
            lock.wait(100);
        }
        Member m = c == null ? null : store.member(c.memberId);
        if (m == null) {
            result.addProperty("E", "The connection is not registered.");
            return result;
        }
        JsonArray a = call.getAsJsonArray("A");
        switch (call.get("M").getAsString()) {
            case "sendMsg": {
                JsonObject msg = a.get(0).getAsJsonObject();
                if (m.id.equals(CommonApi.str(msg, "fmId"))) {
                    sendMessage(m, CommonApi.str(msg, "tmId"), CommonApi.str(msg, "msg"), c);
                }
                break;
            }
            case "sendTypingRequest":
                if (m.id.equals(a.get(0).getAsString()) && !store.blockedEitherWay(m.id, a.get(1).getAsString())) {
                    send(a.get(1).getAsString(), "receiveTypingRequest", m.id);
                }
                break;
            case "updateMemberOnlineStatus":
                if (m.id.equals(a.get(0).getAsString())) {
                    onlineStatus(m, c, a.get(1).getAsInt(), a.get(2).getAsBoolean());
                }
                break;
            case "sendMemberBlockNotification": {
                JsonObject n = a.get(0).getAsJsonObject();
                String to = CommonApi.str(n, "tmId");
                boolean blocked = n.get("status").getAsBoolean();
                if (m.id.equals(CommonApi.str(n, "fmId")) && Store.has(store.blocks, m.id, to) == blocked) {
                    send(to, "receiveMemberBlockNotification", m.id, m.firstName, m.gender, blocked);
                    sendExcept(m.id, c, "receiveSelfMemberBlockNotification", to, blocked);
                }
                break;
            }
            default:
                result.addProperty("E", "No hub method " + call.get("M").getAsString() + ".");
        }
        return result;
    }

    /** Type 1: the member's app signed in (true) or out; type 2: the member appears offline (true) or online. */
    private void onlineStatus(Member m, Connection c, int type, boolean status) {
        if (type == 2) {
            m.appearOffline = status;
            sendExcept(m.id, c, "updateSelfOnlieStatus", m.id, type, status);
        } else {
            m.online = status;
            m.lastOnline = Store.now();
            if (m.appearOffline) {
                return;
            }
        }
        announce(m, type, status);
    }

    private void sendExcept(String memberId, Connection except, String event, Object... args) {
        JsonArray a = Http.GSON.toJsonTree(args).getAsJsonArray();
        for (Connection c : connections.values()) {
            if (memberId.equals(c.memberId) && c != except) {
                c.event(event, a);
            }
        }
    }

    /** One client connection: its id and token, the member it belongs to, and its open stream. */
    static final class Connection {
        final String id = UUID.randomUUID().toString();
        final String token = UUID.randomUUID().toString();
        volatile String memberId;
        private HttpExchange exchange;
        private OutputStream out;
        private long messageId;

        /** Takes the stream of a (re)connect; an earlier stream ends. */
        synchronized void attach(HttpExchange next) {
            if (exchange != null) {
                exchange.close();
            }
            exchange = next;
            out = next.getResponseBody();
            write("initialized");
            notifyAll();
        }

        /** Waits one keep-alive period; answers whether the stream is still this one and took a keep-alive frame. */
        synchronized boolean keepAlive(HttpExchange current) {
            try {
                wait(KEEP_ALIVE_MILLIS);
            } catch (InterruptedException e) {
                return false;
            }
            return exchange == current && write("{}");
        }

        synchronized boolean live() {
            return exchange != null;
        }

        synchronized void event(String event, JsonArray args) {
            JsonObject call = new JsonObject();
            call.addProperty("H", "ChatHub");
            call.addProperty("M", event);
            call.add("A", args);
            JsonArray calls = new JsonArray();
            calls.add(call);
            JsonObject frame = new JsonObject();
            frame.addProperty("C", "m-" + (++messageId));
            frame.add("M", calls);
            write(frame.toString());
        }

        /** Writes one frame; a stream that fails is closed. */
        synchronized boolean write(String data) {
            if (out == null) {
                return false;
            }
            try {
                out.write(("data: " + data + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                return true;
            } catch (IOException e) {
                close();
                return false;
            }
        }

        synchronized void close() {
            if (exchange != null) {
                exchange.close();
            }
            exchange = null;
            out = null;
            notifyAll();
        }
    }
}
