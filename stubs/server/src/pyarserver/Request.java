// Part of the replacement of the app's backend server (stubs/server): one parsed HTTP request.
package pyarserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A request as the handlers see it: the path parameters, the query, and the body as JSON, form or multipart parts. */
public final class Request {
    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, String> query;
    public final Map<String, List<String>> headers;
    public final byte[] body;
    public final String contentType;
    /** multipart parts by name: the part's bytes; filenames in {@link #fileNames} */
    public final Map<String, byte[]> parts = new LinkedHashMap<>();
    public final Map<String, String> fileNames = new LinkedHashMap<>();

    Request(String method, String path, Map<String, String> query, Map<String, List<String>> headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.body = body;
        List<String> ct = headers.get("Content-type");
        this.contentType = ct == null || ct.isEmpty() ? "" : ct.get(0);
        if (contentType.startsWith("multipart/")) {
            Multipart.parse(contentType, body, parts, fileNames);
        }
    }

    public String param(String name) {
        return params.get(name);
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The JSON object body; an empty object when the body is empty or not an object. */
    public JsonObject json() {
        try {
            JsonElement e = JsonParser.parseString(text());
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** A form (application/x-www-form-urlencoded) body. */
    public Map<String, String> form() {
        return Http.parseQuery(text());
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }
}
