/*
 * Lets a member enter up to five friend email addresses and send them as one invitation request.
 * Each field is validated as the user types and again when it loses focus; typing only clears
 * errors, while losing focus shows a format or duplicate error or starts a server check. Each pass
 * rewrites only the edited field's error label, then enables Send only when all five labels are
 * empty and at least one field holds a valid address. The server check can later fill a label and
 * disable Send. Sending joins the five trimmed values into one JSON value.
 */
package com.telleren.pyar.ui.menu.referafriend.activities;

import android.content.Context;
import android.os.Bundle;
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
import com.telleren.pyar.apiservices.menu.ReferAFriendServices;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferAFriendActivity extends BaseAppCompatActivity implements View.OnFocusChangeListener {
    /**
     * Names the five email fields, so a validation pass knows which field triggered it and whose
     * error label to update.
     */
    private enum layoutETFields {
        FIRST_FRIEND_EMAIL,
        SECOND_FRIEND_EMAIL,
        THIRD_FRIEND_EMAIL,
        FOURTH_FRIEND_EMAIL,
        FIFTH_FRIEND_EMAIL
    }

    //region Views
    @BindView(R.id.refer_a_fnd_cross_image_iv)
    ImageView mIVClose;
    @BindView(R.id.first_friend_email_et)
    EditText mETFirstFriendEmail;
    @BindView(R.id.second_friend_email_et)
    EditText mETSecondFriendEmail;
    @BindView(R.id.third_friend_email_et)
    EditText mETThirdFriendEmail;
    @BindView(R.id.fourth_friend_email_et)
    EditText mETFourthFriendEmail;
    @BindView(R.id.fifth_friend_email_et)
    EditText mETFifthFriendEmail;
    @BindView(R.id.error_first_fnd_email_tv)
    TextView mTVErrorFirstFriendEmail;
    @BindView(R.id.error_second_fnd_email_tv)
    TextView mTVErrorSecondFriendEmail;
    @BindView(R.id.error_third_fnd_email_tv)
    TextView mTVErrorThirdFriendEmail;
    @BindView(R.id.error_fourth_fnd_email_tv)
    TextView mTVErrorFourthFriendEmail;
    @BindView(R.id.error_fifth_fnd_email_tv)
    TextView mTVErrorFifthFriendEmail;
    @BindView(R.id.send_invite_btn)
    Button mBtnSendInvite;
    //endregion

    //region Data
    private Context mContext;
    /**
     * Supplies the member id sent with both the single-address check and the invitation request.
     */
    private SessionManager mSessionManager;
    private ReferAFriendServices mReferAFriendService;
    /**
     * Result of the latest validation pass; true only when no error label has text and at least
     * one field holds a valid address.
     */
    private boolean mEmlValidFlag = false;
    private Tracker mGATracker;
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_a_friend);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it;
        // initializeViews runs after binding because it uses those views.
        ButterKnife.bind(this);
        // The tracker is kept because onDebouncedClick sends a click event with it later.
        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(this, mGATracker, getResources().getString(R.string.fa_sidenav_refer_a_friend_page));
        initializeViews();
    }

    @Override
    public void onDebouncedClick(View view) {
        // The close image and the Send button both register this activity as click listener in
        // initializeViews; the view id tells them apart.
        switch (view.getId()) {
            case R.id.refer_a_fnd_cross_image_iv:
                onBackPressed();
                break;
            case R.id.send_invite_btn:
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, getResources().getString(R.string.fa_event_item_id_refer_friend_send_click), getResources().getString(R.string.fa_event_item_id_refer_friend_send_click), getResources().getString(R.string.fa_event_content_refer_a_friend));
                sendInvitation(view);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Calling overridePendingTransition(0, 0) right after finish turns off the exit animation.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onFocusChange(View view, boolean enteredView) {
        // Each field validates only when focus leaves it (enteredView is false), using ON_BLUR,
        // the only mode that shows errors and starts the server check.
        switch (view.getId()) {
            case R.id.first_friend_email_et:
                if (!enteredView) {
                    validateReferAFriendFields(ConstantVariables.VALIDATE_TYPE.ON_BLUR, layoutETFields.FIRST_FRIEND_EMAIL);
                }
                break;
            case R.id.second_friend_email_et:
                if (!enteredView) {
                    validateReferAFriendFields(ConstantVariables.VALIDATE_TYPE.ON_BLUR, layoutETFields.SECOND_FRIEND_EMAIL);
                }
                break;
            case R.id.third_friend_email_et:
                if (!enteredView) {
                    validateReferAFriendFields(ConstantVariables.VALIDATE_TYPE.ON_BLUR, layoutETFields.THIRD_FRIEND_EMAIL);
                }
                break;
            case R.id.fourth_friend_email_et:
                if (!enteredView) {
                    validateReferAFriendFields(ConstantVariables.VALIDATE_TYPE.ON_BLUR, layoutETFields.FOURTH_FRIEND_EMAIL);
                }
                break;
            case R.id.fifth_friend_email_et:
                if (!enteredView) {
                    validateReferAFriendFields(ConstantVariables.VALIDATE_TYPE.ON_BLUR, layoutETFields.FIFTH_FRIEND_EMAIL);
                }
                break;
            default:
                break;
        }
    }

    //region Private Methods
    private void initializeViews() {
        // mContext is set first because SessionManager and ReferAFriendServices are built from it.
        mContext = this;
        mSessionManager = new SessionManager(mContext);
        mReferAFriendService = new ReferAFriendServices(mContext);
        mIVClose.setOnClickListener(this);
        mBtnSendInvite.setOnClickListener(this);
        // Send starts disabled; only a validation pass or a finished send request turns it back
        // on.
        mBtnSendInvite.setEnabled(false);
        // One watcher instance serves all five fields; its afterTextChanged tells them apart by
        // their Editable.
        mETFirstFriendEmail.addTextChangedListener(twReferAFriend);
        mETSecondFriendEmail.addTextChangedListener(twReferAFriend);
        mETThirdFriendEmail.addTextChangedListener(twReferAFriend);
        mETFourthFriendEmail.addTextChangedListener(twReferAFriend);
        mETFifthFriendEmail.addTextChangedListener(twReferAFriend);
        mETFirstFriendEmail.setOnFocusChangeListener(this);
        mETSecondFriendEmail.setOnFocusChangeListener(this);
        mETThirdFriendEmail.setOnFocusChangeListener(this);
        mETFourthFriendEmail.setOnFocusChangeListener(this);
        mETFifthFriendEmail.setOnFocusChangeListener(this);
    }

    /**
     * beforeTextChanged and onTextChanged stay empty, so validation runs only after each edit has
     * been applied to the field.
     */
    private final TextWatcher twReferAFriend = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The edited field is found by comparing the Editable instance with each field's
            // text object, checking first to fifth. The matching field is validated.
            if (editable == mETFirstFriendEmail.getText()) {
                validateReferAFriendFields(ConstantVariables.VALIDATE_TYPE.ON_TEXT_CHANGED, layoutETFields.FIRST_FRIEND_EMAIL);
            } else if (editable == mETSecondFriendEmail.getText()) {
                validateReferAFriendFields(ConstantVariables.VALIDATE_TYPE.ON_TEXT_CHANGED, layoutETFields.SECOND_FRIEND_EMAIL);
            } else if (editable == mETThirdFriendEmail.getText()) {
                validateReferAFriendFields(ConstantVariables.VALIDATE_TYPE.ON_TEXT_CHANGED, layoutETFields.THIRD_FRIEND_EMAIL);
            } else if (editable == mETFourthFriendEmail.getText()) {
                validateReferAFriendFields(ConstantVariables.VALIDATE_TYPE.ON_TEXT_CHANGED, layoutETFields.FOURTH_FRIEND_EMAIL);
            } else if (editable == mETFifthFriendEmail.getText()) {
                validateReferAFriendFields(ConstantVariables.VALIDATE_TYPE.ON_TEXT_CHANGED, layoutETFields.FIFTH_FRIEND_EMAIL);
            }
        }
    };

    private void validateReferAFriendFields(ConstantVariables.VALIDATE_TYPE validateType, layoutETFields editTextFields) {
        // All five values are read on every pass because the edited field is compared with the
        // other four and the Send decision needs the validity of all five.
        String strReferAFriendMail1 = mETFirstFriendEmail.getText().toString().trim();
        String strReferAFriendMail2 = mETSecondFriendEmail.getText().toString().trim();
        String strReferAFriendMail3 = mETThirdFriendEmail.getText().toString().trim();
        String strReferAFriendMail4 = mETFourthFriendEmail.getText().toString().trim();
        String strReferAFriendMail5 = mETFifthFriendEmail.getText().toString().trim();
        boolean isValidReferAFriendMail1 = Utilities.isValidEmailId(strReferAFriendMail1);
        boolean isValidReferAFriendMail2 = Utilities.isValidEmailId(strReferAFriendMail2);
        boolean isValidReferAFriendMail3 = Utilities.isValidEmailId(strReferAFriendMail3);
        boolean isValidReferAFriendMail4 = Utilities.isValidEmailId(strReferAFriendMail4);
        boolean isValidReferAFriendMail5 = Utilities.isValidEmailId(strReferAFriendMail5);

        // Only the edited field's error label is rewritten here; the other labels keep the text
        // from their own last pass or server check.
        switch (editTextFields) {
            case FIRST_FRIEND_EMAIL:
                showHideFriendEmailError(validateType, isValidReferAFriendMail1, strReferAFriendMail1, mTVErrorFirstFriendEmail,
                        strReferAFriendMail2, strReferAFriendMail3, strReferAFriendMail4, strReferAFriendMail5);
                break;
            case SECOND_FRIEND_EMAIL:
                showHideFriendEmailError(validateType, isValidReferAFriendMail2, strReferAFriendMail2, mTVErrorSecondFriendEmail,
                        strReferAFriendMail1, strReferAFriendMail3, strReferAFriendMail4, strReferAFriendMail5);
                break;
            case THIRD_FRIEND_EMAIL:
                showHideFriendEmailError(validateType, isValidReferAFriendMail3, strReferAFriendMail3, mTVErrorThirdFriendEmail,
                        strReferAFriendMail1, strReferAFriendMail2, strReferAFriendMail4, strReferAFriendMail5);
                break;
            case FOURTH_FRIEND_EMAIL:
                showHideFriendEmailError(validateType, isValidReferAFriendMail4, strReferAFriendMail4, mTVErrorFourthFriendEmail,
                        strReferAFriendMail1, strReferAFriendMail2, strReferAFriendMail3, strReferAFriendMail5);
                break;
            case FIFTH_FRIEND_EMAIL:
                showHideFriendEmailError(validateType, isValidReferAFriendMail5, strReferAFriendMail5, mTVErrorFifthFriendEmail,
                        strReferAFriendMail1, strReferAFriendMail2, strReferAFriendMail3, strReferAFriendMail4);
                break;
            default:
                break;
        }


        if (mTVErrorFirstFriendEmail.getText().toString().equals("") &&
                mTVErrorSecondFriendEmail.getText().toString().equals("") &&
                mTVErrorThirdFriendEmail.getText().toString().equals("") &&
                mTVErrorFourthFriendEmail.getText().toString().equals("") &&
                mTVErrorFifthFriendEmail.getText().toString().equals("")) {
            // Validity of the fields is combined with OR, so a field whose address fails the check
            // but whose label is still empty, as after typing and before blur, does not block Send
            // while another field is valid.
            mEmlValidFlag = (isValidReferAFriendMail1 || isValidReferAFriendMail2 || isValidReferAFriendMail3 || isValidReferAFriendMail4 || isValidReferAFriendMail5);
        } else {
            mEmlValidFlag = false;
        }

        if (mEmlValidFlag) {
            // The background is swapped together with the enabled state so the button's look
            // follows it; the same pairing is repeated wherever Send is toggled.
            mBtnSendInvite.setBackground(getResources().getDrawable(R.drawable.pink_background_button));
            mBtnSendInvite.setEnabled(true);
        } else {
            mBtnSendInvite.setBackground(getResources().getDrawable(R.drawable.grey_background_button));
            mBtnSendInvite.setEnabled(false);
        }
    }

    /**
     * Sets one field's error label from the mode and that field's own value; the four other values
     * serve only the duplicate check. Errors appear only on ON_BLUR; on ON_TEXT_CHANGED any value
     * just clears the label, so typing never shows an error and never starts a server check.
     */
    private void showHideFriendEmailError(ConstantVariables.VALIDATE_TYPE validateType, boolean isValidReferAFriendMail, String strReferAFriendMail, TextView mTVErrorFriendEmail, String strReferAFriendMailOther1, String strReferAFriendMailOther2, String strReferAFriendMailOther3, String strReferAFriendMailOther4) {
        // An empty field hides and clears the label, so it no longer counts when
        // validateReferAFriendFields decides whether to enable Send.
        if (strReferAFriendMail.equals("")) {
            mTVErrorFriendEmail.setVisibility(View.INVISIBLE);
            mTVErrorFriendEmail.setText("");
        } else if (isValidReferAFriendMail && validateType == ConstantVariables.VALIDATE_TYPE.ON_BLUR) {
            if (strReferAFriendMail.equals(strReferAFriendMailOther1) || strReferAFriendMail.equals(strReferAFriendMailOther2) || strReferAFriendMail.equals(strReferAFriendMailOther3) || strReferAFriendMail.equals(strReferAFriendMailOther4)) {
                mTVErrorFriendEmail.setText("Email already Entered");
                mTVErrorFriendEmail.setVisibility(View.VISIBLE);
            } else {
                // The label is emptied before the asynchronous server check so this pass can
                // enable Send; the server response may fill it again and disable Send.
                mTVErrorFriendEmail.setVisibility(View.INVISIBLE);
                mTVErrorFriendEmail.setText("");
                checkEmail(mSessionManager.getMemberId(), strReferAFriendMail, mTVErrorFriendEmail);
            }
        } else if (validateType == ConstantVariables.VALIDATE_TYPE.ON_BLUR) {
            mTVErrorFriendEmail.setText(getResources().getString(R.string.invalid_email_address));
            mTVErrorFriendEmail.setVisibility(View.VISIBLE);
        } else {
            mTVErrorFriendEmail.setVisibility(View.INVISIBLE);
            mTVErrorFriendEmail.setText("");
        }
    }

    /**
     * Asks the server about one address and writes the answer into that field's label when it
     * arrives. The result is compared as raw text in both bare and quoted form, so 2 and "2" take
     * the same path.
     */
    private void checkEmail(final String memberID, String strReferAFriendMail, final TextView mTVErrorFriendEmail) {
        mReferAFriendService.memberRefEmailChecked(new OnStringResponseListener() {
            @Override
            public void onSuccess(String result) {
                // The texts null, 0 and 1 all show the invalid-address label and disable Send;
                // since the label now has text, later validation passes keep Send disabled until
                // this field is edited or emptied.
                if (result.equals("null") || result.equals("0") || result.equals("\"0\"") || result.equals("1") || result.equals("\"1\"")) {
                    mTVErrorFriendEmail.setText(getResources().getString(R.string.invalid_email_address));
                    mTVErrorFriendEmail.setVisibility(View.VISIBLE);

                    mBtnSendInvite.setBackground(getResources().getDrawable(R.drawable.grey_background_button));
                    mBtnSendInvite.setEnabled(false);
                } else {
                    // Every other result first makes the label visible; 2 and 3 set their own
                    // messages and disable Send, 4 hides and empties the label, and any other text
                    // leaves it visible with the empty text set before the check.
                    mTVErrorFriendEmail.setVisibility(View.VISIBLE);
                    if (result.equals("2") || result.equals("\"2\"")) {
                        mTVErrorFriendEmail.setText(getResources().getString(R.string.email_already_register));

                        mBtnSendInvite.setBackground(getResources().getDrawable(R.drawable.grey_background_button));
                        mBtnSendInvite.setEnabled(false);
                    }

                    if (result.equals("3") || result.equals("\"3\"")) {
                        mTVErrorFriendEmail.setText(getResources().getString(R.string.email_already_invited));

                        mBtnSendInvite.setBackground(getResources().getDrawable(R.drawable.grey_background_button));
                        mBtnSendInvite.setEnabled(false);
                    }

                    if (result.equals("4") || result.equals("\"4\"")) {
                        mTVErrorFriendEmail.setVisibility(View.INVISIBLE);
                        mTVErrorFriendEmail.setText("");
                    }
                }
            }

            @Override
            public void onError(String result) {

            }
        }, memberID, getEmailObject(strReferAFriendMail));
    }

    private void sendInvitation(View view) {
        // Send is disabled at once so further taps cannot start a second request while this one
        // runs; both callbacks enable it again.
        mBtnSendInvite.setEnabled(false);
        JSONObject emailObject = getEmailObject((mETFirstFriendEmail.getText().toString().trim()) + ";"
                + (mETSecondFriendEmail.getText().toString().trim()) + ";"
                + (mETThirdFriendEmail.getText().toString().trim()) + ";"
                + (mETFourthFriendEmail.getText().toString().trim()) + ";"
                + (mETFifthFriendEmail.getText().toString().trim()));
        // getEmailObject returns null only after a JSONException; then no request is made and Send
        // stays disabled from the line above.
        if (emailObject != null) {
            // The progress dialog is dismissed in both callbacks below.
            DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.loading), false);
            mReferAFriendService.sendInvitation(new OnStringResponseListener() {
                @Override
                public void onSuccess(String result) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    mBtnSendInvite.setEnabled(true);
                    // Only the exact text true counts as success; any other text shows a generic
                    // alert and leaves the entries in place.
                    if (result.equals("true")) {
                        DialogUtilities.showMemberActionSuccessDialog(mContext, ConstantVariables.TimeoutDialog.InvitationSent);
                        // Clearing each field fires the shared watcher, which empties that field's
                        // error label and reruns validation; Send is then disabled explicitly
                        // below whatever those passes decided.
                        mETFirstFriendEmail.getText().clear();
                        mETSecondFriendEmail.getText().clear();
                        mETThirdFriendEmail.getText().clear();
                        mETFourthFriendEmail.getText().clear();
                        mETFifthFriendEmail.getText().clear();
                        mBtnSendInvite.setBackground(mContext.getResources().getDrawable(R.drawable.grey_background_button));
                        mBtnSendInvite.setEnabled(false);
                        // view is the Send button passed in from onDebouncedClick.
                        Utilities.hideKeyboard(ReferAFriendActivity.this, view);
                    } else {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
                    }
                }

                @Override
                public void onError(String result) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    mBtnSendInvite.setEnabled(true);
                    // The error text from the service is shown as the alert message unchanged.
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), result);
                }
            }, mSessionManager.getMemberId(), emailObject);
        }
    }

    /**
     * Wraps one string under the key val; both the single-address check and the invitation send
     * use this shape.
     */
    private JSONObject getEmailObject(String emailJSONString) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("val", emailJSONString);
            return jsonObject;
        } catch (JSONException e) {
            return null;
        }
    }
    //endregion
}
