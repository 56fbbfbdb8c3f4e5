/*
 * Shows the signed-in member's favourites as a paged list of member tiles. Pages of 50 are fetched
 * through FavouriteServices and appended to a MemberTileAdapter on scroll, pull-to-refresh or tab
 * reload. The paging state (pgNo, isLoading, isLastPage) and the request counter are shared by the
 * scroll listener, the refresh paths, activity results and broadcast events. getMemberFavourites
 * is the only place that starts a fetch, and bindResults advances the page. Broadcasts relayed
 * from the SignalR service and results from profile and chat screens remove or update tiles, and a
 * list emptied this way is fetched again from page one.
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
import com.telleren.pyar.apiservices.dashboard.favouites.FavouriteServices;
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
 * Registers itself as the profile-fill button's click listener, so taps on that button arrive in
 * the overridden onDebouncedClick.
 */
public class FavoritesFragment extends BaseFragment {
    @BindView(R.id.tv_empty_content)
    TextView mEmptyStateFavorites;
    @BindView(R.id.iv_emptyImage)
    ImageView mIVEmptyResults;
    @BindView(R.id.profile_poupup)
    View mProfileFillPoup;
    @BindView(R.id.btn_profile_fill)
    Button mProfileFillPoupButton;
    @BindView(R.id.rv_membertile)
    RecyclerView mRVFavourites;
    @BindView(R.id.srl_common)
    SwipeRefreshLayout mSRLFavourites;
    @BindView(R.id.tv_fill_profile_content)
    TextView mTVProfileMinFilContent;
    @BindView(R.id.view_no_result)
    View mViewNoResults;
    @BindView(R.id.gif_loader)
    GifImageView mGifImageView;
    /**
     * Host context captured in onAttach; initializeViews casts it to Activity, so the host must be
     * an Activity before the view is created.
     */
    private Context mContext;
    /**
     * Non-null while the receiver is registered and the service bind has been requested; onStart
     * checks it to avoid doing both twice, and stopSignalRConnections sets it back to null.
     */
    private SignalRReceiver mSignalRReceiver;
    private SessionManager mSessionManager;
    private FavouriteServices mFavouriteServices;
    private CustomLayoutManager favoritesLinearLayoutManager;
    private MemberTileAdapter mMemberFavoritesAdapter;
    /**
     * Next page number to request, starting at 1; bindResults increments it after each successful
     * page, and every reset path puts it back to 1 before fetching.
     */
    private int pgNo = 1;
    /**
     * Incremented for each request; every callback compares its captured value against this field
     * and drops its result if a newer request has started since.
     */
    private int mRequestId;
    /**
     * True while a request is in flight; getMemberFavourites does nothing while it is set, and the
     * scroll listener reads it so it does not ask for more.
     */
    private boolean isLoading;
    /**
     * Set once a page returns no list or fewer than 50 tiles, which stops further paging until a
     * reset clears it.
     */
    private boolean isLastPage;
    /**
     * Set when any fetch starts and cleared only when a first-page request fails;
     * setUserVisibleHint reloads the list while it is false.
     */
    private boolean isPageLoaded;
    //SignalR Service
    private SignalRService mSignalRService;
    private boolean mBound;
    /**
     * Host activity cast in onAttach; told true when the profile-fill button is tapped.
     */
    private OnOkCancelDialogListener onOkCancelDialogListener;
    //Google Analytics
    private Tracker mGATracker;
    /**
     * Last value given to setUserVisibleHint; initializeViews uses it to send the screen-name hit
     * when the tab is already visible by the time the view is built.
     */
    private boolean mIsVisibleToUser;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        try {
            // A host that does not implement OnOkCancelDialogListener fails here, and the
            // exception is rethrown with a message naming the host.
            onOkCancelDialogListener = (OnOkCancelDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnOkCancelDialogListener ");
        }
    }

