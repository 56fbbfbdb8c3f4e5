/*
 * Shows a paged list of member tiles for the tab identified by SEARCH_TYPE_NEWEST and keeps it
 * current. The list loads when the tab becomes visible or the user pulls to refresh: both paths
 * call loadSearchData, and on success call searchClick, which resets paging and fetches page 1.
 * bindSearchResults appends each page, advances pgNo and sets isLastPage, and
 * PaginationScrollListener uses those fields to request later pages. Between onStart and onDestroy
 * (or a sign-out broadcast) the fragment holds a SignalRService binding and a broadcast receiver.
 * These apply block, member-action, trial-view and profile-fill events to the adapter and views;
 * activity results can also force a reload or update single tiles.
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
 * Subclass of CommonBasicSearchFragment that supplies bindSearchResultMemberTileAdapter,
 * searchClick and onDebouncedClick, and relies on the inherited loadSearchData,
 * getMemberSearchResults and isLoading.
 */
public class SNewestFragement extends CommonBasicSearchFragment {

    /**
     * ButterKnife fills these views in onCreateView, so they are null until the view exists.
     */
    @BindView(R.id.rv_membertile)
    RecyclerView mRVMemberTile;
    @BindView(R.id.srl_common)
    SwipeRefreshLayout mSRLMemberTile;
    @BindView(R.id.gif_loader)
    GifImageView mGifImageView;
    @BindView(R.id.iv_emptyImage)
    ImageView mIVEmptyResults;
    @BindView(R.id.tv_empty_content)
    TextView mTVEmptyContent;
    @BindView(R.id.view_no_result)
    View mViewNoResults;
    /**
     * The profile popup, its button and its text are handed to CommonUtilities.profileFillNow
     * through profileFillSheet.
     */
    @BindView(R.id.profile_poupup)
    View mProfileFillPoup;
    @BindView(R.id.btn_profile_fill)
    Button mProfileFillPoupButton;
    @BindView(R.id.tv_fill_profile_content)
    TextView mTVProfileFilContent;
    /**
     * The trial-expire views are filled by Utilities.bindTrailExpireViews after page 1 loads, and
     * hidden again by the SB_Search_TrialView_status broadcast.
     */
    @BindView(R.id.ll_trail_expire_view)
    LinearLayout mLLTrailExpireView;
    @BindView(R.id.iv_clear)
    ImageView mIVTrialViewExpire;
    @BindView(R.id.tv_trail_expire_header)
    TextView mTVTrialHeader;
    @BindView(R.id.tv_trail_expire_content)
    TextView mTVTrialContent;

