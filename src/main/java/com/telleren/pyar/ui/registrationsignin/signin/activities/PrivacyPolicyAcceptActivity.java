/*
 * Shows the current privacy policy during sign-in, lets the user accept it with a switch and sends
 * that acceptance to the server. onCreate binds views, sends the screen name to analytics, sets up
 * the toolbar with Submit disabled and then checks the success id kept in the Singleton. An empty
 * id sends the user back to HomeActivity; otherwise listeners are bound and the policy is fetched.
 * The same id is sent with the acceptance, and the response chooses the next screen: dashboard,
 * profile hide, terms-of-use update or an alert. Both requests show a progress dialog that each
 * callback cancels.
 */
package com.telleren.pyar.ui.registrationsignin.signin.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.registrationsignin.SignInRegisterServices;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.registrationsignin.activities.HomeActivity;
import com.telleren.pyar.util.common.DateTimeUtilities;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;
import com.telleren.pyar.util.registrationsignin.SignInRegisterUtility;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is the click listener for Cancel and Submit, and clicks arrive in
 * onDebouncedClick.
 */
public class PrivacyPolicyAcceptActivity extends BaseAppCompatActivity {

    private Tracker mGATracker;
    private Context mContext;
    private SignInRegisterServices mSRServices;
    private SessionManager mSessionManager;
    /**
     * Holds the success id that gates this page and is sent with the acceptance.
     */
    private Singleton mSingleton;

    @BindView(R.id.back_cancel_tv)
    TextView mTVCancel;

    @BindView(R.id.tv_header_name)
    TextView mTVToolbarHeading;

    @BindView(R.id.back_submit_tv)
    TextView mTVSubmit;

    @BindView(R.id.ppa_Version_tv)
    TextView mTVPrivacyPolicyVersionName;

    @BindView(R.id.ppa_date_tv)
    TextView mTVLastUpdateTime;

    @BindView(R.id.ppa_wv)
    WebView mWVPrivacyPolicyContent;

