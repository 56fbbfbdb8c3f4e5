package com.telleren.pyar.messages;

import com.github.signalr4j.client.hubs.HubConnection;
import com.github.signalr4j.client.hubs.HubProxy;
import com.github.signalr4j.client.transport.ServerSentEventsTransport;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telleren.pyar.Host;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import pyarserver.Member;
import pyarserver.Store;

/**
 * Another member's app on another device, as far as the chat goes: a SignalR client of the hub,
 * registered for that member with a session of its own, that records the hub events it gets.
 */
public final class OtherDevice {
    private static final String[] EVENTS = {"receiveMsg", "receiveTypingRequest", "recSeenStatus",
            "updateOnlieStatus", "receiveMemberBlockNotification", "receiveSelfMemberBlockNotification"};
    final Member member;
    final String svt;
    private final HubConnection connection = new HubConnection("http://localhost/");
    private final HubProxy hub = connection.createHubProxy("chathub");
    private final List<Object[]> events = new ArrayList<>();

    public OtherDevice(Store store, Member member) throws Exception {
        this.member = member;
        synchronized (store) {
            svt = store.newSession(member).get("svt").getAsString();
        }
        for (String event : EVENTS) {
            hub.subscribe(event).addReceivedHandler(args -> {
                synchronized (events) {
                    events.add(new Object[]{event, args});
                }
            });
        }
        try {
            connection.start(new ServerSentEventsTransport(connection.getLogger())).get();
        } catch (InterruptedException e) {
            // a start the client gave up on at once is tried again, as the app's service does
            connection.start(new ServerSentEventsTransport(connection.getLogger())).get();
        }
        JsonObject login = new JsonObject();
        login.addProperty("mId", member.id);
        login.addProperty("conId", connection.getConnectionId());
        post("/api/msg/umcld", login);
        hub.invoke("updateMemberOnlineStatus", member.id, 1, true).get();
    }

    /** Calls a hub method and waits for its answer. */
    void invoke(String method, Object... args) throws Exception {
        hub.invoke(method, args).get();
    }

    /** Sends a chat message to the member, as the app's chat does. */
    public void say(Member to, String text) throws Exception {
        JsonObject msg = new JsonObject();
        msg.addProperty("fmId", member.id);
        msg.addProperty("tmId", to.id);
        msg.addProperty("tmfn", member.firstName);
        msg.addProperty("tmpp", member.profilePicPath());
        msg.addProperty("convrnId", "");
        msg.addProperty("msg", text);
        invoke("sendMsg", msg);
    }

    /** Waits (the app running meanwhile) for the next hub event of that name, and answers its arguments. */
    public JsonElement[] await(Host host, String event) {
        Object[][] found = new Object[1][];
        host.waitFor(event + " on " + member.firstName + "'s device", () -> {
            synchronized (events) {
                for (Object[] e : events) {
                    if (e[0].equals(event)) {
                        events.remove(e);
                        found[0] = e;
                        return true;
                    }
                }
                return false;
            }
        });
        return (JsonElement[]) found[0][1];
    }

    /** Posts a JSON body to a REST path of the server, with this device's session. */
    String post(String path, JsonObject body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("x-pyar-svt", svt);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    public void stop() {
        connection.stop();
    }
}
