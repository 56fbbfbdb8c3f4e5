/*
 * Lets the member edit the answer to one of three profile description questions and save it to the
 * server. onCreate checks the intent extras and closes at once if they are missing; otherwise
 * initializeView shows the question and current answer and enforces a 1500-character limit.
 * Tapping Done calls sendAboutDescriptionData, which maps the description key in value to an
 * endpoint path and posts the trimmed answer through SelfProfileServices. On a successful status
 * the edited text, the key and, when present, the returned profile as JSON are set as the result
 * and the screen closes; any failure shows an alert and keeps the screen open for another try.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.profile.self.SelfProfileServices;
import com.telleren.pyar.models.common.SuccessResponseModel;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.profile.self.ProfileEditUtility;

import org.json.JSONObject;

/**
 * This class lets the member edit the answer to one of the profile description questions
 */
public class SelfDescribeActivity extends BaseAppCompatActivity {
    @BindView(R.id.iv_cross_image)
    ImageView mIVBack;
    @BindView(R.id.tv_header_name)
    TextView mTVHeaderName;
    @BindView(R.id.tv_done)
    TextView mTVDone;
    @BindView(R.id.toolbar_border)
    View mToolbarView;
    @BindView(R.id.tv_question_header)
    TextView mTVQuestion;
    @BindView(R.id.err_desc_ques_tv)
    TextView mTVErrorDesc;
    @BindView(R.id.ethnicity_question)
    EditText mETAnswer;

    /**
     * Assigned only in initializeView and used by the request callbacks to show and dismiss
     * dialogs.
     */
    private Context mContext;
    /**
     * Which description is being edited; read from the "subs" extra, chooses the request path and
     * is echoed back in the result.
     */
    private ConstantVariables.ProfilePageValuesKeys value;

    private String qustion;
    private String text;
    /**
     * Supplies the member id sent with the update request.
     */
    private SessionManager mSessionManager;

