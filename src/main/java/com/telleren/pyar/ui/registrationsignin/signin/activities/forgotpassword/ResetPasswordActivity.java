/*
 * Lets a user who has come through the forgot-password flow choose a new password, checking both
 * fields as they type and when they lose focus, then sending the new password with the member id
 * from the shared Singleton. onCreate binds the views. initializeView then sets up the header, the
 * button and the show-password checkbox. bindLayoutEditTextEventListeners routes each field's text
 * and focus events into validateRestPasswordFields. That method re-checks both fields on every
 * event, updates the error of the field that fired, and enables the reset button only when both
 * pass. A click on the enabled button leads to updatePassword, whose server reply chooses between
 * an alert, an inline error or a return to sign-in.
 */
package com.telleren.pyar.ui.registrationsignin.signin.activities.forgotpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.registrationsignin.SignInRegisterServices;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.registrationsignin.activities.SignInAndRegistrationActivity;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables.VALIDATE_TYPE;
import com.telleren.pyar.util.common.serverconstants.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import static com.telleren.pyar.util.common.serverconstants.ConstantVariables.VALIDATE_TYPE.ON_BLUR;
import static com.telleren.pyar.util.common.serverconstants.ConstantVariables.VALIDATE_TYPE.ON_TEXT_CHANGED;

public class ResetPasswordActivity extends BaseAppCompatActivity {

    @BindView(R.id.back_arrow_blue_iv)
    ImageView mIVBack;
    @BindView(R.id.tv_header_name)
    TextView mTVTitle;
    @BindView(R.id.reset_new_password_et)
    EditText mETNewPasswordReset;
    @BindView(R.id.pwd_guideline_tv)
    TextView mTVNewPasswordGuideLine;
    @BindView(R.id.error_new_pwd_tv)
    TextView mTVErrorNewPassword;
    @BindView(R.id.reset_confirm_password_et)
    EditText mETConfirmPasswordReset;
    @BindView(R.id.error_confirm_pwd_tv)
    TextView mTVErrorConfirmPassword;
    @BindView(R.id.fp_checkBox_reset_pwd)
    CheckBox mCHCheckbox;
    @BindView(R.id.btn_reset_pwd)
    Button mBTResetPassword;
    /**
     * Set in initializeView; updatePassword and its callbacks use it for resources, dialogs and
     * intents.
     */
    private Context mContext;
    /**
     * Shared holder of the success id and OTP id; updatePassword reads the success id as the
     * memberId, and onBackPressed clears both.
     */
    private Singleton mSingleton;

