/*
 * Drives the screen where a user enters a four-digit code emailed during password recovery.
 * onCreate binds the views and initializeView wires the listeners. The shared twOTP watcher moves
 * focus from field to field, and once all four fields hold numbers and the Singleton holds both a
 * member id and an OTP id, it calls validateForgotOTP to post them to the server. A reply of 1, 2
 * or 3, quoted or bare, shows an error and returns focus to the first field; any other reply
 * longer than one character is stored as the success id and opens ResetPasswordActivity in a
 * cleared task. The resend link clears the fields, requests a new code whose reply replaces both
 * Singleton ids, and stays locked behind a countdown that onDestroy cancels.
 */
package com.telleren.pyar.ui.registrationsignin.signin.activities.forgotpassword;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.registrationsignin.SignInRegisterServices;
import com.telleren.pyar.constants.spannableSupports.SimpleSpanBuilder;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.Singleton;
import com.telleren.pyar.util.registrationsignin.SignInRegisterUtility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views registered with this as their click listener are handled in onDebouncedClick, which is
 * overridden from BaseAppCompatActivity.
 */
public class ForgotPasswordEnterCodeActivity extends BaseAppCompatActivity {

    /**
     * Set to this activity in initializeView and used for resource lookups and dialogs, including
     * inside the network callbacks.
     */
    private Context mContext;
    /**
     * Shared holder of the member id (success id) and OTP id. The verify request reads both ids; a
     * resend reply overwrites both, and a successful verify overwrites the success id.
     */
    private Singleton mSingleton;
    private SignInRegisterServices mSRServices;
    /**
     * Holds the latest resend countdown so onDestroy can cancel it, since its callbacks write to
     * views.
     */
    private CountDownTimer mResendTimer;

    @BindView(R.id.back_arrow_blue_iv)
    ImageView mIVBack;

    @BindView(R.id.tv_header_name)
    TextView mTVTitle;

    /**
     * The four fields each hold one digit, in order; validateForgotOTP joins them into the code.
     */
    @BindView(R.id.otp_one_et)
    EditText mETOne;

    @BindView(R.id.otp_two_et)
    EditText mETTwo;

    @BindView(R.id.otp_three_et)
    EditText mETThree;

    @BindView(R.id.otp_four_et)
    EditText mETFour;

    /**
     * Hidden on every text change by validateForgotPwdOTPFields; shown for expired, wrong or
     * failed-resend replies.
     */
    @BindView(R.id.fp_otp_error_tv)
    TextView mTVOtpErrorCode;

    /**
     * While the resend countdown runs, this link shows the remaining time and is not clickable.
     */
    @BindView(R.id.fp_resend_email_tv)
    TextView mTVResendOTPEmailLink;

    @BindView(R.id.tv_email_code)
    TextView mTVEmailId;

