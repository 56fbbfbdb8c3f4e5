// Part of the replacement of the app's backend server (stubs/server): the Search tab.
package pyarserver;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The member's own search defaults, and the basic (any member) and advanced (premium) searches:
 * the members the searcher may see that fit the criteria, sorted and paged.
 */
final class SearchApi {
    private static final double KM_PER_MILE = 1.609344;
    private final Store store;

    SearchApi(Store store) {
        this.store = store;
    }

    void register(Http http) {
        http.get("/api/search/bsdata/{memberId}", this::basicData);
        http.post("/api/search/srch_basic/{pgNo}/{pgSize}/{sortBy}/{sortOrder}", r -> search(r, false));
        http.post("/api/search/srch_adv/{pgNo}/{pgSize}/{sortBy}/{sortOrder}", r -> search(r, true));
    }

    /** MemberSrchSrcModel: what the default search starts from. */
    private Object basicData(Request r) {
        Member m = store.member(r.param("memberId"));
        if (m == null) {
            return "";
        }
        double[] place = Tiles.place(m);
        JsonObject o = new JsonObject();
        o.addProperty("dob", m.dob == null ? "" : Store.iso(m.dob.atStartOfDay()));
        o.addProperty("gender", m.gender);
        o.addProperty("genderPref", m.genderPref);
        o.addProperty("countryId", m.countryId);
        o.addProperty("cityId", m.cityId);
        o.addProperty("lat", place == null ? 0 : place[0]);
        o.addProperty("long", place == null ? 0 : place[1]);
        o.addProperty("sId", m.sId);
        return o;
    }

    /**
     * Body (SearchUtility.getBasicSearchJSONObject): memberId, firstName, isProfilePicUpld, isOnline,
     * gender (sought), genderPref (their interest), minAge, maxAge, locRadius, locRadiusDistance
     * (miles), countryId, lat, long. A basic search has no name, online or place
     * of its own: it looks around the member's own place. sortBy 1 joined, 2 match, 4 last online,
     * 5 distance, 6 trophies; sortOrder 1 ascending, else descending.
     */
    private Object search(Request r, boolean advanced) {
        JsonObject b = r.json();
        Member viewer = store.member(b.has("memberId") ? b.get("memberId").getAsString() : null);
        if (viewer == null) {
            return "";
        }
        if (advanced && !viewer.premium()) {
            JsonObject o = Tiles.list(store, viewer, List.of());
            o.addProperty("status", false);
            o.addProperty("resMsg", "Advanced search is for premium members. Your premium membership has ended.");
            return o;
        }
        String name = advanced ? b.get("firstName").getAsString().trim().toLowerCase() : "";
        boolean onlineOnly = advanced && b.get("isOnline").getAsBoolean();
        double[] centre = advanced ? new double[]{b.get("lat").getAsDouble(), b.get("long").getAsDouble()} : Tiles.place(viewer);
        double radiusKm = b.get("locRadiusDistance").getAsInt() * KM_PER_MILE;
        List<Member> found = new ArrayList<>();
        for (Member m : store.members.values()) {
            if (store.visibleTo(viewer.id, m)
                    && m.gender == b.get("gender").getAsBoolean()
                    && m.genderPref == b.get("genderPref").getAsBoolean()
                    && m.age() >= b.get("minAge").getAsInt() && m.age() <= b.get("maxAge").getAsInt()
                    && (!b.get("isProfilePicUpld").getAsBoolean() || m.profilePhoto() != null)
                    && (!onlineOnly || (m.online && !m.appearOffline))
                    && m.firstName.toLowerCase().contains(name)
                    && Tiles.distanceKm(centre, Tiles.place(m)) <= radiusKm) {
                found.add(m);
            }
        }
        Comparator<Member> order;
        switch (Integer.parseInt(r.param("sortBy"))) {
            case 2:
                order = Comparator.comparingInt(m -> Tiles.matchPercent(viewer, m));
                break;
            case 4:
                order = Comparator.comparing(m -> m.online && !m.appearOffline ? LocalDateTime.MAX : m.lastOnline);
                break;
            case 5:
                order = Comparator.comparingDouble(m -> Tiles.distanceKm(centre, Tiles.place(m)));
                break;
            case 6:
                order = Comparator.comparingLong(m -> Tiles.trophies(store, m).chars().filter(c -> c == '1').count());
                break;
            default:
                order = Comparator.comparing((Member m) -> m.created).thenComparingInt(m -> Integer.parseInt(m.id));
                break;
        }
        found.sort("1".equals(r.param("sortOrder")) ? order : order.reversed());
        List<Member> page = Tiles.page(found, Integer.parseInt(r.param("pgNo")), Integer.parseInt(r.param("pgSize")));
        JsonObject o = Tiles.list(store, viewer, page);
        // distances from where the search looked, in the viewer's unit
        for (int i = 0; i < page.size(); i++) {
            double km = Tiles.distanceKm(centre, Tiles.place(page.get(i)));
            o.getAsJsonArray("lstMemberTileModels").get(i).getAsJsonObject()
                    .addProperty("distance", Math.round(km / (viewer.units == 2 ? 1 : KM_PER_MILE)));
        }
        return o;
    }
}
