/*
 * Shows three email-notification switches for the signed-in member, seeds them from the shared
 * account settings, and sends each change to the server through AccountServices. A tap on a
 * section row flips its switch, and every switch change enters onCheckedChanged, which calls the
 * matching update method with the new state. On a confirmed success the cached settings model and
 * the shared account model are updated. On a failure or a reply other than "true", the switch is
 * flipped back through its row, with isSwitchReset set so that the reverse change does not send a
 * second request. The tab-view analytics event is logged once the fragment is both visible and has
 * its view.
 */
package com.telleren.pyar.ui.menu.account.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.menu.AccountServices;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.menu.acoount.NotificationSettingsModel;
import com.telleren.pyar.ui.BaseFragment;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;

public class AccountNotificationsFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Host context saved in onAttach; onViewCreated casts it to Activity, so the fragment must be
     * attached to an Activity.
     */
    private Context mContext;
    /**
     * Settings shown by the switches, updated in place after each confirmed change; it is either
     * the object held by the shared account model or a fresh one when none exists.
     */
    private NotificationSettingsModel notificationSettingsModel;
    /**
     * One-shot flag set just before a failed change is undone, and cleared by the next
     * onCheckedChanged instead of sending a request. All three switches share it, so it assumes
     * the undo toggle is the next checked change to arrive.
     */
    private boolean isSwitchReset;
    /**
     * Last value passed to setUserVisibleHint, kept so onViewCreated can log the tab view when
     * visibility was reported before the view existed.
     */
    private boolean mIsVisibleToUser;
    private Tracker mGATracker;
    private Singleton mSingleton;
    private SessionManager mSessionManager;
    private AccountServices mAccountServices;

    /**
     * Takes no arguments; all state is loaded later, in onViewCreated.
     */
    public static AccountNotificationsFragment newInstance() {
        return new AccountNotificationsFragment();
    }

    /**
     * Each section row is a larger tap target for the switch bound just after it; ButterKnife.bind
     * in onViewCreated fills these fields.
     */
    @BindView(R.id.rlv_flirts_me_section) RelativeLayout mRLFlirtsMe;
    @BindView(R.id.flirts_me_notification_toggle) Switch mSwitchFlirtsMe;
    @BindView(R.id.rlv_pyar_promo_section) RelativeLayout mRLPyarProms;
    @BindView(R.id.pyar_promo_notification_toggle) Switch mSwitchPyarProms;
    @BindView(R.id.rlv_pyar_tips_section) RelativeLayout mRLPyarTips;
    @BindView(R.id.pyar_tips_notification_toggle) Switch mSwitchPyarTips;

    public AccountNotificationsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, leaving it to the fragment framework to add the view to
        // container.
        return inflater.inflate(R.layout.fragment_account_notifications, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Needs mContext from onAttach. The tracker is read here, before initializeView, and it
        // also gates the logging in setUserVisibleHint.
        mGATracker = ((PyarApplication) ((Activity) mContext).getApplication()).getDefaultTracker();
        // Covers the case where setUserVisibleHint(true) arrived before the view existed; that
        // call skipped logging because getView() was null, so the event is logged here instead.
        if (mIsVisibleToUser) {
            PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, getActivity().getResources()
                            .getString(R.string.fa_event_item_id_account_notification_tab_click),
                    getActivity().getResources().getString(R.string.fa_event_item_id_account_notification_tab_click),
                    getResources().getString(R.string.fa_event_content_account));
        }
        initializeView();
    }

    /**
     * Must run after ButterKnife.bind, since it uses the bound rows and switches.
     */
    private void initializeView() {
        mSingleton = Singleton.getInstance();
        mAccountServices = new AccountServices(mContext);
        mSessionManager = new SessionManager(mContext);
        mRLFlirtsMe.setOnClickListener(this);
        mRLPyarProms.setOnClickListener(this);
        mRLPyarTips.setOnClickListener(this);
        // Falls back to a new model when the shared account model or its settings are missing, so
        // the switches still get a state; that default state comes from NotificationSettingsModel.
        if(mSingleton.getAccountInfoModel() != null &&
                mSingleton.getAccountInfoModel().getNotificationSettings() != null){
            notificationSettingsModel = mSingleton.getAccountInfoModel().getNotificationSettings();
        }else{
            notificationSettingsModel = new NotificationSettingsModel();
        }

        // Initial states are set before the listeners are attached, so loading the stored settings
        // does not trigger server updates.
        mSwitchFlirtsMe.setChecked(notificationSettingsModel.isFlirtEml());
        mSwitchPyarProms.setChecked(notificationSettingsModel.isPromoEml());
        mSwitchPyarTips.setChecked(notificationSettingsModel.isTipEml());

        mSwitchFlirtsMe.setOnCheckedChangeListener(this);
        mSwitchPyarProms.setOnCheckedChangeListener(this);
        mSwitchPyarTips.setOnCheckedChangeListener(this);
    }

    /**
     * Flips the switch that belongs to the tapped row; the switch's own listener then sends the
     * update or, during an undo, consumes isSwitchReset.
     */
    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()){
            case R.id.rlv_flirts_me_section:
                mSwitchFlirtsMe.setChecked(!mSwitchFlirtsMe.isChecked());
                break;
            case R.id.rlv_pyar_promo_section:
                mSwitchPyarProms.setChecked(!mSwitchPyarProms.isChecked());
                break;
            case R.id.rlv_pyar_tips_section:
                mSwitchPyarTips.setChecked(!mSwitchPyarTips.isChecked());
                break;
        }
    }

    /**
     * Single entry point for every switch change, whether it comes from the user, a row tap or an
     * undo. Example: a failed promo update sets isSwitchReset and clicks the row, the switch flips
     * back, and this method sees the flag, clears it and sends nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.flirts_me_notification_toggle:
                if(!isSwitchReset){
                    //This is done to prevent this call when switch is reset on api error
                    updateMemberFlirtMeEmailPref(isChecked);
                }else{
                    isSwitchReset = false;
                }
                break;
            case R.id.pyar_promo_notification_toggle:
                if(!isSwitchReset) {
                    //This is done to prevent this call when switch is reset on api error
                    updateMemberPyarPromotionEmailPref(isChecked);
                }else{
                    isSwitchReset = false;
                }
                break;
            case R.id.pyar_tips_notification_toggle:
                if(!isSwitchReset){
                    //This is done to prevent this call when switch is reset on api error
                    updateMemberPyarTipsEmailPref(isChecked);
                }else{
                    isSwitchReset = false;
                }
                break;
        }
    }

    /**
     * Sends the new flirt-email preference for the stored member id. The callbacks run later, so
     * each one first checks that the host activity is still alive before touching views.
     */
    private void updateMemberFlirtMeEmailPref(final boolean isChecked) {
        mAccountServices.updateMemberFlirtMeEmailPref(new OnStringResponseListener() {
            @Override
            public void onSuccess(String response) {
                // Skips all work when the host activity is gone or finishing, since the reply may
                // arrive after the user has left.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if(!Utilities.isStringNullOrEmpty(response)){
                        // Only a case-insensitive "true" counts as success; any other non-empty
                        // reply shows an alert and undoes the switch.
                        if(response.equalsIgnoreCase("true")) {
                            // Set the response to singleton
                            if(notificationSettingsModel != null){
                                // Stores the switch's current state rather than the isChecked that
                                // was sent; the two differ only if the switch changed again while
                                // the request was pending.
                                notificationSettingsModel.setFlirtEml(mSwitchFlirtsMe.isChecked());
                                if(mSingleton != null && mSingleton.getAccountInfoModel() != null){
                                    mSingleton.getAccountInfoModel().setNotificationSettings(notificationSettingsModel);
                                }else{
                                    // Closes the host activity when there is no shared account
                                    // model to hold the settings.
                                    getActivity().finish();
                                }
                            }else{
                                getActivity().finish();
                            }
                        }else{
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                                    mContext.getResources().getString(R.string.experience_issues));
                            /*To set default switch state to default*/
                            isSwitchReset = true;
                            // Clicking the row flips the switch back, and the isSwitchReset set
                            // just before keeps that flip from sending another request.
                            mRLFlirtsMe.callOnClick();
                        }
                    }else{
                        /*To set default switch state to default*/
                        isSwitchReset = true;
                        // A null or empty reply gets the same undo as above, followed by a generic
                        // alert.
                        mRLFlirtsMe.callOnClick();
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                                mContext.getResources().getString(R.string.unable_to_process_request));
                    }
                }
            }

            // On a request failure, undoes the switch and shows the message passed to onError.
            @Override
            public void onError(String message) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    /*To set default switch state to default*/
                    isSwitchReset = true;
                    mRLFlirtsMe.callOnClick();
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                            message);
                }
            }
        }, mSessionManager.getMemberId(), isChecked);
    }

    /**
     * Same flow as the flirt update, applied to the promotion switch, its row and the promo field
     * of the model.
     */
    private void updateMemberPyarPromotionEmailPref(final boolean isChecked) {
        mAccountServices.updateMemberPyarPromotionEmailPref(new OnStringResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if(!Utilities.isStringNullOrEmpty(response)){
                        if(response.equalsIgnoreCase("true")) {
                            // Set the response to singleton
                            if(notificationSettingsModel != null){
                                notificationSettingsModel.setPromoEml(mSwitchPyarProms.isChecked());
                                if(mSingleton != null && mSingleton.getAccountInfoModel() != null){
                                    mSingleton.getAccountInfoModel().setNotificationSettings(notificationSettingsModel);
                                }else{
                                    getActivity().finish();
                                }
                            }else{
                                getActivity().finish();
                            }
                        }else{
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                                    mContext.getResources().getString(R.string.experience_issues));
                            /*To set default switch state to default*/
                            isSwitchReset = true;
                            mRLPyarProms.callOnClick();
                        }
                    }else{
                        /*To set default switch state to default*/
                        isSwitchReset = true;
                        mRLPyarProms.callOnClick();
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                                mContext.getResources().getString(R.string.unable_to_process_request));
                    }
                }
            }

            @Override
            public void onError(String message) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    /*To set default switch state to default*/
                    isSwitchReset = true;
                    mRLPyarProms.callOnClick();
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                            message);
                }
            }
        }, mSessionManager.getMemberId(), isChecked);
    }

    /**
     * Same flow as the flirt update, applied to the tips switch, its row and the tip field of the
     * model.
     */
    private void updateMemberPyarTipsEmailPref(final boolean isChecked) {
        mAccountServices.updateMemberPyarTipsEmailPref(new OnStringResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if(!Utilities.isStringNullOrEmpty(response)){
                        if(response.equalsIgnoreCase("true")) {
                            // Set the response to singleton
                            if(notificationSettingsModel != null){
                                notificationSettingsModel.setTipEml(mSwitchPyarTips.isChecked());
                                if(mSingleton != null && mSingleton.getAccountInfoModel() != null){
                                    mSingleton.getAccountInfoModel().setNotificationSettings(notificationSettingsModel);
                                }else{
                                    getActivity().finish();
                                }
                            }else{
                                getActivity().finish();
                            }
                        }else{
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                                    mContext.getResources().getString(R.string.experience_issues));
                            /*To set default switch state to default*/
                            isSwitchReset = true;
                            mRLPyarTips.callOnClick();
                        }
                    }else{
                        /*To set default switch state to default*/
                        isSwitchReset = true;
                        mRLPyarTips.callOnClick();
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                                mContext.getResources().getString(R.string.unable_to_process_request));
                    }
                }
            }

            @Override
            public void onError(String message) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    /*To set default switch state to default*/
                    isSwitchReset = true;
                    mRLPyarTips.callOnClick();
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                            message);
                }
            }
        }, mSessionManager.getMemberId(), isChecked);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stored before the check below, so onViewCreated can still act on it if the view is not
        // ready yet.
        mIsVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        // Logs only when the view and tracker already exist; when either is missing, the event is
        // logged from onViewCreated instead.
        if(isVisibleToUser && getView() != null && mGATracker != null){
            PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, getActivity().getResources()
                            .getString(R.string.fa_event_item_id_account_notification_tab_click),
                    getActivity().getResources().getString(R.string.fa_event_item_id_account_notification_tab_click),
                    getResources().getString(R.string.fa_event_content_account));
        }
    }
}
