/*
 * Shows a paged list of member tiles for the SEARCH_TYPE_PYAR_PERCENT search tab and keeps it
 * current from live service events. searchClick resets paging and requests page 1 through the
 * inherited getMemberSearchResults. The pagination scroll listener requests the pages after it.
 * Both paths pass a successful MemberTileNewModel to bindSearchResults, which appends tiles to the
 * MemberTileAdapter, advances pgNo and decides whether the last page was reached. onStart binds
 * SignalRService and registers a broadcast receiver; these let blocks, member actions,
 * trial-banner and profile-fill events change the list. onDestroy or a signout broadcast undoes
 * both.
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
 * Host activity must implement OnOkCancelDialogListener, and the member-profile, chat and report
 * screens report back through onActivityResult. The shared Singleton's currentTabIndex decides
 * whether reloads and live tile updates apply to this tab.
 */
public class SPyarPercentFragment extends CommonBasicSearchFragment {


    @BindView(R.id.srl_common)
    SwipeRefreshLayout mSRLMemberTile;
    @BindView(R.id.rv_membertile)
    RecyclerView mRVMemberTile;
    @BindView(R.id.ll_trail_expire_view)
    LinearLayout mLLTrailExpireView;
    @BindView(R.id.btn_profile_fill)
    Button mProfileFillPoupButton;
    @BindView(R.id.view_no_result)
    View mViewNoResults;
    @BindView(R.id.iv_emptyImage)
    ImageView mIVEmptyResults;
    @BindView(R.id.iv_clear)
    ImageView mIVTrialViewExpire;
    @BindView(R.id.profile_poupup)
    View mProfileFillPoup;
    @BindView(R.id.tv_trail_expire_header)
    TextView mTVTrialHeader;
    @BindView(R.id.tv_trail_expire_content)
    TextView mTVTrialContent;
    @BindView(R.id.tv_fill_profile_content)
    TextView mTVProfileFilContent;
    @BindView(R.id.tv_empty_content)
    TextView mTVEmptyContent;
    @BindView(R.id.gif_loader)
    GifImageView mGifImageView;
    /**
     * Host activity cast in onAttach; receives true when the profile-fill button is tapped.
     */
    private OnOkCancelDialogListener onOkCancelDialogListener;
    /**
     * Set when an activity result asks for fresh results, so the next searchClick reloads even
     * though a page is already loaded.
     */
    private boolean isFromOnActivity;
    /**
     * False until the first searchClick passes its guard; after that, plain calls to searchClick
     * do nothing.
     */
    private boolean isPageLoaded;
    private CustomLayoutManager linearLayoutManager;
    private MemberTileAdapter mPyarPercAdapter;
    private Context mContext;
    private SessionManager mSessionManager;
    /**
     * Read by the pagination listener to stop requesting pages; reset only in searchClick.
     */
    private boolean isLastPage;

    /**
     * Next page number to request; starts at 1, and bindSearchResults increments it after each
     * successful response.
     */
    private int pgNo = 1;
    private SignalRReceiver mSignalRReceiver;
    /**
     * True between onServiceConnected and either onServiceDisconnected or a successful unbind in
     * stopSignalRConnections.
     */
    private boolean mBound;
    private Singleton singleton;
    // Member variable that holds the SignalRService object.
    private SignalRService mSignalRService;
    private Tracker mGATracker;
    /**
     * Last value given to setUserVisibleHint, kept so onCreateView can send the screen name if the
     * tab became visible before its view existed.
     */
    private boolean mIsVisibleToUser;

