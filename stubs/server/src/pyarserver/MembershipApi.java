// Part of the replacement of the app's backend server (stubs/server): premium plans and purchases.
package pyarserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The member's plan and the plans on sale (data file plans.json). Store purchases are refused:
 * there is no store here to verify a purchase token with, so no purchase makes a member paid.
 */
final class MembershipApi {
    private final Store store;

    MembershipApi(Store store) {
        this.store = store;
    }

    void register(Http http) {
        http.get("/api/inapp/android/gpi/{m}", r -> premiumInfo(store.member(r.param("m"))));
        http.post("/api/inapp/android/prchse", r -> refuse("purchase", CommonApi.str(r.json(), "ProductId")));
        http.post("/api/inapp/android/validate", r -> refuse("purchase validation", CommonApi.str(r.json(), "subscriptionId")));
        http.post("/api/inapp/android/validateexp", r -> {
            refuse("subscription check", CommonApi.str(r.json(), "subscriptionId"));
            return "false";
        });
        http.get("/api/pmthlpr/cancelsub/{m}/{key}", this::cancel);
    }

    private Object premiumInfo(Member m) {
        if (m == null) {
            return "";
        }
        JsonObject o = new JsonObject();
        o.addProperty("sId", m.sId);
        o.addProperty("trialMember", m.trialMember);
        o.addProperty("dateTimeSubscrbSt", Store.iso(m.subscriptionStart));
        o.addProperty("dateTimeSubscrbExp", Store.iso(m.subscriptionExpiry));
        o.addProperty("validationKey", m.planKey == null ? "" : m.planKey);
        o.addProperty("pgShortName", m.paymentGateway == null ? "" : m.paymentGateway);
        o.addProperty("recurringPay", m.recurringPay);
        o.addProperty("productText", "");
        for (JsonElement plan : Data.json("plans").getAsJsonArray()) {
            if (plan.getAsJsonObject().get("productId").getAsString().equals(m.planProductId)) {
                o.add("productText", plan.getAsJsonObject().get("productText"));
            }
        }
        // Grace period is the store's retry time after a failed renewal; with no store there is none.
        o.addProperty("gracePeriod", false);
        o.add("subPlans", Data.json("plans"));
        return o;
    }

    /** Answers nothing: the purchase is not confirmed and the member's plan stays as it is. */
    private static String refuse(String what, String product) {
        Log.info(what + " of " + product + " refused: no store to verify the purchase with");
        return "";
    }

    /** Stops the renewal of a web-gateway plan whose cancel key the member sent. */
    private Object cancel(Request r) {
        Member m = store.member(r.param("m"));
        if (m == null || m.planKey == null || !m.planKey.equals(r.param("key")) || !m.recurringPay) {
            return "false";
        }
        m.recurringPay = false;
        return "true";
    }
}
