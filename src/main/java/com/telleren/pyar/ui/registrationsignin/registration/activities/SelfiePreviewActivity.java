/*
 * Previews a selfie bitmap taken from `Singleton` and then returns or uploads it. `onCreate` calls
 * `initializeView` first, because it sets `mContext`, `mSingleton` and `mFileTemp`, which the rest
 * of `onCreate` and `saveImage` depend on. The bitmap is turned 270 degrees, written as a JPEG to
 * a temp file named from the current time, and shown with Glide. On OK, a `VALUE` extra equal to
 * `ON_ProfileUpdate` sends the file back to the caller; any other non-null value uploads it
 * through `MemberPhotoServices` and opens `FreeTrialPremiumActivity` on a true `status`. Cancel
 * and retry leave through `onBackPressed`, which deletes the saved file.
 */
package com.telleren.pyar.ui.registrationsignin.registration.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.profile.self.MemberPhotoServices;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.GlideApp;
import com.telleren.pyar.util.common.ImagePickerUtility;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfiePreviewActivity extends BaseAppCompatActivity implements View.OnClickListener {

    @BindView(R.id.cancel_cam)
    TextView mTVCancel;
    @BindView(R.id.imgImageDisplay)
    ImageView mIVPreview;
    @BindView(R.id.imgok)
    ImageView mIVOk;
    @BindView(R.id.imgretry)
    ImageView mIVRetry;
    /**
     * Target path for the JPEG; chosen in `initializeView` and written by `saveImage`.
     */
    private File mFileTemp;
    /**
     * The saved JPEG; set only after a successful write, so it stays null when saving fails.
     */
    private File file;
    /**
     * Caller-supplied mode from the intent extra keyed by `VALUE`; null makes the OK button show
     * an error instead.
     */
    private String value;
    Context mContext;
    private Tracker mGATracker;

    private Singleton mSingleton;
    private SessionManager mSessionManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selfie_preview);
        ButterKnife.bind(this);
        initializeView();
        // A missing bitmap means nothing can be shown; confirming the alert goes back.
        if (mSingleton == null || mSingleton.getSelfiBitmap() == null) {
            DialogUtilities.showAlert(mContext, getString(R.string.oops_heading),
                    getString(R.string.unable_to_get_data), new OnOkCancelDialogListener() {
                        @Override
                        public void onOkCancelClick(boolean isPositive) {
                            if (isPositive) {
                                onBackPressed();
                            }
                        }
                    });

        } else {
            Bitmap rot_bitmap;
            // `Throwable` also catches `OutOfMemoryError`, so a failed rotation falls back to the
            // unrotated bitmap.
            try {
                rot_bitmap = ImagePickerUtility.rotateImage(mSingleton.getSelfiBitmap(), 270);
            } catch (Throwable t) {
                rot_bitmap = mSingleton.getSelfiBitmap();
            }
            // On any write failure `saveImage` calls `onBackPressed` and leaves `file` null, which
            // sends control to the alert branch below.
            saveImage(rot_bitmap);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            // The image is sized to the screen's pixel width and height. If the file fails to
            // load, the in-memory rotated bitmap is shown instead.
            if (file != null && file.getPath() != null) {
                GlideApp.with(mContext)
                        .load(Uri.fromFile(new File(file.getPath())))
                        .apply(new RequestOptions().override(width, height))
                        .placeholder(R.drawable.ic_place_image_loader)
                        .error(new BitmapDrawable(mContext.getResources(), rot_bitmap))
                        .into(mIVPreview);
            } else {
                DialogUtilities.showAlert(mContext, getString(R.string.oops_heading),
                        getString(R.string.unable_to_get_data), new OnOkCancelDialogListener() {
                            @Override
                            public void onOkCancelClick(boolean isPositive) {
                                if (isPositive) {
                                    onBackPressed();
                                }
                            }
                        });
            }
        }
        // Sent in every branch, including the error alerts, because it follows the whole if/else.
        PyarAnalyticsUtility.sendAnalyticsScreenName(this, mGATracker,
                getResources().getString(R.string.fa_selfie_preview));
        ImagePickerUtility.FullScreencall(this);
    }


    public void saveImage(Bitmap finalBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Compresses into memory first at JPEG quality 70; the bytes reach disk only in the `try`
        // block below.
        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 70, bytes);
        try {
            // `createNewFile` returns false without error when the file already exists, and the
            // stream then overwrites it.
            File file = new File(mFileTemp.getAbsolutePath());
            file.createNewFile();
            FileOutputStream fo = new FileOutputStream(file);
            try {
                fo.write(bytes.toByteArray());
            } finally {
                fo.close();
            }
            // The local `file` shadows the field, so the field is assigned only here, after the
            // bytes are on disk.
            this.file = new File(file.getAbsolutePath());
            file.getAbsolutePath();
        } catch (Throwable e) {
            onBackPressed();
        }
    }

    @Override
    public void onDebouncedClick(View v) {

        // Dispatches on the clicked view's id; `imgImageDisplay` has a listener but no case, so
        // clicking the preview does nothing.
        switch (v.getId()) {
            case R.id.cancel_cam:
                onBackPressed();
                break;
            case R.id.imgok:
                if (value != null) {
                    // Case-insensitive match against the enum constant's name. In profile-update
                    // mode the file goes back to the caller and is not deleted, because `finish`
                    // is called directly instead of `onBackPressed`.
                    if (value.equalsIgnoreCase(ConstantVariables.ProfilePageValuesKeys.ON_ProfileUpdate.name())) {
                        Intent intent = new Intent();
                        intent.putExtra("ImgLst", file);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        uploadMemberProfilePic();
                    }
                    // Logged in both OK branches right after the upload starts, before any server
                    // response comes back.
                    PyarAnalyticsUtility.sendFirebaseLogEvent(this, mGATracker,
                            getResources().getString(R.string.fa_event_item_id_selfie_upload_picture_button),
                            getResources().getString(R.string.fa_event_item_id_selfie_upload_picture_button),
                            getResources().getString(R.string.fa_event_content_selfie_take_photo));
                } else {
                    DialogUtilities.showAlert(mContext, getString(R.string.oops_heading),
                            getString(R.string.experience_issues), new OnOkCancelDialogListener() {
                                @Override
                                public void onOkCancelClick(boolean isPositive) {
                                    if (isPositive) {
                                        onBackPressed();
                                    }
                                }
                            });
                }
                break;
            case R.id.imgretry:
                PyarAnalyticsUtility.sendFirebaseLogEvent(this, mGATracker,
                        getResources().getString(R.string.fa_event_item_id_selfie_reset_picture_button),
                        getResources().getString(R.string.fa_event_item_id_selfie_reset_picture_button),
                        getResources().getString(R.string.fa_event_content_selfie_take_photo));
                // Retry is simply going back, which also deletes the saved file.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removes the temp JPEG on every back path (cancel, retry, error alerts); `file` may still
        // be null here if saving failed.
        ImagePickerUtility.deleteFile(file, mContext);
        finish();
        overridePendingTransition(0, 0);
    }


    private void uploadMemberProfilePic() {
        if (file != null && file.getName() != null) {
            // Multipart field name is the enum name `originalImgBlob`, and the part's filename is
            // the temp file's millisecond-based name.
            MultipartBody.Part body = MultipartBody.Part.createFormData(ConstantVariables.MemberPhotoImageKeyNames.originalImgBlob.name(),
                    file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
            // Shown before the request and closed in both `onSuccess` and `onError`.
            DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.loading),
                    false);
            new MemberPhotoServices(mContext).uploadSingleFilePhoto(new OnStringResponseListener() {
                @Override
                public void onSuccess(String serverResponse) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    // The temp file is deleted before the response is parsed, so it is gone
                    // whether or not `status` is true.
                    ImagePickerUtility.deleteFile(file, mContext);
                    try {
                        JSONObject jsonObject = new JSONObject(serverResponse);
                        // `getBoolean` throws `JSONException` when `status` is missing or not a
                        // boolean; that path only prints the stack trace, and the screen stays as
                        // it is with no alert.
                        boolean status = jsonObject.getBoolean("status");
                        if (status) {
                            Intent intent = new Intent(mContext, FreeTrialPremiumActivity.class);
                            intent.putExtra("came_from", ConstantVariables.ProfilePageValuesKeys.ON_Selfi.name());
                            // This activity is not finished, so it stays on the back stack beneath
                            // `FreeTrialPremiumActivity`.
                            startActivity(intent);
                        } else {
                            DialogUtilities.showAlert(mContext, getString(R.string.oops_heading),
                                    getString(R.string.experience_issues), new OnOkCancelDialogListener() {
                                        @Override
                                        public void onOkCancelClick(boolean isPositive) {
                                            if (isPositive) {
                                                onBackPressed();
                                            }
                                        }
                                    });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.showAPIErrorAlert(mContext, error);
                    // The file is removed on failure as well, while the `file` field keeps its
                    // reference.
                    ImagePickerUtility.deleteFile(file, mContext);
                }
            }, body, mSessionManager.getMemberId());
        } else {
            DialogUtilities.showAlert(mContext, getString(R.string.oops_heading),
                    getString(R.string.experience_issues), new OnOkCancelDialogListener() {
                        @Override
                        public void onOkCancelClick(boolean isPositive) {
                            if (isPositive) {
                                onBackPressed();
                            }
                        }
                    });
        }
    }

    /**
     * To initialize the view and other view related data
     */
    private void initializeView() {
        // `mContext` must be set first; `SessionManager` and `getTempFile` below both receive it.
        mContext = this;
        mSingleton = Singleton.getInstance();
        mSessionManager = new SessionManager(mContext);
        mTVCancel.setOnClickListener(this);
        mIVOk.setOnClickListener(this);
        // The preview image gets the listener too, though `onDebouncedClick` has no case for its
        // id.
        mIVPreview.setOnClickListener(this);
        mIVRetry.setOnClickListener(this);
        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        // Uses the current time in milliseconds as the name, so each visit writes a separate file
        // instead of reusing one.
        mFileTemp = ImagePickerUtility.getTempFile(mContext, System.currentTimeMillis() + ".jpg");
        // Reads the extra that `onDebouncedClick` later uses to pick between returning the file
        // and uploading it.
        value = getIntent().getStringExtra(ConstantVariables.ProfilePageDEscriptionKeys.VALUE.name());
    }
}
