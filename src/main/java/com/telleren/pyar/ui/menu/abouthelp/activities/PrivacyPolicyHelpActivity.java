/*
 * Shows the privacy policy: onCreate inflates the about-us layout, binds its views, reports an
 * analytics screen name and requests the policy text through SignInRegisterServices. On an empty
 * reply the success callback shows a generic alert. Otherwise it parses a JSON object with
 * policytext, version and dateCreated keys, renders the text as HTML in the WebView and fills in
 * the version and last-updated labels. A progress dialog is shown before the request and dismissed
 * in both callbacks. The toolbar back arrow and the system back button both finish the activity.
 */
package com.telleren.pyar.ui.menu.abouthelp.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.registrationsignin.SignInRegisterServices;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.util.common.DateTimeUtilities;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyPolicyHelpActivity extends BaseAppCompatActivity {
    /**
     * This activity itself, used as the context for dialogs and SessionManager, including from
     * inside the anonymous response listener.
     */
    private Context mContext;

    @BindView(R.id.privacy_policy_Version_tv)
    public TextView mTVHeader;
    @BindView(R.id.privacy_policy_update_date_tv)
    public TextView mTVDateUpdate;
    @BindView(R.id.back_arrow_blue_iv)
    public ImageView mIVBack;
    @BindView(R.id.privacy_policy_tv)
    public WebView mWVPrivacyPolicy;
    @BindView(R.id.tv_header_name)
    public TextView mTVTittle;
    /**
     * Supplies the member's saved time zone, which is used to format the last-updated date.
     */
    private SessionManager mSessionManager;
    private Tracker mGATracker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Must follow setContentView so the @BindView IDs resolve in the inflated layout.
        ButterKnife.bind(this);
        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(this, mGATracker, getResources().getString(R.string.fa_sidenav_privacy_policy_page));
        // Set before getPrivacyPolicyResponse, which reads mContext to show the progress dialog
        // and to build the service.
        mContext = this;
        mSessionManager = new SessionManager(mContext);
        getPrivacyPolicyResponse();
        mIVBack.setVisibility(View.VISIBLE);
        mTVTittle.setVisibility(View.VISIBLE);
        mTVTittle.setText(getString(R.string.privacy_policy_title));
        mIVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Loads the privacy policy from the service layer and shows it
     */
    private void getPrivacyPolicyResponse() {
        // Shown before the request so it covers the wait. Both onSuccess and onError cancel it.
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.loading), false);
        SignInRegisterServices mSignInRegisterServices = new SignInRegisterServices(this);
        mSignInRegisterServices.getPrivacyPolicy(new OnStringResponseListener() {
            @Override
            public void onSuccess(String response) {
                // An empty reply counts as a failure and only shows the oops alert; the labels
                // stay in whatever state the layout gives them.
                if (response.equals("")) {
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.experience_issues));
                } else {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        // getString throws JSONException when a key is absent, so all three keys
                        // are needed before any view is updated.
                        String privacyPolicy = jsonObject.getString("policytext");
                        String version = jsonObject.getString("version");
                        String dateCreated = jsonObject.getString("dateCreated");
                        // Wraps the policy text in a minimal HTML page. The stylesheet href is
                        // relative, so it is resolved against the base URL passed on the next
                        // line.
                        String myHtmlString = "<html><head><link background-color:#0xf7f7f7; rel=\"stylesheet\" type=\"text/css\" href=\"styles/pc.css\" /></head><body style=\"padding: 5px;\">" + privacyPolicy + "</body></html>";
                        // Loading with a base URL rather than plain loadData lets relative
                        // resources resolve. The null last argument leaves no history URL.
                        mWVPrivacyPolicy.loadDataWithBaseURL("https://www.app.example/", myHtmlString, "text/html", "UTF-8", null);
                        mTVHeader.setVisibility(View.VISIBLE);
                        mTVDateUpdate.setVisibility(View.VISIBLE);
                        mTVHeader.setText("Version " + version);
                        // Uses the member's saved time zone if it is non-null, otherwise the
                        // device's default ID; for example, a device set to Asia/Kolkata would
                        // pass that ID to the formatter.
                        mTVDateUpdate.setText("Last updated: " + DateTimeUtilities.getDateFormat(dateCreated, mSessionManager.getMemberTimeZoneVal() != null ? mSessionManager.getMemberTimeZoneVal() : TimeZone.getDefault().getID()));
                    } catch (JSONException e) {
                        // A malformed reply is only logged. Execution still reaches the dialog
                        // dismissal below.
                        e.printStackTrace();
                    }
                }
                // Placed after the if/else so the dialog closes on every success path: an empty
                // reply, a parsed reply or a parse error.
                DialogUtilities.cancelProgressDialogActivity(mContext);

            }

            @Override
            public void onError(String response) {
                // The spinner is dismissed first, then the error text from the service is shown in
                // an alert.
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext,response);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Passing 0, 0 right after finish turns off the exit animation for this screen.
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * No debounced clicks are handled here; the back arrow uses its own plain click listener.
     */
    @Override
    public void onDebouncedClick(View v) {

    }
}
