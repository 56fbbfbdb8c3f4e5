// Part of the replacement of the app's backend server (stubs/server): the plain data files it serves.
package pyarserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Reads the data files in resources/pyarserver/data (lists the app takes from its server). */
public final class Data {
    private static final Map<String, String> TEXTS = new ConcurrentHashMap<>();

    private Data() {
    }

    public static String text(String file) {
        return TEXTS.computeIfAbsent(file, f -> {
            try (InputStream in = Data.class.getResourceAsStream("/pyarserver/data/" + f)) {
                if (in == null) {
                    throw new IllegalStateException("missing data file " + f);
                }
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** A JSON data file, parsed afresh so callers may change their copy. */
    public static JsonElement json(String name) {
        return JsonParser.parseString(text(name + ".json"));
    }

    public static String countryName(int countryId) {
        for (JsonElement c : json("countries").getAsJsonArray()) {
            if (c.getAsJsonObject().get("countryId").getAsInt() == countryId) {
                return c.getAsJsonObject().get("countryName").getAsString();
            }
        }
        return "";
    }
}
