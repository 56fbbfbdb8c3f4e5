// Part of the replacement of the app's backend server (stubs/server): member tiles, as the lists and searches show them.
package pyarserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.temporal.ChronoUnit;
import java.util.List;

/** Builds the tile of a member as one viewer sees it, and the list envelope (MemberTileNewModel). */
public final class Tiles {
    private Tiles() {
    }

    public static JsonObject tile(Store store, Member viewer, Member m) {
        JsonObject o = new JsonObject();
        o.addProperty("memId", m.id);
        o.addProperty("fn", m.firstName);
        o.addProperty("gender", m.gender);
        o.addProperty("age", m.age());
        JsonObject city = city(m.cityId);
        o.addProperty("country", Data.countryName(m.countryId));
        o.addProperty("state", city == null ? "" : city.get("stateName").getAsString());
        o.addProperty("city", city == null ? "" : city.get("cityName").getAsString());
        o.addProperty("profilePic", m.profilePicPath());
        o.addProperty("pyarPrcnt", matchPercent(viewer, m));
        o.addProperty("fav", Store.has(store.favourites, viewer.id, m.id) ? 1 : 0);
        o.addProperty("flirt", Store.has(store.flirts, viewer.id, m.id) ? 1 : 0);
        o.addProperty("distance", Math.round(distanceKm(viewer, m) / (viewer.units == 2 ? 1 : 1.609344)));
        o.addProperty("trophies", trophies(store, m));
        o.addProperty("vfd", m.selfieStatus == 2);
        long days = ChronoUnit.DAYS.between(m.created.toLocalDate(), Store.now().toLocalDate());
        o.addProperty("mbrCreateDTMsg", days == 0 ? "Joined today" : "Joined " + days + (days == 1 ? " day ago" : " days ago"));
        JsonArray pics = new JsonArray();
        if (m.profilePhoto() != null) {
            pics.add(m.profilePicPath());
        }
        m.photos.stream().filter(p -> p.type == 1).forEach(p -> pics.add(p.path));
        o.add("pics", pics);
        return o;
    }

    /** The list answer: status, the tiles, and whether the viewer still has to fill the profile minimum. */
    public static JsonObject list(Store store, Member viewer, List<Member> members) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("resMsg", "");
        JsonArray tiles = new JsonArray();
        for (Member m : members) {
            tiles.add(tile(store, viewer, m));
        }
        o.add("lstMemberTileModels", tiles);
        JsonObject min = new JsonObject();
        boolean filled = store.profileMinFilled(viewer);
        min.addProperty("status", filled);
        min.addProperty("resMsg", filled ? "" : "Add a profile photo and describe yourself to see more members.");
        o.add("profileMinFiledsModel", min);
        return o;
    }

    /** The page of a list: pages count from 1. */
    public static <T> List<T> page(List<T> all, int pgNo, int pgSize) {
        int from = Math.max(0, (pgNo - 1) * pgSize);
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + pgSize));
    }

    /**
     * How well the other member fits the viewer, in steps of 20: each gender fits the other's
     * interest, same country, age within five years, and at least one shared hobby.
     */
    public static int matchPercent(Member viewer, Member m) {
        int score = 0;
        if (m.gender == viewer.genderPref) {
            score++;
        }
        if (viewer.gender == m.genderPref) {
            score++;
        }
        if (m.countryId == viewer.countryId) {
            score++;
        }
        if (Math.abs(m.age() - viewer.age()) <= 5) {
            score++;
        }
        String mine = viewer.profile.getOrDefault("hobbies", "");
        for (String h : m.profile.getOrDefault("hobbies", "").split(",")) {
            if (!h.isEmpty() && ("," + mine + ",").contains("," + h + ",")) {
                score++;
                break;
            }
        }
        return score * 20;
    }

    /** Trophy flags in the order email, mobile, social, photo, profile fill (1 earned, 0 not). */
    public static String trophies(Store store, Member m) {
        StringBuilder sb = new StringBuilder();
        for (String t : new String[]{"email", "mobile", "social", "photo", "profileFill"}) {
            boolean earned = t.equals("email") ? m.emailVerified : t.equals("profileFill") ? store.profileMinFilled(m) : m.trophies.contains(t);
            sb.append(sb.length() == 0 ? "" : ",").append(earned ? "1" : "0");
        }
        return sb.toString();
    }

    public static JsonObject city(int cityId) {
        for (JsonElement c : Data.json("cities").getAsJsonArray()) {
            if (c.getAsJsonObject().get("cityId").getAsInt() == cityId) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** Great-circle distance between two members' places (a GPS fix when they gave one, else their city). */
    public static double distanceKm(Member a, Member b) {
        return distanceKm(place(a), place(b));
    }

    /** Great-circle distance between two points {lat, long}; 0 when either is unknown. */
    public static double distanceKm(double[] p, double[] q) {
        if (p == null || q == null) {
            return 0;
        }
        double dLat = Math.toRadians(q[0] - p[0]);
        double dLng = Math.toRadians(q[1] - p[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(p[0])) * Math.cos(Math.toRadians(q[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** Where a member is {lat, long}: the GPS fix when they gave one, else their city; null when neither is known. */
    public static double[] place(Member m) {
        if (m.lat != 0 || m.lng != 0) {
            return new double[]{m.lat, m.lng};
        }
        JsonObject c = city(m.cityId);
        return c == null ? null : new double[]{c.get("lat").getAsDouble(), c.get("long").getAsDouble()};
    }
}
