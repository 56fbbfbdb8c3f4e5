/*
 * Runs actions one member takes on another: open their profile, add or remove a favourite, flirt,
 * message, block, hide and report. Each action reads a Bundle that pairs the signed-in member (FM_
 * keys) with the target tile (TM_ keys), calls MemberActionServices and reports the server's
 * string reply through OnMemberActionResponseListener. The two ResponseReceivehandler methods
 * build that bundle, pass it to initiateMemberAction, and on a "true" reply update the tile in a
 * list or pager adapter and broadcast the change over SignalRService. The updtSignlr methods apply
 * such a broadcast to other adapters by member id. Shared state lives in the Singleton change
 * flags and in SessionManager flags that decide whether a favourite dialog shows only on first
 * use.
 */
package com.telleren.pyar.util.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.common.MemberActionServices;
import com.telleren.pyar.constants.services.SignalRService;
import com.telleren.pyar.models.common.MemberTileModel;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.ui.common.activities.ReportProfileActivity;
import com.telleren.pyar.ui.common.adapter.MemberTileAdapter;
import com.telleren.pyar.ui.common.interfaces.OnMemberActionResponseListener;
import com.telleren.pyar.ui.common.interfaces.OnMemberMoreActionDialogListener;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.dashboard.adapters.NewJoinedPagerAdapter;
import com.telleren.pyar.ui.dashboard.interfaces.OnMemberActionUpdateListener;
import com.telleren.pyar.ui.menu.membership.activities.MembershipActivity;
import com.telleren.pyar.ui.menu.unlocktrial.activites.UnlockTrialActivity;
import com.telleren.pyar.ui.messages.activities.ChatConversationActivity;
import com.telleren.pyar.ui.profile.othersProfile.activities.UserProfileNewActivity;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables.MemberActionKeys;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables.MemberActionTypes;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables.MemberShipDialogTypes;
import com.telleren.pyar.util.common.serverconstants.RequestCodeTypes;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;
import com.telleren.pyar.util.messages.MessageUtility;

import static com.telleren.pyar.util.common.serverconstants.ConstantVariables.FinalMemberResponse.Member_Tile_Empty;
import static com.telleren.pyar.util.common.serverconstants.ConstantVariables.MemberShipDialogTypes.FlirtGoPremium;
import static com.telleren.pyar.util.common.serverconstants.ConstantVariables.MemberShipDialogTypes.FlirtVerifyMobile;
import static com.telleren.pyar.util.common.serverconstants.ConstantVariables.MemberShipDialogTypes.NewMsgMemberGoPremium;
import static com.telleren.pyar.util.common.serverconstants.ConstantVariables.MemberShipDialogTypes.NewMsgVerifyMobile;

/**
 * Holds only static methods and no fields, so every call carries its own context, bundle and
 * callback, and nothing persists between calls except the Singleton and SessionManager flags.
 */
