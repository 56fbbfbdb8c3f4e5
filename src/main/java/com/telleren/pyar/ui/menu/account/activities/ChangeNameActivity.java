/*
 * Lets the member edit the first name stored in the session and save it to the server. The field
 * is prefilled from SessionManager. The toolbar shows the back arrow while the text matches the
 * stored name, ignoring case, and shows Cancel and Done once it differs. Name validation decides
 * whether Done is enabled. Done opens a confirm dialog, and confirming sends the change request. A
 * reply of "true" stores the new name, returns RESULT_OK with the change date and closes the
 * screen.
 */
package com.telleren.pyar.ui.menu.account.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.menu.AccountServices;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.util.common.DateTimeUtilities;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.menu.AccountUtility;
import com.telleren.pyar.util.registrationsignin.SignInRegisterUtility;

import java.util.Date;

/**
 * The view fields are filled by ButterKnife.bind in onCreate, so they are null until then.
 */
public class ChangeNameActivity extends BaseAppCompatActivity {

    @BindView(R.id.et_change_name)
    public EditText mETChangeName;

    @BindView(R.id.tv_error_change_firstName)
    public TextView mTVErrorChangeFirstName;

    @BindView(R.id.tv_cancel_search)
    public TextView mTVToolbarCancel;

    @BindView(R.id.tv_done)
    public TextView mTVToolbarDone;

    @BindView(R.id.tv_header_name)
    public TextView mTVToolbarHeaderName;

    @BindView(R.id.back_arrow_blue_iv)
    public ImageView mIVBackArrow;

    @BindView(R.id.rl_change_name)
    public RelativeLayout mRLChangeName;

