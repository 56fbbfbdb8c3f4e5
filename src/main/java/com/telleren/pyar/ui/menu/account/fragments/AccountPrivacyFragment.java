/*
 * Shows the account privacy tab, where the member can hide their profile, open the blocked-users
 * list and start account deletion. After the views are bound, the tab fetches the blocked-member
 * count from AccountServices and shows the blocked-users row only when the count is above zero;
 * BlockedUsersActivity can send back a new count through onActivityResult. The fragment binds
 * SignalRService while it is started and unbinds it in onStop. Hiding the profile needs that bound
 * service, because a successful hide passes it to the logout call before HomeActivity is
 * relaunched on a cleared task. Each action also logs a Firebase analytics event through the
 * application's default tracker.
 */
package com.telleren.pyar.ui.menu.account.fragments;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.menu.AccountServices;
import com.telleren.pyar.constants.services.SignalRService;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.ui.BaseFragment;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.menu.account.activities.BlockedUsersActivity;
import com.telleren.pyar.ui.menu.account.activities.DeleteAccountActivity;
import com.telleren.pyar.ui.registrationsignin.activities.HomeActivity;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.RequestCodeTypes;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.registrationsignin.SignInRegisterUtility;

public class AccountPrivacyFragment extends BaseFragment {

    @BindView(R.id.llv_disable_profile_section)
    LinearLayout mLLDisableProfile;
    @BindView(R.id.llv_blocked_user_section)
    LinearLayout mLLBlockedUsersSection;
    @BindView(R.id.view_block_user)
    View mViewBlockTopGray;
    @BindView(R.id.rlv_blocked_user_section)
    RelativeLayout mRLBlockedUsersSection;
    @BindView(R.id.tv_blocked_users_selected_item)
    TextView mTVBlockedUsersCnt;
    @BindView(R.id.llv_delete_account_section)
    LinearLayout mLLDeleteAccount;

    /**
     * Kept from onAttach and used for dialogs, resources and service unbinding, including inside
     * network callbacks.
     */
    private Context mContext;
    private SessionManager mSessionManager;
    private AccountServices mAccountServices;
    private SignalRService mSignalRService;
    /**
     * True from a successful bindService call until unbindService. Guards unbindService so it is
     * not called while nothing is bound, and keeps bindService from being called twice.
     */
    private boolean mBound;
    /**
     * The last known blocked count as text. It stays null until the first successful count fetch
     * and is forwarded as an extra when BlockedUsersActivity opens.
     */
    private String mBlockedUserCount;
    private Tracker mGATracker;
    /**
     * Records the latest visibility hint so onViewCreated can log the tab event when the hint
     * arrived before the view existed.
     */
    private boolean mIsVisibleToUser;

    public static AccountPrivacyFragment newInstance() {

        return new AccountPrivacyFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because later callbacks cast it to Activity to reach the PyarApplication
        // tracker.
        this.mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_account_privacy, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The cast assumes the host activity's application is a PyarApplication, which supplies
        // the shared analytics tracker.
        mGATracker = ((PyarApplication) ((Activity) mContext).getApplication()).getDefaultTracker();
        // Covers the case where setUserVisibleHint(true) ran before the view and tracker existed;
        // that call skipped logging because mGATracker was still null.
        if(mIsVisibleToUser){
            PyarAnalyticsUtility.sendFirebaseLogEvent(getActivity(), mGATracker, getResources().getString(R.string.fa_event_item_id_account_pricacy_tab_click), getResources().getString(R.string.fa_event_item_id_account_pricacy_tab_click), getResources().getString(R.string.fa_event_content_account));
        }
        initializeView();
        getMemberBlockCount();
        // Binds on view creation unless a binding is already requested; onStart binds again after
        // onStop has unbound.
        bindSignalRServiceSender();
    }

    @Override
    public void onStart() {
        super.onStart();
        bindSignalRServiceSender();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unbinding here pairs with the bind in onStart, so the service connection is held only
        // while the fragment is started.
        stopSignalRConnections();
    }

