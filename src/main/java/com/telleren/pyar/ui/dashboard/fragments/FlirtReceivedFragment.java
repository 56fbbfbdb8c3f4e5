/*
 * Shows the paged list of members who sent flirts to the signed-in member. Tiles are fetched 50
 * per page through MemberFlirtServices into a MemberTileAdapter inside a swipe-to-refresh
 * RecyclerView. The first page loads when the fragment becomes visible or is refreshed, and later
 * pages come from the scroll listener. Every fetch goes through getMemberReceivedFlirts, which
 * shares the page counter and the loading, last-page and request-id fields with its callbacks.
 * Tiles are also updated or removed by results from profile and chat screens, by tile actions and
 * by SignalR broadcasts, and when a removal leaves the list empty the first page is requested
 * again. A bound SignalRService is handed to tile actions, and the binding and broadcast receiver
 * are released on sign-out or destroy.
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

/**
 * Flirt Received Fragment
 */

public class FlirtReceivedFragment extends BaseFragment {


    //Store instance variables
    private Context mContext;
    /**
     * Supplies the member id sent with every page request; created in initializeViews.
     */
    private SessionManager mSessionManager;
    /**
     * Created in initializeViews; loadMoreItems checks it for null, so a scroll before setup
     * fetches nothing.
     */
    private MemberFlirtServices mFlirtReceivedServices;
    /**
     * Default tracker of the application, null until initializeViews runs, which is why
     * setUserVisibleHint checks it before sending the screen name.
     */
    private Tracker mGATracker;
    /**
     * Created once per view in bindFlirtReceivedAdapter; every load, removal and broadcast update
     * acts on this adapter.
     */
    private MemberTileAdapter mMemberFlirtReceivedTileAdapter;
    /**
     * Null until onServiceConnected; it is passed to the tile action handler, so an action taken
     * before the binding completes receives null.
     */
    private SignalRService mSignalRService;
    /**
     * Non-null only while registered; stopSignalRConnections clears it so the next onStart
     * registers a new receiver.
     */
    private SignalRReceiver mSignalRReceiver;
    /**
     * True between onServiceConnected and an unbind or disconnect; guards unbindService in
     * stopSignalRConnections.
     */
    private boolean mBound;

    /**
     * One-based number of the next page to request. bindResults increments it after every
     * response, even an empty one, and each reload path resets it to 1; loadMoreItems only fetches
     * while it is not 1, so the scroll path never fetches the first page.
     */
    private int pgNo = 1;
    /**
     * Incremented for each request; a callback whose captured id no longer matches returns without
     * touching the list, so only the newest request's response is applied.
     */
    private int mRequestId;

    //Store flag variable
    private boolean isLoading;
    /**
     * Set when a response brings fewer than 50 tiles or none; it stops both scroll loading and
     * getMemberReceivedFlirts until a reload resets it.
     */
    private boolean isLastPage;
    /**
     * Set as soon as a request starts and cleared only when a first-page request fails, so
     * becoming visible again retries a failed first load but not a successful one.
     */
    private boolean isPageLoaded;
    /**
     * Latest value from setUserVisibleHint; initializeViews reads it because the hint can arrive
     * before the view exists.
     */
    private boolean mIsVisibleToUser;

    /**
     * Shared tab state: setUserVisibleHint writes this tab's index into it, and the receiver reads
     * currentTabIndex to decide whether to apply member action updates.
     */
    private Singleton mSingleton;

    //profile fill dialog
    private View mProfileFillPoup;
    /**
     * Set through setListener and passed on to CommonUtilities.profileFillNow together with the
     * list views.
     */
    private TextView mTVProfileFillContent;


