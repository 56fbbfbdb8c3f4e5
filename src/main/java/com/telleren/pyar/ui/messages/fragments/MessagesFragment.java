/*
 * Drives the messages tab: it lists recent conversations with an "active now" section, pages in
 * more conversations as the list scrolls, searches conversations and toggles the member's
 * appear-online setting. Service callbacks fill three lists held in fields (active members, recent
 * messages, search results), and the two adapters are built on these lists. The first load starts
 * when the fragment becomes visible, and the recent-messages adapter is built only after both the
 * active list and page one of recent messages have answered. Live changes arrive as broadcasts to
 * an inner receiver, which is registered in onCreateView and removed in onDestroy. A bound
 * SignalRService adjusts notification badge counts. Most requests repeat themselves on a chat-host
 * error and otherwise show an alert.
 */
package com.telleren.pyar.ui.messages.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.common.CommonServices;
import com.telleren.pyar.apiservices.messages.MessageServices;
import com.telleren.pyar.apiservices.messages.chatConversation.ChatConversationServices;
import com.telleren.pyar.constants.services.SignalRService;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnListModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.messages.SignalROnlineStatusModel;
import com.telleren.pyar.models.messages.UpdatedMemberMessageModel;
import com.telleren.pyar.models.messages.chatConversation.ReceiveMessageModel;
import com.telleren.pyar.models.messages.chatConversation.RecentSeenStatusModel;
import com.telleren.pyar.models.messages.clientReceiveEvents.ReceiveMemberBlockNotificationModel;
import com.telleren.pyar.models.messages.clientReceiveEvents.ReceiveMemberSelfBlockNotificationModel;
import com.telleren.pyar.models.messages.messagesFragmentModels.MemberActiveContactModel;
import com.telleren.pyar.models.messages.messagesFragmentModels.MemberChatSettingsModel;
import com.telleren.pyar.models.messages.messagesFragmentModels.MemberRecentMsgContactModel;
import com.telleren.pyar.ui.BaseFragment;
import com.telleren.pyar.ui.common.helpers.PaginationScrollListener;
import com.telleren.pyar.ui.common.interfaces.OnBottomReachedListener;
import com.telleren.pyar.ui.common.interfaces.OnItemClickListener;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.menu.membership.activities.MembershipActivity;
import com.telleren.pyar.ui.menu.unlocktrial.activites.UnlockTrialActivity;
import com.telleren.pyar.ui.messages.activities.ChatConversationActivity;
import com.telleren.pyar.ui.messages.activities.MessagesSearchActivity;
import com.telleren.pyar.ui.messages.adapters.RecentMessagesAdapter;
import com.telleren.pyar.ui.messages.adapters.SearchMessageAdapter;
import com.telleren.pyar.ui.messages.interfaces.OnMemberRecentMessageSearch;
import com.telleren.pyar.ui.messages.interfaces.OnRecentMessagesAdapterItemClickListener;
import com.telleren.pyar.util.common.CommonUtilities;
import com.telleren.pyar.util.common.DateTimeUtilities;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.GlideApp;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.SignalRUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.messages.ChatConversationUtility;
import com.telleren.pyar.util.messages.MessageUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Views register setOnClickListener(this), so the base class acts as the click listener and clicks
 * reach onDebouncedClick below. The attaching context must be an Activity, because onCreateView
 * casts it to one.
 */
public class MessagesFragment extends BaseFragment {
    /**
     * Pull-to-refresh container. Each load callback stops its spinner, and it is disabled in
     * search mode so that a reload cannot run under the search list.
     */
    @BindView(R.id.srl_messaages)
    SwipeRefreshLayout mSRLRecentMsgs;
    /**
     * One empty-state panel serves both an empty conversation list and a search with no matches.
     * showEmptyInSearch and checkAndBindEmptyState each replace its layout params, so whichever
     * ran last decides its margins.
     */
    @BindView(R.id.ll_empty_state)
    public LinearLayout mLLEmptyState;
    @BindView(R.id.toolbar_border)
    View mToolbarView;
    @BindView(R.id.iv_menu_icon)
    public ImageView mIVMenu;
    @BindView(R.id.iv_user_contacts_pp)
    public ImageView mIVUserPp;
    @BindView(R.id.empty_layout)
    public View mVBlankLayout;
    @BindView(R.id.tv_no_result)
    public TextView mTVNoResults;
    /**
     * Online/offline badge over the profile picture. It is redrawn from the switch state when the
     * switch changes and when the picture finishes loading.
     */
    @BindView(R.id.iv_user_online_status_edit)
    public ImageView mIVOnline;
    @BindView(R.id.iv_new_msg)
    public ImageView mIVNewMessage;
    @BindView(R.id.llv_menu_right)
    public LinearLayout mLLMenu;
    @BindView(R.id.rll_appear_online)
    public RelativeLayout mRLAppearOnline;
    /**
     * Checked means the member appears online. The server setting is an offline flag, so each send
     * and each sync uses the negation of this state.
     */
    @BindView(R.id.switch_appear_online)
    public SwitchCompat mSCAppearOnline;
    @BindView(R.id.rll_messages_search)
    public RelativeLayout mRLMsgSearch;
    @BindView(R.id.rll_recent_contacts_image_row)
    public RelativeLayout mRLOnlineStatus;
    @BindView(R.id.tv_meassages_cancel)
    public TextView mTVCancelSearch;
    /**
     * Full-screen GIF loader. It is shown only for a normal first load, not for a swipe refresh,
     * and each load callback hides it on both success and error.
     */
    @BindView(R.id.gif_loader)
    GifImageView mGifImageView;
    @BindView(R.id.llv_searchview)
    public LinearLayout mLLMsgSearch;
    @BindView(R.id.llv_messages_search)
    public LinearLayout mLLMessageSearch;
    @BindView(R.id.llv_focus_messages_search)
    public LinearLayout mLLMessagesSearchEditText;
    @BindView(R.id.ed_focused_messages_search)
    public EditText mETMessageSearch;
    @BindView(R.id.iv_clear_edit_field)
    public ImageView mIVClearEditField;
    @BindView(R.id.iv_emptyImage)
    public ImageView mIVEmpty;
    @BindView(R.id.tv_header_name)
    public TextView mTVToolHeading;
    @BindView(R.id.back_arrow_blue_iv)
    public ImageView mIVSearchBack;
    @BindView(R.id.rl_Messages)
    public RelativeLayout mRLMessages;
    @BindView(R.id.rv_Messages)
    public RecyclerView mRVMessages;
    @BindView(R.id.search_contacts_recyclerview)
    public RecyclerView mRVSearchMessages;
    /**
     * Visible while a server search is running. showEmptyInSearch reads it so that "no results"
     * does not appear before the request has answered.
     */
    @BindView(R.id.message_search_pb)
    public ProgressBar mPBMessageSearch;
    /**
     * Divider made visible when a server search returns no rows.
     */
    @BindView(R.id.empty_above_line)
    View mEmptyRcntMsgsLine;
    /**
     * Created once in the constructor and used for both bind and unbind, because unbindService
     * needs the same connection object that was bound.
     */
    private ServiceConnection serviceConnection;
    /**
     * Set only in onServiceConnected. It stays null until the service connects, so callers check
     * it before adjusting badge counts.
     */
    private SignalRService mSignalRService;
    /**
     * Takes the result of bindService and is set again on connect. stopSignalRConnections unbinds
     * only while it is true and clears it afterwards.
     */
    private boolean mBound;
    /**
     * One-shot flag telling the switch listener that the next change came from code (a server sync
     * or a rollback), so the change must not be sent back to the server. The listener clears it on
     * every call.
     */
    private boolean isSwitchReset;
    /**
     * Current broadcast receiver. It is null when not registered, which makes a second
     * unregisterMessageReceiver call do nothing.
     */
    private SignalRMessageServiceReceiver mSignalRMessageServiceReceiver;
    /**
     * Built by bindPageLoadData only when both readiness flags are set. Until then it is null, so
     * most code null-checks it before notifying.
     */
    private RecentMessagesAdapter mRecentMessageAdapter;
    private SearchMessageAdapter mSearchMessageAdapter;
    private ChatConversationServices mChatConversationServices;
    private Context mContext;
    private SessionManager mSessionManager;
    private Tracker mGATracker;
    /**
     * Shared by the recent list and PaginationScrollListener, which reads the scroll position from
     * this same manager.
     */
    private LinearLayoutManager mLLMMessages;
    /**
     * Set when a page request starts and cleared in both of its callbacks, so overlapping page
     * requests are refused.
     */
    private boolean isLoading;
    /**
     * Set once a page returns fewer than 50 rows. It stops further page requests until
     * loadMessagesData resets it.
     */
    private boolean isLastPage;
    /**
     * One readiness flag per first-load request. bindPageLoadData builds the adapter only when
     * both are true, so whichever answer arrives second triggers the build.
     */
    private boolean isActiveDataGot, isRecentMsgDataGot;
    /**
     * Next page to request, counted from 1. loadMessagesData resets it to 1, and it grows only
     * after a page loads, so a failed page is requested again with the same number.
     */
    private int PAGE_NUM = 1;
    /**
     * Active-now members as the server returned them. Entries are cast to MemberActiveContactModel
     * wherever they are read.
     */
    private List<Model> mLstActiveNowMembers;
    /**
     * Recent conversations in display order. Several methods reassign this field to the result of
     * MessageUtility.getSortMessagesByDate, so no code should keep an older reference to it.
     */
    private List<MemberRecentMsgContactModel> mLstRecentMemberMessages;
    /**
     * Server results for the current search. While it is empty, the next query of two or more
     * characters goes to the server instead of filtering locally.
     */
    private List<MemberRecentMsgContactModel> mLstRecentMemberMessageSearch;
    private MessageServices mMessageServices;


