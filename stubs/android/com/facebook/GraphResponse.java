// Stand-in for com.facebook.GraphResponse (facebook-core): a Graph answer, either a JSON object or
// an error.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    public enum PagingDirection {
        NEXT,
        PREVIOUS
    }

    private final JSONObject mJSONObject;
    private final FacebookRequestError mError;

    GraphResponse(JSONObject jsonObject, FacebookRequestError error) {
        mJSONObject = jsonObject;
        mError = error;
    }

    public FacebookRequestError getError() {
        return mError;
    }

    public JSONObject getJSONObject() {
        return mJSONObject;
    }

    /**
     * The stand-in answers each list whole, in one page, so there is no other page to request.
     */
    public GraphRequest getRequestForPagedResults(PagingDirection direction) {
        return null;
    }
}
