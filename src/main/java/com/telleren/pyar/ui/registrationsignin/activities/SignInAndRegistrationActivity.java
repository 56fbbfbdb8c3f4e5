/*
 * Runs one screen that holds both the email sign-in form and the registration form, switching
 * between them with two tab headers. Each field has a text watcher and a focus listener; both
 * re-check every field of the form they belong to, update that field's error label, and enable the
 * form's Next button only when all of its fields pass. Next sends the trimmed values as a JSON
 * object through SignInRegisterServices, and the callback picks a screen, an error label or a
 * dialog from the response. The opening tab, or a password-reset message, comes from the
 * "came_for" intent extra. onCreate must bind the views and run initializeViews before anything
 * else, because every later step uses the bound views and mContext.
 */
package com.telleren.pyar.ui.registrationsignin.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.registrationsignin.SignInRegisterServices;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.registrationsignin.signin.SignInRegisterModel;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.registrationsignin.registration.activities.RegistrationEnterCodeActivity;
import com.telleren.pyar.ui.registrationsignin.signin.activities.forgotpassword.ForgotPasswordActivity;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;
import com.telleren.pyar.util.registrationsignin.SignInRegisterUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInAndRegistrationActivity extends BaseAppCompatActivity implements View.OnClickListener {
    //sign in layout
    @BindView(R.id.sigin_head_ll)
    LinearLayout mLLSignInHead;
    @BindView(R.id.signin_module_ll)
    LinearLayout mLLSignInModule;
    @BindView(R.id.signin_module_heading_tv)
    TextView mTVSignIn;
    @BindView(R.id.signin_v)
    View mVSignIn;
    //reg layout
    @BindView(R.id.reg_confirm_password_et)
    EditText mETRegisterConfirmPassword;
    @BindView(R.id.reg_email_et)
    EditText mETRegisterEmail;
    @BindView(R.id.reg_firstname_et)
    EditText mETRegisterFirstName;
    @BindView(R.id.reg_password_et)
    EditText mETRegisterPassword;
    @BindView(R.id.reg_confirm_password_eye_icon_iv)
    ImageView mIVRegShowOrHideConfirmPassword;
    @BindView(R.id.reg_password_eye_icon_iv)
    ImageView mIVRegistrationShowOrHidePassword;
    @BindView(R.id.register_next_ll)
    LinearLayout mLLRegisterNext;
    @BindView(R.id.registration_head_ll)
    LinearLayout mLLRegistrationHead;
    @BindView(R.id.registration_module_ll)
    LinearLayout mLLRegistrationModule;
    @BindView(R.id.error_register_confirm_password_tv)
    TextView mTVErrorRegisterConfirmPassword;
    @BindView(R.id.error_register_email_tv)
    TextView mTVErrorRegisterEmail;
    @BindView(R.id.error_register_firstName_tv)
    TextView mTVErrorRegisterFirstName;
    @BindView(R.id.error_register_password_tv)
    TextView mTVErrorRegisterPassword;
    @BindView(R.id.register_heading_tv)
    TextView mTVRegister;
    @BindView(R.id.register_v)
    View mVRegister;
    /**
     * Password guideline hint. It is shown while the registration password has focus or is being
     * edited, and hidden on blur or when a password error takes its place.
     */
    @BindView(R.id.pwd_guideline_tv)
    TextView mTVPwdGuideLine;
    //home layout
    @BindView(R.id.status_message_tv)
    TextView mTVHomeStatus;
    @BindView(R.id.activity_signin_registration_back_iv)
    ImageView mIVBack;
    @BindView(R.id.signin_reg_root_sv)
    ScrollView mSVRoot;
    //sign in fields
    @BindView(R.id.signin_email_et)
    EditText mETSignInEmail;
    @BindView(R.id.signin_password_et)
    EditText mETSignInPassword;
    @BindView(R.id.signin_password_eye_icon_iv)
    ImageView mIVSignInShowOrHidePassword;
    @BindView(R.id.forgot_password_tv)
    TextView mTVForgotPassword;
    @BindView(R.id.signin_next_ll)
    LinearLayout mLLSignInNext;
    //error tvs
    @BindView(R.id.error_signin_password_tv)
    TextView mTVErrorSignInPassword;
    /**
     * Error label for the sign-in email. Local validation writes to it, and so do the server's
     * unregistered-email statuses in pyarEmailSignIn.
     */
    @BindView(R.id.error_signin_email_tv)
    public TextView mTVErrorSignInEmail;
    /**
     * Set to this activity in initializeViews. Resources, dialogs, the service object and keyboard
     * hiding all go through it, so initializeViews must run before any of them.
     */
    private Context mContext;
    //singleton class
    private Singleton mSingleton;
    //interface service class
    private SignInRegisterServices mSRServices;
    /**
     * Analytics tracker taken from the application in onCreate. It is used for the screen-name hit
     * and for each Next click event.
     */
    private Tracker mGATracker;

    /**
     * The order of steps is required. Android accepts requestWindowFeature only before
     * setContentView, ButterKnife can bind only after the layout is inflated, and initializeViews
     * must set mContext before the icon setup and bundle check use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_signin_registration);
        // Must follow setContentView so that each @BindView id resolves to an inflated view.
        ButterKnife.bind(this);
        // The application object is cast to PyarApplication to reach its default tracker.
        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(this, mGATracker, getResources().getString(R.string.fa_sign_in_register_page));
        initializeViews();
        getDrawableLeftIconForAllEditTextFields();
        checkBundleStatus();
    }

    /**
     * Back Button
     */
    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, and the zero animations on the next line
        // make the screen close with no exit transition.
        finish();
        overridePendingTransition(0, 0);

    }

    /**
     * Gets clicks from every view this activity registered in initializeViews and dispatches on
     * the view id. Any id not listed falls through to the empty default.
     */
    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {
            case R.id.activity_signin_registration_back_iv:
                onBackPressed();
                break;
            case R.id.forgot_password_tv:
                // Starts the forgot-password screen on top without finishing this one, so
                // returning from it lands back here with both forms as they were.
                startActivity(new Intent(SignInAndRegistrationActivity.this, ForgotPasswordActivity.class));
                break;
            case R.id.reg_confirm_password_eye_icon_iv:
                Utilities.showHideEditTextTransformation(mETRegisterConfirmPassword, mIVRegShowOrHideConfirmPassword);
                break;
            case R.id.reg_password_eye_icon_iv:
                Utilities.showHideEditTextTransformation(mETRegisterPassword, mIVRegistrationShowOrHidePassword);
                break;
            case R.id.register_next_ll:
                // The analytics event is logged before the request starts, so a click counts even
                // if validation on the server later fails.
                PyarAnalyticsUtility.sendFirebaseLogEvent(this, mGATracker, getResources().getString(R.string.fa_event_item_id_reg_next_click), getResources().getString(R.string.fa_event_item_id_reg_next_click), getResources().getString(R.string.fa_event_content_registration));
                pyarEmailRegistration();
                break;
            case R.id.registration_head_ll:
                // The two tab headers only swap panels. Field contents are kept, so switching back
                // shows what was typed before.
                showHideSignInRegistrationLayout(layoutTypes.REGISTRATION);
                break;
            case R.id.sigin_head_ll:
                showHideSignInRegistrationLayout(layoutTypes.SIGN_IN);
                break;
            case R.id.signin_next_ll:
                PyarAnalyticsUtility.sendFirebaseLogEvent(this, mGATracker, getResources().getString(R.string.fa_event_item_id_sigin_in_click), getResources().getString(R.string.fa_event_item_id_sigin_in_click), getResources().getString(R.string.fa_event_content_registration));
                pyarEmailSignIn();
                break;
            case R.id.signin_password_eye_icon_iv:
                Utilities.showHideEditTextTransformation(mETSignInPassword, mIVSignInShowOrHidePassword);
                break;
            default:
                break;
        }
    }

    /**
     * initialize ui widgets
     */
    private void initializeViews() {
        // mContext is assigned first because the service object and every later helper take it.
        mContext = SignInAndRegistrationActivity.this;
        mSRServices = new SignInRegisterServices(mContext);
        mSingleton = Singleton.getInstance();
        // Asks the system to keep the soft keyboard hidden when the screen opens, so no field pops
        // the keyboard on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        /**
         * hide show password transformations
         */
        mETSignInPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // All three password fields start masked. The eye icons toggle this later through
        // Utilities.showHideEditTextTransformation.
        mETRegisterPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mETRegisterConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        //OnClickListeners
        mIVBack.setOnClickListener(this);
        // Both tab headers and every icon and button use this activity as their listener, which
        // routes each click into onDebouncedClick.
        mLLSignInHead.setOnClickListener(this);
        mLLRegistrationHead.setOnClickListener(this);
        mIVSignInShowOrHidePassword.setOnClickListener(this);
        mTVForgotPassword.setOnClickListener(this);
        mLLSignInNext.setOnClickListener(this);
        //reg
        mIVRegistrationShowOrHidePassword.setOnClickListener(this);
        mIVRegShowOrHideConfirmPassword.setOnClickListener(this);
        mLLRegisterNext.setOnClickListener(this);
        // Both Next buttons start disabled. Only validateSignInFields and
        // validateRegistrationFields enable them again, once every field of that form passes.
        mLLSignInNext.setEnabled(false);
        //edit text changed listeners
        bindSignInLayoutEventLister();
        // Each form's Next button is disabled before its listeners are attached, so the starting
        // state does not depend on any watcher firing.
        mLLRegisterNext.setEnabled(false);
        bindRegistrationLayoutEventListeners();
        // remove the fb logged in user geting details from the model
        mSingleton.setFbUserJsonResponseModel(null);
    }

    /**
     * set the left icon to all the edit text fields
     */
    private void getDrawableLeftIconForAllEditTextFields() {
        //left view icons
        Utilities.setEditTextDrawableBounds(mContext, mETSignInEmail, R.drawable.email_icon_change_color, 0, 0, R.dimen._17sdp, R.dimen._17sdp, ConstantVariables.DrawablePosition.DRAWABLE_LEFT);
        // Every call follows the same pattern and only the field and drawable change. Both email
        // fields get the email icon, the three password fields get the password icon, and the
        // first name gets the profile icon, all sized with the _17sdp dimension.
        Utilities.setEditTextDrawableBounds(mContext, mETRegisterEmail, R.drawable.email_icon_change_color, 0, 0, R.dimen._17sdp, R.dimen._17sdp, ConstantVariables.DrawablePosition.DRAWABLE_LEFT);
        Utilities.setEditTextDrawableBounds(mContext, mETSignInPassword, R.drawable.password_icon_change_color, 0, 0, R.dimen._17sdp, R.dimen._17sdp, ConstantVariables.DrawablePosition.DRAWABLE_LEFT);
        Utilities.setEditTextDrawableBounds(mContext, mETRegisterPassword, R.drawable.password_icon_change_color, 0, 0, R.dimen._17sdp, R.dimen._17sdp, ConstantVariables.DrawablePosition.DRAWABLE_LEFT);
        Utilities.setEditTextDrawableBounds(mContext, mETRegisterConfirmPassword, R.drawable.password_icon_change_color, 0, 0, R.dimen._17sdp, R.dimen._17sdp, ConstantVariables.DrawablePosition.DRAWABLE_LEFT);
        Utilities.setEditTextDrawableBounds(mContext, mETRegisterFirstName, R.drawable.profile_icon_change_color, 0, 0, R.dimen._17sdp, R.dimen._17sdp, ConstantVariables.DrawablePosition.DRAWABLE_LEFT);
    }

    /**
     * Picks the opening state from the "came_for" extra. With no extras, no such key, or a value
     * not listed, nothing is switched and the panels keep the visibility set in the layout.
     */
    private void checkBundleStatus() {
        Bundle bundle = getIntent().getExtras();
        // The null check guards the string switch below, which would throw on a null value.
        if (bundle != null && bundle.getString("came_for") != null) {
            switch (bundle.getString("came_for")) {
                case "Registration Module":
                    showHideSignInRegistrationLayout(layoutTypes.REGISTRATION);
                    break;
                case "SignIn Module":
                    showHideSignInRegistrationLayout(layoutTypes.SIGN_IN);
                    break;
                case "ResetPassword":
                    //show home status
                    mTVHomeStatus.setText(mContext.getResources().getString(R.string.passwod_reset_success));
                    mTVHomeStatus.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * @param type => Enum {@link layoutTypes}
     *             <p>
     *             Show the enum type layout and hide the errors of its empty fields
     */
    private void showHideSignInRegistrationLayout(layoutTypes type) {
        // The two branches mirror each other. The chosen tab gets the highlight colour and a 2sdp
        // underline, the other tab gets the plain colour and a 1sdp underline, and only the chosen
        // form's Next button is visible.
        if (type == layoutTypes.SIGN_IN) {
            mLLSignInModule.setVisibility(View.VISIBLE);
            mLLRegistrationModule.setVisibility(View.GONE);
            //change the text color for tab
            mTVSignIn.setTextColor(getResources().getColor(R.color.reg_sel_edittext_color));
            mVSignIn.setBackgroundColor(getResources().getColor(R.color.reg_sel_edittext_color));
            mTVRegister.setTextColor(getResources().getColor(R.color.reg_signIn_color));
            mVRegister.setBackgroundColor(getResources().getColor(R.color.reg_signIn_color));
            // getDimension returns pixels as a float and the int cast truncates, so a value such
            // as 2.75px becomes 2px. requestLayout is needed because changing LayoutParams.height
            // alone does not re-measure the view.
            mVSignIn.getLayoutParams().height = (int) getResources().getDimension(R.dimen._2sdp);
            mVSignIn.requestLayout();
            mVRegister.getLayoutParams().height = (int) getResources().getDimension(R.dimen._1sdp);
            mVRegister.requestLayout();
            //sign in and reg buttons
            mLLSignInNext.setVisibility(View.VISIBLE);
            mLLRegisterNext.setVisibility(View.GONE);
            //clear error when fields are empty
            clearErrorWhenFieldsAreEmpty(type);
        } else if (type == layoutTypes.REGISTRATION) {
            mLLSignInModule.setVisibility(View.GONE);
            mLLRegistrationModule.setVisibility(View.VISIBLE);
            //change the text color for tab
            mTVSignIn.setTextColor(getResources().getColor(R.color.reg_signIn_color));
            mVSignIn.setBackgroundColor(getResources().getColor(R.color.reg_signIn_color));
            mTVRegister.setTextColor(getResources().getColor(R.color.reg_sel_edittext_color));
            mVRegister.setBackgroundColor(getResources().getColor(R.color.reg_sel_edittext_color));
            mVSignIn.getLayoutParams().height = (int) getResources().getDimension(R.dimen._1sdp);
            mVSignIn.requestLayout();
            mVRegister.getLayoutParams().height = (int) getResources().getDimension(R.dimen._2sdp);
            mVRegister.requestLayout();
            //sign in and reg buttons
            mLLSignInNext.setVisibility(View.GONE);
            mLLRegisterNext.setVisibility(View.VISIBLE);
            //clear error when fields are empty
            clearErrorWhenFieldsAreEmpty(type);
        }
        //hide the keypad when layouts switched
        Utilities.hideKeyboard(mContext, getCurrentFocus());
    }

    /**
     * Bind the signin layout textwathcers
     */
    private void bindSignInLayoutEventLister() {
        // Every edit re-validates with ON_TEXT_CHANGED, which mostly hides errors and refreshes
        // the Next button. Losing focus re-validates with ON_BLUR, which is when the fuller error
        // messages appear.
        mETSignInEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged also fires for programmatic setText calls, so clearing the
                // email field in code re-enters this validation.
                validateSignInFields(ConstantVariables.VALIDATE_TYPE.ON_TEXT_CHANGED, layoutETFields.SIGN_IN_EMAIL);
            }
        });
        mETSignInPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validateSignInFields(ConstantVariables.VALIDATE_TYPE.ON_TEXT_CHANGED, layoutETFields.SIGN_IN_PASSWORD);
            }
        });
        mETSignInEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Only focus loss triggers validation here; gaining focus does nothing.
                    validateSignInFields(ConstantVariables.VALIDATE_TYPE.ON_BLUR, layoutETFields.SIGN_IN_EMAIL);
                }
            }
        });
        mETSignInPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    validateSignInFields(ConstantVariables.VALIDATE_TYPE.ON_BLUR, layoutETFields.SIGN_IN_PASSWORD);
                }
            }
        });
    }


    /**
     * validate the sign in fields based on the argirments
     *
     * @param validateType -> on text changed or on blur
     * @param ediTextType  -> email or password
     */
    private void validateSignInFields(ConstantVariables.VALIDATE_TYPE validateType, layoutETFields ediTextType) {
        // Both fields are checked on every call because the Next button depends on both, while
        // only the named field's label changes. For example, with a valid email and a 3-character
        // password, the password check fails, so Next is greyed and disabled even while the email
        // is being edited.
        boolean emailValid = validateSignInEmail();
        boolean pwdValid = validateSignInPassword();
        switch (ediTextType) {
            case SIGN_IN_EMAIL:
                showHideSignInEmailError(validateType, emailValid);
                break;
            case SIGN_IN_PASSWORD:
                showHideSignInPasswordError(validateType, pwdValid);
                break;
        }
        // The button's enabled flag and its background colour are always set together, so the
        // colour matches whether a click will work.
        if (emailValid && pwdValid) {
            mLLSignInNext.setBackgroundColor(getResources().getColor(R.color.reg_sel_edittext_color));
            mLLSignInNext.setEnabled(true);
        } else {
            mLLSignInNext.setBackgroundColor(getResources().getColor(R.color.next_background_color));
            mLLSignInNext.setEnabled(false);
        }
    }

    private boolean validateSignInEmail() {
        // The trimmed value is checked, so surrounding spaces neither fail the email pattern nor
        // count toward the length limit.
        String email = mETSignInEmail.getText().toString().trim();
        // The address must pass Utilities.isValidEmailId and be at most 74 characters long; an
        // address of exactly 75 characters fails. The registration email uses the same rule.
        return Utilities.isValidEmailId(email) && email.length() < 75;
    }

    private boolean validateSignInPassword() {
        String pwd = mETSignInPassword.getText().toString().trim();
        // Sign-in checks only length: 8 to 30 trimmed characters, both ends included. For example,
        // 7 fails, 8 and 30 pass, and 31 fails. Registration instead uses
        // Utilities.isValidPassword.
        return (pwd.length() >= 8) && pwd.length() <= 30;
    }

    /**
     * A valid value always hides the label. An invalid one shows the invalid-address message on
     * blur. While typing, only 75 or more characters shows a message, so half-typed addresses are
     * not flagged mid-entry.
     */
    private void showHideSignInEmailError(ConstantVariables.VALIDATE_TYPE validateType, boolean emailValid) {
        if (emailValid) {
            mTVErrorSignInEmail.setVisibility(View.INVISIBLE);
        } else {
            if (validateType == ConstantVariables.VALIDATE_TYPE.ON_BLUR) {
                mTVErrorSignInEmail.setText(getResources().getString(R.string.invalid_email_address));
                mTVErrorSignInEmail.setVisibility(View.VISIBLE);
            } else if (mETSignInEmail.getText().toString().trim().length() >= 75) {
                //reset the edittext value
                mETSignInEmail.setText("");
                mTVErrorSignInEmail.setText(getResources().getString(R.string.error_two_less_than_75));
                mTVErrorSignInEmail.setVisibility(View.VISIBLE);

            } else {
                mTVErrorSignInEmail.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showHideSignInPasswordError(ConstantVariables.VALIDATE_TYPE validateType, boolean pwdValid) {
        if (pwdValid) {
            mTVErrorSignInPassword.setVisibility(View.INVISIBLE);
        } else {
            // On blur, the invalid-password message appears only when the field is empty. A
            // non-empty short password, such as 5 characters, shows no label and only leaves Next
            // disabled. More than 30 characters shows the length message in either mode.
            if (validateType == ConstantVariables.VALIDATE_TYPE.ON_BLUR && mETSignInPassword.getText().toString().trim().length() == 0) {
                mTVErrorSignInPassword.setText(getResources().getString(R.string.invalid_password));
                mTVErrorSignInPassword.setVisibility(View.VISIBLE);
            } else if (mETSignInPassword.getText().toString().trim().length() > 30) {
                mTVErrorSignInPassword.setText(getResources().getString(R.string.err_two_less_thn_equ_30));
                mTVErrorSignInPassword.setVisibility(View.VISIBLE);
            } else {
                mTVErrorSignInPassword.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * @param type => enum layouttypes
     *             <p>
     *             when fields are empty clear the error corresponding to the fields
     */
    private void clearErrorWhenFieldsAreEmpty(layoutTypes type) {
        // Only hides labels and never shows one, so an error on a field that still has content
        // survives a tab switch. The first name test uses the untrimmed length, so a name of only
        // spaces keeps its label, unlike the trimmed tests on the other fields.
        if (type == layoutTypes.SIGN_IN) {
            //Sign in layout error  => email and password
            if (mETSignInEmail.getText().toString().trim().length() == 0) {
                mTVErrorSignInEmail.setVisibility(View.INVISIBLE);
            }
            if (mETSignInPassword.getText().toString().trim().length() == 0) {
                mTVErrorSignInPassword.setVisibility(View.INVISIBLE);
            }
        } else if (type == layoutTypes.REGISTRATION) {
            if (mETRegisterFirstName.getText().length() == 0) {
                mTVErrorRegisterFirstName.setVisibility(View.INVISIBLE);
            }
            if (mETRegisterEmail.getText().toString().trim().length() == 0) {
                mTVErrorRegisterEmail.setVisibility(View.INVISIBLE);
            }
            if (mETRegisterPassword.getText().toString().trim().length() == 0) {
                mTVErrorRegisterPassword.setVisibility(View.INVISIBLE);
            }
            if (mETRegisterConfirmPassword.getText().toString().trim().length() == 0) {
                mTVErrorRegisterConfirmPassword.setVisibility(View.INVISIBLE);
            }
        }
    }

    //clear reg fields after usre naviagted pyr app code acitvity
    private void clearRegistrationFields() {
        // Each setText fires that field's TextWatcher, so validation re-runs on the empty fields
        // and the registration Next button ends up disabled. Focus then returns to the first name.
        mETRegisterFirstName.setText("");
        mETRegisterEmail.setText("");
        mETRegisterPassword.setText("");
        mETRegisterConfirmPassword.setText("");
        mETRegisterFirstName.requestFocus();
    }

    /**
     * PYAR email sign in
     */
    private void pyarEmailSignIn() {
        // Shows the progress dialog, builds the request from the trimmed email and password under
        // the names of the signInInputJsonKeys constants, and disables Next until a callback
        // arrives.
        DialogUtilities.showProgressDialogActivity(mContext, getResources().getString(R.string.loading), false);
        JSONObject SRInputJsonObject = new JSONObject();
        try {
            SRInputJsonObject.put(ConstantVariables.signInInputJsonKeys.email.name(), mETSignInEmail.getText().toString().trim());
            SRInputJsonObject.put(ConstantVariables.signInInputJsonKeys.pwd.name(), mETSignInPassword.getText().toString().trim());
        } catch (JSONException exc) {
            exc.printStackTrace();
        }
        // Disabled so that repeated taps cannot start a second request while one is pending. Both
        // callbacks enable it again before doing anything else.
        mLLSignInNext.setEnabled(false);
        // The response string is tested against the checks in order and the first match wins. A
        // response that passes validSessionInfo therefore never reaches the numbered status
        // branches.
        mSRServices.pyarEmailSignin(new OnStringResponseListener() {
            @Override
            public void onSuccess(String responseStatus) {
                // Enabled again for every outcome. The unregistered-email branch below disables it
                // again.
                mLLSignInNext.setEnabled(true);
                if (responseStatus != null) {
                    // A session-valid response hands the raw response string and this activity to
                    // loginSuccessNavigateToDashBoard.
                    if (SignInRegisterUtility.validSessionInfo(responseStatus)) {
                        SignInRegisterUtility.loginSuccessNavigateToDashBoard(responseStatus, SignInAndRegistrationActivity.this);
                    } else if (SignInRegisterUtility.checkLoginResponseStatus(3, responseStatus)) {
                        /*[LS]
                         * Navigate to the Hide Profile page
                         * [ID] - user id to navigate
                         */
                        try {
                            // The response is parsed again only to read its "id", which is stored
                            // in the singleton before navigation. getString throws if "id" is
                            // absent; the exception is only printed, no navigation happens, and
                            // the progress dialog is still closed after the chain.
                            JSONObject jsonObjectInput = new JSONObject(responseStatus);
                            mSingleton.setSuccessId(jsonObjectInput.getString("id"));
                            SignInRegisterUtility.navigateToProfileHide(SignInAndRegistrationActivity.this, mContext);
                        } catch (JSONException exc) {
                            exc.printStackTrace();
                        }
                    } else if (SignInRegisterUtility.checkLoginResponseStatus(1, responseStatus)) {
                        /*[LS]
                         * Privacy policy has to be updated.
                         * [ID] - user id to navigate
                         */
                        try {
                            // Same pattern as the status-3 branch: store the "id" in the
                            // singleton, then navigate. A missing id stops before navigation.
                            JSONObject jsonObjectInput = new JSONObject(responseStatus);
                            mSingleton.setSuccessId(jsonObjectInput.getString("id"));
                            SignInRegisterUtility.navigateToUpdatePrivacyPolicy(SignInAndRegistrationActivity.this);
                        } catch (JSONException exc) {
                            exc.printStackTrace();
                        }
                    } else if (SignInRegisterUtility.checkLoginResponseStatus(2, responseStatus)) {
                        /*[LS]
                         * Terms of use has to be updated.
                         * [ID] - user id to navigate
                         */
                        try {
                            // Same id-then-navigate pattern for status 2. The navigation call goes
                            // to the terms-of-use helper instead.
                            JSONObject jsonObjectInput = new JSONObject(responseStatus);
                            mSingleton.setSuccessId(jsonObjectInput.getString("id"));
                            SignInRegisterUtility.navigateToUpdateTermsOfUse(SignInAndRegistrationActivity.this);
                        } catch (JSONException exc) {
                            exc.printStackTrace();
                        }
                    } else if (SignInRegisterUtility.checkLoginResponseStatus(5, responseStatus)) {
                        /*[LS]
                         * Password incorrect.
                         */
                        mETSignInPassword.clearFocus();
                        // If the password field has focus, clearing it first runs the blur
                        // validation, which for a password of valid length hides the label and
                        // turns Next green. The message set here then overwrites the label and the
                        // background is greyed, while the enabled flag is left as the earlier
                        // steps set it.
                        mTVErrorSignInPassword.setText(getResources().getString(R.string.incorrect_password));
                        mTVErrorSignInPassword.setVisibility(View.VISIBLE);
                        mLLSignInNext.setBackgroundColor(getResources().getColor(R.color.next_background_color));
                    } else if (SignInRegisterUtility.checkLoginResponseStatus(8, responseStatus)) {
                        /*[LS]
                         * Account Disabled
                         */
                        SignInRegisterUtility.accountDisable(SignInAndRegistrationActivity.this);
                    } else if (SignInRegisterUtility.checkLoginResponseStatus(6, responseStatus) || SignInRegisterUtility.checkLoginResponseStatus(7, responseStatus) || SignInRegisterUtility.checkLoginResponseStatus(9, responseStatus)) {
                        /*[LS]
                         * Unregistered email
                         */
                        mLLSignInNext.setEnabled(false);
                        // Statuses 6, 7 and 9 share this branch. The email label shows the
                        // unregistered message, and Next stays disabled and grey until the next
                        // edit or blur re-runs validateSignInFields.
                        mTVErrorSignInEmail.setText(getResources().getString(R.string.unregistered_email));
                        mTVErrorSignInEmail.setVisibility(View.VISIBLE);
                        mLLSignInNext.setBackgroundColor(getResources().getColor(R.color.next_background_color));
                        mLLSignInNext.setEnabled(false);
                    } else if (SignInRegisterUtility.checkLoginResponseStatus(10, responseStatus)) {
                        /*[LS]
                         * Something went Wrong
                         */
                        DialogUtilities.singleButtonAlertDialog(SignInAndRegistrationActivity.this, getResources().getString(R.string.oops_heading), getResources().getString(R.string.something_went_wrong));

                    }
                    // Closed after every non-null response, including statuses that match no
                    // branch. Those change nothing visible except re-enabling Next.
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                } else {
                    // A null response closes the dialog and shows the generic issues alert instead
                    // of testing any status.
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.experience_issues));
                }
            }

            @Override
            public void onError(String errorCode) {
                // On any error code, Next is enabled again and the progress dialog is closed
                // before showAPIErrorAlert is given the code, so the user can retry at once.
                mLLSignInNext.setEnabled(true);
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, errorCode);
            }
        }, SRInputJsonObject);
    }

    /**
     * Same watcher and blur pattern as the sign-in form, applied to four fields. The password
     * field also drives the guideline hint and hides its own error on focus.
     */
    private void bindRegistrationLayoutEventListeners() {
        /**
         * FIRST NAME EVENTS LISTENERS
         */
        mETRegisterFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-checks all four registration fields through
                // validateRegistrationFields. The field-type argument only chooses which label is
                // updated.
                validateRegistrationFields(ConstantVariables.VALIDATE_TYPE.ON_TEXT_CHANGED, layoutETFields.REG_FIRST_NAME);
            }
        });
        mETRegisterFirstName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    validateRegistrationFields(ConstantVariables.VALIDATE_TYPE.ON_BLUR, layoutETFields.REG_FIRST_NAME);
                }
            }
        });
        /**
         * email event listeners
         */
        mETRegisterEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validateRegistrationFields(ConstantVariables.VALIDATE_TYPE.ON_TEXT_CHANGED, layoutETFields.REG_EMAIL);
            }
        });
        mETRegisterEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    validateRegistrationFields(ConstantVariables.VALIDATE_TYPE.ON_BLUR, layoutETFields.REG_EMAIL);
                }
            }
        });
        /**
         * Password events listener
         */
        mETRegisterPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The guideline is shown again on every edit, even if a blur had hidden it, so
                // typing always brings the rules back into view.
                mTVPwdGuideLine.setVisibility(View.VISIBLE);
                validateRegistrationFields(ConstantVariables.VALIDATE_TYPE.ON_TEXT_CHANGED, layoutETFields.REG_PASSWORD);
            }
        });
        mETRegisterPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the guideline and hides any password error so the two do not
                // stack. Losing focus hides the guideline and runs blur validation, which may show
                // the error in its place.
                if (hasFocus) {
                    mTVPwdGuideLine.setVisibility(View.VISIBLE);
                    mTVErrorRegisterPassword.setVisibility(View.INVISIBLE);
                } else {
                    mTVPwdGuideLine.setVisibility(View.GONE);
                    validateRegistrationFields(ConstantVariables.VALIDATE_TYPE.ON_BLUR, layoutETFields.REG_PASSWORD);
                }
            }
        });
        /**
         * confim password event listen
         */
        mETRegisterConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validateRegistrationFields(ConstantVariables.VALIDATE_TYPE.ON_TEXT_CHANGED, layoutETFields.REG_PASSWORD_CONFIRM);
            }
        });
        mETRegisterConfirmPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Confirm-password validation also receives the main password's validity,
                    // which decides whether the mismatch message may appear.
                    validateRegistrationFields(ConstantVariables.VALIDATE_TYPE.ON_BLUR, layoutETFields.REG_PASSWORD_CONFIRM);
                }
            }
        });
    }

    /**
     * @param validateType -> ON BLUR AND ON TEXT CHANGED
     * @param ediTextType  => edit text fields of reg layout
     *                     <p>
     *                     Here we validate the registration fields based on ON BLUR OR TEXT CHANGED
     *                     <p>
     *                     SHOW ERROR BASED ON FIELD VALIDITY AND ALSO ENABLE OR DISBALE THE NEXT BUTTON
     */
    private void validateRegistrationFields(ConstantVariables.VALIDATE_TYPE validateType, layoutETFields ediTextType) {
        // All four checks run on every call because the Next button needs all of them. Only the
        // label for the given field is touched.
        boolean firstNameValid = validateRegisterFirstName();
        boolean emailValid = validateRegisterEmail();
        boolean passwordValid = validateRegisterPassword();
        boolean confirmPwdValid = validateRegisterConfirmPassword();
        /**
         * show hide error for the given field
         */
        switch (ediTextType) {
            case REG_FIRST_NAME:
                showHideRegisterFirstNameError(validateType, firstNameValid);
                break;
            case REG_EMAIL:
                showHideRegisterEmailError(validateType, emailValid);
                break;
            case REG_PASSWORD:
                showHideRegisterPasswordError(validateType, passwordValid);
                break;
            case REG_PASSWORD_CONFIRM:
                // The confirm label also needs passwordValid, so a mismatch is reported only when
                // the main password itself is acceptable.
                showHideRegisterConfirmPwdError(validateType, passwordValid, confirmPwdValid);
                break;
        }
        //show hide next button based on field validations
        if (firstNameValid && emailValid && passwordValid && confirmPwdValid) {
            mLLRegisterNext.setBackgroundColor(getResources().getColor(R.color.reg_sel_edittext_color));
            mLLRegisterNext.setEnabled(true);
        } else {
            mLLRegisterNext.setBackgroundColor(getResources().getColor(R.color.next_background_color));
            mLLRegisterNext.setEnabled(false);
        }
    }

    private boolean validateRegisterFirstName() {
        String firstName = mETRegisterFirstName.getText().toString().trim();
        // The trimmed first name must be 2 to 29 characters long. A 30-character name fails, which
        // matches the at-least-30 test in the label logic.
        return firstName.length() >= 2 && firstName.length() < 30;
    }

    private boolean validateRegisterEmail() {
        String email = mETRegisterEmail.getText().toString().trim();
        // Same rule as sign-in: the address must pass isValidEmailId and be shorter than 75
        // trimmed characters.
        return Utilities.isValidEmailId(email) && email.length() < 75;
    }

    private boolean validateRegisterPassword() {
        String password = mETRegisterPassword.getText().toString().trim();
        // The full password rules live in Utilities.isValidPassword. This screen adds none of its
        // own.
        return Utilities.isValidPassword(password);
    }

    private boolean validateRegisterConfirmPassword() {
        String password = mETRegisterPassword.getText().toString().trim();
        String confirmPassword = mETRegisterConfirmPassword.getText().toString().trim();
        // The confirmation counts as valid only when the password itself passes and both trimmed
        // values are equal. If the password fails isValidPassword, even an identical confirmation
        // counts as invalid, and Next stays disabled.
        return Utilities.isValidPassword(password) && confirmPassword.equals(password);
    }

    private void showHideRegisterFirstNameError(ConstantVariables.VALIDATE_TYPE validateType, boolean fnValid) {
        if (validateType == ConstantVariables.VALIDATE_TYPE.ON_BLUR) {
            String userName = mETRegisterFirstName.getText().toString().trim();
            // On blur the trimmed name is rewritten with only its first letter upper-cased, so "
            // jOHN " becomes "John" and "a" becomes "A". The setText fires the TextWatcher, which
            // runs a nested ON_TEXT_CHANGED validation first. fnValid was computed before the
            // rewrite, but the trimmed length is unchanged, so it still holds.
            if (userName.length() > 0)
                mETRegisterFirstName.setText(userName.substring(0, 1).toUpperCase() + userName.substring(1).toLowerCase());
        }
        if (fnValid) {
            mTVErrorRegisterFirstName.setVisibility(View.INVISIBLE);
        } else {
            // On blur any invalid name shows the general message. While typing, only 30 or more
            // characters shows the length message, so a name with one letter typed so far is not
            // flagged yet.
            if (validateType == ConstantVariables.VALIDATE_TYPE.ON_BLUR) {
                mTVErrorRegisterFirstName.setText(getResources().getString(R.string.valid_first_name_err));
                mTVErrorRegisterFirstName.setVisibility(View.VISIBLE);
            } else if (mETRegisterFirstName.getText().toString().trim().length() >= 30) {
                mTVErrorRegisterFirstName.setText(getResources().getString(R.string.error_two_less_than_30));
                mTVErrorRegisterFirstName.setVisibility(View.VISIBLE);
            } else {
                mTVErrorRegisterFirstName.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showHideRegisterEmailError(ConstantVariables.VALIDATE_TYPE validateType, boolean emailValid) {
        if (emailValid) {
            mTVErrorRegisterEmail.setVisibility(View.INVISIBLE);
        } else {
            // Same scheme as the sign-in email label, except the field is never cleared here: an
            // over-long address stays in place with its length message.
            if (validateType == ConstantVariables.VALIDATE_TYPE.ON_BLUR) {
                mTVErrorRegisterEmail.setText(getResources().getString(R.string.invalid_email_address));
                mTVErrorRegisterEmail.setVisibility(View.VISIBLE);
            } else if (mETRegisterEmail.getText().toString().trim().length() >= 75) {
                mTVErrorRegisterEmail.setText(getResources().getString(R.string.error_two_less_than_75));
                mTVErrorRegisterEmail.setVisibility(View.VISIBLE);
            } else {
                mTVErrorRegisterEmail.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showHideRegisterPasswordError(ConstantVariables.VALIDATE_TYPE validateType, boolean passwordValid) {
        if (passwordValid) {
            mTVErrorRegisterPassword.setVisibility(View.INVISIBLE);
        } else {
            // On blur an invalid password replaces the guideline with the follow-guidelines error.
            // While typing, only more than 30 characters shows the length message and hides the
            // guideline. Anything shorter hides the error while the guideline stays as the watcher
            // left it.
            if (validateType == ConstantVariables.VALIDATE_TYPE.ON_BLUR) {
                mTVErrorRegisterPassword.setText(getResources().getString(R.string.follow_guide_lines));
                mTVErrorRegisterPassword.setVisibility(View.VISIBLE);
                mTVPwdGuideLine.setVisibility(View.GONE);
            } else if (mETRegisterPassword.getText().toString().trim().length() > 30) {
                mTVErrorRegisterPassword.setText(getResources().getString(R.string.err_two_less_thn_equ_30));
                mTVErrorRegisterPassword.setVisibility(View.VISIBLE);
                mTVPwdGuideLine.setVisibility(View.GONE);
            } else {
                mTVErrorRegisterPassword.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showHideRegisterConfirmPwdError(ConstantVariables.VALIDATE_TYPE validateType, boolean passwordValid, boolean confirmPassValid) {
        if (confirmPassValid) {
            mTVErrorRegisterConfirmPassword.setVisibility(View.INVISIBLE);
        } else {
            // The mismatch message appears only on blur and only when the main password is valid.
            // For example, with password "Abcdef1!" and confirmation "Abcdef1", leaving the
            // confirmation field shows it. More than 30 characters shows the length message in
            // either mode.
            if (passwordValid && validateType == ConstantVariables.VALIDATE_TYPE.ON_BLUR) {
                mTVErrorRegisterConfirmPassword.setText(getResources().getString(R.string.password_not_matched));
                mTVErrorRegisterConfirmPassword.setVisibility(View.VISIBLE);
            } else if (mETRegisterConfirmPassword.getText().toString().trim().length() > 30) {
                mTVErrorRegisterConfirmPassword.setText(getResources().getString(R.string.err_two_less_thn_equ_30));
                mTVErrorRegisterConfirmPassword.setVisibility(View.VISIBLE);
            } else {
                mTVErrorRegisterConfirmPassword.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * PYAR email registration
     */
    private void pyarEmailRegistration() {
        // Disabled until a callback arrives. A SessionManager is created only to read the device
        // UUID, which is sent with the name, email and password.
        mLLRegisterNext.setEnabled(false);
        SessionManager sm = new SessionManager(mContext);
        DialogUtilities.showProgressDialogActivity(mContext, getResources().getString(R.string.loading), false);
        JSONObject signInRegisterInputObject = new JSONObject();
        try {
            // These keys are literal strings, unlike the sign-in request, whose keys come from an
            // enum.
            signInRegisterInputObject.put("fn", mETRegisterFirstName.getText().toString().trim());
            signInRegisterInputObject.put("eml", mETRegisterEmail.getText().toString().trim());
            signInRegisterInputObject.put("pwd", mETRegisterPassword.getText().toString().trim());
            signInRegisterInputObject.put(ConstantVariables.PushNotificationAPIKeys.UUID.name(), sm.getDeviceUUID());
        } catch (JSONException exc) {
            exc.printStackTrace();
            DialogUtilities.cancelProgressDialogActivity(mContext);
        }
        // The service hands back a Model, which is cast to SignInRegisterModel. The cast assumes
        // this service always returns that type for this call.
        mSRServices.registerUserFillingDetails(new OnModelResponseListener() {
            @Override
            public void onSuccess(Model model) {
                // Enabled again first. The invalid-email and email-exists branches below disable
                // it again.
                mLLRegisterNext.setEnabled(true);
                if (model != null) {
                    SignInRegisterModel signInRegisterModel = (SignInRegisterModel) model;
                    // On success the reference id is stored in the singleton before
                    // RegistrationEnterCodeActivity is started.
                    if (signInRegisterModel.getStatus()) {
                        /**
                         * Server send status true Success->
                         * registered successfully
                         * email verification -> session
                         * generated success
                         */
                        mSingleton.setSuccessId(signInRegisterModel.getRefId());
                        //navigate to verify code
                        startActivity(new Intent(mContext, RegistrationEnterCodeActivity.class));
                        //to remove the focus from text fields
                        mLLRegistrationModule.setFocusable(false);
                        // Making the container not focusable but focusable in touch mode moves
                        // focus off the text fields, so their blur listeners run now, before the
                        // fields are cleared.
                        mLLRegistrationModule.setFocusableInTouchMode(true);
                        // The fields are cleared 500 ms later, after the next screen has been
                        // started. The clearing fires the TextWatchers and leaves the registration
                        // Next button disabled.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //clear the previous edit text fields
                                clearRegistrationFields();
                            }
                        }, 500);

                    } else if (signInRegisterModel.getErrType() == ConstantVariables.REG_ERROR_TYPE_INVALID_REQUEST) {
                        /**
                         * Server send status false with error type=0
                         * Unknown issue occurred
                         */
                        DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.experience_issues));

                    } else if (signInRegisterModel.getErrType() == ConstantVariables.REG_ERROR_TYPE_INVALID_EMAIL) {
                        /**
                         * error type 1 => Invalid Email Address
                         */
                        mTVErrorRegisterEmail.setText(getResources().getString(R.string.invalid_email_address));
                        // The server's email verdict is shown in the same label that local
                        // validation uses. The next edit or blur of that field re-runs validation
                        // and may hide it.
                        mTVErrorRegisterEmail.setVisibility(View.VISIBLE);
                        // Stays disabled until a field change re-validates, so the same rejected
                        // address cannot be sent again without an edit.
                        mLLRegisterNext.setEnabled(false);

                    } else if (signInRegisterModel.getErrType() == ConstantVariables.REG_ERROR_TYPE_EMAIL_EXIST) {
                        /**
                         * EMAIL ADDRESS ALERADY EXIST
                         */
                        mTVErrorRegisterEmail.setText(getResources().getString(R.string.email_already_register));
                        // Same handling as the invalid-email branch, with the already-registered
                        // message.
                        mTVErrorRegisterEmail.setVisibility(View.VISIBLE);
                        mLLRegisterNext.setEnabled(false);

                    } else if (signInRegisterModel.getErrType() == ConstantVariables.REG_ERROR_TYPE_SENDING_FAILD) {
                        /**
                         * email sending issues
                         */
                        DialogUtilities.showAlert(mContext, getResources().getString(R.string.app_name), getResources().getString(R.string.email_send_fail),
                                getResources().getString(R.string.try_again), getResources().getString(R.string.cancel), new OnOkCancelDialogListener() {
                                    @Override
                                    public void onOkCancelClick(boolean isClickedOk) {
                                        // Try again re-runs the whole registration with whatever
                                        // the fields hold at that moment, including a new progress
                                        // dialog. Cancel does nothing further.
                                        if (isClickedOk) {
                                            pyarEmailRegistration();
                                        }
                                    }
                                });
                    }
                } else {
                    DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.experience_issues));
                }
                // Runs after every branch, including the null-model alert, once the branch's alert
                // or navigation has been started.
                DialogUtilities.cancelProgressDialogActivity(mContext);
            }

            @Override
            public void onError(String errorCode) {
                mLLRegisterNext.setEnabled(true);
                DialogUtilities.cancelProgressDialogActivity(mContext);
                // A NO_NETWORK error only closes the dialog here, with no alert. Every other code
                // shows the generic issues alert.
                if (!errorCode.equals(ConstantVariables.NetwWorkConstants.NO_NETWORK.name())) {
                    DialogUtilities.showAlert(mContext, getResources().getString(R.string.oops_heading), getResources().getString(R.string.experience_issues));
                }
            }
        }, signInRegisterInputObject);

    }


    /**
     * sign in layout and reg layotu
     */
    private enum layoutTypes {
        /**
         * Chooses which panel showHideSignInRegistrationLayout shows and which labels
         * clearErrorWhenFieldsAreEmpty may hide.
         */
        SIGN_IN,
        REGISTRATION
    }

    /**
     * edit text fields types
     */
    private enum layoutETFields {
        /**
         * Tells the validators which field's label to update. The two sign-in values are handled
         * by validateSignInFields and the four registration values by validateRegistrationFields;
         * any other value passed to either switch changes no label.
         */
        SIGN_IN_EMAIL, SIGN_IN_PASSWORD, REG_FIRST_NAME, REG_EMAIL, REG_PASSWORD, REG_PASSWORD_CONFIRM
    }


}