    /**
     * Keeps the context for later use and casts it to the dialog listener. A host that does not
     * implement the interface fails here, with a ClassCastException that names the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        try {
            onOkCancelDialogListener = (OnOkCancelDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnOkCancelDialogListener ");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_common_membertile, container, false);

        ButterKnife.bind(this, rootView);
        // Casts the attached context to Activity and its Application to PyarApplication to reach
        // the shared analytics tracker.
        mGATracker = ((PyarApplication) ((Activity) mContext).getApplication()).getDefaultTracker();
        if (mIsVisibleToUser)
            PyarAnalyticsUtility.sendAnalyticsScreenName(getActivity(), mGATracker, getResources().getString(R.string.fa_search_pyar_percent));
        mSessionManager = new SessionManager(mContext);
        singleton = Singleton.getInstance();
        mSRLMemberTile.setColorSchemeColors(mContext.getResources().getColor(R.color.blue), mContext.getResources().getColor(R.color.icon_female_bg_color), mContext.getResources().getColor(R.color.textVoieletSelectedColor));
        linearLayoutManager = new CustomLayoutManager(mContext);
        mRVMemberTile.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh runs loadSearchData first and searches only if it reports success.
        // Because the layout is still refreshing at that point, searchClick's guard lets the
        // reload through even after the first page has loaded.
        mSRLMemberTile.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSearchData(new OnSuccessListener() {
                    @Override
                    public void onSuccess(boolean isOnboardingSuccess) {
                        if (isOnboardingSuccess) {
                            searchClick();
                        }
                    }
                });
            }
        });
        mRVMemberTile.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Only pages after the first get a loading footer, because the first page is
                // loaded by searchClick.
                if (mPyarPercAdapter != null && pgNo != 1)
                    mPyarPercAdapter.addLoadingFooter();

                // Requests page pgNo with the same extra arguments as searchClick. Only the
                // success path advances pgNo, so a failed page is requested again on the next
                // scroll.
                getMemberSearchResults(mGifImageView, pgNo, 2, 0, new OnModelResponseListener() {
                    @Override
                    public void onSuccess(Model model) {

                        // Removes the footer under the same page condition that added it, and only
                        // if the adapter still has items.
                        if (mPyarPercAdapter != null && pgNo != 1 && mPyarPercAdapter.getItemCount() > 0)

                            mPyarPercAdapter.removeLoadingFooter();
                        if (model != null) {

                            MemberTileNewModel mMemberTileModel = (MemberTileNewModel) model;

                            if (mMemberTileModel.getStatus()) {

                                bindSearchResults(mMemberTileModel.getLstMemberTileModels());

                            } else {
                                DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading), !Utilities.isStringNullOrEmpty(mMemberTileModel.getResMsg()) ? mMemberTileModel.getResMsg() : mContext.getResources().getString(R.string.experience_issues));
                            }
                            // The profile-fill prompt is updated from every non-null response,
                            // including one whose status is false.
                            profileFillSheet(mMemberTileModel.getProfileMinFiledsModel().getStatus(), mMemberTileModel.getProfileMinFiledsModel().getResMsg());
                        } else {

                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading), mContext.getResources().getString(R.string.experience_issues));
                        }

                    }

                    @Override
                    public void onError(String error) {
                        // On failure only the footer is removed; pgNo and isLastPage stay as they
                        // were.
                        if (mPyarPercAdapter != null && pgNo != 1 && mPyarPercAdapter.getItemCount() > 0)

                            mPyarPercAdapter.removeLoadingFooter();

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
        // The fill-now button first notifies the host with true, then logs the tap to analytics.
        mProfileFillPoupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOkCancelDialogListener != null) {
                    onOkCancelDialogListener.onOkCancelClick(true);
                }

                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_pyar_perecent_tab_fill_now_button), mContext.getResources().getString(R.string.fa_event_item_id_pyar_perecent_tab_fill_now_button), mContext.getResources().getString(R.string.fa_event_content_reveal_matches));


            }
        });
        return rootView;
    }

    /**
     * Debounced clicks need no handling in this tab.
     */
    @Override
    public void onDebouncedClick(View view) {

    }

    /**
     * Runs on every start. The receiver registration is guarded against repeats, while bindService
     * is issued again each time.
     */
    @Override
    public void onStart() {
        super.onStart();
        bindSignalRServiceSender();
        bindSignalRServiceReceive();

    }

