/*
 * Lists search results for the trophies tab and keeps that list in step with events pushed over a
 * SignalR service. Each page comes from getMemberSearchResults and is appended by
 * bindSearchResults, which advances pgNo and sets isLastPage. Two callers reach searchClick once
 * loadSearchData reports success: a tab becoming visible and a pull-to-refresh. onActivityResult
 * can also call it directly when a basic or advanced search returns. Scrolling near the end goes
 * through PaginationScrollListener to load the next page. onStart binds the service and registers
 * a broadcast receiver, and the receiver removes blocked members, mirrors tile actions, updates
 * the trial and profile-fill views, and tears both down on sign-out. onDestroy also tears them
 * down.
 */
package com.telleren.pyar.ui.search.fragments.ChildFragments;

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
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.constants.CustomLayoutManager;
import com.telleren.pyar.constants.services.SignalRService;
import com.telleren.pyar.models.common.MemberTileModel;
import com.telleren.pyar.models.common.MemberTileNewModel;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.messages.clientReceiveEvents.ReceiveMemberBlockNotificationModel;
import com.telleren.pyar.models.messages.clientReceiveEvents.ReceiveMemberSelfBlockNotificationModel;
import com.telleren.pyar.ui.common.adapter.MemberTileAdapter;
import com.telleren.pyar.ui.common.helpers.PaginationScrollListener;
import com.telleren.pyar.ui.common.interfaces.OnFavouriteClicked;
import com.telleren.pyar.ui.common.interfaces.OnMemberTileClickListener;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.dashboard.interfaces.OnMemberActionUpdateListener;
import com.telleren.pyar.ui.search.interfaces.OnSuccessListener;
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

import java.util.List;
import java.util.Objects;

import pl.droidsonroids.gif.GifImageView;

/**
 * Trophies tab of the search screen; the host activity must implement OnOkCancelDialogListener or
 * onAttach throws.
 */
