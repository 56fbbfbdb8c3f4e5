/*
 * Collects a country code and mobile number during registration and asks the server to text a
 * one-time code for a free premium trial. onCreate binds the views, disables the send layout,
 * pre-fills the country code from the member's stored country id, and attaches text watchers that
 * re-check both fields after each edit, toggling the send layout's enabled state and colour and
 * reporting problems in one shared error view. Tapping send posts the member id, the country code
 * without "+" and the number; a positive numeric reply opens FreeTrialPremiumOtpCodeActivity with
 * those values. Skip asks for confirmation before clearing the task and starting
 * OnBoardingActivity, and back presses are ignored.
 */
package com.telleren.pyar.ui.registrationsignin.registration.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.common.CommonServices;
import com.telleren.pyar.apiservices.registrationsignin.SignInRegisterServices;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.common.interfaces.OnDialogStatusListener;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.onboarding.activities.OnBoardingActivity;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.registrationsignin.SignInRegisterUtility;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity to Asks user to enter mobile number to get Free premium
 */
public class FreeTrialPremiumActivity extends BaseAppCompatActivity {

    /**
     * Set to this activity in initializeView and used for every dialog and resource lookup, so it
     * must be assigned before any listener or callback can run.
     */
    private Context mContext;
    private CommonServices mCommonServices;
    private SessionManager mSessionManager;
    /**
     * Used only by sendOTP to request the trial SMS.
     */
    private SignInRegisterServices mSRServices;
    /**
     * Assigned in onCreate before initializeView and passed to every analytics call on this
     * screen.
     */
    private Tracker mGATracker;

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and cleared by the binding's
     * unbind, so they are valid only in between.
     */
    @BindView(R.id.country_code_et)
    EditText mEtCountryCode;
    @BindView(R.id.free_trail_premium_phone_num_et)
    EditText mETFreeTrailPremUserMobileNum;
    @BindView(R.id.mobile_num_err_tv)
    TextView mTVMobileNumError;
    @BindView(R.id.free_trail_prem_send_code_ll)
    LinearLayout mLLFreeTrailPremSendCode;
    @BindView(R.id.premium_skip_basic_ll)
    LinearLayout mLLPremiumSkipBasic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_trail_premium);
        // Binding must come first because initializeView and the watchers touch the view fields.
        ButterKnife.bind(this);

        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(this, mGATracker, getResources().getString(R.string.fa_register_free_trail_mobile_verify_page));

        // Must run before getCountryCodeByCountryId, which needs mCommonServices and
        // mSessionManager created here.
        initializeView();
        getCountryCodeByCountryId();
        bindFreeTrialLayoutFields();
    }

    @Override
    public void onDebouncedClick(View view) {
        // Only the two layouts registered with setOnClickListener(this) in initializeView reach
        // here; any other id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.free_trail_prem_send_code_ll:

                // Trigger GA
                PyarAnalyticsUtility.sendFirebaseLogEvent(FreeTrialPremiumActivity.this, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_reg_freetrial_send_code_click), mContext.getResources().getString(R.string.fa_event_item_id_reg_freetrial_send_code_click), mContext.getResources().getString(R.string.fa_event_content_registration));

                sendOTP();
                break;

            case R.id.premium_skip_basic_ll:

                // Trigger GA
                PyarAnalyticsUtility.sendFirebaseLogEvent(FreeTrialPremiumActivity.this, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_reg_freetrial_skip_click), mContext.getResources().getString(R.string.fa_event_item_id_reg_freetrial_skip_click), mContext.getResources().getString(R.string.fa_event_content_registration));

                skipButtonClick();
                break;
        }
    }

    /**
     * User`s Session preferences Intialization
     */
    private void initializeView() {
        mContext = FreeTrialPremiumActivity.this;
        mSessionManager = new SessionManager(mContext);
        mSRServices = new SignInRegisterServices(mContext);
        mCommonServices = new CommonServices(mContext);

        // Send starts disabled; validateFreeTrialLayoutFields is the only place that enables it,
        // once Utilities.isValidMobile accepts the number.
        mLLFreeTrailPremSendCode.setEnabled(false);
        mLLFreeTrailPremSendCode.setOnClickListener(this);
        mLLPremiumSkipBasic.setOnClickListener(this);

        Intent intent = getIntent();
        // The hasExtra guard keeps a missing extra from reaching equalsIgnoreCase as null.
        if (intent.hasExtra("came_from")
                && intent.getStringExtra("came_from").equalsIgnoreCase(ConstantVariables.ProfilePageValuesKeys.ON_Selfi.name())) {
            // The alert is informational; the listener ignores which button was pressed.
            DialogUtilities.showSelfiAlert(mContext, ConstantVariables.SelfieTrophyDialogueType.SelfieUploaded, new OnOkCancelDialogListener() {
                @Override
                public void onOkCancelClick(boolean isOkClicked) {
                }
            });
        }
    }

    /**
     * This method will handle user click events of SKIP button
     */
    private void skipButtonClick() {
        SignInRegisterUtility.showPremiumOrBasicDialog(mContext, getResources().getString(R.string.miss_out_premium), getResources().getString(R.string.safe_mobile_num),
                new OnDialogStatusListener() {
                    @Override
                    public void onOkSelected(boolean isTrue) {
                        // Only confirming leaves the screen; declining keeps the user here to
                        // enter a number.
                        if (isTrue) {

                            // Trigger GA
                            PyarAnalyticsUtility.sendFirebaseLogEvent(FreeTrialPremiumActivity.this, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_reg_freetrial_stay_basic_click), mContext.getResources().getString(R.string.fa_event_item_id_reg_freetrial_stay_basic_click), mContext.getResources().getString(R.string.fa_event_content_registration));

                            Intent intent = new Intent(FreeTrialPremiumActivity.this, OnBoardingActivity.class);
                            // NEW_TASK together with CLEAR_TASK empties the current task, so
                            // OnBoardingActivity becomes the root and back cannot return to
                            // registration.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            FreeTrialPremiumActivity.this.startActivity(intent);
                            FreeTrialPremiumActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * This method will bind free trail layout fields and validates
     */
    private void bindFreeTrialLayoutFields() {

        mEtCountryCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears any stale message first; validteCountryCode below shows it again if the
                // code is still invalid.
                mTVMobileNumError.setVisibility(View.GONE);
                String countryCode = mEtCountryCode.getText().toString().trim();
                // Prefixes a missing "+": typing "9" becomes "+9" with the cursor at position 2.
                // The setText re-enters this watcher, which then sees "+9" and leaves it, so the
                // recursion stops. Text holding a "+" elsewhere, such as "9+1", is left as is and
                // fails validteCountryCode.
                if (countryCode.length() > 0 && !countryCode.contains("+") && !countryCode.startsWith("+")) {
                    mEtCountryCode.setText("+" + countryCode);
                    mEtCountryCode.setSelection(countryCode.length() + 1);
                } else if (countryCode.length() == 1 && Objects.equals(countryCode, "+")) {
                    mEtCountryCode.getText().clear();
                }

                if (validteCountryCode()) {
                    validateFreeTrialLayoutFields();
                } else {
                    mLLFreeTrailPremSendCode.setEnabled(false);
                    mLLFreeTrailPremSendCode.setBackgroundColor(mContext.getResources().getColor(R.color.next_background_color));
                }
            }
        });

        mETFreeTrailPremUserMobileNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The number is only checked once the country code is acceptable; otherwise send
                // stays disabled with the neutral background.
                if (validteCountryCode()) {
                    validateFreeTrialLayoutFields();
                    mTVMobileNumError.setVisibility(View.GONE);
                } else {
                    mLLFreeTrailPremSendCode.setEnabled(false);
                    mLLFreeTrailPremSendCode.setBackgroundColor(mContext.getResources().getColor(R.color.next_background_color));
                }
            }
        });
    }

    /**
     * Returns true only when the trimmed code starts with "+", showing or hiding the shared error
     * view as a side effect; empty text returns false. Digits after the "+" are not checked here.
     */
    private boolean validteCountryCode() {
        String countryCode = mEtCountryCode.getText().toString().trim();
        if (!countryCode.startsWith("+")) {
            mTVMobileNumError.setVisibility(View.VISIBLE);
            mTVMobileNumError.setText(mContext.getResources().getString(R.string.invalid_country_code));
            return false;
        } else {
            mTVMobileNumError.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * This method will validate free trail layout fields
     */
    private void validateFreeTrialLayoutFields() {
        // Every "+" is removed before validation, so "+91" is passed as "91" together with the
        // number field.
        String countryCode = mEtCountryCode.getText().toString().replace("+", "").trim();
        if (Utilities.isValidMobile(countryCode, mETFreeTrailPremUserMobileNum)) {
            mLLFreeTrailPremSendCode.setBackgroundColor(getResources().getColor(R.color.reg_sel_edittext_color));
            mTVMobileNumError.setVisibility(View.GONE);
            mLLFreeTrailPremSendCode.setEnabled(true);
        } else {
            // An empty number field disables send without showing an error, so the user is not
            // warned before typing.
            if (mETFreeTrailPremUserMobileNum.getText().toString().length() > 0) {
                mTVMobileNumError.setVisibility(View.VISIBLE);
                mTVMobileNumError.setText(mContext.getResources().getString(R.string.error_valid_mobile_number));
            }
            mLLFreeTrailPremSendCode.setEnabled(false);
            mLLFreeTrailPremSendCode.setBackgroundColor(getResources().getColor(R.color.next_background_color));
        }
    }

    /**
     * This method will call the API to get country code by country ID
     */
    private void getCountryCodeByCountryId() {
        // Pre-fills the code for the member's stored country id; the response may carry double
        // quotes, which are stripped, so "\"91\"" becomes "+91" and focus moves on to the number
        // field.
        mCommonServices.getCountryCodeByCountryId(new OnStringResponseListener() {
            @Override
            public void onSuccess(String countryCode) {
                if (countryCode != null) {
                    mEtCountryCode.setText("+" + countryCode.replaceAll("\"", ""));
                    mETFreeTrailPremUserMobileNum.requestFocus();
                } else {
                    // With no code returned, focus stays on the country field for manual entry.
                    mEtCountryCode.requestFocus();
                }
            }

            @Override
            public void onError(String errorResponse) {
                DialogUtilities.showAPIErrorAlert(mContext, errorResponse);
            }
        }, mSessionManager.getMemberCountryId());
    }

    /**
     * This method will send an OTP to the entered mobile number
     */
    private void sendOTP() {
        // Disabled before the request so repeated taps cannot send duplicate SMS requests; onError
        // re-enables it, and later edits revalidate it through the watchers.
        mLLFreeTrailPremSendCode.setEnabled(false);
        DialogUtilities.showProgressDialogActivity(mContext, getResources().getString(R.string.sending), false);
        JSONObject mobileNumDetailsJsn = new JSONObject();
        try {
            // A JSONException is only printed, and the request below is still sent with whichever
            // fields were added.
            mobileNumDetailsJsn.put(ConstantVariables.FreeTrailPremMobileNum.memberId.name(), mSessionManager.getMemberId());
            mobileNumDetailsJsn.put(ConstantVariables.FreeTrailPremMobileNum.countryCode.name(), mEtCountryCode.getText().toString().replace("+", "").trim());
            mobileNumDetailsJsn.put(ConstantVariables.FreeTrailPremMobileNum.mobileNo.name(), mETFreeTrailPremUserMobileNum.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSRServices.sendSmsToUserForFreeTrailPremium(new OnStringResponseListener() {
            @Override
            public void onSuccess(String otpId) {
                // The reply is an id string: a positive number opens the OTP screen, "0" means the
                // number is in use, "-1" or "-2" mean sending failed, and null or non-numeric text
                // shows a generic alert. Any other negative number only dismisses the progress
                // dialog.
                if (otpId != null && Utilities.isNumber(otpId)) {
                    if (Integer.parseInt(otpId) > 0) {
                        //redirect user to free trail mobile verification activity,id number is success in other case show error message
                        Intent freeTrailAct = new Intent(FreeTrialPremiumActivity.this, FreeTrialPremiumOtpCodeActivity.class);
                        // The stripped country code and trimmed number are passed on exactly as
                        // they were sent in the request.
                        freeTrailAct.putExtra("otpId", otpId);
                        freeTrailAct.putExtra("countryCode", mEtCountryCode.getText().toString().replace("+", "").trim());
                        freeTrailAct.putExtra("mobileNumber", mETFreeTrailPremUserMobileNum.getText().toString().trim());
                        FreeTrialPremiumActivity.this.startActivity(freeTrailAct);
                    } else if (Objects.equals(otpId, "0")) {
                        mTVMobileNumError.setText(getResources().getString(R.string.mobile_number_in_use));
                        mTVMobileNumError.setVisibility(View.VISIBLE);
                    } else if (otpId.equals("-1") || otpId.equals("-2")) {

                        // Clearing runs the country watcher synchronously, which shows the
                        // invalid-country-code error and disables send; the next line then
                        // replaces that message with the send-failure text.
                        mEtCountryCode.getText().clear();
                        mTVMobileNumError.setText(getResources().getString(R.string.otp_send_fail));
                        mTVMobileNumError.setVisibility(View.VISIBLE);
                    }
                } else {
                    DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.experience_issues));
                }
                // The progress dialog is dismissed after whichever branch ran, on every success
                // path.
                DialogUtilities.cancelProgressDialogActivity(mContext);
            }

            @Override
            public void onError(String errorResponse) {
                // Re-enabled so the user can retry after a failed request.
                mLLFreeTrailPremSendCode.setEnabled(true);
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, errorResponse);
            }
        }, mobileNumDetailsJsn);
    }

    @Override
    public void onBackPressed() {
        // Not allowing user to go back to previous screen
    }
}
