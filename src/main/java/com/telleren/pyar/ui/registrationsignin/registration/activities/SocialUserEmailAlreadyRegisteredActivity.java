/*
 * Shown during social sign-up when the email is already registered; it logs a screen view and
 * offers two exits. The back arrow, the system back button and `goBack` all lead to
 * `onBackPressed`, which opens `HomeActivity`. `navigate` opens `SignInAndRegistrationActivity`
 * instead. Both exits finish this screen with no transition animation.
 */
package com.telleren.pyar.ui.registrationsignin.registration.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.registrationsignin.activities.HomeActivity;
import com.telleren.pyar.ui.registrationsignin.activities.SignInAndRegistrationActivity;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;

public class SocialUserEmailAlreadyRegisteredActivity extends BaseAppCompatActivity {

    @BindView(R.id.oops_layout_iv_back)
    ImageView mIVBack;
    @BindView(R.id.soc_oops_sign_in_ll)
    LinearLayout mLlsignIn;

    private Tracker mGATracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_user_email_already_registered);
        ButterKnife.bind(this);
        PyarApplication application = (PyarApplication) getApplication();

        // Passing `this` compiles only because `BaseAppCompatActivity` is a
        // `View.OnClickListener`; the back arrow's id is the only case in `onDebouncedClick`.
        mIVBack.setOnClickListener(this);
        mGATracker = application.getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(this, mGATracker,
                getResources().getString(R.string.fa_register_email_already_registered_page));

    }

    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {
            case R.id.oops_layout_iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen: after the default handling it always starts
        // `HomeActivity` and finishes this one.
        super.onBackPressed();
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Both FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_NEW_TASK end up on the
     * intent.
     */
    public void navigate(View v) {
        Intent intent = new Intent(this, SignInAndRegistrationActivity.class);
        // `setFlags` replaces any earlier flags; `FLAG_ACTIVITY_CLEAR_TOP` removes activities
        // above an existing `SignInAndRegistrationActivity` in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Delegates to `onBackPressed`, so this also ends up on `HomeActivity`.
     */
    public void goBack(View view) {
        onBackPressed();
    }
}
