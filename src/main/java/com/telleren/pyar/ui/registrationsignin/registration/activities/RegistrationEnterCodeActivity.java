/*
 * Drives the registration step where the user types a four-digit code sent by email. All four
 * single-character fields share one TextWatcher, which moves focus forward and, once every field
 * holds a number, joins the digits and posts them with the Singleton's success id through
 * SignInRegisterServices. If the reply is longer than one character and matches none of the error
 * constants, it replaces the success id and UserDetailsActivity opens in a cleared task. Known
 * error replies show an alert or inline error text instead. The resend link asks for a new code,
 * clears the fields and stays disabled while a CountDownTimer counts down. A missing success id at
 * any step sends the user back to SignInAndRegistrationActivity.
 */
package com.telleren.pyar.ui.registrationsignin.registration.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.registrationsignin.SignInRegisterServices;
import com.telleren.pyar.constants.spannableSupports.SimpleSpanBuilder;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.common.interfaces.OnDialogStatusListener;
import com.telleren.pyar.ui.registrationsignin.activities.SignInAndRegistrationActivity;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationEnterCodeActivity extends BaseAppCompatActivity {

    /**
     * The four digit fields below share textWatcherOTP, and their order here is the order in which
     * focus advances and in which their digits are joined into the submitted code.
     */
    @BindView(R.id.back_arrow_blue_iv)
    ImageView mIvBack;
    @BindView(R.id.tv_header_name)
    TextView mTVHeader;
    @BindView(R.id.reg_first_digit_et)
    EditText mETFirstDigit;
    @BindView(R.id.reg_second_digit_et)
    EditText mETSecondDigit;
    @BindView(R.id.reg_third_digit_et)
    EditText mETThirdDigit;
    @BindView(R.id.reg_fourth_digit_et)
    EditText mETFourthDigit;
    @BindView(R.id.reg_otp_error_tv)
    TextView mTVOtpError;
    @BindView(R.id.resend_email_tv)
    TextView mTVResendEmail;
    @BindView(R.id.rec_resend_tv)
    TextView mTVResendOtpSubText;
    @BindView(R.id.otp_spanfolder_text)
    TextView mTvSpanText;

    /**
     * Set to this activity in initializeView and used by the async service callbacks for resources
     * and dialogs.
     */
    private Context mContext;
    /**
     * Shared holder of the success id: it is read before every server call, and successful replies
     * from both the resend and the check requests overwrite it.
     */
    private Singleton mSingleton;
    private SignInRegisterServices mSRServices;
    private Tracker mGATracker;
    /**
     * Keeps the latest resend countdown so onDestroy can cancel it; otherwise onTick and onFinish
     * could keep touching views after the activity is destroyed.
     */
    private CountDownTimer mResendTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_enter_code);
        // Binding must follow setContentView so the views exist, and must precede initializeView,
        // which reads every bound field.
        ButterKnife.bind(this);
        //Register activity with Analytics
        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(this, mGATracker, getResources()
                .getString(R.string.fa_register_email_verify_otp_page));
        //Initialize view with listeners and data
        initializeView();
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
    public void onBackPressed() {
        // Logs the back tap and then finishes with no exit animation; the back arrow in
        // onDebouncedClick calls this method, so both routes log the same event.
        PyarAnalyticsUtility.sendFirebaseLogEvent(this, mGATracker, getResources().getString(R.string
                .fa_event_item_id_reg_otp_back_click), getResources().getString(R.string
                .fa_event_item_id_reg_otp_back_click), getResources().getString(R.string.fa_event_content_registration));
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Handles the back arrow and the resend text, which both register this activity as their click
     * listener in initializeView; any other id falls through the switch with no action.
     */
    @Override
    public void onDebouncedClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back_arrow_blue_iv:
                onBackPressed();
                break;
            case R.id.resend_email_tv:
                //If success ID is not null then, resend the OTP
                if (mSingleton != null && !Utilities.isStringNullOrEmpty(mSingleton.getSuccessId())) {
                    PyarAnalyticsUtility.sendFirebaseLogEvent(this, mGATracker, getResources().getString(R
                            .string.fa_event_item_id_reg_otp_resend_click), getResources().getString(R
                            .string.fa_event_item_id_reg_otp_resend_click), getResources().getString(R
                            .string.fa_event_content_registration));
                    resendOtpToEmail();
                } else {
                    // Without a success id the resend request has no id to send, so the user is
                    // sent back to sign-in instead.
                    showErrorAndCloseActivity();
                }
                break;
        }
    }

    //Init call
    private void initializeView() {
        // The context, Singleton and service are assigned before any listener is attached, because
        // the watcher and click paths read them as soon as input arrives.
        mContext = this;
        mSingleton = Singleton.getInstance();
        mSRServices = new SignInRegisterServices(mContext);

        mTVHeader.setVisibility(View.VISIBLE);
        mIvBack.setVisibility(View.VISIBLE);
        mIvBack.setOnClickListener(this);
        mTVResendEmail.setOnClickListener(this);

        // Because one watcher instance serves all four fields, a change in any field reruns the
        // focus step and then validation.
        mETFirstDigit.addTextChangedListener(textWatcherOTP);
        mETSecondDigit.addTextChangedListener(textWatcherOTP);
        mETThirdDigit.addTextChangedListener(textWatcherOTP);
        mETFourthDigit.addTextChangedListener(textWatcherOTP);
        mTVHeader.setText(getResources().getString(R.string.enter_code));
        //set the span text with color and bold
        SpannableString spannableString = new SpannableString(mContext.getResources()
                .getString(R.string.register_spam_folder));
        // The spans start at character index 38 of register_spam_folder. The color span stops one
        // character before the end, while the size and bold spans reach the end. The string
        // therefore needs at least 39 characters, or the color span's end would fall before its
        // start and setSpan would throw.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color
                .black_name)), 38, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.3f), 38, spannableString.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 38, spannableString.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvSpanText.setText(spannableString);
    }

    //Text watcher for OTP
    private final TextWatcher textWatcherOTP = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int length, int l1) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only the focused field that now holds at least one character passes focus on; typing
            // into the second field, for example, moves focus to the third. The fourth field has
            // no successor, so focus stays there. Validation still runs after every change,
            // including deletions and the programmatic clears in clearOTPFields.
            if (mETFirstDigit.isFocused() && mETFirstDigit.getText().toString().length() >= 1) {
                mETFirstDigit.clearFocus();
                mETSecondDigit.requestFocus();
                mETSecondDigit.setCursorVisible(true);
            } else if (mETSecondDigit.isFocused() && mETSecondDigit.getText().toString().length() >=
                    1) {
                mETSecondDigit.clearFocus();
                mETThirdDigit.requestFocus();
                mETThirdDigit.setCursorVisible(true);
            } else if (mETThirdDigit.isFocused() && mETThirdDigit.getText().toString().length() >=
                    1) {
                mETThirdDigit.clearFocus();
                mETFourthDigit.requestFocus();
                mETFourthDigit.setCursorVisible(true);
            }
            validateRegistrationOTPFields();
        }
    };

    //Validates whether all the text fields contain only the numbers.
    //If number then, proceed **ENTER CODE**.
    private void validateRegistrationOTPFields() {
        // Hides any earlier expired or wrong-code message as soon as the user edits a field.
        mTVOtpError.setVisibility(View.INVISIBLE);
        boolean firstDigit = Utilities.isNumber(mETFirstDigit.getText().toString().trim());
        boolean secondDigit = Utilities.isNumber(mETSecondDigit.getText().toString().trim());
        boolean thirdDigit = Utilities.isNumber(mETThirdDigit.getText().toString().trim());
        boolean fourthDigit = Utilities.isNumber(mETFourthDigit.getText().toString().trim());
        // Submits only when all four trimmed fields pass Utilities.isNumber and a success id is
        // present; fields holding 4, 0, 7 and 1 are joined in order as "4071".
        if (firstDigit && secondDigit && thirdDigit && fourthDigit && mSingleton.getSuccessId() !=
                null) {
            Utilities.hideKeyboard(mContext, getCurrentFocus());
            checkRegistrationOTP(mETFirstDigit.getText().toString().trim() + mETSecondDigit.getText
                    ().toString().trim() + mETThirdDigit.getText().toString().trim() + mETFourthDigit
                    .getText().toString().trim());
        }
    }

    //Clear the edit text box field
    private void clearOTPFields() {
        // Each setText fires textWatcherOTP, so clearing also hides the error text and reruns
        // validation on the emptied fields.
        mETFirstDigit.setText("");
        mETSecondDigit.setText("");
        mETThirdDigit.setText("");
        mETFourthDigit.setText("");
        clearLastFieldAndEnableFirstField();
    }

    //Focus on the first edit text box and disable last field
    private void clearLastFieldAndEnableFirstField() {
        // Returns focus to the first field so the next code is typed from the start.
        mETFourthDigit.clearFocus();
        mETFirstDigit.requestFocus();
        mETFirstDigit.setCursorVisible(true);
    }

    //Resend the OTP to email
    private void resendOtpToEmail() {
        // Clears the old digits and requests a new code, then disables the link and greys it out;
        // only the timer's onFinish makes it clickable again.
        clearOTPFields();
        sendOTPEmail();
        mTVResendEmail.setClickable(false);
        mTVResendEmail.setTextColor(getResources().getColor(R.color.reg_grey_line_color));
        mTVOtpError.setVisibility(View.INVISIBLE);
        mTVResendOtpSubText.setVisibility(View.VISIBLE);

        // Ticks arrive every OTP_RESEND_SEC milliseconds until OTP_RESEND_TIMER milliseconds have
        // passed, and the timer is kept in mResendTimer so onDestroy can cancel it.
        mResendTimer = new CountDownTimer(ConstantVariables.OTP_RESEND_TIMER, ConstantVariables.OTP_RESEND_SEC) {
            public void onTick(long millisUntilFinished) {
                SimpleSpanBuilder builder = new SimpleSpanBuilder();
                builder.append(getResources().getString(R.string.timer_task));
                builder.append(" ");
                // The minutes part is fixed at 0, and whole seconds come from integer division:
                // 45300 ms left gives 45, which Utilities.getOTPTimerFormat then formats.
                String startTime = "0:" + Utilities.getOTPTimerFormat(millisUntilFinished / 1000);
                builder.append(
                        startTime + " seconds",
                        new StyleSpan(Typeface.BOLD),
                        new ForegroundColorSpan(getResources().getColor(R.color.black)));
                mTVResendOtpSubText.setText(builder.build());
            }

            public void onFinish() {
                // Hides the countdown line and restores the link's normal color and clickability.
                mTVResendOtpSubText.setVisibility(View.GONE);
                mTVResendEmail.setTextColor(getResources().getColor(R.color.toolbar_btn_txt_color));
                mTVResendEmail.setClickable(true);
            }
        }.start();
    }

    //This method used to resend the OTP to email
    private void sendOTPEmail() {
        //If success ID is not null then, send enter code response
        if (mSingleton != null && !Utilities.isStringNullOrEmpty(mSingleton.getSuccessId())) {
            DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string
                    .sending), false);
            // The success id is sent with every double quote removed, so a stored "\"ab12\"" goes
            // out as ab12.
            mSRServices.registerResendEnterCodeResponse(new OnStringResponseListener() {
                @Override
                public void onSuccess(String userData) {
                    if (userData != null) {
                        // Each reply is matched both bare and wrapped in double quotes. Replies 1
                        // and 2 give the same technical-difficulties alert, and 3 shows otp_fail.
                        if (userData.equals("1") || userData.equals("\"1\"")) {
                            //experience technical difficulties ("1")
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string
                                    .oops_heading), mContext.getResources().getString(R.string.experience_issues));
                        } else if (userData.equals("2") || userData.equals("\"2\"")) {
                            //experience technical difficulties ("2")
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string
                                    .oops_heading), mContext.getResources().getString(R.string.experience_issues));
                        } else if (userData.equals("3") || userData.equals("\"3\"")) {
                            //Failure ("3")
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string
                                            .oops_heading),
                                    mContext.getResources().getString(R.string.otp_fail));
                        } else {
                            // Any other reply longer than one character becomes the new success id
                            // and is stored with its quotes, which are stripped only when it is
                            // next sent. A single-character reply such as "5" shows
                            // unable_to_process_request instead.
                            if (userData.length() > 1) {
                                //Store string number into Singleton object
                                mSingleton.setSuccessId(userData);
                            } else {
                                //unable to process request
                                DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string
                                                .oops_heading),
                                        mContext.getResources().getString(R.string
                                                .unable_to_process_request));
                            }
                        }
                    } else {
                        //experience technical difficulties
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string
                                        .oops_heading),
                                mContext.getResources().getString(R.string.experience_issues));
                    }
                    // The progress dialog is cancelled after every branch of onSuccess, and
                    // onError cancels it before showing the API error.
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                }

                @Override
                public void onError(String message) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.showAPIErrorAlert(mContext, message);
                }
            }, mSingleton.getSuccessId().replaceAll("\"", ""));
        } else {
            showErrorAndCloseActivity();
        }
    }

    //This method called for checking the OTP entered by user
    private void checkRegistrationOTP(String code) {
        if (mSingleton != null && !Utilities.isStringNullOrEmpty(mSingleton.getSuccessId())) {
            DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string
                    .validating), false);
            // The body carries the quote-stripped success id and the joined code under the enum
            // names of RegisterEnterCodeJsonKeys; a JSONException is only printed, and the request
            // is still sent.
            JSONObject userObj = new JSONObject();
            try {
                userObj.put(ConstantVariables.RegisterEnterCodeJsonKeys.id.name(), mSingleton
                        .getSuccessId().replaceAll("\"", ""));
                userObj.put(ConstantVariables.RegisterEnterCodeJsonKeys.otpCode.name(), code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSRServices.registerEnterCodeResponse(new OnStringResponseListener() {
                @Override
                public void onSuccess(String userData) {
                    // A null or empty reply falls through to the generic technical-difficulties
                    // alert.
                    if (userData != null && !userData.equals("")) {
                        // Each error constant comes in a pair, matching the reply's two possible
                        // forms. Invalid id, invalid otp id and not-found replies all show the
                        // generic alert. Expired and wrong codes instead show inline text under
                        // the fields, and the screen stays open for another try.
                        if (userData.equals(ConstantVariables.REG_OTP_INVALID_ID_ONE) || userData.equals(ConstantVariables.REG_OTP_INVALID_ID_TWO_)) {
                            //experience technical difficulties
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string
                                    .oops_heading), mContext.getResources().getString(R.string.experience_issues));
                        } else if (userData.equals(ConstantVariables.REG_OTP_INVALID_OTPID_ONE) || userData.equals(ConstantVariables.REG_OTP_INVALID_OTPID_TWO)) {
                            //experience technical difficulties
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string
                                    .oops_heading), mContext.getResources().getString(R.string.experience_issues));
                        } else if (userData.equals(ConstantVariables.REG_OTP_NOT_FOUND_ONE) || userData.equals(ConstantVariables.REG_OTP_NOT_FOUND_TWO)) {
                            //experience technical difficulties
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string
                                    .oops_heading), mContext.getResources().getString(R.string.experience_issues));
                        } else if (userData.equals(ConstantVariables.REG_OTP_EXPIRED_ONE) || userData.equals(ConstantVariables.REG_OTP_EXPIRED_TWO)) {
                            //otp is expired
                            mTVOtpError.setText(mContext.getResources().getString(R.string.otp_expired));
                            mTVOtpError.setVisibility(View.VISIBLE);
                        } else if (userData.equals(ConstantVariables.REG_OTP_WORNG_ONE) || userData.equals(ConstantVariables.REG_OTP_WORNG_TWO)) {
                            //wrong otp
                            mTVOtpError.setText(mContext.getResources().getString(R.string.wrong_otp));
                            mTVOtpError.setVisibility(View.VISIBLE);
                        } else {
                            // A reply longer than one character that matches no error constant is
                            // stored as the new success id before the next screen starts.
                            if (userData.length() > 1) {
                                //Store string number into Singleton obj
                                mSingleton.setSuccessId(userData);
                                //When Success it will move into User Details page
                                final Intent intent = new Intent(RegistrationEnterCodeActivity.this, UserDetailsActivity
                                        .class);
                                // NEW_TASK with CLEAR_TASK removes every earlier activity in the
                                // task, so back from UserDetailsActivity cannot return to this
                                // screen.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(0, 0);
                            } else {
                                //experience technical difficulties
                                DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string
                                                .oops_heading),
                                        mContext.getResources().getString(R.string.experience_issues));
                            }
                        }
                    } else {
                        //experience technical difficulties
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string
                                        .oops_heading),
                                mContext.getResources().getString(R.string.experience_issues));
                    }
                    // Runs after the branch above, including the success branch where this
                    // activity has already called finish.
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                }

                @Override
                public void onError(String message) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.showAPIErrorAlert(mContext, message);
                }
            }, userObj);
        } else {
            showErrorAndCloseActivity();
        }
    }

    //if user success ID is empty or Null, then show error message and move on the sign in page
    private void showErrorAndCloseActivity() {
        // This activity stays open until OK is tapped; OK then starts
        // SignInAndRegistrationActivity in a cleared task and finishes this screen.
        DialogUtilities.showSingleButtonAlertDialog(RegistrationEnterCodeActivity.this, new
                OnDialogStatusListener() {
                    @Override
                    public void onOkSelected(boolean cancel) {
                        Intent intent = new Intent(RegistrationEnterCodeActivity.this, SignInAndRegistrationActivity
                                .class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }, mContext.getResources().getString(R.string.app_name), mContext.getResources().getString
                        (R.string.unable_to_process_request));
    }
}
