// Part of the replacement of the app's backend server (stubs/server): version check, session refresh, policies, lists, photos.
package pyarserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The start of the app and what every screen shares. */
final class CommonApi {
    private final Store store;

    CommonApi(Store store) {
        this.store = store;
    }

    void register(Http http) {
        http.post("/api/utils/android/vc", this::versionCheck);
        http.post("/api/registersignin/usndma", this::sessionUpdate);
        http.get("/api/policies/pp", r -> policy("pp"));
        http.get("/api/policies/tc", r -> policy("tc"));
        http.post("/api/pnhr/android/deviceaddupdate", this::deviceInfo);
        http.get("/api/registersignin/mau/{memberId}/{type}", this::appIdentity);
        http.post("/api/utils/svapperrpopa", r -> {
            Log.info("app error log: " + r.text());
            return "true";
        });
        http.get("/pcmbr/{*}", r -> {
            byte[] data = store.photoBytes(r.path);
            return data == null ? "" : new Http.Bytes("image/jpeg", data);
        });
    }

    /** Compares the app's version with the latest and the minimum the server supports. */
    private Object versionCheck(Request r) {
        JsonObject version = Data.json("version").getAsJsonObject();
        String appVersion = r.json().has("version") ? r.json().get("version").getAsString() : "";
        JsonObject o = new JsonObject();
        int action = 1;
        if (store.maintenance) {
            action = 3;
            o.addProperty("title", version.get("maintenanceTitle").getAsString());
            o.addProperty("desc", version.get("maintenanceText").getAsString());
        } else if (compare(appVersion, store.minimumVersion) < 0) {
            action = 2;
            o.addProperty("title", version.get("forceTitle").getAsString());
            o.addProperty("desc", version.get("forceText").getAsString());
        } else {
            o.addProperty("title", version.get("updateTitle").getAsString());
            o.addProperty("desc", version.get("updateText").getAsString());
        }
        o.addProperty("actionType", action);
        o.addProperty("latestVersion", store.latestVersion);
        o.addProperty("version", appVersion);
        o.addProperty("notifyUpdate", action == 1 && compare(appVersion, store.latestVersion) < 0);
        o.addProperty("sui", store.sessionUpdateHours);
        store.imageBase = baseUrl(r);
        o.addProperty("imgBaseURL", store.imageBase);
        return o;
    }

    /** Numeric comparison of dotted versions ("2.3.9" < "2.3.15"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The address the app reached this server at, as the base of photo paths. */
    static String baseUrl(Request r) {
        String host = r.header("Host");
        return "http://" + (host == null ? "localhost" : host);
    }

    /** A live session answers the member's current session object; anything else nothing (the app signs out). */
    private Object sessionUpdate(Request r) {
        JsonObject body = r.json();
        Store.Session s = store.session(str(body, "svt"));
        Member m = s == null ? null : store.member(s.memberId);
        if (m == null || !m.id.equals(str(body, "mId")) || !s.ssnId.equals(str(body, "ssnId"))
                || m.disabled || m.hidden) {
            return "";
        }
        return store.sessionJson(m, s);
    }

    private Object policy(String which) {
        JsonObject p = Data.json("policies").getAsJsonObject().getAsJsonObject(which);
        p.addProperty("version", String.valueOf(which.equals("pp") ? store.privacyVersion : store.termsVersion));
        return p;
    }

    /**
     * Keeps the device's push token on the member signed in on it, and on no one else (a device
     * that registers with no member was signed out); "1" tells the app it is stored.
     */
    private Object deviceInfo(Request r) {
        JsonObject body = r.json();
        String token = str(body, "handleId");
        for (Member other : store.members.values()) {
            if (token != null && token.equals(other.pushToken)) {
                other.pushToken = null;
            }
        }
        Member m = store.member(str(body, "memberId"));
        if (m != null) {
            m.pushToken = token;
        }
        return "1";
    }

    /** Whether the member still has an account and a session; errType 1 signs the app out. */
    private Object appIdentity(Request r) {
        Member m = store.member(r.param("memberId"));
        boolean live = m != null && !m.disabled && store.sessions.values().stream().anyMatch(s -> s.memberId.equals(m.id));
        JsonObject o = new JsonObject();
        o.addProperty("status", live);
        o.addProperty("errType", live ? "0" : "1");
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }
}
