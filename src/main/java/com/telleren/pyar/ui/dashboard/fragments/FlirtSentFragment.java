/*
 * Shows the members the signed-in user has sent flirts to, as a swipe-to-refresh RecyclerView of
 * tiles that loads pages of 50 through MemberFlirtServices. Tab visibility, pull-to-refresh,
 * scroll pagination and list-emptying events all lead to getMemberSendFlirts, which shares pgNo,
 * isLoading, isLastPage and a request counter so that only the newest response is applied. Results
 * returned from chat and profile screens, and broadcasts relayed by the SignalR service, remove or
 * update tiles, and whenever the list ends up empty the first page is requested again. The service
 * binding and broadcast receiver are set up in onStart and released in onDestroy or on a signout
 * broadcast. Callbacks and popup views handed in through setListener are null-checked, so the
 * fragment works without them.
 */
package com.telleren.pyar.ui.dashboard.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.dashboard.flirts.MemberFlirtServices;
import com.telleren.pyar.constants.CustomLayoutManager;
import com.telleren.pyar.constants.services.SignalRService;
import com.telleren.pyar.models.common.MemberTileModel;
import com.telleren.pyar.models.common.MemberTileNewModel;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.messages.clientReceiveEvents.ReceiveMemberBlockNotificationModel;
import com.telleren.pyar.models.messages.clientReceiveEvents.ReceiveMemberSelfBlockNotificationModel;
import com.telleren.pyar.ui.BaseFragment;
import com.telleren.pyar.ui.common.adapter.MemberTileAdapter;
import com.telleren.pyar.ui.common.helpers.PaginationScrollListener;
import com.telleren.pyar.ui.common.interfaces.OnMemberTileClickListener;
import com.telleren.pyar.ui.dashboard.interfaces.OnBgColorChangedListener;
import com.telleren.pyar.ui.dashboard.interfaces.OnMemberActionUpdateListener;
import com.telleren.pyar.ui.dashboard.interfaces.OnProfileMinFilUpdate;
import com.telleren.pyar.util.common.CommonUtilities;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.MemberActionUtility;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.SignalRUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.RequestCodeTypes;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;
import com.telleren.pyar.util.dashboard.DashBoardUtility;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class FlirtSentFragment extends BaseFragment {

    /**
     * These views are bound by ButterKnife in onCreateView and are null before it runs, which is
     * why setUserVisibleHint checks getView() before loading.
     */
    @BindView(R.id.rv_membertile)
    RecyclerView mRVFlirtSent;
    @BindView(R.id.srl_common)
    SwipeRefreshLayout mSRLFlirtSent;
    @BindView(R.id.view_no_result)
    View mViewNoResults;
    @BindView(R.id.iv_emptyImage)
    ImageView mIVEmptyResults;
    @BindView(R.id.tv_empty_content)
    TextView mTVEmptyContent;
    @BindView(R.id.gif_loader)
    GifImageView mGifImageView;


    /**
     * Set in onAttach and cast to Activity in several places, so the host context must be an
     * Activity.
     */
    private Context mContext;
    private MemberTileAdapter mMemberFlirtTileAdapter;
    private CustomLayoutManager flirtSentLinearLayoutManager;
    private SessionManager mSessionManager;
    private Singleton mSingleton;
    private MemberFlirtServices mFlirtSentServices;
    /**
     * One-based number of the next page to request; bindResults advances it after each successful
     * page, and every reset puts it back to 1.
     */
    private int pgNo = 1;
    /**
     * Incremented for each request, and the callbacks compare it with their captured id. For
     * example, if request 3 is in flight and a refresh issues request 4, the late response of
     * request 3 returns early.
     */
    private int mRequestId;
    /**
     * isLoading blocks overlapping requests and is reported to the scroll listener. isLastPage
     * stops paging once a short page arrives. isPageLoaded records that a first load was started.
     * mIsVisibleToUser mirrors the last visibility hint.
     */
    private boolean isLoading, isLastPage, isPageLoaded, mIsVisibleToUser;

    /**
     * True from onServiceConnected until an unbind or disconnect; stopSignalRConnections unbinds
     * only while it is set.
     */
    private boolean mBound;
    /**
     * Passed to the tile action handler and null until the service connection completes.
     */
    private SignalRService mSignalRService;
    private SignalRReceiver mSignalRReceiver;
    private Tracker mGATracker;
    /**
     * Popup view and its text, supplied by setListener and handed to
     * CommonUtilities.profileFillNow.
     */
    private View mProfileFillPoup;

    private OnBgColorChangedListener onBgColorChangedListener;
    private TextView mTVProfileFillContent;
    private OnProfileMinFilUpdate onProfileMinFilUpdate;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for every later call, including initializeViews during onCreateView.
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_common_membertile, container, false);
        // Binding has to come before initializeViews, which touches the bound views.
        ButterKnife.bind(this, rootView);
        initializeViews();
        return rootView;
    }


    private void initializeViews() {
        // Obtain the shared Tracker instance
        mGATracker = ((PyarApplication) (((Activity) mContext).getApplication()))
                .getDefaultTracker();
        // The screen name is sent here only if the tab was already visible before the views
        // existed; otherwise setUserVisibleHint sends it once the tracker is set.
        if (mIsVisibleToUser)
            PyarAnalyticsUtility.sendAnalyticsScreenName((Activity) mContext, mGATracker, getResources().getString(R.string.fa_flirt_sent_page));
        mSingleton = Singleton.getInstance();
        mSessionManager = new SessionManager(mContext);
        mFlirtSentServices = new MemberFlirtServices(mContext);

        // Listener from setListener may be absent, hence the null check.
        if (onBgColorChangedListener != null)
            onBgColorChangedListener.onBgChangedListener(ConstantVariables.BgColorType.WHITE);
        // The same layout manager is also given to the pagination listener and to profileFillNow.
        flirtSentLinearLayoutManager = new CustomLayoutManager(mContext);
        mRVFlirtSent.setLayoutManager(flirtSentLinearLayoutManager);
        // Creates the adapter but requests no page; the first load comes from setUserVisibleHint
        // or a pull-to-refresh.
        bindFlirtSentAdapter();

        mSRLFlirtSent.setColorSchemeColors(mContext.getResources().getColor(R.color.blue),
                mContext.getResources().getColor(R.color.icon_female_bg_color),
                mContext.getResources().getColor(R.color.textVoieletSelectedColor));

        // Pull-to-refresh goes through loadFlirtSendMembers, which resets paging and clears the
        // current tiles.
        mSRLFlirtSent.setOnRefreshListener(this::loadFlirtSendMembers);

        mRVFlirtSent.addOnScrollListener(new PaginationScrollListener(flirtSentLinearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The pgNo check keeps scrolling from fetching the first page; once page 1 has
                // bound, pgNo is 2 and scrolling to the end fetches page 2.
                if (mMemberFlirtTileAdapter != null && pgNo != 1) {
                    getMemberSendFlirts();
                }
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


    @Override
    public void onStart() {
        super.onStart();
        // bindSignalRServiceReceive returns early when a receiver already exists, so a repeated
        // onStart does not register a second one.
        bindSignalRServiceSender();
        bindSignalRServiceReceive();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver and the service binding taken in onStart.
        stopSignalRConnections();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled screen leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RequestCodeTypes.MEMBER_CHAT_CONVERSATION_REQ_CODE:
                    if (data != null && data.hasExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()) && mMemberFlirtTileAdapter != null) {
                        // The tile is removed only when a BLOCK extra is present and is not "0".
                        // For example, "1" removes the tile, while "0" or a missing extra keeps
                        // it.
                        if (data.hasExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()) && !Objects.equals(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()), "0")) {
                            mMemberFlirtTileAdapter.removeMemberTile(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()), ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_SENT_FLIRT);
                            // If the removal emptied the list, paging is reset and page 1 is
                            // fetched again, so any remaining tiles or the empty state appear.
                            if (mMemberFlirtTileAdapter.getItemCount() == 0) {
                                pgNo = 1;
                                isLastPage = false;
                                getMemberSendFlirts();
                            }
                        }
                    }
                    break;
                case RequestCodeTypes.MEMBER_PROFILE_REQ_CODE:
                    if (data != null && data.hasExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()) && mMemberFlirtTileAdapter != null) {
                        // Favourite and flirt values default to 0 when absent, and the adapter may
                        // update or drop the tile for this tab. The count check below covers a
                        // drop that empties the list.
                        mMemberFlirtTileAdapter.updateMemberTile(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()), data.getIntExtra(ConstantVariables.MatchProfileDataKeys.FAVOURITE.name(), 0), data.getIntExtra(ConstantVariables.MatchProfileDataKeys.FLIRT.name(), 0),
                                data.getStringExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()), ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_SENT_FLIRT);
                        if (mMemberFlirtTileAdapter.getItemCount() == 0) {
                            pgNo = 1;
                            isLastPage = false;
                            getMemberSendFlirts();
                        }
                    }
                    break;
                case RequestCodeTypes.MEMBER_REPORT_REQ_CODE:
                    // A report result only shows a confirmation dialog; the list is not touched.
                    DialogUtilities.showMemberActionSuccessDialog(mContext, ConstantVariables.TimeoutDialog.Report_User);
                    break;

            }
        }
    }

    /**
     * Stores references owned by the host, used later by bindResults, initializeViews and
     * profileFillSheet.
     */
    public void setListener(View view, TextView mTVProfileFillContent, OnBgColorChangedListener onBgColorChangedListener, OnProfileMinFilUpdate onProfileMinFilUpdate) {
        this.mProfileFillPoup = view;
        this.mTVProfileFillContent = mTVProfileFillContent;
        this.onBgColorChangedListener = onBgColorChangedListener;
        this.onProfileMinFilUpdate = onProfileMinFilUpdate;

    }


    private void getMemberSendFlirts() {
        // No new request is made while one is loading or after the last page. Callers that restart
        // paging clear isLastPage first, and loadFlirtSendMembers also clears isLoading.
        if (!isLoading && !isLastPage) {
            isLoading = true;
            // The id is captured so the callbacks can tell whether a newer request has replaced
            // this one.
            final int requestId = ++mRequestId;
            // Set before the response arrives so a tab reselection does not start a duplicate
            // first load; onError on page 1 clears it again so that a later visit retries.
            isPageLoaded = true;
            // The full-screen loader is shown only for a first page not started by
            // pull-to-refresh, because the refresh spinner is already visible in that case.
            if (!mSRLFlirtSent.isRefreshing() && pgNo == 1)
                mGifImageView.setVisibility(View.VISIBLE);

            // Later pages show a footer row at the end of the list instead of the loader.
            if (pgNo != 1 && mMemberFlirtTileAdapter != null)
                mMemberFlirtTileAdapter.addLoadingFooter();

            // The page size of 50 is also the threshold bindResults uses to detect the last page.
            JSONObject jsonObject = DashBoardUtility.prepareDefaultApi(mSessionManager.getMemberId(), pgNo, 50);

            mFlirtSentServices.getMemberSendFlirts(new OnModelResponseListener() {
                @Override
                public void onSuccess(Model model) {
                    // Stale responses are dropped without touching isLoading, which the newer
                    // request owns.
                    if (requestId != mRequestId)
                        return;
                    isLoading = false;
                    // Clears the shared flag; when other code sets it to true, this tab reloads
                    // the next time it becomes visible.
                    Singleton.getInstance().flirtChanged = false;
                    if (pgNo != 1 && mMemberFlirtTileAdapter != null && mMemberFlirtTileAdapter.getItemCount() > 0) {
                        mMemberFlirtTileAdapter.removeLoadingFooter();
                    }
                    if (mSRLFlirtSent.isRefreshing())
                        mSRLFlirtSent.setRefreshing(false);
                    if (model != null) {
                        // The cast expects the service to deliver a MemberTileNewModel for this
                        // call.
                        MemberTileNewModel profileListingResponse = (MemberTileNewModel) model;
                        if (profileListingResponse.getStatus()) {
                            bindResults(profileListingResponse.getLstMemberTileModels());
                            // The profile-fill status is applied after every successful page, not
                            // only the first.
                            profileFillSheet(profileListingResponse.getProfileMinFiledsModel().getStatus(), profileListingResponse.getProfileMinFiledsModel().getResMsg());
                        } else {
                            // Shows the server message when it is non-empty, and a generic text
                            // otherwise.
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading), !Utilities.isStringNullOrEmpty(profileListingResponse.getResMsg()) ? profileListingResponse.getResMsg() : mContext.getResources().getString(R.string.experience_issues));
                        }
                    } else {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading), mContext.getResources().getString(R.string.experience_issues));
                    }
                    // Any activity progress dialog and the loader are hidden whatever the response
                    // was.
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    mGifImageView.setVisibility(View.GONE);
                }

                @Override
                public void onError(String message) {
                    if (requestId != mRequestId)
                        return;
                    // On a later page the footer is removed and pgNo is not advanced, so the next
                    // scroll retries the same page. On page 1, clearing isPageLoaded lets the next
                    // visibility change retry.
                    if (pgNo != 1 && mMemberFlirtTileAdapter != null) {
                        mMemberFlirtTileAdapter.removeLoadingFooter();
                    } else {
                        isPageLoaded = false;
                    }

                    isLoading = false;
                    if (mSRLFlirtSent.isRefreshing())
                        mSRLFlirtSent.setRefreshing(false);

                    mGifImageView.setVisibility(View.GONE);
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.showAPIErrorAlert(mContext, message);
                }
            }, jsonObject);
        }
    }

    /**
     * Notifies the host callback, then lets CommonUtilities show or hide the popup using this
     * fragment's list views.
     */
    private void profileFillSheet(Boolean status, String message) {
        if (onProfileMinFilUpdate != null)
            onProfileMinFilUpdate.onUpdateUI(status, message);
        CommonUtilities.profileFillNow(mProfileFillPoup, status, message, mTVProfileFillContent, mSRLFlirtSent, mRVFlirtSent, flirtSentLinearLayoutManager, mMemberFlirtTileAdapter);
    }

    private void bindResults(List<MemberTileModel> models) {
        // A non-empty page appends tiles, restores the white background and shows the list if it
        // was hidden.
        if (models != null && models.size() > 0) {
            mMemberFlirtTileAdapter.addMemberTiles(models);
            if (onBgColorChangedListener != null)
                onBgColorChangedListener.onBgChangedListener(ConstantVariables.BgColorType.WHITE);
            if (mRVFlirtSent.getVisibility() == View.GONE)
                mRVFlirtSent.setVisibility(View.VISIBLE);
        } else if (pgNo == 1 && mMemberFlirtTileAdapter.getItemCount() == 0) {
            // The empty state and grey background are used only when page 1 returned nothing and
            // the adapter holds no tiles; an empty later page just ends paging.
            CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext, mTVEmptyContent, mViewNoResults, mRVFlirtSent, ConstantVariables.TabsEmptyData.FSend);
            if (onBgColorChangedListener != null)
                onBgColorChangedListener.onBgChangedListener(ConstantVariables.BgColorType.GREY);
        }
        // A page shorter than 50 ends paging. With 120 tiles, pages return 50, 50 and 20, and the
        // third sets isLastPage. With exactly 100 tiles, a third, empty page is needed to stop.
        if (models == null || models.size() < 50) {
            isLastPage = true;
        }

        // Advances even after the last page; every reset sets pgNo back to 1.
        pgNo++;
    }

    private void bindFlirtSentAdapter() {
        mRVFlirtSent.setItemAnimator(new DefaultItemAnimator());
        // On a tile click, analytics is sent and MemberActionUtility performs the action using the
        // service and the adapter. Only the Member_Tile_Empty response is handled, and it shows
        // the empty layout without refetching.
        mMemberFlirtTileAdapter = new MemberTileAdapter(mContext, ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_SENT_FLIRT, new OnMemberTileClickListener() {
            @Override
            public void onTileItemClick(ConstantVariables.MemberActionTypes memberActionTypes, int position, MemberTileModel memberTileModel) {
                PyarAnalyticsUtility.sendCommonGoogleAnalytics(mContext, mSessionManager, mGATracker, memberActionTypes, ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_SENT_FLIRT);
                MemberActionUtility.MemberActionResponseReceivehandler(mContext, mGATracker, getActivity(), mSessionManager, position, memberTileModel, memberActionTypes, mSignalRService, mMemberFlirtTileAdapter,
                        ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_SENT_FLIRT, new OnMemberActionUpdateListener() {
                            @Override
                            public void onMemberActionResponse(ConstantVariables.FinalMemberResponse finalMemberResponse) {
                                switch (finalMemberResponse) {
                                    case Member_Tile_Empty:
                                        CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext, mTVEmptyContent, mViewNoResults, mRVFlirtSent, ConstantVariables.TabsEmptyData.FSend);
                                        break;
                                }
                            }
                        });

            }
        });
        mRVFlirtSent.setAdapter(mMemberFlirtTileAdapter);
    }

    private void bindSignalRServiceSender() {
        Intent intent = new Intent(mContext, SignalRService.class);
        // mSignalRService is filled asynchronously by serviceConnection once the bind completes.
        mContext.bindService(intent, serviceConnection, Context.BIND_ABOVE_CLIENT);
    }

    private void checkMemberTileExist(String mId) {
        // Null or empty ids are ignored. If the removal empties the list, paging is reset and page
        // 1 is fetched again.
        if (!Utilities.isStringNullOrEmpty(mId) && mMemberFlirtTileAdapter != null) {
            mMemberFlirtTileAdapter.removeMemberTile(mId, ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_SENT_FLIRT);
            if (mMemberFlirtTileAdapter.getItemCount() == 0) {
                pgNo = 1;
                isLastPage = false;
                getMemberSendFlirts();
            }
        }
    }

    /**
     * Binds the broadcast receivers of the signalr service
     */
    private void bindSignalRServiceReceive() {
        // Guard against registering the receiver twice across repeated onStart calls.
        if (mSignalRReceiver != null)
            return;
        mSignalRReceiver = new SignalRReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiveMemberBlockNotification");
        intentFilter.addAction("receiveSelfMemberBlockNotification");
        intentFilter.addAction("SB_MEMBER_ACTION_UPDATED");
        intentFilter.addAction("signout");
        intentFilter.addAction("SB_Profile_fill");
        // Registered through SignalRUtility but unregistered directly on mContext in
        // stopSignalRConnections.
        SignalRUtility.registerAppReceiver(mContext, mSignalRReceiver, intentFilter);
    }

    /**
     * Registers a service for sending data to the server
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // The cast expects the service's local binder from the same process.
            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
            mSignalRService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBound = false;
        }
    };

    /**
     * Unbinds the signal R receivers and services
     */
    private void stopSignalRConnections() {
        if (mSignalRReceiver != null && mContext != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered, which is caught here.
                mContext.unregisterReceiver(mSignalRReceiver);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            // Cleared even when unregistering failed, so the next onStart registers a fresh
            // receiver.
            mSignalRReceiver = null;
        }
        if (mBound && mContext != null) {
            try {
                mContext.unbindService(serviceConnection);
                // mBound is cleared only after a successful unbind.
                mBound = false;
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Broadcast receiver for receiving the data from signalR service
     */
    private class SignalRReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "receiveMemberBlockNotification":
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            ReceiveMemberBlockNotificationModel receiveMemberBlockNotificationModel = (ReceiveMemberBlockNotificationModel) intent.getSerializableExtra("chat_data");
                            // Acts only when the notification status is true, removing the tile
                            // whose id comes from getFmId.
                            if (receiveMemberBlockNotificationModel != null && receiveMemberBlockNotificationModel.getStatus()) {
                                checkMemberTileExist(receiveMemberBlockNotificationModel.getFmId());
                            }
                        }
                        break;
                    case "receiveSelfMemberBlockNotification":
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            ReceiveMemberSelfBlockNotificationModel receiveSelfMemberBlockNotificationModel = (ReceiveMemberSelfBlockNotificationModel) intent.getSerializableExtra("chat_data");
                            // For the self-block notification, the tile is identified by getmId
                            // and removal requires getBlockStatus to be true.
                            if (receiveSelfMemberBlockNotificationModel != null && receiveSelfMemberBlockNotificationModel.getBlockStatus()) {
                                checkMemberTileExist(receiveSelfMemberBlockNotificationModel.getmId());
                            }
                        }
                        break;
                    case "SB_MEMBER_ACTION_UPDATED":
                        if (intent.getExtras() != null && intent.getExtras().getSerializable("chat_data") != null
                                && intent.getExtras().containsKey("action_type") && mSingleton.currentTabIndex != ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_SENT_FLIRT) {
                            ConstantVariables.MemberActionResponseTypes memberActionResponseTypes = (ConstantVariables.MemberActionResponseTypes) intent.getExtras().getSerializable("action_type");
                            MemberTileModel mdl = (MemberTileModel) intent.getExtras().getSerializable("chat_data");
                            MemberActionUtility.updtSignlrMemberTile(mContext, mdl, mMemberFlirtTileAdapter, memberActionResponseTypes, ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_SENT_FLIRT, new OnMemberActionUpdateListener() {
                                @Override
                                public void onMemberActionResponse(ConstantVariables.FinalMemberResponse finalMemberResponse) {
                                    // After any update response, an emptied list triggers a reset
                                    // and a first-page reload.
                                    if (mMemberFlirtTileAdapter.getItemCount() == 0) {
                                        pgNo = 1;
                                        isLastPage = false;
                                        getMemberSendFlirts();
                                    }
                                }
                            });
                        }
                        break;
                    case "signout":
                        // Releases the receiver and binding early; onDestroy then finds nothing
                        // left to release.
                        stopSignalRConnections();
                        break;

                    case "SB_Profile_fill":
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            // The bundle carries an isUpdated flag and an updated_txt message for
                            // the profile-fill popup.
                            Bundle mData = intent.getExtras().getBundle("chat_data");
                            profileFillSheet(mData.getBoolean("isUpdated"), mData.getString("updated_txt"));
                        }
                        break;
                }
            }
        }
    }

    private void loadFlirtSendMembers() {
        pgNo = 1;
        isLastPage = false;
        // Clearing isLoading lets this reload start even while a request is in flight; that older
        // response is then dropped through mRequestId.
        isLoading = false;
        if (mMemberFlirtTileAdapter != null && mMemberFlirtTileAdapter.getItemCount() > 0)
            mMemberFlirtTileAdapter.clearMemberTiles();
        getMemberSendFlirts();
    }


    @Override
    public void onDebouncedClick(View v) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // Acts only once the view exists and the tab is becoming visible.
        if (getView() != null && isVisibleToUser) {
            // Reloads on the first visit, after a failed first page, or when the shared
            // flirtChanged flag is set.
            if (!isPageLoaded || Singleton.getInstance().flirtChanged)
                loadFlirtSendMembers();
            if (mSingleton != null) {
                // currentTabIndex is read by the SB_MEMBER_ACTION_UPDATED handler to decide
                // whether to apply updates.
                mSingleton.dashboardTabIndex = ConstantVariables.DASHBOARD_TYPE_SENT_FLIRT;
                mSingleton.currentTabIndex = ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_SENT_FLIRT;
            }
            // The tracker is null until initializeViews runs, so the screen name is sent only once
            // the views exist.
            if (mGATracker != null)
                PyarAnalyticsUtility.sendAnalyticsScreenName((Activity) mContext, mGATracker, getResources().getString(R.string.fa_flirt_sent_page));
        }
    }


}