    /**
     * Method call to populatethe xml elements and recieving the intent object.
     *
     * @param savedInstanceState variable of bundle to hold the physical state of the variable.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_common_question);
        ButterKnife.bind(this);
        // When extras are missing the activity finishes without setResult, so the caller receives
        // RESULT_CANCELED and initializeView never runs.
        if (isValidArguments()) {
            initializeView();
        } else {
            onBackPressed();
        }
    }

    /**
     * Method call to initialize the xml elements and their listeners
     *
     */
    private void initializeView() {
        mContext = this;
        mSessionManager = new SessionManager(mContext);
        mTVQuestion.setText(qustion);
        mETAnswer.setText(text);
        mETAnswer.requestFocus();

        mETAnswer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // hasFocus is not checked, so this runs on losing focus as well as gaining it,
                // asking for a visible keyboard with the window resized above it.
                getWindow()
                        .setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        });
        mIVBack.setVisibility(View.VISIBLE);
        mTVDone.setVisibility(View.VISIBLE);
        mToolbarView.setVisibility(View.GONE);
        // The activity handles both taps; onDebouncedClick below dispatches on these two view ids.
        mIVBack.setOnClickListener(this);
        mTVDone.setOnClickListener(this);

        mETAnswer.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Deleting inside afterTextChanged re-enters this watcher, so an overshoot is
                // trimmed one trailing character per nested call until 1500 remain. Example:
                // typing at 1500 gives 1501, the delete drops the last character, the nested call
                // sees 1500 and finds the error still hidden, then this call shows it. Characters
                // are removed from the end of the text, not at the cursor.
                if (mETAnswer.getText().length() > 1500) {
                    mETAnswer.getText().delete(mETAnswer.getText().length() - 1, mETAnswer.getText().length());
                    mTVErrorDesc.setVisibility(View.VISIBLE);
                } else {
                    // The error is hidden again by the next edit that leaves the length at 1500 or
                    // less.
                    if (mTVErrorDesc.getVisibility() == View.VISIBLE) {
                        mTVErrorDesc.setVisibility(View.GONE);
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });


    }

    /**
     * This method is used to retrieve the intent data
     *
     * @return true if the required extras are present
     */
    private boolean isValidArguments() {
        Intent intent = getIntent();
        // Extras are keyed by the enum constant names; only the question and "subs" extras are
        // checked with hasExtra, so a missing TEXT extra leaves text null.
        if (null != intent && intent.hasExtra(ConstantVariables.ProfilePageDEscriptionKeys.QUSTION.name()) && intent.hasExtra("subs") && !Utilities.isStringNullOrEmpty(ConstantVariables.ProfilePageDEscriptionKeys.QUSTION.name())
                && !Utilities.isStringNullOrEmpty(ConstantVariables.ProfilePageDEscriptionKeys.TEXT.name())) {
            qustion = intent.getStringExtra(ConstantVariables.ProfilePageDEscriptionKeys.QUSTION.name());
            text = intent.getStringExtra(ConstantVariables.ProfilePageDEscriptionKeys.TEXT.name());
            // Throws ClassCastException if "subs" holds something other than a
            // ProfilePageValuesKeys.
            value = (ConstantVariables.ProfilePageValuesKeys) intent.getSerializableExtra("subs");
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cross_image:
                onBackPressed();
                break;
            case R.id.tv_done:
                // Sends whatever is in the answer field; the close button instead leaves without
                // saving.
                sendAboutDescriptionData(value);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Zero animations make the activity close without a transition; the success path calls
        // setResult first so the result is delivered.
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * The following method is used to set about or description of the user using the server call
     *
     * @param value the description question being answered
     */

    public void sendAboutDescriptionData(ConstantVariables.ProfilePageValuesKeys value) {
        // The progress dialog is shown before the request, and each callback path below cancels it
        // before doing anything else.
        DialogUtilities.showProgressDialogActivity(mContext, getResources().getString(R.string.loading), false);
        String path = "";
        // Description_One, Two and Three map to /profile/abtdesc, /profile/abtdesc1 and
        // /profile/abtdesc2; any other key leaves path empty and the request is still sent with
        // it.
        switch (value) {
            case Description_One:
                path = "/profile/abtdesc";
                break;
            case Description_Two:
                path = "/profile/abtdesc1";
                break;
            case Description_Three:
                path = "/profile/abtdesc2";
                break;
            default:
                break;
        }
        // The answer is trimmed here and again when returned in the result, so leading and
        // trailing spaces never reach the server or the caller.
        JSONObject jsonObject = ProfileEditUtility.createMyDescription(mSessionManager.getMemberId(), mETAnswer.getText().toString().trim());
        new SelfProfileServices(mContext).updateMemberAboutText(new OnModelResponseListener() {
            @Override
            public void onSuccess(Model model) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                if (null != model) {
                    SuccessResponseModel successResponseModel = (SuccessResponseModel) model;
                    // A false status leaves the screen open with the typed text, so the member can
                    // tap Done again.
                    if (successResponseModel.getStatus()) {
                        Intent intent = new Intent();
                        intent.putExtra(ConstantVariables.ProfilePageDEscriptionKeys.TEXT.name(), mETAnswer.getText().toString().trim());
                        intent.putExtra("subs", value);
                        if (successResponseModel.getMemberProfileResponseModel() != null) {
                            // The profile is passed as a Gson JSON string under "SelectedItems"
                            // only when the response carries one; callers must allow the extra to
                            // be absent.
                            intent.putExtra("SelectedItems", new Gson().toJson(successResponseModel.getMemberProfileResponseModel()));
                        }
                        setResult(RESULT_OK, intent);
                        onBackPressed();
                    } else {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading), mContext.getResources().getString(R.string.experience_issues));
                    }
                } else {
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading), mContext.getResources().getString(R.string.experience_issues));
                }
            }

            @Override
            public void onError(String APIName) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading), mContext.getResources().getString(R.string.experience_issues));
            }
        }, jsonObject, path);
    }
}
