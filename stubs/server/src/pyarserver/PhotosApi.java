// Part of the replacement of the app's backend server (stubs/server): members' photos, their likes and comments, the selfie.
package pyarserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * /api/mbrphotos: a member keeps one profile photo (type 2, order 21) and up to eight gallery
 * photos (type 1, orders 1..8). Uploads keep the original part; the image paths serve it in every
 * thumbnail size. Liking and commenting on another member's photo are for premium members.
 */
final class PhotosApi {
    private static final String BASE = "/api/mbrphotos/";
    private final Store store;
    private int nextCommentId = 1;

    PhotosApi(Store store) {
        this.store = store;
    }

    void register(Http http) {
        http.get(BASE + "getallimgs/{memberId}", r -> {
            Member m = store.member(r.param("memberId"));
            return m == null ? new JsonArray() : photos(m);
        });
        http.post(BASE + "savepp/{memberId}", r -> save(r, 2, 21));
        http.post(BASE + "savegp/{memberId}/{order}", r -> save(r, 1, Integer.parseInt(r.param("order"))));
        http.post(BASE + "replacegp/{memberId}/{order}", r -> save(r, 1, Integer.parseInt(r.param("order"))));
        http.post(BASE + "picswap/{memberId}/{mpId}", this::swap);
        http.post(BASE + "delpp", r -> delete(r, 2));
        http.post(BASE + "delgp", r -> delete(r, 1));
        http.post(BASE + "prflimgd/{memberId}", r -> {
            Member m = store.member(r.param("memberId"));
            return m != null && m.photos.remove(m.profilePhoto()) ? "true" : "false";
        });
        http.post(BASE + "selfieimg/{memberId}", this::selfie);
        http.post(BASE + "getimgbyuida", this::byPictureId);
        http.get(BASE + "gmpcself/{memberId}", r -> counts(store.member(r.param("memberId")), null));
        http.get(BASE + "gmpcother/{owner}/{viewer}", r -> counts(store.member(r.param("owner")), store.member(r.param("viewer"))));
        http.get(BASE + "gmpcmntself/{owner}/{mpId}/{pgNo}/{pgSize}", r -> comments(r, r.param("owner")));
        http.get(BASE + "gmpcmntother/{owner}/{viewer}/{mpId}/{pgNo}/{pgSize}", r -> comments(r, r.param("viewer")));
        http.get(BASE + "gmplike/{owner}/{mpId}/{pgNo}/{pgSize}", this::likes);
        http.post(BASE + "addlike", this::like);
        http.post(BASE + "addcomment", this::comment);
        http.post(BASE + "editcomment", this::editComment);
        http.post(BASE + "delcomment", this::deleteComment);
    }

    /** The member's photos as MemberPhotoModel rows, profile photo first. */
    static JsonArray photos(Member m) {
        JsonArray a = new JsonArray();
        m.photos.stream().sorted(Comparator.comparingInt((Member.Photo p) -> -p.type).thenComparingInt(p -> p.order))
                .forEach(p -> a.add(photo(p)));
        return a;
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

    private static Member.Photo at(Member m, int type, int order) {
        return m.photos.stream().filter(p -> p.type == type && p.order == order).findFirst().orElse(null);
    }

    /** Keeps the uploaded picture in the slot (a profile photo, or gallery slot 1..8), replacing what was there. */
    private Object save(Request r, int type, int order) {
        Member m = store.member(r.param("memberId"));
        byte[] data = r.parts.get("originalImgBlob");
        if (m == null || data == null || order < 1 || type == 1 && order > 8) {
            return ProfileApi.status(false, "Unable to save the photo.");
        }
        boolean filled = store.profileMinFilled(m);
        m.photos.remove(at(m, type, order));
        return saved(m, store.addPhoto(m, type, order, data), filled);
    }

    private JsonObject saved(Member m, Member.Photo p, boolean filledBefore) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add("memberPhotoModel", photo(p));
        o.add("memberProfileResponseModel", ProfileApi.fillState(store, m, filledBefore));
        return o;
    }

    /** A gallery photo, cropped, becomes the profile photo; the old profile photo takes its gallery slot. */
    private Object swap(Request r) {
        Member m = store.member(r.param("memberId"));
        byte[] data = r.parts.get("originalImgBlob");
        Member.Photo gallery = m == null ? null : m.photos.stream()
                .filter(p -> p.type == 1 && p.mpId == Integer.parseInt(r.param("mpId"))).findFirst().orElse(null);
        if (gallery == null || data == null) {
            return ProfileApi.status(false, "Unable to save the photo.");
        }
        boolean filled = store.profileMinFilled(m);
        m.photos.remove(gallery);
        Member.Photo old = m.profilePhoto();
        if (old != null) {
            old.type = 1;
            old.order = gallery.order;
        }
        return saved(m, store.addPhoto(m, 2, 21, data), filled);
    }

