/*
 * Lets a signed-in member change their password through a form of three masked fields: current,
 * new and confirm. Every edit and every loss of focus goes through validateChangePasswordField. It
 * recomputes whether all three fields are valid, updates the error view of the field that
 * triggered it, and enables the toolbar Done button only when all three pass. Tapping Done opens a
 * confirmation dialog, and on OK updateMemberPassword sends the member id with both passwords. It
 * then maps the server's string reply to success, failure, wrong current password or the
 * old-password error. On success the session is logged out using the bound SignalRService, which
 * is why the service is bound in onCreate and onRestart and unbound in onStop.
 */
package com.telleren.pyar.ui.menu.account.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.menu.AccountServices;
import com.telleren.pyar.constants.services.SignalRService;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.registrationsignin.activities.HomeActivity;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.menu.AccountUtility;
import com.telleren.pyar.util.registrationsignin.SignInRegisterUtility;

public class ChangePasswordActivity extends BaseAppCompatActivity {
    @BindView(R.id.back_arrow_blue_iv)
    public ImageView mIVBackArrow;

    @BindView(R.id.tv_cancel_search)
    public TextView mTVToolbarCancel;

    @BindView(R.id.tv_header_name)
    public TextView mTVToolbarHeaderName;

    @BindView(R.id.tv_done)
    public TextView mTVToolbarDone;

    @BindView(R.id.cp_pwd_guideline_tv)
    public TextView mTVCPPwdGuideLine;

    @BindView(R.id.ll_change_password)
    public LinearLayout mLLChangePassword;

    @BindView(R.id.et_change_password_current)
    public EditText mETCurrentPassword;
    @BindView(R.id.iv_change_password_eye_icon)
    public ImageView mIVPasswordEyeIcon;
    @BindView(R.id.tv_error_change_password_current)
    public TextView mTVCurrentPasswordError;

    @BindView(R.id.et_change_new_password)
    public EditText mETNewPassword;
    @BindView(R.id.iv_change_new_password_eye_icon)
    public ImageView mIVNewPasswordEyeIcon;
    @BindView(R.id.tv_error_change_new_password)
    public TextView mTVNewPasswordError;

    @BindView(R.id.et_change_confirm_new_password)
    public EditText mETConfirmPassword;
    @BindView(R.id.iv_change_confirm_password_eye_icon)
    public ImageView mIVConfirmPasswordEyeIcon;
    @BindView(R.id.tv_error_change_confirm_new_password)
    public TextView mTVConfirmNewPasswordError;

    /**
     * Set in initializeView; binding and unbinding the service do nothing while this is still
     * null.
     */
    private Context mContext;
    private Tracker mGATracker;
    private SessionManager mSessionManager;

    /**
     * Stays null until onServiceConnected runs, and is what logoutMemberSession receives on
     * success.
     */
    private SignalRService mSignalRService;
    private boolean mBound;

