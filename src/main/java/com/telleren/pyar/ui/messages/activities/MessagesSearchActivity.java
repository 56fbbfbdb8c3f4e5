/*
 * Lets the user pick a network member to start a new message with, and returns that member's ID to
 * the calling activity. Typing in the search field drives the flow. When the trimmed text first
 * reaches two characters, the member list is fetched from the server for that two-character
 * prefix; later keystrokes filter the fetched list inside the adapter, and dropping below two
 * characters clears it. After each filter pass the adapter reports whether data or nothing is
 * left, and showHideResultView switches between the info, empty and result views to match. A
 * broadcast receiver, registered in onCreate and unregistered in onDestroy, keeps the shown list
 * current by applying online-status changes and removing members named in block notifications.
 */
package com.telleren.pyar.ui.messages.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.messages.MessageServices;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnListModelResponseListener;
import com.telleren.pyar.models.messages.MemberNWSrchModel;
import com.telleren.pyar.models.messages.SignalROnlineStatusModel;
import com.telleren.pyar.models.messages.clientReceiveEvents.ReceiveMemberBlockNotificationModel;
import com.telleren.pyar.models.messages.clientReceiveEvents.ReceiveMemberSelfBlockNotificationModel;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.messages.adapters.MemberNWSearchAdapter;
import com.telleren.pyar.ui.messages.interfaces.OnMemberNetworkMemberSearch;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.SignalRUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.messages.MessageUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessagesSearchActivity extends BaseAppCompatActivity {

    private Context mContext;
    private SessionManager mSessionManager;
    private Tracker mGATracker;
    private MessageServices mMessageServices;
    private MemberNWSearchAdapter mMemberNWSearchAdapter;
    /**
     * Search results behind the adapter. While it is empty, the next input of two or more
     * characters triggers a server request. It is created in initializeViews and replaced
     * wholesale by a successful fetch.
     */
    private List<MemberNWSrchModel> lstMemberNWSrchModels;

    @BindView(R.id.tv_cancel_search)
    public TextView mTVCancel;
    @BindView(R.id.tv_header_name)
    public TextView mTVTittle;
    /**
     * The search input; its trimmed text drives both the server request and the local filter.
     */
    @BindView(R.id.et_mess_search)
    public EditText mETFirstName;
    @BindView(R.id.tv_done)
    public TextView mTVToolbarDone;
    @BindView(R.id.llayout)
    public LinearLayout mLLSearchResult;
    @BindView(R.id.tv_new_message_info)
    public TextView mTVNewMessageInfo;
    @BindView(R.id.tv_no_result)
    public TextView mTVNoResult;
    @BindView(R.id.message_search_pb)
    public ProgressBar mPBMessageSearch;
    @BindView(R.id.rv_mess_search)
    public RecyclerView mRVMessageSearch;


    /**
     * SignalR Receiver Services
     */

    private SignalRMessageServiceReceiver mSignalRMessageServiceReceiver;

    /**
     * A broadcast receiver to receive broadcast from broadcast intent service
     */
    public class SignalRMessageServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Any exception from a bad cast or a missing value is caught and printed, so a
            // malformed broadcast leaves the screen running.
            try {

                if (intent.getAction() != null) {
                    // These action strings must exactly match the ones added to the filter in
                    // bindSignalRMessageReceiverService, spelling included. Each action carries
                    // its payload as a Serializable under chat_data.
                    switch (intent.getAction()) {
                        case "updateOnlieStatus":
                            if (SignalRUtility.hasIntentData(intent, "chat_data"))
                            {
                                SignalROnlineStatusModel onlineStatusModel = (SignalROnlineStatusModel) intent.getSerializableExtra("chat_data");
                                updateNewMessageSearchOnlineStatus(onlineStatusModel);
                            }
                            break;

                        case "receiveMemberBlockNotification":
                            if (SignalRUtility.hasIntentData(intent, "chat_data"))
                            {
                                ReceiveMemberBlockNotificationModel receiveMemberBlockNotificationModel = (ReceiveMemberBlockNotificationModel) intent.getSerializableExtra("chat_data");
                                // Only a notification whose status is true removes the member, who
                                // is identified here by getFmId.
                                if (receiveMemberBlockNotificationModel != null && receiveMemberBlockNotificationModel.getStatus())
                                    checkMemberBlockExist(receiveMemberBlockNotificationModel.getFmId());
                            }
                            break;
                        case "receiveSelfMemberBlockNotification":
                            if (SignalRUtility.hasIntentData(intent, "chat_data"))
                            {
                                ReceiveMemberSelfBlockNotificationModel receiveMemberBlockSelfNotificationModel
                                        = (ReceiveMemberSelfBlockNotificationModel) intent.getSerializableExtra("chat_data");
                                // The self-block variant is checked through getBlockStatus and
                                // identifies the member by getmId instead.
                                if (receiveMemberBlockSelfNotificationModel != null && receiveMemberBlockSelfNotificationModel.getBlockStatus())
                                    checkMemberBlockExist(receiveMemberBlockSelfNotificationModel.getmId());
                            }
                            break;
                        default:
                            break;
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Add listener for the changes in searched edit text.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //Not in use
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //Not in use
        }

        @Override
        public void afterTextChanged(Editable searchText) {
            // Reads the field rather than the Editable argument and trims it, so leading or
            // trailing spaces don't count toward the two-character minimum.
            String strSearch = mETFirstName.getText().toString().trim();

            // Example: typing a then b gives "ab" with an empty list, so a request goes out for
            // "ab". Typing c then gives "abc" with results present, so the adapter filters locally
            // with no new request. The local filter can only narrow what was fetched for the
            // prefix. If the fetch returned nothing, the list stays empty and each further
            // keystroke repeats the request for the same prefix.
            if (strSearch.length() >= 2) {
                if (lstMemberNWSrchModels.size() == 0)
                    getNetworkMembers(strSearch.substring(0, 2));
                else
                    mMemberNWSearchAdapter.getFilter().filter(strSearch);
            } else {
                // Below two characters the results are discarded, so typing a second character
                // again fetches afresh, possibly for a different prefix.
                mPBMessageSearch.setVisibility(View.GONE);
                lstMemberNWSrchModels.clear();
                mMemberNWSearchAdapter.notifyDataSetChanged();
                showHideResultView(ViewType.SEARCH_INFO);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mess_search);
        // Binding must come before initializeViews, which uses the annotated view fields straight
        // away.
        ButterKnife.bind(this);

        mGATracker = ((PyarApplication)getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(this,
                mGATracker,
                getResources().getString(R.string.fa_messages_new_messages_page));

        initializeViews();
        // Runs after initializeViews, so the list and adapter already exist when a broadcast
        // reaches checkMemberBlockExist or the status update.
        bindSignalRMessageReceiverService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Skipped when the receiver was never created.
        if(mSignalRMessageServiceReceiver != null)
            unregisterReceiver(mSignalRMessageServiceReceiver);
    }

    @Override
    public void onDebouncedClick(View v) {
        // Only the cancel label is handled. It closes the screen without setting a result, so the
        // caller receives the default cancelled result.
        switch (v.getId()) {
            case R.id.tv_cancel_search:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing with a zero transition removes the exit animation. The item-click handler also
        // leaves through here, after setting its result.
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Sets up the toolbar, the search field with its keyboard and listener, and the result list
     */
    private void initializeViews() {
        mContext = MessagesSearchActivity.this;
        mMessageServices = new MessageServices(mContext);
        mSessionManager = new SessionManager(mContext);
        // The list must exist before the adapter is built from it and before the watcher runs,
        // because afterTextChanged reads its size.
        lstMemberNWSrchModels = new ArrayList<>();

        mRVMessageSearch.setLayoutManager(new LinearLayoutManager(mContext));
        mTVTittle.setText(getString(R.string.new_message));
        mTVTittle.setVisibility(View.VISIBLE);
        mTVCancel.setVisibility(View.VISIBLE);
        mTVToolbarDone.setVisibility(View.INVISIBLE);
        mTVCancel.setOnClickListener(this);

        mETFirstName.requestFocus();
        // After the focus request above, the keyboard is shown 50 ms later instead of at once.
        mETFirstName.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utilities.showKeyboard(mContext, mETFirstName);
            }
        }, 50);

        mETFirstName.addTextChangedListener(textWatcher);
        bindSearchAdapter();
    }

    /**
     * Bind adapters to recycler view
     */
    private void bindSearchAdapter() {
        // The adapter receives the list instance the activity holds at this point. Its two
        // callbacks return a chosen member to the caller and switch the visible view after each
        // filter pass.
        mMemberNWSearchAdapter = new MemberNWSearchAdapter(mContext, lstMemberNWSrchModels,
                new OnMemberNetworkMemberSearch() {
                    @Override
                    public void onMemberNetworkItemClick(MemberNWSrchModel memberNWSrchModel) {
                        PyarAnalyticsUtility.sendFirebaseLogEvent(mContext,
                                mGATracker,
                                mContext.getResources().getString(R.string.fa_event_item_id_conversation),
                                mContext.getResources().getString(R.string.fa_event_item_id_conversation),
                                mContext.getResources().getString(R.string.fa_event_content_messages));

                        // The caller reads the chosen member's tmId under mem_id. setResult must
                        // run before onBackPressed finishes the activity, or the result is lost.
                        Intent intent = new Intent();
                        intent.putExtra("mem_id", memberNWSrchModel.getTmId());
                        setResult(Activity.RESULT_OK, intent);
                        onBackPressed();
                    }

                    @Override
                    public void onMemberResultChange(ConstantVariables.MessageSearchResultType messageSearchResultType) {
                        // Any other result type is ignored and visibility stays as it was.
                        if (messageSearchResultType == ConstantVariables.MessageSearchResultType.ON_SEARCH_RESULT_DATA_STATE)
                            showHideResultView(ViewType.SEARCH_RESULT_DATA);
                        else if (messageSearchResultType == ConstantVariables.MessageSearchResultType.ON_SEARCH_RESULT_EMPTY_STATE)
                            showHideResultView(ViewType.SEARCH_RESULT_EMPTY);
                    }
                });
        mRVMessageSearch.setAdapter(mMemberNWSearchAdapter);
    }

    /**
     * enum to maintain the view state.
     */
    private enum ViewType {
        SEARCH_INFO, SEARCH_RESULT_EMPTY, SEARCH_RESULT_DATA
    }

    /**
     * Shows only the view that belongs to the given state.
     *
     * @param viewType - View type
     */
    private void showHideResultView(ViewType viewType) {
        // Afterwards exactly one of the three views is visible. The progress bar is handled
        // separately, by the fetch and the watcher.
        mTVNewMessageInfo.setVisibility(viewType == ViewType.SEARCH_INFO ? View.VISIBLE : View.GONE);
        mTVNoResult.setVisibility(viewType == ViewType.SEARCH_RESULT_EMPTY ? View.VISIBLE : View.GONE);
        mRVMessageSearch.setVisibility(viewType == ViewType.SEARCH_RESULT_DATA ? View.VISIBLE : View.GONE);
    }

    /**
     * rest API for getting the searched members.
     *
     * @param searchedString - String value entered into search view
     */
    private void getNetworkMembers(final String searchedString) {
        // Hides both info views while loading. The result list's visibility is left to the
        // adapter's result callback after filtering.
        mTVNoResult.setVisibility(View.GONE);
        mTVNewMessageInfo.setVisibility(View.GONE);
        mPBMessageSearch.setVisibility(View.VISIBLE);
        JSONObject jsonReq = MessageUtility.getChatMemberSearch(mSessionManager.getMemberId(), searchedString);
        mMessageServices.getChatmemberSrch(new OnListModelResponseListener() {
            @Override
            public void onSuccess(List<Model> modelList) {
                mPBMessageSearch.setVisibility(View.GONE);
                if (modelList != null && modelList.size() > 0) {
                    // The response list replaces the field rather than filling the old instance,
                    // and is then handed to the adapter through updateNetworkSearchData.
                    lstMemberNWSrchModels = (List<MemberNWSrchModel>) (List<?>) modelList;
                    for (int iCol = 0; iCol < lstMemberNWSrchModels.size(); iCol++) {
                        if (!Utilities.isStringNullOrEmpty(lstMemberNWSrchModels.get(iCol).getPp()))
                            lstMemberNWSrchModels.get(iCol).setPp(lstMemberNWSrchModels.get(iCol).getPp());
                    }
                    mMemberNWSearchAdapter.updateNetworkSearchData(lstMemberNWSrchModels);
                    // Filters by the current full text, not just the two-character prefix, so
                    // characters typed while the request was in flight still apply. The adapter's
                    // result callback then picks the data or the empty view.
                    mMemberNWSearchAdapter.getFilter().filter(mETFirstName.getText().toString().trim());
                } else {
                    // A null or empty response leaves the list empty, so the next keystroke with
                    // two or more characters requests again.
                    showHideResultView(ViewType.SEARCH_RESULT_EMPTY);
                }
            }

            @Override
            public void onError(String error) {
                mPBMessageSearch.setVisibility(View.GONE);
                // A chat host server error, as judged by MessageUtility, repeats the same request
                // with the same prefix. Any other error shows an alert and leaves the list as it
                // was.
                if(MessageUtility.isChatHostServerError(error))
                {
                    getNetworkMembers(searchedString);
                }else {
                    DialogUtilities.showAPIErrorAlert(mContext, error);
                }
            }

        }, jsonReq);
    }


//**********************************************************************************************************************************************************************************/
//                                                         Chat Receiver                                                            //
//**********************************************************************************************************************************************************************************/

    /**
     * bind signalR service
     */
    private void bindSignalRMessageReceiverService() {
        // The three actions added here are the only ones onReceive reacts to.
        mSignalRMessageServiceReceiver = new SignalRMessageServiceReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("updateOnlieStatus");
        filter.addAction("receiveMemberBlockNotification");
        filter.addAction("receiveSelfMemberBlockNotification");
        SignalRUtility.registerAppReceiver(this, mSignalRMessageServiceReceiver, filter);
    }

    /**
     * Removes a blocked member from the search results
     *
     * @param memberId - From member id
     */
    private void checkMemberBlockExist(String memberId) {
        // Matches by tmId ignoring case and stops at the first hit, so at most one row is removed
        // per notification. The index found in this list is used as the adapter position. A null
        // memberId throws here, and the receiver's catch absorbs it.
        if (lstMemberNWSrchModels != null) {
            for (int iCol = 0; iCol < lstMemberNWSrchModels.size(); iCol++) {
                if (memberId.equalsIgnoreCase(lstMemberNWSrchModels.get(iCol).getTmId())) {
                    if (mMemberNWSearchAdapter != null) {
                        mMemberNWSearchAdapter.removeMsgResult(iCol);
                        // Once the last result is gone, the empty view replaces the list.
                        if(mMemberNWSearchAdapter.getItemCount() == 0)
                            showHideResultView(ViewType.SEARCH_RESULT_EMPTY);
                    }
                    break;
                }
            }
        }
    }

    /**
     * will update the new search result with the network changes, when receiving online status of members
     *
     * @param signalROnlineStatusModel - model SignalROnlineStatusModel value
     */
    private void updateNewMessageSearchOnlineStatus(SignalROnlineStatusModel signalROnlineStatusModel) {
        // Nothing changes until a search has produced results.
        if (signalROnlineStatusModel != null && mMemberNWSearchAdapter != null && lstMemberNWSrchModels != null
                && lstMemberNWSrchModels.size() > 0) {
            // Only the first member whose tmId matches, ignoring case, is updated, and the whole
            // list is redrawn for that one change.
            for (MemberNWSrchModel searchModel : lstMemberNWSrchModels) {
                if (searchModel.getTmId().equalsIgnoreCase(signalROnlineStatusModel.getmId())) {
                    // status type 1 is online, 2 is offline
                    if (signalROnlineStatusModel.getStatusType().intValue() == 1)
                        searchModel.setOnline(signalROnlineStatusModel.getStatus());
                    else if (signalROnlineStatusModel.getStatusType().intValue() == 2)
                        searchModel.setOffline(signalROnlineStatusModel.getStatus());
                    mMemberNWSearchAdapter.notifyDataSetChanged();
                    break;
                }

            }
        }
    }


}
