/*
 * Lets a signed-in member change the account email. Three inputs (current password, new email,
 * confirmation) are checked as the user types and when each loses focus, and the toolbar Done
 * button is enabled only while all three pass. Tapping Done asks for confirmation in a dialog,
 * then sends the member id, password and new email through AccountServices. The server's short
 * string reply becomes an error under a field, a generic alert, or, on success, a logout followed
 * by a fresh HomeActivity task. A SignalRService binding runs alongside: it is bound in onCreate
 * and onRestart, unbound in onStop, and its service instance is handed to the logout call.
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

public class ChangeEmailActivity extends BaseAppCompatActivity
{
    /**
     * Set to this activity in initializeView and null before that; bindSignalRServiceSender and
     * stopSignalRConnections both do nothing while it is null.
     */
    private Context                                     mContext;
    /**
     * Supplies the member id that goes into the change-email request body.
     */
    private SessionManager                              mSessionManager;
    /**
     * Analytics tracker taken from the application in onCreate and used once to report the screen
     * name.
     */
    private Tracker                                     mGATracker;
    private SignalRService                              mSignalRService;                                //SignalRService instance, set once bound
    private boolean                                     mBound;                                         //Bound Var to decide if the signal r service is bounded or not
    /**
     * Server reply codes, compared after quotes are stripped and the text is lowercased. They are
     * final String fields with literal values, so they are compile-time constants and can be used
     * as switch case labels in updateMemberEmail.
     */
    private final String                                email_change_success                                = "true", email_change_fail = "false", email_already_exists = "1", Current_Password_Mismatch = "2", entered_current_email = "3";

    @BindView(R.id.tv_cancel_search)
    public TextView                                     mTVToolbarCancel;

    @BindView(R.id.tv_done)
    public TextView                                     mTVToolbarDone;

    @BindView(R.id.back_arrow_blue_iv)
    public ImageView                                    mIVBackArrow;

    @BindView(R.id.tv_header_name)
    public TextView                                     mTVToolbarHeaderName;

    @BindView(R.id.ll_change_email)
    public LinearLayout                                 mLLChangeEmail;

    @BindView(R.id.et_change_email_password)
    public EditText                                     mETPassword;

    @BindView(R.id.iv_change_email_password_eye_icon)
    public ImageView                                    mIVPasswordEyeIcon;

    @BindView(R.id.tv_error_change_email_password)
    public TextView                                     mTVPasswordError;

    @BindView(R.id.et_change_email)
    public EditText                                     mETEmail;

    @BindView(R.id.tv_error_change_email)
    public TextView                                     mTVEmailError;

    @BindView(R.id.et_change_confirm_email)
    public EditText                                     mETConfirmEmail;

    @BindView(R.id.tv_error_change_confirm_email)
    public TextView                                     mTVConfirmEmailError;

    //Text watcher for all EditTexts in Change Email Activity
    private final TextWatcher                           emailChangeTextWatcher                              = new TextWatcher()
                                                                                                            {
                                                                                                                @Override
                                                                                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                                                                                                                @Override
                                                                                                                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                                                                                                                // One watcher instance is registered on all three
                                                                                                                // EditTexts, so this method must work out which
                                                                                                                // field changed.
                                                                                                                @Override
                                                                                                                public void afterTextChanged(Editable editable)
                                                                                                                {
                                                                                                                    // The toolbar buttons are switched first from field
                                                                                                                    // emptiness alone; validation then sets Done's color
                                                                                                                    // and enabled state.
                                                                                                                    showHideCancelDoneButtons( );
                                                                                                                    //Find the changed field by comparing its Editable with each field's text
                                                                                                                    if (editable == mETPassword.getText( ))
                                                                                                                        validateChangeEmailField(ConstantVariables.VALIDATE_TYPE.ON_TEXT_CHANGED, layoutETFields.CURRENT_PASSWORD);
                                                                                                                    else if (editable == mETEmail.getText( ))
                                                                                                                        validateChangeEmailField(ConstantVariables.VALIDATE_TYPE.ON_TEXT_CHANGED, layoutETFields.NEW_EMAIL);
                                                                                                                    else if (editable == mETConfirmEmail.getText( ))
                                                                                                                        validateChangeEmailField(ConstantVariables.VALIDATE_TYPE.ON_TEXT_CHANGED, layoutETFields.CONFIRM_EMAIL);
                                                                                                                }
                                                                                                            };

    /**
     * setContentView must come before ButterKnife.bind so the views exist to be found.
     * initializeView sets mContext, so it must run before bindSignalRServiceSender, which skips
     * binding while mContext is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email);
        ButterKnife.bind(this);
        mGATracker = ((PyarApplication) getApplication( )).getDefaultTracker( );
        PyarAnalyticsUtility.sendAnalyticsScreenName(this, mGATracker, getResources( ).getString(R.string.fa_sidenav_change_email_page));
        initializeView( );
        bindChangeEmailLayoutEventLister( );
        bindSignalRServiceSender( );
    }

    /**
     * Switches on the clicked view's id; the four ids handled are the views that initializeView
     * registers with this activity as click listener.
     */
    @Override
    public void onDebouncedClick(View v)
    {
        switch (v.getId( ))
        {
            // Back arrow and Cancel both close the screen without sending anything.
            case R.id.back_arrow_blue_iv:
            case R.id.tv_cancel_search:
                onBackPressed( );
                break;
            case R.id.tv_done:
                // Done stays disabled while the confirm dialog and the request are pending. It is
                // enabled again on Cancel, or by either request callback.
                mTVToolbarDone.setEnabled(false);
                DialogUtilities.showOKCancelDialog(mContext, new OnOkCancelDialogListener( )
                {
                    @Override
                    public void onOkCancelClick(boolean isOK)
                    {
                        // Only the trimmed password and new email are sent; the confirmation field
                        // just gates Done through validation.
                        if (isOK) updateMemberEmail(mETPassword.getText( ).toString( ).trim( ), mETEmail.getText( ).toString( ).trim( ));
                        else mTVToolbarDone.setEnabled(true);
                    }
                }, ConstantVariables.MemberActionDialogTypes.Member_Change_Email, "",false);
                break;
            case R.id.iv_change_email_password_eye_icon:
                // Toggles the password field between masked and plain text and updates the eye
                // icon through Utilities.
                Utilities.showAccountSectionHideEditTextTransformation(mETPassword, mIVPasswordEyeIcon);
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Closes the screen with no transition animation, since both animation resources are 0.
        finish( );
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onStop()
    {
        super.onStop( );
        // The service is released whenever the screen stops. It is bound again in onRestart.
        stopSignalRConnections( );
    }

    @Override
    protected void onRestart()
    {
        super.onRestart( );
        // Pairs with the unbind in onStop, so the activity holds the service again when it comes
        // back to the foreground.
        bindSignalRServiceSender( );
    }

    //Unbinds the SignalR service if it is bound
    private void stopSignalRConnections()
    {
        // mBound guards against unbinding a connection that was never made or was already
        // released.
        if (mBound && mContext != null)
        {
            try
            {
                // unbindService throws IllegalArgumentException for a connection that is not
                // registered. That case is caught and logged, and mBound then stays true.
                mContext.unbindService(mServiceConnection);
                mBound = false;
            } catch (IllegalArgumentException e)
            {
                e.printStackTrace( );
            }
        }
    }

    /**
     * Sets the empty-form state: header text shown, back arrow visible, Cancel and Done hidden,
     * Done grey and disabled, and the password masked. It also registers the click listeners and
     * the shared text watcher.
     */
    private void initializeView()
    {
        mContext = this;
        mSessionManager = new SessionManager(this);
        mTVToolbarHeaderName.setVisibility(View.VISIBLE);
        mTVToolbarHeaderName.setText(getResources( ).getString(R.string.change_email));
        mLLChangeEmail.setVisibility(View.VISIBLE);
        mTVToolbarDone.setTextColor(getResources( ).getColor(R.color.grey));
        mTVToolbarDone.setText(mContext.getResources( ).getString(R.string.done));
        mIVBackArrow.setVisibility(View.VISIBLE);
        mTVToolbarCancel.setVisibility(View.GONE);
        mTVToolbarDone.setVisibility(View.GONE);
        mTVToolbarDone.setEnabled(false);
        mETPassword.setTransformationMethod(PasswordTransformationMethod.getInstance( ));
        mIVPasswordEyeIcon.setOnClickListener(this);
        mIVBackArrow.setOnClickListener(this);
        mTVToolbarCancel.setOnClickListener(this);
        mTVToolbarDone.setOnClickListener(this);
        mETPassword.addTextChangedListener(emailChangeTextWatcher);
        mETEmail.addTextChangedListener(emailChangeTextWatcher);
        mETConfirmEmail.addTextChangedListener(emailChangeTextWatcher);
    }

    /**
     * Losing focus validates with ON_BLUR, which shows the general invalid-input messages that
     * typing alone never shows.
     */
    private void bindChangeEmailLayoutEventLister()
    {
        mETPassword.setOnFocusChangeListener(new View.OnFocusChangeListener( )
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (!hasFocus) validateChangeEmailField(ConstantVariables.VALIDATE_TYPE.ON_BLUR, layoutETFields.CURRENT_PASSWORD);
            }
        });

        mETEmail.setOnFocusChangeListener(new View.OnFocusChangeListener( )
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (!hasFocus) validateChangeEmailField(ConstantVariables.VALIDATE_TYPE.ON_BLUR, layoutETFields.NEW_EMAIL);
            }
        });

        mETConfirmEmail.setOnFocusChangeListener(new View.OnFocusChangeListener( )
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (!hasFocus) validateChangeEmailField(ConstantVariables.VALIDATE_TYPE.ON_BLUR, layoutETFields.CONFIRM_EMAIL);
            }
        });

    }

    /**
     * All three validity flags are computed on every call, but only the error view of the field
     * that triggered the call is updated. For example, typing a valid new email while the
     * confirmation is still empty hides the new-email error, but leaves Done grey and disabled
     * because isConfirmEmailValid is false.
     */
    private void validateChangeEmailField(ConstantVariables.VALIDATE_TYPE validateType, layoutETFields field)
    {
        boolean isPasswordValid = SignInRegisterUtility.isValidPassword(mETPassword.getText( ).toString( ).trim( )),
                isEmailValid = validateNewEmail( ),
                isConfirmEmailValid = validateConfirmEmail( );
        switch (field)
        {
            case CURRENT_PASSWORD:
                showHidePasswordError(validateType, isPasswordValid);
                break;
            case NEW_EMAIL:
                showHideNewEmailError(validateType, isEmailValid);
                break;
            case CONFIRM_EMAIL:
                // The confirmation error also takes isEmailValid, so "not matched" is never shown
                // while the new email itself is invalid.
                showHideConfirmEmailError(validateType, isEmailValid, isConfirmEmailValid);
                break;
        }

        // Done is active only when all three checks pass at once; any single failure greys and
        // disables it again.
        if (isPasswordValid && isEmailValid && isConfirmEmailValid)
        {
            mTVToolbarDone.setTextColor(getResources( ).getColor(R.color.toolbar_btn_txt_color));
            mTVToolbarDone.setEnabled(true);
        } else
        {
            mTVToolbarDone.setTextColor(getResources( ).getColor(R.color.grey));
            mTVToolbarDone.setEnabled(false);
        }
    }

    /**
     * Whether the trimmed new email counts as valid rests on Utilities.isValidEmailId.
     */
    private boolean validateNewEmail()
    {
        String entered_email_address = mETEmail.getText( ).toString( ).trim( );
        return ((entered_email_address.length( ) >= 0) && Utilities.isValidEmailId(entered_email_address));
    }

    private boolean validateConfirmEmail()
    {
        String entered_email_address = mETEmail.getText( ).toString( ).trim( ),
                entered_confirm_email_address = mETConfirmEmail.getText( ).toString( ).trim( );
        return ((entered_email_address.length( ) >= 0) && Utilities.isValidEmailId(entered_email_address)) && entered_confirm_email_address.equals(entered_email_address) && entered_confirm_email_address.length( ) < 75;
    }

    /**
     * Valid input hides the error. On blur, invalid input shows the general message. While typing,
     * only the length rule is checked, and a field that is empty before trimming leaves the error
     * view as it was.
     */
    private void showHidePasswordError(ConstantVariables.VALIDATE_TYPE validateType, boolean isPasswordValid)
    {
        if (isPasswordValid) mTVPasswordError.setVisibility(View.INVISIBLE);
        else if (validateType == ConstantVariables.VALIDATE_TYPE.ON_BLUR)
        {
            mTVPasswordError.setText(getResources( ).getString(R.string.invalid_password));
            mTVPasswordError.setVisibility(View.VISIBLE);
        } else if (!Utilities.isStringNullOrEmpty(mETPassword.getText( ).toString( )))
        {
            // More than PASSWORD_MAX_LENGTH (30) trimmed characters shows the error. For example,
            // 31 shows it and 30 does not.
            if (mETPassword.getText( ).toString( ).trim( ).length( ) > ConstantVariables.PASSWORD_MAX_LENGTH)
            {
                mTVPasswordError.setText(getResources( ).getString(R.string.err_two_less_thn_equ_30));
                mTVPasswordError.setVisibility(View.VISIBLE);
            } else mTVPasswordError.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Follows the same pattern as the password error: a general message on blur, only the length
     * message while typing, and an untouched error view when the field is empty.
     */
    private void showHideNewEmailError(ConstantVariables.VALIDATE_TYPE validateType, boolean isEmailValid)
    {
        if (isEmailValid) mTVEmailError.setVisibility(View.INVISIBLE);
        else if (validateType == ConstantVariables.VALIDATE_TYPE.ON_BLUR)
        {
            mTVEmailError.setText(getResources( ).getString(R.string.invalid_email_address));
            mTVEmailError.setVisibility(View.VISIBLE);
        } else if (!Utilities.isStringNullOrEmpty(mETEmail.getText( ).toString( )))
        {
            // EMAIL_MAX_LENGTH (75) or more trimmed characters shows the length error.
            if (mETEmail.getText( ).toString( ).trim( ).length( ) >= ConstantVariables.EMAIL_MAX_LENGTH)
            {
                mTVEmailError.setText(getResources( ).getString(R.string.error_two_less_than_75));
                mTVEmailError.setVisibility(View.VISIBLE);
            } else mTVEmailError.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * "Not matched" is shown only on blur and only when the new email is valid. Otherwise, only a
     * length of EMAIL_MAX_LENGTH (75) or more shows an error.
     */
    private void showHideConfirmEmailError(ConstantVariables.VALIDATE_TYPE validateType, boolean isEmailValid, boolean isConfirmEmailVaild)
    {
        if (isConfirmEmailVaild) mTVConfirmEmailError.setVisibility(View.INVISIBLE);
        else if (isEmailValid && validateType == ConstantVariables.VALIDATE_TYPE.ON_BLUR)
        {
            mTVConfirmEmailError.setText(getResources( ).getString(R.string.Email_not_matched));
            mTVConfirmEmailError.setVisibility(View.VISIBLE);
        } else if (mETConfirmEmail.getText( ).toString( ).trim( ).length( ) >= ConstantVariables.EMAIL_MAX_LENGTH)
        {
            mTVConfirmEmailError.setText(getResources( ).getString(R.string.error_two_less_than_75));
            mTVConfirmEmailError.setVisibility(View.VISIBLE);
        } else mTVConfirmEmailError.setVisibility(View.INVISIBLE);
    }

    /**
     * Text counts as empty after trimming, so a field holding only spaces still shows the back
     * arrow. Any non-blank field swaps the arrow for Cancel and Done.
     */
    private void showHideCancelDoneButtons()
    {
        if (Utilities.isStringNullOrEmpty(mETPassword.getText( ).toString( ).trim( )) && Utilities.isStringNullOrEmpty(mETEmail.getText( ).toString( ).trim( )) && Utilities.isStringNullOrEmpty(mETConfirmEmail.getText( ).toString( ).trim( )))
        {
            mIVBackArrow.setVisibility(View.VISIBLE);
            mTVToolbarCancel.setVisibility(View.GONE);
            mTVToolbarDone.setVisibility(View.GONE);
        } else
        {
            mIVBackArrow.setVisibility(View.GONE);
            mTVToolbarCancel.setVisibility(View.VISIBLE);
            mTVToolbarDone.setVisibility(View.VISIBLE);
        }
    }

    //Changes the email of the member given by mSessionManager.getMemberId( )
    private void updateMemberEmail(final String password, final String newEmail)
    {
        // The progress dialog opens before the request; each callback closes it and enables Done
        // again before handling the result.
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources( ).getString(R.string.updating), false);
        // The request body is built by AccountUtility from the session's member id, the password
        // and the new email.
        new AccountServices(mContext).changeMemberEmail(new OnStringResponseListener( )
        {
            @Override
            public void onSuccess(String successResponse)
            {
                mTVToolbarDone.setEnabled(true);
                DialogUtilities.cancelProgressDialogActivity(mContext);
                // A null or empty reply gets the generic "unable to process" alert.
                if (!Utilities.isStringNullOrEmpty(successResponse))
                {
                    // For example, the raw reply "\"1\"" becomes "1" and matches
                    // email_already_exists, while "\"True\"" becomes "true" and matches
                    // email_change_success. A reply matching no case changes nothing on screen.
                    successResponse = successResponse.replace("\"", "").toLowerCase( );
                    switch (successResponse)
                    {
                        case email_change_success:
                            // The logout gets mSignalRService, which is still null if the service
                            // has not connected yet. Only when the logout returns true is
                            // HomeActivity started with flags that clear the existing task, tagged
                            // with came_from = "ResetEmail". Otherwise the generic alert is shown.
                            if (SignInRegisterUtility.logoutMemberSession(mContext, mSignalRService))
                                mContext.startActivity(new Intent(mContext.getApplicationContext( ), HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("came_from","ResetEmail"));
                            else DialogUtilities.showAlert(mContext, mContext.getResources( ).getString(R.string.oops_heading), mContext.getResources( ).getString(R.string.unable_to_process_request));
                            break;
                        case email_change_fail:
                            // A plain "false" from the server gets the generic alert rather than a
                            // field error.
                            DialogUtilities.showAlert(mContext, mContext.getResources( ).getString(R.string.oops_heading), mContext.getResources( ).getString(R.string.unable_to_process_request));
                            mTVToolbarDone.setTextColor(getResources( ).getColor(R.color.grey));
                            break;
                        // Each field-specific reply writes its message under the field concerned
                        // and greys Done. Done's enabled state is left as set at the top of
                        // onSuccess until the next validation.
                        case email_already_exists:
                            mTVEmailError.setText(getResources( ).getString(R.string.email_already_register));
                            mTVEmailError.setVisibility(View.VISIBLE);
                            mTVToolbarDone.setTextColor(getResources( ).getColor(R.color.grey));
                            break;
                        case Current_Password_Mismatch:
                            mTVPasswordError.setText(getResources( ).getString(R.string.incorrect_password));
                            mTVPasswordError.setVisibility(View.VISIBLE);
                            mTVToolbarDone.setTextColor(getResources( ).getColor(R.color.grey));
                            break;
                        case entered_current_email:
                            mTVEmailError.setText(getResources( ).getString(R.string.email_not_mach_current));
                            mTVEmailError.setVisibility(View.VISIBLE);
                            mTVToolbarDone.setTextColor(getResources( ).getColor(R.color.grey));
                            break;
                    }
                } else
                    DialogUtilities.showAlert(mContext, mContext.getResources( ).getString(R.string.oops_heading), mContext.getResources( ).getString(R.string.unable_to_process_request));
            }

            @Override
            public void onError(String error)
            {
                // Transport or API failures re-enable Done and pass the error text to
                // DialogUtilities for display.
                mTVToolbarDone.setEnabled(true);
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, error);
            }
        }, AccountUtility.getChangeEmailJsonObject(mSessionManager.getMemberId( ), password, newEmail));
    }

    /**
     * Callbacks for service binding, passed to bindService( )
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection( )
    {
        // Stores the bound service so updateMemberEmail can pass it to the logout after a
        // successful change.
        @Override
        public void onServiceConnected(ComponentName className, IBinder service)
        {   //The service is local to this process,
            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;                   //so its IBinder can be cast to the concrete binder class
            mSignalRService = binder.getService( );
            // mBound is also set when bindService succeeds. stopSignalRConnections relies on it.
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0)
        {
            // The binding stays registered after a disconnect, so mBound is left as is and
            // stopSignalRConnections still unbinds it.
            mSignalRService = null;
        }
    };

    //Bind SignalR Service Send
    private void bindSignalRServiceSender()
    {
        // mBound takes bindService's return value, so a bind request that the system refuses
        // leaves it false and stopSignalRConnections skips the unbind.
        if (mContext != null)
        {
            Intent signalRService = new Intent(mContext, SignalRService.class);
            mBound = mContext.bindService(signalRService, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Tells validateChangeEmailField which field triggered the check, so that only that field's
     * error view changes.
     */
    private enum layoutETFields
    {
        CURRENT_PASSWORD, NEW_EMAIL, CONFIRM_EMAIL
    }
}
