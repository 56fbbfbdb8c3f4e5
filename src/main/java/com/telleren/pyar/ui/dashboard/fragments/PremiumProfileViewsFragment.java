/*
 * Shows the members who viewed the user's profile as tiles in a RecyclerView, fetched from the
 * premium-views service in pages of 50 with pull-to-refresh and scroll paging. A full reload goes
 * through loadMemberProfileViews, which resets the paging state and calls getMemberProfileViews;
 * that method sends the request, and a successful answer reaches bindResults. The fields pgNo,
 * isLoading, isLastPage, mRequestId and isPageLoaded are shared by these methods, the scroll
 * listener, onActivityResult and the broadcast receiver. onStart binds the SignalR service and
 * registers a receiver for block, member-action, sign-out and profile-fill broadcasts. onDestroy
 * or a sign-out broadcast tears both down.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.dashboard.views.ProfileViewServices;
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
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.dashboard.interfaces.OnMemberActionUpdateListener;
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
 * setOnClickListener(this) in initializeViews relies on BaseFragment being a click listener, and
 * clicks on the fill-now button arrive in onDebouncedClick.
 */
public class PremiumProfileViewsFragment extends BaseFragment {
    /**
     * These views are null until ButterKnife binds them in onCreateView, so every method that
     * touches them must run after that.
     */
    @BindView(R.id.srl_common)
    SwipeRefreshLayout mSRLProfileViews;
    @BindView(R.id.rv_membertile)
    RecyclerView mRVProfileViews;
    @BindView(R.id.iv_emptyImage)
    ImageView mIVEmptyResults;
    @BindView(R.id.tv_empty_content)
    TextView mTVEmptyContent;
    @BindView(R.id.gif_loader)
    pl.droidsonroids.gif.GifImageView mGifImageView;
    @BindView(R.id.btn_profile_fill)
    Button mProfileFillPoupButton;
    @BindView(R.id.profile_poupup)
    View mProfileFillPoup;
    @BindView(R.id.tv_fill_profile_content)
    TextView mTVProfileMinFillContent;
    @BindView(R.id.view_no_result)
    View mViewNoResults;
    /**
     * The host activity, cast in onAttach, which is told when the fill-now button is pressed.
     */
    private OnOkCancelDialogListener onOkCancelDialogListener;
    private ProfileViewServices mProfileViewServices;
    private MemberTileAdapter mMemberProfileViewTileAdapter;
    private Singleton mSingleton;
    private SessionManager mSessionManager;
    /**
     * The last value given to setUserVisibleHint; initializeViews reads it to decide whether to
     * log the screen and load at once.
     */
    private boolean mIsVisibleToUser;
    /**
     * True from the moment a request is sent until its current callback runs; the scroll listener
     * and the guard in getMemberProfileViews both read it.
     */
    private boolean isLoading;
    /**
     * Set once a page comes back with fewer than 50 tiles or no list; cleared whenever paging
     * restarts from page 1.
     */
    private boolean isLastPage;
    /**
     * The next page to request, starting at 1; bindResults advances it after every successful
     * page, so it is 2 once the first page is shown.
     */
    private int pgNo = 1;
    /**
     * Counts requests; each callback compares its captured id with this value and drops itself if
     * a newer request has started.
     */
    private int mRequestId;
    /**
     * True once a request has been sent for this view; setUserVisibleHint loads only while it is
     * false.
     */
    private boolean isPageLoaded;
    private CustomLayoutManager viewsLinearLayoutManager;
    private Tracker mGATracker;
    private Context mContext;
    /**
     * Set by serviceConnection and handed to member actions; it stays null until the service
     * connects.
     */
    private SignalRService mSignalRService;
    private boolean mBound;
    /**
     * Non-null only while the receiver is registered, which lets bindSignalRServiceReceive skip a
     * second registration.
     */
    private SignalRReceiver mSignalRReceiver;

