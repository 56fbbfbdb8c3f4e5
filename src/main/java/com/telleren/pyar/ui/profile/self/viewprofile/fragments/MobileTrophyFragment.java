/*
 * Shows the mobile-number trophy: a verified member only sees the completed image and text, while
 * an unverified member enters a country code and number, receives an OTP, types it into six boxes
 * and has it checked by the server. The single button sends the OTP on page 1 and resends it on
 * page 2, and after each successful resend it is locked by a 30-second countdown. mOTPId carries
 * the id from the send or resend response into the verify call. mMobileTrophyPageSequenceNumber
 * decides what the button does. The static listener comes from newInstance, is told about a
 * successful verification and is cleared on detach.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.common.CommonServices;
import com.telleren.pyar.apiservices.profile.self.SelfProfileServices;
import com.telleren.pyar.constants.spannableSupports.SimpleSpanBuilder;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.registrationsignin.registration.FreeTrailPremiumSubscription;
import com.telleren.pyar.ui.BaseFragment;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.TrophySelectionListener;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.profile.self.ProfileViewUtility;
import com.telleren.pyar.util.registrationsignin.SignInRegisterUtility;

import java.util.Objects;

import org.json.JSONObject;

public class MobileTrophyFragment extends BaseFragment {
    @BindView(R.id.activity_trophy_image_iv)
    ImageView mIVTrophyImage;
    @BindView(R.id.activity_trophy_tv)
    TextView mTVTrophyDescription;
    @BindView(R.id.activity_trophy_header_tv)
    TextView mTVResendCodeHeader;
    @BindView(R.id.btn_trophy_done)
    Button mBTDone;
    @BindView(R.id.ll_error)
    LinearLayout mLLError;
    @BindView(R.id.tv_error)
    TextView mTVError;
    @BindView(R.id.et_trophy_country_code)
    EditText mETCountryCode;
    @BindView(R.id.et_trophy_mobile_no)
    EditText mETMobileNumber;
    @BindView(R.id.ll_trophy_mobile_no)
    LinearLayout mLLMobileNo;
    @BindView(R.id.ll_trophy_dialog_otp)
    LinearLayout mLLOtpLayout;


    /**
     * Six one-character OTP boxes. twOTPCode moves focus from each box to the next and joins their
     * contents in order into the code that is verified.
     */
    @BindView(R.id.et_mobile_trophy_degit_1)
    EditText mETFirstDigit;
    @BindView(R.id.et_mobile_trophy_degit_2)
    EditText mETSecondDigit;
    @BindView(R.id.et_mobile_trophy_degit_3)
    EditText mETThirdDigit;
    @BindView(R.id.et_mobile_trophy_degit_4)
    EditText mETFourthDigit;
    @BindView(R.id.et_mobile_trophy_degit_5)
    EditText mETFifthDigit;
    @BindView(R.id.et_mobile_trophy_degit_6)
    EditText mETSixDigit;

    private CommonServices mCommonServices;
    private SessionManager mSessionManager;
    private SelfProfileServices mSelfProfileServices;
    private static final String MOBILE_NUMBER_PARAM = "MOBILE_NUMBER_VERIFIED";
    /**
     * Read from the arguments in onCreate. It picks the branch in onCreateView, and the context
     * and services are created only when it is false, so every network and validation method below
     * relies on that branch having run.
     */
    private boolean isMobileNumberVerified;
    /**
     * Static, and set in newInstance instead of being saved in the arguments, so all instances
     * share whichever listener was passed last. onDetach sets it to null, and
     * verifyMobileTrophyOTPCode checks for null before calling it.
     */
    private static TrophySelectionListener trophySelectionListener;
    private Context mContext;
    /**
     * 1 means the number-entry page, where the button sends an OTP. 2 means the OTP page, where
     * the button resends one. Only showOTPVerificationPage changes it, and nothing sets it back to
     * 1.
     */
    private int mMobileTrophyPageSequenceNumber = 1;
    /**
     * Set from the send or resend response and passed to the verify call. While it is empty,
     * validateMobileNumberOTPFields never starts a verification.
     */
    private String mOTPId = "";
    /**
     * Kept so onDestroyView can cancel it. Each resend replaces it with a new timer.
     */
    private CountDownTimer mResendTimer;

    public static MobileTrophyFragment newInstance(boolean mobileNumberVerified, TrophySelectionListener listener) {
        MobileTrophyFragment fragment = new MobileTrophyFragment();
        Bundle args = new Bundle();
        args.putBoolean(MOBILE_NUMBER_PARAM, mobileNumberVerified);
        fragment.setArguments(args);
        trophySelectionListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments the flag stays false, so the fragment shows the unverified
        // flow.
        if (getArguments() != null) {
            isMobileNumberVerified = getArguments().getBoolean(MOBILE_NUMBER_PARAM, false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trophy_dialog_layout, container, false);
        ButterKnife.bind(this, view);

        if (isMobileNumberVerified) {
            showProfileCompleteTrophy();
        } else {
            // The verified branch creates none of these and attaches no listeners. The button then
            // has no click listener, so none of the OTP methods can run there.
            mContext = getActivity();
            mSessionManager = new SessionManager(mContext);
            mCommonServices = new CommonServices(mContext);
            mSelfProfileServices = new SelfProfileServices(mContext);
            showProfileIncompleteTrophy();
        }

        return view;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v.getId() == R.id.btn_trophy_done) {
            // The button acts only when the number field holds more than six characters. For
            // example, "1234567" passes and "123456" does nothing. On page 2 the number field is
            // hidden but still holds the number, so this check keeps passing for resends.
            if (mETMobileNumber.getText().toString().length() > 6) {
                if (mMobileTrophyPageSequenceNumber == 1) {
                    sendMemberMobileTrophyOTP();
                } else if (mMobileTrophyPageSequenceNumber == 2) {
                    reSendMemberMobileTrophyOTP();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling first stops onTick and onFinish from touching the bound views once the view
        // hierarchy is gone.
        if (mResendTimer != null) {
            mResendTimer.cancel();
            mResendTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the shared static listener so a finished fragment does not notify a listener it
        // no longer belongs to.
        trophySelectionListener = null;
    }

    private void showProfileCompleteTrophy() {
        mIVTrophyImage.setImageResource(R.drawable.mobile_phone_number_verified);
        mTVTrophyDescription.setText(R.string.profile_mobile_trophy_complete_info);
    }

    private void showProfileIncompleteTrophy() {
        mIVTrophyImage.setImageResource(R.drawable.phone_number_unverified);
        // A member-trial value of exactly 1 selects the text that mentions the trial. Any other
        // value selects the text without it.
        if (mSessionManager.getMemberTrail() == 1) {
            mTVTrophyDescription.setText(R.string.profile_mobile_trophy_incomplete_with_trial_info);
        } else {
            mTVTrophyDescription.setText(R.string.profile_mobile_trophy_incomplete_without_trial_info);
        }
        // The watchers are attached before getCountryCodeByCountryId runs. When the server's code
        // is written into the field, tvCountryCode fires and revalidates both fields.
        mETCountryCode.addTextChangedListener(tvCountryCode);
        mETMobileNumber.addTextChangedListener(twMobileNumber);

        mETFirstDigit.addTextChangedListener(twOTPCode);
        mETSecondDigit.addTextChangedListener(twOTPCode);
        mETThirdDigit.addTextChangedListener(twOTPCode);
        mETFourthDigit.addTextChangedListener(twOTPCode);
        mETFifthDigit.addTextChangedListener(twOTPCode);
        mETSixDigit.addTextChangedListener(twOTPCode);

        mBTDone.setOnClickListener(this);
        mBTDone.setText(R.string.verify);

        mBTDone.setBackgroundColor(mContext.getResources().getColor(R.color.button_unselected_color));
        mLLMobileNo.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the error row's space in the layout, so showing an error later does not
        // shift the fields.
        mLLError.setVisibility(View.INVISIBLE);
        mLLOtpLayout.setVisibility(View.GONE);
        mBTDone.setVisibility(View.VISIBLE);
        mETMobileNumber.requestFocus();
        getCountryCodeByCountryId();
    }

    /**
     * Checks only that the trimmed code starts with '+'. If it doesn't, the invalid-country-code
     * message is shown and false is returned, and the callers then grey out and disable the
     * button.
     */
    private boolean validteCountryCode() {
        boolean isValid = false;
        if (!mETCountryCode.getText().toString().trim().startsWith("+")) {
            mLLError.setVisibility(View.VISIBLE);
            mTVError.setVisibility(View.VISIBLE);
            mTVError.setText(mContext.getResources().getString(R.string.invalid_country_code));
        } else {
            mLLError.setVisibility(View.INVISIBLE);
            isValid = true;
        }
        return isValid;
    }

    /**
     * The country code is passed to Utilities.isValidMobile without its '+'. While the number
     * field is empty, the error text is not shown, but the button is still disabled and greyed.
     */
    private void validateMobileNumber() {
        if (Utilities.isValidMobile(mETCountryCode.getText().toString().trim().replace("+", ""), mETMobileNumber)) {
            mLLError.setVisibility(View.INVISIBLE);
            mBTDone.setEnabled(true);
            mBTDone.setBackgroundColor(mContext.getResources().getColor(R.color.facebook_bg_color));
        } else {
            if (mETMobileNumber.getText().toString().length() > 0) {
                mLLError.setVisibility(View.VISIBLE);
                mTVError.setVisibility(View.VISIBLE);
                mTVError.setText(mContext.getResources().getString(R.string.error_valid_mobile_number));
            }
            mBTDone.setEnabled(false);
            mBTDone.setBackgroundColor(mContext.getResources().getColor(R.color.button_unselected_color));
        }
    }

    private final TextWatcher twMobileNumber = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            if (validteCountryCode()) {
                validateMobileNumber();
                mLLError.setVisibility(View.INVISIBLE);
            } else {
                mBTDone.setEnabled(false);
                mBTDone.setBackgroundColor(mContext.getResources().getColor(R.color.button_unselected_color));
            }
        }
    };

    private final TextWatcher tvCountryCode = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Adds a leading '+' when the code has none, so typing "1" becomes "+1" with the cursor at
        // position 2. Because setText fires this watcher again, the nested pass sees "+1", changes
        // nothing and validates. The outer pass then places the cursor and validates again. A lone
        // "+" is cleared, and the empty code then fails validteCountryCode, which disables the
        // button.
        public void afterTextChanged(Editable s) {
            mLLError.setVisibility(View.INVISIBLE);
            String text = mETCountryCode.getText().toString().trim();
            if ((text.length() > 0) && ((!text.contains("+")) && (!text.startsWith("+")))) {
                mETCountryCode.setText("+" + text);
                mETCountryCode.setSelection(text.length() + 1);
            } else if ((text.length() == 1) && (Objects.equals(text, "+"))) {
                mETCountryCode.getText().clear();
            }

            if (validteCountryCode()) {
                validateMobileNumber();
            } else {
                mBTDone.setEnabled(false);
                mBTDone.setBackgroundColor(mContext.getResources().getColor(R.color.button_unselected_color));
            }
        }
    };

    private final TextWatcher twOTPCode = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mLLError.setVisibility(View.INVISIBLE);
            // Only the box that has focus and holds at least one character moves focus on, so
            // typing a digit in box 1 moves focus to box 2. The sixth box has no successor, so the
            // chain stops there. Every change, including clearing, then runs
            // validateMobileNumberOTPFields.
            if (mETFirstDigit.isFocused() && mETFirstDigit.length() >= 1) {
                mETFirstDigit.clearFocus();
                mETSecondDigit.requestFocus();
                mETSecondDigit.setCursorVisible(true);
            } else if (mETSecondDigit.isFocused() && mETSecondDigit.length() >= 1) {
                mETSecondDigit.clearFocus();
                mETThirdDigit.requestFocus();
                mETThirdDigit.setCursorVisible(true);
            } else if (mETThirdDigit.isFocused() && mETThirdDigit.length() >= 1) {
                mETThirdDigit.clearFocus();
                mETFourthDigit.requestFocus();
                mETFourthDigit.setCursorVisible(true);
            } else if (mETFourthDigit.isFocused() && mETFourthDigit.length() >= 1) {
                mETFourthDigit.clearFocus();
                mETFifthDigit.requestFocus();
                mETFifthDigit.setCursorVisible(true);
            } else if (mETFifthDigit.isFocused() && mETFifthDigit.length() >= 1) {
                mETFifthDigit.clearFocus();
                mETSixDigit.requestFocus();
                mETSixDigit.setCursorVisible(true);
            }

            validateMobileNumberOTPFields();
        }
    };

    private void validateMobileNumberOTPFields() {
        boolean isFirstDigitValid = Utilities.isNumber(mETFirstDigit.getText().toString().trim());
        boolean isSecondDigitValid = Utilities.isNumber(mETSecondDigit.getText().toString().trim());
        boolean isThirdDigitValid = Utilities.isNumber(mETThirdDigit.getText().toString().trim());
        boolean isFourthDigitValid = Utilities.isNumber(mETFourthDigit.getText().toString().trim());
        boolean isFifthDigitValid = Utilities.isNumber(mETFifthDigit.getText().toString().trim());
        boolean isSixDigitValid = Utilities.isNumber(mETSixDigit.getText().toString().trim());

        // Digits typed before an OTP id has been received never trigger verification, even if all
        // six boxes pass Utilities.isNumber.
        if (!Utilities.isStringNullOrEmpty(mOTPId)) {
            if ((isFirstDigitValid && isSecondDigitValid && isThirdDigitValid && isFourthDigitValid && isFifthDigitValid && isSixDigitValid)) {
                if (Utilities.isKeyboardVisible(mContext, mETFirstDigit)) {
                    Utilities.hideKeyboard(mContext, mETFirstDigit);
                }
                // The code is joined from box one to box six, so boxes holding 4, 0, 7, 1, 2, 9
                // produce "407129".
                String codeString = mETFirstDigit.getText().toString().trim()
                        + mETSecondDigit.getText().toString().trim()
                        + mETThirdDigit.getText().toString().trim()
                        + mETFourthDigit.getText().toString().trim()
                        + mETFifthDigit.getText().toString().trim()
                        + mETSixDigit.getText().toString().trim();
                verifyMobileTrophyOTPCode(codeString);
            }
        }
    }

    private void getCountryCodeByCountryId() {
        // Looks up the dialling code for the member's stored country id. Quote characters are
        // stripped from the response and a '+' is added, so the response "\"1\"" becomes "+1". An
        // empty response leaves the field empty and gives it focus.
        mCommonServices.getCountryCodeByCountryId(new OnStringResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (!Utilities.isStringNullOrEmpty(response)) {
                    mETCountryCode.setText("+" + response.replaceAll("\"", ""));
                    mETMobileNumber.requestFocus();
                } else {
                    mETCountryCode.requestFocus();
                }
            }

            @Override
            public void onError(String error) {
                DialogUtilities.showAPIErrorAlert(mContext, error);
            }
        }, mSessionManager.getMemberCountryId());
    }

    private void sendMemberMobileTrophyOTP() {
        // The country code is sent with its '+' removed and the number as typed. If the utility
        // returns null, no request is made and no progress dialog appears.
        JSONObject jsonObject = ProfileViewUtility.getMemberForMobileTrophyJSONObject(
                mSessionManager.getMemberId(),
                mETCountryCode.getText().toString().replace("+", "").trim(),
                mETMobileNumber.getText().toString());

        if (jsonObject != null) {
            DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.sending), false);
            mSelfProfileServices.sendMemberMobileTrophyOTP(new OnStringResponseListener() {
                @Override
                public void onSuccess(String otpToken) {
                    // Each response is handled in one way. "0" shows the number-in-use error
                    // inline. "-1" or "-2" shows the send-failure alert. Any other non-empty value
                    // is stored as the OTP id and opens the OTP page. An empty response shows the
                    // message-sending-fail alert. The progress dialog is dismissed after whichever
                    // branch ran.
                    if (!Utilities.isStringNullOrEmpty(otpToken)) {
                        if (Objects.equals(otpToken, "0")) {
                            mTVError.setText(mContext.getResources().getString(R.string.mobile_num_already_in_use));
                            mLLError.setVisibility(View.VISIBLE);
                        } else if (Objects.equals(otpToken, "-1") || Objects.equals(otpToken, "-2")) {
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.otp_send_fail));
                        } else if (otpToken.length() > 0) {
                            mOTPId = otpToken;
                            if (Utilities.isKeyboardVisible(mContext, mETFirstDigit)) {
                                Utilities.hideKeyboard(mContext, mETFirstDigit);
                            }
                            showOTPVerificationPage();
                        }
                    } else {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.message_sending_fail));
                    }
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                }

                @Override
                public void onError(String error) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.showAPIErrorAlert(mContext, error);
                }
            }, jsonObject);
        }
    }

    private void reSendMemberMobileTrophyOTP() {
        // The boxes are emptied before the new request. Each clear fires twOTPCode, but empty
        // boxes cannot start a verification.
        clearOTPFields();
        JSONObject jsonObject = ProfileViewUtility.getMemberForMobileTrophyJSONObject(
                mSessionManager.getMemberId(),
                mETCountryCode.getText().toString().replace("+", "").trim(),
                mETMobileNumber.getText().toString());

        if (jsonObject != null) {
            DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.sending), false);
            mSelfProfileServices.reSendMemberMobileTrophyOTP(new OnStringResponseListener() {
                @Override
                public void onSuccess(String otpToken) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    // Unlike the first send, this branch checks no special values: any non-empty
                    // response becomes the new OTP id and starts the countdown lock.
                    if (!Utilities.isStringNullOrEmpty(otpToken) && (otpToken.length() > 0)) {
                        mOTPId = otpToken;
                        mLLError.setVisibility(View.INVISIBLE);

                        if (Utilities.isKeyboardVisible(mContext, mETFirstDigit)) {
                            Utilities.hideKeyboard(mContext, mETFirstDigit);
                        }

                        enableVerifyResendButtonByTime();
                    } else {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.message_sending_fail));
                    }
                }

                @Override
                public void onError(String error) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.showAPIErrorAlert(mContext, error);
                }
            }, jsonObject);
        }
    }

    /**
     * Sends the member id, the current mOTPId and the joined six-digit code, and shows a
     * validating dialog that every outcome dismisses.
     */
    private void verifyMobileTrophyOTPCode(String otpCode) {
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.validating), false);
        mSelfProfileServices.verifyMemberMobileTrophyOTPCode(new OnStringResponseListener() {
            @Override
            public void onSuccess(String response) {
                // A literal "null" or an empty response is treated as a wrong code. "0" clears the
                // boxes and shows the number-in-use error. Any other response must pass
                // validatePremiumFreeTrialSubscription. It is then parsed with Gson into a
                // FreeTrailPremiumSubscription and stored in the session. The listener is called
                // with true only when that store reports success, and every other case shows an
                // unable-to-process alert.
                if (!Objects.equals(response, "null") && !Objects.equals(response, "")) {
                    if (Objects.equals(response, "0")) {
                        clearOTPFields();
                        mTVError.setText(mContext.getResources().getString(R.string.mobile_num_already_in_use));
                        mLLError.setVisibility(View.VISIBLE);
                    } else if (SignInRegisterUtility.validatePremiumFreeTrialSubscription(response)) {
                        FreeTrailPremiumSubscription model = (new Gson()).fromJson(response, FreeTrailPremiumSubscription.class);
                        if (mSessionManager.updateFreeTrailPremium(model)) {
                            if (trophySelectionListener != null) {
                                trophySelectionListener.onClick(true);
                            }
                        } else {
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
                        }
                    } else {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
                    }
                } else {
                    mTVError.setText(mContext.getResources().getString(R.string.wrong_otp));
                    mLLError.setVisibility(View.VISIBLE);
                }

                // Runs after every branch of onSuccess, so the validating dialog is dismissed
                // whether the code was accepted, rejected or unparsable.
                DialogUtilities.cancelProgressDialogActivity(mContext);
            }

            @Override
            public void onError(String error) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, error);
            }
        }, mSessionManager.getMemberId(), mOTPId, otpCode);
    }

    private void showOTPVerificationPage() {
        // Setting the page number to 2 makes the next button press resend an OTP instead of
        // sending a first one. The trophy image and the number row are hidden, and the OTP boxes
        // and resend header are shown.
        mMobileTrophyPageSequenceNumber = 2;
        mIVTrophyImage.setVisibility(View.GONE);
        mTVTrophyDescription.setText(R.string.mobile_trophy_verify_otp);
        mTVTrophyDescription.setTextColor(mContext.getResources().getColor(R.color.reg_unsel_edittext_color));
        mLLMobileNo.setVisibility(View.GONE);
        mTVResendCodeHeader.setVisibility(View.VISIBLE);
        mLLOtpLayout.setVisibility(View.VISIBLE);
        mBTDone.setText(R.string.resend);
        mETFirstDigit.requestFocus();
    }

    private void clearOTPFields() {
        setClearOTPFields(mETFirstDigit);
        setClearOTPFields(mETSecondDigit);
        setClearOTPFields(mETThirdDigit);
        setClearOTPFields(mETFourthDigit);
        setClearOTPFields(mETFifthDigit);
        setClearOTPFields(mETSixDigit);

    }

    /**
     * Removes both the text and the focus. After a resend, the user has to tap the first box again
     * before the focus chain in twOTPCode moves forward.
     */
    private void setClearOTPFields(EditText editText) {
        editText.getText().clear();
        editText.clearFocus();
    }

    private void enableVerifyResendButtonByTime() {
        // The button is disabled and greyed before the timer starts, so a second resend cannot be
        // requested during the countdown.
        mBTDone.setEnabled(false);
        mBTDone.setBackgroundColor(mContext.getResources().getColor(R.color.button_unselected_color));
        // Runs for 30000 ms and ticks every 1000 ms. Each tick rebuilds the button label from the
        // remaining whole seconds, so with 25400 ms left 25 is passed to
        // Utilities.getOTPTimerFormat. The fixed "0:" prefix holds because the countdown never
        // reaches a minute.
        mResendTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                SimpleSpanBuilder ssb = new SimpleSpanBuilder();
                ssb.append(mContext.getResources().getString(R.string.resend_code_in))
                        .append(" ");
                // Only the time part gets the white colour and normal-style spans, and the "resend
                // code in" prefix stays in the button's default style.
                ssb.append("0:" + Utilities.getOTPTimerFormat(millisUntilFinished / 1000) + " " + mContext.getResources().getString(R.string.seconds),
                        new StyleSpan(Typeface.NORMAL),
                        new ForegroundColorSpan(mContext.getResources().getColor(R.color.white)));
                mBTDone.setText(ssb.build());
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is re-enabled with the resend label and the
                // blue background, so the user can request another code.
                mBTDone.setEnabled(true);
                mBTDone.setText(mContext.getResources().getString(R.string.resend));
                mBTDone.setBackgroundColor(mContext.getResources().getColor(R.color.sky_blue_verify_button_color));
            }
        };
        mResendTimer.start();
    }
}
