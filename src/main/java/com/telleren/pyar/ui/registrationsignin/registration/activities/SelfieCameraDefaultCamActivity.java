/*
 * Launches the device camera to take a selfie into one fixed temp file, then checks the photo for
 * faces before handing it back. `openCamera` picks the output `Uri`, stores the target in
 * `mTempFile` and starts the capture; `onActivityResult` decodes that same file and counts faces
 * with `CommonUtilities.faceDetection`. Exactly one face returns the file to the caller as the
 * `"ImgLst"` extra with `RESULT_OK`. Zero or several faces show a toast and reopen the camera, so
 * the user loops until one face is found or they cancel. The screen itself shows only an empty
 * view.
 */
package com.telleren.pyar.ui.registrationsignin.registration.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.util.common.CommonUtilities;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.ImagePickerUtility;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.serverconstants.RequestCodeTypes;

import java.io.File;

public class SelfieCameraDefaultCamActivity extends BaseAppCompatActivity {

    private Context mContext;
    private File mTempFile;
    private Tracker mGATracker;
    private Bitmap bitmap;
    /**
     * Used as the camera's output target only when external storage is not mounted (see
     * `openCamera`).
     */
    private Uri CONTENT_URI = Uri.parse("content://com.telleren.pyar/");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bare `View` is the whole layout, so nothing is drawn behind the camera apart from an
        // error alert.
        View view = new View(this);
        setContentView(view);
        mContext = this;
        // A screen recreated while the camera is open gets its result; the photo goes to the same
        // fixed file.
        if (savedInstanceState == null) {
            openCamera();
        } else {
            // Restores `mTempFile` to the same name `openCamera` used, because `onActivityResult`
            // reads it and ignores the result while it is null.
            mTempFile = ImagePickerUtility.getTempFile(mContext, "temp_camera_photo.jpg");
        }
    }

    @Override
    public void onDebouncedClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodeTypes.REQUEST_CODE_TAKE_PICTURE) {
            // A cancelled capture, or a missing file reference, leaves through `onBackPressed`
            // without calling `setResult` here.
            if (resultCode == Activity.RESULT_OK && mTempFile != null) {
                bitmap = ImagePickerUtility.getBitmapFromFilePath(this, mTempFile.getAbsolutePath());
                // Every count falls into one of three branches: 1 accepts the photo, 2 or more
                // means several faces, and anything else (0 or below) means no face.
                int faceCount = CommonUtilities.faceDetection(mContext, bitmap);
                if (faceCount == 1) {
                    Intent intent = new Intent();
                    // A new `File` on the absolute path travels as a `Serializable` extra under
                    // `"ImgLst"`, the same key `SelfiePreviewActivity` uses.
                    intent.putExtra("ImgLst", new File(mTempFile.getAbsolutePath()));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (faceCount >= 2) {
                    // The relaunch runs 600 ms after this callback on the main looper, so the
                    // toast below is already up when the camera reopens.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openCamera();
                        }
                    }, 600);

                    CommonUtilities.toastMessage("Multiple faces detected, Please try again");
                } else {
                    // Same delayed relaunch as the multi-face case; each retry writes over the
                    // same temp file.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openCamera();
                        }
                    }, 600);

                    CommonUtilities.toastMessage("Face not detected, Please try again.");

                }
            } else {
                onBackPressed();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The explicit `finish` follows `super.onBackPressed`, and `overridePendingTransition(0,
        // 0)` turns off the exit animation.
        super.onBackPressed();
        finish();
        overridePendingTransition(0, 0);
    }

    private void openCamera() {
        // The tracker is fetched and the screen name sent on every call, so each retry after a
        // failed face check logs another screen view.
        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(this, mGATracker,
                getResources().getString(R.string.selfie_upload) + "Using Regular Camera");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can handle `ACTION_IMAGE_CAPTURE`, an alert appears and the activity stays
        // open on its empty view.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // The fixed name `"temp_camera_photo.jpg"` matches the one restored in `onCreate`, so
            // both paths point at the same file.
            mTempFile = ImagePickerUtility.getTempFile(mContext, "temp_camera_photo.jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ?
                            Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT ? Uri.fromFile(mTempFile)
                                    : FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", mTempFile)
                            : CONTENT_URI);
            startActivityForResult(intent, RequestCodeTypes.REQUEST_CODE_TAKE_PICTURE);
        } else {
            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                    mContext.getResources().getString(R.string.unable_to_save_image));
        }
    }
}
