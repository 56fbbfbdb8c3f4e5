// Stand-in for the Play Store's checkout screen (com.android.vending): the user cancels at once,
// so no purchase completes.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StandInCheckoutActivity extends Activity {

    /**
     * Billing response code 1: the user cancelled.
     */
    private static final int RESULT_USER_CANCELED = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", RESULT_USER_CANCELED));
        finish();
    }
}
