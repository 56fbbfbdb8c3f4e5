// Stand-in for com.facebook.FacebookActivity (facebook-common): the login screen. It finishes at
// once, signed in when the "facebook.account" property holds an account, cancelled otherwise.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookActivity extends Activity {

    /**
     * Result extras read by LoginManager: the signed-in user's id, or why the login failed.
     */
    public static final String EXTRA_USER_ID = "com.facebook.user_id";
    public static final String EXTRA_ERROR = "com.facebook.error";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        try {
            JSONObject account = StandInAccount.read();
            if (account == null) {
                setResult(RESULT_CANCELED);
            } else {
                setResult(RESULT_OK, result.putExtra(EXTRA_USER_ID, account.getString("id")));
            }
        } catch (JSONException e) {
            setResult(RESULT_OK, result.putExtra(EXTRA_ERROR, "Invalid " + StandInAccount.PROPERTY + ": " + e.getMessage()));
        }
        finish();
    }
}