    // SignalR Communication
    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            SignalRService.LocalBinder localBinder = (SignalRService.LocalBinder) iBinder;
            // mSignalRService stays null until this runs and is passed as-is to
            // MemberActionUtility for tile actions.
            mSignalRService = localBinder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only the flag is cleared; mSignalRService keeps the last service reference.
            mBound = false;
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_common_membertile, container, false);
        // Binding must come before initializeViews, since every @BindView field it uses is null
        // until ButterKnife fills it.
        ButterKnife.bind(this, fragmentView);
        initializeViews();
        return fragmentView;
    }

    private void initializeViews() {
        mGATracker = ((PyarApplication) ((Activity) mContext).getApplication()).getDefaultTracker();
        if (mIsVisibleToUser)
            PyarAnalyticsUtility.sendAnalyticsScreenName(getActivity(), mGATracker, getResources().getString(R.string.fa_favourites_page));
        mSessionManager = new SessionManager(mContext);
        mFavouriteServices = new FavouriteServices(mContext);
        mProfileFillPoupButton.setOnClickListener(this);
        mSRLFavourites.setColorSchemeColors(mContext.getResources().getColor(R.color.blue),
                mContext.getResources().getColor(R.color.icon_female_bg_color),
                mContext.getResources().getColor(R.color.textVoieletSelectedColor));
        mSRLFavourites.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the current tiles and restarts from page one instead of
                // appending.
                loadMemberFavorites();
            }
        });


        // set recycler layout manager
        favoritesLinearLayoutManager = new CustomLayoutManager(mContext);
        // The same layout manager instance is handed to the pagination listener and to
        // profileFillSheet, so it is kept in a field.
        mRVFavourites.setLayoutManager(favoritesLinearLayoutManager);
        mRVFavourites.setNestedScrollingEnabled(true);
        // bind favorites adapter
        bindMemberFavouritesAdapter();

        // add scroll listener
        mRVFavourites.addOnScrollListener(new PaginationScrollListener(favoritesLinearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Scroll events are ignored while pgNo is 1, so the first page only comes from
                // loadMemberFavorites or a reset path. For example, after page 1 returns 50 tiles,
                // pgNo is 2 and scrolling near the end requests page 2.
                if (mMemberFavoritesAdapter != null && pgNo != 1) {
                    getMemberFavourites();
                }
            }

            @Override
            public boolean isLastPage() {
                // These overrides hand the listener the fragment's live flags, so any paging
                // change made elsewhere is seen on the next scroll.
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
        // Binding and registration are undone in stopSignalRConnections, which runs from onDestroy
        // or on a sign-out broadcast; after that the receiver is null again and the next onStart
        // redoes both.
        if (mSignalRReceiver == null) {
            bindSignalRServiceSender();
            bindSignalRServiceReceive();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSignalRConnections();
    }

    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {
            case R.id.btn_profile_fill:
                // The host is notified before the analytics event is logged.
                if (onOkCancelDialogListener != null)
                    onOkCancelDialogListener.onOkCancelClick(true);
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                        mContext.getResources().getString(R.string.fa_event_item_id_favorties_tab_fill_now_button),
                        mContext.getResources().getString(R.string.fa_event_item_id_favorties_tab_fill_now_button),
                        mContext.getResources().getString(R.string.fa_event_content_reveal_matches));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; any other result code leaves the list as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RequestCodeTypes.MEMBER_CHAT_CONVERSATION_REQ_CODE:
                    // From chat, the tile is removed only when a BLOCK extra is present and is not
                    // the string "0"; Objects.equals keeps a null extra from throwing.
                    if (data != null && data.hasExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name())
                            && mMemberFavoritesAdapter != null
                            && data.hasExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name())
                            && !Objects.equals(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()), "0")) {
                        mMemberFavoritesAdapter.removeMemberTile(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()),
                                ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_FAVORITES);

                        // Removing the last tile resets paging and fetches page one again, so
                        // either more tiles or the empty state appear.
                        if (mMemberFavoritesAdapter.getItemCount() == 0) {
                            pgNo = 1;
                            isLastPage = false;
                            getMemberFavourites();
                        }
                    }

                    break;
                case RequestCodeTypes.MEMBER_PROFILE_REQ_CODE:
                    if (data != null && data.hasExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name())
                            && mMemberFavoritesAdapter != null) {
                        // A FAVOURITE extra of 0, or none at all through the default, removes the
                        // tile. Any other value updates the tile's favourite, flirt and block
                        // values in place.
                        if (data.getIntExtra(ConstantVariables.MatchProfileDataKeys.FAVOURITE.name(), 0) == 0)
                            mMemberFavoritesAdapter.removeMemberTile(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()),
                                    ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_FAVORITES);
                        else
                            mMemberFavoritesAdapter.updateMemberTile(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()),
                                    data.getIntExtra(ConstantVariables.MatchProfileDataKeys.FAVOURITE.name(), 0),
                                    data.getIntExtra(ConstantVariables.MatchProfileDataKeys.FLIRT.name(), 0),
                                    data.getStringExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()),
                                    ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_FAVORITES);

                        if (mMemberFavoritesAdapter.getItemCount() == 0) {
                            pgNo = 1;
                            isLastPage = false;
                            getMemberFavourites();
                        }
                    }
                    break;
                case RequestCodeTypes.MEMBER_REPORT_REQ_CODE:
                    // A report that comes back OK only shows the success dialog; the list is not
                    // touched.
                    DialogUtilities.showMemberActionSuccessDialog(mContext, ConstantVariables.TimeoutDialog.Report_User);
                    break;
            }
        }
    }

    /**
     * this method used to get members from server
     */
    private void getMemberFavourites() {
        // Calls made while loading or after the last page are dropped, which is why the reset
        // paths clear isLastPage before calling.
        if (!isLoading && !isLastPage) {
            isLoading = true;
            // The id is captured per request. For example, if a refresh starts while page 3 (id 3)
            // is in flight, the refresh becomes id 4 and the page 3 response is then ignored.
            final int requestId = ++mRequestId;
            // Set when the request starts, not when it succeeds; onError clears it again only for
            // page one.
            isPageLoaded = true;
            // The full-screen loader is shown only for page one when the pull-to-refresh spinner
            // is not already showing; later pages get a footer row instead.
            if (!mSRLFavourites.isRefreshing() && pgNo == 1)
                mGifImageView.setVisibility(View.VISIBLE);
            if (pgNo != 1 && mMemberFavoritesAdapter != null)
                mMemberFavoritesAdapter.addLoadingFooter();
            // The page size of 50 must match the threshold in bindResults, which treats a shorter
            // page as the last one.
            JSONObject jsonObject = DashBoardUtility.prepareDefaultApi(mSessionManager.getMemberId(), pgNo, 50);
            mFavouriteServices.getMemberFavouritesData(new OnModelResponseListener() {
                @Override
                public void onSuccess(Model model) {
                    if (requestId != mRequestId)
                        return;
                    // Clearing the shared flag on success stops setUserVisibleHint from reloading
                    // again until something sets it.
                    Singleton.getInstance().favoritesChanged = false;
                    isLoading = false;
                    // The footer is removed under the same pgNo != 1 condition under which it was
                    // added.
                    if (pgNo != 1 && mMemberFavoritesAdapter != null && mMemberFavoritesAdapter.getItemCount() > 0)
                        mMemberFavoritesAdapter.removeLoadingFooter();
                    if (mSRLFavourites.isRefreshing())
                        mSRLFavourites.setRefreshing(false);

                    if (model != null) {
                        MemberTileNewModel memberTileNewModel = (MemberTileNewModel) model;
                        // A true status binds the tiles and updates the profile-fill sheet. A
                        // false status shows the server message, or a generic one if that message
                        // is blank.
                        if (memberTileNewModel.getStatus()) {
                            bindResults(memberTileNewModel.getLstMemberTileModels());
                            profileFillSheet(memberTileNewModel.getProfileMinFiledsModel().getStatus(), memberTileNewModel.getProfileMinFiledsModel().getResMsg());
                        } else {
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading)
                                    , (!Utilities.isStringNullOrEmpty(memberTileNewModel.getResMsg()) ? memberTileNewModel.getResMsg() : mContext.getResources().getString(R.string.experience_issues)));
                        }
                    } else
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading),
                                mContext.getResources().getString(R.string.experience_issues));

                    // The loader is hidden after every success path, including the alert cases.
                    mGifImageView.setVisibility(View.GONE);
                }

                @Override
                public void onError(String apiErrorMessage) {
                    if (requestId != mRequestId)
                        return;
                    isLoading = false;
                    // A failed later page only drops its footer, and pgNo is not advanced, so the
                    // next scroll retries the same page. A failed first page clears isPageLoaded
                    // so the next time the tab becomes visible it reloads.
                    if (pgNo != 1 && mMemberFavoritesAdapter != null)
                        mMemberFavoritesAdapter.removeLoadingFooter();
                    else
                        isPageLoaded = false;

                    if (mSRLFavourites.isRefreshing())
                        mSRLFavourites.setRefreshing(false);
                    mGifImageView.setVisibility(View.GONE);
                    DialogUtilities.showAPIErrorAlert(mContext, apiErrorMessage);
                }
            }, jsonObject);
        }
    }

    /**
     * this method used to bind members to tile adapter
     *
     * @param memberTiles member list object
     */
    private void bindResults(List<MemberTileModel> memberTiles) {
        // Non-empty pages are appended and the list is shown again in case the empty-state layout
        // had hidden it.
        if (memberTiles != null && memberTiles.size() > 0) {
            mMemberFavoritesAdapter.addMemberTiles(memberTiles);
            if (mRVFavourites.getVisibility() == View.GONE)
                mRVFavourites.setVisibility(View.VISIBLE);
        } else if (pgNo == 1 && mMemberFavoritesAdapter.getItemCount() == 0) {
            //Set Empty State
            CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext, mEmptyStateFavorites, mViewNoResults, mRVFavourites, ConstantVariables.TabsEmptyData.FaV);
        }
        // With 50 tiles, paging continues and pgNo goes from 1 to 2. With 12 tiles on page 2,
        // isLastPage is set and pgNo becomes 3, but no further fetch starts.
        if (memberTiles == null || memberTiles.size() < 50) isLastPage = true;
        pgNo++;
    }

    /**
     * this method used to display profile fill sheet
     *
     */
    public void profileFillSheet(boolean toShow, String message) {
        // Both the layout manager and the adapter are passed along with the recycler and refresh
        // views, so the helper has everything it needs to show or hide the sheet.
        CommonUtilities.profileFillNow(mProfileFillPoup, toShow, message, mTVProfileMinFilContent, mSRLFavourites, mRVFavourites, favoritesLinearLayoutManager, mMemberFavoritesAdapter);
    }
    /**
     * this method used to bind members list to adapter and view
     */
    private void bindMemberFavouritesAdapter() {
        mRVFavourites.setItemAnimator(new DefaultItemAnimator());
        // Each tile action is logged and then handed to MemberActionUtility together with this
        // adapter and the current service reference.
        mMemberFavoritesAdapter = new MemberTileAdapter(mContext, ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_FAVORITES, new OnMemberTileClickListener() {
            @Override
            public void onTileItemClick(ConstantVariables.MemberActionTypes memberActionTypes, int position, MemberTileModel memberTileModel) {
                //Google Analytics
                PyarAnalyticsUtility.sendCommonGoogleAnalytics(mContext, mSessionManager, mGATracker, memberActionTypes, ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_FAVORITES);
                MemberActionUtility.MemberActionResponseReceivehandler(mContext, mGATracker, getActivity(), mSessionManager, position, memberTileModel, memberActionTypes, mSignalRService, mMemberFavoritesAdapter, ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_FAVORITES, new OnMemberActionUpdateListener() {
                    @Override
                    public void onMemberActionResponse(ConstantVariables.FinalMemberResponse finalMemberResponse) {
                        switch (finalMemberResponse) {
                            case Member_Tile_Empty:
                                // An empty adapter after a tile action shows the empty layout
                                // directly, without fetching page one again as the other removal
                                // paths do.
                                CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext, mEmptyStateFavorites, mViewNoResults, mRVFavourites, ConstantVariables.TabsEmptyData.FaV);
                                break;
                            default:
                                break;
                        }
                    }
                });

            }
        });
        // bind favorites tab data to adapter
        mRVFavourites.setAdapter(mMemberFavoritesAdapter);
    }

    /**
     * This method used to bind signalR service object for send action to the service
     */
    private void bindSignalRServiceSender() {
        // Bind to SignalRService
        Intent intent = new Intent(mContext, SignalRService.class);
        // The bind is skipped when the fragment has no activity; the service is then not connected
        // and mSignalRService stays null.
        if (getActivity() != null)
            getActivity().bindService(intent, serviceConnection, Context.BIND_ABOVE_CLIENT);
    }

    /**
     * this method used to check member tile exist and remove it if blocked
     *
     * @param memberId member id
     */
    private void checkMemberTileExist(String memberId) {
        // A null or empty id is ignored; otherwise the tile is removed, and if none are left, page
        // one is fetched again.
        if (!Utilities.isStringNullOrEmpty(memberId) && mMemberFavoritesAdapter != null) {
            mMemberFavoritesAdapter.removeMemberTile(memberId, ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_FAVORITES);
            if (mMemberFavoritesAdapter.getItemCount() == 0) {
                pgNo = 1;
                isLastPage = false;
                getMemberFavourites();
            }
        }
    }

    /**
     * This method used to register the broadcast receiver for SignalR and app events
     */
    private void bindSignalRServiceReceive() {
        /*
         * Register BroadcastReceiver to receive event from our service
         */
        mSignalRReceiver = new SignalRReceiver();
        // The receiver handles exactly these five actions; any other action reaching onReceive is
        // ignored.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiveMemberBlockNotification");
        intentFilter.addAction("receiveSelfMemberBlockNotification");
        intentFilter.addAction("SB_MEMBER_ACTION_UPDATED");
        intentFilter.addAction("signout");
        intentFilter.addAction("SB_Profile_fill");
        // Registration goes through SignalRUtility, while stopSignalRConnections unregisters
        // directly on mContext.
        SignalRUtility.registerAppReceiver(mContext, mSignalRReceiver, intentFilter);
    }

    /**
     * This method used to stop signalR services connections
     */
    private void stopSignalRConnections() {
        if (mSignalRReceiver != null && mContext != null) {
            try {
                // An IllegalArgumentException from either call is caught and printed, and the
                // fields below are reset either way.
                mContext.unregisterReceiver(mSignalRReceiver);
                mContext.unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            mSignalRReceiver = null;
            mBound = false;
        }
    }

    /**
     * Load favorite members from the first page
     */
    private void loadMemberFavorites() {
        // All three flags are reset, including isLoading, so a reload starts even while a request
        // is in flight; the older result is then discarded through the request id.
        pgNo = 1;
        isLastPage = false;
        isLoading = false;
        // Clearing only when tiles exist avoids touching an adapter that is already empty.
        if (mMemberFavoritesAdapter != null && mMemberFavoritesAdapter.getItemCount() > 0)
            mMemberFavoritesAdapter.clearMemberTiles();
        getMemberFavourites();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // Nothing happens before the view exists. A reload runs on the first visible showing,
        // after a failed first page, or when another screen has set favoritesChanged.
        if (getView() != null && isVisibleToUser) {
            //Reload the list when the tab becomes visible
            if (!isPageLoaded || Singleton.getInstance().favoritesChanged) {
                loadMemberFavorites();
            }
            if (Singleton.getInstance() != null) {
                // Records favourites as the current tab; the SB_MEMBER_ACTION_UPDATED branch of
                // the receiver reads these two values.
                Singleton.getInstance().dashboardTabIndex = 1;
                Singleton.getInstance().currentTabIndex = ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_FAVORITES;
            }
            // Google Analytics
            if (mGATracker != null) {
                PyarAnalyticsUtility.sendAnalyticsScreenName(getActivity(), mGATracker, getResources().getString(R.string.fa_favourites_page));
            }
        }
    }

    /**
     * This receiver handles block notifications, member action updates, sign out and profile fill events
     */
    private class SignalRReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with no action are ignored.
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "receiveMemberBlockNotification":
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            ReceiveMemberBlockNotificationModel memberBlockNotificationModel = (ReceiveMemberBlockNotificationModel) intent.getSerializableExtra("chat_data");
                            // Only a notification whose status is true removes the tile named by
                            // getFmId.
                            if (memberBlockNotificationModel != null && memberBlockNotificationModel.getStatus()) {
                                checkMemberTileExist(memberBlockNotificationModel.getFmId());
                            }
                        }

                        break;
                    case "receiveSelfMemberBlockNotification":
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            ReceiveMemberSelfBlockNotificationModel memberSelfBlockNotificationModel = (ReceiveMemberSelfBlockNotificationModel) intent.getSerializableExtra("chat_data");
                            // A self-block removes the tile named by getmId, and only when
                            // getBlockStatus is true.
                            if (memberSelfBlockNotificationModel != null && memberSelfBlockNotificationModel.getBlockStatus())
                                checkMemberTileExist(memberSelfBlockNotificationModel.getmId());
                        }
                        break;
                    case "SB_MEMBER_ACTION_UPDATED":
                        if (intent.getExtras() != null && intent.getExtras().getSerializable("chat_data") != null && intent.getExtras().containsKey("action_type")) {
                            // The update is applied only while dashboardTabIndex is 1 and a tab
                            // other than favourites is current; otherwise the broadcast is ignored
                            // here.
                            if (Singleton.getInstance().dashboardTabIndex == 1 && Singleton.getInstance().currentTabIndex != ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_FAVORITES) {
                                ConstantVariables.MemberActionResponseTypes actionType = (ConstantVariables.MemberActionResponseTypes) intent.getExtras().getSerializable("action_type");
                                MemberTileModel memberTileModel = (MemberTileModel) intent.getExtras().getSerializable("chat_data");
                                MemberActionUtility.updtSignlrMemberTile(mContext, memberTileModel, mMemberFavoritesAdapter, actionType, ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_FAVORITES, new OnMemberActionUpdateListener() {
                                    @Override
                                    public void onMemberActionResponse(ConstantVariables.FinalMemberResponse finalMemberResponse) {
                                        // If the update left no tiles, paging resets and page one
                                        // is fetched again.
                                        if (mMemberFavoritesAdapter.getItemCount() == 0) {
                                            pgNo = 1;
                                            isLastPage = false;
                                            getMemberFavourites();
                                        }
                                    }
                                });
                            }
                        }
                        break;
                    case "SB_Profile_fill":
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            // The profile-fill data arrives as a nested Bundle under chat_data,
                            // carrying the show flag and the text for the sheet.
                            Bundle data = intent.getExtras().getBundle("chat_data");
                            profileFillSheet(data.getBoolean("isUpdated"), data.getString("updated_txt"));
                        }
                        break;
                    case "signout":
                        // Signing out releases the receiver and the service from inside this
                        // receiver's own callback.
                        stopSignalRConnections();
                        break;
                }
            }
        }
    }
}