    /**
     * Bound by ButterKnife in onCreateView. The loader gif shows only during a first-page load not
     * started by swipe refresh.
     */
    @BindView(R.id.gif_loader)
    GifImageView mGifImageView;
    @BindView(R.id.rv_membertile)
    RecyclerView mRVFlirtReceived;
    @BindView(R.id.iv_emptyImage)
    ImageView mIVEmptyResults;
    @BindView(R.id.srl_common)
    SwipeRefreshLayout mSRLFlirtReceived;
    @BindView(R.id.tv_empty_content)
    TextView mTVEmptyContent;
    @BindView(R.id.view_no_result)
    View mViewNoResults;

    /**
     * Created in initializeViews; the same instance is shared by the RecyclerView, the pagination
     * listener and profileFillNow.
     */
    private CustomLayoutManager flirtReceivedLinearLayoutManager;

    /**
     * Both listeners are set only through setListener and stay null otherwise, and every use
     * checks for null. Call setListener before the view is created if initializeViews should
     * report the white background.
     */
    private OnBgColorChangedListener onBgColorChangedListener;
    private OnProfileMinFilUpdate onProfileMinFilUpdate;

    //To set profile fill variable listener
    public void setListener(View profileFillPoup, TextView tvProfileFillContent, OnBgColorChangedListener onBgColorChangedListener, OnProfileMinFilUpdate onProfileMinFilUpdate) {
        // Stores references only; the popup views are first used when a response or broadcast
        // reaches profileFillSheet.
        mProfileFillPoup = profileFillPoup;
        mTVProfileFillContent = tvProfileFillContent;
        this.onBgColorChangedListener = onBgColorChangedListener;
        this.onProfileMinFilUpdate = onProfileMinFilUpdate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for services, dialogs and receivers. initializeViews casts it to Activity to reach
        // PyarApplication's tracker, so the host must be an Activity of that application.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_membertile, container, false);
        // Binding must happen before initializeViews, which reads the bound views.
        ButterKnife.bind(this, view);
        initializeViews();
        return view;
    }

