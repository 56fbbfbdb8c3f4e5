/*
 * Shows distance-sorted member search results as a paged list of member tiles with
 * pull-to-refresh, an empty-results view, a trial-expiry banner and a profile-fill popup.
 * searchClick resets the paging state and requests page 1. bindSearchResults adds each page to the
 * adapter and advances pgNo, and the scroll listener then asks for later pages until isLastPage is
 * set. The SignalR service is bound and the broadcast receiver registered in onStart, and both are
 * released in onDestroy or on a signout broadcast. The receiver removes or updates tiles when
 * other screens report blocks or member actions.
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

public class SDistanceFragment extends CommonBasicSearchFragment {
    @BindView(R.id.srl_common)
    SwipeRefreshLayout mSRLMemberTile;
    @BindView(R.id.rv_membertile)
    RecyclerView mRVMemberTile;
    @BindView(R.id.view_no_result)
    View mViewNoResults;
    @BindView(R.id.iv_emptyImage)
    ImageView mIVEmptyResults;
    @BindView(R.id.tv_empty_content)
    TextView mTVEmptyContent;
    @BindView(R.id.gif_loader)
    GifImageView mGifImageView;
    @BindView(R.id.ll_trail_expire_view)
    LinearLayout mLLTrailExpireView;
    @BindView(R.id.iv_clear)
    ImageView mIVTrialViewExpire;
    @BindView(R.id.tv_trail_expire_header)
    TextView mTVTrialHeader;
    @BindView(R.id.tv_trail_expire_content)
    TextView mTVTrialContent;
    @BindView(R.id.profile_poupup)
    View mProfileFillPoup;
    @BindView(R.id.tv_fill_profile_content)
    TextView mTVProfileFilContent;
    @BindView(R.id.btn_profile_fill)
    Button mProfileFillPoupButton;

    /**
     * Kept as a field because the pagination listener, the recycler and profileFillSheet all share
     * this one instance.
     */
    private CustomLayoutManager linearLayoutManager;
    /**
     * Set once a page comes back with fewer than 50 tiles, or with none. The pagination listener
     * reads it through isLastPage() and then stops asking for more pages.
     */
    private boolean isLastPage;
    /**
     * Set when an advanced-search result returns OK, so the next searchClick passes its guard and
     * reloads page 1 even though a page has already loaded.
     */
    private boolean isFromOnActivity;
    /**
     * Next page to request, starting at 1. Only bindSearchResults advances it, and only
     * searchClick resets it. A value other than 1 means at least one page has already been bound,
     * which is when the loading footer is used.
     */
    private int pgNo = 1;
    private Singleton singleton;
    private MemberTileAdapter mDistanceMemberTileAdapter;
    /**
     * Becomes true on the first searchClick, so later tab switches don't refetch unless a refresh
     * or an activity result asks for it.
     */
    private boolean isPageLoaded;
    private Tracker mGATracker;
    private SessionManager mSessionManager;
    /**
     * Records the last visibility hint, because the hint can arrive before onCreateView and the
     * screen-name analytics there depends on it.
     */
    private boolean mIsVisibleToUser;
    private Context mContext;
    /**
     * Non-null only while registered. bindSignalRServiceReceive checks it to avoid registering
     * twice, and stopSignalRConnections sets it back to null.
     */
    private SignalRReceiver mSignalRReceiver;
    /**
     * Tracks the service connection state. It is set by serviceConnection and cleared on
     * disconnect or teardown.
     */
    private boolean mBound;
    private SignalRService mSignalRService;
    /**
     * The host activity, which handles the profile-fill button's tap.
     */
    private OnOkCancelDialogListener onOkCancelDialogListener;

    /*
     * We are checking attach lifecycle of the  Fragment Lifecycle , by which we are Typecating the Context
     * We are overriding the onCreateView() Method to intialize the Butter Knife.
     * We are check User is viewing the screen
     * We are calling the getMemberSearchResults() , Which will populate the view with data
     * We are Call Swipereferesh to reload the dataserach api
     * Pagination listener to handle the api call
     */
    @Override
    public void onAttach(Context context) {
        // The context is stored for all later resource, dialog and service calls. The host must
        // implement OnOkCancelDialogListener, otherwise attaching fails with a ClassCastException
        // that names the context.
        super.onAttach(context);
        mContext = context;
        try {
            onOkCancelDialogListener = (OnOkCancelDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnOkCancelDialogListener ");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_membertile, container, false);
        ButterKnife.bind(this, view);

        // The analytics tracker comes from the application object, so mContext must be an Activity
        // whose application is PyarApplication.
        mGATracker = ((PyarApplication) ((Activity) mContext).getApplication()).getDefaultTracker();
        // Sends the screen name only if the tab was already visible when the view was created. If
        // the hint arrives later, setUserVisibleHint sends it instead.
        if (mIsVisibleToUser) {
            PyarAnalyticsUtility.sendAnalyticsScreenName(getActivity(), mGATracker, getResources().getString(R.string.fa_search_distance));
        }

        mSessionManager = new SessionManager(mContext);
        singleton = Singleton.getInstance();
        linearLayoutManager = new CustomLayoutManager(mContext);
        mRVMemberTile.setLayoutManager(linearLayoutManager);
        mSRLMemberTile.setColorSchemeColors(mContext.getResources().getColor(R.color.blue), mContext.getResources().getColor(R.color.icon_female_bg_color), mContext.getResources().getColor(R.color.textVoieletSelectedColor));
        mSRLMemberTile.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh first runs loadSearchData. Only on success does it call searchClick,
                // whose guard passes because the spinner is still refreshing. That resets to page
                // 1 and stops the spinner.
                loadSearchData(success -> {
                    if (success)
                        searchClick();
                });
            }
        });

        mRVMemberTile.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The footer is skipped for page 1 because searchClick already clears the list and
                // the gif loader covers that load.
                if (mDistanceMemberTileAdapter != null) {
                    if (pgNo != 1)
                        mDistanceMemberTileAdapter.addLoadingFooter();
                }
                int pageIndex = 1;
                getMemberSearchResults(mGifImageView, pgNo, 5, pageIndex, new OnModelResponseListener() {
                    @Override
                    public void onSuccess(Model response) {
                        // Removes the footer added above. The pgNo and item count checks mirror
                        // the conditions under which it was added.
                        if (mDistanceMemberTileAdapter != null && pgNo != 1 && mDistanceMemberTileAdapter.getItemCount() > 0)
                            mDistanceMemberTileAdapter.removeLoadingFooter();
                        if (response != null) {
                            MemberTileNewModel memberTileNewModel = (MemberTileNewModel) response;
                            if (memberTileNewModel.getStatus()) {
                                // Unlike searchClick, the profile popup is refreshed here only
                                // when the status is true. A false status shows the server
                                // message, or a generic one when that message is empty.
                                bindSearchResults(memberTileNewModel.getLstMemberTileModels());
                                profileFillSheet(memberTileNewModel.getProfileMinFiledsModel().getStatus(), memberTileNewModel.getProfileMinFiledsModel().getResMsg());
                            } else {
                                DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading),
                                        !Utilities.isStringNullOrEmpty(memberTileNewModel.getResMsg()) ? memberTileNewModel.getResMsg() : mContext.getResources().getString(R.string.experience_issues));
                            }
                        } else {
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading), mContext.getResources().getString(R.string.experience_issues));
                        }
                    }

                    @Override
                    public void onError(String errordata) {
                        // On failure only the footer is removed. pgNo is not advanced, so the next
                        // scroll retries the same page.
                        if (mDistanceMemberTileAdapter != null && pgNo != 1 && mDistanceMemberTileAdapter.getItemCount() > 0)
                            mDistanceMemberTileAdapter.removeLoadingFooter();
                    }
                });

            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                // isLoading is not declared in this class, so it is the inherited flag from
                // CommonBasicSearchFragment. searchClick also clears it.
                return isLoading;
            }
        });

        mProfileFillPoupButton.setOnClickListener(v -> {
            if (onOkCancelDialogListener != null)
                onOkCancelDialogListener.onOkCancelClick(true);
            PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_distance_tab_fill_now_button), mContext.getResources().getString(R.string.fa_event_item_id_distance_tab_fill_now_button), mContext.getResources().getString(R.string.fa_event_content_reveal_matches));
        });

        return view;
    }

    /*
    * while member tile on any action like favorite or flirt, send the status back
    * for that particular MemberTile tobe removed or update data into the Arraylist
    * Arraylist has bind into the recycler adapter
    * Data has been updated dynamically to the screen
     */
    @Override
    public void bindSearchResultMemberTileAdapter() {
        // The adapter is created once and reused for every page. It is never rebuilt, which keeps
        // the tiles when the list is cleared and refilled.
        if (mDistanceMemberTileAdapter == null) {
            // A tile action is sent to analytics and then handed to MemberActionUtility together
            // with the adapter and the bound service. When that handler reports Member_Tile_Empty,
            // the empty-results layout replaces the list.
            mDistanceMemberTileAdapter = new MemberTileAdapter(mContext, ConstantVariables.TAB_INDEX.SEARCH_TYPE_DISTANCE, (search_type, position, memberTileModel) -> {
                PyarAnalyticsUtility.sendCommonGoogleAnalytics(mContext, mSessionManager, mGATracker, search_type, ConstantVariables.TAB_INDEX.SEARCH_TYPE_DISTANCE);
                MemberActionUtility.MemberActionResponseReceivehandler(mContext, mGATracker, getActivity(), mSessionManager, position, memberTileModel, search_type, mSignalRService, mDistanceMemberTileAdapter, ConstantVariables.TAB_INDEX.SEARCH_TYPE_DISTANCE, responseType -> {
                    switch (responseType) {
                        case Member_Tile_Empty:
                            CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext, mTVEmptyContent, mViewNoResults, mRVMemberTile, ConstantVariables.TabsEmptyData.Search);
                            break;
                        default:
                            break;
                    }
                });

            });
            mRVMemberTile.setAdapter(mDistanceMemberTileAdapter);
        }
    }

    /*
     * on clicking Search button on Toolbar , we are
     * Intialize the pgNo & Bools valuse
     * bind the 0 Index recycler scroll
     */

    @Override
    public void searchClick() {
        // Reloads only on the first load, after an advanced-search result, or during a
        // pull-to-refresh. Any other call, such as a repeat tab visit, keeps the current list and
        // page.
        if (!isPageLoaded || isFromOnActivity || mSRLMemberTile.isRefreshing()) {
            pgNo = 1;
            // All paging state goes back to its start before the request, so bindSearchResults
            // sees pgNo 1 and an empty adapter when it decides whether to show the empty view.
            isLoading = false;
            isLastPage = false;
            isPageLoaded = true;
            isFromOnActivity = false;
            if (mSRLMemberTile.isRefreshing())
                mSRLMemberTile.setRefreshing(false);
            mViewNoResults.setVisibility(View.GONE);
            if (mDistanceMemberTileAdapter != null)
                mDistanceMemberTileAdapter.clearMemberTiles();
            mRVMemberTile.smoothScrollToPosition(0);
            // Calls profileFillSheet with status true and no message before the request. The
            // response then sets the real state.
            profileFillSheet(true, "");
            getMemberSearchResults(mGifImageView, pgNo, 5, 1, new OnModelResponseListener() {
                @Override
                public void onSuccess(Model response) {
                    // The trial-expiry banner is considered only when the session holds
                    // local-alert info and the singleton's search alert is marked for display.
                    // When bindTrailExpireViews reports success, the service is told so that other
                    // screens can react.
                    if (!Utilities.isStringNullOrEmpty(mSessionManager.getKeyPyarLocalAlertsInfo()))
                        if (singleton.getPyarLocalAlertsInfo() != null && singleton.getPyarLocalAlertsInfo().getTrialExpireAlertsModel().getSearchLocalAlertInfoModel().getDisplayStatus())
                            Utilities.bindTrailExpireViews(mContext, mGATracker, mSessionManager, singleton, mTVTrialHeader, mTVTrialContent, mIVTrialViewExpire, mLLTrailExpireView, success -> {
                                if (success)
                                    if (mSignalRService != null)
                                        mSignalRService.SendSearchTrailExpireViewUpdate(success);
                            });

                    if (response != null) {
                        MemberTileNewModel memberTileNewModel = (MemberTileNewModel) response;
                        if (memberTileNewModel.getStatus()) {
                            bindSearchResults(memberTileNewModel.getLstMemberTileModels());
                        } else {
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading),
                                    !Utilities.isStringNullOrEmpty(memberTileNewModel.getResMsg()) ? memberTileNewModel.getResMsg() : mContext.getResources().getString(R.string.experience_issues));
                        }
                        // This runs for both statuses, so the profile popup follows the response
                        // even when the search itself failed.
                        profileFillSheet(memberTileNewModel.getProfileMinFiledsModel().getStatus(), memberTileNewModel.getProfileMinFiledsModel().getResMsg());
                    } else {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading), mContext.getResources().getString(R.string.experience_issues));
                    }
                }

                @Override
                public void onError(String errordata) {
                    // On error the refresh spinner, any footer and the gif loader are all cleared,
                    // so the screen isn't left looking busy.
                    if (mSRLMemberTile.isRefreshing())
                        mSRLMemberTile.setRefreshing(false);
                    if (mDistanceMemberTileAdapter != null && pgNo != 1 && mDistanceMemberTileAdapter.getItemCount() > 0) {
                        mDistanceMemberTileAdapter.removeLoadingFooter();
                    }
                    if (mGifImageView.getVisibility() == View.VISIBLE)
                        mGifImageView.setVisibility(View.GONE);
                }
            });
        }
    }

    /*
         * Recycler will enable the scroll to get next page of data
         * Check for last page of the results and cancel the dialog progress
         */
    private void bindSearchResults(List<MemberTileModel> lstMemberTileModels) {
        // The adapter must already exist through bindSearchResultMemberTileAdapter, because this
        // method uses it without a null check.
        if (lstMemberTileModels != null && lstMemberTileModels.size() > 0) {
            mDistanceMemberTileAdapter.addMemberTiles(lstMemberTileModels);
            mViewNoResults.setVisibility(View.GONE);
            mRVMemberTile.setVisibility(View.VISIBLE);
        } else {
            // An empty page shows the empty layout only on page 1 with no tiles already shown. An
            // empty later page just ends paging.
            if (pgNo == 1 && mDistanceMemberTileAdapter.getItemCount() == 0)
                CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext, mTVEmptyContent, mViewNoResults, mRVMemberTile, ConstantVariables.TabsEmptyData.Search);
        }
        // Pages are treated as full at 50 tiles. For example, page 1 with 50 tiles leaves
        // isLastPage false and pgNo becomes 2. A page with 37 tiles, or a null list, sets
        // isLastPage.
        if (lstMemberTileModels == null || lstMemberTileModels.size() != 50) {
            isLastPage = true;
        }
        DialogUtilities.cancelProgressDialogActivity(mContext);
        // pgNo advances even when the page was empty or last. A later searchClick is what brings
        // it back to 1.
        pgNo++;
    }

    public void profileFillSheet(boolean status, String memsg) {
        CommonUtilities.profileFillNow(mProfileFillPoup, status, memsg, mTVProfileFilContent, mSRLMemberTile, mRVMemberTile, linearLayoutManager, mDistanceMemberTileAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 10:
            case RequestCodeTypes.REQUEST_CODE_ADVANCED_SEARCH:

                // The flag is set even when another tab is current, so the distance tab reloads on
                // its next searchClick instead of now.
                isFromOnActivity = true;
                if (Singleton.getInstance().currentTabIndex == ConstantVariables.TAB_INDEX.SEARCH_TYPE_DISTANCE)
                    searchClick();
                break;
            case RequestCodeTypes.MEMBER_PROFILE_REQ_CODE:
                if (data != null && data.hasExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name())) {
                    if (mDistanceMemberTileAdapter != null) {
                        // Favourite and flirt default to 0 when the extras are missing. The
                        // adapter finds the tile by member id.
                        mDistanceMemberTileAdapter.updateMemberTile(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()), data.getIntExtra(ConstantVariables.MatchProfileDataKeys.FAVOURITE.name(), 0), data.getIntExtra(ConstantVariables.MatchProfileDataKeys.FLIRT.name(), 0), data.getStringExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()), ConstantVariables.TAB_INDEX.SEARCH_TYPE_DISTANCE);
                    }
                }
                break;

            case RequestCodeTypes.MEMBER_REPORT_REQ_CODE:
                DialogUtilities.showMemberActionSuccessDialog(mContext, ConstantVariables.TimeoutDialog.Report_User);
                break;
            case RequestCodeTypes.MEMBER_CHAT_CONVERSATION_REQ_CODE:
                if (data != null && data.hasExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name())) {
                    if (mDistanceMemberTileAdapter != null) {
                        // A tile is removed only when the chat screen returns a BLOCK extra whose
                        // value is not "0". Otherwise the list is left as it is.
                        if (data.hasExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()) && !Objects.equals(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()), "0"))
                            mDistanceMemberTileAdapter.removeMemberTile(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()), ConstantVariables.TAB_INDEX.SEARCH_TYPE_DISTANCE);
                    }
                }
                break;
        }
    }

    /*
    * Signalr Sender binder initiation
     */
    private void bindSignalRServiceSender() {
        // Binds through the activity, while stopSignalRConnections unbinds through mContext. These
        // are the same object, since mContext is the attached Activity.
        Intent intent = new Intent(mContext, SignalRService.class);
        if (getActivity() != null)
            getActivity().bindService(intent, serviceConnection, Context.BIND_ABOVE_CLIENT);
    }

    /*
    * Service Connection Responses for Signalr Binder
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // The binder is cast to SignalRService.LocalBinder, so this only works for the
            // in-process service. The service reference is then used by the tile handler and the
            // trial-banner callback.
            SignalRService.LocalBinder mLocalBinder = (SignalRService.LocalBinder) service;
            mSignalRService = mLocalBinder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mBound = false;
        }

    };

    /*
     * Remove the member's tile from the adapter and show the empty view when no tiles remain
     */
    private void checkMemberTileExist(String memberId) {
        // Null or empty ids are ignored. After removing the tile, the empty layout is shown once
        // no tiles remain.
        if (!Utilities.isStringNullOrEmpty(memberId)) {
            if (mDistanceMemberTileAdapter != null) {
                mDistanceMemberTileAdapter.removeMemberTile(memberId, ConstantVariables.TAB_INDEX.SEARCH_TYPE_DISTANCE);
                if (mDistanceMemberTileAdapter.getItemCount() == 0)
                    CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext, mTVEmptyContent, mViewNoResults, mRVMemberTile, ConstantVariables.TabsEmptyData.Search);
            }
        }
    }

    /*
       * Intializing Signalr Receive binder
    */
    private void bindSignalRServiceReceive() {
        // The early return means repeated onStart calls register only one receiver.
        if (mSignalRReceiver != null)
            return;
        mSignalRReceiver = new SignalRReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // These six actions must match the case labels in SignalRReceiver.onReceive.
        intentFilter.addAction("receiveMemberBlockNotification");
        intentFilter.addAction("receiveSelfMemberBlockNotification");
        intentFilter.addAction("SB_MEMBER_ACTION_UPDATED");
        intentFilter.addAction("SB_Search_TrialView_status");
        intentFilter.addAction("signout");
        intentFilter.addAction("SB_Profile_fill");
        SignalRUtility.registerAppReceiver(mContext, mSignalRReceiver, intentFilter);
    }

    /**
     * Can run twice, from a signout broadcast and again from onDestroy. Unbinding or unregistering
     * something already released throws IllegalArgumentException, which is caught and logged.
     */
    private void stopSignalRConnections() {
        if (mContext != null) {
            try {
                mContext.unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            mBound = false;
            try {
                if (mSignalRReceiver != null)
                    mContext.unregisterReceiver(mSignalRReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Cleared so that a later onStart registers a fresh receiver.
            mSignalRReceiver = null;
        }
    }


    /*
    * Called when user change the tab view, do the data binding here
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // Data is loaded only when the view exists. A hint that arrives earlier only updates
        // mIsVisibleToUser.
        if (getView() != null && isVisibleToUser) {
            loadSearchData(success -> {
                if (success)
                    searchClick();
            });
            if (singleton != null) {
                // The singleton records this as search tab 2 and the distance tab as current.
                // onActivityResult and the member-action broadcast both check that value.
                singleton.searchTabIndex = 2;
                singleton.currentTabIndex = ConstantVariables.TAB_INDEX.SEARCH_TYPE_DISTANCE;
            }
            if (mGATracker != null) {
                PyarAnalyticsUtility.sendAnalyticsScreenName(getActivity(), mGATracker, getResources().getString(R.string.fa_search_distance));
            }


        }
    }

    /**
     * Does nothing here. The only button in this fragment uses the listener set in onCreateView.
     */
    @Override
    public void onDebouncedClick(View v) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The service and receiver are set up on every start but released only in onDestroy or on
        // signout. The receiver guard keeps registration single.
        bindSignalRServiceSender();
        bindSignalRServiceReceive();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown and releases both the service binding and the
        // receiver.
        stopSignalRConnections();
    }

    private class SignalRReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an action are ignored.
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "receiveMemberBlockNotification":
                        // A block is applied only when the chat_data model reports status true.
                        // The tile removed is the one matching getFmId.
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            ReceiveMemberBlockNotificationModel receiveMemberBlockNotificationModel = (ReceiveMemberBlockNotificationModel) intent.getSerializableExtra("chat_data");
                            if (receiveMemberBlockNotificationModel != null && receiveMemberBlockNotificationModel.getStatus())
                                checkMemberTileExist(receiveMemberBlockNotificationModel.getFmId());
                        }
                        break;
                    case "receiveSelfMemberBlockNotification":
                        // The self-block variant checks getBlockStatus and removes the tile
                        // matching getmId instead.
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            ReceiveMemberSelfBlockNotificationModel receiveMemberSelfBlockNotificationModel = (ReceiveMemberSelfBlockNotificationModel) intent.getSerializableExtra("chat_data");
                            if (receiveMemberSelfBlockNotificationModel != null && receiveMemberSelfBlockNotificationModel.getBlockStatus())
                                checkMemberTileExist(receiveMemberSelfBlockNotificationModel.getmId());
                        }
                        break;

                    case "SB_MEMBER_ACTION_UPDATED":
                        // Needs both the chat_data model and action_type. The update is applied
                        // only while another tab is current, so actions raised on this tab are
                        // left to the tile-click handler.
                        if (intent.getExtras() != null && intent.getExtras().getSerializable("chat_data") != null && intent.getExtras().containsKey("action_type")) {
                            if (singleton.currentTabIndex != ConstantVariables.TAB_INDEX.SEARCH_TYPE_DISTANCE) {
                                ConstantVariables.MemberActionResponseTypes memberActionResponseTypes = (ConstantVariables.MemberActionResponseTypes) intent.getExtras().getSerializable("action_type");
                                MemberTileModel memberActionUpdateModel = (MemberTileModel) intent.getExtras().getSerializable("chat_data");
                                MemberActionUtility.updtSignlrMemberTile(mContext, memberActionUpdateModel, mDistanceMemberTileAdapter, memberActionResponseTypes, ConstantVariables.TAB_INDEX.SEARCH_TYPE_DISTANCE, responseType -> {
                                    switch (responseType) {

                                        case Member_Tile_Empty:
                                            // Member_Tile_Empty is checked again against the
                                            // adapter count before the empty layout is shown.
                                            if (mDistanceMemberTileAdapter.getItemCount() == 0)
                                                CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext, mTVEmptyContent, mViewNoResults, mRVMemberTile, ConstantVariables.TabsEmptyData.Search);
                                            break;
                                    }
                                });

                            }
                        }
                        break;

                    case "SB_Search_TrialView_status":
                        // A true boolean in chat_data hides the trial banner here, for example
                        // when another search tab has already dismissed it.
                        if (SignalRUtility.hasIntentData(intent, "chat_data") && Objects.requireNonNull(intent.getExtras()).getBoolean("chat_data")) {
                            if (mLLTrailExpireView.getVisibility() == View.VISIBLE)
                                mLLTrailExpireView.setVisibility(View.GONE);
                        }
                        break;

                    case "signout":
                        // On signout the connections are released straight away rather than
                        // waiting for onDestroy.
                        stopSignalRConnections();
                        break;
                    case "SB_Profile_fill":
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            // The bundle's isUpdated flag and updated_txt message are passed
                            // straight to profileFillSheet, in the same way as a server response.
                            Bundle pfEBundle = intent.getExtras().getBundle("chat_data");
                            profileFillSheet(pfEBundle.getBoolean("isUpdated"), pfEBundle.getString("updated_txt"));
                        }
                        break;
                }
            }
        }
    }
}
