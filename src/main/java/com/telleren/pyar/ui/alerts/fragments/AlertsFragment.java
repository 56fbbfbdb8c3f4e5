/*
 * Shows the member's alerts in a paged, pull-to-refresh list and keeps that list current with
 * pushes from a bound SignalRService. Loading starts in reloadAlerts, which fetches the
 * notification types into the static Singleton.alertNmTypeModelData if that list is empty, then
 * requests pages through getMemberAlertNotificatons. bindAlertsToView sorts each page newest
 * first, marks unseen items from the badge count and appends them to mLstMemberNotifications, the
 * list the AlertsAdapter displays. The fields isLoading, isLastPage and pgNo are shared by the
 * scroll listener, the refresh path and the response callbacks, so a new page is requested only
 * when none is in flight. An edit mode narrows the list to member notifications so the user can
 * hide or unhide the selected member, and the host activity must implement OnHideUpdateListener.
 */
package com.telleren.pyar.ui.alerts.fragments;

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
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.alerts.AlertServices;
import com.telleren.pyar.apiservices.common.MemberActionServices;
import com.telleren.pyar.apiservices.messages.MessageServices;
import com.telleren.pyar.constants.services.SignalRService;
import com.telleren.pyar.models.alerts.AlertModel;
import com.telleren.pyar.models.alerts.AlertNmTypeModel;
import com.telleren.pyar.models.alerts.Notification;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnListModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.messages.clientReceiveEvents.ReceiveNotificationsModel;
import com.telleren.pyar.ui.BaseFragment;
import com.telleren.pyar.ui.alerts.Interfaces.OnAlertAdapterItemClickListener;
import com.telleren.pyar.ui.alerts.adapters.AlertsAdapter;
import com.telleren.pyar.ui.common.helpers.PaginationScrollListener;
import com.telleren.pyar.ui.common.interfaces.OnHideUpdateListener;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.common.interfaces.OnTopReachedListener;
import com.telleren.pyar.ui.menu.membership.activities.MembershipActivity;
import com.telleren.pyar.ui.menu.unlocktrial.activites.UnlockTrialActivity;
import com.telleren.pyar.ui.profile.othersProfile.activities.UserProfileNewActivity;
import com.telleren.pyar.util.alerts.AlertUtility;
import com.telleren.pyar.util.common.DateTimeUtilities;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.SignalRUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;
import com.telleren.pyar.util.messages.MessageUtility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Passes itself to AlertsAdapter as both the item-click listener and the top-reached listener, so
 * taps on rows and scrolling back to the top are reported to onItemClick and onTopReached here.
 */
public class AlertsFragment extends BaseFragment implements OnAlertAdapterItemClickListener, OnTopReachedListener {

