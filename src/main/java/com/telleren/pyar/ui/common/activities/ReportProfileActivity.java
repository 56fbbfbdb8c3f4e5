/*
 * Lets the user report a member or one of their photos, choosing one reason and writing a
 * description. isValidArguments reads the target from the intent extras and fills the heading
 * texts; without a member id the page closes at once. The four switches act as a single choice:
 * checking one clears the others through their own change callbacks, and the shared flags drive
 * the submit text colour. sendReport checks that a reason is chosen and the description is not
 * empty, then posts the report through MemberActionServices and closes with RESULT_OK when the
 * server answers "true".
 */
package com.telleren.pyar.ui.common.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.common.MemberActionServices;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.util.common.CommonUtilities;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

public class ReportProfileActivity extends BaseAppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener {

    private Context mContext;
    /**
     * Referenced item id sent with the report, read from the "photoId" extra; Bundle.getInt gives
     * 0 when that extra is absent.
     */
    private int mRefId = 1;
    /**
     * 1 is handled as a member report and 2 as a photo report; any other value gets the member
     * texts but no red hint in sendReport.
     */
    private int mRefType = 1;
    private int mRptReasonType = 0; // this value is used for getting reason type to report on member.
    /**
     * At most one of these four flags is true after a switch is checked, since each checking
     * handler clears the other three.
     */
    private boolean isSpamSwitchStatus = false;
    private boolean isAppropriateStatus = false;
    private boolean isAbuseStatus = false;
    private boolean isOtherStatus = false;
    private String reportedOnMemberId;

    private SessionManager mSessionManager;
    private MemberActionServices mMemberActionServices;

    private Tracker mGATracker;

    @BindView(R.id.report_profile_cancel_tv)
    TextView mTVCancelReport;
    @BindView(R.id.report_profile_submit_tv)
    TextView mTVSubmitReport;
    @BindView(R.id.report_profile_heading_tv)
    TextView mTVReportProfileHeading;
    @BindView(R.id.report_profile_reason_tv)
    TextView mTVReportProfileReason;
    @BindView(R.id.report_profile_spam_sw)
    Switch mSWSpam;
    @BindView(R.id.report_profile_inappropriate_sw)
    Switch mSWInAppropriate;
    @BindView(R.id.report_profile_abuse_sw)
    Switch mSWAbuse;
    @BindView(R.id.report_profile_other_switch)
    Switch mSWOther;
    @BindView(R.id.report_profile_desc_et)
    EditText mETReportReason;

