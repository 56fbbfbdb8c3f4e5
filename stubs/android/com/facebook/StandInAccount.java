// Part of the Facebook sign-in stand-in (no real counterpart): the one account it signs in, read
// from the system property "facebook.account".
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The property holds a JSON object of the Graph "me" fields (id, name, first_name, last_name,
 * email, birthday "MM/dd/yyyy", gender, picture{data{url}}, location, ...) and optionally
 * "albums": [{id, name, picture, count, photos: [{images: [{source, width, height}]}]}].
 */
final class StandInAccount {

    static final String PROPERTY = "facebook.account";

    private StandInAccount() {
    }

    /**
     * Returns the account, or null when none is set.
     */
    static JSONObject read() throws JSONException {
        String account = System.getProperty(PROPERTY);
        return account == null || account.trim().isEmpty() ? null : new JSONObject(account);
    }
}