    @BindView(R.id.gif_loader)
    GifImageView mGifImageView;
    @BindView(R.id.tv_done)
    public TextView mTVHideUnHIde;
    @BindView(R.id.tv_edit_messages)
    public TextView mTVEditCancel;
    @BindView(R.id.tv_header_name)
    TextView mTVHeaderName;
    @BindView(R.id.llv_empty_state)
    public LinearLayout mLLEmptyData;
    @BindView(R.id.iv_alert_menu)
    public ImageView mIVAlertMenu;
    @BindView(R.id.alerts_recyclerview)
    public RecyclerView mRVAlert;
    @BindView(R.id.ll_alerts_recyclerview)
    public LinearLayout mRlaAlertsView;
    @BindView(R.id.srl_alerts)
    public SwipeRefreshLayout mSRLAlerts;
    /**
     * Kept so the receiver is registered only once and can be unregistered through the same
     * reference; set back to null after unregistering so bindSignalRServiceReceiver may register a
     * fresh one.
     */
    private AlertsMessageServiceReceiver mAlertsMessageServiceReceiver;
    /**
     * The host activity, cast in onAttach; used to show or hide the bottom tab bar in edit mode
     * and to switch tabs from navigate.
     */
    private OnHideUpdateListener onHideUpdateListener;
    private SessionManager mSessionManager;
    private AlertServices mAlertServices;
    private MessageServices mMessageServices;
    private MemberActionServices mMemberActionServices;
    private AlertsAdapter mAlertAdapter;
    private List<Notification> mLstMemberNotifications;
    /**
     * The notification selected in edit mode; its member id is the target of the hide or unhide
     * request. Cleared when the row is unchecked or a hide succeeds.
     */
    private Notification editNotification;
    /**
     * mToDate is set from the oldest item of the last loaded page and sent as the toDate of the
     * next page request; reloadAlerts resets it to empty. mFrmDate is only ever set to empty in
     * this class.
     */
    private String mFrmDate, mToDate;
    private Context mContext;
    private SignalRService mSignalRService;
    private Singleton mSingleton;
    /**
     * True only between onServiceConnected and an unbind or disconnect; guards both unbindService
     * and every call on mSignalRService.
     */
    private boolean mBound = false;
    private boolean isLastPage;
    /**
     * One-based number of the next page to request. It advances after each successful response and
     * stays the same after an error, so the next scroll retries the same page.
     */
    private int pgNo = 1;
    /**
     * Unseen-alert count taken from the Singleton once, in initializeView; bindAlertsToView marks
     * that many of the newest items with setAlertViewed(true).
     */
    private int alertsBadgeCount = 0;
    /**
     * Running total of items already marked across pages, so marking stops once it reaches
     * alertsBadgeCount even when the unseen items span several pages.
     */
    private int needToBeEnabled = 0;
    private boolean hasMemberNotifications;
    /**
     * isPageLoaded becomes true after a successful page and false after a failed one;
     * setUserVisibleHint reloads the list while it is false. isVisibleToUser decides whether
     * pushed notifications are inserted.
     */
    private boolean isLoading, isInEditMode, isVisibleToUser, isPageLoaded;
    private Tracker mGATracker;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        try {
            // The cast fails at attach time if the host lacks the interface; the rethrown
            // exception names the context, so the crash shows which host is wrong.
            onHideUpdateListener = (OnHideUpdateListener) context;
        } catch (ClassCastException castException) {
            throw new ClassCastException(context.toString()
                    + " must implement OnHideUpdateListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on onAttach having stored mContext first; the context must be an Activity whose
        // Application is a PyarApplication, or this cast throws.
        mGATracker = ((PyarApplication) ((Activity) mContext).getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(getActivity(), mGATracker, getResources().getString(R.string.fa_alerts_page));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Binds to SignalRService on every start so mSignalRService is available when the badge
        // count needs resetting; the binding is released in onDestroy.
        bindMessageServiceActionFilters();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the push receiver and unbinds the service when the fragment is destroyed.
        stopSignalRConnections();
    }

    /**
     * Each step is guarded by a null check or mBound and clears its reference afterwards, so a
     * second call, such as onDestroy after a signout broadcast, does nothing. Android throws
     * IllegalArgumentException for a receiver or connection it does not hold, which is caught
     * here.
     */
    private void stopSignalRConnections() {
        // Unbind from the service
        try {
            if (mContext != null && mAlertsMessageServiceReceiver != null) {
                mContext.unregisterReceiver(mAlertsMessageServiceReceiver);
                mAlertsMessageServiceReceiver = null;
            }
            if (mBound && mContext != null) {
                mContext.unbindService(mConnection);
                mBound = false;
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alert, container, false);
        // Views must be bound before initializeView, which reads and configures them.
        ButterKnife.bind(this, view);
        initializeView();
        // bindSignalRServiceReceiver returns early when a receiver already exists, so recreating
        // the view does not register twice.
        bindSignalRServiceReceiver();
        return view;
    }

    @Override
    public void onDebouncedClick(View view) {
        switch (view.getId()) {
            case R.id.tv_done:
                showHideDialog();
                break;
            case R.id.tv_edit_messages:
                // Toggling edit mode also turns pull-to-refresh off, because a refresh clears the
                // adapter while the user is picking a row.
                isInEditMode = !isInEditMode;
                manageEditCancel();
                mSRLAlerts.setEnabled(!isInEditMode);
                break;
            case R.id.iv_alert_menu:
                Utilities.showHideNavigationMenu(mContext);
                break;

        }
    }

    /**
     * Delivers the service instance once binding completes; until then mSignalRService is null and
     * mBound is false.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Bound to SignalRService, take the service instance from the binder
            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
            // The cast to LocalBinder works only because SignalRService runs in the same process
            // and returns that binder type.
            mSignalRService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mBound = false;
        }
    };

    /**
     * Creates the API service helpers, sets up the header, list and refresh layout, and resets
     * every paging and edit-mode field to its starting value. It runs from onCreateView, before
     * any load is started.
     */
    private void initializeView() {
        mSingleton = Singleton.getInstance();
        mSessionManager = new SessionManager(mContext);
        mAlertServices = new AlertServices(mContext);
        mMemberActionServices = new MemberActionServices(mContext);
        mMessageServices = new MessageServices(mContext);

        mTVHeaderName.setVisibility(View.VISIBLE);
        mIVAlertMenu.setVisibility(View.VISIBLE);
        mTVHeaderName.setText(R.string.Alerts);
        mRlaAlertsView.setVisibility(View.VISIBLE);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRVAlert.setLayoutManager(linearLayoutManager);
        // The anonymous listener reads isLastPage and isLoading straight from this fragment's
        // fields, so the guards in getMemberAlertNotificatons and the scroll listener stay in
        // step.
        mRVAlert.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The loading footer is added only after the first page, which uses the gif loader
                // instead. The request skips getNmTypeData and assumes the type list is already
                // filled.
                if (mAlertAdapter != null && pgNo != 1) {
                    mAlertAdapter.addLoadingFooter();
                }
                getMemberAlertNotificatons(mSessionManager.getMemberId(), mSessionManager.getMemberSubscriptionId(), pgNo, ConstantVariables.COMMON_PG_SIZE, mFrmDate, mToDate);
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
        mLstMemberNotifications = new ArrayList<>();
        alertsBadgeCount = mSingleton.getMemberMsgCountModel().getNotifyCnt();
        needToBeEnabled = 0;
        mFrmDate = "";
        mToDate = "";
        isLastPage = false;
        isLoading = false;
        hasMemberNotifications = false;
        isInEditMode = false;

        mTVEditCancel.setOnClickListener(this);
        mTVHideUnHIde.setOnClickListener(this);
        mIVAlertMenu.setOnClickListener(this);
        // The hide button stays disabled until a selected row's hide status has been fetched in
        // checkMemberHide.
        mTVHideUnHIde.setEnabled(false);

        mSRLAlerts.setColorSchemeColors(mContext.getResources().getColor(R.color.blue), mContext.getResources().getColor(R.color.icon_female_bg_color),
                mContext.getResources().getColor(R.color.textVoieletSelectedColor));
        mSRLAlerts.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadAlerts();
            }
        });
    }

