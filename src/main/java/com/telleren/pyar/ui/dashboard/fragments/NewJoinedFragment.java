/*
 * Shows newly joined members as tiles in a vertical pager and loads them from the server in pages
 * of 50. A per-refresh request token lets callbacks drop responses that arrive after a refresh. A
 * bottom-reached callback fetches the next page until a short page marks the end; pull-to-refresh
 * clears the tiles and starts again from page 1. The fragment binds to SignalRService for tile
 * actions and registers a broadcast receiver, and both stay live from the first onStart until
 * onDestroy or a signout broadcast. Block notifications, member action updates and results from
 * profile, chat and report screens remove or update tiles, and a profile-fill popup appears when
 * the server reports missing profile fields.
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
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.dashboard.NewJoinInfos.NewJoinInfoServices;
import com.telleren.pyar.constants.VerticalViewPager;
import com.telleren.pyar.constants.services.SignalRService;
import com.telleren.pyar.models.common.MemberTileModel;
import com.telleren.pyar.models.common.MemberTileNewModel;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.messages.clientReceiveEvents.ReceiveMemberBlockNotificationModel;
import com.telleren.pyar.models.messages.clientReceiveEvents.ReceiveMemberSelfBlockNotificationModel;
import com.telleren.pyar.ui.BaseFragment;
import com.telleren.pyar.ui.common.interfaces.OnBottomReachedListener;
import com.telleren.pyar.ui.common.interfaces.OnHideUpdateListener;
import com.telleren.pyar.ui.common.interfaces.OnMemberTileClickListener;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.dashboard.adapters.NewJoinedPagerAdapter;
import com.telleren.pyar.ui.dashboard.interfaces.OnMemberActionUpdateListener;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * The host activity must implement OnHideUpdateListener and OnOkCancelDialogListener. Paging state
 * (pgNo, isLoading, isLastPage, mRequestToken) is shared by the fetch, the adapter's
 * bottom-reached callback and the broadcast receiver.
 */