    /**
     * The same layout manager drives the RecyclerView, the pagination listener and profileFillNow.
     */
    CustomLayoutManager linearLayoutManager;
    /**
     * The host activity, cast in onAttach; the fill-now button reports to it.
     */
    private OnOkCancelDialogListener onOkCancelDialogListener;
    private Tracker mGATracker;
    private Context mContext;
    private Singleton singleton;
    private SessionManager mSessionManager;
    private MemberTileAdapter mNewestMemberTileAdapter;
    /**
     * The next page to request. searchClick resets it to 1 and bindSearchResults adds 1 after
     * every bound response, so after page 1 it is 2.
     */
    private int pgNo = 1;
    /**
     * Once true, the pagination listener stops asking for more pages; only searchClick clears it.
     */
    private boolean isLastPage;
    /**
     * Set by the first searchClick; after that, searchClick fetches again only for an activity
     * result or a swipe refresh.
     */
    private boolean isPageLoaded;
    /**
     * Set by onActivityResult for the search request codes so that the next searchClick reloads
     * even if a page is already loaded.
     */
    private boolean isFromOnActivity;
    /**
     * Records the last visibility hint, so onCreateView can send the screen-name event that
     * setUserVisibleHint skipped while no view existed.
     */
    private boolean mIsVisibleToUser;
    /**
     * Null until onServiceConnected runs, so code that calls it directly checks for null first.
     */
    private SignalRService mSignalRService;
    /**
     * True from onServiceConnected until a disconnect or a successful unbind.
     */
    private boolean mBound;
    /**
     * The receiver registered in bindSignalRServiceReceive and cleared in stopSignalRConnections.
     */
    private SignalRReceiver mSignalRReceiver;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        try {
            onOkCancelDialogListener = (OnOkCancelDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnOkCancelDialogListener ");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_membertile, container, false);
        ButterKnife.bind(this, view);
        // Requires mContext to be an Activity whose application is a PyarApplication; otherwise
        // the casts throw.
        mGATracker = ((PyarApplication) ((Activity) mContext).getApplication()).getDefaultTracker();
        // Covers the case where setUserVisibleHint(true) came before the view existed; that call
        // skipped the analytics because getView() was null.
        if (mIsVisibleToUser) {
            PyarAnalyticsUtility.sendAnalyticsScreenName(getActivity(), mGATracker, getResources().getString(R.string.fa_search_newest));
        }
        mSessionManager = new SessionManager(mContext);
        singleton = Singleton.getInstance();
        linearLayoutManager = new CustomLayoutManager(mContext);
        mRVMemberTile.setLayoutManager(linearLayoutManager);
        mSRLMemberTile.setColorSchemeColors(mContext.getResources().getColor(R.color.blue),
                mContext.getResources().getColor(R.color.icon_female_bg_color),
                mContext.getResources().getColor(R.color.textVoieletSelectedColor));
        // Pull-to-refresh reloads the search data, then calls searchClick; because isRefreshing()
        // is still true there, its guard passes even when a page is already loaded.
        mSRLMemberTile.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSearchData(new OnSuccessListener() {
                    @Override
                    public void onSuccess(boolean status) {
                        if (status) {
                            searchClick();
                        }
                    }
                });
            }
        });

        // Loads page pgNo when the user scrolls near the end, unless isLastPage() or isLoading()
        // returns true.
        mRVMemberTile.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // A loading footer is shown only for pages after the first, and the same pgNo != 1
                // test decides when it is removed.
                if (mNewestMemberTileAdapter != null && pgNo != 1) {
                    mNewestMemberTileAdapter.addLoadingFooter();
                }
                getMemberSearchResults(mGifImageView, pgNo, 1, 0, new OnModelResponseListener() {
                    @Override
                    public void onSuccess(Model model) {
                        if (mNewestMemberTileAdapter != null && pgNo != 1 && mNewestMemberTileAdapter.getItemCount() > 0) {
                            mNewestMemberTileAdapter.removeLoadingFooter();
                        }
                        // A null model and a false status both end in an alert; a false status
                        // shows the server's message when one is present.
                        if (model != null) {
                            MemberTileNewModel memberTileResponse = (MemberTileNewModel) model;
                            if (memberTileResponse.getStatus()) {
                                bindSearchResults(memberTileResponse.getLstMemberTileModels());
                            } else {
                                DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading), !Utilities.isStringNullOrEmpty(memberTileResponse.getResMsg()) ? memberTileResponse.getResMsg() : mContext.getResources().getString(R.string.experience_issues));
                            }
                            // Runs after both the true and the false status branch, so the profile
                            // popup follows each non-null response.
                            profileFillSheet(memberTileResponse.getProfileMinFiledsModel().getStatus(), memberTileResponse.getProfileMinFiledsModel().getResMsg());
                        } else {
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading), mContext.getResources().getString(R.string.experience_issues));
                        }
                    }

                    // A failed page load only removes the footer; no alert is shown and pgNo stays
                    // the same, so the same page is requested on the next scroll.
                    @Override
                    public void onError(String errorMessage) {
                        if (mNewestMemberTileAdapter != null && pgNo != 1 && mNewestMemberTileAdapter.getItemCount() > 0) {
                            mNewestMemberTileAdapter.removeLoadingFooter();
                        }
                    }
                });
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
        // The fill-now button tells the host activity with true, then logs an analytics event.
        mProfileFillPoupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOkCancelDialogListener != null) {
                    onOkCancelDialogListener.onOkCancelClick(true);
                }
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_neweset_tab_fill_now_button), mContext.getResources().getString(R.string.fa_event_item_id_neweset_tab_fill_now_button), mContext.getResources().getString(R.string.fa_event_content_reveal_matches));
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        bindSignalRServiceSender();
        bindSignalRServiceReceive();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSignalRConnections();
    }

    @Override
    public void bindSearchResultMemberTileAdapter() {
        if (mNewestMemberTileAdapter == null) {
            mNewestMemberTileAdapter = new MemberTileAdapter(mContext, ConstantVariables.TAB_INDEX.SEARCH_TYPE_NEWEST, new OnMemberTileClickListener() {
                @Override
                public void onTileItemClick(ConstantVariables.MemberActionTypes memberActionType, int position, MemberTileModel
                        memberTileObject) {
                    // Each tile action is logged, then handed to MemberActionUtility together with
                    // the adapter and the service, which may still be null if the binding has not
                    // connected.
                    PyarAnalyticsUtility.sendCommonGoogleAnalytics(mContext, mSessionManager, mGATracker, memberActionType, ConstantVariables.TAB_INDEX.SEARCH_TYPE_NEWEST);
                    MemberActionUtility.MemberActionResponseReceivehandler(mContext, mGATracker, getActivity(), mSessionManager, position, memberTileObject, memberActionType, mSignalRService, mNewestMemberTileAdapter, ConstantVariables.TAB_INDEX.SEARCH_TYPE_NEWEST, new OnMemberActionUpdateListener() {
                        @Override
                        public void onMemberActionResponse(ConstantVariables.FinalMemberResponse finalMemberResponse) {
                            // Only Member_Tile_Empty is handled; the no-result layout appears once
                            // the adapter holds no tiles.
                            switch (finalMemberResponse) {
                                case Member_Tile_Empty:
                                    if (mNewestMemberTileAdapter.getItemCount() == 0) {
                                        CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext, mTVEmptyContent, mViewNoResults, mRVMemberTile, ConstantVariables.TabsEmptyData.Search);
                                    }
                                    break;
                            }
                        }
                    });

                }
            });
            mRVMemberTile.setAdapter(mNewestMemberTileAdapter);
        }
    }

    @Override
    public void searchClick() {
        if (!isPageLoaded || isFromOnActivity || mSRLMemberTile.isRefreshing()) {
            // Resets the paging state before the fetch, so bindSearchResults and the scroll
            // listener count from page 1 again.
            pgNo = 1;
            isLoading = false;
            isLastPage = false;
            isPageLoaded = true;
            isFromOnActivity = false;
            // The spinner is turned off before the request, so the success path does not need to
            // stop it.
            if (mSRLMemberTile.isRefreshing()) {
                mSRLMemberTile.setRefreshing(false);
            }
            mViewNoResults.setVisibility(View.GONE);
            // Clears the shared activity-result marker in Singleton now that the reload is under
            // way.
            singleton.isFromOnActivityResult = ConstantVariables.TAB_INDEX.NO_TAB_INDEX;
            if (mNewestMemberTileAdapter != null) {
                // Removes old tiles before the new page 1 is added, so results from two searches
                // are never mixed.
                mNewestMemberTileAdapter.clearMemberTiles();
            }
            mRVMemberTile.smoothScrollToPosition(0);
            // Resets the profile popup with isUpdated true and an empty message until the response
            // supplies the real values.
            profileFillSheet(true, "");
            getMemberSearchResults(mGifImageView, pgNo, 1, 0, new OnModelResponseListener() {
                @Override
                public void onSuccess(Model model) {
                    // The trial-expire view is bound only when the session holds alerts info and
                    // the singleton's search alert is marked for display. A true callback is
                    // forwarded to the service if it is connected.
                    if (!Utilities.isStringNullOrEmpty(mSessionManager.getKeyPyarLocalAlertsInfo())) {
                        if (singleton.getPyarLocalAlertsInfo() != null && singleton.getPyarLocalAlertsInfo().getTrialExpireAlertsModel().getSearchLocalAlertInfoModel().getDisplayStatus()) {
                            Utilities.bindTrailExpireViews(mContext, mGATracker, mSessionManager, singleton,
                                    mTVTrialHeader, mTVTrialContent, mIVTrialViewExpire, mLLTrailExpireView, new OnSuccessListener() {
                                        @Override
                                        public void onSuccess(boolean status) {
                                            if (status && mSignalRService != null) {
                                                mSignalRService.SendSearchTrailExpireViewUpdate(status);
                                            }
                                        }
                                    });
                        }
                    }
                    // Uses the same footer test as the scroll listener. pgNo was set to 1 above,
                    // so this removal runs only if pgNo has advanced since then.
                    if (mNewestMemberTileAdapter != null && pgNo != 1 && mNewestMemberTileAdapter.getItemCount() > 0) {
                        mNewestMemberTileAdapter.removeLoadingFooter();
                    }
                    if (model != null) {
                        MemberTileNewModel memberTileResponse = (MemberTileNewModel) model;
                        if (memberTileResponse.getStatus()) {
                            bindSearchResults(memberTileResponse.getLstMemberTileModels());
                        } else {
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading), !Utilities.isStringNullOrEmpty(memberTileResponse.getResMsg()) ? memberTileResponse.getResMsg() : mContext.getResources().getString(R.string.experience_issues));
                        }
                        // As in the scroll path, the profile popup is updated for every non-null
                        // response, whatever its status.
                        profileFillSheet(memberTileResponse.getProfileMinFiledsModel().getStatus(), memberTileResponse.getProfileMinFiledsModel().getResMsg());
                    } else {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading), mContext.getResources().getString(R.string.experience_issues));
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    if (mSRLMemberTile.isRefreshing()) {
                        mSRLMemberTile.setRefreshing(false);
                    }
                    if (mNewestMemberTileAdapter != null && pgNo != 1 && mNewestMemberTileAdapter.getItemCount() > 0) {
                        mNewestMemberTileAdapter.removeLoadingFooter();
                    }
                    if (mGifImageView.getVisibility() == View.VISIBLE) {
                        mGifImageView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * A non-empty list is appended and shown. An empty first page shows the no-result layout,
     * while an empty later page leaves the existing tiles in place.
     */
    private void bindSearchResults(List<MemberTileModel> mSearchListResponsesModels) {
        if (mSearchListResponsesModels != null && mSearchListResponsesModels.size() > 0) {
            if (mNewestMemberTileAdapter != null) {
                mNewestMemberTileAdapter.addMemberTiles(mSearchListResponsesModels);
            }
            mViewNoResults.setVisibility(View.GONE);
            mRVMemberTile.setVisibility(View.VISIBLE);
        } else {
            if (pgNo == 1) {
                CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext, mTVEmptyContent, mViewNoResults, mRVMemberTile, ConstantVariables.TabsEmptyData.Search);
            }
        }
        // A page shorter than 50 tiles is treated as the last one
        if (mSearchListResponsesModels == null || mSearchListResponsesModels.size() != 50) {
            isLastPage = true;
        }
        // The progress dialog is closed and pgNo advanced on every call, including empty and last
        // pages.
        DialogUtilities.cancelProgressDialogActivity(mContext);
        pgNo = pgNo + 1;
    }

    /**
     * Passes all popup, list and adapter references to CommonUtilities.profileFillNow. It is
     * called from searchClick, from both response handlers and from the SB_Profile_fill broadcast.
     */
    public void profileFillSheet(boolean isUpdated, String resMsg) {
        CommonUtilities.profileFillNow(mProfileFillPoup, isUpdated, resMsg, mTVProfileFilContent, mSRLMemberTile, mRVMemberTile, linearLayoutManager, mNewestMemberTileAdapter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Both codes mark a forced reload. The reload runs right away only if this tab is
                // current; otherwise the flag waits for the next searchClick.
                case 10:
                case RequestCodeTypes.REQUEST_CODE_ADVANCED_SEARCH:
                    isFromOnActivity = true;
                    if (Singleton.getInstance().currentTabIndex == ConstantVariables.TAB_INDEX.SEARCH_TYPE_NEWEST) {
                        searchClick();
                    }
                    break;
                case RequestCodeTypes.MEMBER_CHAT_CONVERSATION_REQ_CODE:
                    // The tile is removed only when the result carries a member id and a BLOCK
                    // extra whose value is not "0".
                    if (data != null && data.hasExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()) && mNewestMemberTileAdapter != null && data.hasExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()) && !Objects.equals(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()), "0")) {
                        mNewestMemberTileAdapter.removeMemberTile(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()), ConstantVariables.TAB_INDEX.SEARCH_TYPE_NEWEST);
                    }
                    break;
                case RequestCodeTypes.MEMBER_PROFILE_REQ_CODE:
                    // Updates the tile in place, using favourite and flirt values that default to
                    // 0 when absent.
                    if (data != null && data.hasExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()) && mNewestMemberTileAdapter != null) {
                        mNewestMemberTileAdapter.updateMemberTile(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()), data.getIntExtra(ConstantVariables.MatchProfileDataKeys.FAVOURITE.name(), 0), data.getIntExtra(ConstantVariables.MatchProfileDataKeys.FLIRT.name(), 0), data.getStringExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()), ConstantVariables.TAB_INDEX.SEARCH_TYPE_NEWEST);
                    }
                    break;
                case RequestCodeTypes.MEMBER_REPORT_REQ_CODE:
                    // A report result shows only a confirmation dialog; the list is left as it is.
                    DialogUtilities.showMemberActionSuccessDialog(mContext, ConstantVariables.TimeoutDialog.Report_User);
                    break;
            }
        }
    }

    @Override
    public void onDebouncedClick(View v) {

    }

    private void bindSignalRServiceSender() {
        // Binds through the host activity with BIND_ABOVE_CLIENT, and skips the binding while the
        // fragment has no activity.
        Intent mBindIntent = new Intent(mContext, SignalRService.class);
        if (getActivity() != null) {
            getActivity().bindService(mBindIntent, serviceConnection, Context.BIND_ABOVE_CLIENT);
        }
    }

    private void checkMemberTileExist(String mId) {
        // Removes the tile for the given id and shows the no-result layout once none remain. An
        // empty id or a missing adapter is ignored.
        if (!Utilities.isStringNullOrEmpty(mId) && mNewestMemberTileAdapter != null) {
            mNewestMemberTileAdapter.removeMemberTile(mId, ConstantVariables.TAB_INDEX.SEARCH_TYPE_NEWEST);
            if (mNewestMemberTileAdapter.getItemCount() == 0) {
                CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext, mTVEmptyContent, mViewNoResults, mRVMemberTile, ConstantVariables.TabsEmptyData.Search);
            }
        }
    }

    /**
     * Casts the binder to SignalRService.LocalBinder, which works only when the service runs in
     * the same process.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
            mSignalRService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBound = false;
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (getView() != null && isVisibleToUser) {
            loadSearchData(new OnSuccessListener() {
                @Override
                public void onSuccess(boolean status) {
                    if (status) {
                        searchClick();
                    }
                }
            });
            // currentTabIndex is what onActivityResult and the SB_MEMBER_ACTION_UPDATED handler
            // test against SEARCH_TYPE_NEWEST.
            if (singleton != null) {
                singleton.searchTabIndex = 3;
                singleton.currentTabIndex = ConstantVariables.TAB_INDEX.SEARCH_TYPE_NEWEST;
            }
            if (mGATracker != null) {
                PyarAnalyticsUtility.sendAnalyticsScreenName(getActivity(), mGATracker, getResources().getString(R.string.fa_search_newest));
            }
        }
    }

    private void bindSignalRServiceReceive() {
        // A new receiver is created on each onStart. The previous one, if still registered, is
        // unregistered first; otherwise it is unregistered in stopSignalRConnections.
        if (mSignalRReceiver != null) {
            mContext.unregisterReceiver(mSignalRReceiver);
        }
        mSignalRReceiver = new SignalRReceiver();
        // The receiver listens for six actions, all handled by SignalRReceiver; registration goes
        // through SignalRUtility.registerAppReceiver.
        final IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("receiveMemberBlockNotification");
        mIntentFilter.addAction("receiveSelfMemberBlockNotification");
        mIntentFilter.addAction("SB_MEMBER_ACTION_UPDATED");
        mIntentFilter.addAction("SB_Search_TrialView_status");
        mIntentFilter.addAction("signout");
        mIntentFilter.addAction("SB_Profile_fill");
        SignalRUtility.registerAppReceiver(mContext, mSignalRReceiver, mIntentFilter);
    }

    /**
     * Dispatches on the intent action, and ignores intents with a null action or an action it does
     * not list.
     */
    private class SignalRReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "receiveMemberBlockNotification":
                        // Removes the tile named by getFmId only when the notification's status is
                        // true.
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            ReceiveMemberBlockNotificationModel mReceiveMemberBlockNotificationModel = (ReceiveMemberBlockNotificationModel) intent.getSerializableExtra("chat_data");
                            if (mReceiveMemberBlockNotificationModel != null && mReceiveMemberBlockNotificationModel.getStatus()) {
                                checkMemberTileExist(mReceiveMemberBlockNotificationModel.getFmId());
                            }
                        }
                        break;
                    case "receiveSelfMemberBlockNotification":
                        // For a self-block, the tile named by getmId is removed only when
                        // getBlockStatus is true.
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            ReceiveMemberSelfBlockNotificationModel mReceiveMemberSelfBlockNotificationModel = (ReceiveMemberSelfBlockNotificationModel) intent.getSerializableExtra("chat_data");
                            if (mReceiveMemberSelfBlockNotificationModel != null && mReceiveMemberSelfBlockNotificationModel.getBlockStatus()) {
                                checkMemberTileExist(mReceiveMemberSelfBlockNotificationModel.getmId());
                            }
                        }
                        break;
                    case "SB_MEMBER_ACTION_UPDATED":
                        // Member-action updates are applied only while another tab is current, and
                        // only when both the chat_data and action_type extras are present.
                        if (intent.getExtras() != null && intent.getExtras().getSerializable("chat_data") != null && intent.getExtras().containsKey("action_type") && singleton.currentTabIndex != ConstantVariables.TAB_INDEX.SEARCH_TYPE_NEWEST) {
                            final ConstantVariables.MemberActionResponseTypes responseTypeUpdate = (ConstantVariables.MemberActionResponseTypes) intent.getExtras().getSerializable("action_type");
                            MemberTileModel mMemberTileModel = (MemberTileModel) intent.getExtras().getSerializable("chat_data");
                            MemberActionUtility.updtSignlrMemberTile(mContext, mMemberTileModel, mNewestMemberTileAdapter, responseTypeUpdate, ConstantVariables.TAB_INDEX.SEARCH_TYPE_NEWEST, new OnMemberActionUpdateListener() {
                                @Override
                                public void onMemberActionResponse(ConstantVariables.FinalMemberResponse finalMemberResponse) {
                                    switch (finalMemberResponse) {
                                        case Member_Tile_Empty:
                                            // As with tile clicks, only Member_Tile_Empty matters,
                                            // and the no-result layout appears once the adapter is
                                            // empty.
                                            if (mNewestMemberTileAdapter.getItemCount() == 0) {
                                                CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext, mTVEmptyContent, mViewNoResults, mRVMemberTile, ConstantVariables.TabsEmptyData.Search);
                                            }
                                            break;
                                    }
                                }
                            });
                        }
                        break;
                    case "SB_Search_TrialView_status":
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            // A true flag hides the trial-expire view if it is showing; false
                            // leaves it unchanged.
                            if (Objects.requireNonNull(intent.getExtras()).getBoolean("chat_data")) {
                                if (mLLTrailExpireView.getVisibility() == View.VISIBLE) {
                                    mLLTrailExpireView.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                    case "signout":
                        // Sign-out releases the service binding and the receiver at once, without
                        // waiting for onDestroy.
                        stopSignalRConnections();
                        break;
                    case "SB_Profile_fill":
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            // The bundle carries isUpdated and updated_txt, which are passed
                            // straight to profileFillSheet.
                            Bundle mBundle = intent.getExtras().getBundle("chat_data");
                            profileFillSheet(mBundle.getBoolean("isUpdated"), mBundle.getString("updated_txt"));
                        }
                        break;
                }
            }
        }
    }

    /**
     * The binding and the receiver are released whether or not the service has connected.
     * unbindService throws IllegalArgumentException when there is nothing to release, and the
     * exception is only logged.
     */
    private void stopSignalRConnections() {
        // With no context, nothing is released.
        if (mContext != null) {
            try {
                mContext.unbindService(serviceConnection);
                // Cleared only after a successful unbind; when unbind throws, mBound keeps its old
                // value.
                mBound = false;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Clearing mSignalRReceiver keeps a later onDestroy after a sign-out from
            // unregistering a second time.
            if (mSignalRReceiver != null) {
                try {
                    mContext.unregisterReceiver(mSignalRReceiver);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                mSignalRReceiver = null;
            }
        }
    }
}