    /**
     * Resets paging to page 1 with no date bound and empties the adapter before loading again; the
     * edit button is hidden until a page with member notifications shows it again.
     */
    private void reloadAlerts() {
        pgNo = 1;
        mToDate = "";
        isLastPage = false;
        isLoading = false;
        if (mAlertAdapter != null && mAlertAdapter.getItemCount() > 0) {
            mAlertAdapter.clearAlerts();
        }
        mTVEditCancel.setVisibility(View.GONE);
        getNmTypeData();
    }


    private void getNmTypeData() {
        // The type list is static, so it is fetched once and reused by later fragment instances;
        // with types cached, the alert page is requested directly.
        if (Singleton.alertNmTypeModelData.size() == 0) {
            // When the swipe spinner is already showing, the gif loader is not shown as well.
            if (!mSRLAlerts.isRefreshing()) {
                mGifImageView.setVisibility(View.VISIBLE);
            }
            mAlertServices.getNotificationTypes(new OnListModelResponseListener() {
                @Override
                public void onSuccess(List<Model> result) {
                    if (mSRLAlerts.isRefreshing()) {
                        mSRLAlerts.setRefreshing(false);
                    }
                    if (result != null && result.size() > 0) {
                        // Casting through List<?> is needed because List<Model> cannot be cast
                        // directly to List<AlertNmTypeModel>.
                        Singleton.alertNmTypeModelData.addAll((List<AlertNmTypeModel>) (List<?>) result);
                        getMemberAlertNotificatons(mSessionManager.getMemberId(), mSessionManager.getMemberSubscriptionId(), pgNo, ConstantVariables.COMMON_PG_SIZE, mFrmDate, mToDate);

                    } else {
                        // An empty type list stops the load: no alert page is requested, and the
                        // user sees an error dialog.
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_get_data));
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    if (mSRLAlerts.isRefreshing()) {
                        mSRLAlerts.setRefreshing(false);
                    }
                    mGifImageView.setVisibility(View.GONE);
                    DialogUtilities.showAPIErrorAlert(mContext, errorMessage);


                }
            });
        } else {
            getMemberAlertNotificatons(mSessionManager.getMemberId(), mSessionManager.getMemberSubscriptionId(), pgNo, ConstantVariables.COMMON_PG_SIZE, mFrmDate, mToDate);
        }

    }

    private void getMemberAlertNotificatons(final String memberId, final int membersubscriptionId, int pageNo, int pgSize, String frmDate, String toDate) {
        // Prevents a second request while one is in flight and stops requests once a short page
        // has marked the end of the list.
        if (!isLoading && !isLastPage) {
            isLoading = true;
            // The gif loader appears only for the first page and only when the swipe spinner is
            // not already visible.
            if (!(mSRLAlerts.isRefreshing()) && pageNo == 1) {
                mGifImageView.setVisibility(View.VISIBLE);
            }
            // The request body always uses ConstantVariables.COMMON_PG_SIZE, while pgSize is used
            // below only to detect the last page; every caller passes that same constant.
            JSONObject jsonAlertsData = AlertUtility.getAlertsJSONObject(memberId, membersubscriptionId, pageNo, ConstantVariables.COMMON_PG_SIZE, frmDate, toDate);
            mAlertServices.getMemberAlerts(new OnModelResponseListener() {
                @Override
                public void onSuccess(Model result) {
                    isLoading = false;
                    isPageLoaded = true;
                    if (result != null) {

                        AlertModel alertDetails = (AlertModel) result;
                        bindAlertsToView(alertDetails);

                        // A page shorter than requested ends paging. For example, with a page size
                        // of 20, a response of 12 notifications sets isLastPage and no more pages
                        // are loaded.
                        if (alertDetails.getNotifications().size() != pgSize) {
                            isLastPage = true;
                        }
                        // pgNo still holds the page just loaded here, because it is incremented
                        // only below; so this branch runs once per reload.
                        if(pgNo==1 ) {
                            updateMemberNotificationsCount(mSessionManager.getMemberId());
                            // The empty state is shown only when both notifications and profile
                            // views are empty on the first page.
                            if (alertDetails.getNotifications().size() == 0 &&
                                    alertDetails.getProfileViews().size() == 0) {

                                mRlaAlertsView.setVisibility(View.GONE);
                                mLLEmptyData.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (pgNo == 1) {
                            mRlaAlertsView.setVisibility(View.GONE);
                            mLLEmptyData.setVisibility(View.VISIBLE);
                        }
                    }

                    // Incremented even when the result was null, so the next request asks for the
                    // following page.
                    pgNo++;
                    if (mSRLAlerts.isRefreshing()) {
                        mSRLAlerts.setRefreshing(false);
                    }
                    mGifImageView.setVisibility(View.GONE);
                }

                @Override
                public void onError(String errorMessage) {
                    isLoading = false;
                    isPageLoaded = false;
                    // Removes the footer that loadMoreItems added for this page, since no rows
                    // will replace it.
                    if (mAlertAdapter != null && pgNo != 1) {
                        mAlertAdapter.removeLoadingFooter();
                    }
                    if (mSRLAlerts.isRefreshing()) {
                        mSRLAlerts.setRefreshing(false);
                    }

                    mGifImageView.setVisibility(View.GONE);
                    DialogUtilities.showAPIErrorAlert(mContext, errorMessage);
                }
            }, jsonAlertsData);
        }
    }

    /**
     * Tells the server that alerts were read, but only while the cached unseen count is positive.
     * On a "true" reply, it asks the bound service to set the alerts badge to 0.
     */
    private void updateMemberNotificationsCount(final String memberId) {
        if (mSingleton.getMemberMsgCountModel().getNotifyCnt() > 0) {
            mMessageServices.updateNotificationViewCount(new OnStringResponseListener() {
                @Override
                public void onSuccess(String response) {
                    // The reply is compared case-insensitively, and the service call is skipped
                    // while the binding is not up.
                    if (!Utilities.isStringNullOrEmpty(response) && response.equalsIgnoreCase("true")) {
                            if (mSignalRService != null && mBound)
                                mSignalRService.updateAlertsNotifications(0);
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    // Only a chat-host server error repeats the request with the same member id;
                    // any other error is ignored.
                    if (MessageUtility.isChatHostServerError(errorMessage)){
                        updateMemberNotificationsCount(memberId);
                    }

                }
            }, memberId, "R");
        }
    }

    private void bindAlertsToView(AlertModel alertDetails) {
        // The footer from loadMoreItems is removed before the new rows are appended.
        if (mAlertAdapter != null && pgNo != 1) {
            mAlertAdapter.removeLoadingFooter();
        }

        // Builds display-ready notifications from the page with the cached types and session data,
        // copied into a local list so that sorting does not touch the helper's list.
        List<Notification> notificationsList = new ArrayList<>(AlertUtility.prePareNotificationMessages(alertDetails, Singleton.alertNmTypeModelData, mSessionManager));
        // Sorting ascending by creation date and then reversing gives newest-first order, matching
        // the top-down order of the list.
        Collections.sort(notificationsList, new Comparator<Notification>() {
            @Override
            public int compare(Notification item1, Notification item2) {
                return item1.getDtCreated().compareTo(item2.getDtCreated());
            }
        });
        Collections.reverse(notificationsList);

        for (int index = 0; index < notificationsList.size(); index++) {
            // Marks the first unseen items. For example, with a badge of 3 and a first page of 10
            // items, indices 0 to 2 are marked true and needToBeEnabled becomes 3; every later
            // item, including all rows of later pages, is set false.
            if (alertsBadgeCount > 0) {
                if (index < alertsBadgeCount && needToBeEnabled < alertsBadgeCount) {
                    notificationsList.get(index).setAlertViewed(true);
                    needToBeEnabled++;
                } else {
                    notificationsList.get(index).setAlertViewed(false);
                }
            }

            if (!Utilities.isStringNullOrEmpty(notificationsList.get(index).getPp())) {
                notificationsList.get(index).setPp(notificationsList.get(index).getPp());
            }

        }

        mLstMemberNotifications.addAll(notificationsList);
        if (notificationsList.size() > 0) {
            // The oldest row of this page (the last after reversing) supplies the date used as
            // toDate for the next request.
            Calendar calendar = DateTimeUtilities.getCalenderFromDateTimeString(notificationsList.get(notificationsList.size() - 1).getDtCreated());
            if (calendar != null)
                mToDate = DateTimeUtilities.getAPIDateFormat(calendar.get(Calendar.WEEK_OF_YEAR), calendar.get(Calendar.DAY_OF_YEAR), calendar.get(Calendar.YEAR));
        }
        // The Edit button appears only once a loaded page contains member notifications according
        // to AlertUtility.
        if (!hasMemberNotifications && AlertUtility.hasMemberNotifications(notificationsList)) {
            mTVEditCancel.setVisibility(View.VISIBLE);
        }

        // The first page creates the adapter over the shared mLstMemberNotifications. Later pages
        // pass either the full list or, in edit mode, only member notifications.
        if (mAlertAdapter == null) {
            mAlertAdapter = new AlertsAdapter(mContext, Utilities.getSessionTimeZone(mSessionManager), mLstMemberNotifications, this, this);
            mRVAlert.setAdapter(mAlertAdapter);
            mAlertAdapter.setEditMode(false);
        } else {
            mAlertAdapter.updateAlertNotifications(isInEditMode ? AlertUtility.getMemberNotifications(mLstMemberNotifications) : mLstMemberNotifications);
        }


    }

    /**
     * Applies the current isInEditMode to the tab bar, adapter contents, adapter mode and header.
     * Each time, the hide button is reset to its grey, disabled state, because the row selection
     * is not carried across a mode change.
     */
    private void manageEditCancel() {

        onHideUpdateListener.showHideTabNavigation(isInEditMode);
        mAlertAdapter.updateAlertNotifications(isInEditMode ? AlertUtility.getMemberNotifications(mLstMemberNotifications) : mLstMemberNotifications);
        mAlertAdapter.setEditMode(isInEditMode);
        mTVHideUnHIde.setVisibility(isInEditMode ? View.VISIBLE : View.GONE);
        mIVAlertMenu.setVisibility(isInEditMode ? View.GONE : View.VISIBLE);
        // The same header view reads Cancel in edit mode and Edit otherwise.
        mTVEditCancel.setText(isInEditMode ? mContext.getResources().getString(R.string.cancel) : mContext.getResources().getString(R.string.alert_edit));
        mTVHideUnHIde.setTextColor(ContextCompat.getColor(mContext, R.color.reg_grey_line_color));
        mTVHideUnHIde.setEnabled(false);
        mTVHideUnHIde.setText(mContext.getResources().getString(R.string.hide));
    }

    @Override
    public void onItemClick(ConstantVariables.alertActionTypes actionTypes, Notification notification) {
        switch (actionTypes) {
            case view:
                navigate(notification);
                break;

            case edit_checked:
                checkMemberHide(notification);
                break;

            case edit_unchecked:
                // Clearing the selection also disables the hide button, so showHideDialog cannot
                // run without a notification.
                editNotification = null;
                mTVHideUnHIde.setTextColor(ContextCompat.getColor(mContext, R.color.reg_grey_line_color));
                mTVHideUnHIde.setText(getResources().getString(R.string.alert_hide));
                mTVHideUnHIde.setEnabled(false);
                break;

        }

    }

    @Override
    public void onTopReached(int lastVisibleItemPosition) {
        // Scrolling back to the top repeats the read-count update; it does nothing while the
        // cached unseen count is zero.
        updateMemberNotificationsCount(mSessionManager.getMemberId());
    }

    /**
     * Chooses the destination from the notification's type code: one group opens the sender's
     * profile by member id, another switches to the profile tab, another opens membership, and 62
     * switches to the dashboard. Type 63 may show a premium dialog, and other codes do nothing.
     */
    private void navigate(Notification notification) {
        if (notification != null) {
            if (notification.getNotifyType() == 53 || notification.getNotifyType() == 54
                    || notification.getNotifyType() == 51 || notification.getNotifyType() == 61) {
                Intent in = new Intent(mContext, UserProfileNewActivity.class);
                in.putExtra(ConstantVariables.MatchProfilePageKeys.MEMBER_ID.name(), notification.getmId());
                startActivity(in);

            } else if (notification.getNotifyType() == 3 || notification.getNotifyType() == 4 ||
                    notification.getNotifyType() == 5 || notification.getNotifyType() == 6 ||
                    notification.getNotifyType() == 7 || notification.getNotifyType() == 8 ||
                    notification.getNotifyType() == 9 || notification.getNotifyType() == 10 ||
                    notification.getNotifyType() == 13 || notification.getNotifyType() == 17 ||
                    notification.getNotifyType() == 18 || notification.getNotifyType() == 52 ||
                    notification.getNotifyType() == 55 || notification.getNotifyType() == 56 ||
                    notification.getNotifyType() == 57 || notification.getNotifyType() == 58 ||
                    notification.getNotifyType() == 59 || notification.getNotifyType() == 60 ||
                    notification.getNotifyType() == 66 || notification.getNotifyType() == 20) {
                onHideUpdateListener.navigateToTab(ConstantVariables.BottomNavigationTabs.PROFILE);

            } else if (notification.getNotifyType() == 63) {
                // The type-63 dialog is shown only when the subscription id is 1; any other
                // subscription id makes the tap do nothing.
                if (mSessionManager.getMemberSubscriptionId() == 1) {
                    final ConstantVariables.MemberShipDialogTypes premiumDialogType;
                    // A trial flag of 1 selects the verify-mobile dialog and logs the unlock-trial
                    // event; any other value selects the go-premium dialog and logs that event.
                    if (mSessionManager.getMemberTrail() == 1) {
                        PyarAnalyticsUtility.sendFirebaseLogEvent(getActivity(), mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_alerts_unlock_trial_click)
                                , mContext.getResources().getString(R.string.fa_event_item_id_alerts_unlock_trial_click), mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
                        premiumDialogType = ConstantVariables.MemberShipDialogTypes.AlertsVerifyMobile;
                    } else {
                        PyarAnalyticsUtility.sendFirebaseLogEvent(getActivity(), mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_alerts_go_premium_click)
                                , mContext.getResources().getString(R.string.fa_event_item_id_alerts_go_premium_click), mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
                        premiumDialogType = ConstantVariables.MemberShipDialogTypes.AlertsGoPremium;
                    }
                    DialogUtilities.showPremiumDialog(mContext, premiumDialogType, new OnOkCancelDialogListener() {
                        @Override
                        public void onOkCancelClick(boolean isYesButtonClicked) {
                            if (isYesButtonClicked) {
                                // The dialog type chosen above decides which screen opens; a
                                // declined dialog only logs a skip event.
                                switch (premiumDialogType) {
                                    case AlertsVerifyMobile:
                                        mContext.startActivity(new Intent(mContext, UnlockTrialActivity.class));
                                        break;
                                    case AlertsGoPremium:
                                        mContext.startActivity(new Intent(mContext, MembershipActivity.class));
                                        break;
                                }
                            } else {
                                PyarAnalyticsUtility.sendFirebaseLogEvent(getActivity(), mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_alerts_skip_click)
                                        , mContext.getResources().getString(R.string.fa_event_item_id_alerts_skip_click), mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
                            }
                        }
                    });
                }
            } else if (notification.getNotifyType() == 12 || notification.getNotifyType() == 15
                    || notification.getNotifyType() == 16) {
                startActivity(new Intent(mContext, MembershipActivity.class));
            } else if (notification.getNotifyType() == 62) {
                onHideUpdateListener.navigateToTab(ConstantVariables.BottomNavigationTabs.DASHBOARD);
            }
        }

    }

    /**
     * Stores the selected row, then asks the server whether its member is already hidden, showing
     * a blocking progress dialog until the reply arrives.
     */
    private void checkMemberHide(final Notification notification) {
        editNotification = notification;
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.loading), false);
        mMemberActionServices.getkMemberHideStatus(new OnStringResponseListener() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    mTVHideUnHIde.setEnabled(true);
                    // A reply of "false" means the member is not hidden, so the button offers
                    // Hide; any other non-null reply offers Unhide. Either way the button is
                    // enabled and recoloured.
                    mTVHideUnHIde.setText(mContext.getResources().getString(result.equals("false") ? R.string.alert_hide : R.string.alert_unhide));
                    mTVHideUnHIde.setTextColor(ContextCompat.getColor(mContext, R.color.toolbar_btn_txt_color));
                }
                DialogUtilities.cancelProgressDialogActivity(mContext);
            }

            @Override
            public void onError(String errorMessage) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, errorMessage);
            }
        }, mSessionManager.getMemberId(), editNotification.getmId());

    }

    private void showHideDialog() {
        // The button's current label decides the action: Hide asks for confirmation first, showing
        // the member's name and gender, while any other label unhides at once.
        if (mTVHideUnHIde.getText().toString().trim().equals(getResources().getString(R.string.alert_hide))) {
            DialogUtilities.showOKCancelDialog(mContext, new OnOkCancelDialogListener() {
                @Override
                public void onOkCancelClick(boolean isYesButtonClicked) {
                    if (isYesButtonClicked) {
                        addMemberHide(editNotification.getmId());
                    }
                }
            }, ConstantVariables.MemberActionDialogTypes.Mbr_Hide_Dialog, editNotification.getFn(), editNotification.getGender());
        } else {
            removeMemberHide(editNotification.getmId());
        }
    }

    /**
     * Sends the hide request for the given member key with a progress dialog.
     */
    private void addMemberHide(final String mKey) {
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);
        mMemberActionServices.addMemberHide(new OnStringResponseListener() {
            @Override
            public void onSuccess(String result) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                // Only a "true" reply leaves edit mode, clears the selection and shows the success
                // dialog; any other reply just closes the progress dialog.
                if (result != null && result.equals("true")) {
                    isInEditMode = false;
                    editNotification = null;
                    manageEditCancel();
                    DialogUtilities.showMemberActionSuccessDialog(mContext, ConstantVariables.TimeoutDialog.Hide);
                }
            }

            @Override
            public void onError(String errorMessage) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, errorMessage);
            }
        }, mSessionManager.getMemberId(), mKey);
    }

    /**
     * Sends the unhide request; on a "true" reply edit mode is left, otherwise an error dialog is
     * shown. The progress dialog is closed in every callback path.
     */
    private void removeMemberHide(String mKey) {
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);
        mMemberActionServices.removeMemberHide(new OnStringResponseListener() {
            @Override
            public void onSuccess(String result) {
                if (result.equals("true")) {
                    isInEditMode = false;
                    manageEditCancel();

                } else {
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));

                }
                DialogUtilities.cancelProgressDialogActivity(mContext);

            }

            @Override
            public void onError(String errorMessage) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, errorMessage);
            }
        }, mSessionManager.getMemberId(), mKey);
    }

    /**
     * Converts a pushed notification into a list item and inserts it at index 0, keeping the
     * newest-first order. If no page has loaded yet, it creates the adapter and swaps the empty
     * state for the list. Any exception is caught and printed.
     */
    private void addAlertNotification(ReceiveNotificationsModel chatNotification) {
        try {
            Notification alertNotification = AlertUtility.prepareAlertNotification(chatNotification);
            mLstMemberNotifications.add(0,AlertUtility.getNotificationMessage(alertNotification,Singleton.alertNmTypeModelData, mSessionManager));
            if (mAlertAdapter == null) {
                mAlertAdapter = new AlertsAdapter(mContext, Utilities.getSessionTimeZone(mSessionManager), mLstMemberNotifications, this, this);
                mRVAlert.setAdapter(mAlertAdapter);
                mAlertAdapter.setEditMode(false);
                mRlaAlertsView.setVisibility(View.VISIBLE);
                mLLEmptyData.setVisibility(View.GONE);
            }
            mAlertAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //region  SignalR Service Methods

    private void bindSignalRServiceReceiver() {
        // Returning early keeps a second onCreateView from registering a duplicate receiver.
        if (mAlertsMessageServiceReceiver != null) {
            return;
        }
        mAlertsMessageServiceReceiver = new AlertsMessageServiceReceiver();
        IntentFilter filter = new IntentFilter();
        // Only these two broadcast actions reach AlertsMessageServiceReceiver.
        filter.addAction("receiveNotifications");
        filter.addAction("signout");
        SignalRUtility.registerAppReceiver(mContext, mAlertsMessageServiceReceiver, filter);
    }

    private void bindMessageServiceActionFilters() {
        try {
            Intent intent = new Intent(mContext, SignalRService.class);
            // BIND_ABOVE_CLIENT asks Android to treat the service as more important than this
            // client when choosing what to stop. A failed bind is only logged.
            mContext.bindService(intent, mConnection, Context.BIND_ABOVE_CLIENT);
        } catch (Exception ex) {
            Log.e("Service filter", ex.getMessage());
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (getView() != null && isVisibleToUser) {
            if (!isPageLoaded) {
                reloadAlerts();
            }
            if (mGATracker != null) {
                PyarAnalyticsUtility.sendAnalyticsScreenName(getActivity(), mGATracker, getResources().getString(R.string.fa_alerts_page));
            }
        }
    }

    private class AlertsMessageServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "receiveNotifications":
                        // Pushed notifications are added only while the fragment is visible and
                        // the intent carries "chat_data"; pushes that arrive while hidden are
                        // dropped.
                        if (isVisibleToUser && SignalRUtility.hasIntentData(intent, "chat_data")) {
                            addAlertNotification((ReceiveNotificationsModel) intent.getSerializableExtra("chat_data"));
                        }
                        break;
                    case "signout":
                        // A signout broadcast releases both the receiver and the service binding
                        // at once.
                        stopSignalRConnections();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    //endregion
}
