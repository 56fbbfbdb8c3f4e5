/*
 * Shows one chat thread between the signed-in member and the member whose id arrives in the mem_id
 * extra: it loads the history page by page, sends typed messages and keeps the screen in step with
 * live chat events. onCreate checks the extras and binds the views, then asks for the block status
 * and the conversation head; when there is no head it fetches the other member's info instead, and
 * both paths go on to load history page 1. Live events arrive through a broadcast receiver
 * registered for a fixed set of actions. Outgoing traffic goes through a bound SignalRService,
 * which stays null until its connection callback runs. Block status, the message limit, the
 * initiator flag and the bidirectional flag together decide whether the input row or a block/limit
 * notice is shown. onBackPressed pushes the resulting block or message change to the service and
 * into the activity result.
 */
package com.telleren.pyar.ui.messages.activities;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.common.MemberActionServices;
import com.telleren.pyar.apiservices.messages.chatConversation.ChatConversationServices;
import com.telleren.pyar.constants.services.SignalRService;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnListModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.messages.SignalROnlineStatusModel;
import com.telleren.pyar.models.messages.chatConversation.DateHeaderModel;
import com.telleren.pyar.models.messages.chatConversation.MemberInfoModel;
import com.telleren.pyar.models.messages.chatConversation.MemberMessageHistoryModel;
import com.telleren.pyar.models.messages.chatConversation.ReceiveMessageModel;
import com.telleren.pyar.models.messages.chatConversation.RecentSeenStatusModel;
import com.telleren.pyar.models.messages.clientReceiveEvents.ReceiveMemberBlockNotificationModel;
import com.telleren.pyar.models.messages.clientReceiveEvents.ReceiveMemberSelfBlockNotificationModel;
import com.telleren.pyar.models.messages.clientSentEvents.SendSignalRMessage;
import com.telleren.pyar.models.messages.messagesFragmentModels.MemberRecentMsgContactModel;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.common.helpers.PaginationScrollListener;
import com.telleren.pyar.ui.common.interfaces.OnBottomReachedListener;
import com.telleren.pyar.ui.common.interfaces.OnMemberActionResponseListener;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.menu.membership.activities.MembershipActivity;
import com.telleren.pyar.ui.menu.unlocktrial.activites.UnlockTrialActivity;
import com.telleren.pyar.ui.messages.adapters.ChatConversationAdapter;
import com.telleren.pyar.ui.messages.interfaces.OnChatToProfileListener;
import com.telleren.pyar.ui.messages.interfaces.OnReSendMsgTapListener;
import com.telleren.pyar.ui.profile.othersProfile.activities.UserProfileNewActivity;
import com.telleren.pyar.util.common.DateTimeUtilities;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.EnglishNumberToWords;
import com.telleren.pyar.util.common.MemberActionUtility;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.SignalRUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.RequestCodeTypes;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;
import com.telleren.pyar.util.messages.ChatConversationUtility;
import com.telleren.pyar.util.messages.MessageUtility;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

/**
 * The header, status row, typing label, back arrow, message box and send icon all register this
 * activity as their click listener and are handled in onDebouncedClick. The activity also listens
 * for focus on the message box, so focusing it runs the same access check as tapping it.
 */
public class ChatConversationActivity extends BaseAppCompatActivity implements View.OnFocusChangeListener {

