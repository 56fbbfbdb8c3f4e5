// Part of the replacement of the app's backend server (stubs/server): about and help.
package pyarserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Locale;

/** FAQ categories, questions and search, and the member's help tickets (data file help.json). */
final class HelpApi {
    private final Store store;

    HelpApi(Store store) {
        this.store = store;
    }

    void register(Http http) {
        http.get("/api/helpcontact/faqcat", r -> help().get("faqCategories"));
        http.get("/api/helpcontact/catfaq/{cat}", r -> faqs(r.param("cat"), null));
        http.post("/api/helpcontact/faqSrch", r -> {
            JsonArray found = faqs(null, CommonApi.str(r.json(), "srchTxt"));
            return found.size() == 0 ? JsonNull.INSTANCE : found;
        });
        http.get("/api/helpcontact/memberTktcat", r -> help().get("ticketCategories"));
        http.post("/api/helpcontact/memberTkt", this::ticket);
    }

    private static JsonObject help() {
        return Data.json("help").getAsJsonObject();
    }

    /** The questions of a category, or those whose question or answer holds the search text (the app sends spaces as %20). */
    private static JsonArray faqs(String category, String search) {
        String text = search == null ? null : search.replace("%20", " ").trim().toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonElement e : help().getAsJsonArray("faqs")) {
            JsonObject faq = e.getAsJsonObject();
            boolean match = category != null
                    ? faq.get("faqCatId").getAsString().equals(category)
                    : (faq.get("faq").getAsString() + " " + faq.get("faqans").getAsString()).toLowerCase(Locale.ROOT).contains(text);
            if (match) {
                out.add(faq);
            }
        }
        return out;
    }

    /** Keeps a member's ticket for the support team. */
    private Object ticket(Request r) {
        JsonObject body = r.json();
        Member m = store.member(CommonApi.str(body, "memberId"));
        String title = CommonApi.str(body, "title");
        if (m == null || title == null || title.trim().isEmpty()) {
            return "false";
        }
        body.addProperty("created", Store.iso(Store.now()));
        store.tickets.add(body);
        Log.info("help ticket from member " + m.id + ": " + title);
        return "true";
    }
}
