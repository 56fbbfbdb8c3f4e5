// Stand-in for com.facebook.GraphRequest (facebook-core): answers the Graph reads the app makes
// ("me", "/{user}/albums", "/{album}/photos") from the "facebook.account" property, without network.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken mAccessToken;
    private final String mGraphPath;
    private Callback mCallback;
    private Bundle mParameters;

    /**
     * @param httpMethod only GET exists: the stand-in reads and never writes
     */
    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        mAccessToken = accessToken;
        mGraphPath = graphPath;
        mParameters = parameters != null ? parameters : new Bundle();
        mCallback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET, new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    public void setParameters(Bundle parameters) {
        mParameters = parameters;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Answers at once and delivers the response on the main thread, as the real request does
     * when its network call returns.
     */
    public void executeAsync() {
        // Unlike the real executeAsync, which fetches over the network and returns a
        // GraphRequestAsyncTask, this returns nothing and builds the answer at once on the calling
        // thread.
        final GraphResponse response = answer();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A null callback throws here, while the real request skips a missing callback.
                mCallback.onCompleted(response);
            }
        });
    }

    private GraphResponse answer() {
        try {
            JSONObject account = StandInAccount.read();
            if (account == null || mAccessToken == null) {
                return error("An active access token must be used to query information about the current user.");
            }
            String[] path = mGraphPath.replaceFirst("^/", "").split("/");
            boolean user = path[0].equals("me") || path[0].equals(account.getString("id"));
            Set<String> fields = requestedFields();
            if (user && path.length == 1) {
                return new GraphResponse(select(account, fields), null);
            }
            if (user && path.length == 2 && path[1].equals("albums")) {
                return new GraphResponse(selectAll(account.optJSONArray("albums"), fields), null);
            }
            if (path.length == 2 && path[1].equals("photos")) {
                JSONArray albums = account.optJSONArray("albums");
                for (int i = 0; albums != null && i < albums.length(); i++) {
                    if (path[0].equals(albums.getJSONObject(i).optString("id"))) {
                        return new GraphResponse(selectAll(albums.getJSONObject(i).optJSONArray("photos"), fields), null);
                    }
                }
            }
            return error("Unsupported get request. Object with ID '" + path[0] + "' does not exist.");
        } catch (JSONException e) {
            return error("Invalid " + StandInAccount.PROPERTY + ": " + e.getMessage());
        }
    }

    /**
     * The top-level names in the "fields" parameter plus "id", as Graph returns them; sub-field
     * selections such as "location{location}" or "picture.type(large)" return the whole stored
     * value. Without the parameter Graph's defaults, id and name, apply.
     */
    private Set<String> requestedFields() {
        Set<String> fields = new HashSet<>();
        fields.add("id");
        String list = mParameters.getString("fields");
        if (list == null) {
            fields.add("name");
            return fields;
        }
        String flat;
        do {
            flat = list;
            list = list.replaceAll("[{(][^{}()]*[})]", "");
        } while (!list.equals(flat));
        for (String field : flat.split(",")) {
            fields.add(field.split("\\.")[0].trim());
        }
        return fields;
    }

    private static JSONObject select(JSONObject source, Set<String> fields) throws JSONException {
        JSONObject selected = new JSONObject();
        for (String field : fields) {
            if (source.has(field)) {
                selected.put(field, source.get(field));
            }
        }
        return selected;
    }

    /**
     * A Graph list: {"data": [...]} with the chosen fields of each item.
     */
    private static JSONObject selectAll(JSONArray items, Set<String> fields) throws JSONException {
        JSONArray data = new JSONArray();
        for (int i = 0; items != null && i < items.length(); i++) {
            data.put(select(items.getJSONObject(i), fields));
        }
        return new JSONObject().put("data", data);
    }

    private static GraphResponse error(String message) {
        return new GraphResponse(null, new FacebookRequestError(message));
    }
}
