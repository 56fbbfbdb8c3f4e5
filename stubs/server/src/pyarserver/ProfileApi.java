// Part of the replacement of the app's backend server (stubs/server): profiles, their answers, reminders, likes and trophies.
package pyarserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A member's own profile (answers, descriptions, hobbies, traits, match preferences) as the
 * member edits it, another member's profile as a viewer sees it, reminders and description likes,
 * the drop-down lists, and the mobile, social and first-time trophy calls. Answers are kept in
 * {@link Member#profile} under the field keys of data/profile.json ("pref." for preferences):
 * one id, ids joined by commas, or a text.
 */
final class ProfileApi {
    /** the parts of a profile another member can remind the member to fill, by the path suffix */
    private static final String[][] REMINDERS = {{"hobbies", "hobbies"}, {"pt", "pt"}, {"abtdesc", "abtDesc"},
            {"abtdesc1", "abtDesc1"}, {"abtdesc2", "abtDesc2"}, {"abtmatchfields", "abtFields"}, {"abtmatchfieldsm", "abtFieldsMore"}};
    private static final List<String> ABOUT = Arrays.asList("ethnicity", "religion", "rsStatus", "childrenCount", "children", "build", "height");
    private static final List<String> MORE_ABOUT = Arrays.asList("smoke", "drink", "idealRelationship", "areaOfWork", "highestDegree",
            "growUpLoc", "petsCount", "pets");

    private final Store store;
    private final JsonObject lists = Data.json("dropdowns").getAsJsonObject();
    private final JsonObject spec = Data.json("profile").getAsJsonObject();
    private final Map<String, JsonObject> fields = new LinkedHashMap<>();

    ProfileApi(Store store) {
        this.store = store;
        for (JsonElement e : spec.getAsJsonArray("fields")) {
            fields.put(e.getAsJsonObject().get("key").getAsString(), e.getAsJsonObject());
        }
    }

    void register(Http http) {
        http.get("/api/profile/getalldrpdwndata", r -> lists);
        for (JsonObject f : fields.values()) {
            http.post("/profile/" + f.get("path").getAsString(), r -> answer(r, f));
        }
        http.post("/profile/hobbiesrs", r -> removeOne(r, "hobbies"));
        http.post("/profile/ptrs", r -> removeOne(r, "pt"));
        http.post("/profile/hometown", r -> update(r, "growUpLoc", ints(r.json(), "htCountry", "htCity")));
        http.post("/profile/hometownpref", r -> update(r, "pref.growUpLoc", ints(r.json(), "htCountryId", "htCityId")));
        http.post("/profile/agepref", r -> update(r, "pref.age", ints(r.json(), "minAge", "maxage")));
        http.post("/profile/heightpref", r -> update(r, "pref.height", ints(r.json(), "minHeight", "maxHeight")));
        http.post("/profile/locationradiuspref", r -> update(r, "pref.locRadius", ints(r.json(), "locRadius")));
        http.post("/profile/locationpref", r -> update(r, "pref.loc", ints(r.json(), "cityId")));
        http.post("/profile/mpis", this::ownProfile);
        http.post("/profile/mpio", this::otherProfile);
        for (String[] reminder : REMINDERS) {
            http.post("/profile/pfr" + reminder[0], r -> remind(r, reminder[1]));
        }
        for (String desc : new String[]{"abtDesc", "abtDesc1", "abtDesc2"}) {
            http.post("/profile/" + desc.toLowerCase() + "like", r -> likeDescription(r, desc));
            http.post("/profile/" + desc.toLowerCase() + "likesg", r -> descriptionLikers(r, desc));
        }
        http.post("/profile/ftpopshow", this::popupsShown);
        new MobileCodes(store, "mobile trophy").register(http, "/api/profile/v2/sndtphvc", "/api/profile/v2/resndtphvc",
                "/api/profile/v2_1/chktphvc/{memberId}/{otpId}/{code}");
        http.get("/api/profile/v2/soctroph/{memberId}", r -> {
            Member m = store.member(r.param("memberId"));
            if (m == null) {
                return "false";
            }
            m.trophies.add("social");
            return "true";
        });
    }

    // ---- the member's own answers

    /** Keeps one answer: an id from the field's list, ids joined by commas, or a description text. */
    private Object answer(Request r, JsonObject f) {
        JsonElement value = r.json().get(f.get("body").getAsString());
        String text = value == null || value.isJsonNull() ? "" : value.getAsString().trim();
        if (f.has("list") && !text.isEmpty()) {
            Map<Integer, String> options = options(f);
            for (String id : text.split(",")) {
                if (!options.containsKey(Integer.parseInt(id.trim()))) {
                    return status(false, "Please choose from the list.");
                }
            }
        }
        return update(r, f.get("key").getAsString(), f.has("list") ? text.replace(" ", "") : text);
    }

    /** Drops one hobby or trait from the member's selection. */
    private Object removeOne(Request r, String key) {
        Member m = store.member(CommonApi.str(r.json(), "memberId"));
        if (m == null) {
            return status(false, "Member not found.");
        }
        List<String> ids = new ArrayList<>(Arrays.asList(m.profile.getOrDefault(key, "").split(",")));
        ids.remove(CommonApi.str(r.json(), "val"));
        return update(r, key, String.join(",", ids));
    }

    /** Stores the value (an empty one clears the answer) and answers the profile-fill state. */
    private Object update(Request r, String key, String value) {
        Member m = store.member(CommonApi.str(r.json(), "memberId"));
        if (m == null) {
            return status(false, "Member not found.");
        }
        boolean filled = store.profileMinFilled(m);
        if (value == null || value.isEmpty()) {
            m.profile.remove(key);
        } else {
            m.profile.put(key, value);
        }
        JsonObject o = status(true, "");
        o.add("res", fillState(store, m, filled));
        return o;
    }

    private static String ints(JsonObject body, String... keys) {
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            JsonElement e = body.get(k);
            if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) {
                return null;
            }
            sb.append(sb.length() == 0 ? "" : ",").append(Integer.parseInt(e.getAsString()));
        }
        return sb.toString();
    }

    /** The profile-fill trophy state after a change (MemberProfileResponseModel). */
    static JsonObject fillState(Store store, Member m, boolean filledBefore) {
        boolean filled = store.profileMinFilled(m);
        JsonObject o = new JsonObject();
        o.addProperty("trophy_profilefill_Changed", filled != filledBefore);
        o.addProperty("trophy_profilefill_enable", filled);
        o.addProperty("profileMinFillFields_Txt", fillText(m, filled));
        return o;
    }

    private static String fillText(Member m, boolean filled) {
        if (filled) {
            return "Your profile is complete.";
        }
        List<String> missing = new ArrayList<>();
        if (m.profilePhoto() == null) {
            missing.add("add a profile photo");
        }
        if (!m.profile.containsKey("abtDesc")) {
            missing.add("describe yourself");
        }
        return "To complete your profile, " + String.join(" and ", missing) + ".";
    }

    // ---- the own profile (NewProfileInfoModel)

    private Object ownProfile(Request r) {
        Member m = store.member(CommonApi.str(r.json(), "memberId"));
        if (m == null) {
            return status(false, "Member not found.");
        }
        JsonObject pi = new JsonObject();
        pi.addProperty("firstName", m.firstName);
        pi.addProperty("gender", m.gender);
        pi.addProperty("age", m.age());
        boolean filled = store.profileMinFilled(m);
        pi.addProperty("profileMinFillFields", filled);
        pi.addProperty("profileMinFillFields_Txt", fillText(m, filled));
        pi.add("loc", place(m.cityId));
        pi.addProperty("profile_pic", m.profilePicPath());
        pi.addProperty("selfieModStatus", selfieStatus(m));
        for (String desc : new String[]{"abtDesc", "abtDesc1", "abtDesc2"}) {
            JsonObject d = new JsonObject();
            d.addProperty("status", m.profile.containsKey(desc));
            d.addProperty("qstn", fields.get(desc).get("qstn").getAsString());
            d.addProperty("txt", m.profile.getOrDefault(desc, ""));
            JsonObject likes = new JsonObject();
            JsonArray pics = new JsonArray();
            List<Store.Relation> likers = likers(m, desc);
            likers.forEach(l -> pics.add(store.members.get(l.from).profilePicPath()));
            likes.addProperty("count", likers.size());
            likes.add("ppics", pics);
            d.add("likes", likes);
            pi.add(desc, d);
        }
        for (String key : fields.keySet()) {
            if (!key.startsWith("pref.") && fields.get(key).has("list")) {
                pi.add(key, answerModel(m, key));
            }
        }
        JsonObject growUp = new JsonObject();
        String[] ht = m.profile.getOrDefault("growUpLoc", ",0").split(",");
        growUp.addProperty("status", m.profile.containsKey("growUpLoc"));
        growUp.add("selected", place(Integer.parseInt(ht[1])));
        growUp.addProperty("qstn", spec.get("growUpLocQstn").getAsString());
        pi.add("growUpLoc", growUp);
        pi.add("trophies", trophies(m));
        pi.add("pics", PhotosApi.photos(m));
        JsonObject mpi = new JsonObject();
        mpi.addProperty("genderPref", m.genderPref);
        String[] age = m.profile.getOrDefault("pref.age", Math.max(18, m.age() - 5) + "," + Math.min(99, m.age() + 5)).split(",");
        JsonObject ages = new JsonObject();
        ages.addProperty("min", Integer.parseInt(age[0]));
        ages.addProperty("max", Integer.parseInt(age[1]));
        mpi.add("age", ages);
        JsonObject city = Tiles.city(Integer.parseInt(m.profile.getOrDefault("pref.loc", String.valueOf(m.cityId))));
        JsonObject loc = city == null ? new JsonObject() : city.deepCopy();
        loc.addProperty("countryName", city == null ? "" : Data.countryName(city.get("countryId").getAsInt()));
        mpi.add("loc", loc);
        JsonArray radii = lists.getAsJsonObject("aboutmeData").getAsJsonArray("Radius");
        JsonObject radius = radii.get(0).getAsJsonObject();
        for (JsonElement e : radii) {
            if (String.valueOf(e.getAsJsonObject().get("rdId").getAsInt()).equals(m.profile.get("pref.locRadius"))) {
                radius = e.getAsJsonObject();
            }
        }
        JsonObject locRadius = new JsonObject();
        locRadius.addProperty("id", radius.get("rdId").getAsInt());
        locRadius.addProperty("txt", radius.get("displayTxt").getAsString());
        mpi.add("locRadius", locRadius);
        for (String key : fields.keySet()) {
            if (key.startsWith("pref.")) {
                mpi.add(key.substring(5), answerModel(m, key));
            }
        }
        JsonObject height = new JsonObject();
        String[] heights = m.profile.getOrDefault("pref.height", "0,0").split(",");
        Map<Integer, String> heightTexts = options(fields.get("height"));
        height.addProperty("status", m.profile.containsKey("pref.height"));
        height.add("min", idValue(Integer.parseInt(heights[0]), heightTexts.getOrDefault(Integer.parseInt(heights[0]), ""), null));
        height.add("max", idValue(Integer.parseInt(heights[1]), heightTexts.getOrDefault(Integer.parseInt(heights[1]), ""), null));
        height.addProperty("qstn", spec.get("heightPrefQstn").getAsString());
        mpi.add("height", height);
        JsonObject alert = new JsonObject();
        JsonArray popups = new JsonArray();
        Arrays.stream(m.ftPopups.split(",")).filter(p -> !p.isEmpty()).forEach(popups::add);
        alert.add("ftPOPInfo", popups);
        JsonObject o = status(true, "");
        o.add("pi", pi);
        o.add("mpi", mpi);
        o.add("alertUser", alert);
        return o;
    }

    /** One answer as the own profile shows it: {id, txt, status, qstn}, or for a multi-select {status, selected, qstn, maxSel}. */
    private JsonObject answerModel(Member m, String key) {
        JsonObject f = fields.get(key);
        Map<Integer, String> options = options(f);
        String value = m.profile.getOrDefault(key, "");
        if (!f.has("multi")) {
            int id = value.isEmpty() ? 0 : Integer.parseInt(value);
            return idValue(id, options.getOrDefault(id, ""), f.get("qstn").getAsString());
        }
        JsonObject o = new JsonObject();
        JsonArray selected = new JsonArray();
        for (String id : value.split(",")) {
            if (!id.isEmpty()) {
                selected.add(idValue(Integer.parseInt(id), options.get(Integer.parseInt(id)), null));
            }
        }
        o.addProperty("status", selected.size() > 0);
        o.add("selected", selected);
        o.addProperty("qstn", f.get("qstn").getAsString());
        if (f.get("multi").getAsInt() > 0) {
            o.addProperty("maxSel", f.get("multi").getAsInt());
        }
        return o;
    }

    private static JsonObject idValue(int id, String txt, String qstn) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("txt", txt);
        o.addProperty("status", id != 0);
        if (qstn != null) {
            o.addProperty("qstn", qstn);
        }
        return o;
    }

    /** The options of a field's drop-down list by id. */
    private Map<Integer, String> options(JsonObject f) {
        JsonElement list = lists;
        for (String part : f.get("list").getAsString().split("\\.")) {
            list = list.getAsJsonObject().get(part);
        }
        String id = f.has("id") ? f.get("id").getAsString() : "val";
        String name = f.has("name") ? f.get("name").getAsString() : "txt";
        Map<Integer, String> options = new LinkedHashMap<>();
        for (JsonElement e : list.getAsJsonArray()) {
            options.put(e.getAsJsonObject().get(id).getAsInt(), e.getAsJsonObject().get(name).getAsString());
        }
        return options;
    }

    /** A city as a location model {countryId, cityId, countryName, stateName, cityName}. */
    private static JsonObject place(int cityId) {
        JsonObject city = Tiles.city(cityId);
        JsonObject o = new JsonObject();
        if (city != null) {
            o.addProperty("countryId", city.get("countryId").getAsInt());
            o.addProperty("cityId", cityId);
            o.addProperty("countryName", Data.countryName(city.get("countryId").getAsInt()));
            o.addProperty("stateName", city.get("stateName").getAsString());
            o.addProperty("cityName", city.get("cityName").getAsString());
        }
        return o;
    }

    /** The app's selfie states: 9 none taken, 0 being checked, 1 verified. */
    private static int selfieStatus(Member m) {
        return m.selfieStatus == 0 ? 9 : m.selfieStatus == 1 ? 0 : 1;
    }

    /** The five trophies as {id, txt, status}: email, social, photo, mobile, profile fill. */
    private JsonObject trophies(Member m) {
        JsonObject o = new JsonObject();
        String[] earned = Tiles.trophies(store, m).split(",");
        String[] order = {"email", "mobile", "social", "photo", "profileFill"};
        for (int i = 0; i < order.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("id", i + 1);
            t.addProperty("txt", spec.getAsJsonObject("trophies").get(order[i]).getAsString());
            t.addProperty("status", earned[i].equals("1"));
            o.add(order[i], t);
        }
        return o;
    }

    // ---- another member's profile (NewUserProfileInfoModel)

    /** Answers the member's profile as the viewer sees it and records the view, unless the viewer browses invisibly. */
    private Object otherProfile(Request r) {
        JsonObject body = r.json();
        Member viewer = store.member(CommonApi.str(body, "viewedBy"));
        Member m = store.member(CommonApi.str(body, "memberId"));
        JsonObject o = new JsonObject();
        String block = viewer == null || m == null ? "0" : Store.has(store.blocks, viewer.id, m.id)
                ? (Store.has(store.blocks, m.id, viewer.id) ? "4" : "2") : Store.has(store.blocks, m.id, viewer.id) ? "3" : "0";
        o.addProperty("errType", block);
        if (viewer == null || m == null || m.hidden || m.disabled || !m.registered) {
            o.addProperty("status", false);
            o.addProperty("resMsg", "This profile is no longer available.");
            return o;
        }
        o.addProperty("status", true);
        o.addProperty("resMsg", block.equals("0") ? "" : m.firstName + (block.equals("2") ? " is blocked by you." : " is not available."));
        if (!block.equals("0")) {
            return o;
        }
        if (!body.has("memInvBrsng") || !body.get("memInvBrsng").getAsBoolean()) {
            Store.remove(store.views, viewer.id, m.id);
            Store.add(store.views, viewer.id, m.id);
            AlertsApi.live(store, m, m.premium() ? AlertsApi.VIEW : AlertsApi.UNNAMED_VIEW, viewer);
        }
        o.addProperty("fav", Store.has(store.favourites, viewer.id, m.id));
        o.addProperty("flirt", Store.has(store.flirts, viewer.id, m.id));
        o.addProperty("pyarPercent", Tiles.matchPercent(viewer, m));
        JsonObject pi = new JsonObject();
        pi.addProperty("firstName", m.firstName);
        pi.addProperty("gender", m.gender);
        pi.addProperty("selfieModStatus", selfieStatus(m));
        pi.addProperty("age", m.age());
        for (String desc : new String[]{"abtDesc", "abtDesc1", "abtDesc2"}) {
            JsonObject d = section(viewer, m, desc, m.profile.containsKey(desc));
            d.addProperty("txt", m.profile.getOrDefault(desc, ""));
            d.addProperty("like", has(store.descriptionLikes, viewer.id, m.id, desc));
            d.addProperty("txthd", fields.get(desc).get("qstn").getAsString());
            pi.add(desc, d);
        }
        pi.add("abtFields", section(viewer, m, "abtFields", ABOUT.stream().anyMatch(m.profile::containsKey)));
        pi.add("abtFieldsMore", section(viewer, m, "abtFieldsMore", MORE_ABOUT.stream().anyMatch(m.profile::containsKey)));
        for (String key : fields.keySet()) {
            if (!key.startsWith("pref.") && fields.get(key).has("list")) {
                JsonObject a = answerModel(m, key);
                if (a.has("selected")) {
                    a.addProperty("enableReminder", !has(store.reminders, viewer.id, m.id, key));
                }
                pi.add(key, a);
            }
        }
        JsonObject growUp = new JsonObject();
        growUp.addProperty("status", m.profile.containsKey("growUpLoc"));
        growUp.add("selected", place(Integer.parseInt(m.profile.getOrDefault("growUpLoc", ",0").split(",")[1])));
        pi.add("growUpLoc", growUp);
        pi.addProperty("profile_pic", m.profilePicPath());
        pi.add("loc", place(m.cityId));
        pi.add("trophies", trophies(m));
        pi.add("pics", PhotosApi.photos(m));
        boolean recent = Duration.between(m.lastOnline, Store.now()).toHours() < 24;
        pi.addProperty("online", m.online);
        pi.addProperty("mbrActStatus", m.online ? 1 : recent ? 2 : 3);
        pi.addProperty("mbrActStatusMsg", m.online ? "Online now" : recent ? "Active in the last 24 hours" : "Offline");
        o.add("pi", pi);
        return o;
    }

    /** A part of the profile with whether it is filled and whether the viewer may still send a reminder. */
    private JsonObject section(Member viewer, Member m, String part, boolean filled) {
        JsonObject o = new JsonObject();
        o.addProperty("status", filled);
        o.addProperty("enableReminder", !has(store.reminders, viewer.id, m.id, part));
        return o;
    }

    // ---- reminders and description likes

    private Object remind(Request r, String part) {
        Member from = store.member(CommonApi.str(r.json(), "viewedBy"));
        Member to = store.member(CommonApi.str(r.json(), "memberId"));
        if (from == null || to == null || !store.visibleTo(from.id, to)) {
            return status(false, "This profile is no longer available.");
        }
        add(store.reminders, from.id, to.id, part);
        AlertsApi.live(store, to, AlertsApi.REMINDER, from);
        return status(true, "");
    }

    /** A like of a description answer; liking is for premium members. */
    private Object likeDescription(Request r, String desc) {
        Member from = store.member(CommonApi.str(r.json(), "likedBy"));
        Member to = store.member(CommonApi.str(r.json(), "memberId"));
        if (from == null || to == null || !store.visibleTo(from.id, to) || !to.profile.containsKey(desc)) {
            return status(false, "This profile is no longer available.");
        }
        if (!from.premium()) {
            return status(false, "Liking answers is a Premium feature.");
        }
        add(store.descriptionLikes, from.id, to.id, desc);
        AlertsApi.live(store, to, AlertsApi.DESCRIPTION_LIKE, from);
        return status(true, "");
    }

    /** The members who liked one of the member's descriptions, newest first (QustionLikesModel); for premium members. */
    private Object descriptionLikers(Request r, String desc) {
        JsonObject body = r.json();
        Member m = store.member(CommonApi.str(body, "memberId"));
        JsonObject o = new JsonObject();
        JsonArray rows = new JsonArray();
        if (m != null && m.premium()) {
            List<Store.Relation> likers = likers(m, desc);
            java.util.Collections.reverse(likers);
            for (Store.Relation l : Tiles.page(likers, body.get("pgNo").getAsInt(), body.get("pgSize").getAsInt())) {
                rows.add(PhotosApi.liker(store, m, store.members.get(l.from), 0, l.time));
            }
        }
        o.add("res", rows);
        return o;
    }

    private List<Store.Relation> likers(Member m, String desc) {
        List<Store.Relation> out = new ArrayList<>();
        for (Store.Relation l : store.descriptionLikes) {
            if (l.to.equals(m.id) && desc.equals(l.what) && store.visibleTo(m.id, store.members.get(l.from))) {
                out.add(l);
            }
        }
        return out;
    }

    private static boolean has(List<Store.Relation> list, String from, String to, String what) {
        return list.stream().anyMatch(r -> r.from.equals(from) && r.to.equals(to) && what.equals(r.what));
    }

    private static void add(List<Store.Relation> list, String from, String to, String what) {
        if (!has(list, from, to, what)) {
            Store.Relation r = new Store.Relation(from, to);
            r.what = what;
            list.add(r);
        }
    }

    // ---- trophies

    /** The first-time pop-ups the app showed are not shown again; answers the ones left. */
    private Object popupsShown(Request r) {
        JsonObject body = r.json();
        Member m = store.member(CommonApi.str(body, "memberId"));
        if (m == null) {
            return status(false, "Member not found.");
        }
        List<String> left = new ArrayList<>(Arrays.asList(m.ftPopups.split(",")));
        body.getAsJsonArray("ftPOPType").forEach(t -> left.remove(t.getAsString()));
        left.remove("");
        m.ftPopups = String.join(",", left);
        return status(true, m.ftPopups);
    }

    static JsonObject status(boolean status, String resMsg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("resMsg", resMsg);
        return o;
    }
}