    /**
     * Stores the service from its local binder and tracks whether it is bound, which decides
     * whether stopSignalRConnections unbinds.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
            mSignalRService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mBound = false;
        }
    };


    /**
     * Keeps the context for later use, and fails fast with a ClassCastException naming the context
     * if the host does not implement OnOkCancelDialogListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        try {
            onOkCancelDialogListener = (OnOkCancelDialogListener) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context.toString()
                    + " must implement OnOkCancelDialogListener ");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_common_membertile, container, false);
        // Binding has to come before initializeViews, because that method configures the bound
        // views.
        ButterKnife.bind(this, rootView);
        initializeViews();
        return rootView;
    }

    private void initializeViews() {
        // mContext comes from onAttach and is cast to Activity to reach the application's
        // analytics tracker.
        PyarApplication application = (PyarApplication) ((Activity) mContext).getApplication();
        mGATracker = application.getDefaultTracker();
        if (mIsVisibleToUser) {
            PyarAnalyticsUtility.sendAnalyticsScreenName(((Activity) mContext), mGATracker, getResources().getString(R.string.fa_profile_view_page));
        }
        mSingleton = Singleton.getInstance();
        mSessionManager = new SessionManager(mContext);
        mProfileViewServices = new ProfileViewServices(mContext);
        viewsLinearLayoutManager = new CustomLayoutManager(mContext);
        mProfileFillPoupButton.setOnClickListener(this);
        // Set the Profile Views layout manager
        mRVProfileViews.setLayoutManager(viewsLinearLayoutManager);
        // The adapter is built before the scroll listener is added, so loadMoreItems already sees
        // a non-null adapter.
        bindMemberProfileViewsAdapter();
        // Scheme colours for animation
        mSRLProfileViews.setColorSchemeColors(
                mContext.getResources().getColor(R.color.blue),
                mContext.getResources().getColor(R.color.icon_female_bg_color),
                mContext.getResources().getColor(R.color.textVoieletSelectedColor)
        );
        // Pull-to-refresh throws away the loaded tiles and fetches again from page 1.
        mSRLProfileViews.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMemberProfileViews();
            }
        });
        // The scroll listener asks for more only after the first page has been bound (pgNo != 1),
        // so scrolling never sends a second page-1 request; it stops on isLastPage and waits while
        // isLoading.
        mRVProfileViews.addOnScrollListener(new PaginationScrollListener(viewsLinearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                if ((mMemberProfileViewTileAdapter != null) && (pgNo != 1)) {
                    getMemberProfileViews();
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
        // A new view starts with an empty adapter, so its first page is still to be fetched. When
        // the tab is already visible, setUserVisibleHint has found no view, so the load starts here.
        isPageLoaded = false;
        if (mIsVisibleToUser) {
            loadMemberProfileViews();
        }
    }

    /**
     * The receiver is guarded against being registered twice; the service bind has no such guard.
     */
    @Override
    public void onStart() {
        super.onStart();
        bindSignalRServiceSender();
        bindSignalRServiceReceive();
    }

