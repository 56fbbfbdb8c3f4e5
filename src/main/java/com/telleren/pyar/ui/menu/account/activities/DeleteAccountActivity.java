/*
 * Runs the delete-account screen: the user picks one reason from four switches, may type a
 * free-text explanation of up to 250 characters, and submits the request to the server. The switch
 * listeners keep four boolean flags mutually exclusive, and every change to a flag or to the text
 * ends in validateDeleteAccountFields, which enables or disables the submit button. On submit,
 * getStatusCause turns the flags into a reason string and deleteMemberAccount sends it with the
 * session identifiers. After a successful delete, the member is logged out through the bound
 * SignalRService and sent to HomeActivity on a cleared task. The service is bound on create and
 * restart and unbound on stop, and mBound tracks whether an unbind is owed.
 */
package com.telleren.pyar.ui.menu.account.activities;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.menu.AccountServices;
import com.telleren.pyar.constants.services.SignalRService;
import com.telleren.pyar.models.common.CommonResponseMsgModel;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.registrationsignin.activities.HomeActivity;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.menu.AccountUtility;
import com.telleren.pyar.util.registrationsignin.SignInRegisterUtility;

import java.util.Objects;

public class DeleteAccountActivity extends BaseAppCompatActivity implements View.OnFocusChangeListener {
    /**
     * Holds this activity itself; stays null until initializeView runs, which is why the bind and
     * unbind helpers check it first.
     */
    private Context mContext;
    @BindView(R.id.tv_header_name)
    TextView mTVDeleteAccountHeading;
    @BindView(R.id.delete_account_fMP_sw)
    Switch mSWFoundMyMatch;
    @BindView(R.id.delete_account_fme_sw)
    Switch mSWFoundMyMatchElsewhere;
    @BindView(R.id.delete_account_swu_sw)
    Switch mSWServiceWhereUnSatisfactory;
    @BindView(R.id.delete_account_other_switch)
    Switch mSWOther;
    @BindView(R.id.delete_account_desc_tv)
    EditText mETDeleteReason;
    @BindView(R.id.delete_account_desc_status_tv)
    TextView mTVCharCount;
    @BindView(R.id.tv_report_reason_exceed_text)
    TextView mTVReporReasontExceedError;
    @BindView(R.id.tv_cancel_search)
    TextView mTVCancelDelete;
    @BindView(R.id.back_submit_tv)
    TextView mTVSubmitDelete;
    @BindView(R.id.scrool_view)
    ScrollView mScroolView;
    @BindView(R.id.delete_account_bullets_1_tv)
    public LinearLayout mTVDeleteAccountBodyLst1;
    @BindView(R.id.delete_account_bullets_2_tv)
    public LinearLayout mTVDeleteAccountBodyLst2;
    @BindView(R.id.delete_account_reason_tv)
    TextView mTVDeleteAccountReason;

    @BindView(R.id.delete_account_premium_tv)
    TextView mTvDeleteAccountPremium;

