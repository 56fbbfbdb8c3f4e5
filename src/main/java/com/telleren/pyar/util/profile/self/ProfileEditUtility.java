/*
 * Builds the JSON body that pairs a member id with a new about-description under the keys memberId
 * and abtDesc.
 */
package com.telleren.pyar.util.profile.self;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileEditUtility {
    public static JSONObject createMyDescription(String memberId, String myDesc) {
        JSONObject myDescObject = new JSONObject();

        try {
            myDescObject.put("memberId",memberId);
            myDescObject.put("abtDesc", myDesc);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return myDescObject;
    }
}
