// Part of the replacement of the app's backend server (stubs/server): mobile number codes (free trial and mobile trophy).
package pyarserver;

import com.google.gson.JsonObject;

/**
 * Sends a six-digit code to a mobile number and checks it. A verified number earns the mobile
 * trophy, and a member whose free trial is still open gets the trial.
 */
final class MobileCodes {
    private final Store store;
    private final String purpose;

    MobileCodes(Store store, String purpose) {
        this.store = store;
        this.purpose = purpose;
    }

    void register(Http http, String send, String resend, String check) {
        http.post(send, this::send);
        http.post(resend, this::send);
        http.get(check, this::check);
    }

    /** "0" the number is another member's, "-1" unknown member; else the id of the code sent. */
    private Object send(Request r) {
        JsonObject body = r.json();
        Member m = store.member(CommonApi.str(body, "memberId"));
        if (m == null) {
            return "-1";
        }
        String mobile = "+" + CommonApi.str(body, "countryCode") + " " + CommonApi.str(body, "mobileNo");
        if (taken(m, mobile)) {
            return "0";
        }
        Store.Otp otp = store.newOtp(m.id, purpose, mobile, 6);
        otp.target = mobile;
        return String.valueOf(otp.id);
    }

    private boolean taken(Member m, String mobile) {
        for (Member other : store.members.values()) {
            if (other != m && mobile.equals(other.mobile)) {
                return true;
            }
        }
        return false;
    }

    /**
     * "null" a wrong, used or expired code, "0" the number verified by another member meanwhile;
     * else the subscription the member has now.
     */
    private Object check(Request r) {
        Member m = store.member(r.param("memberId"));
        Store.Otp otp = store.otps.get(Integer.parseInt(r.param("otpId")));
        if (m == null || otp == null || otp.used || !otp.memberId.equals(m.id) || !otp.purpose.equals(purpose)
                || !otp.code.equals(r.param("code")) || otp.expires.isBefore(Store.now())) {
            return "null";
        }
        if (taken(m, otp.target)) {
            return "0";
        }
        otp.used = true;
        m.mobile = otp.target;
        m.trophies.add("mobile");
        if (m.trialMember == 1) {
            m.sId = 2;
            m.trialMember = 2;
            m.subscriptionStart = Store.now();
            m.subscriptionExpiry = m.subscriptionStart.plusDays(Data.json("version").getAsJsonObject().get("trialDays").getAsInt());
        }
        JsonObject o = new JsonObject();
        o.addProperty("sId", m.sId);
        o.addProperty("trialMember", m.trialMember);
        o.addProperty("dateTimeSubscrbSt", Store.iso(m.subscriptionStart));
        o.addProperty("dateTimeSubscrbExp", Store.iso(m.subscriptionExpiry));
        o.addProperty("ftPOP", m.ftPopups);
        return o;
    }
}
