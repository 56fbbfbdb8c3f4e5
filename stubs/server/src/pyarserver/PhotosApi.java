// Part of the replacement of the app's backend server (stubs/server): a member's own photos and selfie.
package pyarserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static pyarserver.CommonApi.str;

/**
 * Stores the profile photo (order 21) and gallery photos (slots 1 to 8) a member uploads, keeping
 * the original picture of each upload, lists and deletes them, and keeps the selfie for review.
 */
final class PhotosApi {
    private static final String FILL_TEXT = "Add a profile photo and describe yourself to see more members.";

    private final Store store;

    PhotosApi(Store store) {
        this.store = store;
    }

    void register(Http http) {
        http.get("/api/mbrphotos/getallimgs/{memberId}", this::all);
        http.post("/api/mbrphotos/savepp/{memberId}", r -> save(r, 2, 21));
        http.post("/api/mbrphotos/savegp/{memberId}/{slot}", r -> save(r, 1, Integer.parseInt(r.param("slot"))));
        http.post("/api/mbrphotos/delpp", r -> delete(r, 2));
        http.post("/api/mbrphotos/delgp", r -> delete(r, 1));
        http.post("/api/mbrphotos/prflimgd/{memberId}", r -> {
            Member m = store.member(r.param("memberId"));
            return String.valueOf(m != null && m.photos.remove(m.profilePhoto()));
        });
        http.post("/api/mbrphotos/selfieimg/{memberId}", this::selfie);
    }

    private Object all(Request r) {
        Member m = store.member(r.param("memberId"));
        JsonArray list = new JsonArray();
        if (m != null) {
            for (Member.Photo p : m.photos) {
                JsonObject o = photo(p);
                o.addProperty("likesCnt", store.photoLikes.stream().filter(l -> l.mpId == p.mpId).count());
                o.addProperty("commentsCnt", store.comments.stream().filter(c -> c.mpId == p.mpId).count());
                list.add(o);
            }
        }
        return list;
    }

    private static JsonObject photo(Member.Photo p) {
        JsonObject o = new JsonObject();
        o.addProperty("mpId", p.mpId);
        o.addProperty("picType", p.type);
        o.addProperty("picOrder", p.order);
        o.addProperty("picPath", p.path);
        o.addProperty("picCreateDT", Store.iso(p.created));
        return o;
    }

    /** A new profile photo replaces the old one; a gallery slot already taken refuses the upload. */
    private Object save(Request r, int type, int order) {
        Member m = store.member(r.param("memberId"));
        byte[] picture = r.parts.get("originalImgBlob");
        if (m == null || picture == null || order < 1 || (type == 1 && order > 8)
                || (type == 1 && m.photos.stream().anyMatch(p -> p.type == 1 && p.order == order))) {
            return answer(false, null, null);
        }
        boolean filled = store.profileMinFilled(m);
        if (type == 2) {
            m.photos.remove(m.profilePhoto());
        }
        return answer(true, store.addPhoto(m, type, order, picture), fill(m, filled));
    }

    private Object delete(Request r, int type) {
        JsonObject body = r.json();
        Member m = store.member(str(body, "memberId"));
        Member.Photo photo = m == null ? null : m.photos.stream()
                .filter(p -> p.type == type && String.valueOf(p.mpId).equals(str(body, "mpId"))).findFirst().orElse(null);
        if (photo == null) {
            return answer(false, null, null);
        }
        boolean filled = store.profileMinFilled(m);
        m.photos.remove(photo);
        return answer(true, photo, fill(m, filled));
    }

    private static JsonObject answer(boolean status, Member.Photo photo, JsonObject fill) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.add("memberPhotoModel", photo == null ? null : photo(photo));
        o.add("memberProfileResponseModel", fill);
        return o;
    }

    /** Whether the profile minimum is now met, and whether that changed with this photo. */
    private JsonObject fill(Member m, boolean before) {
        boolean now = store.profileMinFilled(m);
        JsonObject o = new JsonObject();
        o.addProperty("profileMinFillFields_Txt", now ? "" : FILL_TEXT);
        o.addProperty("trophy_profilefill_Changed", now != before);
        o.addProperty("trophy_profilefill_enable", now);
        return o;
    }

    /** The selfie waits for review (selfieStatus 1). */
    private Object selfie(Request r) {
        Member m = store.member(r.param("memberId"));
        byte[] picture = r.parts.get("originalImgBlob");
        JsonObject o = new JsonObject();
        o.addProperty("status", m != null && picture != null);
        if (m != null && picture != null) {
            m.selfie = picture;
            m.selfieStatus = 1;
            o.add("res", fill(m, store.profileMinFilled(m)));
        }
        return o;
    }
}