public class MemberActionUtility {
    /**
     * initiate the member actions in a particular tab indexType
     */
    public static void MemberActionResponseReceivehandler(final Context mContext, final Tracker mGATracker,
                                                          final Activity activity, final SessionManager mSessionManager,
                                                          final int position, final MemberTileModel memberTileModel,
                                                          final ConstantVariables.MemberActionTypes mbrActionType,
                                                          final SignalRService mSignalRService, final MemberTileAdapter memberTileAdapter,
                                                          final ConstantVariables.TAB_INDEX currentTabIndex, final OnMemberActionUpdateListener onMemberActionUpdateListener) {

        // If any argument is null, or position is the -1 sentinel, the method returns silently: no
        // service call, no dialog and no callback happen.
        if (mContext == null || mGATracker == null || activity == null || mSessionManager == null || position == -1 || memberTileModel == null || mbrActionType == null || mSignalRService == null
                || memberTileAdapter == null || currentTabIndex == null || onMemberActionUpdateListener == null)
            return;

        // The request type is a MemberActionTypes, but replies arrive as
        // MemberActionResponseTypes, and one request can yield several replies. For example,
        // MORE_OPTIONS can yield a click reply first and a BLOCK_ADD reply later. The bundle comes
        // from the current session and the tapped tile.
        MemberActionUtility.initiateMemberAction(mbrActionType, new OnMemberActionResponseListener() {
            @Override
            public void onMemberActionResponseReceived(ConstantVariables.MemberActionResponseTypes memActType, String response) {
                // Reply types with no case here, such as HIDE, HIDE_STATUS, BLOCK_STATUS and
                // BLOCK_REMOVE, fall through without touching the tile.
                switch (memActType) {
                    case FAVOURITE_ADD:
                        // On the favourites tab an add reply does nothing at all: no tile update,
                        // no broadcast and no alert, even on failure.
                        if (currentTabIndex != ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_FAVORITES) {
                            // The reply must be exactly "true" in lower case. Any other string,
                            // including "false" or "TRUE", takes the alert branch and leaves the
                            // model unchanged.
                            if (response.equals("true")) {
                                memberTileModel.setFav(1);
                                memberTileAdapter.updateMemberTile(position, memberTileModel, currentTabIndex);
                                // The tile model is changed and redrawn locally first, then the
                                // updated model is broadcast so that other screens can mirror the
                                // same favourite state.
                                mSignalRService.SelfBroadCastMemberActionUpdated(memActType, memberTileModel);
                            } else
                                DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                                        mContext.getResources().getString(R.string.unable_to_process_request));
                        }
                        // Without this break, a favourites add would fall into the remove branch
                        // below.
                        break;
                    case FAVOURITE_REMOVE:
                        // A failed removal shows the alert on every tab, unlike a failed add,
                        // which is skipped on the favourites tab.
                        if (response.equals("true")) {
                            // On the favourites tab the tile leaves the list. On the listed
                            // dashboard and search tabs it stays and only its favourite flag drops
                            // to 0. Any other tab gets no tile change but still gets the broadcast
                            // below.
                            switch (currentTabIndex) {

                                case DASHBOARD_TYPE_FAVORITES:
                                    // Removal goes by member id, not by position, so the right
                                    // tile goes even if the list has shifted since the tap.
                                    memberTileAdapter.removeMemberTile(memberTileModel.getMemId(), currentTabIndex);
                                    // The emptiness check is posted to run 300 ms later on a
                                    // Handler created here. The Handler binds to the calling
                                    // thread's Looper, so this path must run on a thread that has
                                    // one, such as the UI thread.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Member_Tile_Empty tells the host screen that its
                                            // list has just become empty after this removal.
                                            if (memberTileAdapter.getItemCount() == 0 && onMemberActionUpdateListener != null)
                                                onMemberActionUpdateListener.onMemberActionResponse(Member_Tile_Empty);
                                        }
                                    }, 300);
                                    // Ends the favourites-tab branch so that its tile is not also
                                    // given a favourite flag of 0.
                                    break;
                                case DASHBOARD_TYPE_NEW_JOINED_INFO:
                                case DASHBOARD_TYPE_SENT_FLIRT:
                                case DASHBOARD_TYPE_RCVD_FLIRT:
                                case DASHBOARD_TYPE_PREMIUM_VIEWS:
                                case SEARCH_TYPE_ONLINE:
                                case SEARCH_TYPE_PYAR_PERCENT:
                                case SEARCH_TYPE_DISTANCE:
                                case SEARCH_TYPE_NEWEST:
                                case SEARCH_TYPE_TROPHIES:
                                    // The tile stays visible on these tabs, so only its heart
                                    // state is reset to 0 and redrawn in place at the tapped
                                    // position.
                                    memberTileModel.setFav(0);
                                    memberTileAdapter.updateMemberTile(position, memberTileModel, currentTabIndex);
                                    break;
                            }
                            // Sent for every tab once the reply is "true", whether or not a tile
                            // in this adapter changed.
                            mSignalRService.SelfBroadCastMemberActionUpdated(memActType, memberTileModel);
                        } else
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                                    mContext.getResources().getString(R.string.unable_to_process_request));
                        break;
                    // A flirt is recorded by setting the flirt flag to 1. There is no tab-specific
                    // handling, so the tile updates in place on every tab.
                    case FLIRT:
                        if (response.equals("true")) {
                            // The model is mutated before updateMemberTile, so the adapter redraws
                            // from the changed object at that position.
                            memberTileModel.setFlirt(1);
                            memberTileAdapter.updateMemberTile(position, memberTileModel, currentTabIndex);
                            mSignalRService.SelfBroadCastMemberActionUpdated(memActType, memberTileModel);
                        } else
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                                    mContext.getResources().getString(R.string.unable_to_process_request));
                        break;
                    // A failed block has no else branch here, because addBlock has already shown
                    // the alert for any reply other than "true".
                    case BLOCK_ADD:
                        if (response.equals("true")) {
                            // A blocked member is removed from every tab, not just one. The same
                            // delayed emptiness check as in the favourites removal follows.
                            memberTileAdapter.removeMemberTile(memberTileModel.getMemId(), currentTabIndex);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (memberTileAdapter.getItemCount() == 0 && onMemberActionUpdateListener != null)
                                        onMemberActionUpdateListener.onMemberActionResponse(Member_Tile_Empty);
                                }
                            }, 300);
                            // Sends a block notification built from the signed-in member's id,
                            // first name and gender, the target's id and a true flag, before the
                            // self broadcast.
                            mSignalRService.sendMemberBlockNotifications(MessageUtility.getMemberBlockNotification(mSessionManager.getMemberId(),
                                    mSessionManager.getMemberFirstName(), memberTileModel.getMemId(), mSessionManager.getMemberGender(), true));
                            // The self broadcast lets other open screens drop the blocked member's
                            // tile too.
                            mSignalRService.SelfBroadCastMemberActionUpdated(memActType, memberTileModel);
                        }
                        break;
                    // The four click cases only log analytics for the more-options popup, tagged
                    // with the current tab. The actual work happens in the dialogs that follow.
                    case REPORT_MEMBER_CLICK:
                        PyarAnalyticsUtility.sendCommonGoogleAnalytics(mContext, mSessionManager, mGATracker,
                                MemberActionTypes.REPORT_MEMBER_CLICK, currentTabIndex);
                        break;
                    case BLOCK_CLICK:
                        PyarAnalyticsUtility.sendCommonGoogleAnalytics(mContext, mSessionManager, mGATracker,
                                MemberActionTypes.BLOCK_CLICK, currentTabIndex);
                        break;
                    case HIDE_CLICK:
                        PyarAnalyticsUtility.sendCommonGoogleAnalytics(mContext, mSessionManager, mGATracker,
                                MemberActionTypes.HIDE_CLICK, currentTabIndex);
                        break;
                    // The un-hide click is logged as MemberActionTypes.UN_HIDE, not as an
                    // UN_HIDE_CLICK value.
                    case UN_HIDE_CLICK:
                        PyarAnalyticsUtility.sendCommonGoogleAnalytics(mContext, mSessionManager, mGATracker,
                                MemberActionTypes.UN_HIDE, currentTabIndex);
                        break;
                }
            }
        }, activity, getMemberActionBundleData(mSessionManager, memberTileModel));
    }

    /**
     * update the broadcasted signalr in the tab list adapter
     */

    public static void updtSignlrMemberTile(final Context mContext, final MemberTileModel memberTileModel, final MemberTileAdapter memberTileAdapter,
                                            final ConstantVariables.MemberActionResponseTypes response, final ConstantVariables.TAB_INDEX currentTabIndex,
                                            final OnMemberActionUpdateListener onMemberActionUpdateListener) {
        // mContext is neither checked nor read in this method, so a null context does not stop the
        // update.
        if (memberTileModel == null || memberTileAdapter == null || response == null || currentTabIndex == null || onMemberActionUpdateListener == null)
            return;

        // Applies a change that another screen made, so there is no server reply to check here.
        // Every case updates or removes by member id, because the tile's position in this adapter
        // is unknown.
        switch (response) {
            case FAVOURITE_ADD:
                if (currentTabIndex != ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_FAVORITES) {
                    // Passes favourite 1 and keeps the model's current flirt value, so a favourite
                    // broadcast never resets a flirt mark. The favourites tab is skipped.
                    memberTileAdapter.updateMemberTile(memberTileModel.getMemId(), 1, memberTileModel.getFlirt(), null, currentTabIndex);
                }
                break;
            case FAVOURITE_REMOVE:
                // On the favourites tab the tile leaves the list and the empty check runs at once,
                // with no 300 ms delay. Every other tab keeps the tile with favourite set to 0.
                if (currentTabIndex == ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_FAVORITES) {
                    memberTileAdapter.removeMemberTile(memberTileModel.getMemId(), currentTabIndex);
                    if (memberTileAdapter.getItemCount() == 0 && onMemberActionUpdateListener != null)
                        onMemberActionUpdateListener.onMemberActionResponse(Member_Tile_Empty);
                } else {
                    memberTileAdapter.updateMemberTile(memberTileModel.getMemId(), 0, memberTileModel.getFlirt(), null, currentTabIndex);
                }
                break;
            case FLIRT:
                // The sent-flirt tab is skipped, so its tiles are left as they are. Every other
                // tab sets flirt to 1 and keeps the favourite value from the broadcast model.
                if (currentTabIndex != ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_SENT_FLIRT) {
                    memberTileAdapter.updateMemberTile(memberTileModel.getMemId(), memberTileModel.getFav(), 1, null, currentTabIndex);
                }
                break;
            case BLOCK_ADD:
                // A block broadcast removes the tile from every tab, then reports
                // Member_Tile_Empty if nothing is left.
                memberTileAdapter.removeMemberTile(memberTileModel.getMemId(), currentTabIndex);
                if (memberTileAdapter.getItemCount() == 0 && onMemberActionUpdateListener != null)
                    onMemberActionUpdateListener.onMemberActionResponse(Member_Tile_Empty);
                // Other broadcast types, such as HIDE or BLOCK_REMOVE, have no case and leave the
                // adapter unchanged.
                break;
        }
    }

    /**
     * initiate the member actions in a particular tab indexType
     */
    public static void MemberActionResponseReceivehandler_FullView(final Context mContext, final Tracker mGATracker,
                                                                   final Activity activity, final SessionManager mSessionManager,
                                                                   final int position, final MemberTileModel memberTileModel,
                                                                   final ConstantVariables.MemberActionTypes mbrActionType,
                                                                   final SignalRService mSignalRService, final NewJoinedPagerAdapter memberTileAdapter,
                                                                   final ConstantVariables.TAB_INDEX currentTabIndex, final OnMemberActionUpdateListener onMemberActionUpdateListener) {

        // The same guard as in the list handler applies here. Any null argument or position -1
        // returns without starting the action.
        if (mContext == null || mGATracker == null || activity == null || mSessionManager == null || position == -1 || memberTileModel == null || mbrActionType == null || mSignalRService == null
                || memberTileAdapter == null || currentTabIndex == null || onMemberActionUpdateListener == null)
            return;

        // This full-view variant drives a NewJoinedPagerAdapter. It handles only the favourite and
        // flirt replies, the same way on every tab, so block, hide and click replies neither
        // change a page nor send analytics here.
        MemberActionUtility.initiateMemberAction(mbrActionType, new OnMemberActionResponseListener() {
            @Override
            public void onMemberActionResponseReceived(ConstantVariables.MemberActionResponseTypes memActType, String response) {
                switch (memActType) {
                    case FAVOURITE_ADD:
                        // Unlike the list handler, a favourite add is applied even on the
                        // favourites tab, whenever the reply is exactly "true".
                        if (response.equals("true")) {
                            memberTileModel.setFav(1);
                            memberTileAdapter.updateMemberTile(position, memberTileModel, currentTabIndex);
                            mSignalRService.SelfBroadCastMemberActionUpdated(memActType, memberTileModel);
                        } else
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                                    mContext.getResources().getString(R.string.unable_to_process_request));
                        break;
                    case FAVOURITE_REMOVE:
                        if (response.equals("true")) {
                            // A removal only clears the flag on the current page. The page is
                            // never removed, so no emptiness check is needed here.
                            memberTileModel.setFav(0);
                            memberTileAdapter.updateMemberTile(position, memberTileModel, currentTabIndex);
                            mSignalRService.SelfBroadCastMemberActionUpdated(memActType, memberTileModel);
                        } else
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                                    mContext.getResources().getString(R.string.unable_to_process_request));
                        break;
                    case FLIRT:
                        // The same "true"-only rule applies: anything else, including "false",
                        // shows the generic alert and leaves the model unchanged.
                        if (response.equals("true")) {
                            memberTileModel.setFlirt(1);
                            memberTileAdapter.updateMemberTile(position, memberTileModel, currentTabIndex);
                            mSignalRService.SelfBroadCastMemberActionUpdated(memActType, memberTileModel);
                        } else
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                                    mContext.getResources().getString(R.string.unable_to_process_request));
                        break;
                }
            }
        }, activity, getMemberActionBundleData(mSessionManager, memberTileModel));
    }

    /**
     * update the broadcasted signalr in the tab list adapter
     */

    public static void updtSignlrMemberTile_FullView(final Context mContext, final MemberTileModel memberTileModel, final NewJoinedPagerAdapter memberTileAdapter,
                                                     final ConstantVariables.MemberActionResponseTypes response, final ConstantVariables.TAB_INDEX currentTabIndex,
                                                     final OnMemberActionUpdateListener onMemberActionUpdateListener) {
        // mContext is not checked and not used here.
        if (memberTileModel == null || memberTileAdapter == null || response == null || currentTabIndex == null || onMemberActionUpdateListener == null)
            return;
        // Pager version of updtSignlrMemberTile with the same tab rules. There is no BLOCK_ADD
        // case, so a block broadcast leaves the pager's pages in place.
        switch (response) {
            case FAVOURITE_ADD:
                if (currentTabIndex != ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_FAVORITES)
                    memberTileAdapter.updateMemberTile(memberTileModel.getMemId(), 1, memberTileModel.getFlirt(), null, currentTabIndex);
                break;
            case FAVOURITE_REMOVE:
                if (currentTabIndex == ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_FAVORITES) {
                    memberTileAdapter.removeMemberTile(memberTileModel.getMemId(), currentTabIndex);
                    // A pager adapter reports its size through getCount rather than getItemCount.
                    // Zero pages left after the removal triggers Member_Tile_Empty.
                    if (memberTileAdapter.getCount() == 0 && onMemberActionUpdateListener != null)
                        onMemberActionUpdateListener.onMemberActionResponse(Member_Tile_Empty);
                } else {
                    memberTileAdapter.updateMemberTile(memberTileModel.getMemId(), 0, memberTileModel.getFlirt(), null, currentTabIndex);
                }
                break;
            case FLIRT:
                if (currentTabIndex != ConstantVariables.TAB_INDEX.DASHBOARD_TYPE_SENT_FLIRT) {
                    // The sent-flirt tab is excluded, as in the list version. Other tabs get flirt
                    // 1 while keeping the broadcast model's favourite value.
                    memberTileAdapter.updateMemberTile(memberTileModel.getMemId(), memberTileModel.getFav(), 1, null, currentTabIndex);
                }
                break;
        }
    }

    /**
     * create a bundle data of member actions
     * {@util} common to actions performed and receivers
     */
    public static Bundle getMemberActionBundleData(SessionManager sesObj, MemberTileModel memberObj) {
        // A null session or member yields null. initiateMemberAction then returns at its own null
        // check, so the whole action is a silent no-op.
        if (sesObj == null || memberObj == null)
            return null;
        Bundle mBundle = new Bundle();
        // Keys are the enum constant names, so any reader of this bundle must look them up with
        // the same MemberActionKeys values. FM_ entries come from the stored session and TM_
        // entries from the tile.
        mBundle.putString(MemberActionKeys.FM_ID.name(), sesObj.getMemberId());
        mBundle.putString(MemberActionKeys.FM_FIRST_NAME.name(), sesObj.getMemberFirstName());
        mBundle.putString(MemberActionKeys.FM_PROFILE_PIC.name(), sesObj.getMemberProfilePic());
        mBundle.putBoolean(MemberActionKeys.FM_GENDER.name(), sesObj.getMemberGender());
        // initiateMemberAction compares FM_SID with 2 to decide between a flirt or chat and a
        // premium popup. FM_TRAIL_TYPE picks which premium dialog shows.
        mBundle.putInt(MemberActionKeys.FM_SID.name(), sesObj.getMemberSubscriptionId());
        mBundle.putInt(MemberActionKeys.FM_TRAIL_TYPE.name(), sesObj.getMemberTrail());
        mBundle.putString(MemberActionKeys.TM_ID.name(), memberObj.getMemId());
        mBundle.putString(MemberActionKeys.TM_FIRST_NAME.name(), memberObj.getFn());
        // A missing target gender is stored as false, so every dialog that reads TM_GENDER gets a
        // definite value.
        mBundle.putBoolean(MemberActionKeys.TM_GENDER.name(), ((memberObj.getGender() != null) ? memberObj.getGender() : false));
        // The flirt and favourite statuses are stored only when present. An absent int reads back
        // as 0 through Bundle.getInt, so a tile with a null favourite, for example, takes the
        // add-favourite path.
        if (memberObj.getFlirt() != null)
            mBundle.putInt(MemberActionKeys.TM_FLIRT_STATUS.name(), memberObj.getFlirt());
        if (memberObj.getFav() != null)
            mBundle.putInt(MemberActionKeys.TM_FAVOURITE_STATUS.name(), memberObj.getFav());
        // Always true here. addFavourite reads it to decide whether to show and cancel its
        // progress dialog.
        mBundle.putBoolean(MemberActionKeys.SHOW_DIALOG.name(), true);
        return mBundle;
    }

    /**
     * get bundle for block action
     * {@util} common to actions performed and receivers
     */
    public static Bundle getMemberBlockBundleData(String fMemberId, String tMemberId) {
        // Holds only the two member ids. SHOW_DIALOG and the name and gender keys are absent, so
        // getBoolean on SHOW_DIALOG yields false.
        Bundle mBundle = new Bundle();
        mBundle.putString(MemberActionKeys.FM_ID.name(), fMemberId);
        mBundle.putString(MemberActionKeys.TM_ID.name(), tMemberId);
        return mBundle;
    }

    /**
     * @param memberActionType       : action Type to be performed
     * @param actionResponseCallback : response types via this callback
     * @param activity               : activity to perform the specific action
     * @param mBundle                : bundle to be passed on
     *                               NOTE ==> visit the type to know the keys for the bundle
     */
    public static void initiateMemberAction(final MemberActionTypes memberActionType, final OnMemberActionResponseListener actionResponseCallback, final Activity activity, final Bundle mBundle) {
        // Only the action type and bundle are checked. The callback may be null, since each helper
        // checks it before use, but activity is used directly by the profile, chat and dialog
        // paths.
        if (memberActionType == null || mBundle == null)
            return;
        // Types without a case here, such as the click or BLOCK_ADD values, do nothing.
        switch (memberActionType) {
            case PROFILE_PIC:
                showMatchProfile(activity, mBundle);
                break;
            case MORE_OPTIONS:
                showMemberMoreActionPopUp(actionResponseCallback, activity, mBundle);
                break;
            case FAVOURITE:
                // FAVOURITE toggles on the stored status. For example, status 0 or missing adds,
                // while status 1 removes, first asking for confirmation if the removal dialog has
                // not been accepted before.
                if (mBundle.getInt(MemberActionKeys.TM_FAVOURITE_STATUS.name()) == 0) { //not added to fav
                    addFavourite(actionResponseCallback, activity, mBundle);
                } else { //already added
                    if (checkAndRemoveFavourite(activity)) {
                        showRemoveFavouriteDialog(actionResponseCallback, activity, mBundle);
                    } else {
                        removeFavourite(actionResponseCallback, activity, mBundle);
                    }
                }
                break;
            case FAVOURITE_ADD:
                // FAVOURITE_ADD skips the status check and always calls the add service.
                addFavourite(actionResponseCallback, activity, mBundle);
                break;
            case FAVOURITE_REMOVE:
                // checkAndRemoveFavourite returns true until the user has once confirmed a
                // removal. After that, removals go straight to the service call.
                if (checkAndRemoveFavourite(activity)) {
                    showRemoveFavouriteDialog(actionResponseCallback, activity, mBundle);
                } else {
                    removeFavourite(actionResponseCallback, activity, mBundle);
                }
                break;
            case FLIRT:
                // Only a subscription id of exactly 2 may flirt. Any other value, including a
                // missing one read as 0, gets the premium popup instead.
                if (mBundle.getInt(MemberActionKeys.FM_SID.name()) == 2) {
                    // A target already marked as flirted, with status 1, gets no service call, no
                    // dialog and no callback.
                    if (mBundle != null && mBundle.getInt(MemberActionKeys.TM_FLIRT_STATUS.name()) == 0) //TM_FLIRT_STATUS =0 (no flirt) ,1(flirted)
                        addFlirt(actionResponseCallback, activity, mBundle);
                } else {
                    showPremiumPopUp(activity, mBundle, memberActionType);
                }
                break;
            case MESSAGE:
                // The same subscription gate as FLIRT applies here. showChatDialog repeats the
                // check before opening the conversation.
                if (mBundle.getInt(MemberActionKeys.FM_SID.name()) == 2) {
                    showChatDialog(activity, mBundle);
                } else {
                    showPremiumPopUp(activity, mBundle, memberActionType);
                }
                break;
            case BLOCK_CHECK:
                // The BLOCK_STATUS reply goes to the callback unchanged. The list handlers have no
                // case for it, so it matters only to callers that check it themselves.
                getMemberBlockStatus(actionResponseCallback, activity, mBundle);
                break;
            case BLOCK_REMOVE:
                // Removal is not confirmed first. The BLOCK_REMOVE reply is passed on to the
                // callback.
                removeBlock(actionResponseCallback, activity, mBundle);
                break;
        }
    }

    /**
     * Chooses a dialog from FM_TRAIL_TYPE: 1 gives the verify-mobile variant, which leads to
     * UnlockTrialActivity on OK. Any other value gives the go-premium variant, which leads to
     * MembershipActivity.
     */
    private static void showPremiumPopUp(final Context mContext, final Bundle mBundle, final MemberActionTypes memberActionType) {
        // Only FLIRT and MESSAGE have a dialog. Any other type passed in shows nothing.
        if (memberActionType == MemberActionTypes.FLIRT) {
            final MemberShipDialogTypes dialogTypes;
            if (mBundle.getInt(MemberActionKeys.FM_TRAIL_TYPE.name()) == 1) {
                dialogTypes = FlirtVerifyMobile;
            } else {
                dialogTypes = FlirtGoPremium;
            }
            DialogUtilities.showPremiumDialog(mContext, dialogTypes, new OnOkCancelDialogListener() {
                     @Override
                     public void onOkCancelClick(boolean action) {
                         // Cancel only closes the dialog. Only an OK press starts the chosen
                         // activity.
                         if(action){
                             switch (dialogTypes){
                                 case FlirtVerifyMobile:
                                     mContext.startActivity(new Intent(mContext, UnlockTrialActivity.class));
                                     break;
                                 case FlirtGoPremium:
                                     mContext.startActivity(new Intent(mContext, MembershipActivity.class));
                                     break;
                             }
                         }
                     }
                 }
            );
        }

        // Independent of the FLIRT block above. At most one of the two matches, since a type has a
        // single value.
        if (memberActionType == MemberActionTypes.MESSAGE) {
            final MemberShipDialogTypes dialogTypes;
            if (mBundle.getInt(MemberActionKeys.FM_TRAIL_TYPE.name()) == 1) {
                dialogTypes = NewMsgVerifyMobile;
            } else {
                dialogTypes = NewMsgMemberGoPremium;
            }
            DialogUtilities.showPremiumDialog(mContext, dialogTypes,
                    new OnOkCancelDialogListener() {
                        @Override
                        public void onOkCancelClick(boolean action) {
                            if (action) {
                                switch (dialogTypes) {
                                    case NewMsgVerifyMobile:
                                        mContext.startActivity(new Intent(mContext, UnlockTrialActivity.class));
                                        break;
                                    case NewMsgMemberGoPremium:
                                        mContext.startActivity(new Intent(mContext, MembershipActivity.class));
                                        break;
                                }
                            }
                        }
                    });
        }
    }

    /**
     * open the member's profile page
     */

    private static void showMatchProfile(Activity activity, Bundle bundle) {
        // A null or empty target id opens nothing. Otherwise the profile opens for a result with
        // MEMBER_PROFILE_REQ_CODE, so the calling activity's onActivityResult sees its return.
        if (!Utilities.isStringNullOrEmpty(bundle.getString(MemberActionKeys.TM_ID.name()))) {
            Intent intent = new Intent(activity, UserProfileNewActivity.class);
            intent.putExtra(ConstantVariables.MatchProfilePageKeys.MEMBER_ID.name(), bundle.getString(MemberActionKeys.TM_ID.name()));
            intent.putExtra(ConstantVariables.MatchProfilePageKeys.MEMBER_FIRST_NAME.name(), bundle.getString(MemberActionKeys.TM_FIRST_NAME.name()));
            activity.startActivityForResult(intent, RequestCodeTypes.MEMBER_PROFILE_REQ_CODE);
        }
    }

    /**
     * add member to favourites; if the favourites dialog has not been shown yet, show it
     *
     * @param actionResponseCallback : response status will be determined in this call back
     * @param bundle   : mem name get
     */

    private static void addFavourite(final OnMemberActionResponseListener actionResponseCallback, final Context mContext, final Bundle bundle) {
        // The progress dialog appears only when SHOW_DIALOG is true. The same flag guards its
        // cancel below, so the show and cancel stay paired.
        if (bundle.getBoolean(MemberActionKeys.SHOW_DIALOG.name()))
            DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);

        // The service receives the two ids read from the bundle, the signed-in member's id first
        // and then the target's.
        new MemberActionServices(mContext).addMemberFavorites(new OnStringResponseListener() {

            @Override
            public void onSuccess(String message) {
                if (bundle.getBoolean(MemberActionKeys.SHOW_DIALOG.name()))
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                // The callback gets the raw reply before any local bookkeeping, so callers decide
                // for themselves what counts as success.
                if (actionResponseCallback != null)
                    actionResponseCallback.onMemberActionResponseReceived(ConstantVariables.MemberActionResponseTypes.FAVOURITE_ADD, message);

                if (message.equals("true")) {
                    // The shared favourites-changed flag is raised only on an exact "true" reply.
                    Singleton.getInstance().favoritesChanged = true;
                }

                // The view-favourites dialog appears whenever the first-add session flag is still
                // false, whatever the reply was. Its OK or cancel then sets that flag.
                if (!checkAndAddFavPop(mContext))
                    showViewFavouritesDialog(mContext, bundle);
            }

            @Override
            public void onError(String message) {
                if (bundle.getBoolean(MemberActionKeys.SHOW_DIALOG.name()))
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                // On error there is only an alert and no callback, so callers leave the tile as it
                // was.
                DialogUtilities.showAPIErrorAlert(mContext, message);
            }
        }, bundle.getString(MemberActionKeys.FM_ID.name()), bundle.getString(MemberActionKeys.TM_ID.name()));
    }

    /**
     * @return true if the add favourite dialog has already been shown, else false
     */
    private static boolean checkAndAddFavPop(Context mContext) {
        // A fresh SessionManager is built on each call. The result therefore reflects whatever
        // flag was last stored, including one set by showViewFavouritesDialog.
        SessionManager mSessionManager = new SessionManager(mContext);
        return mSessionManager.getKeyFirstTimeAddFav();
    }

    /**
     * show dialog for showing the options when an item is added to favourites
     */
    private static void showViewFavouritesDialog(Context mContext, Bundle bundle) {
        // Either button sets the first-add flag, so this dialog appears at most once until that
        // stored flag is cleared.
        DialogUtilities.showOKCancelDialog(mContext, new OnOkCancelDialogListener() {

            @Override
            public void onOkCancelClick(boolean isOk) {
                SessionManager mSessionManager = new SessionManager(mContext);
                mSessionManager.setKeyFirstTimeAddFav(true);
            }
        }, ConstantVariables.MemberActionDialogTypes.Mbr_Fav_Dialog, bundle.getString(MemberActionKeys.TM_FIRST_NAME.name()), bundle.getBoolean(MemberActionKeys.TM_GENDER.name()));
    }

    /**
     * checks whether first time remove favourite , if so show proceed cancel fav dialog
     *
     * @return : true if the remove favourite confirm dialog has not been shown yet
     */

    private static boolean checkAndRemoveFavourite(Context mContext) {
        SessionManager mSessionManager = new SessionManager(mContext);
        // The stored flag is negated, so true here means that no removal has yet been confirmed
        // and the confirm dialog is still needed.
        return !mSessionManager.getKeyFirstTimeRemoveFav();
    }

    /**
     * when an item is removed from favourites show dialog with given options (proceed or cancel)
     */
    private static void showRemoveFavouriteDialog(final OnMemberActionResponseListener actionResponseCallback, final Context mContext, final Bundle bundle) {
        DialogUtilities.showOKCancelDialog(mContext, new OnOkCancelDialogListener() {

            @Override
            public void onOkCancelClick(boolean isOk) {
                // Only OK removes the favourite and stores the flag. Cancel leaves both untouched,
                // so the confirm dialog appears again on the next removal.
                if (isOk) {
                    removeFavourite(actionResponseCallback, mContext, bundle);
                    // The flag is stored right after the asynchronous removal starts. A confirmed
                    // removal that later fails still stops the dialog from showing again.
                    SessionManager mSessionManager = new SessionManager(mContext);
                    mSessionManager.setKeyFirstTimeRemoveFav(true);
                }
            }
        }, ConstantVariables.MemberActionDialogTypes.Mbr_Fav_Remove_Dialog, bundle.getString(MemberActionKeys.TM_FIRST_NAME.name()), bundle.getBoolean(MemberActionKeys.TM_GENDER.name()));
    }

    /**
     * on each removal of item from favourtie list call api
     */
    private static void removeFavourite(final OnMemberActionResponseListener actionResponseCallback, final Context mContext, final Bundle bundle) {
        // Unlike addFavourite, the progress dialog always shows here, whatever SHOW_DIALOG holds.
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);

        new MemberActionServices(mContext).removeMemberFavorites(new OnStringResponseListener() {

            @Override
            public void onSuccess(String message) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                // This match ignores case, while the list handlers require exactly "true". For
                // example, a reply of "True" raises the flag here but takes the handler's alert
                // branch.
                if (message.equalsIgnoreCase("true")) {
                    Singleton.getInstance().favoritesChanged = true;
                }
                // The callback fires after the flag update and gets the raw reply, whether or not
                // it matched.
                if (actionResponseCallback != null)
                    actionResponseCallback.onMemberActionResponseReceived(ConstantVariables.MemberActionResponseTypes.FAVOURITE_REMOVE, message);
            }

            @Override
            public void onError(String message) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, message);
            }
        }, bundle.getString(MemberActionKeys.FM_ID.name()), bundle.getString(MemberActionKeys.TM_ID.name()));
    }

    /**
     * send a flirt to the member
     */
    private static void addFlirt(final OnMemberActionResponseListener actionResponseCallback, final Context mContext, Bundle bundle) {
        // Shows a blocking progress dialog until the flirt call returns, and cancels it in both
        // callbacks.
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);

        new MemberActionServices(mContext).addMemberFlirts(new OnStringResponseListener() {

            @Override
            public void onSuccess(String message) {
                DialogUtilities.cancelProgressDialogActivity(mContext);

                // On an exact "true", the shared flirt flag is raised and the timed flirt success
                // dialog shows before the callback runs.
                if (message.equals("true")) {
                    Singleton.getInstance().flirtChanged = true;
                    DialogUtilities.showMemberActionSuccessDialog(mContext, ConstantVariables.TimeoutDialog.Flirt);
                }
                // The callback runs for every reply, so a non-"true" reply reaches the handler,
                // which shows its own alert.
                if (actionResponseCallback != null)
                    actionResponseCallback.onMemberActionResponseReceived(ConstantVariables.MemberActionResponseTypes.FLIRT, message);
            }

            @Override
            public void onError(String message) {
                // Failure cancels the progress dialog and shows the API error alert. No callback
                // is sent, so the tile's flirt state stays as it was.
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, message);
            }
        }, bundle.getString(MemberActionKeys.FM_ID.name()), bundle.getString(MemberActionKeys.TM_ID.name()));
    }

    /**
     * open Chat conversation page when user click on send message icon
     */
    private static void showChatDialog(Activity activity, Bundle bundle) {
        // A null bundle or an empty signed-in member id opens nothing and shows no dialog.
        if (bundle != null && !Utilities.isStringNullOrEmpty(bundle.getString(MemberActionKeys.FM_ID.name()))) {
            // Subscription id 2 opens the conversation for a result with
            // MEMBER_CHAT_CONVERSATION_REQ_CODE. Any other value leads to the premium dialog
            // below.
            if (bundle.getInt(MemberActionKeys.FM_SID.name()) == 2) {
                Intent chatIntent = new Intent(activity, ChatConversationActivity.class);
                // The conversation screen takes plain string keys, not MemberActionKeys names.
                chatIntent.putExtra("mem_id", bundle.getString(MemberActionKeys.TM_ID.name()));

                // "came_from" is forwarded only when a caller has put a non-empty value in the
                // bundle. getMemberActionBundleData never sets it.
                if (!Utilities.isStringNullOrEmpty(bundle.getString("came_from", "")))
                    chatIntent.putExtra("came_from", bundle.getString("came_from", ""));

                activity.startActivityForResult(chatIntent, RequestCodeTypes.MEMBER_CHAT_CONVERSATION_REQ_CODE);
            } else {

                // Uses the same trial-type rule as the MESSAGE branch of showPremiumPopUp: 1 leads
                // to mobile verification and any other value to the membership page.
                final MemberShipDialogTypes dialogTypes;
                if (bundle.getInt(MemberActionKeys.FM_TRAIL_TYPE.name()) == 1) {
                    dialogTypes = NewMsgVerifyMobile;
                } else {
                    dialogTypes = NewMsgMemberGoPremium;
                }
                DialogUtilities.showPremiumDialog(activity, dialogTypes, new OnOkCancelDialogListener() {
                         @Override
                         public void onOkCancelClick(boolean isOk) {
                             // Only an OK press starts an activity. Cancel just dismisses the
                             // premium dialog.
                             if (isOk) {
                                 switch (dialogTypes) {
                                     case NewMsgVerifyMobile:
                                         activity.startActivity(new Intent(activity, UnlockTrialActivity.class));
                                         break;
                                     case NewMsgMemberGoPremium:
                                         activity.startActivity(new Intent(activity, MembershipActivity.class));
                                         break;
                                 }
                             }
                         }
                     }

                );
            }
        }
    }

    /**
     * show Member more action pop up when clicked on icon
     */
    private static void showMemberMoreActionPopUp(final OnMemberActionResponseListener actionResponseCallback, final Context context, final Bundle bundle) {
        // The popup opens only after the hide-status call succeeds. On error, getMemberHideStatus
        // shows an alert and the popup never appears.
        getMemberHideStatus(new OnMemberActionResponseListener() {
            @Override
            public void onMemberActionResponseReceived(ConstantVariables.MemberActionResponseTypes type, String response) {
                if (ConstantVariables.MemberActionResponseTypes.HIDE_STATUS == type) {
                    // The caller's bundle is changed in place. TM_HIDE_STATUS is true exactly when
                    // the server replied "false", and true means the option is labelled hide and
                    // leads to the hide confirmation.
                    bundle.putBoolean(MemberActionKeys.TM_HIDE_STATUS.name(), response.equals("false"));

                    // Each selection first sends a click reply, which the list handler logs as
                    // analytics, and then runs the matching dialog flow.
                    OnMemberMoreActionDialogListener moreActionListener = new OnMemberMoreActionDialogListener() {

                        @Override
                        public void onReportSelected(boolean isReport) {
                            if (actionResponseCallback != null)
                                actionResponseCallback.onMemberActionResponseReceived(ConstantVariables.MemberActionResponseTypes.REPORT_MEMBER_CLICK, "");

                            // Sets report type 1 on the shared bundle, and showReportPage forwards
                            // it to ReportProfileActivity.
                            bundle.putInt(MemberActionKeys.MEMBER_REPORT_TYPE.name(), 1);
                            showReportPage(context, bundle);
                        }

                        @Override
                        public void onBlockSelected(boolean isBlock) {
                            if (actionResponseCallback != null)
                                actionResponseCallback.onMemberActionResponseReceived(ConstantVariables.MemberActionResponseTypes.BLOCK_CLICK, "");

                            // Blocking always goes through a confirmation dialog. The BLOCK_ADD
                            // reply arrives only after the user presses OK and the service
                            // responds.
                            showConfirmBlockDialog(actionResponseCallback, context, bundle);
                        }

                        @Override
                        public void onHideSelected(boolean isHide) {
                            // With a null callback, choosing hide or unhide does nothing, because
                            // the whole branch sits inside this null check.
                            if (actionResponseCallback != null) {
                                if (bundle.getBoolean(MemberActionKeys.TM_HIDE_STATUS.name())) {
                                    actionResponseCallback.onMemberActionResponseReceived(ConstantVariables.MemberActionResponseTypes.HIDE_CLICK, "");
                                    showConfirmHideDialog(actionResponseCallback, context, bundle);
                                } else {
                                    actionResponseCallback.onMemberActionResponseReceived(ConstantVariables.MemberActionResponseTypes.UN_HIDE_CLICK, "");
                                    // Un-hiding has no callback and no confirmation. Only a reply
                                    // other than "true" becomes visible, as an alert.
                                    removeHide(context, bundle);    //remove member hide
                                }
                            }
                        }
                    };

                    // The cast holds for calls through initiateMemberAction, which always passes
                    // an Activity. Any other Context would throw ClassCastException here.
                    Activity activity = (Activity) context;
                    // The popup's third option text follows TM_HIDE_STATUS, so its label always
                    // matches the branch that onHideSelected takes.
                    DialogUtilities.showSearchMoreDialog(activity, moreActionListener, bundle.getBoolean(MemberActionKeys.TM_HIDE_STATUS.name()) ? context.getResources().getString(R.string.hide) : context.getResources().getString(R.string.unhide));
                }
            }
        }, context, bundle);
    }

    /**
     * get member hide status
     */

    private static void getMemberHideStatus(final OnMemberActionResponseListener actionResponseCallback, final Context mContext, Bundle bundle) {
        // The progress dialog stays up until the hide-status reply or error arrives.
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);

        new MemberActionServices(mContext).getkMemberHideStatus(new OnStringResponseListener() {
            @Override
            public void onSuccess(String response) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                // The raw reply is passed on as HIDE_STATUS. showMemberMoreActionPopUp compares it
                // with "false".
                if (actionResponseCallback != null)
                    actionResponseCallback.onMemberActionResponseReceived(ConstantVariables.MemberActionResponseTypes.HIDE_STATUS, response);
            }

            @Override
            public void onError(String message) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, message);
            }
        }, bundle.getString(MemberActionKeys.FM_ID.name()), bundle.getString(MemberActionKeys.TM_ID.name()));
    }

    /**
     * show dialog before hiding the member
     */
    private static void showConfirmHideDialog(final OnMemberActionResponseListener actionResponseCallback, final Context mContext, final Bundle bundle) {
        DialogUtilities.showOKCancelDialog(mContext, new OnOkCancelDialogListener() {
            @Override
            public void onOkCancelClick(boolean isOk) {
                // Only OK starts the hide call. Cancel closes the dialog without any request.
                if (isOk) {
                    addHide(actionResponseCallback, mContext, bundle);
                }
            }
        }, ConstantVariables.MemberActionDialogTypes.Mbr_Hide_Dialog, bundle.getString(MemberActionKeys.TM_FIRST_NAME.name()), bundle.getBoolean(MemberActionKeys.TM_GENDER.name()));
    }

    /**
     * add hide on particular member
     */
    private static void addHide(final OnMemberActionResponseListener actionResponseCallback, final Context mContext, final Bundle bundle) {
        // Shows a progress dialog for the hide call and cancels it in both callbacks.
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);

        new MemberActionServices(mContext).addMemberHide(new OnStringResponseListener() {

            @Override
            public void onSuccess(String message) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                // The timed hide success dialog shows only on an exact "true". The HIDE reply is
                // then passed on whatever its value.
                if (message.equals("true"))
                    DialogUtilities.showMemberActionSuccessDialog(mContext, ConstantVariables.TimeoutDialog.Hide);
                if (actionResponseCallback != null)
                    actionResponseCallback.onMemberActionResponseReceived(ConstantVariables.MemberActionResponseTypes.HIDE, message);
            }

            @Override
            public void onError(String message) {
                // A failed hide dismisses the progress dialog and shows an alert. No callback is
                // sent.
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, message);
            }
        }, bundle.getString(MemberActionKeys.FM_ID.name()), bundle.getString(MemberActionKeys.TM_ID.name()));
    }

    /**
     * remove hide on particular member
     */
    private static void removeHide(final Context mContext, final Bundle bundle) {
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);

        new MemberActionServices(mContext).removeMemberHide(new OnStringResponseListener() {

            @Override
            public void onSuccess(String message) {
                // The progress dialog is cancelled before any alert, so the two never overlap.
                DialogUtilities.cancelProgressDialogActivity(mContext);
                // Success is silent here. Only a reply other than "true" shows the generic alert.
                if (!message.equals("true")) {
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
                }
            }

            @Override
            public void onError(String message) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, message);
            }
        }, bundle.getString(MemberActionKeys.FM_ID.name()), bundle.getString(MemberActionKeys.TM_ID.name()));
    }

    //	==================================BLOCK RELATED METHODS==================================//
    private static void getMemberBlockStatus(final OnMemberActionResponseListener actionResponseCallback, final Context mContext, Bundle bundle) {
        // Uses the loading text instead of please_wait, and otherwise follows the same
        // show-then-cancel pattern.
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.loading), false);

        new MemberActionServices(mContext).getMemberBlockStatusBoth(new OnStringResponseListener() {
            @Override
            public void onSuccess(String response) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                // The raw reply goes to the callback as BLOCK_STATUS without being read here.
                if (actionResponseCallback != null)
                    actionResponseCallback.onMemberActionResponseReceived(ConstantVariables.MemberActionResponseTypes.BLOCK_STATUS, response);
            }

            @Override
            public void onError(String message) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, message);
            }
        }, bundle.getString(MemberActionKeys.FM_ID.name()), bundle.getString(MemberActionKeys.TM_ID.name()));
    }

    /**
     * show dialog before adding to block list
     */

    public static void showConfirmBlockDialog(final OnMemberActionResponseListener actionResponseCallback, final Context mContext, final Bundle bundle) {

        // Public so that other screens can start a confirmed block directly. Their bundle must
        // carry TM_FIRST_NAME and TM_GENDER for the dialog, and FM_ID and TM_ID for the call.
        DialogUtilities.showOKCancelDialog(mContext, new OnOkCancelDialogListener() {

            @Override
            public void onOkCancelClick(boolean isOk) {
                // Only OK sends the block request. Cancel sends nothing, so no BLOCK_ADD reply
                // ever reaches the callback.
                if (isOk) {
                    addBlock(actionResponseCallback, mContext, bundle);
                }
            }
        }, ConstantVariables.MemberActionDialogTypes.Mbr_Block_Dialog, bundle.getString(MemberActionKeys.TM_FIRST_NAME.name()), bundle.getBoolean(MemberActionKeys.TM_GENDER.name()));
    }

    /**
     * add Member to Block List
     */
    private static void addBlock(final OnMemberActionResponseListener actionResponseCallback, final Context mContext, final Bundle bundle) {
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);

        new MemberActionServices(mContext).addMemberBlocked(new OnStringResponseListener() {

            @Override
            public void onSuccess(String message) {
                DialogUtilities.cancelProgressDialogActivity(mContext);

                // A null, empty or non-"true" reply shows the alert. The list handler relies on
                // this, since it shows no alert of its own for a failed block.
                if (!Utilities.isStringNullOrEmpty(message) && message.equals("true")) {
                    DialogUtilities.showMemberActionSuccessDialog(mContext, ConstantVariables.TimeoutDialog.Block);
                } else {
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
                }

                // BLOCK_ADD is reported for every reply. Callers act only on "true", where the
                // handler removes the tile and notifies the blocked member.
                if (actionResponseCallback != null)
                    actionResponseCallback.onMemberActionResponseReceived(ConstantVariables.MemberActionResponseTypes.BLOCK_ADD, message);
            }

            @Override
            public void onError(String message) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, message);
            }
        }, bundle.getString(MemberActionKeys.FM_ID.name()), bundle.getString(MemberActionKeys.TM_ID.name()));
    }

    /**
     * call removeBlock api
     */
    private static void removeBlock(final OnMemberActionResponseListener actionResponseCallback, final Context mContext, final Bundle bundle) {
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);

        new MemberActionServices(mContext).removeMemberBlocked(new OnStringResponseListener() {

            @Override
            public void onSuccess(String message) {
                DialogUtilities.cancelProgressDialogActivity(mContext);

                // The alert shows only for a case-insensitive "false". An empty reply or any other
                // text passes silently, and the callback still fires.
                if (!Utilities.isStringNullOrEmpty(message) && message.equalsIgnoreCase("false")) {
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
                }
                if (actionResponseCallback != null)
                    actionResponseCallback.onMemberActionResponseReceived(ConstantVariables.MemberActionResponseTypes.BLOCK_REMOVE, message);
            }

            @Override
            public void onError(String message) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, message);
            }
        }, bundle.getString(MemberActionKeys.FM_ID.name()), bundle.getString(MemberActionKeys.TM_ID.name()));
    }

    /**
     * open Report Profile Activity
     */
    private static void showReportPage(final Context mContext, final Bundle bundle) {
        // Confirms before reporting. On OK, mContext must be an Activity for the cast and
        // startActivityForResult, which return with MEMBER_REPORT_REQ_CODE.
        DialogUtilities.showOKCancelDialog(mContext, new OnOkCancelDialogListener() {

            @Override
            public void onOkCancelClick(boolean isOk) {
                if (isOk) {
                    Intent reportProfileIntent = new Intent(mContext, ReportProfileActivity.class);
                    reportProfileIntent.putExtra("mem_id", bundle.getString(MemberActionKeys.TM_ID.name()));
                    reportProfileIntent.putExtra("mem_name", bundle.getString(MemberActionKeys.TM_FIRST_NAME.name()));
                    reportProfileIntent.putExtra("gender", bundle.getBoolean(MemberActionKeys.TM_GENDER.name()));
                    // Forwards the report type that onReportSelected stored, 1 for the popup path.
                    // A bundle without it passes 0 from Bundle.getInt.
                    reportProfileIntent.putExtra(MemberActionKeys.MEMBER_REPORT_TYPE.name(), bundle.getInt(MemberActionKeys.MEMBER_REPORT_TYPE.name()));
                    ((Activity) mContext).startActivityForResult(reportProfileIntent, RequestCodeTypes.MEMBER_REPORT_REQ_CODE);
                }
            }
        }, ConstantVariables.MemberActionDialogTypes.Mbr_Report_Dialog, bundle.getString(MemberActionKeys.TM_FIRST_NAME.name()), bundle.getBoolean(MemberActionKeys.TM_GENDER.name()));
    }

    /**
     * update the member tile model when some action performed on required tile type
     */
    public static void updateMemberActionToTileAdapter(final MemberTileModel memberTileModel, final MemberTileAdapter memberTileAdapter,
                                                       final ConstantVariables.MemberActionResponseTypes response, final ConstantVariables.TAB_INDEX currentTabIndex,
                                                       final ConstantVariables.TAB_INDEX subCategoryFlag) {
        // Only the new-joined tab is handled, and every other tab is left as it is. response and
        // currentTabIndex must be non-null, since switching on a null enum throws
        // NullPointerException.
        switch (currentTabIndex) {
            case DASHBOARD_TYPE_NEW_JOINED_INFO:
                // Mirrors the broadcast rules by member id: favourite add and remove set 1 or 0
                // and keep flirt, flirt sets 1 and keeps favourite, and block removes the tile.
                switch (response) {
                    case FAVOURITE_ADD:
                        memberTileAdapter.updateMemberTile(memberTileModel.getMemId(), 1, memberTileModel.getFlirt(), null, currentTabIndex);
                        break;
                    case FAVOURITE_REMOVE:
                        memberTileAdapter.updateMemberTile(memberTileModel.getMemId(), 0, memberTileModel.getFlirt(), null, currentTabIndex);
                        break;
                    case FLIRT:
                        memberTileAdapter.updateMemberTile(memberTileModel.getMemId(), memberTileModel.getFav(), 1, null, currentTabIndex);
                        break;
                    case BLOCK_ADD:
                        // A blocked member's tile is removed by member id on the new-joined tab.
                        // No Member_Tile_Empty notice is sent from here.
                        memberTileAdapter.removeMemberTile(memberTileModel.getMemId(), currentTabIndex);
                        memberTileAdapter.getItemCount();
                        break;
                }
                break;
        }
    }

}