    @BindView(R.id.ppa_switch)
    Switch mSwitchPrivacy;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_privacy_policy_accept);

        //Bind all view using BindView annotations. Shorthand for findViewById
        ButterKnife.bind(this);

        //Send screen name to GA Analytics
        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(PrivacyPolicyAcceptActivity.this, mGATracker, getResources().getString(R.string.fa_sign_in_privacy_policy_accept_page));

        // initializeViews assigns mSingleton, so it has to run before checkPageAccessAndGetData
        // reads it.
        initializeViews();

        checkPageAccessAndGetData();
    }

    /**
     * Called when user click device hard back button to navigate prev activity.
     */
    @Override
    public void onBackPressed() {
        //return to home page if user press back from here
        mSingleton.setSuccessId("");
        // Clear-top with a new task brings HomeActivity back in front of this screen.
        Intent beginIntent = new Intent(PrivacyPolicyAcceptActivity.this, HomeActivity.class);
        beginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(beginIntent);
        finish();
        // Passing 0 for both animations makes the switch to the home page instant.
        overridePendingTransition(0, 0);
    }

    /**
     * Implementation of OnDebouncedClick. Used as View.onClickListener
     *
     * @param v VIew instance for onClick
     */
    @Override
    public void onDebouncedClick(View v) {
        // Only the two toolbar ids are handled, and any other id is ignored.
        switch (v.getId()) {
            // Cancel goes through onBackPressed, so it also clears the success id.
            case R.id.back_cancel_tv:
                //finish the activity
                onBackPressed();
                break;
            case R.id.back_submit_tv:
                updatePrivacyPolicy();
                break;
        }
    }

    /**
     * Initialize all views
     */
    private void initializeViews() {
        mContext = PrivacyPolicyAcceptActivity.this;
        //To get the Global Object Data
        mSingleton = Singleton.getInstance();
        //Web Service instance
        mSRServices = new SignInRegisterServices(mContext);
        //Session Instance
        mSessionManager = new SessionManager(mContext);

        mTVCancel.setVisibility(View.VISIBLE);
        mTVToolbarHeading.setVisibility(View.VISIBLE);
        mTVToolbarHeading.setText(getResources().getString(R.string.privacy_policy_heading));

        mTVSubmit.setVisibility(View.VISIBLE);
        // Submit stays disabled until the policy switch is turned on.
        mTVSubmit.setEnabled(false);

    }

    /**
     * To Validate Page Access Based on the stored success id
     */
    private void checkPageAccessAndGetData() {
        // An empty id, the value onBackPressed stores, sends the user home before any listener is
        // bound or request is made.
        if (Objects.equals(mSingleton.getSuccessId(), "")) {
            onBackPressed();
        } else {
            //Bind View Listeners
            bindLayoutEventListeners();

            getPrivacyPolicyInformation();
        }
    }

    /**
     * Bind View Listeners
     */
    private void bindLayoutEventListeners() {
        mTVCancel.setOnClickListener(this);
        mTVSubmit.setOnClickListener(this);
        mSwitchPrivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch drives both the enabled state and the colour of Submit, so turning it
                // off again blocks submission.
                mTVSubmit.setEnabled(isChecked);
                mTVSubmit.setTextColor(getResources().getColor(isChecked ? R.color.toolbar_btn_txt_color : R.color.grey));
            }
        });
    }

    /**
     * To get active Privacy Policy information
     */
    private void getPrivacyPolicyInformation() {
        //Show Common Progress Dialog
        DialogUtilities.showProgressDialogActivity(mContext, getResources().getString(R.string.loading), false);

        //Service call
        mSRServices.getPrivacyPolicy(new OnStringResponseListener() {
            @Override
            public void onSuccess(String responseString) {
                // An empty body or the literal text "null" is treated as a failed fetch.
                if (!responseString.equals("") && !responseString.equals("null")) {
                    try {
                        // A missing key shows an alert and disables the switch. The progress
                        // dialog is still cancelled after the try.
                        JSONObject job = new JSONObject(responseString);

                        //Get text
                        String text = job.getString("policytext");

                        //Set Version
                        mTVPrivacyPolicyVersionName.setText("Version " + job.getString("version"));

                        //Set Last Update time
                        mTVLastUpdateTime.setText("Last updated: " + DateTimeUtilities.getDateFormat(job.getString("dateCreated"), Utilities.getSessionTimeZone(mSessionManager)));

                        //Set Content
                        String mimeType = "text/html";
                        String encoding = "UTF-8";
                        // The policy text is wrapped in an HTML page whose relative stylesheet
                        // path is resolved against the base URL given to loadDataWithBaseURL.
                        String content = "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"styles/pc.css\" /></head>"
                                + "<body style=\"padding: 5px;\">" + text + "</body></html>";

                        // The null history URL leaves the WebView's back history out of this page
                        // load.
                        mWVPrivacyPolicyContent.loadDataWithBaseURL("https://www.app.example/", content, mimeType, encoding, null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Disabling the switch keeps the user from accepting a policy that did not
                        // load.
                        mSwitchPrivacy.setEnabled(false);
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(
                                R.string.oops_heading), mContext.getResources().getString(
                                R.string.experience_issues));
                    }
                } else {
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(
                            R.string.oops_heading), mContext.getResources().getString(
                            R.string.experience_issues));
                }

                //Hide Common progress dialog
                DialogUtilities.cancelProgressDialogActivity(mContext);
            }

            @Override
            public void onError(String message) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                // No alert is shown for the no-network message, but the dialog is still cancelled.
                if (!message.equals(ConstantVariables.NetwWorkConstants.NO_NETWORK)) {
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(
                            R.string.oops_heading), mContext.getResources().getString(
                            R.string.unable_to_get_data));
                }
            }
        });
    }

    /**
     * To update Privacy Policy
     */
    private void updatePrivacyPolicy() {
        //Show Common Progress Dialog
        DialogUtilities.showProgressDialogActivity(mContext, getResources().getString(R.string.please_wait), false);

        //Service call
        mSRServices.updatePrivacyPolicy(new OnStringResponseListener() {
            @Override
            public void onSuccess(String responseString) {
                // Branches are tried in order: "false", a valid session, status 3, status 2, then
                // a generic alert; the success id from the Singleton was sent with the request.
                if (responseString != null) {
                    if (responseString.equals("false")) {
						DialogUtilities.showAlert(mContext, mContext.getResources().getString(
								R.string.oops_heading), mContext.getResources().getString(
								R.string.experience_issues));
                    } else if (SignInRegisterUtility.validSessionInfo(responseString)) {
                        //Goto Dashboard
                        SignInRegisterUtility.loginSuccessNavigateToDashBoard(responseString, PrivacyPolicyAcceptActivity.this);
                    }
                    //if Profile Hidden
                    else if (SignInRegisterUtility.checkLoginResponseStatus(3, responseString)) {
                        //Goto Profile Hide Page
                        try {
                            JSONObject mJOSuccess = new JSONObject(responseString);
                            // The success id is replaced with the id from the response before the
                            // next page opens.
                            mSingleton.setSuccessId(mJOSuccess.getString("id"));
                            SignInRegisterUtility.navigateToProfileHide(PrivacyPolicyAcceptActivity.this, mContext);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(
                                    R.string.oops_heading), mContext.getResources().getString(
                                    R.string.unable_to_update));
                        }
                    }
                    //if Terms of use update required
                    else if (SignInRegisterUtility.checkLoginResponseStatus(2, responseString)) {
                        //Goto Update Terms of use Page
                        try {
                            JSONObject mJOSuccess = new JSONObject(responseString);
                            // As in the profile-hide branch, the new id is stored first for the
                            // terms-of-use step.
                            mSingleton.setSuccessId(mJOSuccess.getString("id"));
                            SignInRegisterUtility.navigateToUpdateTermsOfUse(PrivacyPolicyAcceptActivity.this);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(
                                    R.string.oops_heading), mContext.getResources().getString(
                                    R.string.unable_to_update));
                        }
                    }
                    else {
						// Any other response, including one the status checks don't match, ends in
						// this alert.
						DialogUtilities.showAlert(mContext, mContext.getResources().getString(
								R.string.oops_heading), mContext.getResources().getString(
								R.string.unable_to_update));
                    }
                } else {
					DialogUtilities.showAlert(mContext, mContext.getResources().getString(
							R.string.oops_heading), mContext.getResources().getString(
							R.string.unable_to_update));
                }

                //Hide Common progress dialog
                DialogUtilities.cancelProgressDialogActivity(mContext);
            }

            @Override
            public void onError(String message) {
                // The dialog is cancelled before the alert check, so it closes even for the
                // no-network message.
                DialogUtilities.cancelProgressDialogActivity(mContext);
                if (!message.equals(ConstantVariables.NetwWorkConstants.NO_NETWORK)) {
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(
                            R.string.oops_heading), mContext.getResources().getString(
                            R.string.experience_issues));
                }
            }
        }, mSingleton.getSuccessId());
    }
}