    /**
     * These final fields with literal initializers are constant variables, which lets the switch
     * in onSuccess use them as case labels; replies are compared after quotes are stripped and the
     * text is lowercased.
     */
    private final String Change_password_Success = "true";
    private final String Change_password_fail = "false";
    private final String Current_Password_Mismatch = "2";
    private final String old_password = "3";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Must run before initializeView, because it fills every @BindView field that the later
        // setup dereferences.
        ButterKnife.bind(this);
        //Get default tracker and send current Screen name to Analytics.
        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(ChangePasswordActivity.this, mGATracker, getResources().getString(R.string.fa_sidenav_change_password_page));
        initializeView();
        bindChangePasswordLayoutEventLister();
        // Must follow initializeView: bindSignalRServiceSender skips the bind while mContext is
        // null, and initializeView is what sets it.
        bindSignalRServiceSender();

    }

    /**
     * Handles debounced click events of the toolbar, eye icons and back arrow.
     *
     * @param v View
     */
    @Override
    public void onDebouncedClick(View v) {
        // Click listeners registered in initializeView pass this activity, so toolbar, back-arrow
        // and eye-icon taps all arrive here.
        switch (v.getId()) {
            case R.id.back_arrow_blue_iv:
            case R.id.tv_cancel_search:
                onBackPressed();
                break;
            case R.id.tv_done:
                // Done is disabled before the dialog so a second tap cannot open another dialog or
                // send twice. It is re-enabled on Cancel, or by either server callback after OK.
                mTVToolbarDone.setEnabled(false);
                DialogUtilities.showOKCancelDialog(mContext, new OnOkCancelDialogListener() {
                    @Override
                    public void onOkCancelClick(boolean isOk) {
                        if (isOk) {
                            // Both values are trimmed, the same way validation trimmed them before
                            // enabling Done.
                            updateMemberPassword(mETCurrentPassword.getText().toString().trim(), mETNewPassword.getText().toString().trim());
                        } else {
                            mTVToolbarDone.setEnabled(true);
                        }
                    }
                }, ConstantVariables.MemberActionDialogTypes.Member_Change_password,"",false);
                break;
            case R.id.iv_change_password_eye_icon:
                // Each eye icon toggles masking only for the field it sits beside.
                Utilities.showAccountSectionHideEditTextTransformation(mETCurrentPassword, mIVPasswordEyeIcon);
                break;
            case R.id.iv_change_new_password_eye_icon:
                Utilities.showAccountSectionHideEditTextTransformation(mETNewPassword, mIVNewPasswordEyeIcon);
                break;
            case R.id.iv_change_confirm_password_eye_icon:
                Utilities.showAccountSectionHideEditTextTransformation(mETConfirmPassword, mIVConfirmPasswordEyeIcon);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Passing 0 for both animations closes the screen without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Binds again after onStop released the binding.
        bindSignalRServiceSender();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This pairs with the bind in onCreate and onRestart.
        this.stopSignalRConnections();
    }

    /**
     * Does nothing unless a bind is outstanding. If unbindService rejects the connection with
     * IllegalArgumentException, the error is logged and mBound stays true.
     */
    private void stopSignalRConnections() {
        // mBound is set when bindService succeeds, so an unbind before the connection arrives
        // still happens.
        if (mBound && mContext != null) {
            try {
                mContext.unbindService(mServiceConnection);
                mBound = false;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    // Defines callbacks for service binding, passed to bindService()
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Bound to SignalRService, cast the IBinder and get the service instance
            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
            mSignalRService = binder.getService();
            // mBound is normally already true from bindService's return value; this sets it again
            // once the connection is live.
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // The binding stays registered after a disconnect, so mBound is left for the unbind.
        }
    };

    private void initializeView() {

        // Assigned first, since the service bind and later dialogs use mContext.
        mContext = this;
        mSessionManager = new SessionManager(this);
        mTVToolbarHeaderName.setVisibility(View.VISIBLE);
        mTVToolbarHeaderName.setText(getResources().getString(R.string.change_password));
        // Done starts disabled, grey and hidden. showHideCancelDone later controls its visibility
        // and validateChangePasswordField its enabled state.
        mTVToolbarDone.setEnabled(false);
        mTVToolbarDone.setTextColor(getResources().getColor(R.color.grey));
        mTVToolbarDone.setText(mContext.getResources().getString(R.string.done));
        mLLChangePassword.setVisibility(View.VISIBLE);
        mIVBackArrow.setVisibility(View.VISIBLE);
        mTVToolbarCancel.setVisibility(View.GONE);
        mTVToolbarDone.setVisibility(View.GONE);
        // All three fields start masked; the eye icons toggle this afterwards.
        mETCurrentPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mETNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mETConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

        mIVBackArrow.setOnClickListener(this);
        mTVToolbarCancel.setOnClickListener(this);
        mTVToolbarDone.setOnClickListener(this);
        mIVPasswordEyeIcon.setOnClickListener(this);
        mIVNewPasswordEyeIcon.setOnClickListener(this);
        mIVConfirmPasswordEyeIcon.setOnClickListener(this);

        // A single watcher serves all three fields, and afterTextChanged tells them apart by which
        // Editable changed.
        mETCurrentPassword.addTextChangedListener(passwordChangeTextWatcher);
        mETNewPassword.addTextChangedListener(passwordChangeTextWatcher);
        mETConfirmPassword.addTextChangedListener(passwordChangeTextWatcher);
    }

    /**
     * Tells validateChangePasswordField which field's error view to update; the validity of all
     * three fields is recomputed regardless.
     */
    private static enum layoutETFields {
        CURRENT_PASSWORD, NEW_PASSWORD, CONFIRM_PASSWORD
    }

    private final TextWatcher passwordChangeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Toolbar visibility is refreshed on every edit, before any validation.
            showHideCancelDone();
            // This is a reference comparison: an EditText's getText() returns the same Editable
            // the watcher receives, so exactly one branch matches.
            if (editable == mETCurrentPassword.getText()) {
                validateChangePasswordField(ConstantVariables.VALIDATE_TYPE.ON_TEXT_CHANGED, layoutETFields.CURRENT_PASSWORD);
            } else if (editable == mETNewPassword.getText()) {
                // Typing in the new field shows the guideline and hides any earlier error,
                // including the server's old-password error. Validation may then show the length
                // error again.
                mTVCPPwdGuideLine.setVisibility(View.VISIBLE);
                mTVNewPasswordError.setVisibility(View.INVISIBLE);
                validateChangePasswordField(ConstantVariables.VALIDATE_TYPE.ON_TEXT_CHANGED, layoutETFields.NEW_PASSWORD);
            } else if (editable == mETConfirmPassword.getText()) {
                validateChangePasswordField(ConstantVariables.VALIDATE_TYPE.ON_TEXT_CHANGED, layoutETFields.CONFIRM_PASSWORD);
            }
        }
    };

    private void bindChangePasswordLayoutEventLister() {
        // On loss of focus, validation runs in ON_BLUR mode, which shows errors that typing mode
        // holds back.
        mETCurrentPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                    validateChangePasswordField(ConstantVariables.VALIDATE_TYPE.ON_BLUR, layoutETFields.CURRENT_PASSWORD);
            }
        });

        mETNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The guideline is visible only while the new field has focus. On blur, validation
                // runs first, and the guideline is then hidden whatever the result.
                if (!hasFocus) {
                    validateChangePasswordField(ConstantVariables.VALIDATE_TYPE.ON_BLUR, layoutETFields.NEW_PASSWORD);
                    mTVCPPwdGuideLine.setVisibility(View.GONE);
                }
                else {
                    mTVCPPwdGuideLine.setVisibility(View.VISIBLE);
                    mTVNewPasswordError.setVisibility(View.INVISIBLE);
                }
            }
        });

        mETConfirmPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                    validateChangePasswordField(ConstantVariables.VALIDATE_TYPE.ON_BLUR, layoutETFields.CONFIRM_PASSWORD);
            }
        });
    }

    /**
     * Every call re-checks the whole form, so Done reflects all three fields even though only one
     * error view changes. Suppose all three fields are valid and Done is enabled. Adding one
     * character to the confirm field breaks the match, so Done turns grey and disabled.
     */
    private void validateChangePasswordField(ConstantVariables.VALIDATE_TYPE validateType, layoutETFields layoutETFields) {
        // The current password is valid when its trimmed length is 1 to PASSWORD_MAX_LENGTH (30).
        boolean isCurrentPasswordValid = mETCurrentPassword.getText().toString().trim().length() > 0 && mETCurrentPassword.getText().toString().trim().length() <= ConstantVariables.PASSWORD_MAX_LENGTH;
        boolean isNewPasswordValid = validateNewPassword();
        boolean isConfirmPasswordValid = validateConfirmPassword();

        switch (layoutETFields) {
            case CURRENT_PASSWORD:
                showHideCurrentPasswordError(validateType, isCurrentPasswordValid);
                break;
            case NEW_PASSWORD:
                showHideNewPasswordError(validateType, isNewPasswordValid);
                break;
            case CONFIRM_PASSWORD:
                // The confirm error also needs the new password's validity, because the mismatch
                // message is shown only when the new password itself is acceptable.
                showHideConfirmPasswordError(validateType, isNewPasswordValid, isConfirmPasswordValid);
                break;
        }

        // Done is usable only when every field passes; otherwise it is greyed and disabled.
        if (isCurrentPasswordValid && isNewPasswordValid && isConfirmPasswordValid) {
            mTVToolbarDone.setTextColor(getResources().getColor(R.color.toolbar_btn_txt_color));
            mTVToolbarDone.setEnabled(true);
        } else {
            mTVToolbarDone.setTextColor(getResources().getColor(R.color.grey));
            mTVToolbarDone.setEnabled(false);
        }
    }

    private boolean validateNewPassword() {
        return SignInRegisterUtility.isValidPassword(mETNewPassword.getText().toString().trim());
    }

    /**
     * Valid only when the new password passes isValidPassword and the confirm text equals it. Both
     * are trimmed, so a confirm value with extra leading or trailing spaces still matches.
     */
    private boolean validateConfirmPassword() {
        String newPass = mETNewPassword.getText().toString().trim();
        String confirmPass = mETConfirmPassword.getText().toString().trim();
        return SignInRegisterUtility.isValidPassword(newPass) && confirmPass.equals(newPass);
    }

    /**
     * While typing, an invalid value shows an error only when it is over PASSWORD_MAX_LENGTH (30)
     * characters. Other invalid input stays silent until the field loses focus.
     */
    private void showHideCurrentPasswordError(ConstantVariables.VALIDATE_TYPE validateType, boolean isCurrentPasswordValid) {
        if (isCurrentPasswordValid) {
            mTVCurrentPasswordError.setVisibility(View.INVISIBLE);
        } else if (validateType == ConstantVariables.VALIDATE_TYPE.ON_BLUR) {
            mTVCurrentPasswordError.setText(getResources().getString(R.string.invalid_password));
            mTVCurrentPasswordError.setVisibility(View.VISIBLE);
        } else if (!Utilities.isStringNullOrEmpty(mETCurrentPassword.getText().toString())) {
            // For example, 31 characters after trimming shows the length error while typing; 30
            // hides it.
            if (mETCurrentPassword.getText().toString().trim().length() > ConstantVariables.PASSWORD_MAX_LENGTH) {
                mTVCurrentPasswordError.setText(getResources().getString(R.string.err_two_less_thn_equ_30));
                mTVCurrentPasswordError.setVisibility(View.VISIBLE);
            } else {
                mTVCurrentPasswordError.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * On blur, an invalid value replaces the guideline with the follow-guidelines error. While
     * typing, only a length over PASSWORD_MAX_LENGTH (30) shows an error.
     */
    private void showHideNewPasswordError(ConstantVariables.VALIDATE_TYPE validateType, boolean isNewPasswordValid) {
        if (isNewPasswordValid) {
            mTVNewPasswordError.setVisibility(View.INVISIBLE);
        } else if (validateType == ConstantVariables.VALIDATE_TYPE.ON_BLUR) {
            mTVNewPasswordError.setText(getResources().getString(R.string.follow_guide_lines));
            mTVNewPasswordError.setVisibility(View.VISIBLE);
            mTVCPPwdGuideLine.setVisibility(View.GONE);
        } else if (!(Utilities.isStringNullOrEmpty(mETNewPassword.getText().toString()))) {
            if (mETNewPassword.getText().toString().trim().length() > ConstantVariables.PASSWORD_MAX_LENGTH) {
                mTVNewPasswordError.setText(getResources().getString(R.string.err_two_less_thn_equ_30));
                mTVNewPasswordError.setVisibility(View.VISIBLE);
                mTVCPPwdGuideLine.setVisibility(View.GONE);
            } else {
                mTVNewPasswordError.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The mismatch message appears only on blur and only when the new password is valid. The
     * length error over PASSWORD_MAX_LENGTH (30) shows in either mode.
     */
    private void showHideConfirmPasswordError(ConstantVariables.VALIDATE_TYPE validateType, boolean isNewPasswordValid, boolean isConfirmPasswordValid) {
        // When the new password is invalid, a confirm value of 30 characters or fewer hides this
        // error, even on blur. The problem is then reported only under the new field.
        if (isConfirmPasswordValid) {
            mTVConfirmNewPasswordError.setVisibility(View.INVISIBLE);
        } else if (isNewPasswordValid && validateType == ConstantVariables.VALIDATE_TYPE.ON_BLUR) {
            mTVConfirmNewPasswordError.setText(getResources().getString(R.string.password_not_matched));
            mTVConfirmNewPasswordError.setVisibility(View.VISIBLE);
        } else if (mETConfirmPassword.getText().toString().trim().length() > ConstantVariables.PASSWORD_MAX_LENGTH) {
            mTVConfirmNewPasswordError.setText(getResources().getString(R.string.err_two_less_thn_equ_30));
            mTVConfirmNewPasswordError.setVisibility(View.VISIBLE);
        } else {
            mTVConfirmNewPasswordError.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only visibility changes here. If all three trimmed values are empty, only the back arrow
     * shows; otherwise Cancel and Done replace it. A field holding just a space still counts as
     * empty.
     */
    private void showHideCancelDone() {
        if (Utilities.isStringNullOrEmpty(mETCurrentPassword.getText().toString().trim()) && Utilities.isStringNullOrEmpty(mETNewPassword.getText().toString().trim()) && Utilities.isStringNullOrEmpty(mETConfirmPassword.getText().toString().trim())) {
            mIVBackArrow.setVisibility(View.VISIBLE);
            mTVToolbarCancel.setVisibility(View.GONE);
            mTVToolbarDone.setVisibility(View.GONE);
        } else {
            mIVBackArrow.setVisibility(View.GONE);
            mTVToolbarCancel.setVisibility(View.VISIBLE);
            mTVToolbarDone.setVisibility(View.VISIBLE);
        }
    }

    private void updateMemberPassword(String oldPassword, String newPassword) {
        //show processing dialog
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.updating), false);

        AccountServices accountServices = new AccountServices(mContext);
        accountServices.changeMemberPassword(new OnStringResponseListener() {
            @Override
            public void onSuccess(String response) {
                // Done is re-enabled in both callbacks, undoing the disable from the Done tap.
                mTVToolbarDone.setEnabled(true);
                //cancel processing dialog
                DialogUtilities.cancelProgressDialogActivity(mContext);
                if (!Utilities.isStringNullOrEmpty(response)) {
                    // A reply such as "True" in quotes becomes true and matches
                    // Change_password_Success.
                    response = response.replace("\"", "");
                    response = response.toLowerCase();
                    // A reply that matches no constant leaves the flag at -1, so neither switch
                    // acts. A null or empty reply skips both switches entirely.
                    int stringFlag = -1;
                    switch (response) {
                        case Change_password_Success:
                            stringFlag = 0;
                            break;
                        case Change_password_fail:
                            stringFlag = 1;
                            break;
                        case Current_Password_Mismatch:
                            stringFlag = 2;
                            break;
                        case old_password:
                            stringFlag = 3;
                            break;
                    }
                    switch (stringFlag) {
                        case 0:
                            // On success the session is logged out through the bound service.
                            // NEW_TASK with CLEAR_TASK then starts HomeActivity as the root of a
                            // new task, so this screen cannot be reached with Back.
                            if (SignInRegisterUtility.logoutMemberSession(mContext, mSignalRService)) {
                                mContext.startActivity(new Intent(mContext.getApplicationContext(), HomeActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("came_from", "ResetPassword"));
                            } else {
                                // If logout reports failure, a generic alert is shown and the user
                                // stays on this screen.
                                DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
                            }
                            break;
                        case 1:
                            // Only the colour changes; Done stays enabled from the top of
                            // onSuccess.
                            mTVToolbarDone.setTextColor(getResources().getColor(R.color.grey));
                            break;
                        case 2:
                            // Reply "2" marks the current-password field as incorrect.
                            mTVCurrentPasswordError.setVisibility(View.VISIBLE);
                            mTVCurrentPasswordError.setText(getResources().getString(R.string.incorrect_password));
                            mTVToolbarDone.setTextColor(getResources().getColor(R.color.grey));
                            break;
                        case 3:
                            // Reply "3" shows the old-password message under the new field, in
                            // place of the guideline.
                            mTVNewPasswordError.setText(getResources().getString(R.string.old_password_error));
                            mTVNewPasswordError.setVisibility(View.VISIBLE);
                            mTVCPPwdGuideLine.setVisibility(View.GONE);
                            mTVToolbarDone.setTextColor(getResources().getColor(R.color.grey));
                            break;
                    }
                }
            }

            @Override
            public void onError(String error) {
                mTVToolbarDone.setEnabled(true);
                //cancel processing dialog
                DialogUtilities.cancelProgressDialogActivity(mContext);
                // Network or server errors show an alert built from the error string, and the form
                // keeps its contents.
                DialogUtilities.showAPIErrorAlert(mContext, error);
            }
        }, AccountUtility.getChangePasswordJsonObject(mSessionManager.getMemberId(), oldPassword, newPassword));

    }

    /**
     * A no-op until initializeView has set mContext. BIND_AUTO_CREATE starts the service if it is
     * not already running, and mBound records whether bindService accepted the request.
     */
    private void bindSignalRServiceSender() {
        if (mContext != null) {
            Intent intent = new Intent(mContext, SignalRService.class);
            mBound = mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

}