    @BindView(R.id.rl_messages)
    public RelativeLayout mRLChatHistory;
    @BindView(R.id.rl_empty_messages)
    public RelativeLayout mRLEmptyHistory;
    @BindView(R.id.rl_desc)
    public RelativeLayout mRLSendMessageValidations;
    @BindView(R.id.recycler_view_chat)
    public RecyclerView mRVChatHistory;
    @BindView(R.id.tv_typing)
    public TextView mTVTyping;
    @BindView(R.id.edit_text_message)
    public EditText mETMessage;
    @BindView(R.id.tv_message_reached)
    public TextView mTVMessageMaxLengthError;
    @BindView(R.id.iv_send)
    public ImageView mIVMessageSend;
    @BindView(R.id.iv_user_online_status_chat)
    public ImageView mIVOnlineOffline;
    @BindView(R.id.tv_offline_status)
    public TextView mTVOnlineStatusText;
    @BindView(R.id.tv_no_network)
    public TextView mTVNoNetwork;
    @BindView(R.id.back_arrow_blue_iv)
    public ImageView mIVBack;
    @BindView(R.id.back_toolbar_header_name_tv)
    public TextView mTVTittle;
    @BindView(R.id.ll_offline_status)
    public LinearLayout mLLOnlineStatus;
    @BindView(R.id.ll_send_message)
    public LinearLayout mLLSendMessage;
    @BindView(R.id.ll_content_view)
    public LinearLayout mLLContentView;
    @BindView(R.id.tv_max_msg_info)
    public TextView mTVMaxMessage;
    @BindView(R.id.tv_character_count)
    public TextView mTVMessageCharacterCount;
    @BindView(R.id.ll_send_msg_count)
    public LinearLayout mLLSendMessageAndCount;
    @BindView(R.id.tv_block_message_content)
    public TextView mTVBlockMessageContent;
    @BindView(R.id.ll_block)
    public LinearLayout mLLBlock;
    /**
     * The flattened list the adapter shows: each date's messages followed by that date's header
     * row. Index 0 is drawn at the bottom because the layout manager is reversed, and bindMessage
     * inserts new messages at index 0.
     */
    private List<Model> lstMessagesHistoryModel;
    private String mTmId;
    private Context mContext;
    private SessionManager mSessionManager;
    private ChatConversationServices mChatConversationServices;
    /**
     * Maps a date string in the session time zone to that day's messages, keeping insertion order.
     * It builds up across every page loaded, so each rebuild of the display list covers all pages
     * so far.
     */
    private LinkedHashMap<String, ArrayList> mLinkedListChatHistoryData;
    private LinearLayoutManager mLinearLayoutManager;
    private SignalRReceiver mSignalRReceiver;
    private ChatConversationAdapter mChatConversationAdapter;
    private SignalRService mSignalRService;
    private boolean mBound;
    /**
     * isLastPage is set once a page returns fewer than PAGE_SIZE items. isLoading blocks
     * overlapping history requests. isPageLoaded turns true after the first history response,
     * success or error, and gates sending and the handling of incoming messages.
     */
    private boolean isLastPage;
    private boolean isLoading;
    private boolean isPageLoaded;
    /**
     * Stays false while the typing label is on screen, so further typing events in that
     * five-second window neither restart nor stack timers.
     */
    private boolean mIsReceiveTypingRequest = true;
    /**
     * Limits outgoing typing events to one per five seconds; sendMessage sets it back to true so
     * typing right after a send reports at once.
     */
    private boolean mSendTypeRequest = true;
    /**
     * Read only by the live branch of updateOfflineStatus, which shows "online" just when mOnline
     * is true and mOffline is false.
     */
    private boolean mOnline;
    private boolean mOffline;
    /**
     * mURExist means the other member has messages not yet marked read. mURExistProcess is true
     * while the read-status request is in flight, so a second call is skipped.
     */
    private boolean mURExist, mURExistProcess;
    /**
     * Holds one of the ConstantVariables block values. It starts as not occurred, and
     * showHideBlockStatus both writes it and turns any unknown value back into not occurred.
     */
    private String blockStatus = ConstantVariables.BLOCK_NOT_OCCURRED;
    /**
     * The next history page to request. It goes up after each successful response, and the value 1
     * picks the branch that creates the adapter.
     */
    private int PAGE_NUM = 1;
    private final int PAGE_SIZE = 20;
    private Tracker mGATracker;
    /**
     * A message held back because no chat connection id existed when it was sent. While it is
     * non-null the input row is disabled and focusing the box does not open the keyboard.
     * sendOfflineMesssage clears it once it is sent.
     */
    private SendSignalRMessage offlineSendMessageModel;
    private String mConversationId;
    /**
     * Zero means nothing changed. Otherwise it tells onBackPressed whether to push a seen-status
     * update or a recent-message update to the service.
     */
    private int mMessageDataUpdateType = 0;
    /**
     * True once the conversation counts as bidirectional; checkMaximumMessagesReached then lifts
     * the send limit whatever the count is.
     */
    private boolean mIsBD;
    /**
     * True when the signed-in member started the conversation. Only the initiator is held to the
     * message limit, and receiving a reply clears the flag.
     */
    private boolean mMessageInititator;
    /**
     * The signed-in member's message count that is checked against the limit; it goes up on each
     * live send and on each own message echoed back by the service.
     */
    private int mMessagesCount;
    private String mTMFirstName;
    private boolean mTMGender;
    private String mProfilePic;
    private String mSeenDT;
    private String mCameFrom = "";
    private Byte mMbrActStatus;
    private String mMbrActStatusMsg;
    /**
     * Set when the chat server base URL was empty at start, so the head fetch was skipped; the
     * chatServiceReady broadcast retries that fetch once the URL is present.
     */
    private boolean mChatServiceBaseURLNotFound;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a non-empty mem_id the screen goes straight back. Here blockStatus still holds
        // its default and mMessageDataUpdateType is 0, so onBackPressed only sets the result and
        // finishes.
        if (isValidArguments()) {
            setContentView(R.layout.activity_content_chat);
            ButterKnife.bind(this);
            mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
            PyarAnalyticsUtility.sendAnalyticsScreenName(ChatConversationActivity.this, mGATracker, getResources().getString(R.string.fa_chat_conversation_page));
            initiateViews();
            // The block-status request and the head request run at the same time. Page 1 of the
            // history calls showHideBlockStatus again with whatever status has arrived, so the
            // adapter picks up the block flag once it exists.
            getMemberBlockStatus(mSessionManager.getMemberId(), mTmId);
            if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_SERVER_BASE_URL)) {
                getMemberConversationHead(mSessionManager.getMemberId(), mTmId);
            } else {
                mChatServiceBaseURLNotFound = true;
            }
            // The receiver is registered before the service is bound, so a chatServiceReady
            // broadcast is not missed. onDestroy undoes both.
            bindSignalRServiceReceive();
            bindSignalRServiceSender();
        } else {
            onBackPressed();
        }
    }

    /**
     * onDestroy also runs when onCreate bailed out. mContext is set only in initiateViews and
     * mBound only by binding, so both teardown steps skip work in that case.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopReceiverConnection();
        stopSignalRConnections();
    }

    /**
     * Unbinds only while mBound is true and clears it afterwards, so the signout broadcast
     * followed by onDestroy does not unbind twice. An IllegalArgumentException from unbinding is
     * caught and printed.
     */
    private void stopSignalRConnections() {
        if (mBound) {
            try {
                if (mContext != null) {
                    mContext.unbindService(mServiceConnection);
                    mBound = false;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    private void stopReceiverConnection() {
        if (mContext != null) {
            mContext.unregisterReceiver(mSignalRReceiver);
        }
    }

    /**
     * Accepts the intent only with a non-empty mem_id extra. came_from is optional and otherwise
     * keeps its empty-string default, which onDebouncedClick compares against.
     */
    private boolean isValidArguments() {
        Intent bundle = getIntent();
        if (bundle != null &&
                bundle.hasExtra("mem_id") &&
                !Utilities.isStringNullOrEmpty(bundle.getStringExtra("mem_id"))) {
            mTmId = bundle.getStringExtra("mem_id");
            if (bundle.hasExtra("came_from")) {
                mCameFrom = bundle.getStringExtra("came_from");
            }
            return true;
        }
        return false;
    }

    private void initiateViews() {
        // mContext must be set first, because the session manager, the services, the layout
        // manager and every later helper call take it.
        mContext = this;
        mSessionManager = new SessionManager(mContext);
        mChatConversationServices = new ChatConversationServices(mContext);
        mLinkedListChatHistoryData = new LinkedHashMap<>();
        lstMessagesHistoryModel = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRVChatHistory.setLayoutManager(mLinearLayoutManager);
        mTVTittle.setVisibility(View.VISIBLE);
        mTVTittle.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
        mLLOnlineStatus.setOnClickListener(this);
        mTVTyping.setOnClickListener(this);
        // The limit is written as digits when it is above 1 and run through EnglishNumberToWords
        // otherwise. The template then gets the singular "message" when the result reads one or 1;
        // for example a limit of 3 gives "3" with "messages".
        String memberMessageCount = mSessionManager.getMemberMessageMaxCount() > 1
                ? String.valueOf(mSessionManager.getMemberMessageMaxCount())
                : EnglishNumberToWords.convert(mSessionManager.getMemberMessageMaxCount());
        if (memberMessageCount.equalsIgnoreCase("one") ||
                memberMessageCount.equalsIgnoreCase("1")) {
            mTVMaxMessage.setText(mContext.getResources().getString(R.string.empty_chat_conversation).replace("##MSG_MAX_COUNT##", memberMessageCount).replace("##MSG_TEXT##", "message"));
        } else {
            mTVMaxMessage.setText(mContext.getResources().getString(R.string.empty_chat_conversation).replace("##MSG_MAX_COUNT##", memberMessageCount).replace("##MSG_TEXT##", "messages"));
        }
        mETMessage.setOnFocusChangeListener(this);
        mETMessage.setOnClickListener(this);
        mIVMessageSend.setOnClickListener(this);
        mETMessage.addTextChangedListener(mTextWatcher);
        mIVBack.setVisibility(View.VISIBLE);
        bindChatMessagesScrollListener();
        mRLSendMessageValidations.setVisibility(View.GONE);
        // On the back key's ACTION_DOWN, if the keyboard and the validation panel are both
        // showing, both are hidden after 150 ms and the screen stays open; otherwise the key acts
        // as back. The key is consumed in both cases, and every other key or action returns false.
        mETMessage.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Check keyboard state.
                    if (Utilities.isKeyboardVisible(mContext, mETMessage) &&
                            mRLSendMessageValidations.getVisibility() == View.VISIBLE) {
                        mETMessage.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Utilities.hideKeyboard(mContext, mETMessage);
                                mRLSendMessageValidations.setVisibility(View.GONE);
                            }
                        }, 150);
                    } else {
                        onBackPressed();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The response comes back as a quoted string, so the double quotes are stripped before the
     * value is matched against the block constants. On error nothing changes and blockStatus keeps
     * its default.
     */
    private void getMemberBlockStatus(String fmId, String tmId) {
        new MemberActionServices(mContext).getMemberBlockStatusBoth(new OnStringResponseListener() {
            @Override
            public void onSuccess(String data) {
                showHideBlockStatus(data.replace("\"", ""));
            }

            @Override
            public void onError(String error) {

            }
        }, fmId, tmId);
    }

    /**
     * With a progress dialog up, asks for the conversation head. A returned model fills the member
     * fields and then loads page 1. A null model means there is no conversation yet, so the
     * member's info is fetched instead. On a chat-host error the same request is sent again right
     * away; any other error shows an alert that closes the screen when dismissed.
     */
    private void getMemberConversationHead(final String fmId, final String tmId) {
        DialogUtilities.showProgressDialogActivity(mContext,
                mContext.getResources().getString(R.string.loading), false);
        JSONObject jsonObject = ChatConversationUtility.getJsonMembersKeyData(fmId, tmId);
        mChatConversationServices.getMemberConversationHead(new OnModelResponseListener() {
            @Override
            public void onSuccess(Model data) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                if (data != null) {
                    setMemberInformation(((MemberRecentMsgContactModel) data).getFn(),
                            ((MemberRecentMsgContactModel) data).getPp(),
                            ((MemberRecentMsgContactModel) data).getOnline(),
                            ((MemberRecentMsgContactModel) data).getOffline(),
                            ((MemberRecentMsgContactModel) data).getMbrActStatus(),
                            ((MemberRecentMsgContactModel) data).getMbrActStatusMsg(),
                            ((MemberRecentMsgContactModel) data).getConvrnId(),
                            ((MemberRecentMsgContactModel) data).getSeenDT(),
                            ((MemberRecentMsgContactModel) data).getUrExist() == null ? false : ((MemberRecentMsgContactModel) data).getUrExist(),
                            false,
                            ((MemberRecentMsgContactModel) data).getBD(),
                            ((MemberRecentMsgContactModel) data).getGender(),
                            ((MemberRecentMsgContactModel) data).getMsgCount(),
                            ((MemberRecentMsgContactModel) data).isMsgInitiator());
                    // Has to follow setMemberInformation, because mConversationId is only assigned
                    // there.
                    getMemberChatHistory(mSessionManager.getMemberId(), tmId, mConversationId, PAGE_NUM, PAGE_SIZE);
                } else {
                    getMemberInfoById(tmId);
                    // Runs before the member info arrives, so it sees the initial field values;
                    // the page-1 history load runs it again with real data.
                    bindEmptyScreenView();
                }
            }

            @Override
            public void onError(String error) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                if (MessageUtility.isChatHostServerError(error)) {
                    getMemberConversationHead(fmId, tmId);
                } else {
                    DialogUtilities.showAPIErrorAlert(mContext, error, new OnOkCancelDialogListener() {
                        @Override
                        public void onOkCancelClick(boolean isSuccess) {
                            onBackPressed();
                        }
                    });
                }
            }
        }, jsonObject);
    }

    /**
     * Used when no conversation exists yet. An empty reply or the text "invalid mId" shows a
     * not-found alert that finishes the screen. Otherwise Gson parses the member and the fields
     * are filled with an empty conversation id and seen time, unread true, not bidirectional, zero
     * messages and the initiator flag set. The progress dialog is closed after either branch.
     */
    private void getMemberInfoById(String tmId) {
        DialogUtilities.showProgressDialogActivity(mContext,
                mContext.getResources().getString(R.string.loading), false);
        mChatConversationServices.getMemberInfoById(new OnStringResponseListener() {
            @Override
            public void onSuccess(String data) {
                if (!Utilities.isStringNullOrEmpty(data) && !data.equalsIgnoreCase("invalid mId")) {
                    MemberInfoModel memberInfoModel = new Gson().fromJson(data, MemberInfoModel.class);
                    setMemberInformation(memberInfoModel.getFn(),
                            memberInfoModel.getPp(),
                            memberInfoModel.getOnline(),
                            memberInfoModel.getOffline(),
                            memberInfoModel.getMbrActStatus(),
                            memberInfoModel.getMbrActStatusMsg(),
                            "",
                            "",
                            true,
                            false,
                            false,
                            memberInfoModel.isGender(),
                            0, true);
                    getMemberChatHistory(mSessionManager.getMemberId(), mTmId, mConversationId, PAGE_NUM, PAGE_SIZE);
                } else {
                    DialogUtilities.showAlert(mContext,
                            mContext.getResources().getString(R.string.oops_heading),
                            mContext.getResources().getString(R.string.user_not_found),
                            new OnOkCancelDialogListener() {
                                @Override
                                public void onOkCancelClick(boolean isSuccess) {
                                    finish();
                                }

                            });
                }
                DialogUtilities.cancelProgressDialogActivity(mContext);
            }

            @Override
            public void onError(String error) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                if (MessageUtility.isChatHostServerError(error)) {
                    getMemberInfoById(tmId);
                } else {
                    DialogUtilities.showAPIErrorAlert(mContext, error, new OnOkCancelDialogListener() {
                        @Override
                        public void onOkCancelClick(boolean isSuccess) {
                            onBackPressed();
                        }
                    });
                }
            }
        }, tmId);
    }

    /**
     * Copies the header or info values into fields; the Boolean and Byte parameters go into the
     * matching fields. The fields must be set before checkMaximumMessagesReached, which reads the
     * bidirectional flag, initiator flag, count, name and gender. It then sets the title, draws
     * the status from the server values and enables the message box.
     */
    private void setMemberInformation(String tmFirstName, String profilePic,
                                      Boolean online, Boolean offline, Byte mbrActStatus, String mbrActStatusMsg,
                                      String conversationId, String seenDT,
                                      Boolean urExist, Boolean urExistProcess,
                                      Boolean isBD, Boolean tmGender, Integer messagesCount, boolean isMessageInitiator) {
        mTMFirstName = tmFirstName;
        mProfilePic = profilePic;
        mOnline = online;
        mOffline = offline;
        mConversationId = conversationId;
        mSeenDT = seenDT;
        mURExist = urExist;
        mURExistProcess = urExistProcess;
        mMbrActStatus = mbrActStatus;
        mMbrActStatusMsg = mbrActStatusMsg;
        mIsBD = isBD;
        mTMGender = tmGender;
        // A null count becomes 0, so the limit check and the empty-state check compare against a
        // real number.
        mMessagesCount = messagesCount == null ? 0 : messagesCount;
        mMessageInititator = isMessageInitiator;
        checkMaximumMessagesReached();
        mTVTittle.setText(mTMFirstName);
        updateOfflineStatus(false);
        mETMessage.setEnabled(true);
    }

    /**
     * Draws the status from one of two sources. From the server (isSignalR false), activity status
     * 1 uses the online-now icon, 2 the active-in-last icon and any other value the inactive icon,
     * next to the server's message. From live events, the online icon and text appear only when
     * mOnline is true and mOffline is false; for example online=true and offline=true shows
     * offline.
     */
    private void updateOfflineStatus(boolean isSignalR) {
        if (!isSignalR) {
            switch (mMbrActStatus) {
                case 1:
                    mIVOnlineOffline.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_status_online_now));
                    break;
                case 2:
                    mIVOnlineOffline.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_status_active_in_last));
                    break;
                default:
                    mIVOnlineOffline.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_status_inactive_offline));
                    break;
            }
            mTVOnlineStatusText.setText(mMbrActStatusMsg);
        } else {
            mIVOnlineOffline.setImageDrawable(ContextCompat.getDrawable(mContext, mOnline && !mOffline ? R.drawable.ic_status_online_now : R.drawable.ic_status_inactive_offline));
            mTVOnlineStatusText.setText(getResources().getString(mOnline && !mOffline ? R.string.online_now : R.string.offline_now));
        }
        mLLOnlineStatus.setVisibility(View.VISIBLE);
    }

    /**
     * Returns at once while a page is in flight or after the last page, which stops the scroll
     * listener from firing duplicate requests. On success a non-empty page rebuilds the whole
     * display list from the shared date map. Page 1 creates the adapter, sets up the empty state
     * and block view and marks messages read; later pages hand the rebuilt list to the adapter.
     */
    private void getMemberChatHistory(final String fmId, final String tmId, String conversationId, final int pgNo, final int pgSize) {
        if (isLastPage || isLoading) {
            return;
        }
        isLoading = true;
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.loading), false);
        JSONObject jsonObject = ChatConversationUtility.getChatHistory(fmId, tmId, conversationId, pgNo, pgSize);
        mChatConversationServices.getMemberChatHistory(new OnListModelResponseListener() {
            @Override
            public void onSuccess(List<Model> data) {
                isLoading = false;
                if (data != null && data.size() > 0) {
                    lstMessagesHistoryModel = getSortMessagesByDateWise(data);
                }
                if (PAGE_NUM == 1) {
                    bindEmptyScreenView();
                    bindPageLoadData(lstMessagesHistoryModel);
                    findMessageConversationHeadBiDirection(lstMessagesHistoryModel);
                    showHideBlockStatus(blockStatus);
                    // Reaching page 1 counts as having seen the thread, so onBackPressed will
                    // report a seen-status update even if the read request changes nothing.
                    mMessageDataUpdateType = ConstantVariables.MESSAGE_UNREAD_STATUS_UPDATED;
                    sendMessageReadStatus(mSessionManager.getMemberId(), mTmId);
                } else {
                    mChatConversationAdapter.addingMoreChatHistory(lstMessagesHistoryModel);
                }
                // A full page leaves more to fetch. For example, 20 items keeps paging, while 13
                // items or a null list ends it. PAGE_NUM goes up even for an empty page.
                isLastPage = data == null || data.size() < PAGE_SIZE;
                isPageLoaded = true;
                PAGE_NUM++;
                DialogUtilities.cancelProgressDialogActivity(mContext);
            }

            @Override
            public void onError(String error) {
                // isLoading is cleared before the retry, otherwise the guard at the top would drop
                // the repeated chat-host request.
                isLoading = false;
                isPageLoaded = true;
                DialogUtilities.cancelProgressDialogActivity(mContext);
                if (MessageUtility.isChatHostServerError(error)) {
                    getMemberChatHistory(fmId, tmId, conversationId, pgNo, pgSize);
                } else {
                    DialogUtilities.showAPIErrorAlert(mContext, error);
                }
            }
        }, jsonObject);
    }

    /**
     * The empty-state banner appears only when a limit is set, nothing is loaded, no message has
     * been counted and the signed-in member is the initiator. The chat container itself is made
     * visible either way.
     */
    private void bindEmptyScreenView() {
        if (mSessionManager.getMemberMessageMaxCount() > 0 && lstMessagesHistoryModel.size() == 0 &&
                mMessagesCount == 0 &&
                mMessageInititator) {
            mRLEmptyHistory.setVisibility(View.VISIBLE);
        } else {
            mRLEmptyHistory.setVisibility(View.GONE);
        }
        mRLChatHistory.setVisibility(View.VISIBLE);
    }

    /**
     * Gives the pagination listener the same isLastPage and isLoading flags that
     * getMemberChatHistory checks, and loads the next page with the current PAGE_NUM.
     */
    private void bindChatMessagesScrollListener() {
        mRVChatHistory.addOnScrollListener(new PaginationScrollListener(mLinearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                getMemberChatHistory(mSessionManager.getMemberId(), mTmId, mConversationId, PAGE_NUM, PAGE_SIZE);
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    /**
     * Applies only while no block is in place; otherwise it hands over to showHideBlockStatus. The
     * limit counts as reached when a limit is set, the thread is not bidirectional, the member is
     * the initiator and the count is at least the limit. For example, limit 3 and count 3 hides
     * the input row and shows the notice. showHideBlockStatus sets the status to not occurred
     * before calling back here, so the two methods do not loop.
     */
    private void checkMaximumMessagesReached() {
        if (Objects.equals(blockStatus, ConstantVariables.BLOCK_NOT_OCCURRED)) {
            if (mSessionManager.getMemberMessageMaxCount() > 0 && !mIsBD &&
                    mMessageInititator && mMessagesCount >= mSessionManager.getMemberMessageMaxCount()) {
                mLLSendMessageAndCount.setVisibility(View.GONE);
                mTVBlockMessageContent.setVisibility(View.GONE);
                Utilities.hideKeyboard(mContext, mETMessage);
                // A true gender flag picks the "him" string and false picks "her".
                String mGender = mContext.getResources().getString(mTMGender ?
                        R.string.him : R.string.her);
                String memberMessageCount = mSessionManager.getMemberMessageMaxCount() > 1
                        ? String.valueOf(mSessionManager.getMemberMessageMaxCount())
                        : EnglishNumberToWords.convert(mSessionManager.getMemberMessageMaxCount());
                if (memberMessageCount.equalsIgnoreCase("one") || memberMessageCount.equalsIgnoreCase("1")) {
                    mTVBlockMessageContent.setText(mContext.getResources().getString(R.string.three_msgs_reached)
                            .replace("##NAME##", mTMFirstName).replace("##MSG_MAX_COUNT##", memberMessageCount)
                            .replace("#HIS/HIM#", mGender).replace("##MSG_TEXT##", "message"));
                } else {
                    mTVBlockMessageContent.setText(mContext.getResources().getString(R.string.three_msgs_reached)
                            .replace("##NAME##", mTMFirstName).replace("##MSG_MAX_COUNT##", memberMessageCount)
                            .replace("#HIS/HIM#", mGender).replace("##MSG_TEXT##", "messages"));
                }
                mTVBlockMessageContent.setVisibility(View.VISIBLE);
                mLLBlock.setVisibility(View.VISIBLE);
            } else {
                mLLBlock.setVisibility(View.GONE);
                mLLSendMessageAndCount.setVisibility(View.VISIBLE);
            }
        } else {
            showHideBlockStatus(blockStatus);
        }
    }

    /**
     * Sorts each message into the shared date map, keyed by its creation date in the session time
     * zone, and clears its warning text; models that are not messages are skipped. The map is then
     * flattened in key order into each day's messages followed by that day's header. For example,
     * two messages on day A and one on day B give [a1, a2, header A, b1, header B]. Because the
     * map persists, the result covers every page loaded so far.
     */
    private List<Model> getSortMessagesByDateWise(List<Model> data) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof MemberMessageHistoryModel) {
                MemberMessageHistoryModel memberMessageHistoryModel = (MemberMessageHistoryModel) data.get(i);
                memberMessageHistoryModel.setWrng("");
                String date = DateTimeUtilities.getDateFormat(memberMessageHistoryModel.getDtCreated(), Utilities.getSessionTimeZone(mSessionManager));
                if (mLinkedListChatHistoryData.containsKey(date)) {
                    mLinkedListChatHistoryData.get(date).add(memberMessageHistoryModel);
                } else {
                    ArrayList<MemberMessageHistoryModel> messages = new ArrayList<>();
                    messages.add(memberMessageHistoryModel);
                    mLinkedListChatHistoryData.put(date, messages);
                }
            }
        }

        List<Model> lstLatest = new ArrayList<>();
        Set<String> keys = mLinkedListChatHistoryData.keySet();
        for (String key : keys) {
            lstLatest.addAll(mLinkedListChatHistoryData.get(key));
            lstLatest.add(new DateHeaderModel(key));
        }
        return lstLatest;
    }

    /**
     * Creates the adapter with three callbacks: reaching the bottom sends the read status, a
     * resend tap sends the held message when the device is online, and a tap on a message opens
     * the member's photos. Reversing the layout puts index 0, the newest entry, at the bottom.
     */
    private void bindPageLoadData(List<Model> modelData) {
        mChatConversationAdapter = new ChatConversationAdapter(mContext, Utilities.getSessionTimeZone(mSessionManager),
                modelData, mProfilePic, mTMGender, mSeenDT, new OnBottomReachedListener() {
            @Override
            public void onBottomReached(int position) {
                sendMessageReadStatus(mSessionManager.getMemberId(), mTmId);
            }
        }, new OnReSendMsgTapListener() {
            @Override
            public void onReSendMsgTapListener(int position) {
                if (Utilities.checkInternetConnection(mContext)) {
                    sendOfflineMesssage();
                }
            }
        }, new OnChatToProfileListener() {
            @Override
            public void onItemClick(Model profileHistoryModel) {
                if (profileHistoryModel instanceof MemberMessageHistoryModel) {
                    ChatConversationUtility.getMemberPhotos(mContext,
                            mSessionManager,
                            (MemberMessageHistoryModel) profileHistoryModel,
                            mTMGender, mTmId, mTMFirstName);
                }
            }
        });
        mRVChatHistory.setAdapter(mChatConversationAdapter);
        mLinearLayoutManager.setReverseLayout(true);
        // Posted so it runs after the list has been laid out. A list that can scroll is pinned to
        // the parent's bottom, and a short list to the top.
        mRVChatHistory.post(new Runnable() {
            @Override
            public void run() {
                final RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) mRVChatHistory.getLayoutParams();
                if (ChatConversationUtility.isRecyclerScrollable(
                        mLinearLayoutManager, mChatConversationAdapter)) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
                mRVChatHistory.setLayoutParams(params);
            }
        });
    }

    /**
     * The header, status row and typing label open the member's profile and wait for its result,
     * unless this screen was opened from the profile, in which case they go back instead. Send is
     * ignored until the first history response.
     */
    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {
            case R.id.back_toolbar_header_name_tv:
            case R.id.ll_offline_status:
            case R.id.tv_typing:
                if (!mCameFrom.equals(ConstantVariables.ProfileMessageType.PROFILE.name())) {
                    Intent intent = new Intent(mContext, UserProfileNewActivity.class);
                    intent.putExtra(ConstantVariables.MatchProfilePageKeys.MEMBER_ID.name(), mTmId);
                    intent.putExtra("came_from", ConstantVariables.ProfileMessageType.MESSAGE.name());
                    startActivityForResult(intent, RequestCodeTypes.MEMBER_PROFILE_REQ_CODE);
                } else {
                    onBackPressed();
                }
                break;
            case R.id.back_arrow_blue_iv:
                onBackPressed();
                break;
            case R.id.edit_text_message:
                checkMemberMessageAccess(v);
                break;
            case R.id.iv_send:
                if (isPageLoaded) {
                    sendMessage();
                }
                break;
        }
    }

    /**
     * A non-default block status takes priority and is pushed to the service. Otherwise the update
     * type decides: an unread update pushes the seen status, and a message update with no held
     * message pushes a recent-message model built from list index 0. In every case the member id
     * and block status go back as RESULT_OK, and the screen closes without a transition animation.
     */
    @Override
    public void onBackPressed() {
        if (!Utilities.isStringNullOrEmpty(blockStatus) && !blockStatus.equalsIgnoreCase(ConstantVariables.BLOCK_NOT_OCCURRED)) {
            if (mSignalRService != null) {
                mSignalRService.updateMsgsMemberBlock(mTmId, blockStatus);
            }
        } else if (mMessageDataUpdateType > 0) {
            switch (mMessageDataUpdateType) {
                case ConstantVariables.MESSAGE_UNREAD_STATUS_UPDATED:
                    if (mSignalRService != null) {
                        mSignalRService.updateMsgsSeenStatus(mMessageDataUpdateType, mTmId);
                    }
                    break;
                case ConstantVariables.MESSAGE_UPDATED:
                    if (offlineSendMessageModel == null) {
                        if (mSignalRService != null && lstMessagesHistoryModel.size() > 0) {
                            mSignalRService.updateRecentMsg(
                                    mMessageDataUpdateType,
                                    MessageUtility.getUpdatedMessageModel(
                                            (MemberMessageHistoryModel) lstMessagesHistoryModel.get(0),
                                            mURExist));
                        } else if (mSignalRService != null && lstMessagesHistoryModel.size() > 1) {
                            mSignalRService.updateRecentMsg(
                                    mMessageDataUpdateType,
                                    MessageUtility.getUpdatedMessageModel(
                                            (MemberMessageHistoryModel) lstMessagesHistoryModel.get(1),
                                            mURExist));
                        }
                    }
                    break;
            }
        }
        setResult(RESULT_OK, new Intent().putExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name(), mTmId)
                .putExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name(), blockStatus));
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * The profile screen can change the block state, so its result is used only when it carries
     * this conversation's member id. The local blockStatus shadows the field until
     * showHideBlockStatus stores it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        if (resultCode == RESULT_OK && requestCode == RequestCodeTypes.MEMBER_PROFILE_REQ_CODE &&
                i != null &&
                i.hasExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()) &&
                mTmId.equalsIgnoreCase(i.getStringExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()))) {
            String blockStatus = i.getStringExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name());
            showHideBlockStatus(blockStatus);
        }
    }

    /**
     * Stores the status first, because the helpers and checkMaximumMessagesReached read the field.
     * Self-blocked shows the notice with an unblock link. Blocked by the other member and blocked
     * both ways show the plain notice. Each of these hides the input row and marks the adapter as
     * blocked. Any other value is treated as not blocked and the message limit is checked again.
     * The adapter is null before page 1 loads, hence the null checks.
     */
    private void showHideBlockStatus(String blockStatus) {
        this.blockStatus = blockStatus;
        switch (blockStatus) {
            case ConstantVariables.SELF_BLOCKED:
                mLLSendMessageAndCount.setVisibility(View.GONE);
                showSelfBlockedView();
                if (mChatConversationAdapter != null) {
                    mChatConversationAdapter.setBlockedView(true);
                }
                mLLBlock.setVisibility(View.VISIBLE);
                break;
            case ConstantVariables.OTHERS_BLOCKED:
                mLLSendMessageAndCount.setVisibility(View.GONE);
                showOthersBlockedView();
                if (mChatConversationAdapter != null) {
                    mChatConversationAdapter.setBlockedView(true);
                }
                mLLBlock.setVisibility(View.VISIBLE);
                break;
            case ConstantVariables.BOTH_BLOCKED:
                mLLSendMessageAndCount.setVisibility(View.GONE);
                showOthersBlockedView();
                if (mChatConversationAdapter != null) {
                    mChatConversationAdapter.setBlockedView(true);
                }
                mLLBlock.setVisibility(View.VISIBLE);
                break;
            default:
                this.blockStatus = ConstantVariables.BLOCK_NOT_OCCURRED;
                if (mChatConversationAdapter != null) {
                    mChatConversationAdapter.setBlockedView(false);
                }
                checkMaximumMessagesReached();
                break;
        }
    }

    /**
     * Fills the template with the name (the generic user string when the name is empty), the
     * pronoun and the word unblock. The first occurrence of that word is then styled blue,
     * resized, bold and clickable without an underline. LinkMovementMethod has to be set for the
     * ClickableSpan to receive taps, and a tap opens the unblock confirmation.
     */
    private void showSelfBlockedView() {
        mTVBlockMessageContent.setVisibility(View.GONE);
        String mName = Utilities.isStringNullOrEmpty(mTMFirstName) ?
                mContext.getResources().getString(R.string.user) : mTMFirstName;
        String mGender = mContext.getResources().getString(mTMGender ?
                R.string.him : R.string.her);
        String boldWordText = "unblock";
        String mText = mContext.getResources().getString(R.string.blocked_msg_content).replace("##NAME##", mName).replace("##HIM/HER##", mGender).replace("##unblock##", boldWordText);
        int clickStartIndex = mText.indexOf(boldWordText);
        int clickEndIndex = mText.indexOf(boldWordText) + boldWordText.length();
        SpannableString spannableString = new SpannableString(mText);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue)), clickStartIndex, clickEndIndex, 0);
        spannableString.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen._13sdp)), clickStartIndex, clickEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                unblockMember();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);// set to false to remove underline
                ds.bgColor = mContext.getResources().getColor(R.color.white);
            }
        };
        spannableString.setSpan(clickableSpan, clickStartIndex, clickEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), clickStartIndex, clickEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTVBlockMessageContent.setLinksClickable(true);
        mTVBlockMessageContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTVBlockMessageContent.setText(spannableString, TextView.BufferType.SPANNABLE);
        mTVBlockMessageContent.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the template with the name, or the generic user string when the name is empty, then
     * hides the input row and shows the notice with no clickable part.
     */
    private void showOthersBlockedView() {
        mTVBlockMessageContent.setVisibility(View.GONE);
        String mName = Utilities.isStringNullOrEmpty(mTMFirstName) ?
                mContext.getResources().getString(R.string.user) : mTMFirstName;
        String mText = mContext.getResources().getString(R.string.others_blocked_you).replace("##NAME##", mName);
        mTVBlockMessageContent.setText(mText);
        mLLSendMessageAndCount.setVisibility(View.GONE);
        mTVBlockMessageContent.setVisibility(View.VISIBLE);
        mLLBlock.setVisibility(View.VISIBLE);
    }

    /**
     * After the confirmation, runs the block-remove action. Only a BLOCK_REMOVE response whose
     * data reads "true" changes state: self-blocked becomes not occurred and both-ways becomes
     * blocked by the other member, while other values stay as they are. The view is then redrawn
     * and the other member is told through the service with the flag set to false.
     */
    private void unblockMember() {
        DialogUtilities.showOKCancelDialog(mContext, new OnOkCancelDialogListener() {
            @Override
            public void onOkCancelClick(boolean isSuccess) {
                if (isSuccess) {
                    MemberActionUtility.initiateMemberAction(ConstantVariables.MemberActionTypes.BLOCK_REMOVE, new OnMemberActionResponseListener() {
                        @Override
                        public void onMemberActionResponseReceived(ConstantVariables.MemberActionResponseTypes memberActionResponseTypes, String data) {
                            if (memberActionResponseTypes == ConstantVariables.MemberActionResponseTypes.BLOCK_REMOVE &&
                                    !Utilities.isStringNullOrEmpty(data) &&
                                    data.equalsIgnoreCase("true")) {
                                switch (blockStatus) {
                                    case ConstantVariables.SELF_BLOCKED:
                                        blockStatus = ConstantVariables.BLOCK_NOT_OCCURRED;
                                        break;
                                    case ConstantVariables.BOTH_BLOCKED:
                                        blockStatus = ConstantVariables.OTHERS_BLOCKED;
                                        break;
                                }
                                showHideBlockStatus(blockStatus);
                                mSignalRService.sendMemberBlockNotifications(MessageUtility.getMemberBlockNotification(mSessionManager.getMemberId(), mSessionManager.getMemberFirstName(), mTmId, mSessionManager.getMemberGender(), false));
                            }
                        }
                    }, ChatConversationActivity.this, MemberActionUtility.getMemberBlockBundleData(mSessionManager.getMemberId(), mTmId));
                }
            }
        }, ConstantVariables.MemberActionDialogTypes.Member_Message_Unblock, mTMFirstName, mTMGender);
    }

    /**
     * Focus gained on the message box runs the same access check as tapping it; losing focus does
     * nothing.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            checkMemberMessageAccess(v);
        }
    }

    /**
     * Only subscription id 2 may compose. With no held message, the validation panel and the
     * keyboard open, and after 200 ms the list scrolls to the newest entry if the keyboard is up.
     * With a held message both stay hidden. Any other subscription hides the keyboard and panel,
     * shows the upgrade pop-up and turns off long-click on the box.
     */
    private void checkMemberMessageAccess(final View v) {
        if (mSessionManager.getMemberSubscriptionId() == 2) {
            if (offlineSendMessageModel == null) {
                mRLSendMessageValidations.setVisibility(View.VISIBLE);
                Utilities.showKeyboard(mContext, v);
                mETMessage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Utilities.isKeyboardVisible(mContext, v)) {
                            mRVChatHistory.scrollToPosition(0);
                        }
                    }
                }, 200);

            } else {
                Utilities.hideKeyboard(mContext, v);
                mRLSendMessageValidations.setVisibility(View.GONE);
            }
        } else {
            Utilities.hideKeyboard(mContext, v);
            mRLSendMessageValidations.setVisibility(View.GONE);
            showMessageReplyPremiumInfoPopUp();
            mETMessage.setLongClickable(false);
        }
    }

    /**
     * Sends at most one typing event per five seconds, and only while the box has text. For
     * example, typing ten characters within two seconds sends a single event; the next one can go
     * out after the timer resets the flag.
     */
    private void sendingTypingRequest(String mMemberId, String mTMPId) {
        if (mSignalRService != null && mSendTypeRequest && mETMessage.getText().toString().length() > 0) {
            mSendTypeRequest = false;
            mSignalRService.sendTypeRequest(mMemberId, mTMPId);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSendTypeRequest = true;
                }
            }, 5000);
        }
    }

    /**
     * Shows the typing label in place of the status row for five seconds. Events that arrive while
     * it is showing are ignored, so there is one timer at a time.
     */
    private void receiveTypingRequest() {
        if (mIsReceiveTypingRequest) {
            showHideTypeRequest(true);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    showHideTypeRequest(false);
                }
            }, 5000);
        }
    }

    /**
     * Swaps the typing label and the status row, and allows new typing events exactly when the
     * label is hidden.
     */
    private void showHideTypeRequest(boolean show) {
        mIsReceiveTypingRequest = !show;
        mTVTyping.setVisibility(show ? View.VISIBLE : View.GONE);
        mLLOnlineStatus.setVisibility(!show ? View.VISIBLE : View.GONE);
    }

    /**
     * Watches every edit to the message box to enforce the length cap, update the counter and send
     * typing events.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            // When the trimmed length goes past the maximum, the final character of the whole text
            // is removed. That deletion fires this watcher again, which is how the length settles
            // at the maximum. The error label and red counter stay until a later edit is back
            // under the limit.
            if (mETMessage.getText().toString().trim().length() > ConstantVariables.CHAT_MESSAGE_MAX_VALUE) {
                mETMessage.getText().delete(mETMessage.getText().length() - 1,
                        mETMessage.getText().length());
                mTVMessageMaxLengthError.setVisibility(View.VISIBLE);
                mTVMessageCharacterCount.setTextColor(ContextCompat.getColor(mContext, R.color.error_text_color));
            } else if (mTVMessageMaxLengthError.getVisibility() == View.VISIBLE) {
                mTVMessageMaxLengthError.setVisibility(View.GONE);
                mTVMessageCharacterCount.setTextColor(ContextCompat.getColor(mContext, R.color.alert_date));
            }
            // The counter shows the untrimmed length of the text.
            mTVMessageCharacterCount.setText(mETMessage.getText().length() + "/1000");
            sendingTypingRequest(mSessionManager.getMemberId(), mTmId);
        }

        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Shows the seen time only when the newest message is the signed-in member's own; otherwise it
     * clears it. When the local trial-expiry alert's display status is true and the adapter's view
     * type at position 0 equals 3, the check looks at list index 1 instead of 0.
     */
    private void updateMessageSeenDateTime(String dateTime) {
        if (mChatConversationAdapter != null && lstMessagesHistoryModel != null &&
                lstMessagesHistoryModel.size() > 0) {
            if (Singleton.getInstance().getPyarLocalAlertsInfo() != null &&
                    Singleton.getInstance().getPyarLocalAlertsInfo().getTrialExpireAlertsModel() != null &&
                    Singleton.getInstance().getPyarLocalAlertsInfo().getTrialExpireAlertsModel().getSearchLocalAlertInfoModel() != null &&
                    Singleton.getInstance().getPyarLocalAlertsInfo().getTrialExpireAlertsModel().getSearchLocalAlertInfoModel().getDisplayStatus() != null &&
                    Singleton.getInstance().getPyarLocalAlertsInfo().getTrialExpireAlertsModel().getSearchLocalAlertInfoModel().getDisplayStatus() &&
                    mChatConversationAdapter.getItemViewType(0) == 3) {
                if (((MemberMessageHistoryModel) lstMessagesHistoryModel.get(1)).isSelfMessage(mSessionManager.getMemberId())) {
                    mChatConversationAdapter.setMessageSeenDateTime(dateTime);
                } else {
                    mChatConversationAdapter.setMessageSeenDateTime("");
                }
            } else {
                if (((MemberMessageHistoryModel) lstMessagesHistoryModel.get(0)).isSelfMessage(mSessionManager.getMemberId())) {
                    mChatConversationAdapter.setMessageSeenDateTime(dateTime);
                } else {
                    mChatConversationAdapter.setMessageSeenDateTime("");
                }
            }
        }
    }

    /**
     * Runs only when unread messages exist and no read request is in flight. A "true" reply clears
     * the unread flag and asks the service to remove this member from the badge count. It records
     * an unread update unless a message update is already recorded, since onBackPressed handles
     * that one differently. A chat-host error clears the in-flight flag and retries.
     */
    private void sendMessageReadStatus(final String fmId, final String tmId) {
        try {
            if (mURExist && !mURExistProcess) {
                mURExistProcess = true;
                JSONObject jsonRequest = ChatConversationUtility.getJsonMembersKeyData(fmId, tmId);
                mChatConversationServices.updateMsgReadStatus(new OnStringResponseListener() {
                    @Override
                    public void onSuccess(String result) {
                        mURExistProcess = false;
                        if (!Utilities.isStringNullOrEmpty(result) && result.equalsIgnoreCase("true")) {
                            mURExist = false;
                            List<String> mListFriendId = new ArrayList<>();
                            mListFriendId.add(tmId);
                            if (mMessageDataUpdateType != ConstantVariables.MESSAGE_UPDATED) {
                                mMessageDataUpdateType = ConstantVariables.MESSAGE_UNREAD_STATUS_UPDATED;
                            }
                            if (mSignalRService != null) {
                                mSignalRService.updateMessageNotificationCount(mListFriendId, ConstantVariables.badgeCountActions.REMOVE);
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        mURExistProcess = false;
                        if (MessageUtility.isChatHostServerError(error)) {
                            sendMessageReadStatus(fmId, tmId);
                        }
                    }
                }, jsonRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the loaded messages by sender, skipping date headers, and runs only when the thread
     * is not yet bidirectional. Messages from both sides mean the member is no longer just the
     * initiator, so the limit is checked again and the server is asked to mark the thread
     * bidirectional. Own messages alone fill in a zero count; for example 2 own messages and none
     * received set the count to 2.
     */
    private void findMessageConversationHeadBiDirection(List<Model> modelData) {
        if (!mIsBD && modelData.size() > 0) {
            int mSelf = 0;
            int mFriend = 0;
            for (int i = 0; i < modelData.size(); i++) {
                if (modelData.get(i) instanceof MemberMessageHistoryModel) {
                    if (((MemberMessageHistoryModel) modelData.get(i)).isSelfMessage(mSessionManager.getMemberId())) {
                        mSelf++;
                    } else {
                        mFriend++;
                    }
                }
            }
            if (mSelf > 0 && mFriend > 0) {
                mMessageInititator = false;
                checkMaximumMessagesReached();
                updateMessageConversationHeadBiDirectional(mSessionManager.getMemberId(), mTmId);
            } else {
                if (mMessagesCount == 0 && mSelf > 0) {
                    mMessagesCount = mSelf;
                    checkMaximumMessagesReached();
                }
            }
        }
    }

    /**
     * Called after each send. An initiator has the limit checked again with the new count. A
     * non-initiator is replying, so the thread is marked bidirectional on the server. Nothing
     * happens once the thread is bidirectional.
     */
    private void checkMessageConversationHeadBiDirection(final String tmId) {
        if (!mIsBD) {
            if (mMessageInititator) {
                checkMaximumMessagesReached();
            } else {
                updateMessageConversationHeadBiDirectional(mSessionManager.getMemberId(), tmId);
            }
        }
    }

    /**
     * A "true" reply sets the bidirectional flag and runs the limit check, which then lifts the
     * limit. Chat-host errors retry the same request.
     */
    private void updateMessageConversationHeadBiDirectional(final String fmId, final String tmId) {
        try {
            JSONObject jsonRequest = ChatConversationUtility.getJsonMembersKeyData(fmId, tmId);
            mChatConversationServices.updateMsgConvHdBiDirectional(new OnStringResponseListener() {
                @Override
                public void onSuccess(String result) {
                    if (!Utilities.isStringNullOrEmpty(result) && result.equalsIgnoreCase("true")) {
                        mIsBD = true;
                        checkMaximumMessagesReached();
                    }
                }

                @Override
                public void onError(String error) {
                    if (MessageUtility.isChatHostServerError(error)) {
                        updateMessageConversationHeadBiDirectional(fmId, tmId);
                    }
                }
            }, jsonRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Trimmed empty text is ignored. For subscription id 2 the message goes into the list first.
     * It is then sent if a chat connection id exists, which updates the count, the bidirectional
     * check, the update type and the unread flag. Without a connection id it is held, a reconnect
     * is requested and the input row is disabled. Any other subscription gets the upgrade pop-up.
     */
    private void sendMessage() {
        String tempMessage = mETMessage.getText().toString().trim();
        if (tempMessage.length() > 0) {
            if (mSessionManager.getMemberSubscriptionId() == 2) {
                bindMessage(mSessionManager.getMemberId(),
                        mTmId, mConversationId, tempMessage, DateTimeUtilities.getCurrentTime(),
                        "");
                SendSignalRMessage sendSignalRMessage = ChatConversationUtility.prepareSendMessage(
                        mSessionManager.getMemberId(),
                        mTmId,
                        mSessionManager.getMemberFirstName(),
                        mSessionManager.getMemberProfilePic(),
                        mConversationId,
                        tempMessage);
                if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_CONNECTION_ID)) {
                    if (mSignalRService != null) {
                        mSignalRService.sendMsg(sendSignalRMessage);
                    }
                    mMessagesCount++;
                    checkMessageConversationHeadBiDirection(mTmId);
                    mMessageDataUpdateType = ConstantVariables.MESSAGE_UPDATED;
                    mURExist = false;
                } else {
                    offlineSendMessageModel = sendSignalRMessage;
                    mSignalRService.reconnectServer();
                    showHideOfflineMessage(true);
                }
                mETMessage.getText().clear();
                mTVMessageCharacterCount.setText("0/" + String.valueOf(ConstantVariables.CHAT_MESSAGE_MAX_VALUE));
                mRVChatHistory.scrollToPosition(0);
                mSendTypeRequest = true;
            } else {
                showMessageReplyPremiumInfoPopUp();
            }
        }
    }

    /**
     * Builds a message model. With an adapter, the message goes to the front of its date group. A
     * new date adds a group, re-sorts the map and puts a header at index 0 under the message, so
     * two rows are inserted; for example the first message of a new day gives [message, header
     * today, ...] and notifyItemRangeInserted(0, 2). Without an adapter the one-message list
     * becomes the first page. The empty state is checked again either way.
     */
    private void bindMessage(String fmId, String tmId, String convId, String msg, String dateTime, String msgWrng) {
        Model model = ChatConversationUtility.createMessageModel(fmId,
                tmId, convId, msg, dateTime, msgWrng);
        if (mChatConversationAdapter != null) {
            if (model instanceof MemberMessageHistoryModel) {
                MemberMessageHistoryModel memberMessageHistoryModel = (MemberMessageHistoryModel) model;
                String date = DateTimeUtilities.getDateFormat(memberMessageHistoryModel.getDtCreated(), Utilities.getSessionTimeZone(mSessionManager));
                int insertedCount = 1;
                if (mLinkedListChatHistoryData.containsKey(date)) {
                    mLinkedListChatHistoryData.get(date).add(0, memberMessageHistoryModel);
                } else {
                    ArrayList<MemberMessageHistoryModel> messages = new ArrayList<>();
                    messages.add(memberMessageHistoryModel);
                    mLinkedListChatHistoryData.put(date, messages);
                    mLinkedListChatHistoryData = MessageUtility.getSortLinkedListByDate(mLinkedListChatHistoryData);
                    lstMessagesHistoryModel.add(0, new DateHeaderModel(date));
                    insertedCount = 2;
                }
                lstMessagesHistoryModel.add(0, memberMessageHistoryModel);
                if (mChatConversationAdapter != null) {
                    if (!Utilities.isStringNullOrEmpty(msgWrng)) {
                        // A non-empty warning text tells the adapter to show a warning (1); an
                        // empty one turns it off (0).
                        mChatConversationAdapter.showWarrningMsg((byte) 1);
                    } else {
                        mChatConversationAdapter.showWarrningMsg((byte) 0);
                    }
                }
                mChatConversationAdapter.notifyItemRangeInserted(0, insertedCount);
                mRVChatHistory.scrollToPosition(0);
            }
        } else {
            List<Model> messages = new ArrayList<>();
            messages.add(model);
            bindPageLoadData(getSortMessagesByDateWise(messages));
        }
        bindEmptyScreenView();
    }

    /**
     * Sends the held message only when one exists, the service is bound and a connection id is
     * present; otherwise it stays held for the next chatServiceReady broadcast or resend tap. A
     * successful send does the same bookkeeping as a live send and enables the input row again.
     */
    private void sendOfflineMesssage() {
        if (offlineSendMessageModel != null && mSignalRService != null) {
            if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_CONNECTION_ID)) {
                mSignalRService.sendMsg(offlineSendMessageModel);
                offlineSendMessageModel = null;
                mMessageDataUpdateType = ConstantVariables.MESSAGE_UPDATED;
                mURExist = false;
                showHideOfflineMessage(false);
                mMessagesCount++;
                checkMessageConversationHeadBiDirection(mTmId);
            }
        }
    }

    /**
     * Dims the send row to 0.1 alpha and disables it while a message is held, and tells the
     * adapter to show the offline notice. sendMessage has already called bindMessage, which
     * creates the adapter when none exists. Hiding the notice reopens the keyboard and the
     * validation panel.
     */
    private void showHideOfflineMessage(boolean show) {
        mLLSendMessage.setAlpha(show ? 0.1f : 1.0f);
        mLLSendMessage.setEnabled(!show);
        mETMessage.setEnabled(!show);
        mIVMessageSend.setEnabled(!show);
        mChatConversationAdapter.showHideOfflineMessage(show);
        if (show) {
            Utilities.hideKeyboard(mContext, mLLSendMessage);
            mRLSendMessageValidations.setVisibility(View.GONE);
        } else {
            Utilities.showKeyboard(mContext, mLLSendMessage);
            mRLSendMessageValidations.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A trial flag of 1 offers the mobile-verification dialog, which leads to UnlockTrialActivity.
     * Any other value offers the go-premium dialog, which leads to MembershipActivity. Opening and
     * skipping the dialog are both logged. The type is copied to a final local so the listener can
     * read it.
     */
    private void showMessageReplyPremiumInfoPopUp() {
        ConstantVariables.MemberShipDialogTypes popUpType = null;
        if (mSessionManager.getMemberTrail() == 1) {
            PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                    mContext.getResources().getString(R.string.fa_event_item_id_on_reply_to_message_unlock_trial_click),
                    mContext.getResources().getString(R.string.fa_event_item_id_on_reply_to_message_unlock_trial_click),
                    mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
            popUpType = ConstantVariables.MemberShipDialogTypes.ChatConversationVerfyMobile;
        } else {
            PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                    mContext.getResources().getString(R.string.fa_event_item_id_on_reply_to_message_go_premium_click),
                    mContext.getResources().getString(R.string.fa_event_item_id_on_reply_to_message_go_premium_click),
                    mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
            popUpType = ConstantVariables.MemberShipDialogTypes.ChatConversationGoPremium;
        }
        final ConstantVariables.MemberShipDialogTypes finalPopUpType = popUpType;
        DialogUtilities.showPremiumDialog(mContext, popUpType, new OnOkCancelDialogListener() {
            @Override
            public void onOkCancelClick(boolean isSuccess) {
                if (isSuccess) {
                    switch (finalPopUpType) {
                        case ChatConversationGoPremium:
                            mContext.startActivity(new Intent(mContext, MembershipActivity.class));
                            break;
                        case ChatConversationVerfyMobile:
                            mContext.startActivity(new Intent(mContext, UnlockTrialActivity.class));
                            break;
                    }
                } else {
                    PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                            mContext.getResources().getString(R.string.fa_event_item_id_on_reply_to_message_skip_click),
                            mContext.getResources().getString(R.string.fa_event_item_id_on_reply_to_message_skip_click),
                            mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
                }
            }
        });
    }

    /**
     * mBound takes bindService's return value, so stopSignalRConnections unbinds only after a bind
     * request was accepted. The service reference itself arrives later, in onServiceConnected.
     */
    private void bindSignalRServiceSender() {
        Intent intent = new Intent(this, com.telleren.pyar.constants.services.SignalRService.class);
        mBound = bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * These action names must match the ones the service broadcasts, spelling included; each
     * event's payload is read from the chat_data extra.
     */
    private void bindSignalRServiceReceive() {
        mSignalRReceiver = new SignalRReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("chatServiceReady");
        filter.addAction("receiveMsg");
        filter.addAction("receiveTypingRequest");
        filter.addAction("recSeenStatus");
        filter.addAction("updateOnlieStatus");
        filter.addAction("receiveMemberBlockNotification");
        filter.addAction("receiveSelfMemberBlockNotification");
        filter.addAction("signout");
        SignalRUtility.registerAppReceiver(this, mSignalRReceiver, filter);
    }

    /**
     * Each action's payload is matched against this conversation's member id before anything
     * changes, and any exception is caught and printed so a bad payload does not crash the screen.
     */
    private class SignalRReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction() != null) {
                    switch (intent.getAction()) {
                        // Sends any held message, and fetches the conversation head if it was
                        // skipped at start and the base URL is now set.
                        case "chatServiceReady":
                            sendOfflineMesssage();
                            if (mChatServiceBaseURLNotFound &&
                                    !Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_SERVER_BASE_URL)) {
                                getMemberConversationHead(mSessionManager.getMemberId(), mTmId);
                            }
                            break;
                        // Ignored until the first history response so the list exists. For a
                        // message to or from this member, the typing label is hidden. A received
                        // message sets the unread flag, is shown as from the other member and
                        // clears the initiator flag of a non-bidirectional thread. A message the
                        // service marks as sent by the signed-in member is shown as their own,
                        // raises the count and runs the limit check and read status.
                        case "receiveMsg":
                            if (SignalRUtility.hasIntentData(intent, "chat_data") && isPageLoaded) {
                                ReceiveMessageModel receiveMessageModel =
                                        (ReceiveMessageModel) intent.getSerializableExtra("chat_data");
                                if (receiveMessageModel != null &&
                                        receiveMessageModel.getmId().equalsIgnoreCase(mTmId)) {
                                    showHideTypeRequest(false);
                                    if (blockStatus.equalsIgnoreCase(ConstantVariables.BLOCK_NOT_OCCURRED)) {
                                        if (!receiveMessageModel.getSender()) {
                                            mURExist = true;
                                            bindMessage(receiveMessageModel.getmId(),
                                                    mSessionManager.getMemberId(), receiveMessageModel.getConvernId(),
                                                    receiveMessageModel.getMsg(), receiveMessageModel.getDatetime(),
                                                    receiveMessageModel.getWrngMsg());
                                            MessageUtility.checkViewRatingPopUP(mSessionManager);
                                            if (!mIsBD && mMessageInititator) {
                                                mMessageInititator = false;
                                                checkMaximumMessagesReached();
                                            }
                                        } else {
                                            bindMessage(mSessionManager.getMemberId(),
                                                    receiveMessageModel.getmId(), receiveMessageModel.getConvernId(),
                                                    receiveMessageModel.getMsg(), receiveMessageModel.getDatetime(),
                                                    receiveMessageModel.getWrngMsg());
                                            mMessagesCount++;
                                            checkMaximumMessagesReached();
                                            sendMessageReadStatus(mSessionManager.getMemberId(),
                                                    mTmId);
                                        }
                                    } else if (blockStatus.equalsIgnoreCase(ConstantVariables.SELF_BLOCKED)) {
                                        mSignalRService.sendMemberBlockNotifications(
                                                MessageUtility.getMemberBlockNotification(
                                                        mSessionManager.getMemberId(),
                                                        mSessionManager.getMemberFirstName(),
                                                        mTmId,
                                                        mSessionManager.getMemberGender(), true));
                                    }
                                }
                            }
                            break;
                        // Here chat_data holds the typing member's id as a string.
                        case "receiveTypingRequest":
                            if (SignalRUtility.hasIntentData(intent, "chat_data") &&
                                    intent.getStringExtra("chat_data").equalsIgnoreCase(mTmId)) {
                                receiveTypingRequest();
                            }
                            break;
                        // A seen receipt from this member means nothing is unread, and the seen
                        // time moves to the receipt's date.
                        case "recSeenStatus":
                            if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                                RecentSeenStatusModel recentSeenStatusModel =
                                        (RecentSeenStatusModel) intent.getSerializableExtra("chat_data");
                                if (recentSeenStatusModel != null && recentSeenStatusModel.getmId().equalsIgnoreCase(mTmId)) {
                                    mURExist = false;
                                    updateMessageSeenDateTime(recentSeenStatusModel.getDateAdded());
                                }
                            }
                            break;
                        // Status type 1 updates the online flag and type 2 the offline flag; then
                        // the status row is redrawn from these live flags instead of the server
                        // message.
                        case "updateOnlieStatus":
                            if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                                SignalROnlineStatusModel signalROnlineStatusModel =
                                        (SignalROnlineStatusModel) intent.getSerializableExtra("chat_data");
                                if (signalROnlineStatusModel != null && signalROnlineStatusModel.getmId().equalsIgnoreCase(mTmId)) {
                                    if (signalROnlineStatusModel.getStatusType() == 1) {
                                        mOnline = signalROnlineStatusModel.getStatus();
                                    }
                                    if (signalROnlineStatusModel.getStatusType() == 2) {
                                        mOffline = signalROnlineStatusModel.getStatus();
                                    }
                                    updateOfflineStatus(true);
                                }
                            }
                            break;
                        // The sender's new status is merged with the current one by
                        // Utilities.getMemberBlockStatus as an other-member block.
                        case "receiveMemberBlockNotification":
                            if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                                ReceiveMemberBlockNotificationModel receiveMemberBlockNotificationModel =
                                        (ReceiveMemberBlockNotificationModel) intent.getSerializableExtra("chat_data");
                                if (receiveMemberBlockNotificationModel != null && receiveMemberBlockNotificationModel.getFmId().equalsIgnoreCase(mTmId)) {
                                    showHideBlockStatus(Utilities.getMemberBlockStatus(ConstantVariables.BlockTypes.OTHERS_BLOCK, blockStatus, receiveMemberBlockNotificationModel.getStatus()));
                                }
                            }
                            break;
                        // Same merge as the previous action, but as a self block, keyed by the
                        // member id in the payload.
                        case "receiveSelfMemberBlockNotification":
                            if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                                ReceiveMemberSelfBlockNotificationModel receiveMemberSelfBlockNotificationModel =
                                        (ReceiveMemberSelfBlockNotificationModel) intent.getSerializableExtra("chat_data");
                                if (receiveMemberSelfBlockNotificationModel != null && receiveMemberSelfBlockNotificationModel.getmId().equalsIgnoreCase(mTmId)) {
                                    showHideBlockStatus(Utilities.getMemberBlockStatus(ConstantVariables.BlockTypes.SELF_BLOCK, blockStatus, receiveMemberSelfBlockNotificationModel.getBlockStatus()));
                                }
                            }
                            break;
                        // Unbinds the service; the receiver stays registered until onDestroy.
                        case "signout":
                            stopSignalRConnections();
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Casts the binder to the service's LocalBinder to get a direct reference, which every
     * outgoing send and update call goes through.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName arg0, IBinder binder) {
            SignalRService.LocalBinder mLocalBinder = (SignalRService.LocalBinder) binder;
            mSignalRService = mLocalBinder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
        }
    };
}