    private AccountServices mAccountServices;
    private SessionManager mSessionManager;
    /**
     * Reason flags mirroring the four switches; after any switch is checked, exactly one is true,
     * and submit is enabled only while at least one is true.
     */
    private Boolean isFMMStatus = false, isFMMEStatus = false, isSWUStatus = false, isOtherStatus = false;
    private SignalRService mSignalRService;
    private Tracker mGATracker;
    /**
     * Set from the return value of bindService and cleared on unbind or disconnect;
     * stopSignalRConnections unbinds only while it is true.
     */
    private boolean mBound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);

        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(this,
                mGATracker, getResources().getString(R.string.fa_sidenav_delete_account_confirmation_page));
        // Views are injected here, so no @BindView field may be touched above this line.
        ButterKnife.bind(this);

        initializeView();
        // Must follow initializeView, because the bind is skipped while mContext is still null.
        bindSignalRServiceSender();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unbinding here pairs with the bind in onCreate or onRestart.
        stopSignalRConnections();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        bindSignalRServiceSender();
    }

    @Override
    public void onBackPressed() {
        finish();

        // Passing 0 for both animations closes the screen without an exit transition.
        overridePendingTransition(0, 0);
    }

    private void stopSignalRConnections() {
        // mBound is true from a successful bindService until an unbind or disconnect, so a
        // pending connection is also unbound.
        if (mBound) {
            if (mContext != null) {
                try {
                    // unbindService throws IllegalArgumentException if the connection is not
                    // registered; the catch keeps that from crashing onStop, but mBound then stays
                    // true.
                    mContext.unbindService(mServiceConnection);
                    mBound = false;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initializeView() {
        mContext = DeleteAccountActivity.this;
        mAccountServices = new AccountServices(mContext);
        mSessionManager = new SessionManager(mContext);
        // Submit starts grey and disabled; validateDeleteAccountFields is what turns it on once a
        // reason switch is checked.
        mTVSubmitDelete.setTextColor(getResources().getColor(R.color.grey));

        mTVCancelDelete.setOnClickListener(this);
        mTVSubmitDelete.setOnClickListener(this);
        mETDeleteReason.setOnClickListener(this);
        mETDeleteReason.addTextChangedListener(textWatcher);
        mTVSubmitDelete.setEnabled(false);
        mTVDeleteAccountHeading.setVisibility(View.GONE);
        mTVCancelDelete.setVisibility(View.VISIBLE);
        mTVSubmitDelete.setVisibility(View.VISIBLE);
        mETDeleteReason.setFocusableInTouchMode(true);

        // Turn the FAQ phrase inside the premium warning into a bold, coloured link
        String str_delete = mContext.getResources().getString(R.string.delete_account_premium_member_warning_text);
        // The string resource must contain this exact phrase; otherwise indexOf gives -1 and
        // setSpan rejects the negative start. The phrase is 26 characters, so a match at index 100
        // makes the spans cover 100 to 126.
        int text_start_index = str_delete.indexOf("Cancel App Membership FAQ.");
        int text_end_index = str_delete.indexOf("Cancel App Membership FAQ.") + "Cancel App Membership FAQ.".length();
        SpannableString string = new SpannableString(str_delete);
        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.reg_sel_edittext_color)), text_start_index, text_end_index, 0);
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The link is disabled for 800 ms after a tap, so a quick second tap cannot start
                // the viewer activity twice.
                view.setEnabled(false);
                // ACTION_VIEW hands the link to whatever app handles the URI.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.matchsite.example/contactus.html"));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setEnabled(true);
                    }
                }, 800);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The default link underline is removed here; the link's colour comes from the
                // ForegroundColorSpan and its weight from the StyleSpan.
                ds.setUnderlineText(false);
            }
        }, text_start_index, text_end_index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new StyleSpan(Typeface.BOLD), text_start_index, text_end_index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        mTvDeleteAccountPremium.setLinksClickable(true);
        // ClickableSpan taps are only dispatched when the TextView uses LinkMovementMethod, so the
        // FAQ link is inert without this line.
        mTvDeleteAccountPremium.setMovementMethod(LinkMovementMethod.getInstance());

        mTvDeleteAccountPremium.setText(string, TextView.BufferType.SPANNABLE);
        bindSwitchCheckedChangedEvents();
        // Any scroll of the page dismisses the soft keyboard if it is showing over the reason
        // field.
        mScroolView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {
                if (Utilities.isKeyboardVisible(mContext, mETDeleteReason)) {
                    hidekeyboard();
                }
            }
        });
    }

    @Override
    public void onDebouncedClick(View v) {
        // Handles clicks from the views that registered this activity as their click listener in
        // initializeView.
        switch (v.getId()) {
            case R.id.tv_cancel_search:
                onBackPressed();
                break;
            case R.id.back_submit_tv:
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                        getResources().getString(R.string.fa_event_item_id_account_last_page_delete_submit_click),
                        getResources().getString(R.string.fa_event_item_id_account_last_page_delete_submit_click),
                        getResources().getString(R.string.fa_event_content_account));
                // Submit is disabled before the request goes out. Both response callbacks
                // re-enable it, and in the empty Other case typing text re-enables it through
                // afterTextChanged.
                mTVSubmitDelete.setEnabled(false);
                deleteMemberAccount();
                break;
            case R.id.delete_account_desc_tv:
                mETDeleteReason.setFocusableInTouchMode(true);
                Utilities.showKeyboard(mContext, mETDeleteReason);
                break;
        }
    }


    private void deleteMemberAccount() {
        String statusCause = getStatusCause();
        // Free text is required only when the cause is Other. Here the server is not called; the
        // hint instead turns red with the error message.
        if (Objects.equals(statusCause, "Other") && mETDeleteReason.getText().toString().trim().length() == 0) {
            mETDeleteReason.setHint(getResources().getString(R.string.report_reason_edit_text_error));
            mETDeleteReason.setHintTextColor(Color.RED);
        } else {
            DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);
            mAccountServices.deleteMemberAccount(new OnModelResponseListener() {
                @Override
                public void onSuccess(Model resultObject) {
                    // The button is re-enabled and the progress dialog cancelled before the result
                    // is read, so every success path leaves the screen usable again.
                    mTVSubmitDelete.setEnabled(true);
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    if (resultObject != null) {
                        CommonResponseMsgModel commonResponseMsgModel = (CommonResponseMsgModel) resultObject;
                        if (commonResponseMsgModel.getStatus()) {
                            // The account is already deleted at this point. If the local logout
                            // fails, logoutProblem keeps prompting instead of leaving the user on
                            // this screen with a dead session.
                            if (SignInRegisterUtility.logoutMemberSession(mContext, mSignalRService)) {
                                // CLEAR_TASK together with NEW_TASK drops this activity and
                                // everything under it, and the came_from extra tells HomeActivity
                                // why it was opened.
                                mContext.startActivity(new Intent(mContext, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("came_from", "DeleteAccount"));
                            } else {
                                logoutProblem();
                            }

                        } else {
                            // A response with a false status shows the server's own message in the
                            // alert.
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), commonResponseMsgModel.getResMsg());
                        }
                    } else {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
                    }
                }

                @Override
                public void onError(String error) {
                    mTVSubmitDelete.setEnabled(true);
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.showAPIErrorAlert(mContext, error);

                }
            }, AccountUtility.getDeleteAccountFeedbackJsonObject(mSessionManager.getMemberId(), mSessionManager.getSessionSVT(), statusCause, mETDeleteReason.getText().toString().trim()));
        }
    }

    /**
     * Shows an alert after a delete whose logout failed. OK retries the logout; a repeated failure
     * calls this method again, so the alert returns until the logout succeeds, while cancel just
     * dismisses it.
     */
    public void logoutProblem() {
        DialogUtilities.showAlert(mContext, "Account sucessfully deleted", "Please close the application.", new OnOkCancelDialogListener() {
            @Override
            public void onOkCancelClick(boolean isOk) {
                if (isOk) {
                    if (SignInRegisterUtility.logoutMemberSession(mContext, mSignalRService)) {
                        mContext.startActivity(new Intent(mContext, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("came_from", "DeleteAccount"));
                    } else {
                        logoutProblem();
                    }
                }
            }
        });
    }

    /**
     * The flags are tested in switch order, and Other is the fallback. For example, with only the
     * fourth switch on, all three tests fail and "Other" is returned, the same value returned when
     * no switch is on.
     */
    private String getStatusCause() {
        String status = "Other";
        if (isFMMStatus)
            status = "Found my match on matchsite.example";
        else if (isFMMEStatus)
            status = "Found my match elsewhere";
        else if (isSWUStatus)
            status = "Services were unsatisfactory";
        return status;
    }

    private void bindSwitchCheckedChangedEvents() {
        // All four listeners follow one pattern. The checked switch sets its flag, clears the
        // other flags, unchecks the other switches and becomes unclickable, so a chosen reason can
        // only be replaced, never deselected by tapping it again.
        mSWFoundMyMatch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Flags are updated before the other switches are unchecked. Each
                    // setChecked(false) fires that switch's unchecked branch, which calls
                    // validate; because this flag is already true, submit stays enabled.
                    isFMMStatus = true;
                    isFMMEStatus = false;
                    isSWUStatus = false;
                    isOtherStatus = false;
                    mSWFoundMyMatchElsewhere.setChecked(false);
                    mSWServiceWhereUnSatisfactory.setChecked(false);
                    mSWOther.setChecked(false);
                    mSWFoundMyMatch.setClickable(false);
                    mSWFoundMyMatchElsewhere.setClickable(true);
                    mSWServiceWhereUnSatisfactory.setClickable(true);
                    mSWOther.setClickable(true);
                    // Checking any reason resets the hint to its normal text and colour, clearing
                    // a red error hint left by an earlier submit with Other and no text.
                    mETDeleteReason.setHint(getResources().getString(R.string.reason_hint));
                    mETDeleteReason.setHintTextColor(getResources().getColor(R.color.tell_us_what_hpnd));

                    if (Utilities.isKeyboardVisible(mContext, mETDeleteReason)) {
                        hidekeyboard();
                    }
                    validateDeleteAccountFields();
                } else {
                    // Reached directly or through another switch's setChecked(false); it clears
                    // only this switch's flag and revalidates.
                    isFMMStatus = false;
                    validateDeleteAccountFields();
                }
            }
        });

        mSWFoundMyMatchElsewhere.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isFMMStatus = false;
                    isFMMEStatus = true;
                    isSWUStatus = false;
                    isOtherStatus = false;
                    mSWFoundMyMatch.setChecked(false);
                    mSWServiceWhereUnSatisfactory.setChecked(false);
                    mSWOther.setChecked(false);
                    mSWFoundMyMatch.setClickable(true);
                    mSWFoundMyMatchElsewhere.setClickable(false);
                    mSWServiceWhereUnSatisfactory.setClickable(true);
                    mSWOther.setClickable(true);
                    if (Utilities.isKeyboardVisible(mContext, mETDeleteReason)) {
                        hidekeyboard();
                    }
                    mETDeleteReason.setHint(getResources().getString(R.string.reason_hint));
                    mETDeleteReason.setHintTextColor(getResources().getColor(R.color.tell_us_what_hpnd));

                    validateDeleteAccountFields();
                } else {
                    isFMMEStatus = false;
                    validateDeleteAccountFields();
                }
            }
        });

        mSWServiceWhereUnSatisfactory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isFMMStatus = false;
                    isFMMEStatus = false;
                    isSWUStatus = true;
                    isOtherStatus = false;
                    mSWFoundMyMatch.setChecked(false);
                    mSWFoundMyMatchElsewhere.setChecked(false);
                    mSWOther.setChecked(false);
                    mSWFoundMyMatch.setClickable(true);
                    mSWFoundMyMatchElsewhere.setClickable(true);
                    mSWServiceWhereUnSatisfactory.setClickable(false);
                    mSWOther.setClickable(true);
                    if (Utilities.isKeyboardVisible(mContext, mETDeleteReason)) {
                        hidekeyboard();
                    }
                    mETDeleteReason.setHint(getResources().getString(R.string.reason_hint));
                    mETDeleteReason.setHintTextColor(getResources().getColor(R.color.tell_us_what_hpnd));

                    validateDeleteAccountFields();
                } else {
                    isSWUStatus = false;
                    validateDeleteAccountFields();
                }
            }
        });

        mSWOther.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isFMMStatus = false;
                    isFMMEStatus = false;
                    isSWUStatus = false;
                    isOtherStatus = true;
                    mSWFoundMyMatch.setChecked(false);
                    mSWFoundMyMatchElsewhere.setChecked(false);
                    mSWServiceWhereUnSatisfactory.setChecked(false);
                    mSWFoundMyMatch.setClickable(true);
                    mSWFoundMyMatchElsewhere.setClickable(true);
                    mSWServiceWhereUnSatisfactory.setClickable(true);
                    mSWOther.setClickable(false);
                    if (Utilities.isKeyboardVisible(mContext, mETDeleteReason)) {
                        hidekeyboard();
                    }
                    mETDeleteReason.setHint(getResources().getString(R.string.reason_hint));
                    mETDeleteReason.setHintTextColor(getResources().getColor(R.color.tell_us_what_hpnd));

                    validateDeleteAccountFields();
                } else {
                    isOtherStatus = false;
                    validateDeleteAccountFields();
                }
            }
        });
    }

    public void hidekeyboard() {

        // The hide call runs 10 ms later on the edit text's message queue, not inside the current
        // check-change or scroll callback.
        mETDeleteReason.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utilities.hideKeyboard(mContext, mETDeleteReason);
            }
        }, 10);

    }

    private void validateDeleteAccountFields() {


        // Submit depends only on a reason being chosen. The text requirement for Other is checked
        // later in deleteMemberAccount.
        if (isFMMEStatus || isFMMStatus || isOtherStatus || isSWUStatus) {
            mTVSubmitDelete.setTextColor(getResources().getColor(R.color.toolbar_btn_txt_color));
            mTVSubmitDelete.setEnabled(true);
        } else {
            mTVSubmitDelete.setTextColor(getResources().getColor(R.color.grey));
            mTVSubmitDelete.setEnabled(false);
        }
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }


        // Recomputes the counter on every edit. For example, 12 characters show "12/250".
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mETDeleteReason.setHint(getResources().getString(R.string.reason_hint));
            mETDeleteReason.setHintTextColor(getResources().getColor(R.color.tell_us_what_hpnd));
            int len = mETDeleteReason.getText().toString().length();
            mTVCharCount.setText(String.valueOf(len) + "/" + 250);
            mTVReporReasontExceedError.setVisibility(View.GONE);
            // Input longer than 250 characters, such as a paste of 260, is cleared entirely, not
            // truncated. setText("") re-enters this watcher, whose nested pass hides the error, so
            // the VISIBLE set afterwards is what stays on screen along with "0/250".
            if (mETDeleteReason.getText().length() > 250) {
                mETDeleteReason.setText("");
                mETDeleteReason.setHint(getResources().getString(R.string.reason_hint));
                int len1 = mETDeleteReason.getText().length();
                mTVCharCount.setText(String.valueOf(len1) + "/" + 250);
                mTVReporReasontExceedError.setVisibility(View.VISIBLE);
            }

        }

        public void afterTextChanged(Editable s) {
            // Revalidating on each edit is what re-enables submit after deleteMemberAccount
            // disabled it when Other was chosen with empty text.
            validateDeleteAccountFields();

            // A non-empty field shows its length. Any length over 250 is already caught by this
            // first test, so the empty field ends in the final "0/250" branch.
            if (mETDeleteReason.length() > 0)
                mTVCharCount.setText(mETDeleteReason.length() + "/" + 250);
            else if (mETDeleteReason.length() > 250) {
                mETDeleteReason.setText("");
                mETDeleteReason.setHint("Must be <250 Characters");
                mETDeleteReason.setHintTextColor(getResources().getColor(R.color.error_text_color));
                mTVCharCount.setText("0" + "/" + "250");
            } else
                mTVCharCount.setText("0" + "/" + "250");
        }
    };

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes SignalRService returns its LocalBinder from onBind. The service
            // reference is kept for the logout calls made after a delete.
            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
            mSignalRService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the service process goes away; clearing mBound makes
            // stopSignalRConnections skip the unbind.
            mBound = false;
        }
    };

    private void bindSignalRServiceSender() {
        if (mContext != null) {
            Intent intent = new Intent(mContext, SignalRService.class);
            // BIND_AUTO_CREATE starts the service if needed. A false return means no connection
            // was registered, so no unbind is attempted later.
            mBound = mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Ignores both the view and hasFocus: any focus change delivered here moves focus to the
        // reason field and opens the keyboard.
        mETDeleteReason.setFocusable(true);
        mETDeleteReason.setFocusableInTouchMode(true);
        mETDeleteReason.requestFocus();
        Utilities.showKeyboard(mContext, mETDeleteReason);

    }
}