    /**
     * Set to this activity in initiateViews; every dialog and resource call below passes it.
     */
    private Context mContext;
    private SessionManager mSessionManager;
    private Tracker mGATracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        // Binding must come before initiateViews, which dereferences every bound view.
        ButterKnife.bind(this);
        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(this,
                mGATracker, getResources().getString(R.string.fa_sidenav_change_name_page));
        // The text watcher is attached only after initiateViews fills the field, so the initial
        // setText does not swap the toolbar or run validation.
        initiateViews();
        bindChangeNameLayoutEventLister();
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called after finish with zero resources, so the screen closes without an exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow_blue_iv:
            case R.id.tv_cancel_search:
                onBackPressed();
                break;
            case R.id.tv_done:
                // Done is disabled before the dialog opens so a second tap cannot start another
                // confirmation or request. Cancelling re-enables it here; after confirming, the
                // request callbacks re-enable it.
                mTVToolbarDone.setEnabled(false);
                DialogUtilities.showOKCancelDialog(mContext, new OnOkCancelDialogListener() {
                    @Override
                    public void onOkCancelClick(boolean continueAction) {
                        if (continueAction) {
                            updateMemberFirstName(mETChangeName.getText().toString().trim());
                        } else {
                            mTVToolbarDone.setEnabled(true);
                        }
                    }
                }, ConstantVariables.MemberActionDialogTypes.Member_Name_Change, mETChangeName.getText().toString().trim(),false);
                break;
        }
    }

    private void initiateViews() {
        mContext = this;
        mSessionManager = new SessionManager(mContext);
        mTVToolbarHeaderName.setVisibility(View.VISIBLE);
        mTVToolbarHeaderName.setText(getResources().getString(R.string.change_name));
        mRLChangeName.setVisibility(View.VISIBLE);
        // Done starts grey, hidden and disabled. Only validateNameField turns it to the active
        // colour and enables it.
        mTVToolbarDone.setTextColor(getResources().getColor(R.color.grey));
        mTVToolbarDone.setText(mContext.getResources().getString(R.string.done));
        mIVBackArrow.setVisibility(View.VISIBLE);
        mTVToolbarCancel.setVisibility(View.GONE);
        mTVToolbarDone.setVisibility(View.GONE);
        mTVToolbarDone.setEnabled(false);
        mETChangeName.setText(mSessionManager.getMemberFirstName());
        // Puts the cursor after the last non-blank character of the prefilled name.
        mETChangeName.setSelection(mETChangeName.getText().toString().trim().length());
        mTVToolbarCancel.setOnClickListener(this);
        mTVToolbarDone.setOnClickListener(this);
        mIVBackArrow.setOnClickListener(this);
    }

    private void bindChangeNameLayoutEventLister() {
        mETChangeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The comparison ignores case, so typing "anna" when the stored name is "Anna"
                // counts as unchanged: Done hides again and no validation runs.
                if (mETChangeName.getText().toString().trim().equalsIgnoreCase(mSessionManager
                        .getMemberFirstName())) {
                    mTVToolbarCancel.setVisibility(View.GONE);
                    mTVToolbarDone.setVisibility(View.GONE);
                    mIVBackArrow.setVisibility(View.VISIBLE);
                } else {
                    mIVBackArrow.setVisibility(View.GONE);
                    mTVToolbarCancel.setVisibility(View.VISIBLE);
                    mTVToolbarDone.setVisibility(View.VISIBLE);
                    validateNameField(ConstantVariables.VALIDATE_TYPE.ON_TEXT_CHANGED);
                }
            }
        });
        mETChangeName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Validation runs when focus is lost, whether or not the text changed. The
                // reformatting setText inside it then fires afterTextChanged.
                if (!hasFocus) {
                    validateNameField(ConstantVariables.VALIDATE_TYPE.ON_BLUR);
                }
            }
        });
    }

    /**
     * Each call trims the text, checks it and applies the result to the error label and to Done's
     * enabled state and colour. The label depends on whether the check came from typing or from
     * losing focus.
     */
    private void validateNameField(ConstantVariables.VALIDATE_TYPE mValidationTypes) {
        boolean isNameValid = SignInRegisterUtility.isMemberFirstNameValid(mETChangeName.getText().toString().trim());
        showHideChangeNameError(mValidationTypes, isNameValid);
        mTVToolbarDone.setEnabled(isNameValid);
        mTVToolbarDone.setTextColor(ContextCompat.getColor(mContext, isNameValid ? R.color.toolbar_btn_txt_color : R.color.grey));
    }

    private void showHideChangeNameError(ConstantVariables.VALIDATE_TYPE mValidationTypes, boolean isNameValid) {
        if (isNameValid) {
            mTVErrorChangeFirstName.setVisibility(View.INVISIBLE);
        } else {
            // On blur, any invalid name shows the general error. While typing, only the
            // over-REG_FIRST_NAME_MAX_LENGTH (30) message appears, and empty text leaves the
            // current error as it is.
            if (mValidationTypes.equals(ConstantVariables.VALIDATE_TYPE.ON_BLUR)) {
                mTVErrorChangeFirstName.setText(getResources().getString(R.string.valid_first_name_err));
                mTVErrorChangeFirstName.setVisibility(View.VISIBLE);
            } else if (!Utilities.isStringNullOrEmpty(mETChangeName.getText().toString())) {
                int nameLength = mETChangeName.getText().toString().trim().length();
                if (nameLength > ConstantVariables.REG_FIRST_NAME_MAX_LENGTH) {
                    mTVErrorChangeFirstName.setText(getResources().getString(R.string.error_two_less_than_30));
                    mTVErrorChangeFirstName.setVisibility(View.VISIBLE);
                } else {
                    mTVErrorChangeFirstName.setVisibility(View.INVISIBLE);
                }
            }
        }
        // On blur the trimmed name is rewritten as initial capital plus lower case, so "  aNNA "
        // becomes "Anna". The setText fires afterTextChanged again. If the rewritten name now
        // matches the stored one, Done is hidden.
        if (mValidationTypes.equals(ConstantVariables.VALIDATE_TYPE.ON_BLUR)) {
            String firstName = mETChangeName.getText().toString().trim();
            // Capitalize the first letter and lowercase the rest
            if (!firstName.isEmpty()) {
                mETChangeName.setText(firstName.substring(0, 1).toUpperCase() +
                        firstName.substring(1).toLowerCase());
                // The typing-mode pass run by setText may hide the error, so show it again.
                if (!isNameValid) {
                    mTVErrorChangeFirstName.setText(getResources().getString(R.string.valid_first_name_err));
                    mTVErrorChangeFirstName.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void updateMemberFirstName(final String memberFirstName) {
        // An empty or null name sends no request and shows no dialog.
        if (!Utilities.isStringNullOrEmpty(memberFirstName)) {

            // The progress dialog stays up until one of the two callbacks cancels it.
            DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.updating), false);
            new AccountServices(mContext).changeMemberName(new OnStringResponseListener() {
                @Override
                public void onSuccess(String response) {
                    mTVToolbarDone.setEnabled(true);
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    // Only the exact body "true" counts as success. Any other body, including an
                    // empty one, leaves the session unchanged and shows the failure alert.
                    if (!Utilities.isStringNullOrEmpty(response) && response.equals("true")) {
                        mSessionManager.setMemberFirstName(memberFirstName);
                        // The caller receives the current date, formatted by DateTimeUtilities,
                        // under the "FIRST_NAME_CHANGE_DATE" extra.
                        setResult(RESULT_OK, new Intent().putExtra("FIRST_NAME_CHANGE_DATE", DateTimeUtilities.getDateStringFormat(new Date())));
                        finish();
                    } else {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                                mContext.getResources().getString(R.string.unable_to_update));
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    // On error the screen stays open with the typed name, and Done is enabled so
                    // the member can retry.
                    mTVToolbarDone.setEnabled(true);
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.showAPIErrorAlert(mContext, errorMessage);
                }
            }, AccountUtility.getChangeNameJsonObject(mSessionManager.getMemberId(), memberFirstName));
        }
    }
}
