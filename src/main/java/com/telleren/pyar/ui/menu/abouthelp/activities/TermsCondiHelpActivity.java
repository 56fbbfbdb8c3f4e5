/*
 * Shows the terms of use on the same about-us layout, and with the same view IDs, that the privacy
 * policy screen uses. onCreate binds the views, reports an analytics screen name and requests the
 * terms through SignInRegisterServices. The reply is read with the same policytext, version and
 * dateCreated JSON keys; the text is rendered as HTML in the WebView and the version and date
 * labels are filled in. An empty reply shows a generic alert. The progress dialog is dismissed as
 * soon as either callback runs.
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

import org.json.JSONException;
import org.json.JSONObject;

public class TermsCondiHelpActivity extends BaseAppCompatActivity {
    /**
     * The activity itself, used for dialogs and SessionManager inside the anonymous response
     * listener.
     */
    private Context mContext;
    @BindView(R.id.privacy_policy_Version_tv)
    public TextView tvHeader;
    @BindView(R.id.privacy_policy_update_date_tv)
    public TextView mTVDateUpdate;
    @BindView(R.id.back_arrow_blue_iv)
    public ImageView mIVBack;
    @BindView(R.id.privacy_policy_tv)
    public WebView mWVPrivacyPolicy;
    @BindView(R.id.tv_header_name)
    public TextView mTVHeaderName;
     /**
      * Provides the member's saved time zone value for formatting the last-updated date.
      */
     private SessionManager mSessionManager;
    private Tracker mGATracker;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Must run after setContentView so the bound IDs exist in the inflated layout.
        ButterKnife.bind(this);
        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(this, mGATracker, getResources().getString(R.string.fa_sidenav_terms_of_use_page));
        // Assigned before getTermsOfUseResponse, which needs it for the progress dialog.
        mContext = this;
        mSessionManager = new SessionManager(mContext);
        getTermsOfUseResponse();
        mTVHeaderName.setVisibility(View.VISIBLE);
        mIVBack.setVisibility(View.VISIBLE);
        mTVHeaderName.setText(getString(R.string.terms_of_use));
        mIVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Gets Terms of Use from service layer and processes response data for processing data
     */
    private void getTermsOfUseResponse() {
        SignInRegisterServices mSignInRegisterServices = new SignInRegisterServices(this);
        // The service object is created first, then the spinner is shown just before the request
        // goes out.
        DialogUtilities.showProgressDialogActivity(mContext, getString(R.string.loading), false);
        mSignInRegisterServices.getTermsAndConditions(new OnStringResponseListener() {
            @Override
            public void onSuccess(String response) {
                // Dismissed before any parsing, so the spinner closes on every success reply,
                // whether or not it parses.
                DialogUtilities.cancelProgressDialogActivity(mContext);
                // An empty reply only shows the oops alert, and no labels are changed.
                if (response.equals("")) {
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.experience_issues));
                } else {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        // Holds the value of the policytext key, which this screen renders as the
                        // terms body. getString throws if this key or either of the next two is
                        // missing.
                        String privacyPolicy = jsonObject.getString("policytext");
                        String version = jsonObject.getString("version");
                        String dateCreated = jsonObject.getString("dateCreated");
                        // The stylesheet link is relative and resolves against the base URL given
                        // to loadDataWithBaseURL.
                        String myHtmlString = "<html><head><link {background-color:#0xf7f7f7;} rel=\"stylesheet\" type=\"text/css\" href=\"styles/pc.css\" /></head><body style=\"padding: 5px;\">" + privacyPolicy + "</body></html>";
                        mWVPrivacyPolicy.loadDataWithBaseURL("https://www.app.example/", myHtmlString, "text/html", "UTF-8", null);
                        tvHeader.setVisibility(View.VISIBLE);
                        mTVDateUpdate.setVisibility(View.VISIBLE);
                        tvHeader.setText("Version " + version);
                        // Passes the stored member time zone value straight to the formatter, with
                        // no device default substituted.
                        mTVDateUpdate.setText("Last updated: " + DateTimeUtilities.getDateFormat(dateCreated, mSessionManager.getMemberTimeZoneVal()));
                    } catch (JSONException e) {
                        // Parse errors are only logged; the dialog was already dismissed at the
                        // start of onSuccess.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String response) {
                // Closes the spinner, then shows the service's error text.
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext,response);
            }
        });

    }

    @Override
    public void onBackPressed() {
        finish();
        // Suppresses the exit animation after finishing.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDebouncedClick(View v) {

    }
}