    /**
     * Service unbinding and receiver removal happen here rather than in onStop, so they stay
     * active while the fragment is stopped but not destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSignalRConnections();
    }

    /**
     * Builds the adapter only once; later calls keep the existing adapter and its tiles. A tile
     * click logs analytics, then passes the action to MemberActionUtility together with the bound
     * service, which may be null if the service has not connected yet.
     */
    @Override
    public void bindSearchResultMemberTileAdapter() {
        if (mPyarPercAdapter == null) {
            mPyarPercAdapter = new MemberTileAdapter(mContext,
                    ConstantVariables.TAB_INDEX.SEARCH_TYPE_PYAR_PERCENT, new OnMemberTileClickListener() {
                @Override
                public void onTileItemClick(ConstantVariables.MemberActionTypes mActionTypes, int itemPos, MemberTileModel mMemberTileModel) {
                    PyarAnalyticsUtility.sendCommonGoogleAnalytics(mContext, mSessionManager, mGATracker, mActionTypes, ConstantVariables.TAB_INDEX.SEARCH_TYPE_PYAR_PERCENT);

                    MemberActionUtility.MemberActionResponseReceivehandler(mContext, mGATracker, getActivity(), mSessionManager, itemPos, mMemberTileModel, mActionTypes, mSignalRService, mPyarPercAdapter, ConstantVariables.TAB_INDEX.SEARCH_TYPE_PYAR_PERCENT, new OnMemberActionUpdateListener() {
                        @Override
                        public void onMemberActionResponse(ConstantVariables.FinalMemberResponse mFinalMemberResponse) {
                            switch (mFinalMemberResponse) {
                                case Member_Tile_Empty:
                                    // The empty-results layout replaces the list only when the
                                    // action left no tiles at all.
                                    if (mPyarPercAdapter.getItemCount() == 0) {
                                        CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext, mTVEmptyContent, mViewNoResults, mRVMemberTile, ConstantVariables.TabsEmptyData.Search);
                                    }
                                    break;
                            }
                        }
                    });
                }

            });
            mRVMemberTile.setAdapter(mPyarPercAdapter);
        }
    }

    /**
     * Reloads from page 1 only on the first call, after an activity result set isFromOnActivity,
     * or during pull-to-refresh. For example, returning to the tab after page 1 is loaded calls
     * this again but changes nothing.
     */
    @Override
    public void searchClick() {
        if (!isPageLoaded || isFromOnActivity || mSRLMemberTile.isRefreshing()) {
            // Resets all paging state before the request, so the scroll listener sees a fresh list
            // that is neither loading nor finished.
            pgNo = 1;
            isLoading = false;
            isLastPage = false;
            isPageLoaded = true;
            isFromOnActivity = false;
            if (mSRLMemberTile.isRefreshing())
                mSRLMemberTile.setRefreshing(false);

            mViewNoResults.setVisibility(View.GONE);
            if (mPyarPercAdapter != null)
                mPyarPercAdapter.clearMemberTiles();
            // Old tiles are cleared and the list is scrolled to the top before the new first page
            // arrives.
            mRVMemberTile.smoothScrollToPosition(0);
            // Resets the profile-fill prompt with an empty message before the request; the
            // response then sets it from the server's values.
            profileFillSheet(true, "");

            getMemberSearchResults(mGifImageView, pgNo, 2, 0, new OnModelResponseListener() {
                @Override
                public void onSuccess(Model model) {

                    // The trial-expiry banner is bound only when the session holds local alert
                    // info and the singleton marks the search alert as displayable. When the
                    // banner callback reports success, the service is told, but only if it is
                    // already bound.
                    if (!Utilities.isStringNullOrEmpty(mSessionManager.getKeyPyarLocalAlertsInfo())) {
                        if(singleton.getPyarLocalAlertsInfo()!=null&& singleton.getPyarLocalAlertsInfo().getTrialExpireAlertsModel().getSearchLocalAlertInfoModel().getDisplayStatus()) {
                            Utilities.bindTrailExpireViews(mContext, mGATracker, mSessionManager, singleton, mTVTrialHeader, mTVTrialContent, mIVTrialViewExpire, mLLTrailExpireView, new OnSuccessListener() {
                                @Override
                                public void onSuccess(boolean isOnboardingSuccess) {
                                    if (isOnboardingSuccess) {
                                        if (mSignalRService != null) {
                                            mSignalRService.SendSearchTrailExpireViewUpdate(isOnboardingSuccess);
                                        }
                                    }
                                }
                            });
                        }
                    }
                    if (mPyarPercAdapter != null && pgNo != 1 && mPyarPercAdapter.getItemCount() > 0)

                        mPyarPercAdapter.removeLoadingFooter();
                    // A null model or a false status shows an alert, using the server message when
                    // one is present and a generic message otherwise.
                    if (model != null) {

                        MemberTileNewModel mMemberTileModel = (MemberTileNewModel) model;

                        if (mMemberTileModel.getStatus()) {

                            bindSearchResults(mMemberTileModel.getLstMemberTileModels());

                        } else {
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading), !Utilities.isStringNullOrEmpty(mMemberTileModel.getResMsg()) ? mMemberTileModel.getResMsg() : mContext.getResources().getString(R.string.experience_issues));
                        }
                        profileFillSheet(mMemberTileModel.getProfileMinFiledsModel().getStatus(), mMemberTileModel.getProfileMinFiledsModel().getResMsg());
                    } else {

                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oop_heading), mContext.getResources().getString(R.string.experience_issues));
                    }
                }

                // On failure the refresh spinner and the GIF loader are both hidden. isPageLoaded
                // stays true, so only a refresh or an activity result can trigger another
                // first-page load.
                @Override
                public void onError(String error) {
                    if (mSRLMemberTile.isRefreshing())
                        mSRLMemberTile.setRefreshing(false);
                    if (mPyarPercAdapter != null && pgNo != 1 && mPyarPercAdapter.getItemCount() > 0)

                        mPyarPercAdapter.removeLoadingFooter();
                    if (mGifImageView.getVisibility() == View.VISIBLE)
                        mGifImageView.setVisibility(View.GONE);


                }
            });
        }
    }

    /**
     * A non-empty list is appended and the list is shown. An empty or null list shows the
     * empty-results layout only on page 1, so running out on a later page keeps the tiles already
     * shown.
     */
    private void bindSearchResults(List<MemberTileModel> memberTileModelList) {


        if (memberTileModelList != null && memberTileModelList.size() > 0) {

            if (mPyarPercAdapter != null)
                mPyarPercAdapter.addMemberTiles(memberTileModelList);

            mViewNoResults.setVisibility(View.GONE);
            mRVMemberTile.setVisibility(View.VISIBLE);
        } else {
            if (pgNo == 1)

                CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext, mTVEmptyContent, mViewNoResults, mRVMemberTile, ConstantVariables.TabsEmptyData.Search);

        }

        // pgNo advances even for an empty page. isLastPage becomes true for a null list or any
        // size other than 50. For example, page 1 with 50 tiles leaves pgNo at 2 with more pages
        // to come, while 37 tiles ends paging.
        pgNo++;
        // A page with fewer than 50 tiles is the last one
        if (memberTileModelList == null || memberTileModelList.size() != 50) {
            isLastPage = true;
        }
        // Closes any progress dialog shown for the request once results are bound.
        DialogUtilities.cancelProgressDialogActivity(mContext);
    }

    /**
     * Delegates to CommonUtilities, which receives the list, layout manager and adapter along with
     * the prompt view. The adapter may still be null if it has not been created yet.
     */
    public void profileFillSheet(boolean mIsAble, String mMsg) {
        CommonUtilities.profileFillNow(mProfileFillPoup, mIsAble, mMsg,mTVProfileFilContent, mSRLMemberTile, mRVMemberTile, linearLayoutManager, mPyarPercAdapter);
    }

    /**
     * Only RESULT_OK results are handled; cancelled results leave the list untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Both request codes mark the list for reload. The search runs at once only if
                // this tab is current; otherwise the flag stays set, and the next searchClick on
                // this tab reloads.
                case 10:
                case RequestCodeTypes.REQUEST_CODE_ADVANCED_SEARCH:
                    isFromOnActivity = true;
                    if (Singleton.getInstance().currentTabIndex == ConstantVariables.TAB_INDEX.SEARCH_TYPE_PYAR_PERCENT)
                        searchClick();
                    break;
                case RequestCodeTypes.MEMBER_PROFILE_REQ_CODE:
                    // Updates the returned member's tile with its favourite and flirt values,
                    // using 0 when either is absent, and its block string.
                    if (intent != null && intent.hasExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()) && mPyarPercAdapter != null) {
                        mPyarPercAdapter.updateMemberTile(intent.getStringExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()), intent.getIntExtra(ConstantVariables.MatchProfileDataKeys.FAVOURITE.name(), 0), intent.getIntExtra(ConstantVariables.MatchProfileDataKeys.FLIRT.name(), 0), intent.getStringExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()), ConstantVariables.TAB_INDEX.SEARCH_TYPE_PYAR_PERCENT);
                    }
                    break;
                case RequestCodeTypes.MEMBER_CHAT_CONVERSATION_REQ_CODE:
                    if (intent != null && intent.hasExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()) && mPyarPercAdapter != null) {
                        // Removes the tile when a BLOCK extra is present and is anything other
                        // than "0". Objects.equals makes a null BLOCK value count as different
                        // from "0", so that also removes it.
                        if (intent.hasExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()) && !Objects.equals(intent.getStringExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name()), "0"))
                            mPyarPercAdapter.removeMemberTile(intent.getStringExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name()), ConstantVariables.TAB_INDEX.SEARCH_TYPE_PYAR_PERCENT);
                    }
                    break;
                case RequestCodeTypes.MEMBER_REPORT_REQ_CODE:
                    // A report result only shows the success dialog; the tile stays in the list.
                    DialogUtilities.showMemberActionSuccessDialog(mContext, ConstantVariables.TimeoutDialog.Report_User);
                    break;

            }
        }

    }

    /**
     * Binds through the host activity with BIND_ABOVE_CLIENT. When the fragment is detached, no
     * bind is attempted and mBound stays false.
     */
    private void bindSignalRServiceSender() {
        Intent intent = new Intent(mContext, SignalRService.class);
        if (getActivity() != null)
            getActivity().bindService(intent, serviceConnection, Context.BIND_ABOVE_CLIENT);
    }

    /**
     * Removes the given member's tile. When that empties the adapter, it shows the no-results
     * layout. Null or empty ids and a missing adapter are ignored.
     */
    private void checkMemberTileExist(String mFromMemberId) {
        if (!Utilities.isStringNullOrEmpty(mFromMemberId) && mPyarPercAdapter != null) {
            mPyarPercAdapter.removeMemberTile(mFromMemberId, ConstantVariables.TAB_INDEX.SEARCH_TYPE_PYAR_PERCENT);
            if (mPyarPercAdapter.getItemCount() == 0) {
                CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext, mTVEmptyContent, mViewNoResults, mRVMemberTile, ConstantVariables.TabsEmptyData.Search);

            }
        }
    }

    // Monitors the state of the mSignalRService.
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
            mSignalRService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBound = false;
        }
    };

    /**
     * Runs on the main thread for the actions registered in bindSignalRServiceReceive. Each
     * payload is read from the "chat_data" extra.
     */
    private class SignalRReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    // A block notification with a true status removes the tile of the member named
                    // by the notification's from-member id.
                    case "receiveMemberBlockNotification":
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            ReceiveMemberBlockNotificationModel receiveMemberBlockNotificationModel = (ReceiveMemberBlockNotificationModel) intent.getSerializableExtra("chat_data");
                            if (receiveMemberBlockNotificationModel != null && receiveMemberBlockNotificationModel.getStatus()) {
                                checkMemberTileExist(receiveMemberBlockNotificationModel.getFmId());
                            }
                        }
                        break;
                    // A self-block event removes the tile of the member it names when its block
                    // status is true.
                    case "receiveSelfMemberBlockNotification":
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            ReceiveMemberSelfBlockNotificationModel receiveMemberSelfBlockNotificationModel = (ReceiveMemberSelfBlockNotificationModel) intent.getSerializableExtra("chat_data");
                            if (receiveMemberSelfBlockNotificationModel != null && receiveMemberSelfBlockNotificationModel.getBlockStatus()) {
                                checkMemberTileExist(receiveMemberSelfBlockNotificationModel.getmId());
                            }
                        }
                        break;

                    // Member-action updates change tiles only while another tab is current. This
                    // tab's own actions were already applied to this adapter when its tile was
                    // clicked.
                    case "SB_MEMBER_ACTION_UPDATED":
                        if (intent.getExtras() != null && intent.getExtras().getSerializable("chat_data") != null && intent.getExtras().containsKey("action_type")) {
                            if (singleton.currentTabIndex != ConstantVariables.TAB_INDEX.SEARCH_TYPE_PYAR_PERCENT) {
                                ConstantVariables.MemberActionResponseTypes mActionType = (ConstantVariables.MemberActionResponseTypes) intent.getExtras().getSerializable("action_type");

                                MemberTileModel mMemberTileModel = (MemberTileModel) intent.getExtras().getSerializable("chat_data");
                                MemberActionUtility.updtSignlrMemberTile(mContext, mMemberTileModel, mPyarPercAdapter, mActionType, ConstantVariables.TAB_INDEX.SEARCH_TYPE_PYAR_PERCENT, new OnMemberActionUpdateListener() {
                                    @Override
                                    public void onMemberActionResponse(ConstantVariables.FinalMemberResponse mFinalMemberResponse) {
                                        switch (mFinalMemberResponse) {
                                            case Member_Tile_Empty:
                                                // Unlike the click path, this shows the empty layout
                                                // whenever the utility reports Member_Tile_Empty,
                                                // without checking the adapter count again.
                                                CommonUtilities.bindEmptyNoResultLayoutDashBourd(mIVEmptyResults, mContext, mTVEmptyContent, mViewNoResults, mRVMemberTile, ConstantVariables.TabsEmptyData.Search);

                                                break;
                                        }
                                    }
                                });

                            }
                        }
                        break;
                    case "SB_Search_TrialView_status":
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {

                            // A true boolean in "chat_data" hides this tab's trial banner if it is
                            // showing.
                            if (Objects.requireNonNull(intent.getExtras()).getBoolean("chat_data") && mLLTrailExpireView.getVisibility() == View.VISIBLE) {
                                mLLTrailExpireView.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case "signout":
                        // Signing out unbinds the service and unregisters this receiver from
                        // inside its own callback.
                        stopSignalRConnections();
                        break;
                    case "SB_Profile_fill":
                        if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                            // Reads a nested bundle holding the new flag and text for the
                            // profile-fill prompt.
                            Bundle bundle = intent.getExtras().getBundle("chat_data");
                            profileFillSheet(bundle.getBoolean("isUpdated"), bundle.getString("updated_txt"));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Returns early if a receiver is already registered, so repeated onStart calls register it
     * only once.
     */
    private void bindSignalRServiceReceive() {
        if (mSignalRReceiver != null)
            return;
        mSignalRReceiver = new SignalRReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction("receiveMemberBlockNotification");
        filter.addAction("receiveSelfMemberBlockNotification");
        filter.addAction("SB_MEMBER_ACTION_UPDATED");
        filter.addAction("SB_Search_TrialView_status");
        filter.addAction("signout");
        filter.addAction("SB_Profile_fill");
        // Registration goes through SignalRUtility, but stopSignalRConnections unregisters
        // directly on mContext.
        SignalRUtility.registerAppReceiver(mContext, mSignalRReceiver, filter);
    }

    private void stopSignalRConnections() {
        // The service is unbound only if the connection has reported a bind, and the receiver is
        // unregistered if it is registered. If unbindService throws, the exception is logged and
        // mBound stays true.
        if (mBound && mContext != null) {
            try {
                mContext.unbindService(serviceConnection);
                mBound = false;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        }
        // The receiver reference is cleared even when unregistering throws, so the next onStart
        // registers a fresh receiver.
        if (mSignalRReceiver != null && mContext != null) {
            try {
                mContext.unregisterReceiver(mSignalRReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            mSignalRReceiver = null;
        }
    }

    /**
     * Before the view exists, this only records visibility for onCreateView. Once the view exists
     * and the tab becomes visible, the same loadSearchData and searchClick sequence as
     * pull-to-refresh runs. The guard in searchClick stops a reload after the first page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (getView() != null && isVisibleToUser) {
            loadSearchData(new OnSuccessListener() {
                @Override
                public void onSuccess(boolean isOnboardingSuccess) {
                    if (isOnboardingSuccess) {
                        searchClick();
                    }
                }
            });
            // Records this tab as current so that onActivityResult and the member-action broadcast
            // can tell which tab is showing.
            if (singleton != null) {
                singleton.searchTabIndex = 1;
                singleton.currentTabIndex = ConstantVariables.TAB_INDEX.SEARCH_TYPE_PYAR_PERCENT;
            }
            if (mGATracker != null) {
                PyarAnalyticsUtility.sendAnalyticsScreenName(getActivity(), mGATracker, getResources().getString(R.string.fa_search_pyar_percent));

            }
        }
    }
}
