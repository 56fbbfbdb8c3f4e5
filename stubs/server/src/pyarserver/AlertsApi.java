// Part of the replacement of the app's backend server (stubs/server): the alerts tab.
package pyarserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The alert types with the message templates the app fills (data file alerttypes.json), and a
 * member's alerts, computed from what other members did to them: 51 viewed your profile (63 for a
 * basic member, who may not see who), 52 liked a photo, 53 flirted, 54 favourited, 55 commented on
 * a photo, 56 liked a description, 57 asked you to fill your profile; then the alerts recorded in
 * {@link Store#alerts} with their own types. Members hidden by the viewer or blocked either way
 * are left out. A flirt or favourite also reaches the member's running app at once ({@link #live}).
 */
final class AlertsApi {
    static final int VIEW = 51;
    static final int PHOTO_LIKE = 52;
    static final int FLIRT = 53;
    static final int FAVOURITE = 54;
    static final int COMMENT = 55;
    static final int DESCRIPTION_LIKE = 56;
    static final int REMINDER = 57;
    static final int UNNAMED_VIEW = 63;
    private final Store store;

    AlertsApi(Store store) {
        this.store = store;
    }

    void register(Http http) {
        http.get("/api/notification/nmTypes", r -> Data.json("alerttypes"));
        http.post("/api/notification/ntfction", this::alerts);
    }

    /**
     * Tells the member's running app at once what another member did, as its alerts list will show
     * it: hub event receiveNotifications with the member, name, picture, gender and alert type.
     */
    static void live(Store store, Member to, int type, Member from) {
        store.hub.send(to.id, "receiveNotifications", from.id, from.firstName, from.profilePicPath(), from.gender, type);
    }

    private static final class Entry {
        final int type;
        final Member from;
        final LocalDateTime time;

        Entry(int type, Member from, LocalDateTime time) {
            this.type = type;
            this.from = from;
            this.time = time;
        }
    }

    private Object alerts(Request r) {
        JsonObject body = r.json();
        Member m = store.member(CommonApi.str(body, "mId"));
        if (m == null) {
            return "";
        }
        List<Entry> views = new ArrayList<>();
        List<Entry> others = new ArrayList<>();
        relations(views, m, store.views, m.premium() ? VIEW : UNNAMED_VIEW);
        relations(others, m, store.flirts, FLIRT);
        relations(others, m, store.favourites, FAVOURITE);
        relations(others, m, store.descriptionLikes, DESCRIPTION_LIKE);
        relations(others, m, store.reminders, REMINDER);
        for (Store.PhotoLike l : store.photoLikes) {
            if (l.owner.equals(m.id) && !l.by.equals(m.id)) {
                others.add(new Entry(PHOTO_LIKE, store.member(l.by), l.time));
            }
        }
        for (Store.Comment c : store.comments) {
            if (c.owner.equals(m.id) && !c.by.equals(m.id)) {
                others.add(new Entry(COMMENT, store.member(c.by), c.time));
            }
        }
        for (Store.Alert a : store.alerts.getOrDefault(m.id, List.of())) {
            others.add(new Entry(a.notifyType, store.member(a.fromId), a.time));
        }
        int pgNo = body.get("pgNo").getAsInt();
        int pgSize = body.get("pgSize").getAsInt();
        JsonObject o = new JsonObject();
        o.add("notifications", page(m, others, pgNo, pgSize));
        o.add("profileViews", page(m, views, pgNo, pgSize));
        return o;
    }

    private void relations(List<Entry> out, Member m, List<Store.Relation> list, int type) {
        for (Store.Relation rel : list) {
            if (rel.to.equals(m.id)) {
                out.add(new Entry(type, store.member(rel.from), rel.time));
            }
        }
    }

    /** The page of the visible entries, newest first, as the app's Notification rows. */
    private JsonArray page(Member m, List<Entry> entries, int pgNo, int pgSize) {
        entries.removeIf(e -> e.from == null || !store.visibleTo(m.id, e.from));
        entries.sort(Comparator.comparing((Entry e) -> e.time).reversed());
        JsonArray out = new JsonArray();
        for (Entry e : Tiles.page(entries, pgNo, pgSize)) {
            // A basic member's profile view does not tell who it was.
            boolean anonymous = e.type == UNNAMED_VIEW;
            JsonObject n = new JsonObject();
            n.addProperty("notifyType", e.type);
            n.addProperty("notificationMsg", "");
            n.addProperty("mId", anonymous ? "" : e.from.id);
            n.addProperty("fn", anonymous ? "" : e.from.firstName);
            n.addProperty("gender", !anonymous && e.from.gender);
            n.addProperty("pp", anonymous ? "" : e.from.profilePicPath());
            n.addProperty("dtCreated", Store.iso(e.time));
            n.addProperty("notifyImgPath", "");
            out.add(n);
        }
        return out;
    }
}
