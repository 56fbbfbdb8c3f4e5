// Part of the replacement of the app's backend server (stubs/server): the Matches tab's lists and the member actions.
package pyarserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * The dashboard lists (new members, favourites, flirts sent and received, profile views), each
 * computed from what members did, and the actions on another member: favourite, flirt, block,
 * hide and report.
 */
final class DashboardApi {
    /** push types MainActivity answers by opening the sender's profile */
    static final int PUSH_FLIRT = 3;
    static final int PUSH_FAVOURITE = 6;

    private final Store store;

    DashboardApi(Store store) {
        this.store = store;
    }

    void register(Http http) {
        http.post("/api/dashboard/new", r -> list(r, this::newMembers));
        http.post("/api/dashboard/fav", r -> list(r, v -> made(store.favourites, v)));
        http.post("/api/dashboard/flirt", r -> list(r, v -> made(store.flirts, v)));
        http.post("/api/dashboard/flirtby", r -> list(r, v -> received(store.flirts, v)));
        http.post("/api/dashboard/pv", this::profileViews);
        http.get("/api/actions/adfav/{self}/{other}", this::addFavourite);
        http.get("/api/actions/rmfav/{self}/{other}", r -> undo(r, store.favourites));
        http.get("/api/actions/adflrt/{self}/{other}", this::addFlirt);
        http.get("/api/actions/adblk/{self}/{other}", r -> act(r, store.blocks));
        http.get("/api/actions/rmblk/{self}/{other}", this::removeBlock);
        http.get("/api/actions/adhd/{self}/{other}", r -> act(r, store.hides));
        http.get("/api/actions/rmhd/{self}/{other}", r -> undo(r, store.hides));
        http.get("/api/actions/hdchk/{self}/{other}", r -> String.valueOf(Store.has(store.hides, r.param("self"), r.param("other"))));
        http.get("/api/actions/blkchkb/{self}/{other}", this::blockStatus);
        http.post("/api/profile/rptmbr", this::report);
    }

    // ---- lists

    /** A page of tiles (body: memberId, pgNo, pgSize) of the members the viewer may see, in the order given. */
    private Object list(Request r, Function<Member, List<Member>> members) {
        JsonObject body = r.json();
        Member viewer = store.member(CommonApi.str(body, "memberId"));
        if (viewer == null) {
            return failure("We could not find your account. Please sign in again.");
        }
        List<Member> visible = new ArrayList<>();
        for (Member m : members.apply(viewer)) {
            if (store.visibleTo(viewer.id, m)) {
                visible.add(m);
            }
        }
        return Tiles.list(store, viewer, Tiles.page(visible, body.get("pgNo").getAsInt(), body.get("pgSize").getAsInt()));
    }

    /** Members of the gender the viewer looks for, newest first. */
    private List<Member> newMembers(Member viewer) {
        List<Member> out = new ArrayList<>();
        for (Member m : store.members.values()) {
            if (m.gender == viewer.genderPref) {
                out.add(0, m);
            }
        }
        return out;
    }

    /** The members the viewer did this to, latest first. */
    private List<Member> made(List<Store.Relation> relations, Member viewer) {
        List<Member> out = new ArrayList<>();
        for (Store.Relation rel : relations) {
            if (rel.from.equals(viewer.id)) {
                out.add(store.member(rel.to));
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** The members who did this to the viewer, latest first. */
    private List<Member> received(List<Store.Relation> relations, Member viewer) {
        List<Member> out = new ArrayList<>();
        for (Store.Relation rel : relations) {
            if (rel.to.equals(viewer.id)) {
                out.add(store.member(rel.from));
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** Who viewed the member's profile: premium members only. */
    private Object profileViews(Request r) {
        Member viewer = store.member(CommonApi.str(r.json(), "memberId"));
        if (viewer != null && !viewer.premium()) {
            return failure("Go premium to see who viewed your profile.");
        }
        return list(r, v -> received(store.views, v));
    }

    private static JsonObject failure(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("resMsg", message);
        return o;
    }

    // ---- actions

    /** Whether both members exist, differ, and the other one's account is not disabled. */
    private boolean reachable(Request r) {
        Member self = store.member(r.param("self"));
        Member other = store.member(r.param("other"));
        return self != null && other != null && !self.id.equals(other.id) && !other.disabled;
    }

    /** Records self -> other in the list; "true" also when it was already there. */
    private Object act(Request r, List<Store.Relation> relations) {
        if (!reachable(r)) {
            return "false";
        }
        Store.add(relations, r.param("self"), r.param("other"));
        return "true";
    }

    private Object undo(Request r, List<Store.Relation> relations) {
        if (!reachable(r)) {
            return "false";
        }
        Store.remove(relations, r.param("self"), r.param("other"));
        return "true";
    }

    private Object addFavourite(Request r) {
        if (!reachable(r) || store.blockedEitherWay(r.param("self"), r.param("other"))) {
            return "false";
        }
        if (Store.add(store.favourites, r.param("self"), r.param("other"))) {
            notifyOther(r, PUSH_FAVOURITE, AlertsApi.FAVOURITE, "added you to favourites");
        }
        return "true";
    }

    /** A flirt is a premium feature. */
    private Object addFlirt(Request r) {
        if (!reachable(r) || store.blockedEitherWay(r.param("self"), r.param("other"))
                || !store.member(r.param("self")).premium()) {
            return "false";
        }
        if (Store.add(store.flirts, r.param("self"), r.param("other"))) {
            notifyOther(r, PUSH_FLIRT, AlertsApi.FLIRT, "sent you a flirt");
        }
        return "true";
    }

    /** A push to the other member's device and a live alert to their running app (the alerts list itself is computed from the relations). */
    private void notifyOther(Request r, int pushType, int alertType, String what) {
        Member self = store.member(r.param("self"));
        Member other = store.member(r.param("other"));
        store.push(other, pushType, self, self.firstName, self.firstName + " " + what, null);
        AlertsApi.live(store, other, alertType, self);
    }

    /** "false" when there was no such block (the app then says it could not do it). */
    private Object removeBlock(Request r) {
        return String.valueOf(reachable(r) && Store.remove(store.blocks, r.param("self"), r.param("other")));
    }

    /** "2" self blocked the other, "3" the other blocked self, "4" both, "0" neither. */
    private Object blockStatus(Request r) {
        boolean mine = Store.has(store.blocks, r.param("self"), r.param("other"));
        boolean theirs = Store.has(store.blocks, r.param("other"), r.param("self"));
        return mine && theirs ? "4" : mine ? "2" : theirs ? "3" : "0";
    }

    /** A report on a member (refType 1) or on one of the member's photos (refType 2, refId the photo). */
    private Object report(Request r) {
        JsonObject body = r.json();
        Member by = store.member(CommonApi.str(body, "reportedBy"));
        Member on = store.member(CommonApi.str(body, "reportedOn"));
        int refType = body.get("refType").getAsInt();
        int refId = body.get("refId").getAsInt();
        if (by == null || on == null || by == on
                || refType == 2 && on.photos.stream().noneMatch(p -> p.mpId == refId)) {
            return "false";
        }
        store.reports.add(new Store.Relation(by.id, on.id));
        Log.info("report by " + by.id + " on " + on.id + (refType == 2 ? " photo " + refId : " profile")
                + ", reason " + body.get("rptReasonType").getAsInt() + ": " + CommonApi.str(body, "rptReason"));
        return "true";
    }
}