    /**
     * This Activity LifeCycle Method.
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password_activity);
        // Must run before initializeView, which reads the bound view fields; until this call they
        // are null.
        ButterKnife.bind(this);
        // Report the screen view to analytics
        PyarAnalyticsUtility.sendAnalyticsScreenName(this, ((PyarApplication) getApplication()).getDefaultTracker(), getResources().getString(R.string.fa_forgot_password_reset_page));
        initializeView();
        // Listeners are attached after initializeView, so the button starts disabled until the
        // first validation decides its state.
        bindLayoutEditTextEventListeners();
    }

    /**
     * This Device HardWare Back Button Handled in this method.
     */
    @Override
    public void onBackPressed() {
        // Clears both ids held in the shared Singleton so they do not stay set after leaving, then
        // returns to the sign-in screen and finishes this one with no transition animation.
        mSingleton.setSuccessId("");
        mSingleton.setOtpId("");
        Intent intent = new Intent(this, SignInAndRegistrationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * This Method is used to initialization Of the Views.
     */
    private void initializeView() {
        mContext = this;
        mSingleton = Singleton.getInstance();
        // Disabling the Button
        mBTResetPassword.setEnabled(false);
        mIVBack.setVisibility(View.VISIBLE);
        mTVTitle.setVisibility(View.VISIBLE);
        mIVBack.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pink_arrow_left));
        mTVTitle.setText(mContext.getResources().getString(R.string.reset_password));
        //setting the listeners
        mBTResetPassword.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
        /**Setting TransFormations like Dots Rather than EditText/Bullets in the PasswordField**/
        mETNewPasswordReset.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mETConfirmPasswordReset.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The utility is called for both fields on every change without reading isChecked, so the
        // two fields switch together.
        mCHCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Utilities.showHideEditTextTransformation(mETNewPasswordReset);
                Utilities.showHideEditTextTransformation(mETConfirmPasswordReset);
            }
        });
    }

    /**
     * This Activity listening all EditText's Class Of the Layout and fire the TextWatcher and focus listening child classes.
     */
    private void bindLayoutEditTextEventListeners() {
        // bind password field listening
        mETNewPasswordReset.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-validates, but while typing only an entry longer than 30 characters
                // is cleared and flagged; other failures wait for the blur check.
                validateRestPasswordFields(ON_TEXT_CHANGED, layoutFields.PASSWORD_NEW);
            }
        });
        // bind password focus listener
        mETNewPasswordReset.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus swaps the error for the guideline text; losing it hides the
                // guideline and runs the blur check, which clears an invalid entry.
                if (hasFocus) {
                    //hide error view
                    mTVErrorNewPassword.setVisibility(View.INVISIBLE);
                    //show pwd guideLine view
                    mTVNewPasswordGuideLine.setVisibility(View.VISIBLE);
                } else {
                    //hide pwd guideLine view
                    mTVNewPasswordGuideLine.setVisibility(View.INVISIBLE);
                    validateRestPasswordFields(ON_BLUR, layoutFields.PASSWORD_NEW);
                }
            }
        });

        // bind Confirm-password field listening
        mETConfirmPasswordReset.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validateRestPasswordFields(ON_TEXT_CHANGED, layoutFields.PASSWORD_CONFIRM);
            }
        });
        // bind Confirm-password focus listener
        mETConfirmPasswordReset.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Only the error is hidden on focus, since this field has no guideline view.
                if (hasFocus) {
                    mTVErrorConfirmPassword.setVisibility(View.INVISIBLE);
                } else {
                    validateRestPasswordFields(ON_BLUR, layoutFields.PASSWORD_CONFIRM);
                }
            }
        });

    }


    /**
     * This Method Implementation the validation of the views.If the condition satisfies change the Button color to pink.
     */
    private void validateRestPasswordFields(VALIDATE_TYPE validateType, layoutFields LayoutFields) {
        // Both results are computed on every call, whichever field fired, because the button state
        // needs both of them.
        boolean isPasswordValid = validateNewPassword();
        boolean isConfirmPasswordValid = validateConfirmPassword();
        // Only the error view of the field that fired is updated, so the other field's message
        // stays as it was.
        switch (LayoutFields) {
            case PASSWORD_NEW:
                showHideNewPasswordError(validateType, isPasswordValid);
                break;
            case PASSWORD_CONFIRM:
                showHideConfirmPasswordError(validateType, isPasswordValid, isConfirmPasswordValid);
                break;
        }
        //Checking the both password and Confirm Password
        mBTResetPassword.setEnabled(isPasswordValid && isConfirmPasswordValid);
        mBTResetPassword.setBackgroundResource(isPasswordValid && isConfirmPasswordValid ? R.drawable.pink_background_button : R.drawable.forget_password_email);
    }

    /**
     * This Method enables the Reset Button and, since it is then enabled, calls the Update Password Method.
     */
    private void checkPasswordMatched() {
        // Reached only from a click on the reset button, which validateRestPasswordFields enables
        // only when both fields are valid.
        mBTResetPassword.setEnabled(true);
        if (mBTResetPassword.isEnabled())
            updatePassword();
        else {
            mTVErrorConfirmPassword.setVisibility(View.VISIBLE);
            mTVErrorConfirmPassword.setText(R.string.pwd_not_match);
        }
    }

    /**
     * This method is used to validate new Password Field and return boolean value.
     * true --> valid
     * false --> not valid
     *
     * @return boolean value.
     */
    private boolean validateNewPassword() {
        //get the value of newPassword
        String newPassword = mETNewPasswordReset.getText().toString().trim();
        //checking for valid password or not
        return Utilities.isValidPassword(newPassword);
    }

    /**
     * This method is used to validate confirm Password Field and return boolean value.
     * true --> valid
     * false --> not valid
     *
     * @return boolean value.
     */
    private boolean validateConfirmPassword() {
        //get the value of newPassword
        String newPassword = mETNewPasswordReset.getText().toString().trim();
        //get the value of ConfirmPassword
        String confirmPassword = mETConfirmPasswordReset.getText().toString().trim();
        //checking for valid password or not and newPassword & confirm Password is equal or not
        return Utilities.isValidPassword(newPassword) && confirmPassword.equals(newPassword);
    }

    /**
     * This method is used to show/Hide the errorMessage to the user based on passing flag..
     *
     * @param type   VALIDATE_TYPE
     * @param isPass boolean
     */
    private void showHideNewPasswordError(VALIDATE_TYPE type, boolean isPass) {
        // A valid new password hides the error whichever event fired.
        if (isPass) {
            mTVErrorNewPassword.setVisibility(View.INVISIBLE);
        } else if (type == ON_BLUR) {
            // Clearing fires this field's text watcher again, and that nested check with empty
            // text hides the error, so the message is set and shown only after the clear.
            mETNewPasswordReset.getText().clear();
            mTVErrorNewPassword.setText(getResources().getString(R.string.follow_guide_lines));
            mTVErrorNewPassword.setVisibility(View.VISIBLE);
            mTVNewPasswordGuideLine.setVisibility(View.INVISIBLE);
        } else if (mETNewPasswordReset.getText().toString().trim().length() > 30) {
            // While typing, only more than 30 trimmed characters counts as an error here: a
            // 31-character entry is wiped and the length message shown, while an invalid
            // 10-character one shows nothing until blur.
            mETNewPasswordReset.getText().clear();
            mTVErrorNewPassword.setText(getResources().getString(R.string.err_two_less_thn_equ_30));
            mTVErrorNewPassword.setVisibility(View.VISIBLE);
            mTVNewPasswordGuideLine.setVisibility(View.INVISIBLE);
        } else {
            mTVErrorNewPassword.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * This method is used to show/Hide the errorMessage to the user based on passing flag..
     *
     * @param validateType     VALIDATE_TYPE
     * @param isNewPassValid   boolean
     * @param isConfirmPassIsValid boolean
     */
    private void showHideConfirmPasswordError(VALIDATE_TYPE validateType, boolean isNewPassValid, boolean isConfirmPassIsValid) {
        // A valid, matching confirm value hides the error for either event.
        if (isConfirmPassIsValid) {
            mTVErrorConfirmPassword.setVisibility(View.INVISIBLE);
        } else if (isNewPassValid && validateType == ON_BLUR) {
            // The mismatch message appears only on blur and only when the new password is itself
            // valid; otherwise this field shows no mismatch message.
            mTVErrorConfirmPassword.setText(getResources().getString(R.string.password_not_matched));
            mTVErrorConfirmPassword.setVisibility(View.VISIBLE);
        } else if (mETConfirmPasswordReset.getText().toString().trim().length() > 30) {
            // Same 30-character limit as the new password; the clear re-enters validation with
            // empty text before the message is set, so the message survives.
            mETConfirmPasswordReset.getText().clear();
            mTVErrorConfirmPassword.setText(getResources().getString(R.string.err_two_less_thn_equ_30));
            mTVErrorConfirmPassword.setVisibility(View.VISIBLE);
        } else {
            mTVErrorConfirmPassword.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * This Activity update new Password.
     */

    private void updatePassword() {
        // Both callbacks close this dialog before acting on the reply.
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources()
                .getString(R.string.updating), false);
        JSONObject jsonObject = new JSONObject();
        try {
            // Double-quote characters are stripped from the stored success id, so a value stored
            // as "abc" with its quotes is sent as plain abc.
            jsonObject.put("memberId", mSingleton.getSuccessId().replace("\"", ""));
            // The trimmed text is sent, matching what the validators checked.
            jsonObject.put("newpassword", mETNewPasswordReset.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SignInRegisterServices services = new SignInRegisterServices(mContext);
        services.forgotPasswordResetPassword(new OnStringResponseListener() {


            @Override
            public void onSuccess(String success) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                if (success != null) {
                    // Each code is matched both bare and wrapped in double quotes, so a reply of 1
                    // or "1" is handled the same way.
                    switch (success) {
                        case "1":
                        case "\"1\"":
                            DialogUtilities.showAlert(mContext, mContext.getResources()
                                    .getString(R.string.oops_heading)
                                    , mContext.getResources().getString(R.string.experience_issues));
                            break;

                        case "2":
                        case "\"2\"":
                            // Setting empty text fires this field's watcher, whose check hides the
                            // error view, so the old-password message is set only afterwards.
                            mETNewPasswordReset.setText("");
                            mTVErrorNewPassword.setText(mContext.getResources().getString(R.string.old_password_error));
                            mTVErrorNewPassword.setVisibility(View.VISIBLE);
                            mTVNewPasswordGuideLine.setVisibility(View.INVISIBLE);
                            break;

                        case "3":
                        case "\"3\"":
                            // Code 3 is the only reply that leaves this screen; sign-in is started
                            // with a came_for extra and this activity is finished.
                            Intent signinIntent = new Intent(mContext, SignInAndRegistrationActivity.class);
                            signinIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            signinIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            signinIntent.putExtra("came_for", "ResetPassword");
                            startActivity(signinIntent);
                            finish();
                            overridePendingTransition(0, 0);
                            break;

                        // Any other reply leaves the screen as it is, with the dialog already
                        // closed.
                        default:
                            break;
                    }
                } else {
                    // A null reply gets the same generic alert as code 1.
                    DialogUtilities.showAlert(mContext, mContext.getResources()
                            .getString(R.string.oops_heading)
                            , mContext.getResources().getString(R.string.experience_issues));
                }
            }

            @Override
            public void onError(String error) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                // The fields keep their input, so the user can press the button again after the
                // alert.
                DialogUtilities.showAPIErrorAlert(mContext, error);
            }
        }, jsonObject);
    }

    @Override
    public void onDebouncedClick(View v) {
        // Dispatches by view id: the reset button starts the update, and the back arrow behaves
        // like the hardware back button.
        switch (v.getId()) {
            case R.id.btn_reset_pwd:
                checkPasswordMatched();
                break;
            case R.id.back_arrow_blue_iv:
                onBackPressed();
                break;
        }
    }

    /**
     * Tells validateRestPasswordFields which field's event fired, and so which error view to
     * update.
     */
    private enum layoutFields {PASSWORD_NEW, PASSWORD_CONFIRM}
}