    private void initializeViews() {

        //Initialize GA Tracker
        mGATracker = ((PyarApplication) ((Activity) mContext).getApplication()).getDefaultTracker();
        // The screen name is sent here only when the hint already said visible; otherwise
        // setUserVisibleHint sends it later, once the tracker exists.
        if (mIsVisibleToUser)
            PyarAnalyticsUtility.sendAnalyticsScreenName(getActivity(), mGATracker, getResources().getString(R.string.fa_flirt_received_page));

        //Instantiate Singleton instance
        mSingleton = Singleton.getInstance();

        //Instantiate SessionManager
        mSessionManager = new SessionManager(mContext);

        //Instantiate flirt services
        mFlirtReceivedServices = new MemberFlirtServices(mContext);

        //Update BGChanged
        if (onBgColorChangedListener != null)
            onBgColorChangedListener.onBgChangedListener(ConstantVariables.BgColorType.WHITE);

        //Initialize adapter
        bindFlirtReceivedAdapter();

        // The scroll listener below receives this same instance so it measures the list this view
        // lays out.
        flirtReceivedLinearLayoutManager = new CustomLayoutManager(mContext);
        mRVFlirtReceived.setLayoutManager(flirtReceivedLinearLayoutManager);

        mSRLFlirtReceived.setColorSchemeColors(mContext.getResources().getColor(R.color.blue),
                mContext.getResources().getColor(R.color.icon_female_bg_color),
                mContext.getResources().getColor(R.color.textVoieletSelectedColor));
        // A pull resets paging and clears the tiles through loadFlirtReceivedMembers.
        mSRLFlirtReceived.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFlirtReceivedMembers();
            }
        });


        // Load further pages on scroll; the first page is loaded separately

        mRVFlirtReceived.addOnScrollListener(new PaginationScrollListener(flirtReceivedLinearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // pgNo is 1 only before the first page arrives or after a reset, when
                // loadFlirtReceivedMembers or a reload path starts the fetch itself.
                if (mFlirtReceivedServices != null && pgNo != 1) {

                    getMemberReceivedFlirts();

                }
            }

            @Override
            public boolean isLastPage() {
                // Both overrides read the fragment's flags, so the listener stops asking for more
                // while a request runs or after the last page.
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        // Covers a tab that became visible before its view existed; setUserVisibleHint skipped
        // loading then because getView was null.
        if (mIsVisibleToUser && !isPageLoaded)
            loadFlirtReceivedMembers();
    }

    //Start servce
    @Override
    public void onStart() {
        super.onStart();
        // Binding happens on every start, while release happens on destroy or sign-out; the
        // receiver registration skips itself when a receiver is already registered.
        bindSignalRServiceSender();
        bindSignalRServiceReceive();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the service binding and broadcast receiver; each step is skipped when already
        // released, for instance after a sign-out broadcast.
        stopSignalRConnections();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results are handled; other result codes leave the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RequestCodeTypes.MEMBER_PROFILE_REQ_CODE:
                    if (data != null && data.hasExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name())
                            && mMemberFlirtReceivedTileAdapter != null) {
                        // Applies the favourite, flirt and block values returned by the profile
                        // screen to that member's tile, with 0 for missing ints; the count check
                        // below handles the list becoming empty.
                        mMemberFlirtReceivedTileAdapter.updateMemberTile(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()),
                                data.getIntExtra(ConstantVariables.MatchProfileDataKeys.FAVOURITE.name(), 0),
                                data.getIntExtra(ConstantVariables.MatchProfileDataKeys.FLIRT.name(), 0),
                                data.getStringExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()), ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_RCVD_FLIRT);
                        //if list empty then show next member tile
                        if (mMemberFlirtReceivedTileAdapter.getItemCount() == 0) {
                            // Resets paging so getMemberReceivedFlirts fetches page 1; if a
                            // request is still running, its isLoading guard makes this call do
                            // nothing.
                            pgNo = 1;
                            isLastPage = false;
                            getMemberReceivedFlirts();
                        }
                    }
                    break;
                case RequestCodeTypes.MEMBER_CHAT_CONVERSATION_REQ_CODE:
                    // Without a MEMBER_ID extra the case does nothing; otherwise the tile is
                    // removed only when a BLOCK extra is present and its string differs from "0".
                    if (data != null && data.hasExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()))
                        //if block action perform then remove member tile
                        if (mMemberFlirtReceivedTileAdapter != null && data.hasExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name())
                                && !Objects.equals(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()), "0")) {
                            mMemberFlirtReceivedTileAdapter.removeMemberTile(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()), ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_RCVD_FLIRT);
                            //if list empty then show next member tile
                            if (mMemberFlirtReceivedTileAdapter.getItemCount() == 0) {
                                pgNo = 1;
                                isLastPage = false;
                                getMemberReceivedFlirts();
                            }
                        }
                    break;
                case RequestCodeTypes.MEMBER_REPORT_REQ_CODE:
                    // A successful report only shows a confirmation dialog; the list is not
                    // changed here.
                    DialogUtilities.showMemberActionSuccessDialog(mContext, ConstantVariables.TimeoutDialog.Report_User);
                    break;
            }
        }
    }

    /**
     * Get Member Received Flirts
     */
    private void getMemberReceivedFlirts() {
        // Calls are ignored while a request runs or after the last page; callers that reset paging
        // set isLastPage to false first.
        if (!isLoading && !isLastPage) {
            isLoading = true;
            // Captured by the callbacks. loadFlirtReceivedMembers clears isLoading so a refresh
            // can start while an older request is pending, and this id makes the older response be
            // discarded.
            final int requestId = ++mRequestId;
            // Marked before the response arrives so a visibility change during loading does not
            // start a second first-page load.
            isPageLoaded = true;
            // The full-screen gif is for first pages not started by swipe refresh, which has its
            // own spinner; later pages show a footer row in the adapter instead.
            if (!mSRLFlirtReceived.isRefreshing() && pgNo == 1)
                mGifImageView.setVisibility(View.VISIBLE);
            if (mMemberFlirtReceivedTileAdapter != null && pgNo != 1)
                mMemberFlirtReceivedTileAdapter.addLoadingFooter();
            // Page size 50 here must match the check in bindResults that marks the last page.
            JSONObject requestParams = DashBoardUtility.prepareDefaultApi(mSessionManager.getMemberId(),
                    pgNo, 50);
            mFlirtReceivedServices.getMemberReceivedFlirts(new OnModelResponseListener() {

                @Override
                public void onSuccess(Model model) {
                    // Stale response: a newer request has started, so neither the flags nor the
                    // list are touched.
                    if (requestId != mRequestId)
                        return;
                    isLoading = false;
                    // Removes the footer added for pages after the first; the item count check
                    // skips removal when the list is empty.
                    if (pgNo != 1 && mMemberFlirtReceivedTileAdapter != null && mMemberFlirtReceivedTileAdapter.getItemCount() > 0)
                        mMemberFlirtReceivedTileAdapter.removeLoadingFooter();
                    if (mSRLFlirtReceived.isRefreshing())
                        mSRLFlirtReceived.setRefreshing(false);
                    if (model != null) {
                        // The response is cast to MemberTileNewModel. Tiles are bound first, then
                        // the profile fill status from the same response is applied.
                        final MemberTileNewModel memberTileResponse = (MemberTileNewModel) model;
                        if (memberTileResponse.getStatus()) {
                            bindResults(memberTileResponse.getLstMemberTileModels());
                            profileFillSheet(memberTileResponse.getProfileMinFiledsModel().getStatus(), memberTileResponse.getProfileMinFiledsModel().getResMsg());
                        } else {
                            // A false status shows the server message, or a generic one when it is
                            // null or empty; paging is not advanced because bindResults is not
                            // called.
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading),
                                    !Utilities.isStringNullOrEmpty(memberTileResponse.getResMsg()) ?
                                            memberTileResponse.getResMsg() :
                                            mContext.getResources().getString(R.string.experience_issues));
                        }
                    } else
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading),
                                mContext.getResources().getString(R.string.experience_issues));
                    // Runs for every non-stale success, whatever the status, so the loader and any
                    // progress dialog are dismissed.
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    mGifImageView.setVisibility(View.GONE);
                }

                @Override
                public void onError(String error) {
                    if (requestId != mRequestId)
                        return;
                    // A failed later page only loses its footer, so scrolling retries the same
                    // pgNo; a failed first page clears isPageLoaded, so becoming visible again
                    // retries it.
                    if (pgNo != 1 && mMemberFlirtReceivedTileAdapter != null)
                        mMemberFlirtReceivedTileAdapter.removeLoadingFooter();
                    else
                        isPageLoaded = false;
                    isLoading = false;
                    if (mSRLFlirtReceived.isRefreshing())
                        mSRLFlirtReceived.setRefreshing(false);
                    mGifImageView.setVisibility(View.GONE);
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.showAPIErrorAlert(mContext, error);
                }
            }, requestParams);
        }

    }

    /**
     * ProfileFill status is shown or not
     *
     * @param status - If true, ProfileFIll available , Else ProfileFill Not Available
     * @param msg    -status is true, display the message
     */
    private void profileFillSheet(Boolean status, String msg) {
        // Notifies the host listener first, then lets CommonUtilities.profileFillNow update the
        // popup and list views with the same status and message.
        if (onProfileMinFilUpdate != null)
            onProfileMinFilUpdate.onUpdateUI(status, msg);
        CommonUtilities.profileFillNow(mProfileFillPoup, status, msg, mTVProfileFillContent, mSRLFlirtReceived, mRVFlirtReceived,
                flirtReceivedLinearLayoutManager, mMemberFlirtReceivedTileAdapter);
    }

    /**
     * Bind results with adapter
     *
     * @param updtedMemberFlirtRecived - updated Member Flirt Recieved
     */
    private void bindResults(List<MemberTileModel> updtedMemberFlirtRecived) {
        // Non-empty results are appended to the adapter, and the list is made visible if it was
        // gone.
        if (updtedMemberFlirtRecived != null && updtedMemberFlirtRecived.size() > 0) {
            mMemberFlirtReceivedTileAdapter.addMemberTiles(updtedMemberFlirtRecived);
            if (onBgColorChangedListener != null)
                onBgColorChangedListener.onBgChangedListener(ConstantVariables.BgColorType.WHITE);
            if (mRVFlirtReceived.getVisibility() == View.GONE)
                mRVFlirtReceived.setVisibility(View.VISIBLE);
        } else if (pgNo == 1 && mMemberFlirtReceivedTileAdapter.getItemCount() == 0) {
            // The empty layout and grey background appear only for an empty first page with no
            // tiles left; an empty later page changes nothing on screen.
            CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext, mTVEmptyContent,
                    mViewNoResults, mRVFlirtReceived, ConstantVariables.TabsEmptyData.FReceive);
            if (onBgColorChangedListener != null)
                onBgColorChangedListener.onBgChangedListener(ConstantVariables.BgColorType.GREY);
        }
        // Example: 50 tiles on page 1 keeps paging open and moves pgNo to 2; 12 tiles on page 2
        // sets isLastPage and moves pgNo to 3, after which getMemberReceivedFlirts returns early
        // until a reset.
        if (updtedMemberFlirtRecived == null || updtedMemberFlirtRecived.size() < 50)
            isLastPage = true;
        // Incremented even for an empty or short page; every reset path sets it back to 1.
        pgNo++;
    }


    /**
     * Bind flirt received list with adapter
     *
     * Click events for each member tile
     *  - GA
     *  - Member Action response handler
     *  - OnMemberActionUpdateListener to reload when the list is empty
     */
    private void bindFlirtReceivedAdapter() {
        mRVFlirtReceived.setItemAnimator(new DefaultItemAnimator());
        // Each tile click is logged to analytics and then handed to MemberActionUtility with the
        // adapter, the bound service and this tab's index.
        mMemberFlirtReceivedTileAdapter = new MemberTileAdapter(mContext, ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_RCVD_FLIRT, new OnMemberTileClickListener() {
            @Override
            public void onTileItemClick(ConstantVariables.MemberActionTypes actionResult, int position, MemberTileModel
                    memberTileModel) {
                // Log Member Action Perform Events
                PyarAnalyticsUtility.sendCommonGoogleAnalytics(mContext, mSessionManager, mGATracker, actionResult,
                        ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_RCVD_FLIRT);

                //Handler for all Member Action Result
                MemberActionUtility.MemberActionResponseReceivehandler(mContext, mGATracker, getActivity(), mSessionManager,
                        position, memberTileModel, actionResult, mSignalRService, mMemberFlirtReceivedTileAdapter,
                        ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_RCVD_FLIRT, new OnMemberActionUpdateListener() {
                            @Override
                            public void onMemberActionResponse(ConstantVariables.FinalMemberResponse memberTileResponse) {
                                // Only Member_Tile_Empty is handled: paging is reset and the first
                                // page fetched, without the item count check the broadcast path
                                // makes; other responses are ignored here.
                                switch (memberTileResponse) {
                                    case Member_Tile_Empty:
                                        //When Member Tile Empty, reset page number and load member flirt
                                        pgNo = 1;
                                        isLastPage = false;
                                        getMemberReceivedFlirts();
                                        break;
                                }
                            }
                        });
            }

        });
        mRVFlirtReceived.setAdapter(mMemberFlirtReceivedTileAdapter);
    }

    //*********************************
    // Signal R Service Functionality
    //----------------------------------

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The binder is SignalRService's LocalBinder, from which the service instance for tile
            // actions is taken.
            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
            mSignalRService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Only the flag is cleared; mSignalRService keeps its last reference.
            mBound = false;
        }
    };

    /**
     * Service - Sender
     * Bind signal R service - to send events
     */
    private void bindSignalRServiceSender() {
        Intent intent = new Intent(mContext, SignalRService.class);
        // BIND_ABOVE_CLIENT asks the system to rank the service's importance above this client's.
        // The connection field is reused so stopSignalRConnections can unbind it.
        mContext.bindService(intent, serviceConnection, Context.BIND_ABOVE_CLIENT);
    }

    /**
     * Signal R Receiver
     * Receiver all events.
     */
    private class SignalRReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an action are ignored; the filter in bindSignalRServiceReceive
            // lists the five actions switched on here.
            if (intent.getAction() == null)
                return;
            switch (intent.getAction()) {
                case "SB_MEMBER_ACTION_UPDATED":
                    //For Add/Remove Fav, Remove Flirt, Add/Remove Blocked Events, if Available
                    if (intent.getExtras() != null && intent.getExtras().getSerializable("chat_data") != null && intent.getExtras().containsKey("action_type") && mSingleton.currentTabIndex != ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_RCVD_FLIRT) {
                        // Applied only when the chat_data and action_type extras are present and
                        // this tab is not the current one; while this tab is shown,
                        // setUserVisibleHint has set currentTabIndex to it, so these events are
                        // skipped.
                        final ConstantVariables.MemberActionResponseTypes receiveActionTypes = (ConstantVariables.MemberActionResponseTypes) intent.getExtras().getSerializable("action_type");
                        final MemberTileModel receiveMTileModel = (MemberTileModel) intent.getExtras().getSerializable("chat_data");
                        // The utility reports Member_Tile_Empty; the fragment reloads the first
                        // page only if the adapter really holds no tiles.
                        MemberActionUtility.updtSignlrMemberTile(mContext, receiveMTileModel, mMemberFlirtReceivedTileAdapter, receiveActionTypes, ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_RCVD_FLIRT, new OnMemberActionUpdateListener() {

                            @Override
                            public void onMemberActionResponse(ConstantVariables.FinalMemberResponse memberTileResponse) {
                                switch (memberTileResponse) {
                                    case Member_Tile_Empty:
                                        if (mMemberFlirtReceivedTileAdapter.getItemCount() == 0) {
                                            pgNo = 1;
                                            isLastPage = false;
                                            getMemberReceivedFlirts();
                                        }
                                        break;
                                }

                            }
                        });
                    }
                    break;

                case "signout":
                    // Sign-out releases the service and this receiver from inside the receiver
                    // itself; onDestroy then finds nothing left to release.
                    stopSignalRConnections();
                    break;

                case "SB_Profile_fill":
                    //ProfileFill Update
                    if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                        // The bundle carries isUpdated and updated_txt; Bundle getters give false
                        // and null for missing keys.
                        Bundle receiveProfileFillData = intent.getExtras().getBundle("chat_data");
                        profileFillSheet(receiveProfileFillData.getBoolean("isUpdated"), receiveProfileFillData.getString("updated_txt"));
                    }
                    break;
                case "receiveMemberBlockNotification":
                    //Member Block Notification
                    if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                        final ReceiveMemberBlockNotificationModel receiveMemberBlockModel = (ReceiveMemberBlockNotificationModel) intent.getSerializableExtra("chat_data");
                        // Only a notification with true status removes the tile, keyed by getFmId.
                        if (receiveMemberBlockModel != null && receiveMemberBlockModel.getStatus())
                            checkMemberTileExist(receiveMemberBlockModel.getFmId());
                    }
                    break;

                case "receiveSelfMemberBlockNotification":
                    //Member Self Block Notification
                    if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                        final ReceiveMemberSelfBlockNotificationModel receiveSelfBlockModel = (ReceiveMemberSelfBlockNotificationModel) intent.getSerializableExtra("chat_data");
                        // A self-block notification with true block status removes the tile keyed
                        // by getmId.
                        if (receiveSelfBlockModel != null && receiveSelfBlockModel.getBlockStatus())
                            checkMemberTileExist(receiveSelfBlockModel.getmId());
                    }
                    break;
            }
        }

    }

    /**
     * Check MemberTile Exist in list or not
     * If exist, then remove member tile
     * if list is empty, then reload the first page
     *
     * @param mTileId to check the member
     */

    private void checkMemberTileExist(String mTileId) {
        // Null or empty ids and a missing adapter are ignored; after the adapter removes the id,
        // the count check reloads the first page when nothing remains.
        if (!Utilities.isStringNullOrEmpty(mTileId) && mMemberFlirtReceivedTileAdapter != null) {
            mMemberFlirtReceivedTileAdapter.removeMemberTile(mTileId, ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_RCVD_FLIRT);
            //if list empty then reload the first page
            if (mMemberFlirtReceivedTileAdapter.getItemCount() == 0) {
                pgNo = 1;
                isLastPage = false;
                getMemberReceivedFlirts();
            }
        }
    }


    /**
     * Signal R Service, IntentFilter for all events
     */
    private void bindSignalRServiceReceive() {
        // At most one receiver is registered at a time; the field is cleared on release so a later
        // start can register again.
        if (mSignalRReceiver != null)
            return;
        mSignalRReceiver = new SignalRReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiveMemberBlockNotification");
        intentFilter.addAction("receiveSelfMemberBlockNotification");
        intentFilter.addAction("SB_MEMBER_ACTION_UPDATED");
        intentFilter.addAction("signout");
        intentFilter.addAction("SB_Profile_fill");
        // Registration goes through SignalRUtility, while release in stopSignalRConnections calls
        // unregisterReceiver on mContext directly.
        SignalRUtility.registerAppReceiver(mContext, mSignalRReceiver, intentFilter);
    }


    private void stopSignalRConnections() {
        // unbindService throws IllegalArgumentException for a connection that is not bound; the
        // catch prevents a crash, and mBound stays true if it throws.
        if (mBound && mContext != null) {
            try {
                mContext.unbindService(serviceConnection);
                mBound = false;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (mSignalRReceiver != null && mContext != null) {
            try {
                mContext.unregisterReceiver(mSignalRReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Cleared even if unregistering failed, so bindSignalRServiceReceive can register
            // anew.
            mSignalRReceiver = null;
        }
    }

    //*********************************
    // Member Actions
    //----------------------------------

    /**
     * For Swipe Refresh Layout
     */
    private void loadFlirtReceivedMembers() {
        // Full reset used by swipe refresh and the first visible load. Clearing isLoading lets
        // this run while a request is pending, and the request id check then discards that older
        // response.
        pgNo = 1;
        isLastPage = false;
        isLoading = false;
        //Clear already added member tile and load member tiles.
        if (mMemberFlirtReceivedTileAdapter != null && mMemberFlirtReceivedTileAdapter.getItemCount() > 0)
            mMemberFlirtReceivedTileAdapter.clearMemberTiles();
        // Tiles are cleared before the request, so the list stays empty until page 1 arrives.
        getMemberReceivedFlirts();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before the view check so initializeViews can load and send analytics if the hint
        // arrives first.
        mIsVisibleToUser = isVisibleToUser;
        if (getView() != null && isVisibleToUser) {
            // Loads only until a first load has started without failing; isPageLoaded prevents
            // reloading on every tab switch.
            if (!isPageLoaded)
                loadFlirtReceivedMembers();
            if (mSingleton != null) {
                // Marks this tab as current, so the receiver skips SB_MEMBER_ACTION_UPDATED events
                // while it is shown.
                mSingleton.dashboardTabIndex = ConstantVariables.DASHBOARD_TYPE_RCVD_FLIRT;
                mSingleton.currentTabIndex = ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_RCVD_FLIRT;
            }
            if (mGATracker != null)
                PyarAnalyticsUtility.sendAnalyticsScreenName(getActivity(), mGATracker, getResources().getString(R.string.fa_flirt_received_page));
        }
    }

    //*********************************
    // Butter Knife OnClick Actions
    //----------------------------------

    @Override
    public void onDebouncedClick(View v) {

    }
}
