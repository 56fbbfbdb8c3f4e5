/*
 * Shows the search tab's last-online members as a paged RecyclerView of member tiles and keeps
 * that list in step with live SignalR broadcasts. onCreateView wires the list, pull-to-refresh and
 * scroll paging; whenever loadSearchData reports success it calls searchClick, which resets paging
 * and fetches page 1, while later pages come from the scroll listener. Both paths end in
 * bindSearchResults, which appends tiles and advances pgNo. onStart binds the SignalR service and
 * registers a receiver, and onDestroy or a signout broadcast undoes both, while the shared
 * Singleton records which search tab is current.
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
 * Extends CommonBasicSearchFragment, which supplies loadSearchData, getMemberSearchResults and the
 * isLoading flag used by the scroll listener; this class fills in the adapter, search and click
 * hooks it overrides.
 */
public class SLastOnlineFragment extends CommonBasicSearchFragment {

    @BindView(R.id.rv_membertile)
    RecyclerView mRVMemberTile;

    @BindView(R.id.srl_common)
    SwipeRefreshLayout mSRLMemberTile;

    @BindView(R.id.tv_trail_expire_header)
    TextView mTVTrialHeader;

    @BindView(R.id.tv_trail_expire_content)
    TextView mTVTrialContent;

    @BindView(R.id.ll_trail_expire_view)
    LinearLayout mLLTrailExpireView;

    @BindView(R.id.iv_clear)
    ImageView mIVTrialViewExpire;


    @BindView(R.id.gif_loader)
    GifImageView mGifImageView;

    @BindView(R.id.tv_empty_content)
    TextView mTVEmptyContent;

    @BindView(R.id.iv_emptyImage)
    ImageView mIVEmptyResults;

    @BindView(R.id.view_no_result)
    View mViewNoResults;


    /**
     * Created only by bindSearchResultMemberTileAdapter and never replaced afterwards, so the many
     * null checks guard calls that arrive before that hook has run.
     */
    private MemberTileAdapter mLastOnlineAdapter;
    /**
     * Page number of the next fetch: searchClick resets it to 1 and bindSearchResults increments
     * it after each page, so after the first page is bound it is 2 and the scroll listener
     * requests page 2 with a loading footer.
     */
    private int pgNo = 1;

    /**
     * Set by bindSearchResults when a page does not hold exactly 50 tiles, read by the scroll
     * listener to stop paging, and cleared by searchClick.
     */
    private boolean isLastPage;
    /**
     * False until searchClick first reloads; together with isFromOnActivity and the refresh state
     * it decides whether searchClick fetches again or keeps the current list.
     */
    private boolean isPageLoaded;
    /**
     * Set by onActivityResult for request code 10 and advanced-search results so the next
     * searchClick reloads even though a page is already loaded; searchClick clears it when it
     * reloads.
     */
    private boolean isFromOnActivity;
    /**
     * Last value passed to setUserVisibleHint; onCreateView uses it so the screen-name event is
     * sent at creation only when this tab is showing.
     */
    private boolean mIsVisibleToUser;
    private Singleton singleton;
    private Tracker mGATracker;
    /**
     * Host context saved in onAttach and used for resources, dialogs, service unbinding and
     * receiver registration.
     */
    private Context mContext;
    private SessionManager mSessionManager;
    /**
     * The host itself, cast in onAttach; the profile fill-now button calls onOkCancelClick(true)
     * on it.
     */
    private OnOkCancelDialogListener onOkCancelDialogListener;


    @BindView(R.id.profile_poupup)
    View mProfileFillPoup;

    @BindView(R.id.tv_fill_profile_content)
    TextView mTVProfileFilContent;

    @BindView(R.id.btn_profile_fill)
    Button mProfileFillPoupButton;

    //Network
    private boolean mBound;
    /**
     * Filled by serviceConnection once the bind completes and null before that, so the
     * trial-expire update checks it and the tile actions receive whatever value it has.
     */
    private SignalRService mSignalRService;
    /**
     * Non-null only while this fragment's receiver is registered; bindSignalRServiceReceive uses
     * it to avoid registering twice and stopSignalRConnections resets it.
     */
    private SignalRReceiver mSignalRReceiver;

