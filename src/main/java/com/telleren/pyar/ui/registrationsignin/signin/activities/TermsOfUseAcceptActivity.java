/*
 * Shows the terms-of-use text fetched from the server and lets the user accept it, then sends the
 * acceptance and routes on by the reply. onCreate lays out and binds the views, reports the screen
 * name to analytics, sets up the helpers and runs an access check that needs the success id held
 * in the shared Singleton. If that id is empty the screen returns to HomeActivity; otherwise it
 * wires the listeners and loads the terms. The accept switch gates the submit text, and submit
 * posts the same success id; the reply leads to the dashboard, to the profile screen or back to a
 * terms update, and a new id is stored in the last two cases.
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

import org.json.JSONException;
import org.json.JSONObject;

public class TermsOfUseAcceptActivity extends BaseAppCompatActivity {

    @BindView(R.id.back_cancel_tv)
    TextView mTVCancel;

    @BindView(R.id.tv_header_name)
    TextView mTVToolbarHeading;

    @BindView(R.id.back_submit_tv)
    TextView mTVSubmit;

    @BindView(R.id.tca_Version_tv)
    TextView mTVTermsOfUseVersionName;

    @BindView(R.id.tca_date_tv)
    TextView mTVLastUpdateTime;

    @BindView(R.id.tca_switch)
    Switch mSwitchTermsOfUse;

    @BindView(R.id.tca_wv)
    WebView mWVTermsOfUseContent;

    /**
     * These helpers are null until initializeViews runs, so it has to run before the terms are
     * loaded or submitted.
     */
    private SessionManager mSessionManager;
    private SignInRegisterServices mSRServices;
    private Singleton mSingleton;
    private Context mContext;
    private Tracker mGATracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_use_accept);
        // Binding looks views up in the content view, so it has to follow setContentView; if it
        // ran earlier, the required lookups would fail.
        ButterKnife.bind(this);
        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(this,mGATracker,getResources().getString(R.string.fa_sign_in_terms_of_use_accept_page));
        initializeViews();
        // This runs after initializeViews because loading the terms uses mSRServices, mContext and
        // mSessionManager.
        checkPagAccessAndGetData();
    }

    /**
     * Back never returns to the previous screen: it starts HomeActivity with CLEAR_TOP and
     * NEW_TASK, finishes this one and skips the transition animation. Cancel and the failed access
     * check reuse this path.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDebouncedClick(View v) {
        // Only the two toolbar texts are routed here, and other ids are ignored; the switch
        // reports through its own listener.
        switch (v.getId()) {
            case R.id.back_cancel_tv:
                onBackPressed();
                break;
            case R.id.back_submit_tv:
                updateTermsOfUse();
                break;
        }
    }

    private void initializeViews(){
        mContext = this;
        mSingleton = Singleton.getInstance();
        mSRServices = new SignInRegisterServices(mContext);
        mSessionManager = new SessionManager(mContext);
        mTVCancel.setVisibility(View.VISIBLE);
        mTVToolbarHeading.setVisibility(View.VISIBLE);
        mTVToolbarHeading.setText(getResources().getString(R.string.terms_of_use_heading));
        mTVSubmit.setVisibility(View.VISIBLE);
        // Submit starts disabled, so acceptance cannot be sent until the switch is turned on.
        mTVSubmit.setEnabled(false);
    }

    private void checkPagAccessAndGetData(){
        // With an empty success id, the listeners are never bound and nothing is fetched; the
        // screen just leaves for home.
        if(Singleton.getInstance().getSuccessId().equals("")){
            onBackPressed();
        }else{
            bindLayoutEventListeners();
            getTermsOfUseInformation();
        }
    }

    private void bindLayoutEventListeners(){
        mTVCancel.setOnClickListener(this);
        mTVSubmit.setOnClickListener(this);
        mSwitchTermsOfUse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Enabled state and colour follow the switch both ways, so turning it off again
                // disables submit.
                mTVSubmit.setEnabled(isChecked);
                mTVSubmit.setTextColor(getResources().getColor(isChecked ? R.color.toolbar_btn_txt_color: R.color.grey));
            }
        });
    }

    private void getTermsOfUseInformation(){
        DialogUtilities.showProgressDialogActivity(mContext,getResources().getString(R.string.loading),false);
        mSRServices.getTermsAndConditions(new OnStringResponseListener() {
            @Override
            public void onSuccess(String responseMessage) {
                // An empty body and the literal text "null" are both treated as no data. A body
                // that fails to parse shows an alert and disables the switch.
                if(!responseMessage.equals("") && !responseMessage.equals("null")){
                    try {
                        // The reply must carry "policytext", "version" and "dateCreated"; a
                        // missing key throws JSONException and lands in the catch below.
                        JSONObject valObj = new JSONObject(responseMessage);
                        String policyText = valObj.getString("policytext");
                        mTVTermsOfUseVersionName.setText("Version " + valObj.getString("version"));
                        // The creation date is formatted in the time zone stored in the session.
                        mTVLastUpdateTime.setText("Last updated: " + DateTimeUtilities.getDateFormat(valObj.getString("dateCreated"),Utilities.getSessionTimeZone(mSessionManager)));

                        // The policy HTML is wrapped in a page that links a relative stylesheet;
                        // that href resolves against the base URL passed to loadDataWithBaseURL,
                        // so "styles/pc.css" loads from that host.
                        String htmlWatermark = "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"styles/pc.css\" /></head><body style=\"padding: 5px;\">"
                                + policyText + "</body></html>";
                        mWVTermsOfUseContent.loadDataWithBaseURL("https://www.app-host.example/", htmlWatermark, "text/html", "UTF-8", null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Submit can only be enabled through the switch, so disabling the switch
                        // keeps a broken reply from being accepted.
                        mSwitchTermsOfUse.setEnabled(false);
                        DialogUtilities.showAlert(mContext,getResources().getString(R.string.oops_heading),getResources().getString(R.string.experience_issues));
                    }
                }else{
                    DialogUtilities.showAlert(mContext,getResources().getString(R.string.oops_heading),getResources().getString(R.string.unable_to_get_data));
                }
                // The progress dialog is dismissed on every success path, after any alert has been
                // raised.
                DialogUtilities.cancelProgressDialogActivity(mContext);
            }

            @Override
            public void onError(String errorMessage) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                // A NO_NETWORK error closes the dialog but shows no alert here; every other error
                // shows the generic issue alert.
                if(!errorMessage.equals(ConstantVariables.NetwWorkConstants.NO_NETWORK.name())){
                    DialogUtilities.showAlert(mContext,getResources().getString(R.string.oops_heading),getResources().getString(R.string.experience_issues));
                }
            }
        });
    }

    private void updateTermsOfUse(){
        DialogUtilities.showProgressDialogActivity(mContext,getResources().getString(R.string.please_wait),false);
        mSRServices.updateTermsAndConditions(new OnStringResponseListener() {
            @Override
            public void onSuccess(String responseMessage) {
                // The checks run in order and the first match wins: the literal "false", then a
                // valid session (dashboard), then status 3 and then status 1; anything else shows
                // unable_to_update.
                if(responseMessage != null) {
                    if (responseMessage.equals("false")) {
                        DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.experience_issues));
                    } else if (SignInRegisterUtility.validSessionInfo(responseMessage)) {
                        SignInRegisterUtility.loginSuccessNavigateToDashBoard(responseMessage,TermsOfUseAcceptActivity.this);
                    } else if (SignInRegisterUtility.checkLoginResponseStatus(3,responseMessage)) {
                        try {
                            JSONObject valObj = new JSONObject(responseMessage);
                            // The shared success id is replaced with the one from the reply so the
                            // next screen works with it; a missing "id" key shows unable_to_update
                            // and no navigation happens.
                            mSingleton.setSuccessId(valObj.getString("id"));
                            SignInRegisterUtility.navigateToProfileHide(TermsOfUseAcceptActivity.this,mContext);
                        }catch(JSONException e){
                            e.printStackTrace();
                            DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.unable_to_update));
                        }
                    } else if (SignInRegisterUtility.checkLoginResponseStatus(1,responseMessage)) {
                        try {
                            JSONObject valObj = new JSONObject(responseMessage);
                            mSingleton.setSuccessId(valObj.getString("id"));
                            // Status 1 stores the new id and opens a terms update again rather
                            // than moving forward.
                            SignInRegisterUtility.navigateToUpdateTermsOfUse(TermsOfUseAcceptActivity.this);
                        }catch(JSONException e){
                            e.printStackTrace();
                            DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.unable_to_update));
                        }
                    } else {
                        DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.unable_to_update));
                    }
                }else{
                    DialogUtilities.showAlert(mContext,getResources().getString(R.string.oops_heading),getResources().getString(R.string.experience_issues));
                }
                DialogUtilities.cancelProgressDialogActivity(mContext);
            }

            @Override
            public void onError(String errorMessage) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                if(!errorMessage.equals(ConstantVariables.NetwWorkConstants.NO_NETWORK.name())){
                    DialogUtilities.showAlert(mContext,getResources().getString(R.string.oops_heading),getResources().getString(R.string.experience_issues));
                }
            }
        },mSingleton.getSuccessId());
    }
}
