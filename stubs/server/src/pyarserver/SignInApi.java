// Part of the replacement of the app's backend server (stubs/server): sign-in, registration, policies, password reset, free trial.
package pyarserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import static pyarserver.CommonApi.str;

/**
 * Members sign in with email and password or Facebook, register (email code, then birthday,
 * gender and place), accept updated policies, unhide themselves, reset a forgotten password and
 * claim the free trial with a mobile code. Answers are raw texts, refId objects or the session
 * object, as each caller parses them.
 */
final class SignInApi {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final DateTimeFormatter DOB = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    private final Store store;
    /** sign-in steps still open (policies, unhide): the ticket the app holds -> member id */
    private final Map<String, String> gates = new HashMap<>();
    /** password resets whose code was checked: the ticket -> member id */
    private final Map<String, String> resets = new HashMap<>();

    SignInApi(Store store) {
        this.store = store;
    }

    void register(Http http) {
        http.post("/api/registersignin/signin_New", this::signIn);
        http.post("/api/registersignin/pcsocreg", this::social);
        http.post("/api/registersignin/pcemlreg", this::emailRegistration);
        http.post("/api/registersignin/regotpvrfy", this::verifyEmail);
        http.get("/api/registersignin/regotprs/{memberId}", this::resendEmailCode);
        http.post("/api/registersignin/regact", this::completeRegistration);
        http.post("/api/registersignin/rmprflhd/{id}", r -> step(r.param("id"), m -> m.hidden = false));
        http.post("/api/registersignin/ppacpt/{id}", r -> step(r.param("id"), m -> m.acceptedPrivacyVersion = store.privacyVersion));
        http.post("/api/registersignin/tcacpt/{id}", r -> step(r.param("id"), m -> m.acceptedTermsVersion = store.termsVersion));
        http.post("/api/registersignin/frgtpd", this::forgotPassword);
        http.get("/api/registersignin/rsndresetpwdotp/{memberId}", this::resendResetCode);
        http.post("/api/registersignin/frgtpwdotpvrfy", this::verifyResetCode);
        http.post("/api/registersignin/fprstpwd", this::resetPassword);
        new MobileCodes(store, "trial").register(http, "/api/profile/v2/sndphvc", "/api/profile/v2/resndphvc",
                "/api/profile/v2_1/chkphvc/{memberId}/{otpId}/{code}");
    }

    // ---- sign in

    /** refId 6 unknown email, 7 no password (Facebook account), 5 wrong password, 8 disabled, 9 registration unfinished. */
    private Object signIn(Request r) {
        JsonObject body = r.json();
        Member m = store.byEmail(str(body, "email"));
        if (m == null) {
            return refId("6");
        }
        if (m.password == null) {
            return refId("7");
        }
        if (!m.password.equals(str(body, "pwd"))) {
            return refId("5");
        }
        if (m.disabled) {
            return refId("8");
        }
        if (!m.emailVerified || !m.registered) {
            return refId("9");
        }
        return gate(m);
    }

    private static JsonObject refId(String ids) {
        JsonObject o = new JsonObject();
        o.addProperty("refId", ids);
        return o;
    }

    /**
     * The session when nothing stands in the way; otherwise what does (1 privacy policy, 2 terms
     * to accept, 3 hidden profile) with a ticket for the next step.
     */
    private JsonObject gate(Member m) {
        List<String> open = new ArrayList<>();
        if (m.acceptedPrivacyVersion < store.privacyVersion) {
            open.add("1");
        }
        if (m.acceptedTermsVersion < store.termsVersion) {
            open.add("2");
        }
        if (m.hidden) {
            open.add("3");
        }
        if (open.isEmpty()) {
            return store.newSession(m);
        }
        String ticket = UUID.randomUUID().toString();
        gates.put(ticket, m.id);
        JsonObject o = refId(String.join(",", open));
        o.addProperty("id", ticket);
        return o;
    }

    /** One step of the sign-in gate (unhide, accept a policy), then the next gate. */
    private Object step(String ticket, Consumer<Member> change) {
        Member m = store.member(gates.remove(ticket));
        if (m == null) {
            return "false";
        }
        change.accept(m);
        return gate(m);
    }

    // ---- Facebook

    /**
     * A known Facebook id signs in ("lgn", the sign-in answer as text) or goes on registering;
     * a new one registers with the email Facebook gave (verified) or the member typed (a code is
     * sent). errType 1 email needed, 2 email registered by email, 3 by another Facebook account.
     */
    private Object social(Request r) {
        JsonObject body = r.json();
        String email = str(body, "eml");
        Member m = store.bySocialId(str(body, "socId"));
        if (m == null) {
            if (email == null || email.isEmpty()) {
                return socialError(1);
            }
            Member owner = store.byEmail(email);
            if (owner != null) {
                return socialError(owner.socialId == null ? 2 : 3);
            }
            m = store.newMember(str(body, "fn"), email);
            m.socialId = str(body, "socId");
            m.loginType = body.get("lgnType").getAsInt();
            m.emailVerified = m.loginType == 2;
            m.trophies.add("social");
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        if (!m.registered) {
            if (!m.emailVerified) {
                store.newOtp(m.id, "register", m.email);
            }
            o.addProperty("proceedType", "reg");
            o.addProperty("refId", m.id);
            o.addProperty("isEmlVerified", m.emailVerified);
        } else {
            o.addProperty("proceedType", "lgn");
            o.addProperty("lgnData", m.disabled ? "8" : gate(m).toString());
        }
        return o;
    }

    private static JsonObject socialError(int errType) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("errType", errType);
        return o;
    }

    // ---- registration by email