    /**
     * One layout manager shared by the RecyclerView, the pagination listener and profileFillSheet.
     */
    CustomLayoutManager linearLayoutManager;

    public SLastOnlineFragment() {
    }

    /**
     * Keeps the context and requires the host to implement OnOkCancelDialogListener; a host that
     * does not fails here with a ClassCastException naming it, instead of later when the button is
     * tapped.
     */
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
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_membertile, container, false);
        ButterKnife.bind(this, view);

        // The casts assume the context is an Activity whose application is PyarApplication.
        mGATracker = ((PyarApplication) ((Activity) mContext).getApplication()).getDefaultTracker();
        if (mIsVisibleToUser) {
            PyarAnalyticsUtility.sendAnalyticsScreenName(getActivity(), mGATracker, getResources().getString(R.string.fa_search_latestOnline));
        }
        mSessionManager = new SessionManager(mContext);
        singleton = Singleton.getInstance();

        mSRLMemberTile.setColorSchemeColors(mContext.getResources().getColor(R.color.blue), mContext.getResources().getColor(R.color.icon_female_bg_color), mContext.getResources().getColor(R.color.textVoieletSelectedColor));
        linearLayoutManager = new CustomLayoutManager(mContext);
        mRVMemberTile.setLayoutManager(linearLayoutManager);


        // Pull-to-refresh runs the same loadSearchData then searchClick path; because the layout
        // is refreshing at that moment, searchClick reloads from page 1 even when a page is
        // already loaded, and stops the spinner.
        mSRLMemberTile.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSearchData(new OnSuccessListener() {
                    @Override
                    public void onSuccess(boolean isSuccess) {
                        if (isSuccess)
                            searchClick();
                    }
                });

            }
        });
        // Initial load; isPageLoaded is still false, so the first successful searchClick always
        // fetches page 1.
        loadSearchData(new OnSuccessListener() {
            @Override
            public void onSuccess(boolean isSuccess) {
                if (isSuccess) {
                    searchClick();
                }
            }
        });

        // Marks this tab as current; onActivityResult and the SB_MEMBER_ACTION_UPDATED broadcast
        // both read currentTabIndex.
        if (singleton != null) {
            singleton.searchTabIndex = 0;
            singleton.currentTabIndex = ConstantVariables.TAB_INDEX.SEARCH_TYPE_ONLINE;
        }


        // The listener calls loadMoreItems while scrolling, and its isLastPage and isLoading
        // overrides read the fragment's fields directly so it sees the current state on each
        // check.
        mRVMemberTile.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {

                // The footer is only added for pages after the first; the first page uses the gif
                // loader passed to getMemberSearchResults instead.
                if (mLastOnlineAdapter != null && pgNo != 1)
                    mLastOnlineAdapter.addLoadingFooter();

                getMemberSearchResults(mGifImageView, pgNo, 4, 0, new OnModelResponseListener() {
                    @Override
                    public void onSuccess(Model model) {
                        // Removes the footer under the same page condition before any tiles are
                        // bound, so it is not left among the results.
                        if (pgNo != 1 && mLastOnlineAdapter != null && mLastOnlineAdapter.getItemCount() > 0)
                            mLastOnlineAdapter.removeLoadingFooter();

                        if (model != null) {
                            MemberTileNewModel mMemberTileNewModel = (MemberTileNewModel) model;

                            if (mMemberTileNewModel.getStatus()) {
                                bindSearchResults(mMemberTileNewModel.getLstMemberTileModels());
                            } else {
                                DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading), !Utilities.isStringNullOrEmpty(mMemberTileNewModel.getResMsg()) ? mMemberTileNewModel.getResMsg() : mContext.getResources().getString(R.string.experience_issues));
                            }
                            // The profile-fill popup is refreshed from every non-null response,
                            // whether or not its status is true.
                            profileFillSheet(mMemberTileNewModel.getProfileMinFiledsModel().getStatus(), mMemberTileNewModel.getProfileMinFiledsModel().getResMsg());
                        } else {
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading), mContext.getResources().getString(R.string.experience_issues));
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // An error only removes the footer; pgNo is not advanced, so the next
                        // scroll requests the same page again.
                        if (pgNo != 1 && mLastOnlineAdapter != null && mLastOnlineAdapter.getItemCount() > 0)
                            mLastOnlineAdapter.removeLoadingFooter();
                    }
                });

            }

            @Override
            public boolean isLastPage() {
                return SLastOnlineFragment.this.isLastPage;
            }

            @Override
            public boolean isLoading() {
                return SLastOnlineFragment.this.isLoading;
            }
        });

        mProfileFillPoupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOkCancelDialogListener != null) {
                    onOkCancelDialogListener.onOkCancelClick(true);
                }

                // Logs the fill-now tap after the host has been notified.
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_lastonline_tab_fill_now_button), mContext.getResources().getString(R.string.fa_event_item_id_lastonline_tab_fill_now_button), mContext.getResources().getString(R.string.fa_event_content_reveal_matches));


            }
        });


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both bindings run on every start; the receiver step returns early if a receiver is
        // already registered.
        bindSignalRServiceSender();
        bindSignalRServiceReceive();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the service and unregisters the receiver when the fragment is destroyed.
        stopSignalRConnections();
    }

    @Override
    public void bindSearchResultMemberTileAdapter() {
        // The adapter is built and attached once; later calls leave it untouched, and searchClick
        // clears its tiles before a new search.
        if (mLastOnlineAdapter == null) {
            mLastOnlineAdapter = new MemberTileAdapter(mContext, ConstantVariables.TAB_INDEX.SEARCH_TYPE_ONLINE, new OnMemberTileClickListener() {
                @Override
                public void onTileItemClick(ConstantVariables.MemberActionTypes memberActionType, int position, MemberTileModel mMemberTileModel) {

                    // Sends the analytics event for the tapped action before MemberActionUtility
                    // performs it with the bound service and this adapter.
                    PyarAnalyticsUtility.sendCommonGoogleAnalytics(mContext, mSessionManager, mGATracker, memberActionType, ConstantVariables.TAB_INDEX.SEARCH_TYPE_ONLINE);

                    //Method to take action on MemberTile buttons
                    MemberActionUtility.MemberActionResponseReceivehandler(mContext, mGATracker, getActivity(), mSessionManager, position,
                            mMemberTileModel, memberActionType, mSignalRService, mLastOnlineAdapter, ConstantVariables.TAB_INDEX.SEARCH_TYPE_ONLINE,
                            new OnMemberActionUpdateListener() {
                                @Override
                                public void onMemberActionResponse(ConstantVariables.FinalMemberResponse response) {

                                    // Only Member_Tile_Empty needs handling here: the no-results
                                    // layout replaces the list once the last tile is gone.
                                    switch (response) {
                                        //  2. If the Last item in adapter is deleted and as one item is deleted then the list in adapter will be zero.
                                        case Member_Tile_Empty:
                                            CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext, mTVEmptyContent, mViewNoResults, mRVMemberTile, ConstantVariables.TabsEmptyData.Search);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });


                }
            });
            mRVMemberTile.setAdapter(mLastOnlineAdapter);
        }

    }

    @Override
    public void searchClick() {

        // Reloads only if nothing has been loaded yet, an activity result asked for it, or a
        // pull-to-refresh is running; a tab re-shown through setUserVisibleHint with none of these
        // keeps its current list.
        if (!isPageLoaded || isFromOnActivity || mSRLMemberTile.isRefreshing()) {
            // Paging state is reset before the fetch so the response is bound as page 1 and the
            // listener may page again.
            pgNo = 1;
            isLoading = false;
            isLastPage = false;
            isPageLoaded = true;
            isFromOnActivity = false;

            if (mSRLMemberTile.isRefreshing()) {
                mSRLMemberTile.setRefreshing(false);
            }
            mViewNoResults.setVisibility(View.GONE);
            if (mLastOnlineAdapter != null) {
                mLastOnlineAdapter.clearMemberTiles();
            }
            // Clears any leftover no-results view and old tiles, then scrolls back to the top for
            // the new result set.
            mRVMemberTile.smoothScrollToPosition(0);

            // Puts the profile-fill popup in its status-true, empty-message state until the
            // response supplies the real values.
            profileFillSheet(true, "");
            //Method for repeated calling  normal working
            getMemberSearchResults(mGifImageView, pgNo, 4, 0, new OnModelResponseListener() {
                @Override
                public void onSuccess(Model model) {

                    // The trial-expire banner is bound only when the session holds local-alerts
                    // info and the singleton's search alert model reports display status true.
                    if (!Utilities.isStringNullOrEmpty(mSessionManager.getKeyPyarLocalAlertsInfo()) && singleton.getPyarLocalAlertsInfo() != null && singleton.getPyarLocalAlertsInfo().getTrialExpireAlertsModel().getSearchLocalAlertInfoModel().getDisplayStatus()) {
                        Utilities.bindTrailExpireViews(mContext, mGATracker  , mSessionManager, singleton, mTVTrialHeader, mTVTrialContent, mIVTrialViewExpire, mLLTrailExpireView, new OnSuccessListener() {
                            @Override
                            public void onSuccess(boolean isSuccess) {
                                if (isSuccess) {
                                    //If trail expire view is displayed to user send signalR and update it in all devices if available.
                                    if (mSignalRService != null) {
                                        // Tells the service that the banner was shown, so other
                                        // devices can hide theirs through
                                        // SB_Search_TrialView_status.
                                        mSignalRService.SendSearchTrailExpireViewUpdate(isSuccess);
                                    }
                                }
                            }
                        });
                    }

                    if (pgNo != 1 && mLastOnlineAdapter != null && mLastOnlineAdapter.getItemCount() > 0)
                        mLastOnlineAdapter.removeLoadingFooter();

                    if (model != null) {
                        MemberTileNewModel mMemberTileNewModel = (MemberTileNewModel) model;

                        if (mMemberTileNewModel.getStatus()) {
                            bindSearchResults(mMemberTileNewModel.getLstMemberTileModels());
                        } else {
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading), !Utilities.isStringNullOrEmpty(mMemberTileNewModel.getResMsg()) ? mMemberTileNewModel.getResMsg() : mContext.getResources().getString(R.string.experience_issues));
                        }
                        profileFillSheet(mMemberTileNewModel.getProfileMinFiledsModel().getStatus(), mMemberTileNewModel.getProfileMinFiledsModel().getResMsg());
                    } else {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading), mContext.getResources().getString(R.string.experience_issues));
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    // On error the spinner, any footer and the gif loader are cleared;
                    // isPageLoaded stays true, so only a refresh or an activity result reloads.
                    if (mSRLMemberTile.isRefreshing()) {
                        mSRLMemberTile.setRefreshing(false);
                    }
                    if (pgNo != 1 && mLastOnlineAdapter != null && mLastOnlineAdapter.getItemCount() > 0)
                        mLastOnlineAdapter.removeLoadingFooter();
                    if (mGifImageView.getVisibility() == View.VISIBLE) {
                        mGifImageView.setVisibility(View.GONE);
                    }

                }
            });
        }

    }

    /***
     * Binds a fetched page of search results and advances the page number
     *
     * @param mSearchMemberTiles
     */
    private void bindSearchResults(List<MemberTileModel> mSearchMemberTiles) {
        // A non-empty page is appended and the list shown; the adapter null check skips appending
        // but still updates visibility.
        if (mSearchMemberTiles != null && mSearchMemberTiles.size() > 0) {
            if (mLastOnlineAdapter != null)
                mLastOnlineAdapter.addMemberTiles(mSearchMemberTiles);
            mViewNoResults.setVisibility(View.GONE);
            mRVMemberTile.setVisibility(View.VISIBLE);
        } else {
            // An empty first page shows the no-results layout, while an empty later page leaves
            // the tiles already shown.
            if (pgNo == 1) {
                CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext, mTVEmptyContent, mViewNoResults, mRVMemberTile, ConstantVariables.TabsEmptyData.Search);
            }
        }

        // A page with fewer than 50 tiles is the last one
        if (mSearchMemberTiles == null || mSearchMemberTiles.size() != 50)
            isLastPage = true;

        // Closes the progress dialog and advances the page even for an empty page; isLastPage is
        // already set then. Example: 50 tiles on page 1 leaves isLastPage false and pgNo 2, then
        // 12 tiles on page 2 sets isLastPage true and pgNo 3, ending paging.
        DialogUtilities.cancelProgressDialogActivity(mContext);
        pgNo++;
    }

    /**
     * Hands the popup, its status and message, the list views, layout manager and adapter to
     * CommonUtilities.profileFillNow.
     */
    public void profileFillSheet(boolean status, String msg) {
        CommonUtilities.profileFillNow(mProfileFillPoup, status, msg, mTVProfileFilContent, mSRLMemberTile, mRVMemberTile, linearLayoutManager, mLastOnlineAdapter);
    }

    @Override
    public void onDebouncedClick(View v) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled; any other result code leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                // Sets isFromOnActivity before searchClick so the reload bypasses the
                // already-loaded check; if another tab is current the flag stays set and this tab
                // reloads on its next searchClick.
                case 10:
                    isFromOnActivity = true;
                    if (Singleton.getInstance().currentTabIndex == ConstantVariables.TAB_INDEX.SEARCH_TYPE_ONLINE) {
                        searchClick();
                    }

                    break;

                case RequestCodeTypes.MEMBER_PROFILE_REQ_CODE:

                    // Updates the returned member's tile with its favourite, flirt and block
                    // values, with 0 when the int extras are absent.
                    if (data != null && data.hasExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()) && mLastOnlineAdapter != null) {
                        mLastOnlineAdapter.updateMemberTile(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()), data.getIntExtra(ConstantVariables.MatchProfileDataKeys.FAVOURITE.name(), 0), data.getIntExtra(ConstantVariables.MatchProfileDataKeys.FLIRT.name(), 0), data.getStringExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()), ConstantVariables.TAB_INDEX.SEARCH_TYPE_ONLINE);
                    }
                    break;

                // Same forced reload as request code 10, after an advanced search returns.
                case RequestCodeTypes.REQUEST_CODE_ADVANCED_SEARCH:
                    isFromOnActivity = true;
                    if (Singleton.getInstance().currentTabIndex == ConstantVariables.TAB_INDEX.SEARCH_TYPE_ONLINE) {
                        searchClick();
                    }

                    break;

                case RequestCodeTypes.MEMBER_CHAT_CONVERSATION_REQ_CODE:

                    // Objects.equals lets a missing block value count as not "0", but the hasExtra
                    // check before it means only a present block value other than "0" removes the
                    // tile.
                    if (data != null && data.hasExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()) && mLastOnlineAdapter != null && data.hasExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()) && !Objects.equals(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()), "0")) {
                        //1.If member is blocked then remove its tile from the adapter.
                        mLastOnlineAdapter.removeMemberTile(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()), ConstantVariables.TAB_INDEX.SEARCH_TYPE_ONLINE);
                    }
                    break;
                case RequestCodeTypes.MEMBER_REPORT_REQ_CODE:

                    // A completed report shows the member-action success dialog and leaves the
                    // list as is.
                    DialogUtilities.showMemberActionSuccessDialog(mContext, ConstantVariables.TimeoutDialog.Report_User);


                    break;

     }

    }

    /*Common  SignalRR Binding Connection and STopConnection*/
    private void bindSignalRServiceSender() {
        // The bind result arrives later in serviceConnection, which fills mSignalRService; when
        // the fragment is detached, nothing is bound.
        Intent intent = new Intent(mContext, SignalRService.class);

        if (getActivity() != null) {
            getActivity().bindService(intent, serviceConnection, Context.BIND_ABOVE_CLIENT);
        }
    }


    //    Self Block Notification From signalR
    //After receiving SignalR response pass the memberId in this method to remove views in appropriate adapter
    private void checkMemberTileExist(String memberId) {
        // Null or empty ids are ignored; after a removal that leaves the adapter empty, the
        // no-results layout is shown.
        if (!Utilities.isStringNullOrEmpty(memberId)) {
            if (mLastOnlineAdapter != null) {
                //1.If member is exist and  then remove members
                mLastOnlineAdapter.removeMemberTile(memberId, ConstantVariables.TAB_INDEX.SEARCH_TYPE_ONLINE);

                //  2. If the Last item in adapter is deleted and as one item is deleted then the list in adapter will be zero.
                if (mLastOnlineAdapter.getItemCount() == 0) {
                    CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext, mTVEmptyContent, mViewNoResults, mRVMemberTile, ConstantVariables.TabsEmptyData.Search);
                }
            }
        }

    }

    /**
     * A receiver is registered on onStart unless one is already registered. It is unregistered in
     * stopSignalRConnections.
     */
    private void bindSignalRServiceReceive() {
        // Prevents a second registration on repeated onStart calls; stopSignalRConnections resets
        // the field so the next start registers again.
        if (mSignalRReceiver != null)
            return;

        mSignalRReceiver = new SignalRReceiver();

        IntentFilter filter = new IntentFilter();

        // Block notifications from other members and from this member's own devices both lead to
        // checkMemberTileExist.
        filter.addAction("receiveMemberBlockNotification");
        filter.addAction("receiveSelfMemberBlockNotification");
        // Tile updates for actions taken elsewhere; handled only while this tab is not current.
        filter.addAction("SB_MEMBER_ACTION_UPDATED");
        //Search PYAR LOCAL ALERTS // TRAIL EXPIRE VIEW
        filter.addAction("SB_Search_TrialView_status");
        // Signout tears down the service binding and this receiver.
        filter.addAction("signout");
        //Profile Fill Now
        filter.addAction("SB_Profile_fill");

        // Registered on the host context, the same context stopSignalRConnections unregisters
        // from.
        SignalRUtility.registerAppReceiver(mContext, mSignalRReceiver, filter);

    }

    /**
     * Unbinds and unregisters whether or not the connection completed. An
     * IllegalArgumentException from either call is caught.
     */
    private void stopSignalRConnections() {
        // Can run twice, once on a signout broadcast and again in onDestroy; the caught exceptions
        // and the receiver null check let the second pass finish.
        if (mContext != null) {
            try {
                mContext.unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Reset regardless of whether the unbind succeeded.
            mBound = false;
            try {
                if (mSignalRReceiver != null)
                    mContext.unregisterReceiver(mSignalRReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Cleared so the next onStart registers a fresh receiver.
            mSignalRReceiver = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // Before the view exists only the flag is stored; once the view exists, becoming visible
        // reruns loadSearchData, which reaches searchClick's reload check.
        if (getView() != null && isVisibleToUser) {

            loadSearchData(new OnSuccessListener() {
                @Override
                public void onSuccess(boolean isSuccess) {
                    if (isSuccess) {
                        searchClick();
                    }
                }
            });

            if (singleton != null) {
                singleton.searchTabIndex = 0;
                singleton.currentTabIndex = ConstantVariables.TAB_INDEX.SEARCH_TYPE_ONLINE;
            }
            // The tracker is null until onCreateView runs, so the screen event is skipped for a
            // hint that arrives before that.
            if(mGATracker!=null){
                PyarAnalyticsUtility.sendAnalyticsScreenName(getActivity(), mGATracker, getResources().getString(R.string.fa_search_latestOnline));
            }
        }
    }

    /**
     * One final instance is used for both bindService and unbindService, as unbinding requires the
     * same connection object.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName namee, IBinder service) {
            // The binder is cast to SignalRService.LocalBinder to reach the service instance
            // directly.
            SignalRService.LocalBinder mLocalBinder = (SignalRService.LocalBinder) service;
            mSignalRService = mLocalBinder.getService();
            // onServiceDisconnected clears only mBound; mSignalRService keeps the last instance.
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBound = false;
        }
    };


    /**
     * Dispatches on the intent action; payloads arrive under the chat_data extra, and intents
     * without an action are ignored.
     */
    private class SignalRReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction() != null) {
                switch (intent.getAction()) {

                    //Recevied block user and message from user notiication
                    case "receiveMemberBlockNotification":

                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            ReceiveMemberBlockNotificationModel mReceiveMemberBlockNotificationModel = (ReceiveMemberBlockNotificationModel) intent.getSerializableExtra("chat_data");
                            // Only a notification whose status is true removes the tile of the
                            // member id from getFmId.
                            if (mReceiveMemberBlockNotificationModel != null && mReceiveMemberBlockNotificationModel.getStatus()) {
                                checkMemberTileExist(mReceiveMemberBlockNotificationModel.getFmId());
                            }
                        }
                        break;

                    //Recevied all device block user and message from user notiication , if device has multipple previoud memberId removed
                    case "receiveSelfMemberBlockNotification":

                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            ReceiveMemberSelfBlockNotificationModel mReceiveMemberSelfBlockNotificationModel = (ReceiveMemberSelfBlockNotificationModel) intent.getSerializableExtra("chat_data");
                            // The self-block model uses getBlockStatus and getmId instead of the
                            // fields used by the other block notification.
                            if (mReceiveMemberSelfBlockNotificationModel != null && mReceiveMemberSelfBlockNotificationModel.getBlockStatus()) {
                                checkMemberTileExist(mReceiveMemberSelfBlockNotificationModel.getmId());
                            }
                        }


                        break;
                    case "SB_MEMBER_ACTION_UPDATED":
                        // Requires both the tile and the action type extras, and is skipped while
                        // this tab is current, where tile actions come through the adapter's click
                        // handler.
                        if (intent.getExtras() != null && intent.getExtras().getSerializable("chat_data") != null && intent.getExtras().containsKey("action_type") && singleton.currentTabIndex != ConstantVariables.TAB_INDEX.SEARCH_TYPE_ONLINE) {

                            ConstantVariables.MemberActionResponseTypes mMemberActionResponseTypes = (ConstantVariables.MemberActionResponseTypes) intent.getExtras().getSerializable("action_type");
                            MemberTileModel mMemberTileModel = (MemberTileModel) intent.getExtras().getSerializable("chat_data");
                            MemberActionUtility.updtSignlrMemberTile(mContext, mMemberTileModel, mLastOnlineAdapter, mMemberActionResponseTypes, ConstantVariables.TAB_INDEX.SEARCH_TYPE_ONLINE, new OnMemberActionUpdateListener() {
                                @Override
                                public void onMemberActionResponse(ConstantVariables.FinalMemberResponse response) {
                                    switch (response) {
                                        //  2. If the Last item in adapter is deleted and as one item is deleted then the list in adapter will be zero.
                                        case Member_Tile_Empty:
                                            // Shows the no-results layout only when the adapter
                                            // really has no items left.
                                            if (mLastOnlineAdapter.getItemCount() == 0) {
                                                CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext, mTVEmptyContent, mViewNoResults, mRVMemberTile, ConstantVariables.TabsEmptyData.Search);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                        }
                        break;
                    case "SB_Search_TrialView_status":

                        //If Trial expire views are visible hide them if user viwed trial expire dialog in opposite device.
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            // requireNonNull throws if the intent has no extras; a true value
                            // hides a visible trial-expire banner.
                            boolean isViewUpdated = Objects.requireNonNull(intent.getExtras()).getBoolean("chat_data");
                            if (isViewUpdated) {
                                if (mLLTrailExpireView.getVisibility() == View.VISIBLE) {
                                    mLLTrailExpireView.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                    case "signout":
                        // Unbinds and unregisters; a later onStart binds and registers again.
                        stopSignalRConnections();

                        break;

                    case "SB_Profile_fill":
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            // The bundle carries isUpdated as the popup status and updated_txt as
                            // its message.
                            final Bundle mBundle = intent.getExtras().getBundle("chat_data");
                            profileFillSheet(mBundle.getBoolean("isUpdated"), mBundle.getString("updated_txt"));
                        }
                        break;
                }
            }
        }
    }

}