    /**
     * Builds the service connection only. On connect it stores the service instance and marks it
     * bound; a disconnect changes neither field.
     */
    public MessagesFragment() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // The cast to SignalRService.LocalBinder matches the binder the service returns
                // when bindSignalRServiceSender binds it.
                SignalRService.LocalBinder binder = (SignalRService.LocalBinder) iBinder;
                mSignalRService = binder.getService();
                mBound = true;
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        };
    }

    /**
     * Keeps the attaching context, which is used for resources, services and dialogs. onCreateView
     * later casts it to Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before initiateView configures them. The receiver is registered
        // here, so broadcasts keep arriving from view creation until onDestroy removes it.
        View mView = inflater.inflate(R.layout.mesages_fragement, container, false);
        ButterKnife.bind(this, mView);
        // The analytics tracker comes from the application object, reached through the activity.
        // The cast fails if mContext is not an Activity.
        mGATracker = ((PyarApplication) ((Activity) mContext).getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(getActivity(), mGATracker, getResources().getString(R.string.fa_messages_page));
        initiateView();
        bindUserProfile();
        bindRecentMessageScrollListener();
        bindSignalRMessageReceiverService();
        return mView;
    }

    @Override
    public void onStart() {
        // The bind runs on every start, and each bind overwrites mBound with the result of
        // bindService.
        super.onStart();
        bindSignalRServiceSender();
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, so the
     * exception is caught and the method can run more than once. The field is cleared in both
     * outcomes, so a later call does nothing.
     */
    private void unregisterMessageReceiver() {
        if (mSignalRMessageServiceReceiver != null && mContext != null) {
            try {
                mContext.unregisterReceiver(mSignalRMessageServiceReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            mSignalRMessageServiceReceiver = null;
        }
    }

    /**
     * Called from onDestroy and on a "signout" broadcast. It removes the receiver first, then
     * unbinds only after a successful bind, and clears mBound only when unbindService does not
     * throw.
     */
    private void stopSignalRConnections() {
        unregisterMessageReceiver();
        if (mBound && mContext != null) {
            try {
                mContext.unbindService(serviceConnection);
                mBound = false;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSignalRConnections();
    }

    /**
     * Creates the service helpers and the three lists before bindSearchResultAdapter hands the
     * search list to its adapter. It then puts the toolbar into its normal (non-search) state and
     * wires the click, text and switch listeners.
     */
    private void initiateView() {
        mSessionManager = new SessionManager(mContext);
        mMessageServices = new MessageServices(mContext);
        mChatConversationServices = new ChatConversationServices(mContext);
        mLstActiveNowMembers = new ArrayList<>();
        mLstRecentMemberMessages = new ArrayList<>();
        mLstRecentMemberMessageSearch = new ArrayList<>();
        mLLMMessages = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRVMessages.setLayoutManager(mLLMMessages);
        mETMessageSearch.addTextChangedListener(twSearchMemberMessages);
        // The switch listener is attached before any server sync, so each later programmatic
        // setChecked must set isSwitchReset to keep the value from being echoed back.
        mSCAppearOnline.setOnCheckedChangeListener(onCheckedChangeListener);
        mIVSearchBack.setVisibility(View.GONE);
        mTVToolHeading.setVisibility(View.VISIBLE);
        mLLMenu.setVisibility(View.VISIBLE);
        mRLAppearOnline.setVisibility(View.GONE);
        mRLAppearOnline.setOnClickListener(this);
        mToolbarView.setVisibility(View.GONE);
        mLLMsgSearch.setVisibility(View.VISIBLE);
        mTVToolHeading.setText(R.string.Messages);
        mIVSearchBack.setOnClickListener(this);
        mRLOnlineStatus.setOnClickListener(this);
        mRLOnlineStatus.setVisibility(View.VISIBLE);
        mIVMenu.setOnClickListener(this);
        mIVClearEditField.setOnClickListener(this);
        mRLMsgSearch.setOnClickListener(this);
        mTVCancelSearch.setOnClickListener(this);
        mIVNewMessage.setOnClickListener(this);
        mSRLRecentMsgs.setColorSchemeColors(mContext.getResources().getColor(R.color.blue), mContext.getResources().getColor(R.color.icon_female_bg_color), mContext.getResources().getColor(R.color.textVoieletSelectedColor));
        // A swipe refresh reloads from page one without the GIF loader. The refresh spinner stays
        // until a load callback stops it.
        mSRLRecentMsgs.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMessagesData(false);
            }
        });
        bindSearchResultAdapter();
    }

    /**
     * True once a load has started. Broadcasts are ignored until then, and a failed page one
     * clears it so that the next time the tab becomes visible the load runs again.
     */
    private boolean isPageLoaded;

    /**
     * Restarts the list from scratch. It resets pagination, empties all three lists and both
     * adapters, then requests chat settings, active members and page one of recent messages.
     * Nothing happens while the chat server base URL is empty. isLoadNormal shows the GIF loader;
     * a swipe refresh passes false.
     */
    private void loadMessagesData(boolean isLoadNormal) {
        if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_SERVER_BASE_URL)) {
            isPageLoaded = true;
            PAGE_NUM = 1;
            isLastPage = false;
            // isLoading is forced false so that an older page request still in flight cannot block
            // the fresh page-one request.
            isLoading = false;
            if (mLstActiveNowMembers != null) {
                mLstActiveNowMembers.clear();
            }
            if (mLstRecentMemberMessageSearch != null) {
                mLstRecentMemberMessageSearch.clear();
            }
            if (mLstRecentMemberMessages != null) {
                mLstRecentMemberMessages.clear();
            }
            if (mSearchMessageAdapter != null) {
                mSearchMessageAdapter.clearMessages();
            }
            if (mRecentMessageAdapter != null) {
                mRecentMessageAdapter.clearMessages();
            }
            if (isLoadNormal) {
                mGifImageView.setVisibility(View.VISIBLE);
            }
            // The three requests run independently and their callbacks can arrive in any order,
            // which is why the adapter waits for both list flags.
            getMemberChatSettings(mSessionManager.getMemberId(), false);
            getActiveNowMembers(mSessionManager.getMemberId(), false);
            getMemberRecentMessages(mSessionManager.getMemberId(), true);
        }
    }

    /**
     * Fetches the saved offline setting and syncs the switch to it. The switch changes only when
     * it disagrees with the server. Example: the server says offline is true while the switch is
     * checked; isSwitchReset is set and the switch is unchecked, so the listener redraws the badge
     * without sending the value back.
     */
    private void getMemberChatSettings(final String mId, final boolean showLoader) {
        if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_SERVER_BASE_URL)) {
            mMessageServices.getMemberChatSettings(new OnModelResponseListener() {
                @Override
                public void onSuccess(Model resultData) {
                    if (resultData != null) {
                        MemberChatSettingsModel modelSettings = (MemberChatSettingsModel) resultData;
                        // This branch runs only when the new value differs from the current one,
                        // so setChecked is sure to fire the listener, and the listener clears
                        // isSwitchReset again.
                        if (mSCAppearOnline.isChecked() == modelSettings.isOffline()) {
                            isSwitchReset = true;
                            mSCAppearOnline.setChecked(!modelSettings.isOffline());
                        }
                    }
                    if (mSRLRecentMsgs.isRefreshing()) {
                        mSRLRecentMsgs.setRefreshing(false);
                    }
                    if (showLoader) {
                        mGifImageView.setVisibility(View.GONE);
                    } else {
                        mGifImageView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(String message) {
                    if (mSRLRecentMsgs.isRefreshing()) {
                        mSRLRecentMsgs.setRefreshing(false);
                    }
                    if (showLoader) {
                        mGifImageView.setVisibility(View.GONE);
                    } else {
                        mGifImageView.setVisibility(View.GONE);
                    }
                    // A chat-host error repeats the same request with the same arguments. Any
                    // other error message is shown in an alert.
                    if (MessageUtility.isChatHostServerError(message)) {
                        getMemberChatSettings(mId, showLoader);
                    } else {
                        DialogUtilities.showAPIErrorAlert(mContext, message);
                    }
                }
            }, mId);
        }
    }

    /**
     * Sends the offline setting built by MessageUtility.getChatObject. Only a non-empty reply
     * other than "true" counts as a refusal: the switch is flipped back with isSwitchReset set so
     * the rollback is not sent, and an alert is shown. A null or empty reply changes nothing.
     */
    private void updateSelfOfflineStatus(final String mId, final int type, final boolean status) {
        JSONObject jsonObject = MessageUtility.getChatObject(mId, type, status);
        mMessageServices.updateMemberChatSettings(new OnStringResponseListener() {
            @Override
            public void onSuccess(String resultData) {
                if (!Utilities.isStringNullOrEmpty(resultData)) {
                    if (!resultData.equalsIgnoreCase("true")) {
                        isSwitchReset = true;
                        mSCAppearOnline.setChecked(!mSCAppearOnline.isChecked());
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_update));
                    }
                }
            }

            @Override
            public void onError(String message) {
                if (MessageUtility.isChatHostServerError(message)) {
                    updateSelfOfflineStatus(mId, type, status);
                } else {
                    DialogUtilities.showAPIErrorAlert(mContext, message);
                }
            }
        }, jsonObject);
    }

    /**
     * The search adapter reports whether its filtered results are empty or not. A result click
     * opens that conversation directly, without the premium check used by the main list.
     */
    private void bindSearchResultAdapter() {
        mRVSearchMessages.setLayoutManager(new LinearLayoutManager(mContext));
        mSearchMessageAdapter = new SearchMessageAdapter(mContext, Utilities.getSessionTimeZone(mSessionManager), mLstRecentMemberMessageSearch, new OnMemberRecentMessageSearch() {
            @Override
            public void onMemberRecentMessageItemClick(MemberRecentMsgContactModel model) {
                PyarAnalyticsUtility.sendFirebaseLogEvent(getActivity(), mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_conversation), mContext.getResources().getString(R.string.fa_event_item_id_conversation), mContext.getResources().getString(R.string.fa_event_content_messages));
                openMessageConversation(model.getTmId());
            }

            @Override
            public void onMemberResultChange(ConstantVariables.MessageSearchResultType resultType) {
                switch (resultType) {
                    case ON_SEARCH_RESULT_DATA_STATE:
                        mRVSearchMessages.setVisibility(View.VISIBLE);
                        break;
                    case ON_SEARCH_RESULT_EMPTY_STATE:
                        showEmptyInSearch();
                        break;
                }
            }
        });
        mRVSearchMessages.setAdapter(mSearchMessageAdapter);
    }

    /**
     * Reuses the shared empty panel with the search icon and text, with 15sdp side and bottom
     * margins and a 30sdp top margin. The panel appears only when the query has text and the
     * search progress bar is gone. The result list is hidden in every case.
     */
    private void showEmptyInSearch() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int padding = (int) mContext.getResources().getDimension(R.dimen._15sdp);
        params.setMargins(padding, padding * 2, padding, padding);
        mIVEmpty.setImageResource(R.drawable.ic_no_results_search);
        mTVNoResults.setText(mContext.getResources().getString(R.string.no_results));
        mLLEmptyState.setLayoutParams(params);
        if (mETMessageSearch.getText().toString().trim().length() > 0 && mPBMessageSearch.getVisibility() == View.GONE) {
            mLLEmptyState.setVisibility(View.VISIBLE);
        } else {
            mLLEmptyState.setVisibility(View.GONE);
        }
        mRVSearchMessages.setVisibility(View.GONE);
    }

    /**
     * Fetches matching conversations from the server for the current member. On results, the
     * adapter gets the whole list and is then filtered with the full current text, which may be
     * longer than the pattern sent. Example: the request went out for "ra" and the user has since
     * typed "rah"; the "ra" results are stored and filtered down to "rah".
     */
    private void getRecentMessageMemberSearch(final String mPattern) {
        mLLEmptyState.setVisibility(View.GONE);
        mPBMessageSearch.setVisibility(View.VISIBLE);
        JSONObject jsonObject = MessageUtility.getSearchObject(mSessionManager.getMemberId(), mPattern);
        mMessageServices.getMemberRecentMessageHeadsSrch(new OnListModelResponseListener() {
            @Override
            public void onSuccess(List<Model> resultData) {
                mPBMessageSearch.setVisibility(View.GONE);
                if (resultData != null && resultData.size() > 0) {
                    // The response becomes the search list through an unchecked cast, so each
                    // element must be a MemberRecentMsgContactModel. The field now points at the
                    // response list rather than the list first given to the adapter, so the
                    // adapter is handed it next.
                    mLstRecentMemberMessageSearch = (List<MemberRecentMsgContactModel>) (List<?>) resultData;
                    for (int index = 0; index < mLstRecentMemberMessageSearch.size(); index++) {
                        if (!Utilities.isStringNullOrEmpty(mLstRecentMemberMessageSearch.get(index).getPp()))
                            mLstRecentMemberMessageSearch.get(index).setPp(mLstRecentMemberMessageSearch.get(index).getPp());
                    }
                    mSearchMessageAdapter.updateMemberRecentMessages(mLstRecentMemberMessageSearch);
                    mSearchMessageAdapter.getFilter().filter(mETMessageSearch.getText().toString().trim());
                } else {
                    // With no rows the divider is shown. The progress bar is already hidden at
                    // this point, so a non-empty query makes showEmptyInSearch show the empty
                    // panel.
                    mEmptyRcntMsgsLine.setVisibility(View.VISIBLE);
                    showEmptyInSearch();
                }
            }

            @Override
            public void onError(String message) {
                mPBMessageSearch.setVisibility(View.GONE);
                if (MessageUtility.isChatHostServerError(message)) {
                    getRecentMessageMemberSearch(mPattern);
                } else {
                    DialogUtilities.showAPIErrorAlert(mContext, message);
                }
            }
        }, jsonObject);
    }

    /**
     * Loads the active-now members. A null or empty answer keeps the current list, which
     * loadMessagesData emptied earlier. If the recent adapter exists it is given the list and
     * redrawn. Otherwise bindPageLoadData is tried, and it builds the adapter only if page one of
     * recent messages has also arrived.
     */
    private void getActiveNowMembers(final String memberId, final boolean showLoader) {
        mMessageServices.getMemberActiveChatContacts(new OnListModelResponseListener() {
            @Override
            public void onSuccess(List<Model> resultData) {
                isActiveDataGot = true;
                if (resultData != null && resultData.size() > 0) {
                    // The field is replaced by the response list, so the adapter must be handed it
                    // again through refreshActiveViewers.
                    mLstActiveNowMembers = resultData;
                }
                if (mRecentMessageAdapter != null) {
                    mRecentMessageAdapter.refreshActiveViewers(mLstActiveNowMembers);
                    mRecentMessageAdapter.notifyDataSetChanged();
                } else {
                    bindPageLoadData();
                }
                if (mSRLRecentMsgs.isRefreshing()) {
                    mSRLRecentMsgs.setRefreshing(false);
                }
                if (showLoader) {
                    mGifImageView.setVisibility(View.GONE);
                } else {
                    mGifImageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String message) {
                if (mSRLRecentMsgs.isRefreshing()) {
                    mSRLRecentMsgs.setRefreshing(false);
                }
                if (showLoader) {
                    mGifImageView.setVisibility(View.GONE);
                } else {
                    mGifImageView.setVisibility(View.GONE);
                }
                if (MessageUtility.isChatHostServerError(message)) {
                    getActiveNowMembers(memberId, showLoader);
                } else {
                    DialogUtilities.showAPIErrorAlert(mContext, message);
                }
            }
        }, memberId);
    }

    /**
     * Requests one page of 50 recent conversations. If the last page was reached or a request is
     * running, it only stops the refresh spinner. Example: page 1 returns 50 rows, so isLastPage
     * stays false and PAGE_NUM becomes 2; page 2 returns 12 rows, so isLastPage becomes true.
     */
    private void getMemberRecentMessages(final String memberId, final boolean showLoader) {
        if (!isLastPage && !isLoading) {
            isLoading = true;
            JSONObject jsonObject = MessageUtility.getRecentMessageJSONObject(memberId, PAGE_NUM, 50);
            mMessageServices.getMemberRecentChatList(new OnListModelResponseListener() {
                @Override
                public void onSuccess(List<Model> resultData) {
                    isLoading = false;
                    isRecentMsgDataGot = true;
                    // For pages after the first, the loading footer that loadMoreItems added is
                    // removed before the new rows are shown.
                    if (mRecentMessageAdapter != null && PAGE_NUM != 1) {
                        mRecentMessageAdapter.removeLoadingFooter();
                    }
                    if (resultData != null && resultData.size() > 0) {
                        mLstRecentMemberMessages.addAll((List) resultData);
                        // The whole list is sorted by date after each append, so rows from a new
                        // page can land anywhere in the list, not only at the end.
                        mLstRecentMemberMessages = MessageUtility.getSortMessagesByDate(mLstRecentMemberMessages);
                    }
                    // Page one builds the adapter, or waits for the active list. Later pages hand
                    // the re-sorted list to the existing adapter.
                    if (PAGE_NUM == 1) {
                        bindPageLoadData();
                    } else if (mRecentMessageAdapter != null) {
                        mRecentMessageAdapter.refreshRecentMsgs(mLstRecentMemberMessages);
                    }
                    // A page counts as the last one when it is null or shorter than 50 rows.
                    // Exactly 50 rows means another page is requested on the next scroll.
                    isLastPage = !(resultData != null && resultData.size() >= 50);
                    PAGE_NUM++;
                    if (mSRLRecentMsgs.isRefreshing()) {
                        mSRLRecentMsgs.setRefreshing(false);
                    }
                    if (showLoader) {
                        mGifImageView.setVisibility(View.GONE);
                    } else {
                        mGifImageView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(String message) {
                    isLoading = false;
                    // The swipe spinner is stopped on error only when showLoader is true, which
                    // holds for the page-one call from loadMessagesData.
                    if (mSRLRecentMsgs.isRefreshing() && showLoader) {
                        mSRLRecentMsgs.setRefreshing(false);
                    }
                    // A failed later page has its footer removed. Otherwise (page one, or no
                    // adapter yet) isPageLoaded is cleared, so becoming visible again reloads.
                    if (mRecentMessageAdapter != null && PAGE_NUM != 1) {
                        mRecentMessageAdapter.removeLoadingFooter();
                    } else {
                        isPageLoaded = false;
                    }
                    if (showLoader) {
                        mGifImageView.setVisibility(View.GONE);
                    } else {
                        mGifImageView.setVisibility(View.GONE);
                    }
                    if (MessageUtility.isChatHostServerError(message)) {
                        getMemberRecentMessages(memberId, showLoader);
                    } else {
                        DialogUtilities.showAPIErrorAlert(mContext, message);
                    }
                }
            }, jsonObject);
        } else {
            if (mSRLRecentMsgs.isRefreshing()) {
                mSRLRecentMsgs.setRefreshing(false);
            }
        }
    }

    /**
     * Loads the member's picture from the image base URL plus the stored picture path, skipping
     * the disk cache so a changed picture is fetched again. The gender flag picks the male or
     * female avatar as the error drawable. When the bitmap is ready, the online badge is also
     * redrawn from the switch state. Nothing is loaded unless a member is logged in.
     */
    private void bindUserProfile() {
        if (mSessionManager.isLoggedIn()) {
            GlideApp.with(getContext()).asBitmap().load(ServerUtilities.BASE_IMAGE_URL + mSessionManager.getMemberProfilePic())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(mSessionManager.getMemberGender() ? R.drawable.male_avatar : R.drawable.female_avatar)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mIVUserPp.setImageBitmap(resource);
                            mIVOnline.setImageDrawable(ContextCompat.getDrawable(mContext, mSCAppearOnline.isChecked() ? R.drawable.ic_tool_online : R.drawable.ic_tool_offline));
                        }
                    });
        }
    }

    /**
     * The pagination listener asks isLastPage and isLoading before loading. loadMoreItems adds a
     * footer row and requests the next page without the GIF loader.
     */
    private void bindRecentMessageScrollListener() {
        mRVMessages.addOnScrollListener(new PaginationScrollListener(mLLMMessages) {
            @Override
            protected void loadMoreItems() {
                // PAGE_NUM is 1 only before page one has loaded, so no footer is added then.
                // getMemberRecentMessages removes the footer under the same condition.
                if (mRecentMessageAdapter != null && PAGE_NUM != 1) {
                    mRecentMessageAdapter.addLoadingFooter();
                }
                getMemberRecentMessages(mSessionManager.getMemberId(), false);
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
     * Builds the recent adapter from the current active and recent lists, but only when both
     * readiness flags are set, then shows the new-message button and updates the empty state. A
     * new adapter is created on each such call, so a refresh that reaches page one replaces the
     * old adapter.
     */
    private void bindPageLoadData() {
        if (isActiveDataGot && isRecentMsgDataGot) {
            mRecentMessageAdapter = new RecentMessagesAdapter(mContext, Utilities.getSessionTimeZone(mSessionManager), mSessionManager, mLstActiveNowMembers, mLstRecentMemberMessages, new OnRecentMessagesAdapterItemClickListener() {
                @Override
                public void onItemClick(ConstantVariables.MessageActionType type, Model mLModel) {
                    if (mLModel != null) {
                        switch (type) {
                            case ACTIVE_NOW:
                                PyarAnalyticsUtility.sendFirebaseLogEvent(getActivity(), mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_conversation), mContext.getResources().getString(R.string.fa_event_item_id_conversation), mContext.getResources().getString(R.string.fa_event_content_messages));
                                if (showNewMessageChat(true)) {
                                    openMessageConversation(((MemberActiveContactModel) mLModel).getTmId());
                                }
                                break;
                            case RECENT_MSG:
                                PyarAnalyticsUtility.sendFirebaseLogEvent(getActivity(), mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_conversation), mContext.getResources().getString(R.string.fa_event_item_id_conversation), mContext.getResources().getString(R.string.fa_event_content_messages));
                                if (showNewMessageChat(true)) {
                                    openMessageConversation(((MemberRecentMsgContactModel) mLModel).getTmId());
                                }
                                // The row's view status is reset by id whether or not the premium
                                // check let the chat open.
                                if (mRecentMessageAdapter != null) {
                                    mRecentMessageAdapter.resetViewStatus(((MemberRecentMsgContactModel) mLModel).getTmId());
                                }
                                break;
                            case DELETE_MESSAGE:
                                if (mLModel instanceof MemberRecentMsgContactModel) {
                                    MemberRecentMsgContactModel model = (MemberRecentMsgContactModel) mLModel;
                                    List<MemberRecentMsgContactModel> lst = new ArrayList<>();
                                    lst.add(model);
                                    showDeleteMessagePopUp(mContext, lst);
                                }
                                break;
                            case READ_MESSAGE:
                                if (mLModel instanceof MemberRecentMsgContactModel) {
                                    MemberRecentMsgContactModel model = (MemberRecentMsgContactModel) mLModel;
                                    if (!model.getUrExist()) {
                                        List<MemberRecentMsgContactModel> lst = new ArrayList<>();
                                        lst.add(model);
                                        updateMemberMessagesAsUnRead(mSessionManager.getMemberId(), lst, true);
                                    }
                                }
                                break;
                        }
                    }
                }
            });
            mRVMessages.setAdapter(mRecentMessageAdapter);
            mIVNewMessage.setVisibility(View.VISIBLE);
            checkAndBindEmptyState();
        }
    }

    /**
     * Runs only while the session's rating-popup flag is set. It clears the flag and stores the
     * current time in API date format before showing the dialog, so the next check does not show
     * it again. A full rating with a value leads to the store redirection; a feedback choice
     * carrying both a value and a message sends the message.
     */
    private void checkViewRatingPopUp() {
        if (mSessionManager.isRatingPopupViewed()) {
            mSessionManager.setIsRatingPopupViewed(false);
            mSessionManager.setRatingPopupStartDate(DateTimeUtilities.getAPIDateFormat(System.currentTimeMillis()));
            DialogUtilities.showRating(mContext, mGATracker, new OnItemClickListener() {
                @Override
                public void onItemClick(ConstantVariables.OnItemClick click, Bundle values) {
                    if (values != null) {
                        switch (click) {
                            case FULLRATED:
                                if (values.containsKey(ConstantVariables.RatingDetails.RATED_VALUE.name())) {
                                    CommonUtilities.playStoreRedirection(mContext);
                                }
                                break;
                            case FEED_BACK_MSG:
                                if (values.containsKey(ConstantVariables.RatingDetails.RATED_VALUE.name()) && values.containsKey(ConstantVariables.RatingDetails.FEED_BACK_MSG.name())) {
                                    String mFeedBackMsg = values.getString(ConstantVariables.RatingDetails.FEED_BACK_MSG.name());
                                    Float mRate = values.getFloat(ConstantVariables.RatingDetails.RATED_VALUE.name());
                                    sendFeedBackMsg(mFeedBackMsg);
                                }
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Posts the feedback text for the current member. A success changes nothing, and an error sets
     * the rating-popup flag to false.
     */
    private void sendFeedBackMsg(String mFeedBackMsg) {
        JSONObject mJsonObject = MessageUtility.prepareFeedBack(mFeedBackMsg);
        new CommonServices(mContext).sendFeedBackMsg(new OnStringResponseListener() {
            @Override
            public void onSuccess(String resultData) {

            }

            @Override
            public void onError(String message) {
                mSessionManager.setIsRatingPopupViewed(false);
            }
        }, mJsonObject, mSessionManager.getMemberId());
    }

    /**
     * Picks the list or empty-state layout from the two lists' sizes. With no recent
     * conversations, the search bar is hidden and the empty panel and toolbar border are shown. If
     * active members exist as well, the list stays visible for them, and the panel and its text
     * are pulled up by 10sdp through negative top margins. The blank placeholder is hidden in
     * every case.
     */
    private void checkAndBindEmptyState() {
        if ((mLstRecentMemberMessages.size() == 0)) {
            mLLMessageSearch.setVisibility(View.GONE);
            mLLEmptyState.setVisibility(View.VISIBLE);
            mToolbarView.setVisibility(View.VISIBLE);
            if (mLstActiveNowMembers.size() == 0) {
                mRVMessages.setVisibility(View.GONE);
                mRLMessages.setVisibility(View.GONE);
            } else {
                mRLMessages.setVisibility(View.VISIBLE);
                mRVMessages.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(0, -(int) mContext.getResources().getDimension(R.dimen._10sdp), 0, 0);
                mLLEmptyState.setLayoutParams(params);
                LinearLayout.LayoutParams llNoResutls = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llNoResutls.setMargins(0, -(int) mContext.getResources().getDimension(R.dimen._10sdp), 0, 0);
                mTVNoResults.setLayoutParams(llNoResutls);
            }

        } else {
            mLLMessageSearch.setVisibility(View.VISIBLE);
            mRVMessages.setVisibility(View.VISIBLE);
            mRLMessages.setVisibility(View.VISIBLE);
            // Fresh match-parent params drop any margins set while the list was empty.
            mRVMessages.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            mLLEmptyState.setVisibility(View.GONE);
            mToolbarView.setVisibility(View.GONE);
        }
        mVBlankLayout.setVisibility(View.GONE);
    }

    /**
     * Starts the chat screen with the member id in the "mem_id" extra and MESSAGE_DATA_UPDATED as
     * the request code. Nothing happens while the fragment is detached.
     */
    private void openMessageConversation(String mem_id) {
        if (getActivity() != null) {
            Intent mIntent = new Intent(mContext, ChatConversationActivity.class);
            mIntent.putExtra("mem_id", mem_id);
            getActivity().startActivityForResult(mIntent, ConstantVariables.MESSAGE_DATA_UPDATED);
        }
    }

    /**
     * The search row enters search mode unless a refresh is running, and back or cancel leave it
     * and re-check the empty state. The profile row toggles the appear-online panel, and that
     * panel toggles the switch. The clear icon empties the query and results. The new-message icon
     * opens member search after the premium check.
     */
    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu_icon:
                Utilities.showHideNavigationMenu(mContext);
                break;
            case R.id.rll_messages_search:
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, getResources().getString(R.string.fa_messages_search), getResources().getString(R.string.fa_messages_search), getResources().getString(R.string.fa_messages_page));
                if (!mSRLRecentMsgs.isRefreshing())
                    bindMemberSearchMode(v, true);
                break;
            case R.id.back_arrow_blue_iv:
            case R.id.tv_meassages_cancel:
                bindMemberSearchMode(v, false);
                checkAndBindEmptyState();
                break;
            case R.id.rll_recent_contacts_image_row:
                mRLAppearOnline.setVisibility(mRLAppearOnline.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.rll_appear_online:
                // This toggle reaches the switch listener with isSwitchReset false, so the new
                // state is sent to the server.
                mSCAppearOnline.setChecked(!mSCAppearOnline.isChecked());
                break;
            case R.id.iv_clear_edit_field:
                // Clearing the text fires the text watcher, which also empties the search list;
                // here the list is cleared and the adapter notified directly as well.
                mETMessageSearch.setText("");
                mLstRecentMemberMessageSearch.clear();
                mSearchMessageAdapter.notifyDataSetChanged();
                break;

            case R.id.iv_new_msg:
                PyarAnalyticsUtility.sendFirebaseLogEvent(getActivity(), mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_new_message_click), mContext.getResources().getString(R.string.fa_event_item_id_new_message_click), mContext.getResources().getString(R.string.fa_event_content_messages));
                if (showNewMessageChat(false)) {
                    if (getActivity() != null) {
                        Intent mIntent = new Intent(getActivity(), MessagesSearchActivity.class);
                        getActivity().startActivityForResult(mIntent, ConstantVariables.NEW_MESSAGE_SEARCH);
                    }
                }

                break;
        }
    }

    /**
     * Only RESULT_OK results are handled. Returning from a conversation runs the rating check.
     * Returning from member search with a non-empty "mem_id" opens that conversation, again with
     * MESSAGE_DATA_UPDATED, so its return also runs the rating check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ConstantVariables.MESSAGE_DATA_UPDATED:
                    checkViewRatingPopUp();
                    break;
                case ConstantVariables.NEW_MESSAGE_SEARCH:
                    if (getActivity() != null && data.hasExtra("mem_id") && !Utilities.isStringNullOrEmpty(data.getStringExtra("mem_id"))) {
                        Intent mIntent = new Intent(mContext, ChatConversationActivity.class);
                        mIntent.putExtra("mem_id", data.getStringExtra("mem_id"));
                        getActivity().startActivityForResult(mIntent, ConstantVariables.MESSAGE_DATA_UPDATED);
                    }
                    break;
            }
        }
    }

    /**
     * Removes a blocked member from all three lists, comparing ids without case and stopping at
     * the first match in each. The search entry is removed through its adapter by index, and the
     * search empty state is shown when nothing is left. If a recent or active entry went, the main
     * adapter is redrawn. The empty state is re-checked only when nothing was removed from search.
     * A null or empty id does nothing.
     */
    private void removeMemberBlocked(String mConvernId) {
        if (!Utilities.isStringNullOrEmpty(mConvernId)) {
            boolean isInSearchRemoved = false, isInActiveRemoved = false, isInRecentRemoved = false;
            if (mLstRecentMemberMessageSearch != null && mLstRecentMemberMessageSearch.size() > 0) {
                for (int index = 0; index < mLstRecentMemberMessageSearch.size(); index++) {
                    if (mLstRecentMemberMessageSearch.get(index).getTmId().equalsIgnoreCase(mConvernId)) {
                        if (mSearchMessageAdapter != null) {
                            mSearchMessageAdapter.removeMsgResult(index);
                            if (mSearchMessageAdapter.getItemCount() == 0) {
                                showEmptyInSearch();
                            }
                        }
                        isInSearchRemoved = true;
                        break;
                    }

                }
            }
            if (mLstActiveNowMembers != null && mLstActiveNowMembers.size() > 0) {
                for (int index = 0; index < mLstActiveNowMembers.size(); index++) {
                    // Active entries are stored as Model and cast here. The loop breaks straight
                    // after the removal, so no index is visited after the list shifts.
                    if (((MemberActiveContactModel) mLstActiveNowMembers.get(index)).getTmId().equalsIgnoreCase(mConvernId)) {
                        isInActiveRemoved = true;
                        mLstActiveNowMembers.remove(index);
                        break;
                    }

                }
            }
            if (mLstRecentMemberMessages != null && mLstRecentMemberMessages.size() > 0) {
                for (int index = 0; index < mLstRecentMemberMessages.size(); index++) {
                    if (mLstRecentMemberMessages.get(index).getTmId().equalsIgnoreCase(mConvernId)) {
                        isInRecentRemoved = true;
                        mLstRecentMemberMessages.remove(index);
                        break;
                    }

                }
            }

            if ((isInRecentRemoved || isInActiveRemoved) && mRecentMessageAdapter != null) {
                mRecentMessageAdapter.notifyDataSetChanged();
                if (!isInSearchRemoved) {
                    checkAndBindEmptyState();
                }
            }
        }
    }


    /**
     * Applies a message update sent back from the chat screen. The matching row gets the new text,
     * date and unread flag, and the list is re-sorted and redrawn. When no row matches, the
     * conversation head is fetched from the server and inserted.
     */
    private void updateRecentMessageFromChatConversationActivity(UpdatedMemberMessageModel model) {
        boolean isUpdated = false;
        if (model != null) {
            for (MemberRecentMsgContactModel recentModel : mLstRecentMemberMessages) {
                if (recentModel.getTmId().equalsIgnoreCase(model.getTmId())) {
                    isUpdated = true;
                    recentModel.setMsg(model.getMsg());
                    recentModel.setMsgDT(model.getDtCreated());
                    recentModel.setUrExist(model.getmUrExist());
                    // The field is reassigned inside the for-each, and break follows at once, so
                    // iteration never continues over the replaced list.
                    mLstRecentMemberMessages = MessageUtility.getSortMessagesByDate(mLstRecentMemberMessages);
                    if (mRecentMessageAdapter != null) {
                        mRecentMessageAdapter.notifyDataSetChanged();
                    }
                    break;
                }

            }
            if (!isUpdated) {
                getMemberChatConversationHead(mSessionManager.getMemberId(), model.getTmId());
            }
        }
    }

    /**
     * Clears the unread flag on the first row whose id matches, ignoring case. A null or empty id,
     * or no match, changes nothing.
     */
    private void updateUnReadStatus(String mId) {
        if (!Utilities.isStringNullOrEmpty(mId)) {
            for (MemberRecentMsgContactModel recentModel : mLstRecentMemberMessages) {
                if (mId.equalsIgnoreCase(recentModel.getTmId())) {

                    recentModel.setUrExist(false);
                    if (mRecentMessageAdapter != null) {
                        mRecentMessageAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Asks for confirmation with the delete dialog type, and only OK sends the delete request for
     * the given rows. The context parameter shadows the field of the same name.
     */
    private void showDeleteMessagePopUp(Context mContext, List<MemberRecentMsgContactModel> mLstRecents) {
        DialogUtilities.showOKCancelDialog(mContext, new OnOkCancelDialogListener() {
            @Override
            public void onOkCancelClick(boolean isOkClicked) {
                if (isOkClicked) {
                    deleteMemberMessages(mSessionManager.getMemberId(), mLstRecents);
                }
            }
        }, ConstantVariables.MemberActionDialogTypes.Msgs_Delete, null, false);
    }

    /**
     * Shows a blocking progress dialog and sends the delete request. Only a reply of "true" (in
     * any case) removes the rows locally and asks the bound service to remove their ids from the
     * badge count; any other reply shows an alert. Both callbacks dismiss the progress dialog
     * first.
     */
    private void deleteMemberMessages(String memberId, final List<MemberRecentMsgContactModel> mLstRecents) {
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);
        JSONObject jsonObject = MessageUtility.deleteSelectedMessages(memberId, mLstRecents);
        mMessageServices.deleteMemberMsgConvHead(new OnStringResponseListener() {
            @Override
            public void onSuccess(String resultData) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                if (!Utilities.isStringNullOrEmpty(resultData) && resultData.equalsIgnoreCase("true")) {
                    updateMemberRecentMessageUnRead(mLstRecents, false, ConstantVariables.MessageActionType.DELETE_MESSAGE);
                    if (mSignalRService != null) {
                        mSignalRService.updateMessageNotificationCount(MessageUtility.getTMIds(mLstRecents), ConstantVariables.badgeCountActions.REMOVE);
                    }
                } else {
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_delete));
                }
            }

            @Override
            public void onError(String message) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                if (MessageUtility.isChatHostServerError(message)) {
                    deleteMemberMessages(memberId, mLstRecents);
                } else {
                    DialogUtilities.showAPIErrorAlert(mContext, message);
                }

            }
        }, jsonObject);
    }

    /**
     * Sends the unread mark for the given rows behind a progress dialog. A "true" reply flags the
     * rows unread locally and asks the service to add their ids to the badge count. Another
     * non-null reply shows an alert.
     */
    private void updateMemberMessagesAsUnRead(String memberId, final List<MemberRecentMsgContactModel> mLstRecents, boolean unReadMark) {
        JSONObject jsonObject = MessageUtility.setAsUnReadMessages(memberId, mLstRecents, unReadMark);
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);
        mMessageServices.updateMsgMarkAsUnRead(new OnStringResponseListener() {
            @Override
            public void onSuccess(String resultData) {
                if (resultData != null) {
                    if (!Utilities.isStringNullOrEmpty(resultData) && resultData.equalsIgnoreCase("true")) {
                        updateMemberRecentMessageUnRead(mLstRecents, true, ConstantVariables.MessageActionType.READ_MESSAGE);
                        if (mSignalRService != null) {
                            mSignalRService.updateMessageNotificationCount(MessageUtility.getTMIds(mLstRecents), ConstantVariables.badgeCountActions.ADD);
                        }
                    } else {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_update));
                    }

                    DialogUtilities.cancelProgressDialogActivity(mContext);
                }
            }

            @Override
            public void onError(String message) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                if (MessageUtility.isChatHostServerError(message)) {
                    updateMemberMessagesAsUnRead(memberId, mLstRecents, unReadMark);
                } else {
                    DialogUtilities.showAPIErrorAlert(mContext, message);
                }
            }
        }, jsonObject);
    }

    /**
     * Matches each local row against the given rows by non-empty id, ignoring case; the inner
     * break moves on to the next local row after the first match. READ_MESSAGE sets the row's flag
     * to isUnRead and redraws that row by id and index. Any other type asks the adapter to remove
     * the row, and its callback re-checks the empty state when it reports position 0 or 1.
     */
    private void updateMemberRecentMessageUnRead(final List<MemberRecentMsgContactModel> mLstRecents, final boolean isUnRead, final ConstantVariables.MessageActionType type) {
        for (int index = 0; index < mLstRecentMemberMessages.size(); index++) {
            for (MemberRecentMsgContactModel memberRecentMsgContactModel : mLstRecents) {
                if (!Utilities.isStringNullOrEmpty(mLstRecentMemberMessages.get(index).getTmId()) && !Utilities.isStringNullOrEmpty(memberRecentMsgContactModel.getTmId())) {
                    if (mLstRecentMemberMessages.get(index).getTmId().equalsIgnoreCase(memberRecentMsgContactModel.getTmId())) {
                        if (type == ConstantVariables.MessageActionType.READ_MESSAGE) {
                            mLstRecentMemberMessages.get(index).setUrExist(isUnRead);
                            if (mRecentMessageAdapter != null) {
                                mRecentMessageAdapter.updateMemberReadStatus(mLstRecentMemberMessages.get(index).getTmId(), index);
                            }
                        } else {
                            if (mRecentMessageAdapter != null) {
                                mRecentMessageAdapter.removeMemberMsg(mLstRecentMemberMessages.get(index).getTmId(), index, new OnBottomReachedListener() {
                                    @Override
                                    public void onBottomReached(int position) {
                                        if (position != -1) {
                                            switch (position) {
                                                case 0:
                                                    checkAndBindEmptyState();
                                                    break;
                                                case 1:
                                                    checkAndBindEmptyState();
                                                    break;
                                            }
                                        }
                                    }
                                });
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Switches between the recent list and search; both directions clear the search list and query
     * and reset the hint. Search mode hides the list, the new-message button and the online row,
     * shows the back arrow, the search box and the results, and disables pull-to-refresh. Leaving
     * search hides the keyboard.
     */
    private void bindMemberSearchMode(View v, boolean isSearchMode) {
        PyarAnalyticsUtility.sendAnalyticsScreenName(getActivity(), mGATracker, getResources().getString(R.string.fa_messages_recent_message_search_page));
        mLstRecentMemberMessageSearch.clear();
        if (mSearchMessageAdapter != null)
            mSearchMessageAdapter.notifyDataSetChanged();

        mIVSearchBack.setVisibility(isSearchMode ? View.VISIBLE : View.GONE);
        mRLOnlineStatus.setVisibility(isSearchMode ? View.GONE : View.VISIBLE);
        mRLAppearOnline.setVisibility(View.GONE);
        mLLMsgSearch.setVisibility(isSearchMode ? View.GONE : View.VISIBLE);
        mRVMessages.setVisibility(isSearchMode ? View.GONE : View.VISIBLE);
        mLLEmptyState.setVisibility(View.GONE);
        mIVNewMessage.setVisibility(isSearchMode ? View.GONE : View.VISIBLE);
        mLLMessagesSearchEditText.setVisibility(isSearchMode ? View.VISIBLE : View.GONE);
        // Clearing the query fires the text watcher with an empty pattern, which also empties the
        // search adapter.
        mETMessageSearch.getText().clear();
        mETMessageSearch.setHintTextColor(ContextCompat.getColor(mContext, R.color.alert_date));
        mETMessageSearch.setHint(mContext.getResources().getString(R.string.search));
        mRVSearchMessages.setVisibility(isSearchMode ? View.VISIBLE : View.GONE);

        if (isSearchMode) {
            // Focus is taken at once. The keyboard appears and the menu icon hides 100 ms later,
            // after the visible-menu line below has already run.
            mETMessageSearch.requestFocus();
            mETMessageSearch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIVMenu.setVisibility(View.GONE);
                    Utilities.showKeyboard(mContext, mETMessageSearch);
                }
            }, 100);

        } else {
            Utilities.hideKeyboard(mContext, v);
        }
        mIVMenu.setVisibility(View.VISIBLE);
        mSRLRecentMsgs.setEnabled(!isSearchMode);
    }

    /**
     * Caps the query length and drives the search. When the trimmed text passes 75 characters, the
     * box is emptied and the hint shows an error message in the error colour. Each later change
     * restores the normal hint colour.
     */
    private final TextWatcher twSearchMemberMessages = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String mPattern = mETMessageSearch.getText().toString().trim();
            mETMessageSearch.setHintTextColor(ContextCompat.getColor(mContext, R.color.alert_date));
            // setText re-enters this watcher with empty text. Since the flag is already set, the
            // nested call shows the error hint and clears the flag, so the outer call skips the
            // block below.
            if (mPattern.length() > 75) {
                isEditMaxCountReached = true;
                mETMessageSearch.setText("");
            }
            if (isEditMaxCountReached) {
                mETMessageSearch.setHint(mContext.getResources().getString(R.string.must_be_100_character));
                mETMessageSearch.setHintTextColor(ContextCompat.getColor(mContext, R.color.error_text_color));
                isEditMaxCountReached = false;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String mPattern = mETMessageSearch.getText().toString().trim();
            mIVClearEditField.setVisibility(mPattern.length() > 0 ? View.VISIBLE : View.GONE);
            if (mPattern.length() >= 2) {
                if (mLstRecentMemberMessageSearch.size() == 0) {
                    getRecentMessageMemberSearch(mPattern.substring(0, 2));
                } else {
                    mSearchMessageAdapter.getFilter().filter(mPattern);

                }
            } else {
                mLstRecentMemberMessageSearch.clear();
                mLLEmptyState.setVisibility(View.GONE);
                mSearchMessageAdapter.updateMemberRecentMessages(mLstRecentMemberMessageSearch);
                mSearchMessageAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Set when the query passes 75 characters, and cleared once the error hint has been shown.
     */
    private boolean isEditMaxCountReached;
    /**
     * Every change is logged. A user change sends the offline flag (the negation of isChecked)
     * with setting type 1, while a change made with isSwitchReset set is not sent. The flag is
     * then cleared and the badge icon redrawn in both cases.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            PyarAnalyticsUtility.sendFirebaseLogEvent(getActivity(), mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_messages_update_online_status_click), mContext.getResources().getString(R.string.fa_event_item_id_messages_update_online_status_click), mContext.getResources().getString(R.string.fa_event_content_messages));
            if (!isSwitchReset) {
                updateSelfOfflineStatus(mSessionManager.getMemberId(), 1, !isChecked);
            }
            isSwitchReset = false;
            mIVOnline.setImageDrawable(ContextCompat.getDrawable(mContext, isChecked ? R.drawable.ic_tool_online : R.drawable.ic_tool_offline));
        }
    };

    /**
     * Returns true at once when the subscription id is 2. Otherwise it logs an event, shows a
     * premium dialog and returns false. The dialog type depends on whether a conversation or a new
     * message was asked for and on whether getMemberTrail() is 1. OK opens UnlockTrialActivity for
     * the verify-mobile types and MembershipActivity for the go-premium types; cancel logs a skip
     * event.
     */
    private boolean showNewMessageChat(boolean isConversation) {
        if (mSessionManager.getMemberSubscriptionId() == 2) {
            return true;
        } else {
            final ConstantVariables.MemberShipDialogTypes premiumDialogType;
            if (isConversation) {
                if (mSessionManager.getMemberTrail() == 1) {
                    PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_on_reply_to_message_unlock_trial_click), mContext.getResources().getString(R.string.fa_event_item_id_on_reply_to_message_unlock_trial_click), mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
                    premiumDialogType = ConstantVariables.MemberShipDialogTypes.ChatConversationVerfyMobile;
                } else {
                    PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_on_reply_to_message_go_premium_click), mContext.getResources().getString(R.string.fa_event_item_id_on_reply_to_message_go_premium_click), mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
                    premiumDialogType = ConstantVariables.MemberShipDialogTypes.ChatConversationGoPremium;
                }
            } else {
                if (mSessionManager.getMemberTrail() == 1) {
                    PyarAnalyticsUtility.sendFirebaseLogEvent(getActivity(), mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_new_message_unlock_trial_click), mContext.getResources().getString(R.string.fa_event_item_id_new_message_unlock_trial_click), mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
                    premiumDialogType = ConstantVariables.MemberShipDialogTypes.NewMsgVerifyMobile;
                } else {
                    PyarAnalyticsUtility.sendFirebaseLogEvent(getActivity(), mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_new_message_go_premium_click), mContext.getResources().getString(R.string.fa_event_item_id_new_message_go_premium_click), mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
                    premiumDialogType = ConstantVariables.MemberShipDialogTypes.NewMsgMemberGoPremium;
                }
            }

            DialogUtilities.showPremiumDialog(mContext, premiumDialogType, new OnOkCancelDialogListener() {
                @Override
                public void onOkCancelClick(boolean isOkClicked) {
                    if (isOkClicked) {
                        switch (premiumDialogType) {
                            case ChatConversationVerfyMobile:
                                mContext.startActivity(new Intent(mContext, UnlockTrialActivity.class));
                                break;
                            case ChatConversationGoPremium:
                                mContext.startActivity(new Intent(mContext, MembershipActivity.class));
                                break;
                            case NewMsgVerifyMobile:
                                mContext.startActivity(new Intent(mContext, UnlockTrialActivity.class));
                                break;
                            case NewMsgMemberGoPremium:
                                mContext.startActivity(new Intent(mContext, MembershipActivity.class));
                                break;
                        }
                    } else {
                        PyarAnalyticsUtility.sendFirebaseLogEvent(getActivity(), mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_new_message_skip_click), mContext.getResources().getString(R.string.fa_event_item_id_new_message_skip_click), mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
                    }
                }
            });
        }
        return false;
    }

    /**
     * Binds to SignalRService with BIND_ABOVE_CLIENT. mBound records whether the bind was
     * accepted, and the service reference arrives later in onServiceConnected. Nothing happens
     * while detached.
     */
    private void bindSignalRServiceSender() {
        if (getActivity() != null) {
            Intent intent = new Intent(mContext, SignalRService.class);
            mBound = getActivity().bindService(intent, serviceConnection, Context.BIND_ABOVE_CLIENT);
        }
    }

    /**
     * Until a load has started, only "signout" is acted on. After that, the list-updating actions
     * are handled, while "signout" and "chatServiceReady" match no case. Payloads come from the
     * "chat_data" extra once SignalRUtility.hasIntentData accepts it. Any exception is caught and
     * printed, so one bad broadcast cannot stop the screen.
     */
    public class SignalRMessageServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction() != null) {
                    if (isPageLoaded) {
                        switch (intent.getAction()) {
                            case "receiveMsg":
                                if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                                    updateOrAddMemberRecentMsgContactModel((ReceiveMessageModel) intent.getSerializableExtra("chat_data"));
                                }
                                break;
                            case "recSeenStatus":
                                if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                                    updateMemberMessageSeenStatus((RecentSeenStatusModel) intent.getSerializableExtra("chat_data"));
                                }
                                break;
                            case "updateSelfOnlieStatus":
                                if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                                    SignalROnlineStatusModel model = (SignalROnlineStatusModel) intent.getSerializableExtra("chat_data");
                                    // Only status type 2 moves the switch, to the negation of the
                                    // reported status, with isSwitchReset set so the change is not
                                    // sent back to the server.
                                    if (model != null && model.getStatusType().intValue() == 2) {
                                        isSwitchReset = true;
                                        mSCAppearOnline.setChecked(!model.getStatus());
                                    }
                                }
                                break;
                            case "updateOnlieStatus":
                                // One status update is applied in turn to the active, recent and
                                // search lists.
                                if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                                    updateActiveNowMemberOnlineStatus((SignalROnlineStatusModel) intent.getSerializableExtra("chat_data"));
                                    updateRecentMemberMessageOnlineStatus((SignalROnlineStatusModel) intent.getSerializableExtra("chat_data"));
                                    updateRecentMessageSearchOnlineStatus((SignalROnlineStatusModel) intent.getSerializableExtra("chat_data"));
                                }

                                break;
                            case "receiveMemberBlockNotification":
                                if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                                    ReceiveMemberBlockNotificationModel model = (ReceiveMemberBlockNotificationModel) intent.getSerializableExtra("chat_data");
                                    if (model != null && model.getStatus()) {
                                        removeMemberBlocked(model.getFmId());
                                    }
                                }
                                break;
                            case "receiveSelfMemberBlockNotification":
                                if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                                    ReceiveMemberSelfBlockNotificationModel model = (ReceiveMemberSelfBlockNotificationModel) intent.getSerializableExtra("chat_data");
                                    if (model != null && model.getBlockStatus()) {
                                        removeMemberBlocked(model.getmId());
                                    }
                                }
                                break;
                            case "SB_Msgs_Updated":
                                // A block value that is non-empty and not "0" removes the member
                                // named in the member-id extra. Without a block extra, an
                                // updateType selects either clearing that row's unread flag or
                                // applying the changed last message.
                                if (intent.hasExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name())) {
                                    String mStatus = intent.getStringExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name());
                                    if (!Utilities.isStringNullOrEmpty(mStatus) && !mStatus.equalsIgnoreCase("0")) {
                                        String mMemberId = intent.getStringExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name());
                                        removeMemberBlocked(mMemberId);
                                    }
                                } else if (intent.hasExtra("updateType")) {
                                    switch (intent.getIntExtra("updateType", 0)) {
                                        case ConstantVariables.MESSAGE_UNREAD_STATUS_UPDATED:
                                            updateUnReadStatus(intent.getStringExtra("updatedVaule"));
                                            break;
                                        case ConstantVariables.MESSAGE_UPDATED:
                                            updateRecentMessageFromChatConversationActivity((UpdatedMemberMessageModel) intent.getSerializableExtra("updatedVaule"));
                                            break;
                                    }
                                }
                                break;
                        }
                    } else if (Objects.equals(intent.getAction(), "signout")) {
                        stopSignalRConnections();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Removes any receiver left from an earlier view, then creates a new one for the chat actions.
     * It is registered only while an activity is attached, although the field is set either way.
     */
    private void bindSignalRMessageReceiverService() {
        unregisterMessageReceiver();
        mSignalRMessageServiceReceiver = new SignalRMessageServiceReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("chatServiceReady");
        filter.addAction("receiveMsg");
        filter.addAction("recSeenStatus");
        filter.addAction("updateOnlieStatus");
        filter.addAction("updateSelfOnlieStatus");
        filter.addAction("receiveMemberBlockNotification");
        filter.addAction("receiveSelfMemberBlockNotification");
        filter.addAction("SB_Msgs_Updated");
        filter.addAction("signout");
        if (getActivity() != null) {
            SignalRUtility.registerAppReceiver(getActivity(), mSignalRMessageServiceReceiver, filter);
        }

    }

    /**
     * Public hook that reloads the avatar after the picture changes elsewhere.
     */
    public void updateProfilePic() {
        bindUserProfile();
    }

    /**
     * Applies an incoming chat message. A matching row (by id, ignoring case) gets the text and
     * time and is re-sorted and redrawn; an existing conversation id is kept and only an empty one
     * is filled. With no match, the head is fetched. The rating check then runs unless the
     * message's member id equals the current member's.
     */
    private void updateOrAddMemberRecentMsgContactModel(ReceiveMessageModel model) {
        if (model != null) {
            boolean isAdd = false;
            for (int index = 0; index < mLstRecentMemberMessages.size(); index++) {
                if (mLstRecentMemberMessages.get(index).getTmId().equalsIgnoreCase(model.getmId())) {
                    mLstRecentMemberMessages.get(index).setMsg(model.getMsg());
                    if (Utilities.isStringNullOrEmpty(mLstRecentMemberMessages.get(index).getConvrnId())) {

                        mLstRecentMemberMessages.get(index).setConvrnId(model.getConvernId());
                    }
                    mLstRecentMemberMessages.get(index).setMsgDT(model.getDatetime());
                    // getSender() true clears the row's unread flag, and false sets it.
                    mLstRecentMemberMessages.get(index).setUrExist(!model.getSender());
                    mLstRecentMemberMessages = MessageUtility.getSortMessagesByDate(mLstRecentMemberMessages);
                    if (mRecentMessageAdapter != null) {
                        mRecentMessageAdapter.resetViewStatus(model.getmId());
                        mRecentMessageAdapter.notifyDataSetChanged();
                    }
                    isAdd = true;
                    break;

                }
            }
            if (!isAdd) {
                getMemberChatConversationHead(mSessionManager.getMemberId(), model.getmId());
            }
            if (!Objects.equals(model.getmId(), mSessionManager.getMemberId())) {
                MessageUtility.checkViewRatingPopUP(mSessionManager);
            }
        }
    }

    /**
     * Clears the unread flag for the matching member in the search results and in the recent list,
     * and redraws each adapter whose list had a match.
     */
    private void updateMemberMessageSeenStatus(RecentSeenStatusModel model) {
        if (model != null) {
            if (mLstRecentMemberMessageSearch != null && mLstRecentMemberMessageSearch.size() > 0) {
                for (int index = 0; index < mLstRecentMemberMessageSearch.size(); index++) {
                    if (mLstRecentMemberMessageSearch.get(index).getTmId().equalsIgnoreCase(model.getmId())) {
                        mLstRecentMemberMessageSearch.get(index).setUrExist(false);
                        mSearchMessageAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
            if (mLstRecentMemberMessages != null && mLstRecentMemberMessages.size() > 0) {
                for (int index = 0; index < mLstRecentMemberMessages.size(); index++) {
                    if (mLstRecentMemberMessages.get(index).getTmId().equalsIgnoreCase(model.getmId())) {
                        mLstRecentMemberMessages.get(index).setUrExist(false);
                        if (mRecentMessageAdapter != null) {
                            mRecentMessageAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Status type 1 sets the member's online flag and type 2 the offline flag, both from
     * getStatus(). Any other type changes neither flag, but the adapter is still refreshed for the
     * first matching member.
     */
    private void updateActiveNowMemberOnlineStatus(SignalROnlineStatusModel model) {
        if (model != null) {
            if (mLstActiveNowMembers != null && mLstActiveNowMembers.size() > 0) {
                for (Model lmodel : mLstActiveNowMembers) {
                    MemberActiveContactModel memberActiveContactModel = (MemberActiveContactModel) lmodel;
                    if (memberActiveContactModel.getTmId().equalsIgnoreCase(model.getmId())) {

                        if (model.getStatusType().intValue() == 1) {
                            memberActiveContactModel.setOnline(model.getStatus());
                        } else if (model.getStatusType().intValue() == 2) {
                            memberActiveContactModel.setOffline(model.getStatus());
                        }
                        if (mRecentMessageAdapter != null) {
                            mRecentMessageAdapter.refreshActiveViewers(mLstActiveNowMembers);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same type-1/type-2 rule as for active members, applied to the first matching recent row,
     * followed by a full redraw.
     */
    private void updateRecentMemberMessageOnlineStatus(SignalROnlineStatusModel model) {
        if (model != null) {
            if (mLstRecentMemberMessages != null && mLstRecentMemberMessages.size() > 0) {
                for (MemberRecentMsgContactModel lModel : mLstRecentMemberMessages) {
                    if (lModel.getTmId().equalsIgnoreCase(model.getmId())) {
                        if (model.getStatusType().intValue() == 1) {
                            lModel.setOnline(model.getStatus());
                        } else if (model.getStatusType().intValue() == 2) {
                            lModel.setOffline(model.getStatus());
                        }
                        if (mRecentMessageAdapter != null) {
                            mRecentMessageAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Fetches one conversation head for a member not yet in the list and inserts it at the top. If
     * the adapter exists and the list now holds more than one row, it re-sorts and redraws.
     * Otherwise it forces both readiness flags and builds the adapter. Example: the adapter exists
     * but the list was empty; size is 1, so the adapter is rebuilt and the empty state is
     * re-checked. Errors that are not chat-host errors are ignored.
     */
    private void getMemberChatConversationHead(final String mMembersID, String mConvrnID) {
        if (!Utilities.isStringNullOrEmpty(mMembersID) && !Utilities.isStringNullOrEmpty(mConvrnID)) {
            JSONObject jsonObject = ChatConversationUtility.getJsonMembersKeyData(mMembersID, mConvrnID);
            mChatConversationServices.getMemberConversationHead(new OnModelResponseListener() {
                @Override
                public void onSuccess(Model resultData) {
                    if (resultData != null) {
                        mLstRecentMemberMessages.add(0, (MemberRecentMsgContactModel) resultData);
                        if (mRecentMessageAdapter != null && mLstRecentMemberMessages.size() > 1) {
                            mLstRecentMemberMessages = MessageUtility.getSortMessagesByDate(mLstRecentMemberMessages);
                            mRecentMessageAdapter.notifyDataSetChanged();
                        } else {
                            isActiveDataGot = isRecentMsgDataGot = true;
                            bindPageLoadData();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    if (MessageUtility.isChatHostServerError(message)) {
                        getMemberChatConversationHead(mMembersID, mConvrnID);
                    }
                }
            }, jsonObject);
        }
    }

    /**
     * Same type-1/type-2 rule, applied to the first matching search result. It runs only while a
     * search adapter exists and results are held.
     */
    private void updateRecentMessageSearchOnlineStatus(SignalROnlineStatusModel model) {
        if (model != null) {
            if (mSearchMessageAdapter != null && mLstRecentMemberMessageSearch != null && mLstRecentMemberMessageSearch.size() > 0) {
                for (MemberRecentMsgContactModel lModel : mLstRecentMemberMessageSearch) {
                    if (lModel.getTmId().equalsIgnoreCase(model.getmId())) {
                        if (model.getStatusType().intValue() == 1) {
                            lModel.setOnline(model.getStatus());
                        } else if (model.getStatusType().intValue() == 2) {
                            lModel.setOffline(model.getStatus());
                        }
                        mSearchMessageAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * A non-null getView() means the views are bound. The first visible call starts the load with
     * the GIF loader. Every visible call runs the rating check and logs the screen name when the
     * tracker exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null && isVisibleToUser) {
            if (!isPageLoaded)
                loadMessagesData(true);
            checkViewRatingPopUp();
            if (mGATracker != null) {
                PyarAnalyticsUtility.sendAnalyticsScreenName(getActivity(), mGATracker, getResources().getString(R.string.fa_messages_page));
            }
        }
    }
}