public class STrophiesFragment extends CommonBasicSearchFragment {
    /**
     * Created once in bindSearchResultMemberTileAdapter and reused, so later pages append to the
     * same list and a reload clears it instead of replacing it.
     */
    private MemberTileAdapter mTrophiesAdapter;
    private CustomLayoutManager linearLayoutManager;
    private OnFavouriteClicked onFavouriteClicked;
    private SessionManager mSessionManager;
    private Context mContext;
    private Singleton singleton;
    @BindView(R.id.iv_emptyImage)
    ImageView mIVEmptyResults;
    @BindView(R.id.gif_loader)
    GifImageView mGifImageView;
    @BindView(R.id.tv_empty_content)
    TextView mTVEmptyContent;
    @BindView(R.id.rv_membertile)
    RecyclerView mRVMemberTile;
    @BindView(R.id.srl_common)
    SwipeRefreshLayout mSRLMemberTile;
    @BindView(R.id.view_no_result)
    View mViewNoResults;
    @BindView(R.id.profile_poupup)
    View mProfileFillPoup;
    @BindView(R.id.tv_fill_profile_content)
    TextView mTVProfileFilContent;
    @BindView(R.id.btn_profile_fill)
    Button mProfileFillPoupButton;
    @BindView(R.id.tv_trail_expire_header)
    TextView mTVTrialHeader;
    @BindView(R.id.tv_trail_expire_content)
    TextView mTVTrialContent;
    @BindView(R.id.iv_clear)
    ImageView mIVTrialViewExpire;
    @BindView(R.id.ll_trail_expire_view)
    LinearLayout mLLTrailExpireView;
    /**
     * Becomes true after the first full load in searchClick, so later visibility changes skip a
     * refetch unless a refresh or search result forces one.
     */
    private boolean isPageLoaded;
    /**
     * Next page to request, starting at 1 and incremented by bindSearchResults after every
     * successful page; pgNo != 1 therefore means at least one page is already bound.
     */
    private int pgNo = 1;
    /**
     * Set by onActivityResult when a basic or advanced search returns OK, forcing the next
     * searchClick to reload from page 1; searchClick clears it again.
     */
    private boolean isFromOnActivity;
    /**
     * Non-null while registered; bindSignalRServiceReceive uses it to avoid a second registration
     * and stopSignalRConnections nulls it so the receiver can be registered again.
     */
    private SignalRReceiver mSignalRReceiver;
    private OnOkCancelDialogListener onOkCancelDialogListener;
    // Indicates if the View is currently visible.
    private boolean mIsVisibleToUser;
    //Get Firebase Analytics Tracker
    private Tracker mGATracker;
    // Whether the last page of results has been loaded, and whether the service is bound.
    private boolean isLastPage, mBound;
    // Reference of SignalRService class
    private SignalRService mSignalRService;
    /**
     * Keeps the context for resources, dialogs and service calls, and requires the host to
     * implement OnOkCancelDialogListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        try {
            // A host without the interface fails here with a ClassCastException naming the
            // context, rather than later when the fill-now button is pressed.
            onOkCancelDialogListener = (OnOkCancelDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnOkCancelDialogListener ");
        }
    }

    /**
     * Inflates the shared member-tile layout and wires up refresh, pagination and the fill-now
     * button; the list itself is only filled once searchClick runs.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_membertile, container, false);
        ButterKnife.bind(this, view);
        // Obtain the shared Tracker instance.
        PyarApplication application = (PyarApplication) ((Activity)mContext).getApplication();
        mGATracker = application.getDefaultTracker();
        // Covers a tab that was made visible before its view existed, since setUserVisibleHint
        // only sends the screen name once mGATracker is set.
        if (mIsVisibleToUser) {
            PyarAnalyticsUtility.sendAnalyticsScreenName(getActivity(), mGATracker, getResources().getString(R.string.fa_search_trophies));
        }
        mSessionManager = new SessionManager(mContext);
        singleton = Singleton.getInstance();
        linearLayoutManager = new CustomLayoutManager(mContext);
        mRVMemberTile.setLayoutManager(linearLayoutManager);
        mSRLMemberTile.setColorSchemeColors(mContext.getResources()
                .getColor(R.color.blue), mContext.getResources()
                .getColor(R.color.icon_female_bg_color), mContext.getResources()
                .getColor(R.color.textVoieletSelectedColor));
        // Pull-to-refresh leaves the refresh spinner active, which is one of the conditions that
        // lets searchClick reset to page 1 and reload.
        mSRLMemberTile.setOnRefreshListener(() -> {
            loadSearchData(isSuccess -> {
                if(isSuccess) {
                    searchClick();
                }
            });
        });
        // The scroll listener asks isLastPage and isLoading before calling loadMoreItems, so both
        // flags must be kept accurate by searchClick and bindSearchResults.
        mRVMemberTile.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // A footer is added only from the second page on; the first page uses the GIF
                // loader passed to getMemberSearchResults instead.
                if (mTrophiesAdapter != null && pgNo != 1)
                    mTrophiesAdapter.addLoadingFooter();
                // Requests the page numbered by pgNo; a successful response goes through
                // bindSearchResults, which advances pgNo for the next scroll.
                getMemberSearchResults(mGifImageView,pgNo,6,0, new OnModelResponseListener() {
                    @Override
                    public void onSuccess(Model model) {
                        // Same conditions as when the footer was added, plus a non-empty list, so
                        // the footer is removed only when it can be present.
                        if (mTrophiesAdapter != null && pgNo != 1 && mTrophiesAdapter.getItemCount() > 0)
                            mTrophiesAdapter.removeLoadingFooter();
                        if (model != null) {
                            MemberTileNewModel response = (MemberTileNewModel) model;
                            // A false status shows the server message, or a generic issue text
                            // when the message is null or empty, and the list is left unchanged.
                            if (response.getStatus()) {
                                bindSearchResults(response.getLstMemberTileModels());
                            } else {
                                DialogUtilities.showAlert(mContext,
                                        mContext.getResources().getString(R.string.oop_heading),
                                        !Utilities.isStringNullOrEmpty(response.getResMsg()) ?
                                                response.getResMsg() : mContext.getResources()
                                                        .getString(R.string.experience_issues));
                            }
                            // The profile-fill state is applied from every non-null response,
                            // whether or not its status was true.
                            profileFillSheet(response.getProfileMinFiledsModel().getStatus(), response.getProfileMinFiledsModel().getResMsg());
                        } else {
                            DialogUtilities.showAlert(mContext,
                                    mContext.getResources().getString(R.string.oop_heading),
                                    mContext.getResources().getString(R.string.experience_issues));
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (mTrophiesAdapter != null && pgNo != 1 && mTrophiesAdapter.getItemCount() > 0)
                            mTrophiesAdapter.removeLoadingFooter();
                    }
                });
            }

            // Both flags are read by PaginationScrollListener; isLastPage is set in
            // bindSearchResults and cleared by searchClick.
            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        // Tells the host to open the profile-fill flow with a positive answer, then logs the
        // fill-now button event.
        mProfileFillPoupButton.setOnClickListener(v -> {
            if (onOkCancelDialogListener != null) {
                onOkCancelDialogListener.onOkCancelClick(true);
            }
            PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                    mContext.getResources().getString(R.string.fa_event_item_id_trophies_tab_fill_now_button),
                    mContext.getResources().getString(R.string.fa_event_item_id_trophies_tab_fill_now_button),
                    mContext.getResources().getString(R.string.fa_event_content_reveal_matches));
        });
        return view;
    }

    /**
     * Registers both SignalR links each time the fragment starts; the receiver side ignores a
     * second registration.
     */
    @Override
    public void onStart() {
        super.onStart();
        bindSignalRServiceSender();
        bindSignalRServiceReceive();
    }

