/*
 * Runs the step where the user types a six-digit one-time code, one digit per field, to verify a
 * mobile number for a free premium trial. onCreate reads the code request id, country code and
 * mobile number from the launching intent and closes the screen if any of them is missing. A
 * single text watcher on all six fields checks the whole code after every edit: once all six are
 * numeric it sends the joined code for verification, and otherwise it moves focus forward. A
 * verified code is saved to the session, then a trophy dialog is started with request code 100,
 * and its return restarts the app at onboarding. Resend clears the fields, asks the server for a
 * new code id in mOTPId and locks the resend control for 30 seconds with a timer that onDestroy
 * cancels.
 */
package com.telleren.pyar.ui.registrationsignin.registration.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.registrationsignin.SignInRegisterServices;
import com.telleren.pyar.constants.spannableSupports.SimpleSpanBuilder;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.registrationsignin.registration.FreeTrailPremiumSubscription;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.common.activities.TrophyDialogActivity;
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
 * The back arrow and the resend text register this activity as their click listener, and
 * onDebouncedClick sorts their clicks by view ID.
 */
public class FreeTrialPremiumOtpCodeActivity extends BaseAppCompatActivity {

    @BindView(R.id.back_arrow_blue_iv) ImageView mIVBackArrow;
    @BindView(R.id.tv_header_name) TextView mTVHeader;
    @BindView(R.id.ed_premium_first_digit) EditText mETFirstDigit;
    @BindView(R.id.ed_premium_second_digit) EditText mETSecondDigit;
    @BindView(R.id.ed_premium_third_dgit) EditText mETThirdDigit;
    @BindView(R.id.ed_premium_fourth_digit) EditText mETFourthDigit;
    @BindView(R.id.ed_premium_fifth_digit) EditText mETFifthDigit;
    @BindView(R.id.ed_premium_sixth_digit) EditText mETSixthDigit;
    @BindView(R.id.free_trail_otp_entry_error_tv) TextView mTVFreeTrailOTPError;
    @BindView(R.id.prem_resend_code_tv) TextView mTVResendCode;
    @BindView(R.id.prem_resend_code_sub_text_tv) TextView mTVResendCodeSubText;
    /**
     * An empty string means "not supplied", and checkBundleStatus relies on that. A successful
     * resend replaces this id, so the next verifyOTPCode sends the newest one.
     */
    private String mOTPId = "";
    private String mCountryCode = "";
    private String mMobileNumber = "";
    private Tracker mGATracker;
    private Context mContext;
    private SignInRegisterServices mSRService;
    private SessionManager mSessionManager;
    /**
     * Holds the latest resend countdown so that onDestroy can cancel it and its callbacks stop
     * updating views after the screen is gone.
     */
    private CountDownTimer mResendTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_trail_premium_otp_code);
        ButterKnife.bind(this);
        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(this, mGATracker, getResources().getString(R.string.fa_register_free_trail_mobile_otp_verify_page));
        // When the extras are incomplete, mContext, mSRService and mSessionManager stay null and
        // no listeners are attached, so the screen finishes without wiring anything.
        if (checkBundleStatus()) {
            mContext = this;
            mSRService = new SignInRegisterServices(mContext);
            mSessionManager = new SessionManager(mContext);
            mTVHeader.setVisibility(View.VISIBLE);
            mIVBackArrow.setVisibility(View.VISIBLE);
            mIVBackArrow.setOnClickListener(this);
            mTVResendCode.setOnClickListener(this);
            // All six fields share one watcher, so an edit in any field re-checks the whole code.
            mETFirstDigit.addTextChangedListener(otpTextWatcher);
            mETSecondDigit.addTextChangedListener(otpTextWatcher);
            mETThirdDigit.addTextChangedListener(otpTextWatcher);
            mETFourthDigit.addTextChangedListener(otpTextWatcher);
            mETFifthDigit.addTextChangedListener(otpTextWatcher);
            mETSixthDigit.addTextChangedListener(otpTextWatcher);
            mTVHeader.setText(getResources().getString(R.string.enter_code));
        }else{
            onBackPressed();
        }

    }

    @Override
    public void onBackPressed() {
        finish();
        // Passing 0 for both animations closes the screen without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        if (mResendTimer != null) {
            mResendTimer.cancel();
            mResendTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow_blue_iv:
                onBackPressed();
                break;
            case R.id.prem_resend_code_tv:
                resendOTP();
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("ConstantConditions")
    private boolean checkBundleStatus() {
        Bundle getStatusBundle = getIntent().getExtras();
        if (getStatusBundle != null) {
            // The values are copied only if all three keys are present, so one missing key leaves
            // all three fields at "".
            if ((getStatusBundle.getString("otpId") != null) && (getStatusBundle.getString("countryCode") != null) && (getStatusBundle.getString("mobileNumber") != null)) {
                mOTPId = getStatusBundle.getString("otpId");
                mCountryCode = getStatusBundle.getString("countryCode");
                mMobileNumber = getStatusBundle.getString("mobileNumber");
            }
        }
        // Returns true only if all three values are non-empty. For example, extras with otpId and
        // mobileNumber but no countryCode leave every field at "" and return false, and a key
        // whose value is "" also fails.
        return !Objects.equals(mOTPId, "") && !Objects.equals(mCountryCode, "") && !Objects.equals(mMobileNumber, "");
    }

    private final TextWatcher otpTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit hides the previous error, for example a wrong-code message, before the code
            // is checked again.
            mTVFreeTrailOTPError.setVisibility(View.INVISIBLE);
            // A true result means verification has already started, so focus is left alone.
            // Otherwise the checks run in field order, and each field holding one character passes
            // focus to the next one, so the last request wins. For example, with fields one to
            // three filled, focus ends on the fourth.
            if (!validateFreeTrialOTPVerifyLayoutFields()) {
                if (mETFirstDigit.length() == 1) {
                    mETFirstDigit.clearFocus();
                    mETSecondDigit.requestFocus();
                    mETSecondDigit.setCursorVisible(true);
                }
                if (mETSecondDigit.length() == 1) {
                    mETSecondDigit.clearFocus();
                    mETThirdDigit.requestFocus();
                    mETThirdDigit.setCursorVisible(true);
                }
                if (mETThirdDigit.length() == 1) {
                    mETThirdDigit.clearFocus();
                    mETFourthDigit.requestFocus();
                    mETFourthDigit.setCursorVisible(true);
                }
                if (mETFourthDigit.length() == 1) {
                    mETFourthDigit.clearFocus();
                    mETFifthDigit.requestFocus();
                    mETFifthDigit.setCursorVisible(true);
                }
                if (mETFifthDigit.length() == 1) {
                    mETFifthDigit.clearFocus();
                    mETSixthDigit.requestFocus();
                    mETSixthDigit.setCursorVisible(true);
                }
            }
        }
    };

    /**
     * Trims each field and passes it to Utilities.isNumber. Only when all six pass does it join
     * them in field order (1,2,3,4,5,6 gives "123456"), hide the keyboard and start verifyOTPCode.
     * Because it runs on every edit, the request is sent from inside the text watcher.
     */
    private boolean validateFreeTrialOTPVerifyLayoutFields() {
        String firstDigit = mETFirstDigit.getText().toString().trim();
        String secondDigit = mETSecondDigit.getText().toString().trim();
        String thirdDigit = mETThirdDigit.getText().toString().trim();
        String fourthDigit = mETFourthDigit.getText().toString().trim();
        String fifthDigit = mETFifthDigit.getText().toString().trim();
        String sixthDigit = mETSixthDigit.getText().toString().trim();

        if (Utilities.isNumber(firstDigit) && Utilities.isNumber(secondDigit) && Utilities.isNumber(thirdDigit) && Utilities.isNumber(fourthDigit) && Utilities.isNumber(fifthDigit) && Utilities.isNumber(sixthDigit)) {
            Utilities.hideKeyboard(mContext, this.getCurrentFocus());
            verifyOTPCode(firstDigit + secondDigit + thirdDigit + fourthDigit + fifthDigit + sixthDigit);
            return true;
        }
        return false;
    }

    /**
     * Each clear fires the shared watcher, which then finds the code incomplete and moves focus.
     * That is why resendOTP requests focus on the first field only after this call.
     */
    private void clearOTPFields() {
        mETFirstDigit.getText().clear();
        mETSecondDigit.getText().clear();
        mETThirdDigit.getText().clear();
        mETFourthDigit.getText().clear();
        mETFifthDigit.getText().clear();
        mETSixthDigit.getText().clear();

    }

    @SuppressWarnings("ConstantConditions")
    private void verifyOTPCode(String otpEntered) {
        // The progress dialog is shown first. Every success branch and the error path cancel it
        // again.
        DialogUtilities.showProgressDialogActivity(mContext, getResources().getString(R.string.validating), false);
        mSRService.verifyFreeTrailPremOTPCode(new OnStringResponseListener() {
            @Override
            public void onSuccess(String responseStr) {
                // The response is read as a string code. "null" or empty means the code was wrong,
                // so the error is shown and the user is returned to the sixth field. "0" means the
                // number is already in use. Anything else is treated as a subscription JSON.
                if (Objects.equals(responseStr, "null") || Objects.equals(responseStr, "")) {
                    mTVFreeTrailOTPError.setText(getResources().getString(R.string.wrong_otp));
                    mTVFreeTrailOTPError.setVisibility(View.VISIBLE);
                    mETSixthDigit.setFocusable(true);
                    mETSixthDigit.requestFocus();
                    mETSixthDigit.setCursorVisible(true);
                } else if (Objects.equals(responseStr, "0")) {
                    mTVFreeTrailOTPError.setText(getResources().getString(R.string.mobile_num_already_in_use));
                    mTVFreeTrailOTPError.setVisibility(View.VISIBLE);
                } else {
                    // The payload must pass SignInRegisterUtility's check before Gson parses it.
                    // It then has to be saved to the session before the trophy is shown, and a
                    // failure in either step shows a generic alert.
                    if (SignInRegisterUtility.validatePremiumFreeTrialSubscription(responseStr)) {
                        Gson gson = new Gson();
                        FreeTrailPremiumSubscription freeTrailPremiumSubscription = gson.fromJson(responseStr, FreeTrailPremiumSubscription.class);
                        if (mSessionManager.updateFreeTrailPremium(freeTrailPremiumSubscription)) {
                            //here directly show the trophy.
                            Intent trophyIntent = new Intent(FreeTrialPremiumOtpCodeActivity.this, TrophyDialogActivity.class);
                            trophyIntent.putExtra("trophyDialogType", ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES.FREE_TRAIL_TROPHY.name());
                            // Request code 100 is the one that onActivityResult waits for.
                            startActivityForResult(trophyIntent, 100);
                        } else {
                            DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.unable_to_process_request));
                        }
                    } else {
                        DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.unable_to_process_request));
                    }
                }
                DialogUtilities.cancelProgressDialogActivity(mContext);
            }

            @Override
            public void onError(final String error) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, error);
            }
        }, mSessionManager.getMemberId(), mOTPId, otpEntered);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is checked, so the onboarding restart runs for any result code,
        // including a cancelled trophy dialog.
        if(requestCode == 100){
            Intent onBoardingIntent = new Intent(this, OnBoardingActivity.class);
            // NEW_TASK together with CLEAR_TASK starts onboarding as the only activity in a fresh
            // task, and finish also closes this screen.
            onBoardingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            onBoardingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(onBoardingIntent);
            finish();
        }
    }

    /**
     * Clears the code, focuses the first field and greys out and disables resend before sending
     * the request. The control stays locked until the timer's onFinish turns it back on.
     */
    private void resendOTP() {
        clearOTPFields();
        mETFirstDigit.requestFocus();
        mETFirstDigit.setCursorVisible(true);
        mTVResendCode.setEnabled(false); //Lock the resend OTP button until the countdown finishes.
        sendOTPToMobile();
        mTVFreeTrailOTPError.setVisibility(View.INVISIBLE);
        mTVResendCodeSubText.setVisibility(View.VISIBLE);
        mTVResendCode.setTextColor(getResources().getColor(R.color.reg_grey_line_color));
        mTVResendCode.setClickable(false);

        // 30000 ms with ticks every 1000 ms. Each tick gets the remaining milliseconds, and
        // dividing by 1000 gives whole seconds: for example 12400 becomes 12, which is passed to
        // Utilities.getOTPTimerFormat. The fixed "0:" prefix holds because the count never reaches
        // a minute.
        mResendTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                SimpleSpanBuilder ssb = new SimpleSpanBuilder();
                ssb.append(getResources().getString(R.string.timer_resend_code_task));
                ssb.append(" ");
                ssb.append("0:" + Utilities.getOTPTimerFormat(millisUntilFinished / 1000) + " seconds", new StyleSpan(Typeface.BOLD), new ForegroundColorSpan(getResources().getColor(R.color.black)));
                mTVResendCodeSubText.setText(ssb.build());
            }

            @Override
            public void onFinish() {
                // Hides the countdown text and restores the colour, clickability and enabled state
                // that resendOTP removed.
                mTVResendCodeSubText.setVisibility(View.INVISIBLE);
                mTVResendCode.setTextColor(getResources().getColor(R.color.profile_quesn));
                mTVResendCode.setClickable(true);
                mTVResendCode.setEnabled(true);
            }
        }.start();
    }

    private void sendOTPToMobile() {
        DialogUtilities.showProgressDialogActivity(mContext, getResources().getString(R.string.sending), false);
        // Builds the resend body from the session member id and the country code and mobile number
        // taken from the intent.
        JSONObject obj = new JSONObject();
        try {
            obj.put("memberId", mSessionManager.getMemberId());
            obj.put("countryCode", mCountryCode);
            obj.put("mobileNo", mMobileNumber);
        } catch (JSONException e) {
            e.printStackTrace();
            obj = null;
        }
        if (obj != null) {
            mSRService.verifyFreeTrailPremResendOTPCode(new OnStringResponseListener() {
                @Override
                public void onSuccess(String resultResponse) {
                    // Results: null shows a generic alert, "0" means the number is already in use,
                    // and "-1" or "-2" means sending failed. Any other non-empty string becomes
                    // the new mOTPId, while an empty string keeps the old one.
                    if (resultResponse != null) {
                        if (resultResponse.equals("0")) {
                            DialogUtilities.singleButtonAlertDialog(FreeTrialPremiumOtpCodeActivity.this, getResources().getString(R.string.oops_heading), getResources().getString(R.string.mobile_num_already_in_use));
                        } else if (!resultResponse.equals("-1") && !resultResponse.equals("-2")) {
                            if(resultResponse.length() > 0){
                                mOTPId = resultResponse;
                                Utilities.hideKeyboard(mContext, getCurrentFocus());
                            }
                        } else {
                            DialogUtilities.singleButtonAlertDialog(FreeTrialPremiumOtpCodeActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.otp_send_fail));
                        }

                    } else {
                        DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.unable_to_process_request));
                    }
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                }

                @Override
                public void onError(final String error) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.showAPIErrorAlert(mContext, error);
                }
            }, obj);
        }
    }

}
