/*
 * Popup screen for answering a message notification in place. It reads the payload passed under
 * PassingReplyMsgData and shows the sender name, picture and message. It sends the typed reply
 * through ChatConversationServices, and a "true" response or any error closes the popup. The okay
 * button instead opens SplashActivity with the sender id and notification type. Pressing back,
 * cancel, or leaving the screen closes it.
 */
package com.telleren.pyar.constants.pushnotifications;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.messages.chatConversation.ChatConversationServices;
import com.telleren.pyar.models.common.PushNotificationPayload;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.ui.SplashActivity;
import com.telleren.pyar.util.common.GlideApp;
import com.telleren.pyar.util.common.PushNotificationUtilities;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

import org.json.JSONObject;

public class PushReplyMSGActivity extends Activity {

    //region Initialization
    private Context mContext;
    private SessionManager mSessionManager;
    @BindView(R.id.tv_user_name)
    TextView mUserName;
    @BindView(R.id.edit_text_message)
    EditText mSendMessage;
    @BindView(R.id.iv_user_pic)
    ImageView mUserImageView;
    @BindView(R.id.tv_msg)
    TextView mTVMsg;
    @BindView(R.id.iv_send)
    ImageView mBTSendPushMsg;
    private ChatConversationServices mChatConversationServices;
    private PushNotificationPayload pushNotificationPayload;
    //endregion


    //region Lifecycle Methods
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_reply_msg_popup);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);
        mSendMessage.requestFocus();
        mBTSendPushMsg.setEnabled(true);
        // Without the payload extra, the fields below stay unset, so the popup closes at once
        // rather than showing empty data.
        if (validateInputs()) {
            mContext = this;
            mSessionManager = new SessionManager(mContext);
            mChatConversationServices = new ChatConversationServices(mContext);
            // method call to get intent data
            pushNotificationPayload = (PushNotificationPayload) getIntent().getSerializableExtra("PassingReplyMsgData");
            mUserName.setText(pushNotificationPayload.getTittle());
            // Memory and disk caches are both skipped, so each opening loads the picture again.
            // The image is decoded at 100 by 100 and centre-cropped.
            GlideApp.with(mContext).load(pushNotificationPayload.getPp())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .override(100, 100)
                    .centerCrop().into(mUserImageView);
            mTVMsg.setText(pushNotificationPayload.getBody());
        } else
            onBackPressed();
    }
    //endregion


    //region sendMessageServer Method
    private void sendMessageServer() {
        try {
            // The request JSON is built from the session, the sender id and the trimmed text. An
            // exception while building or sending closes the popup.
            JSONObject jsonObject = PushNotificationUtilities.prepareNotification(mSessionManager, pushNotificationPayload.getAcme_id(), mSendMessage.getText().toString().trim());
            mChatConversationServices.sendPushNotificationMsg(new OnStringResponseListener() {
                @Override
                public void onSuccess(String response) {
                    mBTSendPushMsg.setEnabled(true);
                    // Only the string "true", ignoring case, counts as sent and closes the popup.
                    // Any other response leaves the popup open with the button enabled for another
                    // try.
                    if (!Utilities.isStringNullOrEmpty(response) && response.equalsIgnoreCase("true")) {
                        onBackPressed();
                    }
                }

                @Override
                public void onError(String error) {
                    onBackPressed();
                    mBTSendPushMsg.setEnabled(true);
                }
            }, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            onBackPressed();
            mBTSendPushMsg.setEnabled(true);
        }
    }
    //endregion


    //region Button Clicks
    @OnClick(R.id.iv_send)
    public void sendMessage() {
        // Input that is blank after trimming shows an error and sends nothing. Otherwise the
        // button is disabled after the request starts, and the callbacks enable it again.
        if (mSendMessage.getText().toString().trim().length() == 0) {
            mSendMessage.setError("Enter Message");
            mSendMessage.requestFocus();
        } else {
            sendMessageServer();
            mBTSendPushMsg.setEnabled(false);
        }
    }

    @OnClick(R.id.btn_cancel)
    public void cancel() {
        onBackPressed();
    }

    @OnClick(R.id.btn_okay)
    public void view() {
        // The destination is told through the came_for, mem_id and NotificationType extras that it
        // was opened from a push notification.
        Intent homeIntent = new Intent(getApplicationContext(), SplashActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("came_for", "PushNotifications");
        bundle.putString("mem_id", pushNotificationPayload.getAcme_id());
        bundle.putString("NotificationType", pushNotificationPayload.getAcme_type());
        homeIntent.putExtras(bundle);
        startActivity(homeIntent);
        finish();
    }
    //endregion


    //region onBackPressed Method
    @Override
    public void onBackPressed() {
        // finishAndRemoveTask, available from Lollipop, also drops the popup's task from recents.
        // Both branches turn off the close animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
            overridePendingTransition(0, 0);
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }
    //endregion


    //region validateInputs Method
    private boolean validateInputs() {
        Intent intent = getIntent();
        // The popup is valid only when the intent carries the PassingReplyMsgData extra.
        return intent != null && intent.hasExtra("PassingReplyMsgData");
    }
    //endregion


    //region onUserLeaveHint() Method
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Pressing Home or switching away closes the popup instead of leaving it in the
        // background.
        onBackPressed();
    }
    //endregion
}
