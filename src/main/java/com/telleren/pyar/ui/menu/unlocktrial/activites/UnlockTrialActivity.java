/*
 * Lets a member unlock a premium trial by entering a country code and mobile number and requesting
 * a one-time code for them. onCreate binds the layout views, logs the screen to analytics and
 * calls initViews. initViews creates the session and service helpers, fills the heading with the
 * trial day count, fetches the member's country code and attaches text watchers to both fields.
 * Each edit runs validteCountryCode and then validateFreeTrialLayoutFields, which keep the error
 * text and the accept button's enabled state and background in step with the input. Pressing
 * accept calls sendOTP, which posts the number and, when the reply is an OTP id, opens
 * UnlockTrialOtpActivity with that id, the code and the number.
 */
package com.telleren.pyar.ui.menu.unlocktrial.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class UnlockTrialActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_free_trail_sub_heading)
    TextView mTVUnlockTrail;
    @BindView(R.id.ut_country_code)
    EditText utCountryCode;
    @BindView(R.id.ut_mobile_number)
    EditText uTVMobileNumber;
    @BindView(R.id.ut_btn_accept_premium)
    TextView btnAcceptPremium;
    @BindView(R.id.mobile_num_err_utv)
    TextView uTVMobileNumError;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    /**
     * Set to this activity in initViews; the validators and callbacks read it, so it must be
     * assigned before any of them run.
     */
    private Context mContext;
    private SignInRegisterServices mSRServices;
    private SessionManager mSessionManager;
    private CommonServices mCommonServices;

    /**
     * The application's default tracker, passed to every analytics call on this screen.
     */
    private Tracker mGATracker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_premium);
        // Binding must happen before initViews, which reads all the bound fields.
        ButterKnife.bind(this);

        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(this, mGATracker, getResources().getString(R.string.fa_sidenav_unlock_trial_page));
        initViews();
    }

    /**
     * Handles clicks on the cancel icon and the accept button, the two views given this activity
     * as their listener in initViews; other ids fall through the switch untouched.
     */
    @Override
    public void onDebouncedClick(View v) {

        switch (v.getId()) {
            case R.id.iv_cancel:
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_account_unlock_trial_close_click), mContext.getResources().getString(R.string.fa_event_item_id_account_unlock_trial_close_click), mContext.getResources().getString(R.string.fa_event_content_unlock_trial));
                onBackPressed();
                break;
            case R.id.ut_btn_accept_premium:
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_account_unlock_premium_button_click), mContext.getResources().getString(R.string.fa_event_item_id_account_unlock_premium_button_click), mContext.getResources().getString(R.string.fa_event_content_unlock_trial));
                sendOTP();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        finish();
        // Passing 0 for both animations closes the screen with no transition.
        overridePendingTransition(0, 0);
    }

    private void initViews() {
        mContext = this;
        mSessionManager = new SessionManager(mContext);
        mCommonServices = new CommonServices(mContext);
        mSRServices = new SignInRegisterServices(mContext);
        // The #DAYS# placeholder gets the stored trial day count, with 0 replaced by 2; for
        // example, a stored 7 shows 7 and a stored 0 shows 2.
        mTVUnlockTrail.setText(getResources().getString(R.string.unlock_premium_verify).replace("#DAYS#", String.valueOf(mSessionManager.getTrialDays() == 0 ? 2 : mSessionManager.getTrialDays())));
        btnAcceptPremium.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
        // The button stays disabled until validateFreeTrialLayoutFields accepts the input.
        btnAcceptPremium.setEnabled(false);
        getCountryCodeByCountryId();
        utCountryCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                uTVMobileNumError.setVisibility(View.GONE);
                String mCountryCode = utCountryCode.getText().toString().trim();
                // Prefixes a plus sign to a code typed without one; for example, typing 9 sets the
                // text to +9 with the cursor at position 2. Setting the text fires this watcher
                // again, and +9 then passes through unchanged.
                if (mCountryCode.length() > 0 && !mCountryCode.contains("+") && !mCountryCode.startsWith("+")) {
                    utCountryCode.setText("+" + mCountryCode);
                    utCountryCode.setSelection(mCountryCode.length() + 1);
                } else if (mCountryCode.length() == 1 && Objects.equals(mCountryCode, "+")) {
                    utCountryCode.getText().clear();
                }
                // A failing country code disables the button and greys it without checking the
                // mobile number.
                if (validteCountryCode()) {
                    validateFreeTrialLayoutFields();
                } else {
                    btnAcceptPremium.setEnabled(false);
                    btnAcceptPremium.setBackground(getResources().getDrawable(R.drawable.grey_background_button));
                }
            }
        });

        uTVMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (validteCountryCode()) {
                    validateFreeTrialLayoutFields();
                    // Hides the error after validation, so an invalid mobile number message set
                    // inside validateFreeTrialLayoutFields does not stay on screen while the
                    // number is being typed.
                    uTVMobileNumError.setVisibility(View.GONE);

                } else {
                    btnAcceptPremium.setEnabled(false);
                    btnAcceptPremium.setBackground(getResources().getDrawable(R.drawable.grey_background_button));
                }

            }
        });

    }

    /**
     * Returns true only when the trimmed country code starts with a plus sign. As a side effect it
     * shows the invalid country code message or hides the error line, so an empty field both fails
     * and shows the message.
     */
    private boolean validteCountryCode() {
        boolean isValidate = true;
        String countryCode = utCountryCode.getText().toString().trim();
        if (!countryCode.startsWith("+")) {
            isValidate = false;
            uTVMobileNumError.setVisibility(View.VISIBLE);
            uTVMobileNumError.setText(mContext.getResources().getString(R.string.invalid_country_code));
        } else {
            uTVMobileNumError.setVisibility(View.GONE);
        }
        return isValidate;
    }

    private void validateFreeTrialLayoutFields() {

        // The country code is passed as digits only, with the plus sign removed, together with the
        // mobile number field itself.
        if (Utilities.isValidMobile(utCountryCode.getText().toString().replace("+", "").trim(), uTVMobileNumber)) {
            uTVMobileNumError.setVisibility(View.GONE);
            btnAcceptPremium.setEnabled(true);
            btnAcceptPremium.setBackground(getResources().getDrawable(R.drawable.pink_background_button));
        } else {

            // The error is shown only when something has been typed, so an empty number greys the
            // button without a message.
            if (uTVMobileNumber.getText().toString().length() > 0) {
                uTVMobileNumError.setText(getString(R.string.error_valid_mobile_number));
                uTVMobileNumError.setVisibility(View.VISIBLE);
            }
            btnAcceptPremium.setEnabled(false);
            btnAcceptPremium.setBackground(getResources().getDrawable(R.drawable.grey_background_button));
        }
    }

    // Responsible method to get Country code by Id
    private void getCountryCodeByCountryId() {
        btnAcceptPremium.setEnabled(false);
        // Shows a progress dialog with the please wait text while the lookup runs; both callbacks
        // dismiss it.
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);
        mCommonServices.getCountryCodeByCountryId(new OnStringResponseListener() {
            @Override
            public void onSuccess(String response) {

                if (response != null) {
                    // Quote characters are stripped before the prefix is added; for example, a
                    // reply of "44" in quotes becomes +44. Setting this text triggers the country
                    // code watcher.
                    utCountryCode.setText("+" + response.replaceAll("\"", ""));
                    uTVMobileNumber.requestFocus();
                    // Focus goes to the mobile field and the keyboard opens 100 ms later. With a
                    // null reply the country code field gets the focus and keyboard instead, so
                    // the user can type the code.
                    uTVMobileNumber.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Utilities.showKeyboard(mContext, uTVMobileNumber);
                        }
                    }, 100);
                } else {
                    utCountryCode.requestFocus();
                    utCountryCode.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Utilities.showKeyboard(mContext, utCountryCode);
                        }
                    }, 100);
                }
                DialogUtilities.cancelProgressDialogActivity(mContext);
            }

            @Override
            public void onError(String error) {

                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, error);
            }
        }, mSessionManager.getMemberCountryId());
    }

    // Responsible method to send OTP
    private void sendOTP() {
        // Disabled to block repeated sends while the request is pending; both callbacks enable it
        // again.
        btnAcceptPremium.setEnabled(false);
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.sending), false);

        // Preparing Request body
        JSONObject requestBody = new JSONObject();
        try {
            // The JSON keys are the names of the FreeTrailPremMobileNum enum constants, and the
            // country code is sent without its plus sign.
            requestBody.put(ConstantVariables.FreeTrailPremMobileNum.memberId.name(), mSessionManager.getMemberId());
            requestBody.put(ConstantVariables.FreeTrailPremMobileNum.countryCode.name(), (utCountryCode.getText().toString().replace("+", "")).trim());
            requestBody.put(ConstantVariables.FreeTrailPremMobileNum.mobileNo.name(), uTVMobileNumber.getText().toString().trim());
        } catch (JSONException e) {
            // A JSONException is only logged, and the request is still sent with whatever keys
            // were already put.
            e.printStackTrace();
        }

        mSRServices.sendSmsToUserForFreeTrailPremium(new OnStringResponseListener() {
            @Override
            public void onSuccess(String response) {

                btnAcceptPremium.setEnabled(true);
                if (response != null) {
                    // A reply of "0" shows the number in use message and keeps the user on this
                    // screen.
                    if (Objects.equals(response, "0")) {
                        uTVMobileNumError.setText(getResources().getString(R.string.mobile_number_in_use));
                        uTVMobileNumError.setVisibility(View.VISIBLE);
                    } else if (response.equals("-1") || response.equals("-2")) {
                        utCountryCode.getText().clear();
                        uTVMobileNumError.setText(getResources().getString(R.string.otp_send_fail));
                        uTVMobileNumError.setVisibility(View.VISIBLE);
                    } else if (response.length() > 0) {

                        Intent accOtpIntent = new Intent(UnlockTrialActivity.this, UnlockTrialOtpActivity.class);
                        accOtpIntent.putExtra("otpId", response);
                        accOtpIntent.putExtra("countryCode", utCountryCode.getText().toString().replace("+", "").trim());
                        accOtpIntent.putExtra("mobileNumber", uTVMobileNumber.getText().toString().trim());
                        startActivity(accOtpIntent);
                    }
                } else {
                    // A null reply gets a generic alert instead of any field error.
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.experience_issues));
                }
                DialogUtilities.cancelProgressDialogActivity(mContext);
            }

            @Override
            public void onError(String error) {
                btnAcceptPremium.setEnabled(true);
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, error);
            }
        }, requestBody);
    }
}
