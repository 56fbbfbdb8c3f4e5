/*
 * Shows the signed-in member's blocked members as a paged list and lets them unblock entries.
 * onCreate binds the views and reads or fetches the total blocked count. It then sets up a
 * RecyclerView whose scroll listener loads further pages through getMemberBlockUsers, binds to
 * SignalRService for sending, and registers a receiver for incoming notifications. An unblock goes
 * through a confirm dialog and MemberActionUtility; on success the row is removed, a block
 * notification for that member is sent through the bound service, and the static count drops by
 * one. Pressing back returns the count to the caller as the activity result.
 */
package com.telleren.pyar.ui.menu.account.activities;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.menu.AccountServices;
import com.telleren.pyar.constants.services.SignalRService;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnListModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.menu.acoount.BlockedMemberModel;
import com.telleren.pyar.models.messages.clientReceiveEvents.ReceiveMemberSelfBlockNotificationModel;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.common.helpers.PaginationScrollListener;
import com.telleren.pyar.ui.common.interfaces.OnMemberActionResponseListener;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.menu.account.adapter.BlockedUserAdapter;
import com.telleren.pyar.ui.menu.account.interfaces.OnMemberBlockItemClick;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.MemberActionUtility;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.SignalRUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables.MemberActionDialogTypes;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables.MemberActionResponseTypes;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables.MemberActionTypes;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.messages.MessageUtility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static com.telleren.pyar.util.common.DialogUtilities.cancelProgressDialogActivity;
import static com.telleren.pyar.util.common.DialogUtilities.showAPIErrorAlert;
import static com.telleren.pyar.util.common.DialogUtilities.showOKCancelDialog;
import static com.telleren.pyar.util.common.DialogUtilities.showProgressDialogActivity;
import static com.telleren.pyar.util.common.Utilities.isStringNullOrEmpty;

public class BlockedUsersActivity extends BaseAppCompatActivity {
    @BindView(R.id.back_arrow_blue_iv)
    public ImageView mIVBackArrow;
    @BindView(R.id.tv_header_name)
    public TextView mTVBlockedUsersHeaderName;
    @BindView(R.id.block_users_recyclerview)
    public RecyclerView mRVBlockedUsers;
    @BindView(R.id.tv_no_block_users)
    public TextView mTVNOBlockedUsers;
    /**
     * Static, so the value is shared by every instance and outlives the activity. It is set from
     * the launching intent, the count API or the first page's size, and is decremented on each
     * removal.
     */
    public static int mTotalBlockUserCount;

    private Context mContext;
    private Tracker mGATracker;
    private SignalRService mSignalRService;
    private AccountServices mAccountServices;
    private BlockedUserAdapter mAdapterBlockedUsers;
    private List<BlockedMemberModel> lstBlockedMemberModelInfo;
    /**
     * Set true once the service connects and false on disconnect or unbind.
     */
    private Boolean mBound = false;
    private SignalRReceiver mSignalRReceiver;
    private SessionManager mSessionManager;

    //pagination
    private int PG_NUM = 1;
    private int PG_SIZE = 50;
    /**
     * isLoading keeps at most one list request in flight. isLastPage stops further requests once a
     * short page arrives. The scroll listener reads both.
     */
    private Boolean isLoading = false;
    private Boolean isLastPage = false;