    /**
     * Unbinds only when a binding is recorded. The context check protects against a call made
     * before onAttach.
     */
    private void stopSignalRConnections() {
        if (mBound && mContext != null) {
            try {
                mContext.unbindService(mServiceConnection);
                mBound = false;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    private void initializeView() {

        // These services are created here, so any call that uses mAccountServices or
        // mSessionManager must come after initializeView.
        mAccountServices = new AccountServices(getContext());
        mSessionManager = new SessionManager(getContext());
        // The fragment itself is the click listener, and clicks arrive in onDebouncedClick, which
        // switches on the view id.
        mLLDisableProfile.setOnClickListener(this);
        mRLBlockedUsersSection.setOnClickListener(this);
        mLLDeleteAccount.setOnClickListener(this);
        // The row starts hidden so that nothing shows for blocked users until the server reports a
        // count above zero.
        mLLBlockedUsersSection.setVisibility(View.GONE);
    }

    /**
     * Asks the server for the current member's blocked count and updates the row from the response
     * text.
     */
    private void getMemberBlockCount() {


        mAccountServices.getMemberBlockedCount(new OnStringResponseListener() {
            @Override
            public void onSuccess(String response) {

                // An empty or null response counts as a failure and shows the "unable to get data"
                // alert instead of changing the row.
                if (!Utilities.isStringNullOrEmpty(response)) {
                    mBlockedUserCount = response;
                    // The count arrives as text and is parsed here. For example, "0" hides both
                    // the row and the gray divider above it.
                    if (Integer.valueOf(response) > 0) {
                        // Chooses the singular or plural label from the count: "1" gives "1 user",
                        // and "3" gives "3 users".
                        mTVBlockedUsersCnt.setText(response + " " + (Integer.valueOf(response) > 1 ? mContext.getResources().getString(R.string.users) : mContext.getResources().getString(R.string.user)));
                        mLLBlockedUsersSection.setVisibility(View.VISIBLE);
                        mViewBlockTopGray.setVisibility(View.VISIBLE);
                    } else {
                        mLLBlockedUsersSection.setVisibility(View.GONE);
                        mViewBlockTopGray.setVisibility(View.GONE);
                    }
                } else {

                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_get_data));
                }
            }

            @Override
            public void onError(String error) {
                DialogUtilities.showAPIErrorAlert(mContext, error);
            }
        }, mSessionManager.getMemberId());
    }

    @Override
    public void onDebouncedClick(View v) {

        switch (v.getId()) {

            case R.id.llv_disable_profile_section:

                // Hiding the profile waits for the member to confirm. Cancel does nothing, and OK
                // logs the event and then sends the hide request.
                DialogUtilities.showOKCancelDialog(mContext, new OnOkCancelDialogListener() {
                    @Override
                    public void onOkCancelClick(boolean isOkClicked) {

                        if (isOkClicked) {
                            PyarAnalyticsUtility.sendFirebaseLogEvent(getActivity(), mGATracker, getActivity().getResources().getString(R.string.fa_event_item_id_account_profile_hide_click), getActivity().getResources().getString(R.string.fa_event_item_id_account_profile_hide_click), getActivity().getResources().getString(R.string.fa_event_content_account));
                            hideMemberProfile(mSessionManager.getMemberId());
                        }
                    }
                }, ConstantVariables.MemberActionDialogTypes.Member_Hide_Dialog, "", false);
                break;
            case R.id.rlv_blocked_user_section:
                Intent intent = new Intent(mContext, BlockedUsersActivity.class);
                // The count is sent as a String, and it is null if the count fetch has not yet
                // succeeded.
                intent.putExtra("MEMBER_BLOCK_COUNT", mBlockedUserCount);
                // REQUEST_CODE_BLOCKED_MEMBERS must match the check in onActivityResult.
                startActivityForResult(intent, RequestCodeTypes.REQUEST_CODE_BLOCKED_MEMBERS);
                break;
            case R.id.llv_delete_account_section:
                // The delete event is logged on the first tap, before the confirmation dialog, so
                // it also counts taps that end in cancel.
                PyarAnalyticsUtility.sendFirebaseLogEvent(getActivity(), mGATracker, getActivity().getResources().getString(R.string.fa_event_item_id_account_delete_click), getActivity().getResources().getString(R.string.fa_event_item_id_account_delete_click), getActivity().getResources().getString(R.string.fa_event_content_account));
                DialogUtilities.showOKCancelDialog(mContext, new OnOkCancelDialogListener() {
                    @Override
                    public void onOkCancelClick(boolean isOkClicked) {


                        if (isOkClicked) {
                            // Confirming only opens DeleteAccountActivity; this fragment deletes
                            // nothing itself.
                            Intent intent = new Intent(getActivity(), DeleteAccountActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }
                }, ConstantVariables.MemberActionDialogTypes.Member_Account_Delete_Dialog, "", false);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCodeTypes.REQUEST_CODE_BLOCKED_MEMBERS) {

            // Any other result, such as a missing extra or a count of 0, hides the row. For
            // example, unblocking everyone and returning 0 removes the section.
            if (data != null && data.hasExtra("MEMBER_BLOCK_COUNT") && data.getIntExtra("MEMBER_BLOCK_COUNT", 0) > 0) {
                // The returned count is read as an int and stored as text, so later launches
                // forward the updated value.
                mBlockedUserCount = String.valueOf(data.getIntExtra("MEMBER_BLOCK_COUNT", 0));
                mTVBlockedUsersCnt.setText(mBlockedUserCount + " " + (Integer.valueOf(mBlockedUserCount) > 1 ? mContext.getResources().getString(R.string.users) : mContext.getResources().getString(R.string.user)));
                mLLBlockedUsersSection.setVisibility(View.VISIBLE);
                mViewBlockTopGray.setVisibility(View.VISIBLE);
            } else {
                mLLBlockedUsersSection.setVisibility(View.GONE);
                mViewBlockTopGray.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a blocking progress dialog, then asks the server to set the member's profile hidden
     * flag to "true".
     */
    private void hideMemberProfile(String memberId) {

        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);

        mAccountServices.setMemberProfileHide(new OnStringResponseListener() {
            @Override
            public void onSuccess(String response) {

                // Only the exact response "true" counts as success; any other text shows the
                // "unable to update" alert.
                if (!Utilities.isStringNullOrEmpty(response) && response.equals("true")) {

                    // Logout receives the bound SignalRService (null if not yet connected), and
                    // its boolean result decides between relaunching HomeActivity and showing an
                    // error.
                    if (SignInRegisterUtility.logoutMemberSession(mContext, mSignalRService)) {
                        Intent intent = new Intent(mContext.getApplicationContext(), HomeActivity.class);
                        // NEW_TASK with CLEAR_TASK removes the signed-in activities from the back
                        // stack, and the "came_from" extra tells HomeActivity why it was opened.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("came_from", "MemberHide");
                        startActivity(intent);
                    } else {

                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
                    }
                } else {

                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_update));
                }

                // The progress dialog closes after each success-path branch, including both
                // alerts, so it never stays over an error.
                DialogUtilities.cancelProgressDialogActivity(mContext);
            }

            @Override
            public void onError(String error) {

                // The progress dialog is dismissed before the API error alert is shown.
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, error);
            }
        }, memberId, Boolean.toString(true));
    }

    // Defines callbacks for service binding, passed to bindService()
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // Bound to SignalRService, cast the IBinder and get the service instance
            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
            // The binder cast only works for an in-process SignalRService that returns its
            // LocalBinder.
            mSignalRService = binder.getService();
            // This also sets the flag when the connection completes, which matches the value
            // bindService returned.
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // The binding stays registered after a disconnect, so mBound is left for the unbind.
            mSignalRService = null;
        }
    };

    /**
     * Needs an attached activity. The !mBound check skips binding while an earlier bind is still
     * recorded, which stops onViewCreated and onStart from binding twice.
     */
    private void bindSignalRServiceSender() {

        if (getActivity() != null && !mBound) {
            Intent intent = new Intent(getActivity(), SignalRService.class);
            // bindService returns false when the service cannot be bound, and mBound stays false
            // so a later onStart retries.
            mBound = getActivity().bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mIsVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        // Logs the tab-view event only once the view and tracker exist; earlier calls are handled
        // by the check in onViewCreated.
        if (isVisibleToUser && getView() != null && mGATracker != null) {
            PyarAnalyticsUtility.sendFirebaseLogEvent(getActivity(), mGATracker, getResources().getString(R.string.fa_event_item_id_account_pricacy_tab_click), getResources().getString(R.string.fa_event_item_id_account_pricacy_tab_click), getResources().getString(R.string.fa_event_content_account));
        }
    }

}