    /** errType 1 invalid email, 2 already registered; an unfinished registration starts again. */
    private Object emailRegistration(Request r) {
        JsonObject body = r.json();
        String email = str(body, "eml");
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        if (email == null || !EMAIL.matcher(email).matches()) {
            o.addProperty("errType", 1);
            return o;
        }
        Member m = store.byEmail(email);
        if (m != null && (m.emailVerified || m.socialId != null)) {
            o.addProperty("errType", 2);
            return o;
        }
        if (m == null) {
            m = store.newMember(str(body, "fn"), email);
        } else {
            m.firstName = str(body, "fn");
        }
        m.password = str(body, "pwd");
        store.newOtp(m.id, "register", email);
        o.addProperty("status", true);
        o.addProperty("refId", m.id);
        o.addProperty("errType", 0);
        return o;
    }

    /** "1" unknown member, "2" already verified, "5" no code sent, "3" expired, "4" wrong; else the member id. */
    private Object verifyEmail(Request r) {
        JsonObject body = r.json();
        Member m = store.member(str(body, "id"));
        if (m == null) {
            return "1";
        }
        if (m.emailVerified) {
            return "2";
        }
        Store.Otp otp = latestOtp(m.id, "register");
        if (otp == null) {
            return "5";
        }
        if (otp.expires.isBefore(Store.now())) {
            return "3";
        }
        if (!otp.code.equals(str(body, "otpCode"))) {
            return "4";
        }
        otp.used = true;
        m.emailVerified = true;
        return m.id;
    }

    private Store.Otp latestOtp(String memberId, String purpose) {
        Store.Otp latest = null;
        for (Store.Otp otp : store.otps.values()) {
            if (otp.memberId.equals(memberId) && otp.purpose.equals(purpose) && !otp.used) {
                latest = otp;
            }
        }
        return latest;
    }

    /** "1" unknown member, "2" already verified; else a new code is sent and the member id answers. */
    private Object resendEmailCode(Request r) {
        Member m = store.member(r.param("memberId"));
        if (m == null) {
            return "1";
        }
        if (m.emailVerified) {
            return "2";
        }
        store.newOtp(m.id, "register", m.email);
        return m.id;
    }

    /** "1" unknown or unverified member, "4" already registered, "2" bad birthday, "3" bad place; else the session. */
    private Object completeRegistration(Request r) {
        JsonObject body = r.json();
        Member m = store.member(str(body, "memberId"));
        if (m == null || !m.emailVerified) {
            return "1";
        }
        if (m.registered) {
            return "4";
        }
        LocalDate dob;
        try {
            dob = LocalDate.parse(str(body, "dob"), DOB);
        } catch (RuntimeException e) {
            return "2";
        }
        JsonObject city = Tiles.city(body.get("cityId").getAsInt());
        if (city == null || city.get("countryId").getAsInt() != body.get("countryId").getAsInt()) {
            return "3";
        }
        m.dob = dob;
        m.gender = body.get("gender").getAsBoolean();
        m.genderPref = body.get("genderPref").getAsBoolean();
        m.countryId = city.get("countryId").getAsInt();
        m.cityId = city.get("cityId").getAsInt();
        m.timeZone = body.get("timezone").getAsInt();
        m.acceptedPrivacyVersion = store.privacyVersion;
        m.acceptedTermsVersion = store.termsVersion;
        m.registered = true;
        return store.newSession(m);
    }

    // ---- forgotten password

    /** errType "1" unknown email, "3" no password (Facebook account), "2" disabled; else the member and code ids. */
    private Object forgotPassword(Request r) {
        Member m = store.byEmail(str(r.json(), "val"));
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        if (m == null) {
            o.addProperty("errType", "1");
        } else if (m.password == null) {
            o.addProperty("errType", "3");
        } else if (m.disabled) {
            o.addProperty("errType", "2");
        } else {
            o.addProperty("status", true);
            o.addProperty("mId", m.id);
            o.addProperty("otpId", store.newOtp(m.id, "reset", m.email).id);
        }
        return o;
    }

    private Object resendResetCode(Request r) {
        Member m = store.member(r.param("memberId"));
        if (m == null || m.password == null) {
            return "\"1\"";
        }
        if (m.disabled) {
            return "\"2\"";
        }
        JsonObject o = new JsonObject();
        o.addProperty("memberId", m.id);
        o.addProperty("otpId", store.newOtp(m.id, "reset", m.email).id);
        return o;
    }

    /** "1" unknown code, "2" expired, "3" wrong; else a ticket for the new password. */
    private Object verifyResetCode(Request r) {
        JsonObject body = r.json();
        Store.Otp otp = otp(str(body, "otpId"));
        if (otp == null || !otp.purpose.equals("reset") || otp.used || !otp.memberId.equals(str(body, "memberId"))) {
            return "1";
        }
        if (otp.expires.isBefore(Store.now())) {
            return "2";
        }
        if (!otp.code.equals(str(body, "otpCode"))) {
            return "3";
        }
        otp.used = true;
        String ticket = UUID.randomUUID().toString();
        resets.put(ticket, otp.memberId);
        return ticket;
    }

    private Store.Otp otp(String id) {
        try {
            return id == null ? null : store.otps.get(Integer.valueOf(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** "1" no checked code behind the ticket, "2" the old password again, "3" changed. */
    private Object resetPassword(Request r) {
        JsonObject body = r.json();
        String ticket = str(body, "memberId");
        Member m = store.member(resets.get(ticket));
        if (m == null) {
            return "1";
        }
        String password = str(body, "newpassword");
        if (password.equals(m.password)) {
            return "2";
        }
        m.password = password;
        resets.remove(ticket);
        return "3";
    }
}
