/*
 * Lets a signed-in member confirm a six-digit code sent to their mobile number to start a free
 * premium trial. The launching intent must carry an OTP id, a country code and a mobile number;
 * without all three the screen hands over to UnlockTrialActivity. One watcher shared by the six
 * digit fields moves focus forward and, once every field holds a number, joins the digits and
 * sends them with the member id and OTP id for checking. A successful answer updates the session's
 * trial data, shows a trophy dialog and, when that returns, restarts MainActivity in a fresh task.
 * Resending replaces the stored OTP id and locks the resend link for a 30-second countdown.
 */
package com.telleren.pyar.ui.menu.unlocktrial.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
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
import com.telleren.pyar.ui.MainActivity;
import com.telleren.pyar.ui.common.activities.TrophyDialogActivity;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.registrationsignin.SignInRegisterUtility;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class UnlockTrialOtpActivity extends BaseAppCompatActivity {

    @BindView(R.id.ut_otp_first_digit)
    EditText mETFirstDigit;
    @BindView(R.id.ut_otp_second_digit)
    EditText mETSecondDigit;
    @BindView(R.id.ut_otp_third_dgit)
    EditText mETThirdDigit;
    @BindView(R.id.ut_otp_fourth_digit)
    EditText mETFourthDigit;
    @BindView(R.id.ut_otp_fifth_digit)
    EditText mETFifthDigit;
    @BindView(R.id.ut_otp_sixth_digit)
    EditText mETSixthDigit;
    @BindView(R.id.unlock_trail_otp_entry_error_tv)
    TextView mTVFreeTrailOTPError;
    @BindView(R.id.tv_header_name)
    TextView mTVHeader;
    @BindView(R.id.ut_prem_resend_code_tv)
    TextView mTVResendCode;
    @BindView(R.id.ut_prem_resend_code_sub_text_tv)
    TextView mTVResendCodeSubText;
    @BindView(R.id.back_arrow_blue_iv)
    ImageView mIVBackArrow;

    private Context mContext;
    private Tracker mGATracker;
    private SignInRegisterServices mSRService;
    private SessionManager mSessionManager;
    /**
     * An empty string means the value was not supplied. checkBundleStatus fills these only when
     * all three extras are present, and a successful resend overwrites mOTPId.
     */
    private String mOTPId = "", mCountryCode = "", mMobileNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.premium_otp_enter_code);

        ButterKnife.bind(this);

        // The tracker is fetched and the screen name is sent before the bundle check, so the
        // screen is recorded even when it reroutes straight away.
        this.mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(UnlockTrialOtpActivity.this, mGATracker, getResources().getString(R.string.fa_unlock_trial_otp_code_enter_page));
        // mContext, the service and the session manager are created only on this branch, so
        // everything that uses them depends on this check passing.
        if (checkBundleStatus()) {
            mContext = this;
            mSRService = new SignInRegisterServices(mContext);
            mSessionManager = new SessionManager(mContext);
            mTVHeader.setVisibility(View.VISIBLE);
            mIVBackArrow.setVisibility(View.VISIBLE);
            mIVBackArrow.setOnClickListener(this);
            mTVResendCode.setOnClickListener(this);
            // All six fields share one watcher, so any edit re-evaluates every field, not just the
            // one that was edited.
            mETFirstDigit.addTextChangedListener(otpTextWatcher);
            mETSecondDigit.addTextChangedListener(otpTextWatcher);
            mETThirdDigit.addTextChangedListener(otpTextWatcher);
            mETFourthDigit.addTextChangedListener(otpTextWatcher);
            mETFifthDigit.addTextChangedListener(otpTextWatcher);
            mETSixthDigit.addTextChangedListener(otpTextWatcher);
            mTVHeader.setText(getResources().getString(R.string.enter_code));
        } else
            onBackPressed();
    }

    /**
     * System back replaces this screen with UnlockTrialActivity and finishes this one, with no
     * transition animation.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(UnlockTrialOtpActivity.this, UnlockTrialActivity.class));
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {
            // The on-screen arrow only finishes this activity, unlike onBackPressed, which also
            // starts UnlockTrialActivity.
            case R.id.back_arrow_blue_iv:
                finish();
                break;
            case R.id.ut_prem_resend_code_tv:
                resendOTP();
                break;
            default:
                break;
        }
    }

    /**
     * The three extras are copied only as a set. For example, if "mobileNumber" is absent, all
     * three fields stay empty and the method returns false.
     */
    private boolean checkBundleStatus() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getString("otpId") != null && bundle.getString("countryCode") != null && bundle.getString("mobileNumber") != null) {
                mOTPId = bundle.getString("otpId");
                mCountryCode = bundle.getString("countryCode");
                mMobileNumber = bundle.getString("mobileNumber");
            }
        }
        // Returns true only when all three values are non-empty. An extra that is present but set
        // to "" also counts as missing.
        return !(Objects.equals(mOTPId, "") || Objects.equals(mCountryCode, "") || Objects.equals(mMobileNumber, ""));
    }

    // Moves focus to the next digit field until all six digits are entered, then verifies the code
    private final TextWatcher otpTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit hides an earlier wrong-code or number-in-use message.
            mTVFreeTrailOTPError.setVisibility(View.INVISIBLE);
            // The focus chain runs only while the code is incomplete. When validation returns
            // true, it has already started verification as a side effect.
            if (!validateFreeTrialOTPVerifyLayoutFields()) {
                // These checks are independent, not else-if. With fields one to three filled and
                // field four empty, focus hops to the second, then the third, then the fourth
                // field and stops there.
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
     * Returns true, and starts verifyOTPCode, only when Utilities.isNumber accepts all six trimmed
     * values. The digits are joined in field order, so 1,2,3,4,5,6 becomes "123456". The keyboard
     * is hidden before the request.
     */
    private boolean validateFreeTrialOTPVerifyLayoutFields() {
        String mFirsDigit = mETFirstDigit.getText().toString().trim();
        String mSecondDigit = mETSecondDigit.getText().toString().trim();
        String mThirdDigit = mETThirdDigit.getText().toString().trim();
        String mFourthDigit = mETFourthDigit.getText().toString().trim();
        String mFifthDigit = mETFifthDigit.getText().toString().trim();
        String mSixthDigit = mETSixthDigit.getText().toString().trim();

        if (Utilities.isNumber(mFirsDigit) && Utilities.isNumber(mSecondDigit) && Utilities.isNumber(mThirdDigit) && Utilities.isNumber(mFourthDigit) && Utilities.isNumber(mFifthDigit) && Utilities.isNumber(mSixthDigit)) {
            Utilities.hideKeyboard(mContext, getCurrentFocus());
            verifyOTPCode(mFirsDigit + mSecondDigit + mThirdDigit + mFourthDigit + mFifthDigit + mSixthDigit);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each clear fires otpTextWatcher, so focus may move while the fields are emptied. resendOTP
     * refocuses the first field afterwards.
     */
    private void clearOTPFields() {
        mETFirstDigit.getText().clear();
        mETSecondDigit.getText().clear();
        mETThirdDigit.getText().clear();
        mETFourthDigit.getText().clear();
        mETFifthDigit.getText().clear();
        mETSixthDigit.getText().clear();
    }

    /**
     * Sends the joined code with the session member id and the current mOTPId, which a resend may
     * have replaced. The progress dialog is closed at the end of every success branch and in
     * onError.
     */
    private void verifyOTPCode(String otp) {
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.validating), false);
        mSRService.verifyFreeTrailPremOTPCode(new OnStringResponseListener() {
            @Override
            public void onSuccess(String result) {
                // A literal "null" or an empty body counts as a wrong code. Focus returns to the
                // sixth field so the last digit can be retyped.
                if (Objects.equals(result, "null") || Objects.equals(result, "")) {
                    mTVFreeTrailOTPError.setText(getResources().getString(R.string.wrong_otp));
                    mTVFreeTrailOTPError.setVisibility(View.VISIBLE);
                    mETSixthDigit.setFocusable(true);
                    mETSixthDigit.requestFocus();
                    mETSixthDigit.setCursorVisible(true);
                } else {
                    // A "0" response is shown as the mobile number already being in use.
                    if (Objects.equals(result, "0")) {
                        mTVFreeTrailOTPError.setText(getResources().getString(R.string.mobile_num_already_in_use));
                        mTVFreeTrailOTPError.setVisibility(View.VISIBLE);
                    } else if (SignInRegisterUtility.validatePremiumFreeTrialSubscription(result)) {
                        FreeTrailPremiumSubscription mFreeTrailPremObject = new Gson().fromJson(result, FreeTrailPremiumSubscription.class);
                        // The trophy screen opens only if the session manager reports that it
                        // stored the trial. Request code 100 links this call to onActivityResult.
                        if (mSessionManager.updateFreeTrailPremium(mFreeTrailPremObject)) {
                            Intent mTrophyIntent = new Intent(UnlockTrialOtpActivity.this, TrophyDialogActivity.class);
                            mTrophyIntent.putExtra("trophyDialogType", ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES.FREE_TRAIL_TROPHY.name());
                            startActivityForResult(mTrophyIntent, 100);
                        } else {
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
                        }
                    } else {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
                    }
                }
                DialogUtilities.cancelProgressDialogActivity(mContext);
            }

            @Override
            public void onError(String errorMessage) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, errorMessage);
            }
        }, mSessionManager.getMemberId(), mOTPId, otp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the trophy dialog ignores resultCode and data. It opens MainActivity in
        // a new, cleared task, so back cannot return here.
        switch (requestCode) {
            case 100:
                Intent intent = new Intent(UnlockTrialOtpActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * Fields are cleared and the resend link is disabled before the request goes out. The
     * countdown then keeps the link greyed and unclickable until it finishes.
     */
    private void resendOTP() {
        clearOTPFields();
        mETFirstDigit.requestFocus();
        mETFirstDigit.setCursorVisible(true);
        mTVResendCode.setEnabled(false);
        sendOTPToMobile();
        mTVFreeTrailOTPError.setVisibility(View.INVISIBLE);
        mTVResendCodeSubText.setVisibility(View.VISIBLE);
        mTVResendCode.setTextColor(getResources().getColor(R.color.reg_grey_line_color));
        mTVResendCode.setClickable(false);
        // The countdown runs 30 seconds with a tick each second. millisUntilFinished / 1000
        // truncates to whole seconds, so 29950 ms gives 29, which is formatted and shown bold and
        // black after the timer text.
        new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                SimpleSpanBuilder ssBuilder = new SimpleSpanBuilder();
                ssBuilder.append(getResources().getString(R.string.timer_task));
                ssBuilder.append(" ");
                ssBuilder.append("0:" + Utilities.getOTPTimerFormat(millisUntilFinished / 1000) + " seconds", new StyleSpan(Typeface.BOLD), new ForegroundColorSpan(getResources().getColor(R.color.black)));
                mTVResendCodeSubText.setText(ssBuilder.build());
            }

            // Hides the countdown text and restores the link's colour, clickability and enabled
            // state.
            public void onFinish() {
                mTVResendCodeSubText.setVisibility(View.INVISIBLE);
                mTVResendCode.setTextColor(getResources().getColor(R.color.profile_quesn));
                mTVResendCode.setClickable(true);
                mTVResendCode.setEnabled(true);
            }
        }.start();
    }

    /**
     * Builds a JSON body with memberId, countryCode and mobileNo. If a put throws, the body
     * becomes null and no request is made.
     */
    private void sendOTPToMobile() {
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.sending), false);
        JSONObject mOTPInput = new JSONObject();
        try {
            mOTPInput.put("memberId", mSessionManager.getMemberId());
            mOTPInput.put("countryCode", mCountryCode);
            mOTPInput.put("mobileNo", mMobileNumber);
        } catch (JSONException e) {
            mOTPInput = null;
            e.printStackTrace();
        }
        if (mOTPInput != null) {
            mSRService.verifyFreeTrailPremResendOTPCode(new OnStringResponseListener() {
                @Override
                public void onSuccess(String result) {
                    if (result != null) {
                        // Responses are examined only from KitKat (API 19) on, which is the level
                        // where java.util.Objects, used below, exists.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            if (Objects.equals(result, "0"))
                                DialogUtilities.singleButtonAlertDialog(UnlockTrialOtpActivity.this, mContext.getResources().getString(R.string.app_name), mContext.getResources().getString(R.string.mobile_num_already_in_use));
                            else if (Objects.equals(result, "-1") || Objects.equals(result, "-2"))
                                DialogUtilities.singleButtonAlertDialog(UnlockTrialOtpActivity.this, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.otp_send_fail));
                            else if (result.length() > 0) {
                                // Any other non-empty response is taken as the new OTP id, which
                                // the next verifyOTPCode call sends.
                                mOTPId = result;
                                Utilities.hideKeyboard(mContext, getCurrentFocus());
                            }
                        }
                    } else {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
                    }
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                }

                @Override
                public void onError(String errorMessage) {
                    // A failed request re-enables the link at once while the countdown keeps
                    // running, and onFinish enables it again later.
                    mTVResendCode.setEnabled(true);
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.showAPIErrorAlert(mContext, errorMessage);
                }
            }, mOTPInput);
        }
    }
}
