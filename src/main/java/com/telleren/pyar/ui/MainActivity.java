package com.telleren.pyar.ui;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.common.CommonServices;
import com.telleren.pyar.apiservices.menu.SlideMenuServices;
import com.telleren.pyar.apiservices.messages.MessageServices;
import com.telleren.pyar.constants.BadgeView;
import com.telleren.pyar.constants.services.SignalRService;
import com.telleren.pyar.models.common.AllDDLDModels.AllDDLDataModel;
import com.telleren.pyar.models.common.PyarLocalAlerts.PyarLocalAlertsInfo;
import com.telleren.pyar.models.common.TimeZoneModel;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnAllDDLDataModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.messages.MessageNotificationBadgeModel;
import com.telleren.pyar.models.messages.chatConversation.ReceiveMessageModel;
import com.telleren.pyar.models.messages.clientReceiveEvents.MemberMsgCountModel;
import com.telleren.pyar.ui.alerts.fragments.AlertsFragment;
import com.telleren.pyar.ui.common.interfaces.OnFavouriteClicked;
import com.telleren.pyar.ui.common.interfaces.OnHideUpdateListener;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.dashboard.fragments.DashboardFragment;
import com.telleren.pyar.ui.dashboard.interfaces.OnSuccessListener;
import com.telleren.pyar.ui.menu.abouthelp.activities.AboutAndHelpActivity;
import com.telleren.pyar.ui.menu.account.activities.AccountActivity;
import com.telleren.pyar.ui.menu.membership.activities.MembershipActivity;
import com.telleren.pyar.ui.menu.referafriend.activities.ReferAFriendActivity;
import com.telleren.pyar.ui.menu.unlocktrial.activites.UnlockTrialActivity;
import com.telleren.pyar.ui.messages.activities.ChatConversationActivity;
import com.telleren.pyar.ui.messages.fragments.MessagesFragment;
import com.telleren.pyar.ui.profile.othersProfile.activities.UserProfileNewActivity;
import com.telleren.pyar.ui.profile.self.viewprofile.activities.ImageFullScreenActivity;
import com.telleren.pyar.ui.profile.self.viewprofile.fragments.SelfProfileNewFragment;
import com.telleren.pyar.ui.registrationsignin.activities.HomeActivity;
import com.telleren.pyar.ui.search.fragments.SearchResultFragment;
import com.telleren.pyar.util.common.CommonUtilities;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.SignalRUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;
import com.telleren.pyar.util.messages.MessageUtility;
import com.telleren.pyar.util.registrationsignin.SignInRegisterUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>This class to present main screen with bottom tabs.</h1>
 * 1) All the tabs clicks
 * 2) Navigation drawer
 * 3) Bind right menu items
 * 4) Receive, stop, unregister SignalR Events
 */
