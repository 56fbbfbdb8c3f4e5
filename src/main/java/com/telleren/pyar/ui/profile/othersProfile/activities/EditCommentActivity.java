/*
 * Lets the user edit one of their photo comments and send the change to the server. onCreate
 * validates the launch extras and closes at once if the comment id or text is missing. Otherwise
 * it pre-fills the editor and forces the keyboard open. A text watcher caps the trimmed length.
 * Send posts the trimmed text through MemberPhotoServices. On a true "status", the activity
 * returns RESULT_OK with the comment id and new text so the caller can refresh.
 */
package com.telleren.pyar.ui.profile.othersProfile.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.profile.self.MemberPhotoServices;
import com.telleren.pyar.constants.roboto.CustomTextView;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.profile.ImageFullScreenUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class EditCommentActivity extends BaseAppCompatActivity implements View.OnClickListener {


	@BindView(R.id.iv_edit_comment_cancel)
	ImageView mIVCancel;
	@BindView(R.id.tv_edit_comment_send)
	TextView mTVSend;
	@BindView(R.id.et_edit_comment_send)
	EditText mETSendComment;
	@BindView(R.id.tv_comments_seen)
	CustomTextView mTVCommentsSeen;

	private Context mContext;
	/**
	 * All filled from the launching Intent in checkCommentData; only mCmntId and mComment are
	 * guaranteed present, and the others may be null.
	 */
	private String mMemberId, mByMemberId, mCmntId, mComment, mMemberName;
	/**
	 * Photo id; it is -1 when the caller passed no KEY_IMAGE_ID.
	 */
	private int mpId;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_edit_my_comment);
		ButterKnife.bind(this);
		if (checkCommentData()) {
			initializeView();
		} else {
			finish();
		}
	}

	/**
	 * Returns true only when both the comment id and message extras exist, and copies every extra
	 * into the fields as it goes.
	 */
	private boolean checkCommentData() {
		boolean validRequest = false;
		Intent bundle = getIntent();
		if (bundle != null && bundle.hasExtra(ConstantVariables.BottomSheetPassingKeys.KEY_COMMENT_ID.name())
			&& bundle.hasExtra(ConstantVariables.BottomSheetPassingKeys.KEY_CMNT_MSG.name())) {
			validRequest = true;
			mComment = bundle.getStringExtra(ConstantVariables.BottomSheetPassingKeys.KEY_CMNT_MSG.name());
			mCmntId = bundle.getStringExtra(ConstantVariables.BottomSheetPassingKeys.KEY_COMMENT_ID.name());
			mByMemberId = bundle.getStringExtra(ConstantVariables.BottomSheetPassingKeys.KEY_BY_MEMBER.name());
			mMemberId = bundle.getStringExtra(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name());
			mpId = bundle.getIntExtra(ConstantVariables.BottomSheetPassingKeys.KEY_IMAGE_ID.name(), -1);
			mMemberName = bundle.getStringExtra(ConstantVariables.BottomSheetPassingKeys.KEY_FIRST_NAME.name());
		}
		return validRequest;
	}

	private void initializeView() {
		// mContext is first set here, so it is assigned only on the path where the extras were
		// valid.
		mContext = this;
		mIVCancel.setOnClickListener(this);
		mTVSend.setOnClickListener(this);
		mETSendComment.setText(mComment);
		mETSendComment.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Explicitly shows the soft keyboard because the field already has focus; the window
			// mode below keeps it visible.
			imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 1);
		}
		mETSendComment.addTextChangedListener(mTextWatcher);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		mETSendComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The soft-input mode is set again on every focus change, so the keyboard stays up
				// with the layout resized above it.
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}
		});
		// The "##NAME##" placeholder becomes an empty string when no first name was passed.
		mTVCommentsSeen.setText(mContext.getResources().getString(R.string.comments_seen).replace("##NAME##", mMemberName != null ? mMemberName : ""));
	}

	private final TextWatcher mTextWatcher = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Each delete re-fires this callback, so a 205-character paste is cut back one
			// character at a time until the trimmed length is COMMENT_MESSAGE_MAX_VALUE (200).
			if (mETSendComment.getText().toString().trim().length() > ConstantVariables.COMMENT_MESSAGE_MAX_VALUE) {
				// The cut always removes the last character of the untrimmed text, so text pasted
				// mid-field survives while the tail is removed.
				mETSendComment.getText().delete(mETSendComment.getText().length() - 1, mETSendComment.getText().length());
			}
		}

		public void afterTextChanged(Editable s) {
		}
	};

	@Override
	public void onBackPressed() {
		// The keyboard is hidden before finishing so it does not stay open over the previous
		// screen.
		Utilities.hideKeyboard(mContext, mETSendComment);
		finish();
		overridePendingTransition(0, 0);
	}

	@Override
	public void onDebouncedClick(View view) {
		switch (view.getId()) {
			case R.id.iv_edit_comment_cancel:
				onBackPressed();
				break;
			case R.id.tv_edit_comment_send:
				// The request is asynchronous, so the keyboard is hidden while the progress dialog
				// is still showing.
				updateComment();
				Utilities.hideKeyboard(mContext, mETSendComment);
				break;
		}
	}

	private void updateComment() {
		// Blank text or a missing comment id sends nothing and shows no message.
		if (mETSendComment.getText().toString().trim().length() > 0 && !Utilities.isStringNullOrEmpty(mCmntId)) {
			DialogUtilities.showProgressDialogActivity(mContext, "loading", false);
			// The edited text is trimmed here, the same as the value later returned in
			// onfinishActivity.
			JSONObject requestObj = ImageFullScreenUtility.updateCmnt(mCmntId, mpId, mMemberId
				, mByMemberId, mETSendComment.getText().toString().trim());
			new MemberPhotoServices(mContext).updateCmnt(new OnStringResponseListener() {
				@Override
				public void onSuccess(String result) {
					DialogUtilities.cancelProgressDialogActivity(mContext);
					try {
						JSONObject jsonObj = new JSONObject(result);
						// A missing "status" or "resMsg" key throws JSONException and falls to the
						// generic alert below.
						if (jsonObj.getBoolean("status")) {
							onfinishActivity();
						} else {
							DialogUtilities.showAlert(mContext,
								mContext.getResources().getString(R.string.oops_heading),
								jsonObj.getString("resMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
							mContext.getResources().getString(R.string.unable_to_process_request));
					}
				}

				@Override
				public void onError(String result) {
					// A transport failure also dismisses the progress dialog first, then shows the
					// same generic alert as a parse failure.
					DialogUtilities.cancelProgressDialogActivity(mContext);
					DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
						mContext.getResources().getString(R.string.unable_to_process_request));
				}
			}, requestObj);
		}
	}

	private void onfinishActivity() {
		Intent returnIntent = new Intent();
		// The caller reads this identity from "BottomAccessRequest" to tell an update from other
		// bottom-sheet actions.
		returnIntent.putExtra("BottomAccessRequest", ConstantVariables.ActionSelectedIdentity.AS_Update_Comment);
		returnIntent.putExtra(ConstantVariables.BottomSheetPassingKeys.KEY_COMMENT_ID.name(), mCmntId);
		returnIntent.putExtra(ConstantVariables.BottomSheetPassingKeys.KEY_CMNT_MSG.name(),
			mETSendComment.getText().toString().trim());
		setResult(RESULT_OK, returnIntent);
		finish();
	}
}
