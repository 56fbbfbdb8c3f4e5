/*
 * Runs the screen where a user enters an email address to start password recovery. Each edit to
 * the email field re-validates it, which enables or disables the send button and shows or hides
 * the error text. A click on the send button posts the trimmed email to the sign-in service. A
 * true status stores the returned ids in the shared Singleton and opens the code-entry screen; any
 * other reply shows an inline error or an alert. ButterKnife must bind the view fields in onCreate
 * before initializeView attaches listeners to them.
 */
package com.telleren.pyar.ui.registrationsignin.signin.activities.forgotpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.registrationsignin.SignInRegisterServices;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.registrationsignin.signin.ForgotPasswordEnterEmailModel;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is set as the click listener on the back arrow and send button, and as the focus
 * listener on the email field. Clicks arrive through onDebouncedClick.
 */
public class ForgotPasswordActivity extends BaseAppCompatActivity implements View.OnFocusChangeListener {

    @BindView(R.id.back_arrow_blue_iv)
    ImageView mIVBack;
    @BindView(R.id.tv_header_name)
    TextView mTVTitle;
    @BindView(R.id.et_email_address)
    EditText mETEmail;
    @BindView(R.id.invalid_error_tv)
    TextView mTVErrorEmail;
    @BindView(R.id.btn_forgotpassword_send_email)
    Button mBTSendEmail;
    private Context mContext;
    private Singleton mSingleton;
    private Tracker mGATracker;
    /**
     * Validates after every edit, always with ON_TEXT_CHANGED, so each keystroke can toggle the
     * button and the error text.
     */
    private final TextWatcher twEmail = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            validateForgotPasswordFields(ConstantVariables.VALIDATE_TYPE.ON_TEXT_CHANGED);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //Do Nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //Do Nothing
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Must run before initializeView, which uses the bound fields and would otherwise get
        // nulls.
        ButterKnife.bind(this);
        // Obtain the shared Tracker instance.
        PyarApplication application = (PyarApplication) getApplication();
        mGATracker = application.getDefaultTracker();

        PyarAnalyticsUtility.sendAnalyticsScreenName(this, mGATracker, getResources().getString(R.string.fa_forgot_password_page));