    /**
     * Tears down the receiver and the service binding together when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSignalRConnections();
    }

    /**
     * Creates and attaches the adapter only on the first call, so existing tiles and scroll state
     * survive later calls.
     */
    @Override
    public void bindSearchResultMemberTileAdapter() {
        // Tile taps are logged, then passed to MemberActionUtility with the adapter and service so
        // it can update or remove the tile; a Member_Tile_Empty reply switches to the no-results
        // layout once the list is empty.
        if (mTrophiesAdapter == null) {
            mTrophiesAdapter = new MemberTileAdapter(mContext, ConstantVariables.TAB_INDEX.SEARCH_TYPE_TROPHIES, new OnMemberTileClickListener() {
                @Override
                public void onTileItemClick(ConstantVariables.MemberActionTypes actionTypes, int memberTilePosition, MemberTileModel memberTileModel) {
                    PyarAnalyticsUtility.sendCommonGoogleAnalytics(mContext, mSessionManager, mGATracker, actionTypes,
                            ConstantVariables.TAB_INDEX.SEARCH_TYPE_TROPHIES);
                    MemberActionUtility.MemberActionResponseReceivehandler(mContext, mGATracker, getActivity(), mSessionManager, memberTilePosition, memberTileModel, actionTypes, mSignalRService,
                            mTrophiesAdapter, ConstantVariables.TAB_INDEX.SEARCH_TYPE_TROPHIES, new OnMemberActionUpdateListener() {
                                @Override
                                public void onMemberActionResponse(ConstantVariables.FinalMemberResponse response) {
                                    switch (response) {
                                        case Member_Tile_Empty:
                                            if (mTrophiesAdapter.getItemCount() == 0) {
                                                CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext,
                                                        mTVEmptyContent, mViewNoResults, mRVMemberTile, ConstantVariables.TabsEmptyData.Search);
                                            }
                                            break;
                                    }
                                }
                            });
                }
            });
            mRVMemberTile.setAdapter(mTrophiesAdapter);
        }
    }

    /**
     * Full reload from page 1, run only when the tab has never loaded, a search has just returned,
     * or a pull-to-refresh is in progress; otherwise it does nothing.
     */
    @Override
    public void searchClick() {
        // Example: switching back to an already loaded tab with no refresh and no search result
        // fails all three conditions, so the existing list is kept.
        if (!isPageLoaded || isFromOnActivity || mSRLMemberTile.isRefreshing()) {
            pgNo = 1;
            isLoading = isLastPage = false;
            isPageLoaded = true;
            isFromOnActivity = false;
            // Stops the spinner first, because refreshing is one of the conditions tested above
            // and would otherwise force another reload on the next call.
            if (mSRLMemberTile.isRefreshing()) {
                mSRLMemberTile.setRefreshing(false);
            }
            mViewNoResults.setVisibility(View.GONE);
            // Clears the old tiles before the new page 1 arrives, so results are not appended to
            // an earlier search.
            if(mTrophiesAdapter != null) {
                mTrophiesAdapter.clearMemberTiles();
            }
            mRVMemberTile.smoothScrollToPosition(0);
            // Resets the profile-fill sheet to its updated state with no message; the response
            // then applies its own state.
            profileFillSheet(true, "");
            getMemberSearchResults(mGifImageView,pgNo,6,0, new OnModelResponseListener() {
                @Override
                public void onSuccess(Model model) {
                    // Shows the trial-expiry banner only when the session holds local alert info,
                    // the singleton has alert data, and its search display status is true.
                    if (!Utilities.isStringNullOrEmpty(mSessionManager.getKeyPyarLocalAlertsInfo())
                            && singleton.getPyarLocalAlertsInfo()!=null
                            && singleton.getPyarLocalAlertsInfo().getTrialExpireAlertsModel().getSearchLocalAlertInfoModel().getDisplayStatus()){
                        Utilities.bindTrailExpireViews(mContext,mGATracker, mSessionManager, singleton, mTVTrialHeader, mTVTrialContent, mIVTrialViewExpire,
                                mLLTrailExpireView, isSuccess -> {
                                    // When the banner reports success, the service is told so
                                    // other screens can update; nothing is sent if the service is
                                    // not yet connected.
                                    if(isSuccess && mSignalRService != null){
                                        mSignalRService.SendSearchTrailExpireViewUpdate(isSuccess);
                                    }
                        });
                    }
                    // pgNo is 1 during a reload, so this footer removal only applies if a later
                    // page shares this listener.
                    if (mTrophiesAdapter != null && pgNo != 1 && mTrophiesAdapter.getItemCount() > 0)
                        mTrophiesAdapter.removeLoadingFooter();
                    if (model != null) {
                        MemberTileNewModel response = (MemberTileNewModel) model;
                        if (response.getStatus()) {
                            bindSearchResults(response.getLstMemberTileModels());
                        } else {
                            DialogUtilities.showAlert(mContext,
                                    mContext.getResources().getString(R.string.oop_heading),
                                    !Utilities.isStringNullOrEmpty(response.getResMsg()) ?
                                            response.getResMsg() : mContext.getResources()
                                                    .getString(R.string.experience_issues));
                        }
                        profileFillSheet(response.getProfileMinFiledsModel().getStatus(), response.getProfileMinFiledsModel().getResMsg());
                    } else {
                        DialogUtilities.showAlert(mContext,
                                mContext.getResources().getString(R.string.oop_heading),
                                mContext.getResources().getString(R.string.experience_issues));
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    // On failure, the spinner and the GIF loader are both hidden so the screen
                    // does not stay in a loading state.
                    if (mSRLMemberTile.isRefreshing()) {
                        mSRLMemberTile.setRefreshing(false);
                    }
                    if (mTrophiesAdapter != null && pgNo != 1 && mTrophiesAdapter.getItemCount() > 0)
                        mTrophiesAdapter.removeLoadingFooter();
                    if (mGifImageView.getVisibility() == View.VISIBLE) {
                        mGifImageView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Handles the bind search results data in adapter and display empty results.
     *
     * @param memberTileModelList List of result to dispay according to user choose.
     */
    private void bindSearchResults(List<MemberTileModel> memberTileModelList) {
        // Non-empty pages are appended and the list is shown; an empty first page shows the
        // no-results layout instead, while an empty later page leaves the list as it is.
        if (memberTileModelList != null && memberTileModelList.size() > 0) {
            if (mTrophiesAdapter != null) {
                mTrophiesAdapter.addMemberTiles(memberTileModelList);
            }
            mViewNoResults.setVisibility(View.GONE);
            mRVMemberTile.setVisibility(View.VISIBLE);
        } else if (pgNo == 1) {
            CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext, mTVEmptyContent, mViewNoResults,
                    mRVMemberTile, ConstantVariables.TabsEmptyData.Search);
        }
        // A full page holds 50 tiles; for example, a reply with 50 tiles keeps paging, while 37
        // tiles or a null list mark the last page and stop further loads.
        if (memberTileModelList == null || memberTileModelList.size() != 50) {
            isLastPage = true;
        }
        DialogUtilities.cancelProgressDialogActivity(mContext);
        // Advances even when the page was empty, so the next request never repeats the page just
        // bound.
        pgNo++;
    }

    /**
     * Passes the list views and adapter along so CommonUtilities can show or hide the fill-profile
     * prompt in relation to the list.
     */
    public void profileFillSheet(boolean isUpdated, String msg) {
        CommonUtilities.profileFillNow(mProfileFillPoup, isUpdated, msg,
                mTVProfileFilContent, mSRLMemberTile, mRVMemberTile, linearLayoutManager, mTrophiesAdapter);
    }

    /**
     * Only RESULT_OK results are handled; each request code updates the list in its own way.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A returned search marks the fragment for reload, but reloads now only if trophies is
            // the current tab; otherwise the flag makes the next visible searchClick reload.
            if (requestCode == RequestCodeTypes.REQUEST_CODE_BASIC_SEARCH || requestCode == RequestCodeTypes.REQUEST_CODE_ADVANCED_SEARCH) {
                isFromOnActivity = true;
                if (Singleton.getInstance().currentTabIndex == ConstantVariables.TAB_INDEX.SEARCH_TYPE_TROPHIES) {
                    searchClick();
                }
            } else if (requestCode == RequestCodeTypes.MEMBER_PROFILE_REQ_CODE && data != null) {
                // Updates the favourite, flirt and block state of one tile from the profile
                // screen; missing int extras default to 0.
                if (data.hasExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()) && mTrophiesAdapter != null) {
                    mTrophiesAdapter.updateMemberTile(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()),
                            data.getIntExtra(ConstantVariables.MatchProfileDataKeys.FAVOURITE.name(), 0),
                            data.getIntExtra(ConstantVariables.MatchProfileDataKeys.FLIRT.name(), 0),
                            data.getStringExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()),
                            ConstantVariables.TAB_INDEX.SEARCH_TYPE_TROPHIES);
                }
            }else if (requestCode == RequestCodeTypes.MEMBER_CHAT_CONVERSATION_REQ_CODE && data != null) {
                // Removes the tile only when a BLOCK extra exists and differs from "0"; for
                // example "1" removes the member and "0" keeps it.
                if (data.hasExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()) && mTrophiesAdapter != null &&
                        data.hasExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()) &&
                        !Objects.equals(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()), "0")) {
                    mTrophiesAdapter.removeMemberTile(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()), ConstantVariables.TAB_INDEX.SEARCH_TYPE_TROPHIES);
                }
            } else if (requestCode == RequestCodeTypes.MEMBER_REPORT_REQ_CODE) {
                DialogUtilities.showMemberActionSuccessDialog(mContext, ConstantVariables.TimeoutDialog.Report_User);
            }
        }
    }

    /**
     * Binds through the activity; serviceConnection stores the service reference once it connects.
     */
    private void bindSignalRServiceSender() {
        // Bind to SignalRService
        Intent intent = new Intent(mContext, SignalRService.class);
        // Without an attached activity no bind is attempted, so mSignalRService stays null and
        // callers must check it.
        if(getActivity() != null) {
            getActivity().bindService(intent, serviceConnection, Context.BIND_ABOVE_CLIENT);
        }
    }

    /**
     * Shared by bind and unbind calls; mBound tells stopSignalRConnections whether unbindService
     * should be called.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Bound to SignalRService, cast the IBinder and get the service instance
            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
            mSignalRService = binder.getService();
            // From here on, tile actions and trial-banner updates can send through the service.
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Only the flag is cleared here; stopSignalRConnections then skips unbinding.
            mBound = false;
        }
    };

    /**
     * Handles the removal of member tile from trohpies list.
     * @param memberId mId of the member whose tile is removed.
     */
    private void checkMemberTileExist(String memberId){
        // A null or empty id is ignored; otherwise the tile is removed and the no-results layout
        // appears when the list becomes empty.
        if(!Utilities.isStringNullOrEmpty(memberId)) {
            if(mTrophiesAdapter != null) {
                mTrophiesAdapter.removeMemberTile(memberId, ConstantVariables.TAB_INDEX.SEARCH_TYPE_TROPHIES);
                if (mTrophiesAdapter.getItemCount() == 0) {
                    CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext,
                            mTVEmptyContent, mViewNoResults, mRVMemberTile, ConstantVariables.TabsEmptyData.Search);
                }
            }
        }
    }

    /**
     * Handles the six actions registered in bindSignalRServiceReceive, each reading its payload
     * from the "chat_data" extra.
     */
    private class SignalRReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an action are ignored, as the switch cannot take a null string.
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    // Another member blocked the user: the tile for that member's id is removed
                    // when the notification's status is true.
                    case "receiveMemberBlockNotification":
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {

                            ReceiveMemberBlockNotificationModel receiveMemberBlockNotificationModel =
                                    (ReceiveMemberBlockNotificationModel) intent.getSerializableExtra("chat_data");
                            if (receiveMemberBlockNotificationModel != null && receiveMemberBlockNotificationModel.getStatus()) {
                                checkMemberTileExist(receiveMemberBlockNotificationModel.getFmId());
                            }
                        }
                        break;
                    // The user blocked someone: the tile for the blocked id is removed when the
                    // block status is true.
                    case "receiveSelfMemberBlockNotification":
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {

                            ReceiveMemberSelfBlockNotificationModel receiveMemberSelfBlockNotificationModel =
                                    (ReceiveMemberSelfBlockNotificationModel) intent.getSerializableExtra("chat_data");
                            if (receiveMemberSelfBlockNotificationModel != null && receiveMemberSelfBlockNotificationModel.getBlockStatus()) {
                                checkMemberTileExist(receiveMemberSelfBlockNotificationModel.getmId());
                            }
                        }
                        break;
                    // Mirrors an action taken on another tab onto this list; while trophies is the
                    // current tab the broadcast is ignored, since its own tile handler already
                    // updated it.
                    case "SB_MEMBER_ACTION_UPDATED":
                        if(intent.getExtras() != null && intent.getExtras().getSerializable("chat_data") != null
                                && intent.getExtras().containsKey("action_type")
                                && singleton.currentTabIndex != ConstantVariables.TAB_INDEX.SEARCH_TYPE_TROPHIES){
                            ConstantVariables.MemberActionResponseTypes actionType =
                                    (ConstantVariables.MemberActionResponseTypes) intent.getExtras().getSerializable("action_type");
                            MemberTileModel memberTileModel = (MemberTileModel) intent.getExtras().getSerializable("chat_data");
                            MemberActionUtility.updtSignlrMemberTile(mContext, memberTileModel, mTrophiesAdapter, actionType,
                                    ConstantVariables.TAB_INDEX.SEARCH_TYPE_TROPHIES, new OnMemberActionUpdateListener() {
                                        @Override
                                        public void onMemberActionResponse(ConstantVariables.FinalMemberResponse response) {
                                            switch (response) {
                                                case Member_Tile_Empty:
                                                    if (mTrophiesAdapter.getItemCount() == 0) {
                                                        CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext,
                                                                mTVEmptyContent, mViewNoResults, mRVMemberTile, ConstantVariables.TabsEmptyData.Search);
                                                    }
                                                    break;
                                            }
                                        }
                                    });
                        }
                        break;
                    // Hides a visible trial-expiry banner when the boolean payload is true,
                    // keeping it in step with the banner dismissed elsewhere.
                    case "SB_Search_TrialView_status":
                        if(SignalRUtility.hasIntentData(intent, "chat_data")
                                && Objects.requireNonNull(intent.getExtras()).getBoolean("chat_data")
                                && mLLTrailExpireView.getVisibility() == View.VISIBLE){
                            mLLTrailExpireView.setVisibility(View.GONE);
                        }
                        break;
                    // Sign-out drops the receiver and the service binding straight away rather
                    // than waiting for onDestroy.
                    case "signout":
                        stopSignalRConnections();
                        break;
                    // Applies a profile-fill update carried as a bundle holding isUpdated and
                    // updated_txt.
                    case "SB_Profile_fill":
                        if(SignalRUtility.hasIntentData(intent, "chat_data")) {
                            Bundle bundle = intent.getExtras().getBundle("chat_data");
                            profileFillSheet(bundle.getBoolean("isUpdated"), bundle.getString("updated_txt"));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Handles the cancellation of signalr receive and send service.
     */
    private void stopSignalRConnections() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is logged so teardown can go on to unbinding.
        if (mSignalRReceiver != null && mContext != null) {
            try {
                mContext.unregisterReceiver(mSignalRReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Cleared even after a failed unregister so bindSignalRServiceReceive can register a
            // fresh receiver.
            mSignalRReceiver = null;
        }
        // mBound turns false only after unbindService succeeds; if it throws, the flag stays true.
        if (mBound && mContext != null) {
            try {
                mContext.unbindService(serviceConnection);
                mBound = false;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registers one receiver for every SignalR action this tab reacts to; returns early if one is
     * already registered.
     */
    private void bindSignalRServiceReceive() {
        if (mSignalRReceiver != null) {
            return;
        }
        mSignalRReceiver = new SignalRReceiver();
        // Restrict the intents to be received by this receiver
        IntentFilter intentFilter = new IntentFilter();
        // Each action here must match a case in SignalRReceiver.onReceive, or the broadcast is
        // never delivered or never handled.
        intentFilter.addAction("receiveMemberBlockNotification");
        intentFilter.addAction("receiveSelfMemberBlockNotification");
        intentFilter.addAction("SB_MEMBER_ACTION_UPDATED");
        intentFilter.addAction("SB_Search_TrialView_status");
        intentFilter.addAction("signout");
        intentFilter.addAction("SB_Profile_fill");
        // Registration goes through SignalRUtility, and stopSignalRConnections later unregisters
        // the same instance from mContext.
        SignalRUtility.registerAppReceiver(mContext, mSignalRReceiver, intentFilter);
    }

    @Override
    public void onDebouncedClick(View viewId) {

    }

    /**
     * Called when the tab is shown or hidden; hidden or view-less calls only record the flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mIsVisibleToUser = isVisibleToUser;
        // Each time the tab becomes visible with a view, loadSearchData is asked first, and
        // searchClick reloads only if its own conditions allow.
        if (getView()!=null && isVisibleToUser) {
            loadSearchData(isSuccess -> {
                if(isSuccess) {
                    searchClick();
                }
            });
            // Records trophies as the current tab, which onActivityResult and the
            // SB_MEMBER_ACTION_UPDATED handler check before acting.
            if (singleton != null) {
                singleton.searchTabIndex = 4;
                singleton.currentTabIndex = ConstantVariables.TAB_INDEX.SEARCH_TYPE_TROPHIES;
            }
            // Send screen name.
            if (mGATracker!=null){
                PyarAnalyticsUtility.sendAnalyticsScreenName(getActivity(), mGATracker, getResources().getString(R.string.fa_search_trophies));
            }
        }
    }
}