    private Object delete(Request r, int type) {
        JsonObject body = r.json();
        Member m = store.member(CommonApi.str(body, "memberId"));
        Member.Photo p = m == null ? null : m.photos.stream()
                .filter(x -> x.type == type && x.mpId == body.get("mpId").getAsInt()).findFirst().orElse(null);
        if (p == null) {
            return ProfileApi.status(false, "Photo not found.");
        }
        boolean filled = store.profileMinFilled(m);
        m.photos.remove(p);
        store.photoLikes.removeIf(l -> l.mpId == p.mpId);
        store.comments.removeIf(c -> c.mpId == p.mpId);
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add("memberProfileResponseModel", ProfileApi.fillState(store, m, filled));
        return o;
    }

    /** Keeps the selfie for checking (the photo trophy follows once it is verified). */
    private Object selfie(Request r) {
        Member m = store.member(r.param("memberId"));
        byte[] data = r.parts.get("originalImgBlob");
        JsonObject o = new JsonObject();
        o.addProperty("status", m != null && data != null);
        if (m != null && data != null) {
            m.selfie = data;
            m.selfieStatus = 1;
            o.add("res", ProfileApi.fillState(store, m, store.profileMinFilled(m)));
        }
        return o;
    }

    /**
     * The owner's photos and the place of the one a chat message showed, found by its picture id
     * (the file name in its path); -1 when it is gone. A member without a profile photo is shown
     * a placeholder first, so the gallery places move one on.
     */
    private Object byPictureId(Request r) {
        JsonObject body = r.json();
        Member m = store.member(CommonApi.str(body, "memberId"));
        JsonObject o = ProfileApi.status(m != null, m == null ? "This member is no longer available." : "");
        if (m != null) {
            JsonArray photos = photos(m);
            int index = -1;
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i).getAsJsonObject().get("picPath").getAsString().endsWith("/" + CommonApi.str(body, "picUID") + ".jpg")) {
                    index = i + (m.profilePhoto() == null ? 1 : 0);
                }
            }
            o.add("lstMemberPhotoModel", photos);
            o.addProperty("selectedIndex", index);
        }
        return o;
    }

    // ---- likes and comments

    /**
     * Likes and comments per photo of the owner (LikesCmntsCntModel). Another member (the viewer)
     * sees the count of their own comments and whether they liked the photo.
     */
    private JsonArray counts(Member owner, Member viewer) {
        JsonArray a = new JsonArray();
        if (owner == null || viewer != null && !store.visibleTo(viewer.id, owner)) {
            return a;
        }
        for (Member.Photo p : owner.photos) {
            JsonObject o = new JsonObject();
            o.addProperty("mpId", p.mpId);
            o.addProperty("likesCnt", likesOf(owner, p.mpId).size());
            o.addProperty("commentsCnt", commentsOf(owner, p.mpId, viewer == null ? null : viewer.id).size());
            o.addProperty("like", viewer != null && store.photoLikes.stream().anyMatch(l -> l.mpId == p.mpId && l.by.equals(viewer.id)));
            a.add(o);
        }
        return a;
    }

    private List<Store.PhotoLike> likesOf(Member owner, int mpId) {
        List<Store.PhotoLike> out = new ArrayList<>();
        for (Store.PhotoLike l : store.photoLikes) {
            if (l.mpId == mpId && store.visibleTo(owner.id, store.members.get(l.by))) {
                out.add(0, l);
            }
        }
        return out;
    }

    /** A photo's comments, newest first: all the owner may see, or only those by one member. */
    private List<Store.Comment> commentsOf(Member owner, int mpId, String by) {
        List<Store.Comment> out = new ArrayList<>();
        for (Store.Comment c : store.comments) {
            if (c.mpId == mpId && (by == null ? store.visibleTo(owner.id, store.members.get(c.by)) : c.by.equals(by))) {
                out.add(0, c);
            }
        }
        return out;
    }

    /** A page of a photo's comments, newest first (PicCommentsModel rows); another member gets their own comments. */
    private JsonArray comments(Request r, String viewerId) {
        Member owner = store.member(r.param("owner"));
        Member viewer = store.member(viewerId);
        JsonArray a = new JsonArray();
        if (owner == null || viewer == null || !owner.id.equals(viewer.id) && !store.visibleTo(viewer.id, owner)) {
            return a;
        }
        for (Store.Comment c : Tiles.page(commentsOf(owner, Integer.parseInt(r.param("mpId")), owner == viewer ? null : viewer.id),
                Integer.parseInt(r.param("pgNo")), Integer.parseInt(r.param("pgSize")))) {
            Member by = store.members.get(c.by);
            JsonObject o = new JsonObject();
            o.addProperty("commentId", String.valueOf(c.id));
            o.addProperty("mpId", c.mpId);
            o.addProperty("commentBy", c.by);
            o.addProperty("comment", c.text);
            o.addProperty("commentDT", Store.iso(c.time));
            o.addProperty("fn", by.firstName);
            o.addProperty("pp", by.profilePicPath());
            o.addProperty("gender", by.gender);
            a.add(o);
        }
        return a;
    }

    /** A page of the members who liked one of the owner's photos, newest first (PicLikesModel rows). */
    private JsonArray likes(Request r) {
        Member owner = store.member(r.param("owner"));
        JsonArray a = new JsonArray();
        if (owner != null) {
            for (Store.PhotoLike l : Tiles.page(likesOf(owner, Integer.parseInt(r.param("mpId"))),
                    Integer.parseInt(r.param("pgNo")), Integer.parseInt(r.param("pgSize")))) {
                a.add(liker(store, owner, store.members.get(l.by), l.mpId, l.time));
            }
        }
        return a;
    }

    /** A liker as the owner sees them (PicLikesModel): name, picture, gender, whether a favourite. */
    static JsonObject liker(Store store, Member owner, Member by, int mpId, LocalDateTime time) {
        JsonObject o = new JsonObject();
        o.addProperty("mpId", mpId);
        o.addProperty("likedBy", by.id);
        o.addProperty("likedDT", Store.iso(time));
        o.addProperty("fn", by.firstName);
        o.addProperty("pp", by.profilePicPath());
        o.addProperty("gender", by.gender);
        o.addProperty("fav", Store.has(store.favourites, owner.id, by.id) ? 1 : 0);
        return o;
    }

    /** The photo of the owner a premium member likes or comments on, or null with the reason in the answer. */
    private Member.Photo target(JsonObject body, JsonObject answer) {
        Member owner = store.member(CommonApi.str(body, "memberId"));
        Member by = store.member(CommonApi.str(body, "byMemberId"));
        Member.Photo p = owner == null ? null : owner.photos.stream()
                .filter(x -> x.mpId == body.get("mpid").getAsInt()).findFirst().orElse(null);
        if (p == null || by == null || !store.visibleTo(by.id, owner)) {
            answer.addProperty("resMsg", "This photo is no longer available.");
            return null;
        }
        if (!by.premium()) {
            answer.addProperty("resMsg", "Likes and comments are a Premium feature.");
            return null;
        }
        return p;
    }

    private Object like(Request r) {
        JsonObject body = r.json();
        JsonObject o = ProfileApi.status(false, "");
        Member.Photo p = target(body, o);
        if (p != null) {
            String by = CommonApi.str(body, "byMemberId");
            if (store.photoLikes.stream().noneMatch(l -> l.mpId == p.mpId && l.by.equals(by))) {
                store.photoLikes.add(new Store.PhotoLike(p.mpId, CommonApi.str(body, "memberId"), by));
                AlertsApi.live(store, store.member(CommonApi.str(body, "memberId")), AlertsApi.PHOTO_LIKE, store.member(by));
            }
            o.addProperty("status", true);
        }
        return o;
    }

    private Object comment(Request r) {
        JsonObject body = r.json();
        JsonObject o = ProfileApi.status(false, "");
        String text = CommonApi.str(body, "comment");
        Member.Photo p = target(body, o);
        if (p != null && text != null && !text.trim().isEmpty()) {
            Store.Comment c = new Store.Comment(nextCommentId++, p.mpId, CommonApi.str(body, "memberId"),
                    CommonApi.str(body, "byMemberId"), text.trim());
            store.comments.add(c);
            AlertsApi.live(store, store.member(c.owner), AlertsApi.COMMENT, store.member(c.by));
            JsonObject res = new JsonObject();
            res.addProperty("mpId", c.mpId);
            res.addProperty("comment", c.text);
            res.addProperty("commentBy", c.by);
            res.addProperty("commentId", String.valueOf(c.id));
            res.addProperty("commentDT", Store.iso(c.time));
            o.addProperty("status", true);
            o.add("res", res);
        }
        return o;
    }

    private Store.Comment findComment(JsonObject body) {
        String id = CommonApi.str(body, "commentId");
        return store.comments.stream().filter(c -> String.valueOf(c.id).equals(id)).findFirst().orElse(null);
    }

    /** The member of the request's session. */
    private String caller(Request r) {
        Store.Session s = store.session(r.header("x-pyar-svt"));
        return s == null ? "" : s.memberId;
    }

    /** Only the commenter edits a comment. */
    private Object editComment(Request r) {
        JsonObject body = r.json();
        Store.Comment c = findComment(body);
        String text = CommonApi.str(body, "comment");
        if (c == null || !c.by.equals(caller(r)) || text == null || text.trim().isEmpty()) {
            return ProfileApi.status(false, "Unable to update the comment.");
        }
        c.text = text.trim();
        return ProfileApi.status(true, "");
    }

    /** The commenter or the photo's owner (the member of the session) deletes a comment. */
    private Object deleteComment(Request r) {
        JsonObject body = r.json();
        Store.Comment c = findComment(body);
        if (c == null || !c.owner.equals(CommonApi.str(body, "memberId")) || !caller(r).equals(c.by) && !caller(r).equals(c.owner)) {
            return ProfileApi.status(false, "Unable to delete the comment.");
        }
        store.comments.remove(c);
        return ProfileApi.status(true, "");
    }
}