        initializeView();
    }

    @Override
    public void onDebouncedClick(View v) {
        // Ids other than the back arrow and send button fall through and do nothing.
        switch (v.getId()) {
            case R.id.back_arrow_blue_iv:
                onBackPressed();
                break;

            case R.id.btn_forgotpassword_send_email:
                // The send button reaches this only while enabled, and showHideEmailError disables
                // it whenever the text is invalid.
                validateForgotPwdEmail();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Zero animation resources close the screen with no exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Once the field loses focus it stays focusable but not focusable in touch mode, so
        // tapping it no longer moves focus there.
        if (!hasFocus) {
            mETEmail.setFocusable(true);
            mETEmail.setFocusableInTouchMode(false);
        }
    }

    private void initializeView() {
        mContext = this;
        mSingleton = Singleton.getInstance();
        mTVTitle.setVisibility(View.VISIBLE);
        mIVBack.setVisibility(View.VISIBLE);
        mIVBack.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pink_arrow_left));
        mTVTitle.setText(mContext.getResources().getString(R.string.enter_email));
        mIVBack.setOnClickListener(this);
        mBTSendEmail.setOnClickListener(this);
        mETEmail.addTextChangedListener(twEmail);
        mETEmail.setOnFocusChangeListener(this);
    }

    private void validateForgotPasswordFields(ConstantVariables.VALIDATE_TYPE type) {
        boolean isEmailValid = validateEmail();
        showHideEmailError(type, isEmailValid);
    }

    private boolean validateEmail() {
        String username = this.mETEmail.getText().toString().trim();
        // Example: a valid 74-character trimmed address passes, a 75-character one fails the
        // length check, and empty text fails at once.
        return username.length() > 0 && username.length() < 75 && Utilities.isValidEmailId(username);
    }

    private void showHideEmailError(ConstantVariables.VALIDATE_TYPE type, boolean isEmailValid) {
        if (isEmailValid) {
            this.mTVErrorEmail.setVisibility(View.INVISIBLE);
            this.mBTSendEmail.setEnabled(true);
            this.mBTSendEmail.setBackgroundResource(R.drawable.pink_background_button);
        } else {
            // The on-blur case shows the unregistered-email text. On a text change, a missing or
            // malformed address only hides the error.
            if (type == ConstantVariables.VALIDATE_TYPE.ON_BLUR) {
                this.mTVErrorEmail.setText(this.getResources().getString(R.string.unregistered_email));
                this.mTVErrorEmail.setVisibility(View.VISIBLE);
            } else if (ForgotPasswordActivity.this.mETEmail.getText().toString().trim().length() >= 75) {
                // setText fires the watcher again, and that nested call hides the error because
                // the text is now empty. Setting the message after this line leaves it visible at
                // the end.
                ForgotPasswordActivity.this.mETEmail.setText("");
                ForgotPasswordActivity.this.mTVErrorEmail.setText(ForgotPasswordActivity.this.getResources().getString(R.string.error_two_less_than_75));
                ForgotPasswordActivity.this.mTVErrorEmail.setVisibility(View.VISIBLE);
            } else {
                ForgotPasswordActivity.this.mTVErrorEmail.setVisibility(View.INVISIBLE);
            }
            // Every invalid case disables the button and switches to the inactive background.
            this.mBTSendEmail.setEnabled(false);
            this.mBTSendEmail.setBackgroundResource(R.drawable.forget_password_email);
        }
    }

    private void validateForgotPwdEmail() {
        // The dialog is not cancelable. Both callbacks below cancel it, so a request that never
        // calls back leaves it on screen.
        DialogUtilities.showProgressDialogActivity(ForgotPasswordActivity.this.mContext, getResources().getString(R.string.validating), false);

        final JSONObject jsonObject = new JSONObject();

        try {
            // The request body carries the trimmed email under the key "val".
            jsonObject.put("val", ForgotPasswordActivity.this.mETEmail.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SignInRegisterServices signInRegisterServices = new SignInRegisterServices(mContext);
        signInRegisterServices.forgotPasswordEmailResponse(new OnModelResponseListener() {
            @Override
            public void onSuccess(Model model) {
                // The dialog is cancelled first on every success path, before any result handling.
                DialogUtilities.cancelProgressDialogActivity(ForgotPasswordActivity.this.mContext);
                if (model != null) {
                    // The cast assumes this service returns a ForgotPasswordEnterEmailModel.
                    ForgotPasswordEnterEmailModel forgotPasswordEnterEmailModel = (ForgotPasswordEnterEmailModel) model;
                    if (forgotPasswordEnterEmailModel.getStatus()) {
                        Intent enterCodeIntent = new Intent(ForgotPasswordActivity.this.mContext, ForgotPasswordEnterCodeActivity.class);
                        // Both ids go into the shared Singleton, not the intent. Only the email
                        // travels as the EMAIL_ID extra.
                        ForgotPasswordActivity.this.mSingleton.setSuccessId(forgotPasswordEnterEmailModel.getmId());
                        ForgotPasswordActivity.this.mSingleton.setOtpId(forgotPasswordEnterEmailModel.getOtpId());
                        enterCodeIntent.putExtra("EMAIL_ID", ForgotPasswordActivity.this.mETEmail.getText().toString().trim());
                        startActivity(enterCodeIntent);
                    } else {
                        // A non-empty error type sets a matching message. An unrecognised type
                        // keeps the previous text but still makes the error view visible.
                        if (!Utilities.isStringNullOrEmpty(forgotPasswordEnterEmailModel.getErrType())) {
                            if (forgotPasswordEnterEmailModel.getErrType().equalsIgnoreCase(ConstantVariables.FORGOT_PASSWORD_UNREGISTERED_EMAIL)
                                    || forgotPasswordEnterEmailModel.getErrType().equalsIgnoreCase(ConstantVariables.FORGOT_PASSWORD_INVALID_LOGIN)) {
                                ForgotPasswordActivity.this.mTVErrorEmail.setText(ForgotPasswordActivity.this.getResources().getString(R.string.unregistered_email));
                            } else if (forgotPasswordEnterEmailModel.getErrType().equalsIgnoreCase(ConstantVariables.FORGOT_PASSWORD_OTP_FAIL)) {
                                ForgotPasswordActivity.this.mTVErrorEmail.setText(ForgotPasswordActivity.this.getResources().getString(R.string.email_mismatch_otp_fail));
                            } else if (forgotPasswordEnterEmailModel.getErrType().equalsIgnoreCase(ConstantVariables.FORGOT_PASSWORD_ACCOUNT_SUSPENDED)) {
                                ForgotPasswordActivity.this.mTVErrorEmail.setText(ForgotPasswordActivity.this.getResources().getString(R.string.account_disable_delete));
                            }

                            ForgotPasswordActivity.this.mTVErrorEmail.setVisibility(View.VISIBLE);
                        } else {
                            // A false status with no error type gets the generic alert, the same
                            // as a null model.
                            DialogUtilities.showAlert(ForgotPasswordActivity.this.mContext, ForgotPasswordActivity.this.getResources().getString(R.string.oops_heading), ForgotPasswordActivity.this.getResources().getString(R.string.experience_issues));
                        }
                    }
                } else
                    DialogUtilities.showAlert(ForgotPasswordActivity.this.mContext, ForgotPasswordActivity.this.getResources().getString(R.string.oops_heading), ForgotPasswordActivity.this.getResources().getString(R.string.experience_issues));
            }

            @Override
            public void onError(String error) {
                DialogUtilities.cancelProgressDialogActivity(ForgotPasswordActivity.this.mContext);
                // Transport or API failures skip the inline error and show the error string in an
                // alert.
                DialogUtilities.showAPIErrorAlert(ForgotPasswordActivity.this.mContext, error);
            }
        }, jsonObject);
    }
}