public class MainActivity extends PaymentActivity implements OnHideUpdateListener,
        CompoundButton.OnCheckedChangeListener, OnOkCancelDialogListener {
    @BindView(R.id.invisible_browse_iv)
    ImageView mIVInvisibleBrowseInfo;
    @BindView(R.id.llv_root)
    public LinearLayout mLLRootTabLayout;
    @BindView(R.id.bottom_tabs)
    public TabLayout mTLPyarTabs;
    @BindView(R.id.bottom_view)
    public View mViewTabTopBorder;
    @BindView(R.id.drawer_layout)
    public DrawerLayout mDLSideNavigation;

    private Fragment mActiveFragment = null;
    private Context mContext;
    private boolean isSwitchReset;

    //Tab fragments
    private MessagesFragment messagesFragment;
    private DashboardFragment dashboardFragment;
    private AlertsFragment alertsFragment;
    private SelfProfileNewFragment selfProfileNewFragment;
    private SearchResultFragment searchResultFragment;

    private Tracker mGATracker;
    //Tab badges
    private BadgeView mBVChat, mBVAlerts;
    //Helpers
    private MessageServices mMessageServices;
    //Side menu binding Views
    @BindView(R.id.account_ll)
    LinearLayout mLLAccount;
    @BindView(R.id.ivisible_ll)
    LinearLayout mLLInvisibleBrowse;
    @BindView(R.id.browse_invisible_tv)
    TextView mTVInvisible;
    @BindView(R.id.browse_invisible_sub_text_tv)
    TextView mTVInvisibleBrowseInfo;
    @BindView(R.id.invisible_browse_switch)
    Switch mSWInvisibleBrowse;
    @BindView(R.id.rl_premium)
    RelativeLayout mLLGoOrMyPremium;
    @BindView(R.id.my_premium_tv)
    TextView mTVGoOrMyPremium;
    @BindView(R.id.unlock_trial_ll)
    LinearLayout mLLUnlockTrail;
    @BindView(R.id.invisible_browsing_switch_rl)
    RelativeLayout mRLInvisibleBrowse;
    @BindView(R.id.refer_a_friend_ll)
    LinearLayout mLLReferAFriend;
    @BindView(R.id.about_or_help_ll)
    LinearLayout mLLAboutOrHelp;
    @BindView(R.id.share_ll)
    LinearLayout mLLShare;
    @BindView(R.id.sign_out_ll)
    LinearLayout mLLSignOut;
    private boolean isNotificationCountReceived = true;
    private TypedArray TAB_ACTIVE_IMAGE_IDS, TAB_IN_ACTIVE_IMAGE_IDS;
    private ImageView[] mIVTabs;
    private LinearLayout[] mLLTabs;
    private TextView[] mTVTabs;
    private SignalRService mSignalRService;
    private SessionManager mSessionManager;
    private Singleton mSingleton;
    private SignalRReceiver mSignalRReceiver;
    private boolean mBound;
    private String[] TAB_NAMES;
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        //Keep the local SignalR service once the binding is established
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Only the in-process LocalBinder is kept. Any other binder leaves mSignalRService
            // null, and the callers check for null before using it.
            if (service instanceof SignalRService.LocalBinder) {
                SignalRService.LocalBinder mLocalBinder = (SignalRService.LocalBinder) service;
                mSignalRService = mLocalBinder.getService();
                mBound = true;
            }
        }

        // This is called when the connection with the service has been
        // unexpectedly disconnected
        @Override
        public void onServiceDisconnected(ComponentName className) {
            // mBound is cleared on an unexpected disconnect, so stopBindService will not unbind a
            // connection that is gone.
            mBound = false;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(this, mGATracker, getResources().getString(R.string.fa_bottom_navigation_page));
        initializeViews();
        initToolbar();
        bindSideNavigationView();
        // This must run after initializeViews, because getTab fills the arrays that
        // initializeViews sizes from tab_names.
        addAllFragmentNameToTabLayout();
        // The listener is added after the tabs exist, so the automatic selection of tab 0 during
        // addTab never reaches onTabSelected. checkIntentData then chooses the first tab that is
        // really shown.
        bindOnTabSelectedListener();
        //Keep Each Member Log Crashes with logged in user ID
        if (mSessionManager != null && !Utilities.isStringNullOrEmpty(mSessionManager.getMemberId()))
            Crashlytics.setUserIdentifier(mSessionManager.getMemberId());
        checkIntentData();
        //Fetch DDL data async
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Utilities.getAllDDLDataModel(mContext, new OnAllDDLDataModelResponseListener() {
                        @Override
                        public void onAllDDLDataModelResponseListener(AllDDLDataModel allDDLDataModel) {
                            if (allDDLDataModel != null)
                                mSingleton.setAllDDLDataModel(allDDLDataModel);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //----------------------------------------------------------------------------------------------
    //region :: Life Cycle Methods
    //----------------------------------------------------------------------------------------------
    @Override
    public void onStart() {
        super.onStart();
        bindSignalRServiceSender();
        bindSignalRServiceReceive();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            PyarApplication.activityResumed();
            // Push notifications are cleared on every resume, so ones that arrive while the screen
            // is away are removed on return.
            CommonUtilities.clearAllPushNotifications(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PyarApplication.activityPaused();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopBindService();
        stopUnRegesiterEvents();
    }

    private void stopBindService() {
        //Unbind and stop signalR
        if (mBound) {
            unbindService(mServiceConnection);
            mBound = false;
        }
    }

    private void stopUnRegesiterEvents() {
        //Remove event listener
        if (mSignalRReceiver != null) unregisterReceiver(mSignalRReceiver);
    }
    //endregion Life Cycle Methods

    //----------------------------------------------------------------------------------------------
    //region :: Overrides
    //----------------------------------------------------------------------------------------------

    @Override
    public void onBackPressed() {
        // Back only closes the drawer. When the drawer is already closed, the press is consumed
        // and the activity stays.
        if (mDLSideNavigation.isDrawerOpen(GravityCompat.END)) {
            mDLSideNavigation.closeDrawer(GravityCompat.END);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //Pass activity result to navigation drawer current selected fragment
        if (requestCode == 5001) {
            bindSideNavigationView();
        } else {
            if (mActiveFragment != null) mActiveFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //Pass permission result to the active fragment
        if (mActiveFragment != null)
            mActiveFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    //endregion Overrides

    /**
     * <h2>Views initialization</h2>
     * <p>
     * This method is used to initialize views, objects, variables etc.
     * </p>
     */
    private void initializeViews() {
        mContext = this;
        mSingleton = Singleton.getInstance();
        mSessionManager = new SessionManager(mContext);
        mMessageServices = new MessageServices(mContext);
        TAB_NAMES = mContext.getResources().getStringArray(R.array.tab_names);
        TAB_ACTIVE_IMAGE_IDS = mContext.getResources().obtainTypedArray(R.array.tab_active_images);
        TAB_IN_ACTIVE_IMAGE_IDS = mContext.getResources().obtainTypedArray(R.array.tab_in_active_images);
        mLLTabs = new LinearLayout[TAB_NAMES.length];
        mIVTabs = new ImageView[TAB_NAMES.length];
        mTVTabs = new TextView[TAB_NAMES.length];
        //Remove all previously added fragments
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
        mLLAccount.setOnClickListener(this);
        mLLGoOrMyPremium.setOnClickListener(this);
        mLLUnlockTrail.setOnClickListener(this);
        mLLReferAFriend.setOnClickListener(this);
        mLLAboutOrHelp.setOnClickListener(this);
        mLLShare.setOnClickListener(this);
        mLLSignOut.setOnClickListener(this);
        mIVInvisibleBrowseInfo.setOnClickListener(this);
        mSWInvisibleBrowse.setOnCheckedChangeListener(this);
        // The search state in the shared singleton is reset each time this screen is created.
        mSingleton.mMemberSrchSrcModel = null;
        mSingleton.hasRadiusData = false;

        // The stored local alerts info is parsed only when something is stored. On a parse failure
        // the raw value and the error are logged, and the stored value is cleared so the same data
        // is not parsed again.
        if (!Utilities.isStringNullOrEmpty(mSessionManager.getKeyPyarLocalAlertsInfo())) {
            try {
                mSingleton.setPyarLocalAlertsInfo(new Gson().fromJson(mSessionManager.getKeyPyarLocalAlertsInfo(), PyarLocalAlertsInfo.class));
            } catch (Exception e) {
                JSONObject errorData = new JSONObject();
                try {
                    errorData.put("type:", "trial expiring local alert info, JSON to Model casting in main activity");
                    errorData.put("data:", mSessionManager.getKeyPyarLocalAlertsInfo());
                    // Each optional field has its own try, so one failed put does not drop the
                    // others from the log.
                    try {
                        errorData.put("Error_localizedMsg:", e.getLocalizedMessage());
                    } catch (Exception ignore) {
                    }
                    try {
                        errorData.put("Error_cause:", e.getCause());
                    } catch (Exception ignore) {
                    }
                    try {
                        errorData.put("memberId:", mSessionManager.getMemberId());
                    } catch (Exception ignore) {
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                CommonUtilities.sendErrorLog(mContext, errorData);
                // Clearing data
                mSessionManager.setKeyPyarLocalAlertsInfo("");
            }
        }
        // The time zone is fetched only while no value is stored. A failed fetch is ignored, so
        // the next creation tries again.
        if (mSessionManager.getMemberTimeZoneVal() == null) {
            getTimeZone(mContext, mSessionManager.getMemberTimeZoneId());
        }
        getNotificationsCount(mSessionManager.getMemberId());
        clearAllPushNotifications();
        sendPendingPaymentDetails(getApplicationContext(), mSessionManager, null);
    }

    /**
     * <h2>Initialize Top App Tool Bar</h2>
     * <p>
     * This method used to set and initialize tool bar
     * </p>
     */
    private void initToolbar() {
        Toolbar mTBMain = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mTBMain);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_menu_black_24dp);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * <h2>Bind side menu items</h2>
     * <p>
     * This method is used to bind the premium, unlock trial and invisible browse menu items
     * </p>
     */
    private void bindSideNavigationView() {
        // Nothing is rebound when no member is logged in.
        if (mSessionManager.isLoggedIn()) {
            /*
             *if Member SubscriptionId == 1(Free member)
             * 1 - Free
             * 2 - Paid
             */
            if (mSessionManager.getMemberSubscriptionId() == 1) {
                mTVGoOrMyPremium.setText(getResources().getString(R.string.go_premium));
                mLLUnlockTrail.setVisibility(mSessionManager.getMemberTrail() == 1 ? View.VISIBLE : View.GONE);
                mRLInvisibleBrowse.setVisibility(View.VISIBLE);
                mTVInvisible.setTextColor(mContext.getResources().getColor(R.color.seek_bar_color));
                mIVInvisibleBrowseInfo.setVisibility(View.VISIBLE);
                mSWInvisibleBrowse.setClickable(false);
                mSWInvisibleBrowse.setClickable(false);
                mLLInvisibleBrowse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPremiumDialog();
                    }
                });

            } else if (mSessionManager.getMemberSubscriptionId() == 2) {
                /*
                 *For Free and Premium member details.
                 * 2 - Free And Canceled Premium Member Plan
                 * 3 - Premium Member Plan
                 */
                if (mSessionManager.getMemberTrail() == 2) {
                    mTVGoOrMyPremium.setText(R.string.go_premium);
                } else if (mSessionManager.getMemberTrail() == 3) {
                    mTVGoOrMyPremium.setText(R.string.my_premium);
                }
                mLLUnlockTrail.setVisibility(View.GONE);
                mRLInvisibleBrowse.setVisibility(View.VISIBLE);
                // The switch is changed only when it differs from the stored value, so no change
                // event fires if they already match.
                if (mSWInvisibleBrowse.isChecked() != mSessionManager.getMemberInvisibleBrowse()) {
                    // setChecked fires onCheckedChanged. The flag makes that one callback skip the
                    // server call, since this only brings the switch in line with the stored
                    // value.
                    isSwitchReset = true;
                    mSWInvisibleBrowse.setChecked(mSessionManager.getMemberInvisibleBrowse());
                }
            }
        }
    }

    /**
     * <h2>Show side menu invisible browse premium pop-up if Member is free</h2>
     * <p>
     * This method is used to show the invisible browsing dialog when clicking on invisible browse if Member is free
     * </p>
     */
    private void showPremiumDialog() {
        //Show premium dialog
        final ConstantVariables.MemberShipDialogTypes dialogTypes;
        // A trail value of 1 leads to the verify mobile/trial dialog; every other value leads to
        // the go premium dialog.
        if (mSessionManager.getMemberTrail() == 1) {
            PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                    mContext.getResources().getString(R.string.fa_event_item_id_on_invisible_browse_unlock_trial_click),
                    mContext.getResources().getString(R.string.fa_premium_unlock_popup_page),
                    mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
            dialogTypes = ConstantVariables.MemberShipDialogTypes.InvisibleBrowseVerifyMobile;
        } else {
            PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                    mContext.getResources().getString(R.string.fa_event_item_id_on_invisible_browse_go_premium_click),
                    mContext.getResources().getString(R.string.fa_premium_unlock_popup_page),
                    mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
            dialogTypes = ConstantVariables.MemberShipDialogTypes.InvisibleBrowseGoPremium;
        }
        DialogUtilities.showPremiumDialog(mContext,
                dialogTypes,
                new OnOkCancelDialogListener() {
                    @Override
                    public void onOkCancelClick(boolean clicked) {
                        if (clicked) {
                            switch (dialogTypes) {
                                case InvisibleBrowseVerifyMobile:
                                    mContext.startActivity(new Intent(mContext, UnlockTrialActivity.class));
                                    break;
                                case InvisibleBrowseGoPremium:
                                    mContext.startActivity(new Intent(mContext, MembershipActivity.class));
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                                    mContext.getResources().getString(R.string.fa_event_item_id_on_basic_search_skip_click),
                                    mContext.getResources().getString(R.string.fa_event_item_id_on_basic_search_skip_click),
                                    mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
                        }
                    }
                });

    }

    /**
     * <h2>bind right menu items on click</h2>
     * <p>
     * This method is used to bind right menu item when click on any item
     * </p>
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_ll:
                //Open account screen
                mDLSideNavigation.closeDrawer(GravityCompat.END);
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                        getResources().getString(R.string.fa_event_item_id_menu_account_click),
                        getResources().getString(R.string.fa_event_item_id_menu_account_click),
                        getResources().getString(R.string.fa_event_content_navigation));
                // The SignalR connection is signed out before the account screen opens, when the
                // service is bound.
                if (mSignalRService != null) mSignalRService.signOutSignalR();
                // The screen opens 255 ms after the drawer starts to close, so the close starts
                // before the new screen does. The same delay is used for the other drawer items.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(mContext, AccountActivity.class));
                    }
                }, ConstantVariables.NAVIGATION_DRAWER_TIME_OUT);
                break;
            case R.id.rl_premium:
                //Start upgrade plan
                mDLSideNavigation.closeDrawer(GravityCompat.END);
                if (mSessionManager.getMemberSubscriptionId() == 1) {
                    PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                            getResources().getString(R.string.fa_event_item_id_menu_go_premium_click),
                            getResources().getString(R.string.fa_event_item_id_menu_go_premium_click),
                            getResources().getString(R.string.fa_event_content_navigation));
                } else {
                    PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                            getResources().getString(R.string.fa_event_item_id_menu_my_premium_click),
                            getResources().getString(R.string.fa_event_item_id_menu_my_premium_click),
                            getResources().getString(R.string.fa_event_content_navigation));
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Request code 5001 makes onActivityResult rebind the side menu with the
                        // new plan.
                        startActivityForResult(new Intent(mContext, MembershipActivity.class), 5001);
                    }
                }, ConstantVariables.NAVIGATION_DRAWER_TIME_OUT);
                break;
            case R.id.unlock_trial_ll:
                //Start upgrade trial plan
                mDLSideNavigation.closeDrawer(GravityCompat.END);
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                        getResources().getString(R.string.fa_event_item_id_menu_unlock_trial_click),
                        getResources().getString(R.string.fa_event_item_id_menu_unlock_trial_click),
                        getResources().getString(R.string.fa_event_content_navigation));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(mContext, UnlockTrialActivity.class));
                    }
                }, ConstantVariables.NAVIGATION_DRAWER_TIME_OUT);
                break;
            case R.id.refer_a_friend_ll:
                //Refer a friend
                mDLSideNavigation.closeDrawer(GravityCompat.END);
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                        getResources().getString(R.string.fa_event_item_id_menu_refer_click),
                        getResources().getString(R.string.fa_event_item_id_menu_refer_click),
                        getResources().getString(R.string.fa_event_content_navigation));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(mContext, ReferAFriendActivity.class));
                    }
                }, ConstantVariables.NAVIGATION_DRAWER_TIME_OUT);
                break;
            case R.id.about_or_help_ll:
                //Open Pyar Help or about screen
                mDLSideNavigation.closeDrawer(GravityCompat.END);
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                        getResources().getString(R.string.fa_event_item_id_menu_about_help_click),
                        getResources().getString(R.string.fa_event_item_id_menu_about_help_click),
                        getResources().getString(R.string.fa_event_content_navigation));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(mContext, AboutAndHelpActivity.class));
                    }
                }, ConstantVariables.NAVIGATION_DRAWER_TIME_OUT);
                break;
            case R.id.share_ll:
                //Share programmatically
                mDLSideNavigation.closeDrawer(GravityCompat.END);
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                        getResources().getString(R.string.fa_event_item_id_menu_share_pyar_click),
                        getResources().getString(R.string.fa_event_item_id_menu_share_pyar_click),
                        getResources().getString(R.string.fa_event_content_navigation));
                CommonUtilities.shareApplication(mContext);
                break;
            case R.id.sign_out_ll:
                //Sign out and to get started page.
                mDLSideNavigation.closeDrawer(GravityCompat.END);
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                        getResources().getString(R.string.fa_event_item_id_menu_signout_click),
                        getResources().getString(R.string.fa_event_item_id_menu_signout_click),
                        getResources().getString(R.string.fa_event_content_navigation));
                if (mSignalRService != null) mSignalRService.signOutSignalR();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The home screen opens only when logout succeeds. CLEAR_TASK with
                        // NEW_TASK removes this activity from the back stack, so back cannot
                        // return to it.
                        if (SignInRegisterUtility.logoutMemberSession(MainActivity.this, mSignalRService)) {
                            mContext.startActivity(new Intent(mContext, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra("came_from", "LogOut"));
                        }
                    }
                }, 100);
                break;
            case R.id.invisible_browse_iv:
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                        getResources().getString(R.string.fa_event_item_id_menu_invisiable_browsing_click),
                        getResources().getString(R.string.fa_event_item_id_menu_invisiable_browsing_click),
                        getResources().getString(R.string.fa_event_content_navigation));
                // Each tap on the info icon toggles the info text between shown and gone.
                mTVInvisibleBrowseInfo.setVisibility(mTVInvisibleBrowseInfo.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * <h2> bind switch listener for invisible browse </h2>
     * <p> This method is used setCheckedChangeListener to invisible browse view.</p>
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.invisible_browse_switch) {
            // A programmatic setChecked (sync or revert) sets isSwitchReset just before it. That
            // callback is consumed here and clears the flag, so only user toggles reach the
            // server.
            if (isSwitchReset) {
                isSwitchReset = false;
            } else {
                updateMemberInvisibleBrowsing(isChecked);
            }
        }
    }

    /**
     * <h2> Invisible Browse ON/OFF </h2>
     * <p> This method is used to enable or disable invisible browsing; the switch is reverted on failure.</p>
     */
    private void updateMemberInvisibleBrowsing(final boolean onOff) {
        new SlideMenuServices(this).requestToEnableOrDisableInvisibleBrowsing(new OnStringResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        // The request counts as a success only when the body is exactly "true".
                        // Then the switch's current position is stored. Any other body, including
                        // empty or null, reverts the switch.
                        if (!Utilities.isStringNullOrEmpty(response) && response.equals("true")) {
                            mSessionManager.setMemberInvisibleBrowse((mSWInvisibleBrowse.isChecked()));
                        } else {
                            // The switch is flipped back. The flag stops the flip from sending a
                            // second request in the opposite direction.
                            isSwitchReset = true;
                            mSWInvisibleBrowse.setChecked(!mSWInvisibleBrowse.isChecked());
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
                        }
                    }

                    @Override
                    public void onError(String error) {
                        isSwitchReset = true;
                        mSWInvisibleBrowse.setChecked(!mSWInvisibleBrowse.isChecked());
                        DialogUtilities.showAPIErrorAlert(mContext, error);
                    }
                }, mSessionManager.getMemberId(),
                onOff);
    }



    //----------------------------------------------------------------------------------------------
    //region :: Push Notification Detail Work
    //----------------------------------------------------------------------------------------------
    private void checkIntentData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // For push and deep link starts, "came_for" is a String extra. For in-app starts it is
            // an int extra, read further down.
            if (Objects.equals(getIntent().getExtras().getString("came_for"), "PushNotifications")
                    || Objects.equals(getIntent().getExtras().getString("came_for"), "DeepLinkNotification")) {
                Bundle extras = getIntent().getExtras();
                // Offline, none of the targets below is opened. An alert is shown and the
                // dashboard tab is selected.
                if (Utilities.checkInternetConnection(mContext)) {
                    String strNotificationId = extras.getString("NotificationType");
                    // A push without "NotificationType" selects no tab at all.
                    if (strNotificationId != null) {
                        Intent intent = null;
                        boolean toChat = false;
                        //Started with request code 5001 so the side menu is refreshed on return
                        boolean forPlanResult = false;
                        switch (strNotificationId) {
                            case "1":
                            case "3":
                            case "6":
                            case "7":
                            case "44":
                                navigateToTab(ConstantVariables.BottomNavigationTabs.DASHBOARD);
                                // The profile screen opens only when the push carries "mem_id";
                                // otherwise only the dashboard tab is shown.
                                if (extras.containsKey("mem_id")) {
                                    intent = new Intent(mContext, UserProfileNewActivity.class);
                                    intent.putExtra(ConstantVariables.MatchProfilePageKeys.MEMBER_ID.name(), extras.getString("mem_id"));
                                }
                                break;
                            case "2":
                                navigateToTab(ConstantVariables.BottomNavigationTabs.MESSAGES);
                                // showNewMessageChat is called before the mem_id check. A non-paid
                                // member gets the premium dialog even when no chat would open, and
                                // no chat is started.
                                if (showNewMessageChat() && extras.containsKey("mem_id")) {
                                    intent = new Intent(mContext, ChatConversationActivity.class);
                                    intent.putExtra("mem_id", extras.getString("mem_id"));
                                    toChat = true;
                                }
                                break;
                            case "8":
                            case "5":
                            case "10":
                            case "11":
                            case "9":
                            case "29":
                            case "30":
                            case "31":
                            case "32":
                            case "33":
                            case "34":
                            case "35":
                            case "43":
                            case "12":
                            case "36":
                            case "37":
                            case "38":
                            case "39":
                            case "40":
                            case "41":
                            case "42":
                            case "45":
                                navigateToTab(ConstantVariables.BottomNavigationTabs.PROFILE);
                                break;
                            case "17":
                            case "13":
                                navigateToTab(ConstantVariables.BottomNavigationTabs.DASHBOARD);
                                break;
                            case "4":
                                // When getMemberTrail() is 1 the trial screen opens; any other
                                // value opens the membership screen with request code 5001.
                                if (mSessionManager.getMemberTrail() == 1) {
                                    navigateToTab(ConstantVariables.BottomNavigationTabs.DASHBOARD);
                                    intent = new Intent(mContext, UnlockTrialActivity.class);
                                } else {
                                    navigateToTab(ConstantVariables.BottomNavigationTabs.DASHBOARD);
                                    intent = new Intent(mContext, MembershipActivity.class);
                                    forPlanResult = true;
                                }
                                break;
                            case "14":
                            case "15":
                            case "16":
                                navigateToTab(ConstantVariables.BottomNavigationTabs.DASHBOARD);
                                intent = new Intent(mContext, MembershipActivity.class);
                                forPlanResult = true;
                                break;
                            case "18":
                                navigateToTab(ConstantVariables.BottomNavigationTabs.DASHBOARD);
                                intent = new Intent(mContext, UnlockTrialActivity.class);
                                break;
                            case "19":
                            case "20":
                            case "22":
                                navigateToTab(ConstantVariables.BottomNavigationTabs.PROFILE);
                                break;
                            case "21":
                                navigateToTab(ConstantVariables.BottomNavigationTabs.DASHBOARD);
                                // TabLayout selects the first added tab, ALERTS at index 0, when
                                // addTab is called, and that happens before the listener is
                                // attached. A direct select of ALERTS is then only a reselect, and
                                // onTabReselected is empty. Selecting DASHBOARD first makes ALERTS
                                // a real selection, so its fragment is shown.
                                navigateToTab(ConstantVariables.BottomNavigationTabs.ALERTS);
                                break;
                            case "23":
                            case "24":
                            case "25":
                            case "26":
                            case "27":
                            case "28":
                                navigateToTab(ConstantVariables.BottomNavigationTabs.PROFILE);
                                try {
                                    intent = new Intent(mContext, ImageFullScreenActivity.class);
                                    intent.putExtra("ImageSlider", "1");
                                    intent.putExtra("MemberId", mSessionManager.getMemberId());
                                    intent.putExtra("FirstName", mSessionManager.getMemberFirstName());
                                    intent.putExtra("GenderType", mSessionManager.getMemberGender());
                                    // The image id is read as the int "mpId" inside the JSON
                                    // string in "acme_custom_object".
                                    intent.putExtra("ImageId", new JSONObject(extras.getString("acme_custom_object")).getInt("mpId"));
                                    intent.putExtra("NotificationType", strNotificationId);
                                    intent.putExtra("acme_custom_object", extras.getString("acme_custom_object"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "110":
                                navigateToTab(ConstantVariables.BottomNavigationTabs.DASHBOARD);
                                // ALERTS is selected 200 ms after DASHBOARD. Since navigateToTab
                                // itself delays by 200 ms, the ALERTS selection runs about 400 ms
                                // after this line.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        navigateToTab(ConstantVariables.BottomNavigationTabs.ALERTS);
                                    }
                                }, 200);
                                break;
                            case "111":
                                navigateToTab(ConstantVariables.BottomNavigationTabs.PROFILE);
                                break;
                            case "112":
                                navigateToTab(ConstantVariables.BottomNavigationTabs.DASHBOARD);
                                break;
                            case "113":
                                navigateToTab(ConstantVariables.BottomNavigationTabs.MESSAGES);
                                break;
                            case "114":
                                navigateToTab(ConstantVariables.BottomNavigationTabs.SEARCH);
                                break;
                            case "115":
                                navigateToTab(ConstantVariables.BottomNavigationTabs.DASHBOARD);
                                intent = new Intent(mContext, MembershipActivity.class);
                                forPlanResult = true;
                                break;
                            default:
                                navigateToTab(ConstantVariables.BottomNavigationTabs.DASHBOARD);
                                break;
                        }
                        // Chats are started with request code 100 and plan screens with 5001. On
                        // return, 5001 rebinds the side menu, and every other code goes to the
                        // active fragment.
                        if (intent != null) {
                            if (toChat)
                                startActivityForResult(intent, 100);
                            else if (forPlanResult)
                                startActivityForResult(intent, 5001);
                            else
                                startActivity(intent);
                        }
                    }
                } else {
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.no_internet));
                    navigateToTab(ConstantVariables.BottomNavigationTabs.DASHBOARD);
                }
            } else if (getIntent().hasExtra("came_from")
                    && Objects.equals(getIntent().getExtras().getString("came_from"), "account_close")) {
                if (mSingleton.currentNavigationTabs != null) {
                    // FAVORITE is not a bottom tab. The favourites view is flagged for the
                    // dashboard and the dashboard tab is selected instead.
                    if (mSingleton.currentNavigationTabs.equals(ConstantVariables.BottomNavigationTabs.FAVORITE)) {
                        mSingleton.showFavouritesTab = true;
                        mSingleton.currentNavigationTabs = ConstantVariables.BottomNavigationTabs.DASHBOARD;
                    }
                    if (mSingleton.currentNavigationTabs == ConstantVariables.BottomNavigationTabs.ALERTS) {
                        // DASHBOARD comes first for the same reason as the push case: selecting
                        // ALERTS while it is still the initial tab would only reselect it, and no
                        // fragment would be shown.
                        navigateToTab(ConstantVariables.BottomNavigationTabs.DASHBOARD);
                        navigateToTab(ConstantVariables.BottomNavigationTabs.ALERTS);
                    } else {
                        navigateToTab(mSingleton.currentNavigationTabs);
                    }

                }
            } else if (getIntent().hasExtra("came_for")
                    && getIntent().getIntExtra("came_for", 2) == 2) {
                //Dashboard
                if (getIntent().hasExtra("Selected")
                        && (Objects.equals(getIntent().getIntExtra("Selected", -1), 1))) {
                    navigateToTab(ConstantVariables.BottomNavigationTabs.DASHBOARD);
                    // onStatus(true) runs 2000 ms after the dashboard is requested, and only if
                    // the dashboard fragment exists by then.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (dashboardFragment != null) {
                                dashboardFragment.onStatus(true);
                            }
                        }
                    }, 2000);
                } else {
                    navigateToTab(ConstantVariables.BottomNavigationTabs.DASHBOARD);
                }
            } else if (getIntent().hasExtra("came_for") && getIntent().getIntExtra("came_for", 2) == 4) {
                //Search
                navigateToTab(ConstantVariables.BottomNavigationTabs.SEARCH);
            } else if (getIntent().hasExtra("came_for") && getIntent().getIntExtra("came_for", 2) == 1) {
                //My Profile page
                navigateToTab(ConstantVariables.BottomNavigationTabs.PROFILE);
            } else {
                navigateToTab(ConstantVariables.BottomNavigationTabs.DASHBOARD);
            }
        } else {
            navigateToTab(ConstantVariables.BottomNavigationTabs.DASHBOARD);
        }
    }

    private void clearAllPushNotifications() {
        // All of this app's notifications are cancelled, and the shared message notification map
        // is emptied with them.
        NotificationManager nMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (nMgr != null) {
            nMgr.cancelAll();
        }
        Singleton.hashMapMessageNotifications.clear();
    }
    //endregion Push Notification Detail Work

    private void getTimeZone(Context context, int timeZoneId) {
        CommonServices commonServices = new CommonServices(context);
        commonServices.getTimeZone(new OnModelResponseListener() {
            @Override
            public void onSuccess(Model model) {
                if (model != null) {
                    mSessionManager.setMemberTimeZoneVal(((TimeZoneModel) model).getZone());
                }
            }

            @Override
            public void onError(String errorMessage) {
            }
        }, timeZoneId);
    }

    /**
     * <h2>Add all fragment names to the Tab Layout view</h2>
     * <p>
     * This method adds a custom tab view for every tab name to the tab layout
     * </P>
     */
    private void addAllFragmentNameToTabLayout() {
        for (int i = 0; i < TAB_NAMES.length; i++) {
            TabLayout.Tab tab = mTLPyarTabs.newTab();
            tab.setCustomView(new CreatePyarTabView(mContext, i));
            mTLPyarTabs.addTab(tab);
        }
    }

    /**
     * <h2>Bind Click Event for all tabs from MainActivity</h2>
     * <p>
     * This method is used to Bind Click Event for all tabs from MainActivity
     * </p>
     */
    private void bindOnTabSelectedListener() {
        mTLPyarTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    Fragment newFragment = getFragmentByTabIndex(tab.getPosition());
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    // The old fragment is hidden and the new one is shown or added in one
                    // transaction. commitNowAllowingStateLoss applies it before the new fragment
                    // gets its visible hint.
                    if (mActiveFragment != null) {
                        mActiveFragment.setUserVisibleHint(false);
                        if (mActiveFragment.isAdded()) {
                            fragmentTransaction.hide(mActiveFragment);
                        }
                    }
                    if (newFragment.isAdded())
                        fragmentTransaction.show(newFragment);
                    else
                        fragmentTransaction.add(R.id.simpleFrameLayout, newFragment);
                    // The transaction is committed at once, even after the state is saved.
                    fragmentTransaction.commitNowAllowingStateLoss();
                    bindActiveTab(tab.getPosition());
                    mActiveFragment = newFragment;
                    mActiveFragment.setUserVisibleHint(true);
                    // The session check and the pending payment send run after every tab switch.
                    checkMemberSession(fragmentTransaction);
                    checkPaymetnInformation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * <h2>Check whether a new chat can be opened</h2>
     * <p>
     * Returns true for paid members; otherwise shows the premium dialog and returns false
     * </P>
     */
    private boolean showNewMessageChat() {
        // Only subscription id 2 may open a chat directly. Every other id shows the premium dialog
        // and returns false at once, before the dialog is answered.
        if (mSessionManager.getMemberSubscriptionId() == 2) {
            return true;
        } else {
            final ConstantVariables.MemberShipDialogTypes dialogTypes;
            if (mSessionManager.getMemberTrail() == 1) {
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                        mContext.getResources().getString(R.string.fa_event_item_id_new_message_unlock_trial_click),
                        mContext.getResources().getString(R.string.fa_event_item_id_new_message_unlock_trial_click),
                        mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
                dialogTypes = ConstantVariables.MemberShipDialogTypes.NewMsgVerifyMobile;
            } else {
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                        mContext.getResources().getString(R.string.fa_event_item_id_new_message_go_premium_click),
                        mContext.getResources().getString(R.string.fa_event_item_id_new_message_go_premium_click),
                        mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
                dialogTypes = ConstantVariables.MemberShipDialogTypes.NewMsgMemberGoPremium;
            }
            DialogUtilities.showPremiumDialog(mContext,
                    dialogTypes,
                    new OnOkCancelDialogListener() {
                        @Override
                        public void onOkCancelClick(boolean clicked) {
                            if (clicked) {
                                switch (dialogTypes) {
                                    case NewMsgVerifyMobile:
                                        mContext.startActivity(new Intent(mContext, UnlockTrialActivity.class));
                                        break;
                                    case NewMsgMemberGoPremium:
                                        mContext.startActivity(new Intent(mContext, MembershipActivity.class));
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                                        mContext.getResources().getString(R.string.fa_event_item_id_new_message_skip_click),
                                        mContext.getResources().getString(R.string.fa_event_item_id_new_message_skip_click),
                                        mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
                            }
                        }
                    });
            return false;
        }
    }

    /**
     * <h2>Check Payment information</h2>
     * <p>
     * This method sends pending payment details and rebinds the side menu on success
     * </P>
     */
    private void checkPaymetnInformation() {
        ((PyarApplication) getApplicationContext()).sendPaymentDetails(mContext, new OnOkCancelDialogListener() {
            @Override
            public void onOkCancelClick(boolean success) {
                // The side menu is rebound only when sending the payment details succeeds, so a
                // changed plan shows in the drawer.
                if (success) {
                    bindSideNavigationView();
                }
            }
        });
    }

    /**
     * <h2>Check Member session</h2>
     * <p>
     * This method checks the member session and logs the member out when it is no longer valid
     * </P>
     */
    private void checkMemberSession(final FragmentTransaction fragmentTransaction) {
        // When the flag is already set, it is cleared here, so the next tab switch checks the
        // session again.
        if (!mSingleton.isMemberSessionChecked()) {
            ((PyarApplication) getApplicationContext()).sessionUpdateInformation(mSessionManager, new OnOkCancelDialogListener() {
                @Override
                public void onOkCancelClick(boolean clicked) {
                    // A false result removes the active fragment, signs SignalR out if bound, and
                    // logs out after 100 ms. The home screen opens only if the logout succeeds.
                    if (!clicked) {
                        getSupportFragmentManager().beginTransaction().remove(mActiveFragment).commitAllowingStateLoss();
                        if (mBound && mSignalRService != null)
                            mSignalRService.signOutSignalR();
                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (SignInRegisterUtility.logoutMemberSession(MainActivity.this, mSignalRService))
                                    mContext.startActivity(new Intent(mContext, HomeActivity.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                        }, 100);
                    }
                }
            });
        } else {
            mSingleton.setMemberSessionChecked(false);
        }
    }


    /**
     * <h2>bind Active tab </h2>
     * <p>
     * This method highlights the selected tab and refreshes the notification counts
     * </P>
     */
    private void bindActiveTab(int selectedTabIndex) {
        for (int i = 0; i < TAB_NAMES.length; i++) {
            if (i == selectedTabIndex) {
                // getResourceId returns -1 when an entry is missing or not a resource.
                mIVTabs[i].setImageResource(TAB_ACTIVE_IMAGE_IDS.getResourceId(i, -1));
                mTVTabs[i].setTextColor(getResources().getColor(R.color.reg_sel_edittext_color));
            } else {
                mIVTabs[i].setImageResource(TAB_IN_ACTIVE_IMAGE_IDS.getResourceId(i, -1));
                mTVTabs[i].setTextColor(getResources().getColor(R.color.no_results_text_color));
            }
            mLLRootTabLayout.setBackgroundColor(Color.WHITE);
        }
        // Each tab change also asks for fresh counts, unless a request is already running.
        getNotificationsCount(mSessionManager.getMemberId());
    }

    @Override
    public void showHideTabNavigation(boolean hide) {
        // The tab bar and its top border are always hidden and shown together.
        mTLPyarTabs.setVisibility(hide ? View.GONE : View.VISIBLE);
        mViewTabTopBorder.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    //Select the tab for the given navigation item
    @Override
    public void navigateToTab(ConstantVariables.BottomNavigationTabs selectedLayout) {
        int newIndex;
        // These indexes must match the order of R.array.tab_names and the cases in
        // getFragmentByTabIndex: 0 alerts, 1 profile, 2 dashboard, 3 messages, 4 search. Every
        // other value, FAVORITE included, maps to 2.
        switch (selectedLayout) {
            case ALERTS:
                newIndex = ConstantVariables.TAB_ALERTS;
                break;
            case PROFILE:
                newIndex = ConstantVariables.TAB_PROFILE;
                break;
            case MESSAGES:
                newIndex = ConstantVariables.TAB_CHAT;
                break;
            case SEARCH:
                newIndex = ConstantVariables.TAB_SEARCH;
                break;
            default:
                newIndex = ConstantVariables.TAB_NEW_JOINED;
                break;
        }
        mSingleton.currentNavigationTabs = selectedLayout;
        final int finalNewIndex = newIndex;
        // The tab is selected 200 ms later on the main thread, not at once. Two calls in a row,
        // such as DASHBOARD then ALERTS, run in call order, so the last call decides the final
        // tab. mSingleton.currentNavigationTabs changes at once, before the tab does.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TabLayout.Tab tab = mTLPyarTabs.getTabAt(finalNewIndex);
                if (tab != null) {
                    tab.select();
                }
            }
        }, 200);

    }

    @Override
    public void onOkCancelClick(boolean yesNoClicked) {
        // A yes answer opens the profile tab; a no answer does nothing.
        if (yesNoClicked) {
            navigateToTab(ConstantVariables.BottomNavigationTabs.PROFILE);
        }
    }

    @Override
    public void onDebouncedClick(View v) {
    }

    /**
     * <h1>Tab View Class To Customize Tab View</h1>
     */
    public class CreatePyarTabView extends LinearLayout {
        public CreatePyarTabView(Context context, int position) {
            super(context);
            // Each tab is a centred wrapper around the view built by getTab for that position.
            setGravity(Gravity.CENTER);
            addView(getTab(context, position));
        }
    }

    //Return Tab Layout By Index
    private LinearLayout getTab(Context context, int position) {
        // Views are stored by position so bindActiveTab and the badges can reach them.
        // tab_active_images and tab_in_active_images need at least as many entries as tab_names.
        LinearLayout mLLCustomTabLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_home, null);
        mLLCustomTabLayout.setTag(position);
        mLLTabs[position] = mLLCustomTabLayout;
        mLLTabs[position].findViewById(R.id.llayout).setPadding(0, 3, 0, 3);
        mIVTabs[position] = (ImageView) mLLTabs[position].findViewById(R.id.bottom_nav_iv);
        mIVTabs[position].setImageResource(TAB_IN_ACTIVE_IMAGE_IDS.getResourceId(position, -1));
        mTVTabs[position] = (TextView) mLLTabs[position].findViewById(R.id.bottom_nav_tv);
        mTVTabs[position].setText(TAB_NAMES[position]);
        mTVTabs[position].setTextColor(context.getResources().getColor(R.color.no_results_text_color));
        return mLLTabs[position];
    }


    private Fragment getFragmentByTabIndex(int currentIndex) {
        Fragment newFragment = null;
        // Each fragment is created once and reused, so the tab's state survives switching. An
        // index outside 0–4 returns null, and the caller's catch then skips the switch.
        switch (currentIndex) {
            case ConstantVariables.TAB_ALERTS:
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                        getResources().getString(R.string.fa_event_item_id_Bottom_Alerts_tab),
                        getResources().getString(R.string.fa_event_item_id_Bottom_Alerts_tab),
                        getResources().getString(R.string.fa_event_content_navigation));
                mSingleton.currentNavigationTabs = ConstantVariables.BottomNavigationTabs.ALERTS;
                if (alertsFragment == null) alertsFragment = new AlertsFragment();
                newFragment = alertsFragment;
                break;
            case ConstantVariables.TAB_PROFILE:
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                        getResources().getString(R.string.fa_event_item_id_Bottom_Profile_tab),
                        getResources().getString(R.string.fa_event_item_id_Bottom_Profile_tab),
                        getResources().getString(R.string.fa_event_content_navigation));
                mSingleton.currentNavigationTabs = ConstantVariables.BottomNavigationTabs.PROFILE;
                if (selfProfileNewFragment == null) selfProfileNewFragment = new SelfProfileNewFragment();
                // The profile listener is set again on every selection. When it fires, the
                // dashboard is flagged to show favourites.
                selfProfileNewFragment.setListener(new OnSuccessListener() {
                    @Override
                    public void onSuccess(boolean status) {
                        mSingleton.favoritesChanged = true;
                        mSingleton.dashboardTabIndex = 1;
                        navigateToTab(ConstantVariables.BottomNavigationTabs.DASHBOARD);
                    }
                });
                newFragment = selfProfileNewFragment;
                break;
            case ConstantVariables.TAB_NEW_JOINED:
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                        getResources().getString(R.string.fa_event_item_id_Bottom_Matches_tab),
                        getResources().getString(R.string.fa_event_item_id_Bottom_Matches_tab),
                        getResources().getString(R.string.fa_event_content_navigation));
                mSingleton.currentNavigationTabs = ConstantVariables.BottomNavigationTabs.DASHBOARD;
                if (dashboardFragment == null) dashboardFragment = new DashboardFragment();
                newFragment = dashboardFragment;
                break;
            case ConstantVariables.TAB_CHAT:
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                        getResources().getString(R.string.fa_event_item_id_Bottom_Messages_tab),
                        getResources().getString(R.string.fa_event_item_id_Bottom_Messages_tab),
                        getResources().getString(R.string.fa_event_content_navigation));
                mSingleton.currentNavigationTabs = ConstantVariables.BottomNavigationTabs.MESSAGES;
                if (messagesFragment == null) messagesFragment = new MessagesFragment();
                newFragment = messagesFragment;
                break;
            case ConstantVariables.TAB_SEARCH:
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                        getResources().getString(R.string.fa_event_item_id_Bottom_Search_tab),
                        getResources().getString(R.string.fa_event_item_id_Bottom_Search_tab),
                        getResources().getString(R.string.fa_event_content_navigation));
                mSingleton.currentNavigationTabs = ConstantVariables.BottomNavigationTabs.SEARCH;
                // The search listener is set only when the fragment is first created.
                if (searchResultFragment == null) {
                    searchResultFragment = new SearchResultFragment();
                    searchResultFragment.setListener(new OnFavouriteClicked() {
                        @Override
                        public void onStatus(boolean status) {
                            // If dashboardTabIndex is 1, the dashboard first switches to the new
                            // joined list. 1800 ms later the favourites list is selected, whatever
                            // the index was.
                            if (mSingleton.dashboardTabIndex == 1) {
                                mSingleton.dashboardTabIndex = 0;
                                mSingleton.currentTabIndex = ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_NEW_JOINED_INFO;
                                navigateToTab(ConstantVariables.BottomNavigationTabs.DASHBOARD);
                            }
                            new android.os.Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mSingleton.favoritesChanged = true;
                                    mSingleton.showFavouritesTab = true;
                                    mSingleton.dashboardTabIndex = 1;
                                    mSingleton.currentTabIndex = ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_FAVORITES;
                                    navigateToTab(ConstantVariables.BottomNavigationTabs.DASHBOARD);
                                }
                            }, 1800);
                        }
                    });
                }
                newFragment = searchResultFragment;
                break;
        }
        return newFragment;
    }

    //region :: Google Result, Set Fragment Information
    @Override
    public void googleResultObject(ArrayList<String> skuList, ConstantVariables.premiumViewType premiumViewType) {

    }


    //endregion


    //region :: Initialize And Bind SignalR Service
    private void bindSignalRServiceSender() {
        Intent intent = new Intent(this, SignalRService.class);
        // Each onStart binds again. BIND_ABOVE_CLIENT makes the service more important than this
        // activity to the system.
        bindService(intent, mServiceConnection, Context.BIND_ABOVE_CLIENT);
    }

    private void bindSignalRServiceReceive() {
        //Drop the receiver of a previous onStart so broadcasts are not handled twice
        if (mSignalRReceiver != null) unregisterReceiver(mSignalRReceiver);
        mSignalRReceiver = new SignalRReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("chatServiceReady");
        intentFilter.addAction("receiveNotifications");
        intentFilter.addAction("updateAlertNtfnCount");
        intentFilter.addAction("receiveMsg");
        intentFilter.addAction("updateMsgsNtfnCount");
        intentFilter.addAction("networkChange");
        intentFilter.addAction("signout");
        intentFilter.addAction("selfBradcast");
        SignalRUtility.registerAppReceiver(this, mSignalRReceiver, intentFilter);
    }
    //endregion

    //region :: SignalR Event Receiver
    private class SignalRReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {
            if (intent.getAction() != null) {
                String action = intent.getAction();
                switch (action) {
                    case "chatServiceReady":
                        getNotificationsCount(mSessionManager.getMemberId());
                        break;
                    case "receiveNotifications":
                        //Receiver for Receiving Notification From SignalR
                        mSingleton.getMemberMsgCountModel().setNotifyCnt(mSingleton.getMemberMsgCountModel().getNotifyCnt() + 1);
                        bindAlertNotificationBadgeCount(mContext, mSingleton.getMemberMsgCountModel().getNotifyCnt());
                        break;
                    case "updateAlertNtfnCount":
                        //Receiver for Alert Notification Update
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            // The count sent replaces the local one; 0 is used when the extra
                            // holds no int.
                            mSingleton.getMemberMsgCountModel().setNotifyCnt(intent.getIntExtra("chat_data", 0));
                            bindAlertNotificationBadgeCount(mContext, mSingleton.getMemberMsgCountModel().getNotifyCnt());
                        }
                        break;
                    case "receiveMsg":
                        //Receiver for Receiving Message From SignalR
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            ReceiveMessageModel receiveMessageModel = (ReceiveMessageModel) intent.getSerializableExtra("chat_data");
                            // Only a model whose getSender() is false adds its getmId() to the
                            // message badge. An empty or null chat_data extra changes nothing.
                            if (receiveMessageModel != null && !receiveMessageModel.getSender()) {
                                List<String> receivedWithMsgIdList = new ArrayList<>();
                                receivedWithMsgIdList.add(receiveMessageModel.getmId());
                                updateMessageBadgeCount(receivedWithMsgIdList, ConstantVariables.badgeCountActions.ADD);
                            }
                        }
                        break;
                    case "updateMsgsNtfnCount":
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            MessageNotificationBadgeModel messageNotificationBadgeModel = (MessageNotificationBadgeModel) intent.getSerializableExtra("chat_data");
                            if (messageNotificationBadgeModel != null && messageNotificationBadgeModel.getLstTmIds() != null && messageNotificationBadgeModel.getLstTmIds().size() > 0) {
                                updateMessageBadgeCount(messageNotificationBadgeModel.getLstTmIds(),
                                        messageNotificationBadgeModel.getBadgeCountAction());
                            }
                        }
                        break;
                    case "networkChange":
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            // A network change only clears the active fragment's visible hint; the
                            // fragment stays shown.
                            if (mActiveFragment != null) mActiveFragment.setUserVisibleHint(false);
                        }
                        break;
                    case "signout":
                        // On sign out only the service binding is dropped; the receiver stays
                        // registered until onDestroy.
                        stopBindService();
                        break;
                    case "selfBradcast":
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            Bundle bundle = intent.getBundleExtra("chat_data");
                            if (bundle != null && bundle.containsKey("SB_ACTION")) {
                                // Only PROFILE_PIC_UPDATE is handled. It refreshes the side menu
                                // and the messages list's picture; other actions are ignored.
                                switch (bundle.getString("SB_ACTION")) {
                                    case "PROFILE_PIC_UPDATE":
                                        bindSideNavigationView();
                                        if (messagesFragment != null)
                                            messagesFragment.updateProfilePic();

                                        break;
                                }
                            }
                        }
                        break;
                }
            }
        }

    }
    //endregion

    //region :: Get, update, bind notification count
    private void getNotificationsCount(final String mMemberId) {
        // The flag lets only one count request run at a time; calls made while it is false do
        // nothing. Success, error and a skipped request reopen it. A chat host server error retries
        // at once through this same method.
        if (isNotificationCountReceived) {
            isNotificationCountReceived = false;
            // The request is sent only when a chat server base URL is set.
            if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_SERVER_BASE_URL))
                mMessageServices.getMemberNotificationCount(new OnModelResponseListener() {
                    @Override
                    public void onSuccess(Model model) {
                        isNotificationCountReceived = true;
                        if (model != null) {
                            MemberMsgCountModel memberMsgCountModel = (MemberMsgCountModel) model;
                            mSingleton.setMemberMsgCountModel(memberMsgCountModel);
                            bindAlertNotificationBadgeCount(mContext, mSingleton.getMemberMsgCountModel().getNotifyCnt());
                            bindMessageNotificationBadgeCount(mContext, mSingleton.getMemberMsgCountModel().getTmIds());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        isNotificationCountReceived = true;
                        if (MessageUtility.isChatHostServerError(error)) {
                            getNotificationsCount(mMemberId);
                        }
                    }
                }, mMemberId);
            else
                isNotificationCountReceived = true;
        }
    }

    private void updateMessageBadgeCount(List<String> lstMessagedMember, ConstantVariables.badgeCountActions badgeCountAction) {
        // Any exception here, such as a null tmIds list in the model, is caught and leaves the
        // badge as it was.
        try {
            if (lstMessagedMember != null && lstMessagedMember.size() > 0
                    && mSingleton != null && mSingleton.getMemberMsgCountModel() != null) {
                List<String> tmIds = mSingleton.getMemberMsgCountModel().getTmIds();
                for (String memberId : lstMessagedMember) {
                    switch (badgeCountAction) {
                        case ADD:
                            // ADD never stores an id twice, so repeated messages from the same id
                            // leave the count unchanged.
                            if (!tmIds.contains(memberId)) {
                                tmIds.add(memberId);
                            }
                            break;
                        case REMOVE:
                            // REMOVE deletes one occurrence of the id and ignores ids that are not
                            // present.
                            tmIds.remove(memberId);
                            break;

                    }
                }
                mSingleton.getMemberMsgCountModel().setTmIds(tmIds);
                bindMessageNotificationBadgeCount(mContext, mSingleton.getMemberMsgCountModel().getTmIds());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindAlertNotificationBadgeCount(Context context, int notificationCount) {
        // The badge is created once, on the first call, and anchored to the alerts tab view at
        // index 0. getTab must already have filled mLLTabs[0].
        if (mBVAlerts == null) {
            mBVAlerts = new BadgeView(context, null, 0, mLLTabs[ConstantVariables.TAB_ALERTS].findViewById(R.id.llayout), 0);
        }
        // A count of 1 to 99 shows the number at text size 11. A count of 100 or more shows "99+"
        // at size 9 with the other background. For example, 250 becomes "99+". Zero or a negative
        // count hides the badge.
        if (notificationCount > 0) {
            if (notificationCount < 100) {
                mBVAlerts.setText(String.valueOf(notificationCount));
                mBVAlerts.setTextSize(11);
                mBVAlerts.setBackground(context.getResources().getDrawable(R.drawable.circle_blue));
            } else {
                mBVAlerts.setText("99+");
                mBVAlerts.setTextSize(9);
                mBVAlerts.setBackground(context.getResources().getDrawable(R.drawable.circle_badge_more_items));
            }
            mBVAlerts.setGravity(Gravity.CENTER);
            mBVAlerts.setTextColor(Color.WHITE);
            mBVAlerts.show();
        } else {
            mBVAlerts.hide();
        }
    }

    private void bindMessageNotificationBadgeCount(Context context, List<String> lstTmId) {
        // The badge is anchored to the messages tab view at index 3. Like the alerts badge, it
        // needs the tabs built first.
        if (mBVChat == null) {
            mBVChat = new BadgeView(context, null, 0, mLLTabs[ConstantVariables.TAB_CHAT].findViewById(R.id.llayout), 0);
        }

        // The message badge shows how many distinct ids are in tmIds, not how many messages
        // arrived. The same 1–99 and "99+" thresholds apply, and a null or empty list hides it.
        if (lstTmId != null && lstTmId.size() > 0) {
            if (lstTmId.size() < 100) {
                mBVChat.setText(String.valueOf(lstTmId.size()));
                mBVChat.setTextSize(11);
                mBVChat.setBackground(context.getResources().getDrawable(R.drawable.circle_blue));
            } else {
                mBVChat.setText("99+");
                mBVChat.setTextSize(9);
                mBVChat.setBackground(context.getResources().getDrawable(R.drawable.circle_badge_more_items));
            }
            mBVChat.setTextColor(Color.WHITE);
            mBVChat.setGravity(Gravity.CENTER);
            mBVChat.show();
        } else {
            mBVChat.hide();
        }
    }
    //endregion

}