    private class SignalRReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "receiveSelfMemberBlockNotification" action is registered, so that is the
            // only case handled.
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "receiveSelfMemberBlockNotification":
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            ReceiveMemberSelfBlockNotificationModel memberSelfBlockNotificationModel = (ReceiveMemberSelfBlockNotificationModel) intent.getSerializableExtra("chat_data");
                            // Only a notification whose block status is false removes a row. A
                            // true status, a missing extra or a null model is ignored.
                            if (memberSelfBlockNotificationModel != null && !memberSelfBlockNotificationModel.getBlockStatus()) {
                                checkMemberBlockInfo(memberSelfBlockNotificationModel.getmId());
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Views must be bound before initializeView touches them. The service binding and the receiver
     * are both released in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blocked_users_layout);
        ButterKnife.bind(this);
        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(this, mGATracker, getResources().getString(R.string.fa_sidenav_blocked_users_page));
        mContext = this;
        initializeView();
        bindSignalRServiceSender();
        bindSignalRServiceReceive();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopSignalRConnections();
    }

    private void stopSignalRConnections() {
        // The binding and the receiver are both set up in onCreate, so both are released here
        // whether or not the service has connected.
        if (mContext != null) {
            // Both calls share one try block. If the first throws IllegalArgumentException, the
            // later lines in the block do not run, and the exception is only printed.
            try {
                mContext.unbindService(mServiceConnection);
                mContext.unregisterReceiver(mSignalRReceiver);
                mBound = false;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    private void initializeView() {
        mAccountServices = new AccountServices(this);
        mSessionManager = new SessionManager(this);
        lstBlockedMemberModelInfo = new ArrayList<>();
        mTVBlockedUsersHeaderName.setVisibility(View.VISIBLE);
        mIVBackArrow.setVisibility(View.VISIBLE);
        mTVBlockedUsersHeaderName.setText(getResources().getString(R.string.blocked_users));
        mIVBackArrow.setOnClickListener(this);
        // The count arrives as a String extra keyed by a string resource. Non-numeric text makes
        // parseInt throw NumberFormatException. When the extra is absent or empty, the count is
        // requested from the server, in parallel with the first list page.
        if (getIntent() != null && !isStringNullOrEmpty(getIntent().getStringExtra(getResources().getString(R.string.blocked_users_count)))) {
            mTotalBlockUserCount = Integer.parseInt(getIntent().getStringExtra(getResources().getString(R.string.blocked_users_count)));
        } else {
            getMemberBlockCount();
        }
        // The layout manager and scroll listener are installed before the first page is requested,
        // so the list can page as soon as rows appear.
        bindBlockUserAdapter();
        getMemberBlockUsers();
    }

    private void getMemberBlockCount() {
        showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.loading), false);
        mAccountServices.getMemberBlockedCount(new OnStringResponseListener() {
            @Override
            public void onSuccess(String response) {
                // The count is accepted only when the response is numeric. Otherwise an alert is
                // shown and mTotalBlockUserCount keeps its current value.
                if (!isStringNullOrEmpty(response) && Utilities.isNumber(response)) {
                    mTotalBlockUserCount = Integer.valueOf(response);
                } else {
                    DialogUtilities.showAlert(mContext,mContext.getResources().getString(R.string.oops_heading),mContext.getResources().getString(R.string.unable_to_get_data));
                }
                cancelProgressDialogActivity(mContext);
            }

            @Override
            public void onError(String error) {
                cancelProgressDialogActivity(mContext);
                showAPIErrorAlert(mContext, error);
            }
        }, mSessionManager.getMemberId());
    }

    private void getMemberBlockUsers() {
        // A request is skipped while another is pending or after the last page. That makes
        // repeated scroll callbacks harmless.
        if (!isLoading && !isLastPage) {
            isLoading = true;
            showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.loading), false);
            mAccountServices.getMemberBlockedList(new OnListModelResponseListener() {
                @Override
                public void onSuccess(List<Model> response) {
                    isLoading = false;
                    if (response != null && response.size() > 0) {
                        // The raw Collection cast appends the models unchecked. Elements that are
                        // not BlockedMemberModel would fail only later, when they are read as
                        // such.
                        lstBlockedMemberModelInfo.addAll((Collection) response);
                    }
                    // This is a fallback for when no count is known yet. For example, a first page
                    // of 12 rows with the count still 0 sets the count to 12.
                    if (mTotalBlockUserCount == 0) {
                        mTotalBlockUserCount = lstBlockedMemberModelInfo.size();
                    }
                    addBlockedMemberToAdapter();
                    // A page shorter than PG_SIZE, or a null response, marks the end. For example,
                    // 50 rows means page 2 is requested next, while 37 rows sets isLastPage.
                    isLastPage = response == null || response.size() < PG_SIZE;
                    PG_NUM = PG_NUM + 1;
                    cancelProgressDialogActivity(mContext);
                }

                @Override
                public void onError(String error) {
                    // PG_NUM is not advanced on error, so the next scroll retries the same page.
                    isLoading = false;
                    cancelProgressDialogActivity(mContext);
                    showAPIErrorAlert(mContext, error);
                }
            }, mSessionManager.getMemberId(), String.valueOf(PG_NUM), String.valueOf(PG_SIZE));
        }
    }

    /**
     * The whole accumulated list is passed each time, not just the new page.
     */
    private void addBlockedMemberToAdapter() {
        if (lstBlockedMemberModelInfo != null && lstBlockedMemberModelInfo.size() > 0) {
            for (int i = 0; i < lstBlockedMemberModelInfo.size(); i++) {
                String imgUrl = lstBlockedMemberModelInfo.get(i).getProfilePic();
                if (!isStringNullOrEmpty(imgUrl)) {
                    lstBlockedMemberModelInfo.get(i).setProfilePic(imgUrl);
                }
            }
            // The adapter is created once, on the first non-empty result. Later pages reach it
            // through updateBlockedMembers.
            if (mAdapterBlockedUsers == null) {
                mAdapterBlockedUsers = new BlockedUserAdapter(mContext, lstBlockedMemberModelInfo, new OnMemberBlockItemClick() {
                    @Override
                    public void onMemberUnblockClick(final int position, final BlockedMemberModel mUnblockMemberModelInfo) {
                        showOKCancelDialog(mContext, new OnOkCancelDialogListener() {
                            @Override
                            public void onOkCancelClick(boolean isOk) {
                                if (isOk) {
                                    // The position is the one captured when the unblock button was
                                    // tapped, and it is passed to the adapter on success.
                                    removeMemberBlock(position, mUnblockMemberModelInfo.getMemId());
                                }
                            }
                        }, MemberActionDialogTypes.Member_Unblock_Dialog, mUnblockMemberModelInfo.getFn(),mUnblockMemberModelInfo.isGender());
                    }
                });
                mRVBlockedUsers.setAdapter(mAdapterBlockedUsers);
            } else {
                mAdapterBlockedUsers.updateBlockedMembers(lstBlockedMemberModelInfo);
            }
            mRVBlockedUsers.setVisibility(View.VISIBLE);
            mTVNOBlockedUsers.setVisibility(View.GONE);
        } else {
            // An empty list hides the RecyclerView and shows the "no blocked users" text instead.
            mRVBlockedUsers.setVisibility(View.GONE);
            mTVNOBlockedUsers.setVisibility(View.VISIBLE);
        }
    }

    private void bindBlockUserAdapter() {
        LinearLayoutManager llManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRVBlockedUsers.setLayoutManager(llManager);
        mRVBlockedUsers.setItemAnimator(new DefaultItemAnimator());
        // The two overrides expose the activity's isLastPage and isLoading flags to the listener.
        // loadMoreItems goes through the same guarded fetch.
        mRVBlockedUsers.addOnScrollListener(new PaginationScrollListener(llManager) {
            @Override
            protected void loadMoreItems() {
                getMemberBlockUsers();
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

    private void removeMemberBlock(final int position, final String mUid) {
        MemberActionUtility.initiateMemberAction(MemberActionTypes.BLOCK_REMOVE, new OnMemberActionResponseListener() {
            @Override
            public void onMemberActionResponseReceived(MemberActionResponseTypes responseTypes, String value) {
                // Success is only a BLOCK_REMOVE response whose value is exactly "true". Any other
                // response leaves the list and count unchanged.
                if (responseTypes == MemberActionResponseTypes.BLOCK_REMOVE && !isStringNullOrEmpty(value) && value.equals("true")) {
                    mAdapterBlockedUsers.removeBlockMember(position);
                    // The notification is sent only if the service has already connected;
                    // otherwise it is not sent.
                    if (mSignalRService != null)
                        mSignalRService.sendMemberBlockNotifications(MessageUtility.getMemberBlockNotification(mSessionManager.getMemberId(), mSessionManager.getMemberFirstName(), mUid, mSessionManager.getMemberGender(), false));
                    mTotalBlockUserCount--;
                    //To call the API again to fill the page when the list becomes empty
                    if (lstBlockedMemberModelInfo.size() == 0) {
                        // Resetting to page 1 and clearing isLastPage lets the guard in
                        // getMemberBlockUsers pass again, even after the last page had been
                        // reached.
                        PG_NUM = 1;
                        PG_SIZE = 50;
                        isLastPage = false;
                        getMemberBlockUsers();
                    }

                }
            }
        }, this, MemberActionUtility.getMemberBlockBundleData(mSessionManager.getMemberId(), mUid));
    }

    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow_blue_iv:
                onBackPressed();
                break;
        }
    }

    /**
     * Ids are compared case-insensitively. Only the first matching row is removed, and each
     * removal lowers the count by one.
     */
    private void checkMemberBlockInfo(String mid) {
        if (lstBlockedMemberModelInfo != null && lstBlockedMemberModelInfo.size() > 0) {
            for (int i = 0; i < lstBlockedMemberModelInfo.size(); i++) {
                if (mid.equalsIgnoreCase(lstBlockedMemberModelInfo.get(i).getMemId())) {
                    mTotalBlockUserCount--;
                    if (mAdapterBlockedUsers != null) {
                        mAdapterBlockedUsers.removeBlockMember(i);
                        // When the adapter empties, paging is reset and page 1 is requested again,
                        // as after a manual unblock.
                        if (mAdapterBlockedUsers.getItemCount() == 0) {
                            PG_NUM = 1;
                            PG_SIZE = 50;
                            isLastPage = false;
                            getMemberBlockUsers();
                        }
                    }
                    break;
                }
            }

        }
    }

    /**
     * The service reference is obtained through the LocalBinder cast, so this works only for a
     * service in the same process.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            SignalRService.LocalBinder localBinder = (SignalRService.LocalBinder) binder;
            mSignalRService = localBinder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBound = false;
        }
    };

    private void bindSignalRServiceSender() {
        Intent intent = new Intent(mContext, SignalRService.class);
        // The binding is asynchronous, so mSignalRService stays null until onServiceConnected
        // runs. BIND_AUTO_CREATE starts the service if it is not running.
        bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);

    }

    private void bindSignalRServiceReceive() {
        mSignalRReceiver = new SignalRReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiveSelfMemberBlockNotification");
        // The receiver is registered through SignalRUtility and unregistered directly on mContext
        // in stopSignalRConnections.
        SignalRUtility.registerAppReceiver(mContext, mSignalRReceiver, intentFilter);
    }

    @Override
    public void onBackPressed() {
        // The count is returned as an int extra named "MEMBER_BLOCK_COUNT".
        // overridePendingTransition(0, 0) after finish suppresses the exit animation.
        setResult(RESULT_OK, new Intent().putExtra("MEMBER_BLOCK_COUNT", mTotalBlockUserCount));
        finish();
        overridePendingTransition(0, 0);
    }


}