public class NewJoinedFragment extends BaseFragment {
    @BindView(R.id.gif_loader)
    GifImageView mGifImageView;
    @BindView(R.id.tv_fill_profile_content)
    TextView mTVProfileMinFilContent;
    @BindView(R.id.progressbar_view)
    ProgressBar mProgressbarView;
    @BindView(R.id.profile_poupup)
    View mProfileFillPoup;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.profile_fill_popup)
    RelativeLayout mRProfileFillPopup;
    @BindView(R.id.vPager)
    VerticalViewPager mRVMemberTile;
    @BindView(R.id.btn_profile_fill)
    Button mProfileFillPoupButton;
    @BindView(R.id.view_no_result)
    View mViewNoResults;
    @BindView(R.id.no_results_matches_search_btn)
    public
    Button mBtnNoResultsSearch;
    @BindView(R.id.iv_emptyImage)
    ImageView mIVEmptyResults;
    @BindView(R.id.tv_empty_content)
    TextView mTVEmptyContent;

    private SessionManager mSessionManager;
    private NewJoinedPagerAdapter mNewJoinedMemberTileAdapter;
    private Context mContext;
    private OnOkCancelDialogListener onOkCancelDialogListener;
    private OnHideUpdateListener onHideUpdateListener;

    /**
     * Page to request next. Starts at 1 and is incremented by bindResults after each bound page.
     * The value 1 also means no page has been bound yet, which is how page 1 gets its leading
     * placeholder tile.
     */
    private int pgNo = 1;
    /**
     * isLoading stops a second fetch from starting while one is in flight. isLastPage is set once
     * a page comes back with fewer than 50 entries, and no more fetches happen after that.
     */
    private boolean isLoading, isLastPage;
    /**
     * Each fetch captures this value and its callbacks return early if it has changed. Example:
     * page 2 is requested with token 3, a refresh raises it to 4, and the late page-2 response is
     * dropped.
     */
    private int mRequestToken;
    private Tracker mGATracker;
    private Singleton mSingleton;
    //Service Implementation
    private boolean mBound;
    /**
     * Null until onServiceConnected runs. A tile click before that passes null to
     * MemberActionUtility.
     */
    private SignalRService mSignalRService;
    private SignalRReceiver mSignalRReceiver;

    //Connect to server
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Works only when the bound service returns its LocalBinder, that is, when it runs in
            // the same process.
            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
            mSignalRService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared; mSignalRService keeps the old reference.
            mBound = false;
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is the host activity. initializeViews later casts it to Activity, and
        // bindSignalRServiceSender binds through that same activity.
        mContext = context;
        // Both casts share one try block, so a host missing either interface fails to attach with
        // a ClassCastException.
        try {
            onHideUpdateListener = (OnHideUpdateListener) context;
            onOkCancelDialogListener = (OnOkCancelDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnOkCancelDialogListener ");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_tab, container, false);
        // Views must be bound before initializeViews runs, because every step there touches them.
        ButterKnife.bind(this, view);
        initializeViews();
        return view;
    }

    private void initializeViews() {
        // Requires the application object to be a PyarApplication.
        mGATracker = ((PyarApplication) ((Activity) mContext).getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(getActivity(), mGATracker, getResources().getString(R.string.fa_new_joined_page));
        mSessionManager = new SessionManager(mContext);
        mSingleton = Singleton.getInstance();

        // The adapter must exist before the first fetch, because bindResults writes into it.
        bindAdapter();
        loadNewJoinedInfo();
        mProfileFillPoupButton.setOnClickListener(this);
        mBtnNoResultsSearch.setOnClickListener(this);

        // Checked once, right after the adapter was created empty, and not again when pages
        // arrive.
        if (mNewJoinedMemberTileAdapter.getCount() > 3) {
            mRVMemberTile.setOffscreenPageLimit(mNewJoinedMemberTileAdapter.getCount());
        }

        // The receiver's SB_MEMBER_ACTION_UPDATED case compares against currentTabIndex, so
        // marking this tab as current changes how that broadcast is handled.
        if (mSingleton != null) {
            mSingleton.dashboardTabIndex = 0;
            mSingleton.currentTabIndex = ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_NEW_JOINED_INFO;
        }

        mRVMemberTile.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pull-to-refresh is enabled only on position 1, the first real tile. Position 0
                // holds the placeholder that bindResults inserts on page 1.
                if (position != 1) {
                    mSwipeRefresh.setEnabled(false);
                } else {
                    mSwipeRefresh.setEnabled(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mSwipeRefresh.setColorSchemeColors(mContext.getResources().getColor(R.color.blue), mContext.getResources().getColor(R.color.icon_female_bg_color), mContext.getResources().getColor(R.color.textVoieletSelectedColor));
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets paging and clears the tiles through loadNewJoinedInfo, not just
                // the current page.
                loadNewJoinedInfo();
            }
        });
    }

    //Initialize the Adapter for the VerticalPager
    private void bindAdapter() {
        // Starts with an empty list; tiles are added only through bindResults.
        mNewJoinedMemberTileAdapter = new NewJoinedPagerAdapter(mContext, new ArrayList<MemberTileModel>(), new OnBottomReachedListener() {
            @Override
            public void onBottomReached(int position) {
                // pgNo != 1 means page 1 has already been bound, so the callback does nothing
                // before the first page lands or after the last page.
                if (mNewJoinedMemberTileAdapter != null && pgNo != 1 && !isLastPage) {
                    // The small progress bar shows only when the last tile is reached.
                    // getMemberJoinedData still runs at any position and relies on its own
                    // isLoading guard to avoid duplicate requests.
                    if (position == mNewJoinedMemberTileAdapter.getCount() - 1)
                        mProgressbarView.setVisibility(View.VISIBLE);
                    else
                        mProgressbarView.setVisibility(View.GONE);

                    getMemberJoinedData();
                }
            }
        }, new OnMemberTileClickListener() {
            @Override
            public void onTileItemClick(ConstantVariables.MemberActionTypes action, final int position, final MemberTileModel item) {
                PyarAnalyticsUtility.sendCommonGoogleAnalytics(mContext, mSessionManager, mGATracker, action, ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_NEW_JOINED_INFO);
                // MemberActionUtility performs the action against the adapter and the bound
                // service and reports the outcome through the listener below.
                MemberActionUtility.MemberActionResponseReceivehandler_FullView(mContext, mGATracker, getActivity(), mSessionManager, position, item, action, mSignalRService, mNewJoinedMemberTileAdapter, ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_NEW_JOINED_INFO,
                        new OnMemberActionUpdateListener() {
                            @Override
                            public void onMemberActionResponse(ConstantVariables.FinalMemberResponse finalResponse) {
                                // Only Member_Tile_Empty changes the UI here, by showing the
                                // empty-search template; every outcome then redraws the pager.
                                switch (finalResponse) {
                                    case Member_Tile_Empty:
                                        //Show the Empty Template
                                        mViewNoResults.setVisibility(View.VISIBLE);
                                        mTVEmptyContent.setText(mContext.getResources().getString(R.string.empty_state_search));
                                        break;
                                }
                                mRVMemberTile.invalidate();
                            }
                        });
            }
        });
        // Position 1 is selected so the pager opens past the placeholder at index 0.
        mRVMemberTile.setAdapter(mNewJoinedMemberTileAdapter);
        //Default Item
        mRVMemberTile.setCurrentItem(1, true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The service binding and the receiver are released only in onDestroy or on signout. Later
        // onStart calls therefore skip whichever one is still held.
        if (!mBound) {
            bindSignalRServiceSender();
        }
        if (mSignalRReceiver == null) {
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
        // The profile-fill and no-results buttons were given this fragment as their click listener
        // in initializeViews.
        switch (v.getId()) {
            case R.id.btn_profile_fill:
                if (onOkCancelDialogListener != null) {
                    // Passes true to the host activity, which decides what the profile-fill action
                    // opens.
                    onOkCancelDialogListener.onOkCancelClick(true);
                }
                break;
            case R.id.no_results_matches_search_btn:
                if (onHideUpdateListener != null) {
                    onHideUpdateListener.navigateToTab(ConstantVariables.BottomNavigationTabs.SEARCH);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RequestCodeTypes.MEMBER_CHAT_CONVERSATION_REQ_CODE:
                    //Remove the tile of a member that was blocked from the profile
                    if (data != null && data.hasExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()) && mNewJoinedMemberTileAdapter != null) {
                        // The tile is removed when a BLOCK extra exists and is not "0". A BLOCK
                        // extra whose value is null also differs from "0" under Objects.equals, so
                        // it removes the tile too.
                        if (data.hasExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()) && !Objects.equals(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()), "0")) {
                            mNewJoinedMemberTileAdapter.removeMemberTile(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()), ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_NEW_JOINED_INFO);
                        }
                    }
                    break;
                case RequestCodeTypes.MEMBER_PROFILE_REQ_CODE:
                    //Refresh the tile with the actions taken on the profile
                    if (data != null && data.hasExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()) && mNewJoinedMemberTileAdapter != null) {
                        // A missing FAVOURITE or FLIRT extra is passed as 0. BLOCK is passed as
                        // stored, which can be null.
                        mNewJoinedMemberTileAdapter.updateMemberTile(data.getStringExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()), data.getIntExtra(ConstantVariables.MatchProfileDataKeys.FAVOURITE.name(), 0), data.getIntExtra(ConstantVariables.MatchProfileDataKeys.FLIRT.name(), 0), data.getStringExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()), ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_NEW_JOINED_INFO);
                    }
                    break;
                case RequestCodeTypes.MEMBER_REPORT_REQ_CODE:
                    //Member reported
                    DialogUtilities.showMemberActionSuccessDialog(mContext, ConstantVariables.TimeoutDialog.Report_User);
                    break;
            }
        }
    }

    private void getMemberJoinedData() {
        // The guard makes repeated bottom-reached calls harmless: a call made while loading, or
        // after the last page, does nothing.
        if (!isLoading && !isLastPage) {
            isLoading = true;
            // Captures the current refresh generation for the staleness check in both callbacks.
            final int requestToken = mRequestToken;
            // The full-screen loader is used only for page 1 when not triggered by a pull, because
            // the swipe layout shows its own spinner.
            if (pgNo == 1 && !mSwipeRefresh.isRefreshing())
                mGifImageView.setVisibility(View.VISIBLE);
            // Page size 50 must match the threshold in bindResults that decides the last page.
            JSONObject parameters = DashBoardUtility.prepareDefaultApi(mSessionManager.getMemberId(), pgNo, 50);

            new NewJoinInfoServices(mContext).getNewRegisteredMembers(new OnModelResponseListener() {
                @Override
                public void onSuccess(Model model) {
                    // A stale callback returns without clearing isLoading. loadNewJoinedInfo
                    // already reset that flag when it bumped the token.
                    if (requestToken != mRequestToken)
                        return;
                    mViewNoResults.setVisibility(View.GONE);
                    isLoading = false;
                    mProgressbarView.setVisibility(View.GONE);

                    if (model != null) {
                        MemberTileNewModel memberTileModel = (MemberTileNewModel) model;
                        // On a false status an alert is shown and bindResults is not called, so
                        // pgNo stays the same and the same page is requested again on the next
                        // fetch.
                        if (memberTileModel.getStatus()) {
                            bindResults(memberTileModel.getLstMemberTileModels());
                            // Every successful page also refreshes the profile-fill popup from the
                            // server's minimum-fields status.
                            profileFillSheet(memberTileModel.getProfileMinFiledsModel().getStatus(), memberTileModel.getProfileMinFiledsModel().getResMsg());
                        } else
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading), !Utilities.isStringNullOrEmpty(memberTileModel.getResMsg()) ? memberTileModel.getResMsg() : mContext.getResources().getString(R.string.experience_issues));
                    } else
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading), mContext.getResources().getString(R.string.experience_issues));
                    // Stops the pull spinner whether the response was bound or only triggered an
                    // alert.
                    if (mSwipeRefresh.isRefreshing())
                        mSwipeRefresh.setRefreshing(false);

                    mGifImageView.setVisibility(View.GONE);
                }

                @Override
                public void onError(String error) {
                    if (requestToken != mRequestToken)
                        return;
                    // Clearing isLoading with pgNo unchanged lets the next bottom-reached call
                    // retry the same page.
                    isLoading = false;
                    DialogUtilities.showAPIErrorAlert(mContext, error);
                    mGifImageView.setVisibility(View.GONE);
                    mProgressbarView.setVisibility(View.GONE);
                    if (mSwipeRefresh.isRefreshing())
                        mSwipeRefresh.setRefreshing(false);

                }
            }, parameters);
        }
    }

    /**
     * Takes the server list, adjusts it, appends it to the adapter and then advances pgNo,
     * including after an empty or final page.
     */
    private void bindResults(List<MemberTileModel> lstMemberTileModels) {
        if (lstMemberTileModels != null && lstMemberTileModels.size() > 0) {
            // Inserts the placeholder at index 0 of the server's list itself, so real tiles start
            // at pager position 1.
            if (pgNo == 1)
                lstMemberTileModels.add(0, DashBoardUtility.AddEmptyPosition());

            //Fall back to the profile picture when a member has no pictures
            for (int i = 0; i < lstMemberTileModels.size(); i++) {
                // A member with no picture list gets a one-item list holding its profile picture,
                // so each tile has at least one image entry.
                if (lstMemberTileModels.get(i).getpics() == null || lstMemberTileModels.get(i).getpics().size() == 0) {
                    List<String> strings = new ArrayList<>();
                    strings.add(lstMemberTileModels.get(i).getProfilePic());
                    lstMemberTileModels.get(i).setpics(strings);
                }
            }
            mNewJoinedMemberTileAdapter.addMemberTiles(lstMemberTileModels);
            // Reselects position 1 after the first page is appended, skipping the placeholder.
            if (pgNo == 1)
                mRVMemberTile.setCurrentItem(1);
        } else if (pgNo == 1 && mNewJoinedMemberTileAdapter.getCount() == 0) {
            //Show Empty View
            mBtnNoResultsSearch.setVisibility(View.VISIBLE);
            mViewNoResults.setVisibility(View.VISIBLE);
            mTVEmptyContent.setText(mContext.getResources().getString(R.string.empty_state_search));
            mRVMemberTile.setVisibility(View.GONE);
        }
        //Add Empty Slide to the View
        if (lstMemberTileModels == null || lstMemberTileModels.size() < 50) {
            isLastPage = true;

            // Confirming on the end slide switches the bottom navigation to the search tab.
            mNewJoinedMemberTileAdapter.emptyslide(new OnOkCancelDialogListener() {
                @Override
                public void onOkCancelClick(boolean isOk) {
                    if (isOk) {
                        onHideUpdateListener.navigateToTab(ConstantVariables.BottomNavigationTabs.SEARCH);
                    }
                }
            });
            List<MemberTileModel> tileModels = new ArrayList<>();
            tileModels.add(DashBoardUtility.AddEmptyPosition());
            mNewJoinedMemberTileAdapter.addMemberTiles(tileModels);
        }
        // Runs for every bound page, so after page 1 pgNo is 2 and the bottom-reached callback
        // becomes active.
        pgNo++;
    }

    /**
     * Called both after each fetched page and when the SB_Profile_fill broadcast arrives.
     */
    private void profileFillSheet(boolean isEntered, String msg) {
        if (isEntered) {
            mProfileFillPoup.setVisibility(View.GONE);
            mSwipeRefresh.setEnabled(true);
            // When the profile is complete, pull-to-refresh and the popup layout are re-enabled
            // together.
            mRProfileFillPopup.setEnabled(true);
        } else {
            // The popup is shown only once the adapter exists, and it disables pull-to-refresh
            // while visible.
            if (mNewJoinedMemberTileAdapter != null) {
                mProfileFillPoup.setVisibility(View.VISIBLE);
                mSwipeRefresh.setEnabled(false);
                mRProfileFillPopup.setEnabled(false);

                // An empty message keeps the popup's current text.
                if (!Utilities.isStringNullOrEmpty(msg))
                    mTVProfileMinFilContent.setText(msg);
            }
        }
    }

    private void bindSignalRServiceSender() {
        Intent intent = new Intent(mContext, SignalRService.class);
        if (getActivity() != null) {
            // Binds through the activity, which is also mContext, so stopSignalRConnections
            // unbinds from the same context. Without an activity no bind happens and mBound stays
            // false.
            getActivity().bindService(intent, serviceConnection, Context.BIND_ABOVE_CLIENT);
        }
    }

    /**
     * Removes the tile of the given member id. If that leaves the adapter empty, paging restarts
     * at page 1 without bumping the request token, so a fetch already in flight blocks the new one
     * and its response is still accepted.
     */
    private void checkMemberTileExist(String memberId) {
        if (!Utilities.isStringNullOrEmpty(memberId) && mNewJoinedMemberTileAdapter != null) {
            mNewJoinedMemberTileAdapter.removeMemberTile(memberId, ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_NEW_JOINED_INFO);
            if (mNewJoinedMemberTileAdapter.getCount() == 0) {
                pgNo = 1;
                isLastPage = false;
                getMemberJoinedData();
            }
        }
    }

    /**
     * The receiver handles exactly these five actions; other broadcasts never reach it.
     */
    private void bindSignalRServiceReceive() {
        mSignalRReceiver = new SignalRReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("receiveMemberBlockNotification");
        filter.addAction("receiveSelfMemberBlockNotification");
        filter.addAction("SB_MEMBER_ACTION_UPDATED");
        filter.addAction("signout");
        filter.addAction("SB_Profile_fill");
        SignalRUtility.registerAppReceiver(mContext, mSignalRReceiver, filter);
    }

    private void stopSignalRConnections() {
        if (mSignalRReceiver != null && mContext != null) {
            // Unregistering a receiver that is no longer registered throws
            // IllegalArgumentException, which is caught here.
            try {
                mContext.unregisterReceiver(mSignalRReceiver);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            // Cleared so the next onStart registers a fresh receiver.
            mSignalRReceiver = null;
        }
        // Unbinds only if the connection was reported as established; mBound is cleared only when
        // the unbind succeeds.
        if (mBound && mContext != null) {
            try {
                mContext.unbindService(serviceConnection);
                mBound = false;
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Full reset used for the first load and for each pull-to-refresh.
     */
    private void loadNewJoinedInfo() {
        pgNo = 1;
        isLastPage = false;
        // Makes any fetch still in flight stale so its callbacks return early.
        mRequestToken++;
        // Reset after the token bump so the new request is not blocked by the stale one, which
        // will never clear the flag.
        isLoading = false;

        // Tiles are cleared before the fetch, so page 1 is treated as a new list and gets its
        // placeholder again.
        if (mNewJoinedMemberTileAdapter != null && mNewJoinedMemberTileAdapter.getCount() > 0) {
            mNewJoinedMemberTileAdapter.clearMemberTiles();
        }
        if (mSingleton != null) {
            mSingleton.dashboardTabIndex = 0;
            mSingleton.currentTabIndex = ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_NEW_JOINED_INFO;
        }
        getMemberJoinedData();
    }

    //Connect To SignalR For Receive Notifications
    private class SignalRReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored.
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "receiveMemberBlockNotification":
                        // Removes the tile of the member named by getFmId, but only when the
                        // notification's status is true.
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            ReceiveMemberBlockNotificationModel receiveMemberBlockNotificationModel = (ReceiveMemberBlockNotificationModel) intent.getSerializableExtra("chat_data");
                            if (receiveMemberBlockNotificationModel != null && receiveMemberBlockNotificationModel.getStatus()) {
                                checkMemberTileExist(receiveMemberBlockNotificationModel.getFmId());
                            }
                        }
                        break;
                    // Same removal for a self-block notification, keyed on getmId and its block
                    // status.
                    case "receiveSelfMemberBlockNotification":
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            ReceiveMemberSelfBlockNotificationModel receiveMemberDeactiveNotify = (ReceiveMemberSelfBlockNotificationModel) intent.getSerializableExtra("chat_data");
                            if (receiveMemberDeactiveNotify != null && receiveMemberDeactiveNotify.getBlockStatus())
                                checkMemberTileExist(receiveMemberDeactiveNotify.getmId());
                        }
                        break;
                    case "SB_MEMBER_ACTION_UPDATED":
                        // Applied only when the shared current tab is some other tab; while this
                        // tab is current, these updates are ignored here. Both the chat_data and
                        // action_type extras are required.
                        if (intent.getExtras() != null && intent.getExtras().getSerializable("chat_data") != null && intent.getExtras().containsKey("action_type") && mSingleton.currentTabIndex != ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_NEW_JOINED_INFO) {
                            ConstantVariables.MemberActionResponseTypes memberAction = (ConstantVariables.MemberActionResponseTypes) intent.getExtras().getSerializable("action_type");
                            final MemberTileModel memberTileModel = (MemberTileModel) intent.getExtras().getSerializable("chat_data");
                            MemberActionUtility.updtSignlrMemberTile_FullView(mContext, memberTileModel, mNewJoinedMemberTileAdapter, memberAction, ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_NEW_JOINED_INFO, new OnMemberActionUpdateListener() {
                                @Override
                                public void onMemberActionResponse(ConstantVariables.FinalMemberResponse finalResponse) {
                                    switch (finalResponse) {
                                        // Refetches from page 1 only when the update left the
                                        // adapter with no tiles.
                                        case Member_Tile_Empty:
                                            if (mNewJoinedMemberTileAdapter.getCount() == 0) {
                                                pgNo = 1;
                                                isLastPage = false;
                                                getMemberJoinedData();
                                            }
                                            break;
                                    }
                                }
                            });
                        }
                        break;
                    case "signout":
                        // Unregisters this receiver and unbinds the service, so no further
                        // broadcasts reach it until the next onStart registers a new one.
                        stopSignalRConnections();
                        break;

                    case "SB_Profile_fill":
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            // The profile-fill state arrives as a nested Bundle under chat_data,
                            // holding the completion flag and the message text.
                            Bundle bundle = intent.getExtras().getBundle("chat_data");
                            profileFillSheet(bundle.getBoolean("isUpdated"), bundle.getString("updated_txt"));
                        }
                        break;

                }
            }
        }
    }

}