    @BindView(R.id.otp_spanfolder_text)
    TextView mTvSpanText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_enter_code);
        // Must run after setContentView so the annotated fields find their views, and before
        // initializeView, which uses them.
        ButterKnife.bind(this);
        PyarAnalyticsUtility.sendAnalyticsScreenName(ForgotPasswordEnterCodeActivity.this, ((PyarApplication) getApplication()).getDefaultTracker(), getResources().getString(R.string.fa_forgot_email_otp_page));
        initializeView();
    }

    @Override
    protected void onDestroy() {
        // Without this cancel, onTick and onFinish would keep writing to the link after the
        // activity is destroyed.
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
            case R.id.back_submit_tv:
                validateForgotOTP();
                break;
            case R.id.fp_resend_email_tv:
                resendOTPEmail();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Passing 0, 0 to overridePendingTransition right after finish suppresses the exit
        // animation.
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * <h1>initializeView</h1>
     * <p>
     * This method is used to initialize all the required values.
     * </p>
     */
    private void initializeView() {
        mContext = ForgotPasswordEnterCodeActivity.this;
        mSingleton = Singleton.getInstance();
        mSRServices = new SignInRegisterServices(mContext);

        mTVTitle.setVisibility(View.VISIBLE);
        mIVBack.setVisibility(View.VISIBLE);
        mIVBack.setImageDrawable(ContextCompat.getDrawable(ForgotPasswordEnterCodeActivity.this, R.drawable.pink_arrow_left));
        mTVTitle.setText(mContext.getResources().getString(R.string.enter_code));

        mIVBack.setOnClickListener(this);
        mTVResendOTPEmailLink.setOnClickListener(this);

        // One watcher serves all four fields, so it decides which field changed from focus rather
        // than from the Editable it receives.
        mETOne.addTextChangedListener(twOTP);
        mETTwo.addTextChangedListener(twOTP);
        mETThree.addTextChangedListener(twOTP);
        mETFour.addTextChangedListener(twOTP);

        // Styles the tail of the spam-folder hint from character 38 onward. The size and bold
        // spans run to the end, and the colour span stops one character short of it.
        SpannableString spannableString = new SpannableString(mContext.getResources().getString(R.string.register_spam_folder));
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.black_name)), 38, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.3f), 38, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 38, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvSpanText.setText(spannableString);
        setSpannableEmailId();
    }

    /**
     * <h2>setSpannableEmailId</h2>
     * <p>
     *      This method is used to change the color of the email id.
     * <p/>
     */
    private void setSpannableEmailId() {
        String mStringEmail = getIntent().getStringExtra("EMAIL_ID");
        String mStringHeaderMessage = getResources().getString(R.string.forgetpassword_sentemail_entercode).replace("##email##", mStringEmail);
        int mStartIStringEmail = mStringHeaderMessage.indexOf(mStringEmail);
        int mLastIndex = mStringHeaderMessage.indexOf(mStringEmail)+mStringEmail.length();

        SpannableString mSpannableHeader = new SpannableString(mStringHeaderMessage);
        mSpannableHeader.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_pink)), mStartIStringEmail, mLastIndex, 0);
        mTVEmailId.setText(mSpannableHeader, TextView.BufferType.SPANNABLE);

    }

    private final TextWatcher twOTP = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Once the focused field holds a character, focus moves to the next field. The fourth
            // field has no branch, so focus stays there. Validation below runs on every change,
            // including deletions and programmatic setText.
            if (mETOne.isFocused()) {
                if (mETOne.getText().toString().length() >= 1) {
                    mETOne.clearFocus();
                    mETTwo.requestFocus();
                    mETTwo.setCursorVisible(true);
                }
            } else if (mETTwo.isFocused()) {
                if (mETTwo.getText().toString().length() >= 1) {
                    mETTwo.clearFocus();
                    mETThree.requestFocus();
                    mETThree.setCursorVisible(true);
                }
            } else if (mETThree.isFocused()) {
                if (mETThree.getText().toString().length() >= 1) {
                    mETThree.clearFocus();
                    mETFour.requestFocus();
                    mETFour.setCursorVisible(true);
                }
            }
            validateForgotPwdOTPFields();
        }
    };

    /**
     * <h1>validateForgotPwdOTPFields</h1>
     * <p>
     * This method is used check OTP EditText fields filled with numbers.
     * </p>
     */
    private void validateForgotPwdOTPFields() {
        // Hiding the error on each keystroke clears the message from the previous attempt.
        mTVOtpErrorCode.setVisibility(View.INVISIBLE);
        boolean isValidDigitOne = Utilities.isNumber(mETOne.getText().toString().trim());
        boolean isValidDigitTwo = Utilities.isNumber(mETTwo.getText().toString().trim());
        boolean isValidDigitThree = Utilities.isNumber(mETThree.getText().toString().trim());
        boolean isValidDigitFour = Utilities.isNumber(mETFour.getText().toString().trim());
        // The code is submitted only when all four fields pass Utilities.isNumber and both
        // Singleton ids are non-null, so nothing is sent until those ids exist.
        if (isValidDigitOne && isValidDigitTwo && isValidDigitThree && isValidDigitFour) {
            if (mSingleton.getSuccessId() != null) {
                if (mSingleton.getOtpId() != null) {
                    validateForgotOTP();
                }
            }
        }
    }

    /**
     * <h1>clearOTPFields</h1>
     * <p>
     * This method is used to clear OTP EditText fields.
     * </p>
     */
    private void clearOTPFields() {
        // Each setText fires twOTP, so clearing the fields also runs validateForgotPwdOTPFields
        // four times.
        mETOne.setText("");
        mETTwo.setText("");
        mETThree.setText("");
        mETFour.setText("");
    }

    /**
     * <h1>resendOTPEmail</h1>
     * <p>
     * This method is used to resend OTP Email.
     * </p>
     */
    private void resendOTPEmail() {
        // The link stays unclickable until the timer's onFinish restores it.
        mTVResendOTPEmailLink.setClickable(false);
        clearOTPFields();
        mTVOtpErrorCode.setVisibility(View.INVISIBLE);
        sendOTPEmail();

        // Counts down OTP_RESEND_TIMER ms, ticking every OTP_RESEND_SEC ms. Each tick turns
        // millisUntilFinished into whole seconds before formatting; for example, 45800 ms becomes
        // 45, shown after the fixed "0:" prefix.
        mResendTimer = new CountDownTimer(ConstantVariables.OTP_RESEND_TIMER, ConstantVariables.OTP_RESEND_SEC) {
            @Override
            public void onTick(long millisUntilFinished) {

                SimpleSpanBuilder mSimpleSpanBuilder = new SimpleSpanBuilder();
                mSimpleSpanBuilder.append(getResources().getString(R.string.timer_task));
                mSimpleSpanBuilder.append(" ");
                String timerSpan = "0:" + Utilities.getOTPTimerFormat(millisUntilFinished / 1000);
                mSimpleSpanBuilder.append(timerSpan, new StyleSpan(Typeface.NORMAL), new ForegroundColorSpan(getResources().getColor(R.color.dialog_text_color_grey)));
                mTVResendOTPEmailLink.setText(mSimpleSpanBuilder.build());
                mTVResendOTPEmailLink.setTextColor(getResources().getColor(R.color.dialog_text_color_grey));
            }

            @Override
            public void onFinish() {
                mTVResendOTPEmailLink.setText(getResources().getString(R.string.register_resend_email));
                mTVResendOTPEmailLink.setTextColor(getResources().getColor(R.color.color_pink));
                mTVResendOTPEmailLink.setClickable(true);
            }
        }.start();
    }

    /**
     * <h1>sendOTPEmail</h1>
     * <p>
     * This method is used to send OTP Email.
     * </p>
     */
    private void sendOTPEmail() {
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.sending), false);
        // Asks for a new code for the current success id. The progress dialog is dismissed after
        // every onSuccess branch and in onError.
        mSRServices.forgotPasswordResendOtpVerifyResponse(new OnStringResponseListener() {
            @Override
            public void onSuccess(String responseString) {
                if (responseString != null) {
                    // An empty reply, or the quoted strings "1" and "2", counts as a failed resend
                    // and is shown inline, not as a dialog.
                    if (responseString.equals("") || responseString.equals("\"1\"") || responseString.equals("\"2\"")) {
                        mTVOtpErrorCode.setVisibility(View.VISIBLE);
                        mTVOtpErrorCode.setText(mContext.getResources().getString(R.string.otp_resend_fail));

                    } else {
                        // A reply that passes validation is parsed for memberId and otpId, which
                        // replace both Singleton ids so the next verify uses the new code.
                        // memberId is stored before otpId is read, so a reply without otpId
                        // updates only the success id.
                        boolean isValidResponse = SignInRegisterUtility.validateForgotPwdResendOtpResponse(responseString);
                        if (isValidResponse) {
                            try {
                                JSONObject mResponseObject = new JSONObject(responseString);
                                mSingleton.setSuccessId(mResponseObject.getString("memberId"));
                                mSingleton.setOtpId(mResponseObject.getString("otpId"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.experience_issues));
                        }
                    }
                } else {
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.experience_issues));
                }
                DialogUtilities.cancelProgressDialogActivity(mContext);
            }

            @Override
            public void onError(String error) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, error);
            }
        }, mSingleton.getSuccessId());
    }

    /**
     * <h1>validateForgotOTP</h1>
     * <p>
     * This method is used to validate OTP Entered.
     * </p>
     */
    private void validateForgotOTP() {
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.validating), false);
        JSONObject mRequestObject = new JSONObject();
        // Joins the trimmed fields in order; for example, "4", "0", "7" and "1" give the otpCode
        // "4071".
        StringBuilder mSImage = new StringBuilder();
        mSImage.append(mETOne.getText().toString().trim())
                .append(mETTwo.getText().toString().trim())
                .append(mETThree.getText().toString().trim())
                .append(mETFour.getText().toString().trim());
        try {
            // Double quotes are stripped from the stored success id, because a successful verify
            // stores the raw reply, which may be a quoted string.
            mRequestObject.put("memberId", mSingleton.getSuccessId().replaceAll("\"", ""));
            mRequestObject.put("otpId", mSingleton.getOtpId());
            mRequestObject.put("otpCode", mSImage.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSRServices.forgotPasswordOtpVerifyResponse(new OnStringResponseListener() {
            @Override
            public void onSuccess(String responseString) {
                // The dialog is dismissed first, so every branch below runs with it closed.
                DialogUtilities.cancelProgressDialogActivity(mContext);
                if (!Utilities.isStringNullOrEmpty(responseString)) {
                    // Each status is accepted bare or as a quoted JSON string. 1 shows a dialog,
                    // while 2 (expired) and 3 (wrong code) show inline text; all three move focus
                    // back to the first field.
                    if (responseString.equals("1") || responseString.equals("\"1\"")) {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                                mContext.getResources().getString(R.string.unable_to_process_request));
                        clearLastFieldAndEnableFirstField();
                    } else if (responseString.equals("2") || responseString.equals("\"2\"")) {
                        mTVOtpErrorCode.setVisibility(View.VISIBLE);
                        mTVOtpErrorCode.setText(mContext.getResources().getString(R.string.otp_expired));
                        clearLastFieldAndEnableFirstField();
                    } else if (responseString.equals("3") || responseString.equals("\"3\"")) {
                        mTVOtpErrorCode.setVisibility(View.VISIBLE);
                        mTVOtpErrorCode.setText(mContext.getResources().getString(R.string.wrong_otp));
                        clearLastFieldAndEnableFirstField();
                    } else {
                        // Any other reply longer than one character is taken as the new success
                        // id. NEW_TASK with CLEAR_TASK empties the back stack, so the user cannot
                        // return to this screen. A single other character, such as "4", gets the
                        // generic alert.
                        if (responseString.length() > 1) {
                            mSingleton.setSuccessId(responseString);
                            Intent intentResetPasswordActivity = new Intent(ForgotPasswordEnterCodeActivity.this, ResetPasswordActivity.class);
                            intentResetPasswordActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intentResetPasswordActivity);
                        } else {
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.experience_issues));
                        }
                    }
                } else {
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.experience_issues));
                }
            }

            @Override
            public void onError(String error) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, error);
            }
        }, mRequestObject);
    }

    /**
     * <h1>clearLastFieldAndEnableFirstField</h1>
     * <p>
     * This method is used to clear focus from the last field and request focus on the first field.
     * </p>
     */
    private void clearLastFieldAndEnableFirstField() {
        // Only focus and the cursor change here; the entered digits stay in their fields.
        mETFour.clearFocus();
        mETOne.requestFocus();
        mETOne.setCursorVisible(true);
    }
}
