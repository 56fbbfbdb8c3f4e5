// Part of the replacement of the app's backend server (stubs/server): the side menu's account settings.
package pyarserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** Account settings, privacy (hide, blocked members, delete), email preferences, invisible browsing, refer a friend. */
final class AccountApi {
    private static final DateTimeFormatter DOB = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s;]+@[^@\\s;]+\\.[^@\\s;]+");
    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    void register(Http http) {
        http.get("/api/account/accinfo/{m}", r -> accountInfo(store.member(r.param("m"))));
        http.post("/api/account/changename", this::changeName);
        http.post("/api/account/changeemail", this::changeEmail);
        http.post("/api/account/changepassword", this::changePassword);
        http.post("/api/account/dob/{m}", this::changeDob);
        http.get("/api/account/gender/{m}", this::genderChangeRequest);
        http.get("/api/account/genderpref/{m}/{on}", r -> set(r, m -> m.genderPref = on(r)));
        http.get("/api/account/lctn/{m}/{country}/{city}", r -> set(r, m -> {
            m.countryId = Integer.parseInt(r.param("country"));
            m.cityId = Integer.parseInt(r.param("city"));
        }));
        http.get("/api/account/tmzn/{m}/{val}", r -> set(r, m -> m.timeZone = Integer.parseInt(r.param("val"))));
        http.get("/api/account/unts/{m}/{val}", r -> set(r, m -> m.units = Integer.parseInt(r.param("val"))));
        http.get("/api/account/emlflirtme/{m}/{on}", r -> set(r, m -> m.emailSettings.put("flirtEml", on(r))));
        http.get("/api/account/emlpyrprmtn/{m}/{on}", r -> set(r, m -> m.emailSettings.put("promoEml", on(r))));
        http.get("/api/account/emlpyrtips/{m}/{on}", r -> set(r, m -> m.emailSettings.put("tipEml", on(r))));
        http.get("/api/account/ptmphd/{m}/{on}", r -> set(r, m -> m.hidden = on(r)));
        http.get("/api/account/blkcnt/{m}", r -> String.valueOf(blocked(r.param("m")).size()));
        http.get("/api/account/block/{m}/{pg}/{size}", this::blockedList);
        http.post("/api/account/delmbracc", this::deleteAccount);
        http.get("/api/account/invbrwng/{m}/{on}", this::invisibleBrowsing);
        http.post("/api/dashboard/frdrefc/{m}", r -> String.valueOf(inviteStatus(CommonApi.str(r.json(), "val"))));
        http.post("/api/dashboard/frdrefm/{m}", this::invite);
    }

    private interface Change {
        void apply(Member m);
    }

    /** Applies a one-value change to the member in the path; "true" when the member exists. */
    private Object set(Request r, Change change) {
        Member m = store.member(r.param("m"));
        if (m == null) {
            return "false";
        }
        change.apply(m);
        return "true";
    }

    private static boolean on(Request r) {
        return Boolean.parseBoolean(r.param("on"));
    }

    private Object accountInfo(Member m) {
        if (m == null) {
            return "";
        }
        JsonObject o = new JsonObject();
        o.add("timeZones", Data.json("timezones"));
        o.addProperty("timeZone", m.timeZone);
        o.addProperty("units", m.units);
        o.addProperty("fNameAltrDt", m.nameChanged == null ? null : Store.iso(m.nameChanged));
        o.addProperty("dob", m.dob == null ? null : Store.iso(m.dob.atStartOfDay()));
        if (m.planKey != null) {
            JsonObject plan = new JsonObject();
            plan.addProperty("validationKey", m.planKey);
            plan.addProperty("sId", m.sId);
            plan.addProperty("trialMember", m.trialMember);
            plan.addProperty("pgShortName", m.paymentGateway);
            plan.addProperty("recurringPay", m.recurringPay);
            o.add("cancelPlanInfoModel", plan);
        }
        JsonObject city = Tiles.city(m.cityId);
        o.addProperty("countryId", m.countryId);
        o.addProperty("stateId", city == null ? null : city.get("stateId").getAsInt());
        o.addProperty("cityId", m.cityId);
        o.addProperty("city", city == null ? "" : city.get("cityName").getAsString());
        o.addProperty("gender", m.gender);
        o.addProperty("genderPref", m.genderPref);
        JsonObject settings = new JsonObject();
        for (String key : new String[]{"pvAlrt", "flirtAlrt", "msgAlrt", "photoAlrt", "tipAlrt", "rmEml", "pvEml",
                "flirtEml", "msgEml", "promoEml", "tipEml"}) {
            settings.addProperty(key, m.emailSettings.getOrDefault(key, true));
        }
        o.add("notificationSettings", settings);
        return o;
    }

    private Object changeName(Request r) {
        Member m = store.member(CommonApi.str(r.json(), "memberId"));
        String name = CommonApi.str(r.json(), "firstname");
        if (m == null || name == null || name.trim().isEmpty()) {
            return "false";
        }
        m.firstName = name.trim();
        m.nameChanged = Store.now();
        return "true";
    }

    /** "true" changed, "1" the address belongs to another member, "2" wrong password, "3" it is the current address. */
    private Object changeEmail(Request r) {
        JsonObject body = r.json();
        Member m = store.member(CommonApi.str(body, "memberId"));
        String email = CommonApi.str(body, "newEmail");
        if (m == null || email == null) {
            return "false";
        }
        if (m.password == null || !m.password.equals(CommonApi.str(body, "password"))) {
            return "2";
        }
        if (email.equalsIgnoreCase(m.email)) {
            return "3";
        }
        if (store.byEmail(email) != null) {
            return "1";
        }
        m.email = email;
        return "true";
    }

    /** "true" changed, "2" wrong current password, "3" the new password is the current one. */
    private Object changePassword(Request r) {
        JsonObject body = r.json();
        Member m = store.member(CommonApi.str(body, "memberId"));
        String password = CommonApi.str(body, "newpassword");
        if (m == null || password == null) {
            return "false";
        }
        if (m.password == null || !m.password.equals(CommonApi.str(body, "currentpassword"))) {
            return "2";
        }
        if (password.equals(m.password)) {
            return "3";
        }
        m.password = password;
        return "true";
    }

    private Object changeDob(Request r) {
        Member m = store.member(CommonApi.str(r.json(), "mId"));
        String dt = CommonApi.str(r.json(), "dt");
        if (m == null || dt == null) {
            return "false";
        }
        try {
            m.dob = LocalDate.parse(dt, DOB);
            return "true";
        } catch (DateTimeParseException e) {
            return "false";
        }
    }

    /** A gender change is reviewed by the team: "1" request sent, "3" one is already pending. */
    private Object genderChangeRequest(Request r) {
        Member m = store.member(r.param("m"));
        if (m == null) {
            return "2";
        }
        if (m.genderChangeRequested) {
            return "3";
        }
        m.genderChangeRequested = true;
        Log.info("gender change requested by member " + m.id);
        return "1";
    }

    /** The members this member blocked, oldest block first. */
    private List<Member> blocked(String memberId) {
        List<Member> out = new ArrayList<>();
        for (Store.Relation b : store.blocks) {
            Member other = b.from.equals(memberId) ? store.member(b.to) : null;
            if (other != null) {
                out.add(other);
            }
        }
        return out;
    }

    private Object blockedList(Request r) {
        JsonArray list = new JsonArray();
        for (Member b : Tiles.page(blocked(r.param("m")), Integer.parseInt(r.param("pg")), Integer.parseInt(r.param("size")))) {
            JsonObject o = new JsonObject();
            o.addProperty("memId", b.id);
            o.addProperty("fn", b.firstName);
            o.addProperty("gender", b.gender);
            o.addProperty("profilePic", b.profilePicPath());
            list.add(o);
        }
        return list;
    }

    /** Removes the member whose live session sent the request. */
    private Object deleteAccount(Request r) {
        JsonObject body = r.json();
        Store.Session s = store.session(CommonApi.str(body, "svt"));
        Member m = store.member(CommonApi.str(body, "mId"));
        JsonObject o = new JsonObject();
        if (m == null || s == null || !s.memberId.equals(m.id)) {
            o.addProperty("status", false);
            o.addProperty("resMsg", "Your session has ended. Please sign in again to delete your account.");
            return o;
        }
        Log.info("member " + m.id + " deleted the account: " + CommonApi.str(body, "statusCause") + " " + CommonApi.str(body, "reason"));
        store.remove(m);
        o.addProperty("status", true);
        o.addProperty("resMsg", "");
        return o;
    }

    /** Invisible browsing is a premium feature: a basic member gets "false". */
    private Object invisibleBrowsing(Request r) {
        Member m = store.member(r.param("m"));
        if (m == null || !m.premium()) {
            return "false";
        }
        m.invisibleBrowsing = on(r);
        return "true";
    }

    /** 0 not a valid address, 2 already a member, 3 already invited, 4 can be invited. */
    private int inviteStatus(String email) {
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            return 0;
        }
        if (store.byEmail(email.trim()) != null) {
            return 2;
        }
        for (Store.Relation i : store.invitations) {
            if (i.to.equalsIgnoreCase(email.trim())) {
                return 3;
            }
        }
        return 4;
    }

    /** Sends an invitation to each address of the ";"-separated list that can be invited (to the log, as mail). */
    private Object invite(Request r) {
        Member m = store.member(r.param("m"));
        String list = CommonApi.str(r.json(), "val");
        if (m == null || list == null) {
            return "false";
        }
        for (String email : list.split(";")) {
            if (inviteStatus(email) == 4) {
                Store.add(store.invitations, m.id, email.trim());
                Log.info("invitation from member " + m.id + " sent to " + email.trim());
            }
        }
        return "true";
    }
}
