/*
 * Static helpers shared across screens. They build JSON request bodies keyed by ConstantVariables
 * enum names, start share and store intents, show the version and maintenance dialogs, and check
 * connectivity. They also toggle empty-state and incomplete-profile UI, count faces, send error
 * logs and show toasts. The maintenance dialog calls itself again after every click, and the
 * mandatory update dialog does the same after every OK until the installed version matches the
 * server's latest. sendAppIdentification waits one second and hands off to applicationTermination,
 * which can end the session and reopen HomeActivity when the server rejects it. faceDetection
 * reports its own failures through sendErrorLog.
 */
package com.telleren.pyar.util.common;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.FaceDetector;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.common.CommonServices;
import com.telleren.pyar.constants.CustomLayoutManager;
import com.telleren.pyar.models.common.VersionInfoModel;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.ui.common.adapter.MemberTileAdapter;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.registrationsignin.activities.HomeActivity;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;
import com.telleren.pyar.util.registrationsignin.SignInRegisterUtility;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtilities {

    /**
     * The JSON builders in this class catch JSONException and still return the object, so a failed
     * put yields a partly filled request rather than null. The keys are the enum constant names.
     */
    public static JSONObject getVersionInfoObject(String appOs , String actionType) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(ConstantVariables.VersionInfoKeys.version.name(), appOs);
            obj.put(ConstantVariables.VersionInfoKeys.appEvent.name(), actionType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * This Method is used to Get the Json Object for the
     * session update request
     * @param vk - vk value
     * @param mId - Member ID
     * @param ssnId - Session ID
     * @param svt - svt value
     * @param sludt - sludt value
     * @return the request object
     */
    public static JSONObject getSessionUpdateInfo(String vk,String mId,String ssnId,String svt,String sludt) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(ConstantVariables.SessionUpdateKeys.vk.name(), vk);
            obj.put(ConstantVariables.SessionUpdateKeys.mId.name(), mId);
            obj.put(ConstantVariables.SessionUpdateKeys.ssnId.name(), ssnId);
            obj.put(ConstantVariables.SessionUpdateKeys.svt.name(), svt);
            obj.put(ConstantVariables.SessionUpdateKeys.sludt.name(), sludt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Opens the system chooser for a text share of share_content. If building or starting that
     * fails, it falls back to treating the same string as a URI and opening it with ACTION_VIEW;
     * that second start is not inside a try.
     */
    public static void shareApplication(Context mContext)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(mContext.getResources().getString(R.string.share_text_type));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            intent.putExtra(Intent.EXTRA_SUBJECT, mContext.getResources().getString(R.string.share_msg));
            intent.putExtra(Intent.EXTRA_TEXT,mContext.getResources().getString(R.string.share_content));
            mContext.startActivity(Intent.createChooser(intent,mContext.getResources().getString(R.string.share_extras)));
        }
        catch (Exception e)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(mContext.getResources().getString(R.string.share_content)));
            mContext.startActivity(intent);
        }
    }

    /**
     * Clear all Notifications
     */
    public static void clearAllPushNotifications(Context mContext){
        NotificationManager notificationManager;
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if(null!=notificationManager)
            notificationManager.cancelAll();
        // The in-memory map of message notifications is cleared even when no NotificationManager
        // is available.
        Singleton.hashMapMessageNotifications.clear();
    }

    /**
     * Method to redirect to PlayStore
     * @param mContext context used to start the activity
     */
    public static void  playStoreRedirection(Context mContext){
        final Intent goToPlayStore = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because mContext may not be an Activity, and Android requires this
        // flag to start an activity from any other kind of context.
        goToPlayStore.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                // Tries the store app's own scheme first. If no app handles it, startActivity
                // throws and the same listing is opened as a web page instead.
                goToPlayStore.setData(Uri.parse("market://details?id=com.telleren.pyar"));
                mContext.startActivity(goToPlayStore);
            } catch (Exception e) {
                goToPlayStore.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.telleren.pyar"));
                mContext.startActivity(goToPlayStore);
            }

    }

    /**
     * This Method is to Show the Application Maintenance pop Up
     */
    public static void showMaintenancePopUp(VersionInfoModel versionInfoModel, Context mContext)
    {
        Bundle bundle=new Bundle();
        bundle.putString(ConstantVariables.AlertDialogBundleKeys.TITLE.name(),versionInfoModel.getTitle());
        bundle.putString(ConstantVariables.AlertDialogBundleKeys.BODY.name(),versionInfoModel.getDesc());
        bundle.putString(ConstantVariables.AlertDialogBundleKeys.OK_TEXT.name(), mContext.getResources().getString(R.string.ok));
        bundle.putString(ConstantVariables.AlertDialogBundleKeys.DIALOG_TYPE.name(),ConstantVariables.AlertDialogTypes.APP_MAINTENANCE.name());
        DialogUtilities.showAlert(mContext, bundle, new OnOkCancelDialogListener() {
            @Override
            public void onOkCancelClick(boolean isOkClick) {
                // Calls itself again with the same arguments on every click, whatever isOkClick
                // is, so no button press ends this dialog.
                showMaintenancePopUp(versionInfoModel,mContext);
            }
        });
    }

    /**
     * On OK, compares the server's latest version with the installed version name and tells the
     * caller's listener OK only when they match. A cancel click does nothing and never reaches the
     * caller's listener.
     */
    public static void showMandatoryUpdatePopup(VersionInfoModel versionInfoModel, Context mContext, final OnOkCancelDialogListener onOkCancelDialogListener) {
        Bundle bundle=new Bundle();
        bundle.putString(ConstantVariables.AlertDialogBundleKeys.TITLE.name(),versionInfoModel.getTitle());
        bundle.putString(ConstantVariables.AlertDialogBundleKeys.BODY.name(),versionInfoModel.getDesc());
        bundle.putString(ConstantVariables.AlertDialogBundleKeys.OK_TEXT.name(), mContext.getResources().getString(R.string.update));
        bundle.putString(ConstantVariables.AlertDialogBundleKeys.DIALOG_TYPE.name(),ConstantVariables.AlertDialogTypes.APP_UPDATE_MANDATORY.name());
        DialogUtilities.showAlert(mContext, bundle, new OnOkCancelDialogListener() {
            @Override
            public void onOkCancelClick(boolean isOkClick) {
                if(isOkClick) {
                    String appVersionServer = versionInfoModel.getLatestVersion();
                    String appVersionFromApp= Utilities.getAppVersionName();
                    // Objects.equals also treats two nulls as equal. Example: with server "2.1"
                    // and app "2.0", OK opens the store and shows this dialog again; once the app
                    // reports "2.1", the next OK calls onOkCancelClick(true).
                    if (Objects.equals(appVersionServer, appVersionFromApp)) {
                        onOkCancelDialogListener.onOkCancelClick(true);
                    }else {
                        playStoreRedirection(mContext);
                        showMandatoryUpdatePopup(versionInfoModel, mContext,onOkCancelDialogListener);
                    }
                }
            }
        });
    }

    /**
     * Returns 1 for wifi, 2 for mobile data and 0 when not connected
     */
    public static int getConnectivityStatus(Context mContext) {
        // Only wifi and mobile data are recognised. A missing ConnectivityManager, no active
        // network, or any other network type all return 0.
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
       NetworkInfo activeNetwork=null;
        if (cm != null) {
             activeNetwork = cm.getActiveNetworkInfo();
        }
        if (null != activeNetwork) {
            if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                return 1;

            if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return 2;
        } 
        return 0;
    }

    /**
     * Returns true only when getConnectivityStatus gives 1 (wifi) or 2 (mobile), so any other
     * network type counts as offline.
     */
    public static boolean getConnectivityStatusString(Context mContext) {
        int conn = CommonUtilities.getConnectivityStatus(mContext);
        return (conn == 1 || conn == 2);
    }

    /**
     * Sending application identifications
     * @param senderType sender type of the identification
     */
    public static void sendAppIdentification(final int senderType, final Context mContext){
        // Only senderType 1 with a logged-in member does anything; every other case returns
        // without sending a request.
        final SessionManager sessionManager = new SessionManager(mContext);

        boolean isUserAvailable = sessionManager.isLoggedIn();

        /** Send the identification after one second **/
        if(isUserAvailable && senderType == 1){
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one, normally the main thread. The request then runs on that thread
            // after 1000 ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    applicationTermination(senderType,mContext,sessionManager);
                }
            }, 1000);
        }
    }

    /**
     * Sending application termination info.
     * @param senderType sender type of the identification
     * @param mContext context used for the request and navigation
     */
    private static void applicationTermination(final int senderType, final Context mContext, SessionManager sessionManager){
        // The outer catch covers failures while creating the service or issuing the request.
        // Failures inside the response callback are caught separately.
        try {
        CommonServices commonServices=new CommonServices(mContext);
                commonServices.sendAppIdentification(new OnStringResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Both errType and status must be present in the response. If either is
                        // missing, the getter throws and the catch below turns the response into a
                        // no-op.
                        String errType = jsonObject.getString("errType");
                        boolean success = jsonObject.getBoolean("status");

                        // Only a false status with errType "1" acts: logoutMemberSession and
                        // stopSignalRConnection are called, and for senderType 1 the task is
                        // cleared and HomeActivity opened. Every other error type is ignored.
                        if (success == false) {
                            if (Objects.equals(errType, "1")) {
                                SignInRegisterUtility.logoutMemberSession(mContext,null);
                                ((PyarApplication) FacebookSdk.getApplicationContext()).stopSignalRConnection();
                                if(senderType==1) {
                                    /** Clear the task and open the home screen **/
                                    mContext.startActivity(new Intent(mContext, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }
                            }
                        }
                    } catch (JSONException e) { e.printStackTrace(); }


            }

            // Request errors are ignored, so the session is left as it is.
            @Override
            public void onError(String error) {

            }
        },sessionManager.getMemberId(),senderType);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Sets the empty-state text for one dashboard tab, then shows nodataLayout and hides the list.
     * Match sets only the text and leaves ivIcon with its previous image. Any constant not listed
     * leaves the message empty.
     */
    public static void bindEmptyNoResultLayoutDashBourd(ImageView ivIcon, Context mContext, TextView tvData, View nodataLayout, RecyclerView rvData, ConstantVariables.TabsEmptyData tabsEmptyData) {
        String message = "";
        Drawable emptyIcon = null;
        switch (tabsEmptyData) {
            case Match:
                message = mContext.getResources().getString(R.string.empty_state_search);

                break;
            case FaV:
                message = mContext.getResources().getString(R.string.empty_state_favorites1);
                // FaV draws its heart inside the text rather than in ivIcon; see the span below.
                emptyIcon = mContext.getResources().getDrawable(R.drawable.empty_state_heart);
                break;
            case FSend:
                message = mContext.getResources().getString(R.string.empty_state_flirt_sent);
                ivIcon.setImageResource(R.drawable.ic_empty_flirts);

                break;
            case FReceive:
                message = mContext.getResources().getString(R.string.empty_state_flirt_rcvd);
                ivIcon.setImageResource(R.drawable.ic_empty_flirts);

                break;
            case Views:
                message = mContext.getResources().getString(R.string.empty_state_views);
                ivIcon.setImageResource(R.drawable.ic_empty_views);
                break;
            case Search:
                message = mContext.getResources().getString(R.string.no_results);
                ivIcon.setImageResource(R.drawable.ic_empty_search);

                break;
        }
        SpannableString builder = new SpannableString(message);
        if (null != emptyIcon) {
            // The icon is drawn as a 20dp square. The span covers character 52 of the message, so
            // empty_state_favorites1 must be at least 53 characters long or setSpan throws
            // IndexOutOfBoundsException. That character is drawn as the heart instead of its own
            // glyph.
            emptyIcon.setBounds(0,0, Utilities.dpToPx(mContext,20), Utilities.dpToPx(mContext,20));
            ImageSpan imageSpan = new ImageSpan(emptyIcon, ImageSpan.ALIGN_BOTTOM);
            builder.setSpan(imageSpan, 52, 53, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvData.setText(builder);
        nodataLayout.setVisibility(View.VISIBLE);
        rvData.setVisibility(View.GONE);
    }

    /**
     * To handle profile incomplete options if profile is not completed
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void profileFillNow(View profileFillNowLayout, boolean isFromProfile, String message, TextView tvMessage, SwipeRefreshLayout srlProgress, RecyclerView rvMemberList, CustomLayoutManager customLayoutManager, MemberTileAdapter adapter) {

        // A null or empty message, or a call from the profile screen, counts as a completed
        // profile and unlocks the list. Otherwise refreshing, clicks, adapter actions and
        // scrolling are all turned off and the message is shown. adapter and profileFillNowLayout
        // may be null, while srlProgress, rvMemberList and customLayoutManager are always used;
        // tvMessage is used only in the locked branch.
        if (isFromProfile || Utilities.isStringNullOrEmpty(message)) {
            srlProgress.setEnabled(true);
            rvMemberList.setClickable(true);
            rvMemberList.setEnabled(true);
            /** This is to enable adapter functionality when profile is completed **/
            if (null != adapter)
                adapter.setProfileFillStatus(true);

            if (null != profileFillNowLayout)
                profileFillNowLayout.setVisibility(View.GONE);
            customLayoutManager.setScrollEnabled(true);
        } else {
            srlProgress.setEnabled(false);
            rvMemberList.setClickable(false);
            rvMemberList.setEnabled(false);

            /** This is to disable adapter functionality when profile is not completed **/
            if (null != adapter)
                adapter.setProfileFillStatus(false);

            tvMessage.setText(message);
            if (null != profileFillNowLayout)
                profileFillNowLayout.setVisibility(View.VISIBLE);
            customLayoutManager.setScrollEnabled(false);
        }
    }

    /**
     * Builds the member report body; reason is stored under the rptReason key.
     */
    public static JSONObject getMemberReportJsonObject(String reportedBy, String reportedOn, int refType, int refId, int rptReasonType, String reason) {
        JSONObject object = new JSONObject();
        try {
            object.put(ConstantVariables.MemberReportAPIKeys.reportedBy.name(), reportedBy);
            object.put(ConstantVariables.MemberReportAPIKeys.reportedOn.name(), reportedOn);
            object.put(ConstantVariables.MemberReportAPIKeys.refType.name(), refType);
            object.put(ConstantVariables.MemberReportAPIKeys.refId.name(), refId);
            object.put(ConstantVariables.MemberReportAPIKeys.rptReasonType.name(), rptReasonType);
            object.put(ConstantVariables.MemberReportAPIKeys.rptReason.name(), reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Fire-and-forget: both callbacks are empty, so the caller never learns whether the log was
     * accepted. Any exception while sending is only printed.
     */
    public static void sendErrorLog(Context mContext, JSONObject errorlog) {
        try {
            CommonServices commonServices = new CommonServices(mContext);
            commonServices.sendAppErrorLog(new OnStringResponseListener() {
                @Override
                public void onSuccess(String response) {

                }

                @Override
                public void onError(String error) {

                }
            }, errorlog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the number of faces found in myBitmap, for example 0 for none or 2 for two. If the
     * detector is not operational, or anything at all is thrown, it returns 1, so a failure reads
     * the same as finding one face.
     */
    public static int faceDetection(Context mContext, Bitmap myBitmap) {
        try {
            FaceDetector detector = new FaceDetector.Builder(mContext)
                    .setTrackingEnabled(false)
                    .setLandmarkType(FaceDetector.ALL_LANDMARKS)
                    .build();

            try {
                if (!detector.isOperational()) {
                    return 1;
                } else {
                    Frame frame = new Frame.Builder().setBitmap(myBitmap).build();
                    SparseArray<com.google.android.gms.vision.face.Face> faces = detector.detect(frame);
                    return faces.size();
                }
            } finally {
                // Runs on every path, including the early return of 1, so the detector is always
                // released.
                detector.release();
            }
        } catch (Throwable ex) {
            SessionManager sessionManager = new SessionManager(mContext);
            JSONObject jerror = new JSONObject();
            // Each field is added in its own try, so one failing value does not drop the others.
            // The keys are written with a trailing colon, exactly as shown.
            try {
                jerror.put("type:", "Face Detection from image bitmap");
                try {
                    jerror.put("Error_localizedMsg:", ex.getLocalizedMessage());
                } catch (Exception e) {
                }
                try {
                    jerror.put("Error_cause:", ex.getCause());
                } catch (Exception e) {
                }
                try {
                    jerror.put("memberId:", sessionManager.getMemberId());
                } catch (Exception e) {
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The failure is sent to the server before the fallback of 1 is returned.
            sendErrorLog(mContext, jerror);
            return 1;
        }
    }

    /**
     * To manage application toast messages
     *
     * @param mMessage Text to display
     */
    public static void toastMessage(String mMessage) {
        // Uses the application context from FacebookSdk, so no Activity is needed. Toast.makeText
        // still needs a thread with a Looper, normally the main thread.
        Toast toast = Toast.makeText(FacebookSdk.getApplicationContext(), mMessage, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
