// Part of the replacement of the app's backend server (stubs/server): the Instagram token and media calls the photo picker makes.
package pyarserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Answers at the app's Instagram base URL. The account signed in on the Instagram page is the
 * member of the app's session (its svt header); an authorization code buys an access token, and
 * the member's recent media are the photos the server holds for that member.
 */
final class InstagramApi {
    private final Store store;
    /** access tokens given out, to the member they belong to */
    private final Map<String, String> tokens = new HashMap<>();

    InstagramApi(Store store) {
        this.store = store;
    }

    void register(Http http) {
        http.post("/oauth/access_token", this::accessToken);
        http.get("/v1/users/self/media/recent", this::recentMedia);
    }

    private Object accessToken(Request r) {
        Store.Session s = store.session(r.header("x-pyar-svt"));
        Member m = s == null ? null : store.member(s.memberId);
        String code = r.form().get("code");
        if (m == null || code == null || code.isEmpty()) {
            return "";
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, m.id);
        JsonObject user = new JsonObject();
        user.addProperty("id", m.id);
        user.addProperty("username", m.firstName);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.add("user", user);
        return o;
    }

    /** The member's photos as media, each in three sizes that all address the stored picture. */
    private Object recentMedia(Request r) {
        Member m = store.member(tokens.get(r.query.get("access_token")));
        JsonArray data = new JsonArray();
        if (m != null) {
            for (Member.Photo p : m.photos) {
                byte[] bytes = store.photoBytes(p.path);
                JsonObject image = new JsonObject();
                image.addProperty("url", store.imageBase + p.path);
                image.addProperty("width", pngSize(bytes, 16));
                image.addProperty("height", pngSize(bytes, 20));
                JsonObject images = new JsonObject();
                images.add("thumbnail", image);
                images.add("low_resolution", image);
                images.add("standard_resolution", image);
                JsonObject media = new JsonObject();
                media.addProperty("id", String.valueOf(p.mpId));
                media.add("images", images);
                data.add(media);
            }
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    /** A width (offset 16) or height (20) from a PNG's header; 0 for other pictures. */
    private static int pngSize(byte[] png, int offset) {
        if (png == null || png.length < 24 || png[1] != 'P' || png[2] != 'N' || png[3] != 'G') {
            return 0;
        }
        return (png[offset] & 0xff) << 24 | (png[offset + 1] & 0xff) << 16 | (png[offset + 2] & 0xff) << 8 | png[offset + 3] & 0xff;
    }
}
