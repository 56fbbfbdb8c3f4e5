// Part of the replacement of the app's backend server (stubs/server): countries, cities and time zones.
package pyarserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static pyarserver.CommonApi.str;

/** The places lists (data files countries, cities, timezones) and the look-ups in them. */
final class PlacesApi {

    void register(Http http) {
        http.get("/api/utils/countries", r -> Data.json("countries"));
        http.get("/api/utils/gci/{countryId}/{text}", this::searchCities);
        http.post("/api/utils/ctbyltln", this::nearestCity);
        http.get("/api/utils/gcbyId/{countryId}/{cityId}", r -> {
            JsonObject city = Tiles.city(Integer.parseInt(r.param("cityId")));
            return city == null || !city.get("countryId").getAsString().equals(r.param("countryId")) ? "" : withCountry(city);
        });
        http.post("/api/utils/gtzbyname", r -> timeZone("zone", str(r.json(), "zone")));
        http.get("/api/utils/gtzbyval/{val}", r -> timeZone("val", r.param("val")));
        http.get("/api/utils/countrycode/{countryId}", r -> {
            JsonObject country = country("countryId", r.param("countryId"));
            return country == null ? "" : country.get("countryCode").getAsString();
        });
        http.get("/api/utils/getcntrybysn/{shortName}", r -> {
            JsonObject country = country("countryShortName", r.param("shortName"));
            return country == null ? "0" : country.get("countryId").getAsString();
        });
    }

    private static JsonObject country(String key, String value) {
        for (JsonElement c : Data.json("countries").getAsJsonArray()) {
            if (c.getAsJsonObject().get(key).getAsString().equalsIgnoreCase(value)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject withCountry(JsonObject city) {
        city.addProperty("countryName", Data.countryName(city.get("countryId").getAsInt()));
        return city;
    }

    /** The country's cities whose name starts with the typed letters (any case). */
    private Object searchCities(Request r) {
        JsonArray found = new JsonArray();
        String text = r.param("text").toLowerCase();
        for (JsonElement c : Data.json("cities").getAsJsonArray()) {
            JsonObject city = c.getAsJsonObject();
            if (city.get("countryId").getAsString().equals(r.param("countryId"))
                    && city.get("cityName").getAsString().toLowerCase().startsWith(text)) {
                found.add(withCountry(city));
            }
        }
        return found;
    }

    /** The city nearest to the point in the country of that short name, as a one-item list. */
    private Object nearestCity(Request r) {
        JsonObject body = r.json();
        JsonObject country = country("countryShortName", str(body, "countryCode"));
        JsonArray found = new JsonArray();
        if (country == null) {
            return found;
        }
        double lat = body.get("latitude").getAsDouble();
        double lng = body.get("longitute").getAsDouble();
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement c : Data.json("cities").getAsJsonArray()) {
            JsonObject city = c.getAsJsonObject();
            double d = Math.pow(city.get("lat").getAsDouble() - lat, 2) + Math.pow(city.get("long").getAsDouble() - lng, 2);
            if (city.get("countryId").equals(country.get("countryId")) && d < best) {
                best = d;
                nearest = city;
            }
        }
        if (nearest != null) {
            found.add(withCountry(nearest));
        }
        return found;
    }

    private static Object timeZone(String key, String value) {
        for (JsonElement z : Data.json("timezones").getAsJsonArray()) {
            if (z.getAsJsonObject().get(key).getAsString().equals(value)) {
                return z;
            }
        }
        return "";
    }
}