    @BindView(R.id.tv_report_reason_exceed_text)
    TextView mTVReporReasontExceedError;
    @BindView(R.id.report_reason_char_count_tv)
    TextView mTVReportReasonCharCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_profile_layout);
        ButterKnife.bind(this);
        mContext = this;

        // Switch and click listeners are only attached for a valid target; otherwise the page
        // finishes straight away.
        if (isValidArguments()) {
            mSWSpam.setOnCheckedChangeListener(this);
            mSWInAppropriate.setOnCheckedChangeListener(this);
            mSWAbuse.setOnCheckedChangeListener(this);
            mSWOther.setOnCheckedChangeListener(this);

            mSessionManager = new SessionManager(this);
            mMemberActionServices = new MemberActionServices(getApplicationContext());

            // Submit starts grey because no reason is chosen yet; onCheckedChanged recolours it
            // later.
            mTVSubmitReport.setTextColor(getResources().getColor(R.color.grey));
            mTVCancelReport.setOnClickListener(this);
            mTVSubmitReport.setOnClickListener(this);

            bindReportReasonTextWatcher();
            // Focus goes to the description on entry so typing can start at once.
            mETReportReason.setFocusableInTouchMode(true);
            mETReportReason.requestFocus();
        } else {
            onBackPressed();
        }
    }

    private boolean isValidArguments() {
        // A missing or empty "mem_id" fails validation even when the other extras are set.
        if (getIntent() != null && getIntent().getExtras() != null && !Utilities.isStringNullOrEmpty(getIntent().getExtras().getString("mem_id"))) {
            Bundle bundle = getIntent().getExtras();
            reportedOnMemberId = bundle.getString("mem_id");
            // The key is the enum constant's name; a missing key yields 0, which replaces the
            // default of 1 and falls into the member branch below.
            mRefType = bundle.getInt(ConstantVariables.MemberActionKeys.MEMBER_REPORT_TYPE.name());
            mRefId = bundle.getInt("photoId");

            mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
            // Photo reports use fixed texts, while member reports add the "mem_name" extra and a
            // him/her word chosen from the "gender" extra (true picks him, false or absent picks
            // her).
            if (mRefType == 2) {
                PyarAnalyticsUtility.sendAnalyticsScreenName(ReportProfileActivity.this, mGATracker, getResources().getString(R.string.fa_report_on_photo));
                mTVReportProfileHeading.setText(getResources().getString(R.string.thank_you_for_your_feedback_photo));
                mTVReportProfileReason.setText(getResources().getString(R.string.Please_help_us_understand_photo));

            } else {
                PyarAnalyticsUtility.sendAnalyticsScreenName(ReportProfileActivity.this, mGATracker, getResources().getString(R.string.fa_report_on_member));
                // sets heading with name of the person
                mTVReportProfileHeading.setText(getResources().getString(R.string.thank_you_for_your_feedback)
                        + " " + bundle.getString("mem_name") + ".");

                // sets instruction along with his/her name.
                mTVReportProfileReason.setText(getResources().getString(R.string.Please_help_us_understand)
                        + " "
                        + getResources().getString(bundle.getBoolean("gender") ? R.string.him : R.string.her)
                        + ".");
            }
            return true;
        }
        return false;
    }

    private void bindReportReasonTextWatcher() {
        mETReportReason.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit restores the neutral hint and colour, undoing the red hint that
                // sendReport sets for an empty description.
                mETReportReason.setHint(getResources().getString(R.string.tell_us_what_happened));
                mETReportReason.setHintTextColor(getResources().getColor(R.color.tell_us_what_hpnd));

                String reportReasonString = mETReportReason.getText().toString();
                mTVReportReasonCharCount.setText(String.valueOf(reportReasonString.length()) + "/250");
                // The error label is hidden on every edit and shown again only when the text was
                // just trimmed.
                mTVReporReasontExceedError.setVisibility(View.GONE);

                // keeps the reason within REPORT_REASON_TEXT_EXCEED_TEXT characters
                if (mETReportReason.getText().length() > ConstantVariables.REPORT_REASON_TEXT_EXCEED_TEXT) {
                    // Removing the last character changes the text, which calls this method again;
                    // pasting three characters over the limit therefore leads to three nested
                    // calls, each trimming one, until the length is back at the limit.
                    mETReportReason.getText().delete(mETReportReason.getText().length() - 1, mETReportReason.getText().length());
                    mTVReportReasonCharCount.setText(String.valueOf(mETReportReason.getText().length()) + "/250");
                    mTVReporReasontExceedError.setVisibility(View.VISIBLE);
                }
            }


        });
    }

    @Override
    public void onDebouncedClick(View view) {
        // Cancel closes without setting a result; submit may leave the page open when sendReport
        // finds something missing.
        switch (view.getId()) {
            case R.id.report_profile_cancel_tv:
                finish();
                break;
            case R.id.report_profile_submit_tv:
                sendReport();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Zero transition animations close the page without a slide or fade.
        finish();
        overridePendingTransition(0, 0);
    }

    private void sendReport() {
        String reasonString = mETReportReason.getText().toString();
        // With no reason selected, tapping submit does nothing at all.
        if (isSpamSwitchStatus || isAppropriateStatus || isAbuseStatus || isOtherStatus) {
            // Each branch stores the reason code (spam 1, inappropriate 2, abuse 3, other 4) and,
            // when the description is empty, turns the hint red with a member or photo message
            // chosen by mRefType.
            if (isSpamSwitchStatus) {
                mRptReasonType = 1;
                if (reasonString.length() == 0 && mRefType == 1) {
                    mETReportReason.setHint(getResources().getString(R.string.report_reason_member));
                    mETReportReason.setHintTextColor(Color.RED);

                } else if (reasonString.length() == 0 && mRefType == 2) {
                    mETReportReason.setHint(getResources().getString(R.string.report_reason_photo));
                    mETReportReason.setHintTextColor(Color.RED);

                }
            } else if (isAppropriateStatus) {
                mRptReasonType = 2;
                if (reasonString.length() == 0 && mRefType == 1) {
                    mETReportReason.setHint(getResources().getString(R.string.report_reason_member));
                    mETReportReason.setHintTextColor(Color.RED);

                } else if (reasonString.length() == 0 && mRefType == 2) {
                    mETReportReason.setHint(getResources().getString(R.string.report_reason_photo));
                    mETReportReason.setHintTextColor(Color.RED);

                }
            } else if (isAbuseStatus) {
                mRptReasonType = 3;
                if (reasonString.length() == 0 && mRefType == 1) {
                    mETReportReason.setHint(getResources().getString(R.string.report_reason_member));
                    mETReportReason.setHintTextColor(Color.RED);

                } else if (reasonString.length() == 0 && mRefType == 2) {
                    mETReportReason.setHint(getResources().getString(R.string.report_reason_photo));
                    mETReportReason.setHintTextColor(Color.RED);

                }
            } else {
                mRptReasonType = 4;
                if (reasonString.length() == 0 && mRefType == 1) {
                    mETReportReason.setHint(getResources().getString(R.string.report_reason_member));
                    mETReportReason.setHintTextColor(Color.RED);

                } else if (reasonString.length() == 0 && mRefType == 2) {
                    mETReportReason.setHint(getResources().getString(R.string.report_reason_photo));
                    mETReportReason.setHintTextColor(Color.RED);

                }
            }

            // The request is sent only with a target id, a reason code and a non-empty
            // description; an empty description stops here after the red hint above.
            if (this.reportedOnMemberId != null && mRptReasonType != 0 && reasonString.length() > 0) {

                // update report for the member.
                final String reportReason = mETReportReason.getText().toString();
                // The progress dialog stays up until one of the callbacks below cancels it.
                DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);

                // The JSON body carries the signed-in member's id from SessionManager, the
                // reported member, the reference type and id, the reason code and the description
                // text.
                this.mMemberActionServices.sendReportOnMember(new OnStringResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        // Only the exact string "true" closes the page with RESULT_OK; any other
                        // answer just removes the dialog and leaves the form as it was.
                        if (!Utilities.isStringNullOrEmpty(response) && response.equals("true")) {
                            setResult(RESULT_OK);
                            finish();
                        }
                        DialogUtilities.cancelProgressDialogActivity(mContext);
                    }

                    @Override
                    public void onError(String message) {
                        // Errors keep the page open, so the user can submit again after reading
                        // the alert.
                        DialogUtilities.cancelProgressDialogActivity(mContext);
                        DialogUtilities.showAPIErrorAlert(mContext, message);
                    }
                }, CommonUtilities.getMemberReportJsonObject(mSessionManager.getMemberId(), reportedOnMemberId
                        , mRefType, mRefId, mRptReasonType, reportReason));
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Also receives the unchecking calls that a handler makes when it calls setChecked(false)
        // on the other switches.
        switch (buttonView.getId()) {
            case R.id.report_profile_spam_sw:
                spamStatusChange(isChecked);
                break;
            case R.id.report_profile_inappropriate_sw:
                inAppropriateStatusChange(isChecked);
                break;
            case R.id.report_profile_abuse_sw:
                abuseStatusChange(isChecked);
                break;
            case R.id.report_profile_other_switch:
                otherStatusChange(isChecked);
                break;
        }
        // Recomputes the submit colour from all four flags after the handler has updated them.
        if (isSpamSwitchStatus || isAppropriateStatus || isAbuseStatus || isOtherStatus) {
            mTVSubmitReport.setTextColor(getResources().getColor(R.color.toolbar_btn_txt_color));
        } else {
            mTVSubmitReport.setTextColor(getResources().getColor(R.color.grey));
        }
    }

    /**
     * Example: with spam on, checking abuse sets only isAbuseStatus, then
     * mSWSpam.setChecked(false) re-enters onCheckedChanged with false and lands in this method's
     * else branch; the spam flag is already false and submit stays active because isAbuseStatus is
     * true.
     */
    private void spamStatusChange(boolean isChecked) {

        // Submit is made clickable on any switch change, checked or not; its colour, not its
        // clickability, shows whether a reason is chosen.
        mTVSubmitReport.setClickable(true);
        if (isChecked) {

            isSpamSwitchStatus = true;
            isAppropriateStatus = false;
            isAbuseStatus = false;
            isOtherStatus = false;
            mSWInAppropriate.setChecked(false);
            mSWAbuse.setChecked(false);
            mSWOther.setChecked(false);
            // The selected switch stops taking clicks, so the reason can be changed by picking
            // another one but not cleared by tapping the same switch.
            mSWSpam.setClickable(false);
            mSWInAppropriate.setClickable(true);
            mSWAbuse.setClickable(true);
            mSWOther.setClickable(true);
            // Choosing a reason also resets any red hint left by an earlier submit with an empty
            // description.
            mETReportReason.setHint(getResources().getString(R.string.tell_us_what_happened));
            mETReportReason.setHintTextColor(getResources().getColor(R.color.tell_us_what_hpnd));
            mRptReasonType = 1;
        } else {
            isSpamSwitchStatus = false;
            // Unchecking recolours submit from the other flags; once the only selection is cleared
            // they are all false and submit turns grey.
            if (isAbuseStatus || isAppropriateStatus || isOtherStatus) {
                mTVSubmitReport.setTextColor(getResources().getColor(R.color.toolbar_btn_txt_color));
            } else {
                mTVSubmitReport.setTextColor(getResources().getColor(R.color.grey));
            }
        }
    }

    /**
     * Same pattern as spamStatusChange, for reason code 2.
     */
    private void inAppropriateStatusChange(boolean isChecked) {

        mTVSubmitReport.setClickable(true);
        if (isChecked) {

            isSpamSwitchStatus = false;
            isAppropriateStatus = true;
            isAbuseStatus = false;
            isOtherStatus = false;
            mSWSpam.setChecked(false);
            mSWAbuse.setChecked(false);
            mSWOther.setChecked(false);
            mSWSpam.setClickable(true);
            mSWInAppropriate.setClickable(false);
            mSWAbuse.setClickable(true);
            mSWOther.setClickable(true);
            mETReportReason.setHint(getResources().getString(R.string.tell_us_what_happened));
            mETReportReason.setHintTextColor(getResources().getColor(R.color.tell_us_what_hpnd));
            mRptReasonType = 2;
        } else {
            isAppropriateStatus = false;
            if (isSpamSwitchStatus || isAbuseStatus || isOtherStatus) {
                mTVSubmitReport.setTextColor(getResources().getColor(R.color.toolbar_btn_txt_color));
            } else {
                mTVSubmitReport.setTextColor(getResources().getColor(R.color.grey));
            }
        }
    }

    /**
     * Same pattern as spamStatusChange, for reason code 3.
     */
    private void abuseStatusChange(boolean isChecked) {

        mTVSubmitReport.setClickable(true);
        if (isChecked) {

            isSpamSwitchStatus = false;
            isAppropriateStatus = false;
            isAbuseStatus = true;
            isOtherStatus = false;
            mSWSpam.setChecked(false);
            mSWInAppropriate.setChecked(false);
            mSWOther.setChecked(false);
            mSWSpam.setClickable(true);
            mSWInAppropriate.setClickable(true);
            mSWAbuse.setClickable(false);
            mSWOther.setClickable(true);
            mETReportReason.setHint(getResources().getString(R.string.tell_us_what_happened));
            mETReportReason.setHintTextColor(getResources().getColor(R.color.tell_us_what_hpnd));
            mRptReasonType = 3;
        } else {
            isAbuseStatus = false;
            if (isAppropriateStatus || isSpamSwitchStatus || isOtherStatus) {
                mTVSubmitReport.setTextColor(getResources().getColor(R.color.toolbar_btn_txt_color));
            } else {
                mTVSubmitReport.setTextColor(getResources().getColor(R.color.grey));
            }
        }
    }

    /**
     * Same pattern as spamStatusChange, for reason code 4; the description is still required
     * before submit sends anything.
     */
    private void otherStatusChange(boolean isChecked) {

        mTVSubmitReport.setClickable(true);

        if (isChecked) {
            isSpamSwitchStatus = false;
            isAppropriateStatus = false;
            isAbuseStatus = false;
            isOtherStatus = true;

            mSWSpam.setChecked(false);
            mSWInAppropriate.setChecked(false);
            mSWAbuse.setChecked(false);

            mSWSpam.setClickable(true);
            mSWInAppropriate.setClickable(true);
            mSWAbuse.setClickable(true);
            mSWOther.setClickable(false);
            mETReportReason.setHint(getResources().getString(R.string.tell_us_what_happened));
            mETReportReason.setHintTextColor(getResources().getColor(R.color.tell_us_what_hpnd));
            mRptReasonType = 4;
        } else {
            isOtherStatus = false;
            if (isAppropriateStatus || isSpamSwitchStatus || isAbuseStatus) {
                mTVSubmitReport.setTextColor(getResources().getColor(R.color.toolbar_btn_txt_color));
            } else {
                mTVSubmitReport.setTextColor(getResources().getColor(R.color.grey));
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Whichever view's focus changed, focus is moved back to the description field and the
        // keyboard is shown for it.
        mETReportReason.setFocusable(true);
        mETReportReason.setFocusableInTouchMode(true);
        mETReportReason.requestFocus();


        Utilities.showKeyboard(mContext, mETReportReason);

    }

}