    /**
     * Both connections are released here, when the fragment is destroyed, rather than when it
     * stops.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSignalRConnections();
    }

    /**
     * The fill-now button tells the host with onOkCancelClick(true) and logs a Firebase event,
     * using the same string as item id and name.
     */
    @Override
    public void onDebouncedClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_profile_fill) {
            if (onOkCancelDialogListener != null) {
                onOkCancelDialogListener.onOkCancelClick(true);
            }
            PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                    mContext.getResources().getString(
                            R.string.fa_event_item_id_views_tab_fill_now_button),
                    mContext.getResources().getString(
                            R.string.fa_event_item_id_views_tab_fill_now_button),
                    mContext.getResources().getString(
                            R.string.fa_event_content_reveal_matches));

        }
    }

    /**
     * Only RESULT_OK results are handled; any other result code leaves the list unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RequestCodeTypes.MEMBER_CHAT_CONVERSATION_REQ_CODE:
                    if ((data != null) && (data.hasExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()))
                            && (mMemberProfileViewTileAdapter != null)) {
                        // The tile is removed only when a BLOCK extra is present and is not "0".
                        // For example, "1" removes it, while "0" or a missing extra keeps it.
                        if (data.hasExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()) &&
                                (!Objects.equals(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()), "0"))) {
                            mMemberProfileViewTileAdapter.removeMemberTile(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()),
                                    ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_PREMIUM_VIEWS);
                            // If that removed the last tile, paging restarts and page 1 is fetched
                            // again. If a request is still running, the guard in
                            // getMemberProfileViews makes this call do nothing.
                            if (mMemberProfileViewTileAdapter.getItemCount() == 0) {
                                pgNo = 1;
                                isLastPage = false;
                                getMemberProfileViews();
                            }
                        }
                    }
                    break;
                case RequestCodeTypes.MEMBER_PROFILE_REQ_CODE:
                    if ((data != null) && (data.hasExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()))
                            && (mMemberProfileViewTileAdapter != null)) {
                        // Favourite and flirt default to 0 when missing, and the block value is
                        // passed as a string that may be null.
                        mMemberProfileViewTileAdapter.updateMemberTile(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()),
                                data.getIntExtra(ConstantVariables.MatchProfileDataKeys.FAVOURITE.name(), 0),
                                data.getIntExtra(ConstantVariables.MatchProfileDataKeys.FLIRT.name(), 0),
                                data.getStringExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()),
                                ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_PREMIUM_VIEWS);
                        if (mMemberProfileViewTileAdapter.getItemCount() == 0) {
                            pgNo = 1;
                            isLastPage = false;
                            getMemberProfileViews();
                        }
                    }
                    break;
                // A report result only shows the success dialog and leaves the list as it is.
                case RequestCodeTypes.MEMBER_REPORT_REQ_CODE: {
                    DialogUtilities.showMemberActionSuccessDialog(mContext, ConstantVariables.TimeoutDialog.Report_User);
                    break;
                }
            }

        }
    }

    /**
     * Fetches page pgNo with a page size of 50 for the signed-in member, then either binds the
     * tiles or shows an alert when the callback runs.
     */
    private void getMemberProfileViews() {
        // One request at a time, and none once the last page has arrived. A full reload starts a
        // new one, and the answer to the older request is then ignored.
        if ((!isLoading) && (!isLastPage)) {
            isLoading = true;
            // For example, a page-1 request takes id 3. A pull-to-refresh then sends id 4, and
            // when the id-3 answer arrives it returns early.
            final int requestId = ++mRequestId;
            // Set as soon as the request goes out, so a visibility change in the meantime does not
            // start another first load.
            isPageLoaded = true;
            // The full-screen loader is shown only for page 1 when the swipe spinner is not
            // already running; later pages show a loading footer in the list instead.
            if ((!mSRLProfileViews.isRefreshing()) && (pgNo == 1)) {
                mGifImageView.setVisibility(View.VISIBLE);
            }
            if ((pgNo != 1) && (mMemberProfileViewTileAdapter != null)) {
                mMemberProfileViewTileAdapter.addLoadingFooter();
            }
            // The size 50 here must match the threshold in bindResults; a smaller page would be
            // mistaken for the last page.
            JSONObject jsonRequestData = DashBoardUtility.prepareDefaultApi(mSessionManager.getMemberId(),
                    pgNo, 50);
            mProfileViewServices.getPremiumMemberProfileViews(new OnModelResponseListener() {
                @Override
                public void onSuccess(Model model) {
                    if (requestId != mRequestId)
                        return;
                    isLoading = false;
                    // The footer is removed only for later pages and only when the list has items,
                    // matching where addLoadingFooter was called.
                    if ((pgNo != 1) && (mMemberProfileViewTileAdapter != null) && (mMemberProfileViewTileAdapter.getItemCount() > 0)) {
                        mMemberProfileViewTileAdapter.removeLoadingFooter();
                    }
                    if (mSRLProfileViews.isRefreshing()) {
                        mSRLProfileViews.setRefreshing(false);
                    }
                    if (model != null) {
                        // The service's model is cast directly, so the service is expected to
                        // return a MemberTileNewModel for this call.
                        MemberTileNewModel mModel = (MemberTileNewModel) model;
                        if (mModel.getStatus()) {
                            bindResults(mModel.getLstMemberTileModels());
                            // Each successful page also refreshes the profile-fill popup from the
                            // minimum-fields status and message.
                            profileFillSheet(mModel.getProfileMinFiledsModel().getStatus(), mModel.getProfileMinFiledsModel().getResMsg());
                        } else {
                            // When the status is false, the server's message is shown, or a
                            // generic one if that is empty. pgNo is not advanced, so the next
                            // attempt asks for the same page.
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading),
                                    !Utilities.isStringNullOrEmpty(mModel.getResMsg()) ? mModel.getResMsg() : mContext.getResources().
                                            getString(R.string.experience_issues));
                        }
                        mGifImageView.setVisibility(View.GONE);

                    } else {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading), mContext.getResources().
                                getString(R.string.experience_issues));
                        mGifImageView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(String error) {
                    if (requestId != mRequestId)
                        return;
                    // For a later page only the footer goes away, and pgNo stays the same, so the
                    // next scroll retries that page. A failed first page clears isPageLoaded, so
                    // the next time the tab becomes visible the load is tried again.
                    if ((pgNo != 1) && (mMemberProfileViewTileAdapter != null)) {
                        mMemberProfileViewTileAdapter.removeLoadingFooter();
                    } else {
                        isPageLoaded = false;
                    }
                    isLoading = false;
                    if (mSRLProfileViews.isRefreshing()) {
                        mSRLProfileViews.setRefreshing(false);
                    }
                    mGifImageView.setVisibility(View.GONE);
                    DialogUtilities.showAPIErrorAlert(mContext, error);
                }
            }, jsonRequestData);
        }
    }

    /**
     * Appends non-empty pages and makes the list visible. An empty answer shows the no-results
     * layout only when it is page 1 and the list is still empty, so an empty later page leaves the
     * existing tiles alone.
     */
    private void bindResults(List<MemberTileModel> newMemberTiles) {
        if ((newMemberTiles != null) && (newMemberTiles.size() > 0)) {
            mMemberProfileViewTileAdapter.addMemberTiles(newMemberTiles);
            if (mRVProfileViews.getVisibility() == View.GONE) {
                mRVProfileViews.setVisibility(View.VISIBLE);
            }
        } else {
            if ((pgNo == 1) && (mMemberProfileViewTileAdapter.getItemCount() == 0)) {
                CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext, mTVEmptyContent, mViewNoResults,
                        mRVProfileViews, ConstantVariables.TabsEmptyData.Views);
            }
        }
        // For example, 50 tiles leave isLastPage false and move pgNo to 2, while 37 tiles or a
        // null list end paging. pgNo is advanced in every case, including the last page.
        if (newMemberTiles == null || newMemberTiles.size() < 50) {
            isLastPage = true;
        }
        pgNo++;
    }

    /**
     * Called after each successful page and by the SB_Profile_fill broadcast; CommonUtilities
     * decides how the popup, list and refresh layout look for the given status and message.
     */
    public void profileFillSheet(boolean mStatus, String mResposneMsg) {
        CommonUtilities.profileFillNow(mProfileFillPoup, mStatus, mResposneMsg, mTVProfileMinFillContent,
                mSRLProfileViews, mRVProfileViews, viewsLinearLayoutManager, mMemberProfileViewTileAdapter);
    }


    /**
     * Each tile click is first logged to analytics and then handed to MemberActionUtility along
     * with the adapter and the SignalR service, which may still be null.
     */
    private void bindMemberProfileViewsAdapter() {
        mRVProfileViews.setItemAnimator(new DefaultItemAnimator());
        mMemberProfileViewTileAdapter = new MemberTileAdapter(mContext, ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_PREMIUM_VIEWS,
                new OnMemberTileClickListener() {
                    @Override
                    public void onTileItemClick(final ConstantVariables.MemberActionTypes action, int position, final MemberTileModel tileModel) {

                        PyarAnalyticsUtility.sendCommonGoogleAnalytics(mContext, mSessionManager, mGATracker, action,
                                ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_PREMIUM_VIEWS);

                        // Performing member actions according to action-type
                        MemberActionUtility.MemberActionResponseReceivehandler(mContext, mGATracker, getActivity(),
                                mSessionManager, position, tileModel, action, mSignalRService, mMemberProfileViewTileAdapter,
                                ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_PREMIUM_VIEWS, new OnMemberActionUpdateListener() {
                                    @Override
                                    public void onMemberActionResponse(ConstantVariables.FinalMemberResponse responseType) {
                                        switch (responseType) {
                                            // Only Member_Tile_Empty gets an answer, which shows
                                            // the no-results layout; every other response is
                                            // ignored here.
                                            case Member_Tile_Empty:
                                                CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext, mTVEmptyContent, mViewNoResults,
                                                        mRVProfileViews, ConstantVariables.TabsEmptyData.Views);
                                                break;
                                            default:
                                        }
                                    }
                                });
                    }
                });
        mRVProfileViews.setAdapter(mMemberProfileViewTileAdapter);
    }

    private void bindSignalRServiceSender() {
        // The bind is made on the activity context. Without BIND_AUTO_CREATE, the connection comes
        // up only once the service has been created elsewhere, and until then mSignalRService
        // stays null.
        Intent intent = new Intent(mContext, SignalRService.class);
        mContext.bindService(intent, serviceConnection, Context.BIND_ABOVE_CLIENT);
    }

    //Remove Block Members from above tabs list
    private void checkMemberTileExist(String receiverId) {
        // A null or empty id is ignored. When the removal empties the list, paging restarts from
        // page 1 and a new fetch is sent.
        if (!Utilities.isStringNullOrEmpty(receiverId) && mMemberProfileViewTileAdapter != null) {
            mMemberProfileViewTileAdapter.removeMemberTile(receiverId, ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_PREMIUM_VIEWS);
            if (mMemberProfileViewTileAdapter.getItemCount() == 0) {
                pgNo = 1;
                isLastPage = false;
                getMemberProfileViews();
            }
        }
    }

    private void bindSignalRServiceReceive() {
        if (mSignalRReceiver != null)
            return;
        mSignalRReceiver = new SignalRReceiver();
        // Listens for five actions: two kinds of block notice, member-action updates, sign-out and
        // profile-fill changes.
        IntentFilter filter = new IntentFilter();
        filter.addAction("receiveMemberBlockNotification");
        filter.addAction("receiveSelfMemberBlockNotification");
        filter.addAction("SB_MEMBER_ACTION_UPDATED");
        filter.addAction("signout");
        filter.addAction("SB_Profile_fill");
        SignalRUtility.registerAppReceiver(mContext, mSignalRReceiver, filter);
    }

    /**
     * Runs on the main thread and changes the adapter and paging fields directly, so it relies on
     * the views from onCreateView being bound.
     */
    private class SignalRReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                Bundle args;
                ReceiveMemberBlockNotificationModel receiveMemberBlockNotificationModel;
                ReceiveMemberSelfBlockNotificationModel receiveMemberSelfBlockNotificationModel;
                switch (intent.getAction()) {
                    // Another member's block notice removes that member's tile, identified by
                    // getFmId, but only when the notice's status is true.
                    case "receiveMemberBlockNotification":
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            receiveMemberBlockNotificationModel = (ReceiveMemberBlockNotificationModel) intent.getSerializableExtra("chat_data");
                            if ((receiveMemberBlockNotificationModel != null) && (receiveMemberBlockNotificationModel.getStatus())) {
                                checkMemberTileExist(receiveMemberBlockNotificationModel.getFmId());
                            }
                        }
                        break;
                    // A block made by the user removes the tile identified by getmId, but only
                    // when the block status is true.
                    case "receiveSelfMemberBlockNotification":
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            receiveMemberSelfBlockNotificationModel = (ReceiveMemberSelfBlockNotificationModel) intent.getSerializableExtra("chat_data");
                            if ((receiveMemberSelfBlockNotificationModel != null) && (receiveMemberSelfBlockNotificationModel.getBlockStatus())) {
                                checkMemberTileExist(receiveMemberSelfBlockNotificationModel.getmId());
                            }
                        }
                        break;
                    case "SB_MEMBER_ACTION_UPDATED":
                        if (intent.getExtras() != null && intent.getExtras().getSerializable("chat_data") != null) {
                            if (intent.getExtras().containsKey("action_type")) {
                                // Updates are applied to this tab's tiles only when another tab is
                                // current in the Singleton. While this tab is current, the
                                // broadcast is ignored.
                                if (mSingleton.currentTabIndex != ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_PREMIUM_VIEWS) {
                                    ConstantVariables.MemberActionResponseTypes memberActionTypes = (ConstantVariables.MemberActionResponseTypes)
                                            intent.getExtras().getSerializable("action_type");
                                    MemberTileModel memberTileModelDetailActivity = (MemberTileModel) intent.getExtras().getSerializable("chat_data");
                                    MemberActionUtility.updtSignlrMemberTile(mContext, memberTileModelDetailActivity, mMemberProfileViewTileAdapter,
                                            memberActionTypes, ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_PREMIUM_VIEWS, new OnMemberActionUpdateListener() {
                                                @Override
                                                public void onMemberActionResponse(ConstantVariables.FinalMemberResponse responseType) {
                                                    // Whatever the response type, an empty adapter
                                                    // restarts paging from page 1.
                                                    if (mMemberProfileViewTileAdapter.getItemCount() == 0) {
                                                        pgNo = 1;
                                                        isLastPage = false;
                                                        getMemberProfileViews();
                                                    }
                                                }
                                            });
                                }
                            }
                        }
                        break;
                    // Sign-out unregisters the receiver from inside its own onReceive and unbinds
                    // the service.
                    case "signout":
                        stopSignalRConnections();
                        break;
                    case "SB_Profile_fill":
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            // The payload is a nested Bundle holding the isUpdated flag and the
                            // updated_txt message shown in the popup.
                            args = intent.getExtras().getBundle("chat_data");
                            profileFillSheet(args.getBoolean("isUpdated"), args.getString("updated_txt"));
                        }
                        break;
                }
            }
        }
    }

    /**
     * The receiver is always unregistered; the service is unbound only while mBound is true. An
     * IllegalArgumentException from either call is caught and logged.
     */
    private void stopSignalRConnections() {
        if (mSignalRReceiver != null && mContext != null) {
            try {
                mContext.unregisterReceiver(mSignalRReceiver);
            } catch (IllegalArgumentException illegalArgumentException) {
                illegalArgumentException.printStackTrace();
            }
            // Cleared even if unregistering failed, so a later onStart can register a new
            // receiver.
            mSignalRReceiver = null;
        }
        if ((mBound) && (mContext != null)) {
            try {
                mContext.unbindService(serviceConnection);
                // mBound is cleared only after a successful unbind; if unbindService throws, it
                // stays true.
                mBound = false;
            } catch (IllegalArgumentException illegalArgumentException) {
                illegalArgumentException.printStackTrace();
            }
        }
    }

    /**
     * A full reload. Clearing isLoading lets a new request go out even while an older one is still
     * pending, and the request-id check then drops the older answer. The tiles are cleared first,
     * so page 1 is not added on top of old tiles.
     */
    private void loadMemberProfileViews() {
        pgNo = 1;
        isLastPage = false;
        isLoading = false;
        if ((mMemberProfileViewTileAdapter != null) && (mMemberProfileViewTileAdapter.getItemCount() > 0)) {
            mMemberProfileViewTileAdapter.clearMemberTiles();
        }
        getMemberProfileViews();
    }

    /**
     * Nothing is done until the view exists; initializeViews handles that case itself using
     * mIsVisibleToUser.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (getView() != null) {
            if (isVisibleToUser) {
                // The data loads on the first visibility after a view is created or after a failed
                // first page; after that, only pull-to-refresh and tile changes reload it.
                if (!isPageLoaded) {
                    loadMemberProfileViews();
                }
                // Marks this as dashboard tab 2 and the current tab, which the
                // SB_MEMBER_ACTION_UPDATED handler checks.
                if (mSingleton != null) {
                    mSingleton.dashboardTabIndex = 2;
                    mSingleton.currentTabIndex = ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_PREMIUM_VIEWS;
                }
                if (mGATracker != null) {
                    PyarAnalyticsUtility.sendAnalyticsScreenName(((Activity) mContext), mGATracker,
                            getResources().getString(R.string.fa_profile_view_page));
                }
            }
        }
    }
}
