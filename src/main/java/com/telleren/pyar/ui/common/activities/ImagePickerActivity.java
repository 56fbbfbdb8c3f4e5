/*
 * Runs a transparent screen that gets one photo from the camera, the gallery, or an Instagram or
 * Facebook login screen, checks it, has it cropped, and returns thumbnail files to the caller.
 * onCreate needs a PhotoAccessRequestTypes extra and opens a bottom sheet, and onButtonClicked
 * starts the chosen source, with permission prompts finished in onRequestPermissionsResult.
 * onActivityResult turns each source's result into a Bitmap for checkBitmapImage, which needs at
 * least 400x400 pixels and one detected face. Images are passed to and from ImageCropActivity
 * through the shared Singleton, and createThumbnailImages returns the files under "ImgLst".
 * onDestroy clears the Singleton bitmaps.
 */
package com.telleren.pyar.ui.common.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telleren.pyar.R;
import com.telleren.pyar.constants.imagezoomandcrop.ImageCropActivity;
import com.telleren.pyar.ui.BaseFragmentActivity;
import com.telleren.pyar.ui.common.fragments.ImagePickerBottomSheetDialogFragment;
import com.telleren.pyar.ui.common.interfaces.OnDialogStatusListener;
import com.telleren.pyar.util.common.CommonUtilities;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.GlideApp;
import com.telleren.pyar.util.common.ImagePickerUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.RequestCodeTypes;
import com.telleren.pyar.util.common.serverconstants.Singleton;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends BaseFragmentActivity implements ImagePickerBottomSheetDialogFragment.Listener {

    /**
     * Given to the camera as its output target only when external storage is not mounted.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.telleren.pyar/");

    /**
     * initializeView registers this view with the activity as its click listener, and
     * onDebouncedClick closes the screen when it is tapped.
     */
    @BindView(R.id.rl_image_picker_body)
    RelativeLayout mRLImagePickerBody;

    private Context mContext;
    /**
     * The camera output file, set in openCamera and read back in the take-picture result. It is
     * kept in saved state so it survives recreation.
     */
    private File mTempFile;
    /**
     * Comes from the "PhotoAccessRequesT" extra and stays null without it. It decides whether a
     * checked photo is sent for cropping and which thumbnail set is built.
     */
    private ConstantVariables.PhotoAccessRequestTypes mPhotoAccessRequestType;
    private List<File> lstFiles;
    /**
     * Shared holder through which the original and cropped bitmaps pass between this screen and
     * ImageCropActivity.
     */
    private Singleton mSingleton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The temp path is restored before anything else, so a camera result delivered after
        // recreation can still find its file.
        if (savedInstanceState != null && savedInstanceState.getString("TempFilePath") != null) {
            mTempFile = new File(savedInstanceState.getString("TempFilePath"));
        }
        setContentView(R.layout.activity_image_picker);
        // Binding must follow setContentView, or rl_image_picker_body would not be found.
        ButterKnife.bind(ImagePickerActivity.this);

        if (checkBundleStatus()) {
            // Color 0 makes the window background fully transparent, so only the bottom sheet
            // shows over the previous screen.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            initializeView();
            // A recreated screen gets its open sheet back from the fragment manager.
            if (savedInstanceState == null)
                showImagePickerOptionsDialog();
        } else {
            // This finishes without setting a result, so the caller receives RESULT_CANCELED.
            onBackPressed();
        }
    }

    /**
     * Returns true only when the extra is present and holds a non-null PhotoAccessRequestTypes.
     */
    private boolean checkBundleStatus() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("PhotoAccessRequesT")) {
            mPhotoAccessRequestType = (ConstantVariables.PhotoAccessRequestTypes) intent.getSerializableExtra("PhotoAccessRequesT");
        }
        if (mPhotoAccessRequestType == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Called only on the valid-bundle path. mContext, mSingleton and lstFiles are used by every
     * later callback.
     */
    private void initializeView() {
        mContext = ImagePickerActivity.this;
        mSingleton = Singleton.getInstance();
        lstFiles = new ArrayList<>();
        mRLImagePickerBody.setOnClickListener(this);
    }


    /**
     * Below API 23 this always returns true, because permissions are granted at install. From 23
     * on it asks only for the missing ones and returns false, and the action then resumes in
     * onRequestPermissionsResult under the same request code. Example: camera granted and storage
     * denied gives a request for WRITE_EXTERNAL_STORAGE alone and a false return.
     */
    private boolean isPermissionsGranted(int requestCodeForPermission) {
        boolean isGranted = true;

        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(ImagePickerActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(ImagePickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                if (ContextCompat.checkSelfPermission(ImagePickerActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(ImagePickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ImagePickerActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCodeForPermission);
                } else if (ContextCompat.checkSelfPermission(ImagePickerActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ImagePickerActivity.this, new String[]{Manifest.permission.CAMERA}, requestCodeForPermission);
                } else if (ContextCompat.checkSelfPermission(ImagePickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ImagePickerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCodeForPermission);
                }
                isGranted = false;
            }
        }
        return isGranted;
    }

    private void showImagePickerOptionsDialog() {
        ImagePickerBottomSheetDialogFragment mImagePickerBottomSheetDialogFragment = new ImagePickerBottomSheetDialogFragment();
        mImagePickerBottomSheetDialogFragment.setArguments(new Bundle());
        mImagePickerBottomSheetDialogFragment.show(getSupportFragmentManager(), mImagePickerBottomSheetDialogFragment.getTag());
    }

    /**
     * REQUEST_CODE_WRITE_EXTERNAL_STORAGE (gallery) and REQUEST_CODE_CAMERA_ACCESS_PERMISSION
     * (camera) match the codes used in onButtonClicked. Both paths need both permissions. State is
     * checked again here, and grantResults is not read.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // gallery permission request
            case RequestCodeTypes.REQUEST_CODE_WRITE_EXTERNAL_STORAGE:
                // Once both permissions are held, this repeats the gallery launch from
                // onButtonClicked.
                if (ContextCompat.checkSelfPermission(ImagePickerActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(ImagePickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), RequestCodeTypes.REQUEST_CODE_PICK_GALLERY);
                } else {
                    // The message depends on what is still missing: both gives the combined
                    // message under the storage permission, and otherwise the single missing
                    // permission has its own message.
                    if (ContextCompat.checkSelfPermission(ImagePickerActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(ImagePickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        Utilities.checkAndRedirectUserToAppSettingsPage(ImagePickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, mContext.getResources().getString(R.string.combine_permission));
                    } else if (ContextCompat.checkSelfPermission(ImagePickerActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        Utilities.checkAndRedirectUserToAppSettingsPage(ImagePickerActivity.this, Manifest.permission.CAMERA, mContext.getResources().getString(R.string.require_camera_access_permissions));
                    } else if (ContextCompat.checkSelfPermission(ImagePickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        Utilities.checkAndRedirectUserToAppSettingsPage(ImagePickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, mContext.getResources().getString(R.string.require_photo_upload_permissions));
                    }
                }
                break;
            // camera permission request
            case RequestCodeTypes.REQUEST_CODE_CAMERA_ACCESS_PERMISSION:
                if (ContextCompat.checkSelfPermission(ImagePickerActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(ImagePickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    if (ContextCompat.checkSelfPermission(ImagePickerActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(ImagePickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        Utilities.checkAndRedirectUserToAppSettingsPage(ImagePickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, mContext.getResources().getString(R.string.combine_permission));
                    } else if (ContextCompat.checkSelfPermission(ImagePickerActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        Utilities.checkAndRedirectUserToAppSettingsPage(ImagePickerActivity.this, Manifest.permission.CAMERA, mContext.getResources().getString(R.string.require_camera_access_permissions));
                    } else if (ContextCompat.checkSelfPermission(ImagePickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        Utilities.checkAndRedirectUserToAppSettingsPage(ImagePickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, mContext.getResources().getString(R.string.require_photo_upload_permissions));
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The screen closes with no transition animation. Other paths call this to exit, so any
        // result set earlier is what the caller gets.
        finish();
        overridePendingTransition(0, 0);
    }


    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {
            case R.id.rl_image_picker_body:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onButtonClicked(int buttonId, TextView mTVHeader, ImageView ivBack) {
        // 1: camera, 2: gallery, 3: Facebook, 4: Instagram
        switch (buttonId) {
            case RequestCodeTypes.CAMERA_IMAGE_ACCESS_REQUEST:
                // Devices without a camera get an alert and the screen closes.
                if (mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                    if (isPermissionsGranted(RequestCodeTypes.REQUEST_CODE_CAMERA_ACCESS_PERMISSION)) {
                        openCamera();
                    }
                } else {
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.camera_not_found));
                    onBackPressed();
                }
                break;
            case RequestCodeTypes.GALLERY_IMAGE_ACCESS_REQUEST:
                // The gallery branch also requires the camera permission, because
                // isPermissionsGranted checks both.
                if (isPermissionsGranted(RequestCodeTypes.REQUEST_CODE_WRITE_EXTERNAL_STORAGE)) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), RequestCodeTypes.REQUEST_CODE_PICK_GALLERY);
                }
                break;
            case RequestCodeTypes.INSTAGRAM_IMAGE_ACCESS_REQUEST:
                Intent intentInstagram = new Intent(ImagePickerActivity.this, InstagramLoginActivity.class);
                // The login screens are expected to return an "imageURLPath" extra, which
                // onActivityResult loads with Glide.
                startActivityForResult(intentInstagram, RequestCodeTypes.INSTAG_BTN_PHOTO_URI);
                break;
            case RequestCodeTypes.FACEBOOK_IMAGE_ACCESS_REQUEST:
                Intent facbook = new Intent(ImagePickerActivity.this, FaceBookLoginActivity.class);
                startActivityForResult(facbook, RequestCodeTypes.FACEBOOK_BTN_PHOTO_URI);
                break;
        }
    }

    private void openCamera() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture intent, no temp file is made and an alert is shown
        // instead.
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            mTempFile = ImagePickerUtility.getTempFile(mContext, "temp_camera_photo.jpg");
            // Output target choice: with storage mounted on API 19 a file Uri is used, and with
            // storage mounted on other levels a FileProvider Uri is used. Its authority is the
            // package name plus ".provider", so a package "a.b" gives "a.b.provider". With storage
            // not mounted, CONTENT_URI is used.
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? Build.VERSION.SDK_INT == 19 ? Uri.fromFile(mTempFile) : FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", mTempFile) : CONTENT_URI);
            // The camera app writes into mTempFile and returns no image data, so the
            // REQUEST_CODE_TAKE_PICTURE case reads the file.
            startActivityForResult(captureIntent, RequestCodeTypes.REQUEST_CODE_TAKE_PICTURE);
        } else {
            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_save_image));
        }
    }

    /**
     * Request codes: REQUEST_CODE_TAKE_PICTURE camera, REQUEST_CODE_PICK_GALLERY gallery,
     * INSTAG_BTN_PHOTO_URI / FACEBOOK_BTN_PHOTO_URI Instagram or Facebook,
     * REQUEST_CODE_PROFILE_PIV_IMAGE_CROP crop.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap = null;
        switch (requestCode) {
            // camera photo
            case RequestCodeTypes.REQUEST_CODE_TAKE_PICTURE:
                // onSaveInstanceState stores the mTempFile path, and onCreate restores it if the
                // activity was recreated while the camera was open.
                if (resultCode == Activity.RESULT_OK && mTempFile != null) {
                    // The image is decoded from the temp file path the camera wrote to.
                    bitmap = ImagePickerUtility.getBitmapFromFilePath(ImagePickerActivity.this, mTempFile.getAbsolutePath());
                    checkBitmapImage(bitmap);
                } else {
                    onBackPressed();
                }
                break;
            // gallery pick
            case RequestCodeTypes.REQUEST_CODE_PICK_GALLERY:
                try {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        // Decoding can throw I/O errors or OutOfMemoryError, and the Throwable
                        // catch closes the screen for either.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                        checkBitmapImage(bitmap);
                    } else {
                        onBackPressed();
                    }
                } catch (Throwable ex) {
                    onBackPressed();
                }
                break;
            // image crop
            case RequestCodeTypes.REQUEST_CODE_PROFILE_PIV_IMAGE_CROP:
                DialogUtilities.cancelProgressDialogActivity(mContext);
                // The cropped image arrives through the Singleton, not the returned Intent.
                if(resultCode == Activity.RESULT_OK && mSingleton.getCropperBitmap() != null) {
                    createThumbnailImages(mSingleton.getCropperBitmap());
                }else {
                    onBackPressed();
                }
                break;
            // Instagram / Facebook login
            case RequestCodeTypes.INSTAG_BTN_PHOTO_URI:
            case RequestCodeTypes.FACEBOOK_BTN_PHOTO_URI:
                if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("imageURLPath")) {
                    String url = data.getStringExtra("imageURLPath");
                    // Glide loads asynchronously and reports back on the main thread: a loaded
                    // bitmap goes through the same checks as the other sources, and a failed load
                    // closes the screen.
                    GlideApp.with(mContext)
                            .asBitmap()
                            .load(url)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    checkBitmapImage(resource);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    onBackPressed();
                                }
                            });
                } else {
                    onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mSingleton is null when onCreate closed early and initializeView never ran.
        if (mSingleton != null) {
            // Clearing both bitmaps stops the shared Singleton from holding this screen's images
            // after it is gone.
            mSingleton.setOriginalImageBitmap(null);
            mSingleton.setCropperBitmap(null);
        }
    }

    private void checkBitmapImage(Bitmap mBitmap) {
        if (mBitmap != null) {
            // Both sides must be at least 400 pixels. A 400x399 image fails, and pressing OK in
            // the alert reopens the picker sheet instead of closing.
            if (mBitmap.getWidth() >= 400 && mBitmap.getHeight() >= 400) {
                // The photo must contain at least one detected face. With zero faces a toast is
                // shown and the screen closes.
                int mTotalNumberOfFaces = CommonUtilities.faceDetection(mContext, mBitmap);
                if (mTotalNumberOfFaces > 0) {
                    // Only GALLERY and PROFILE_PIC start cropping. Any other type makes no further
                    // call here, and the screen stays open.
                    switch (mPhotoAccessRequestType) {
                        case GALLERY:
                        case PROFILE_PIC:
                            Intent cropImage = new Intent(ImagePickerActivity.this, ImageCropActivity.class);
                            // The original bitmap is set in the Singleton before the crop screen
                            // starts, and onDestroy clears it.
                            mSingleton.setOriginalImageBitmap(mBitmap);
                            startActivityForResult(cropImage, RequestCodeTypes.REQUEST_CODE_PROFILE_PIV_IMAGE_CROP);
                            break;
                    }
                } else {
                    CommonUtilities.toastMessage(mContext.getResources().getString(R.string.face_not_detected_error));
                    this.onBackPressed();
                }
            } else {
                DialogUtilities.showSingleButtonAlertDialog(ImagePickerActivity.this, new OnDialogStatusListener() {
                    @Override
                    public void onOkSelected(boolean isStatus) {
                        showImagePickerOptionsDialog();
                    }
                }, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.photo_too_small));
            }
        } else {
            this.onBackPressed();
        }
    }

    private void createThumbnailImages(Bitmap mBitmap) {
        // The list is replaced for the two handled types. Any other type leaves it empty, so no
        // result is set.
        lstFiles.clear();
        switch (mPhotoAccessRequestType) {
            case GALLERY:
                lstFiles = ImagePickerUtility.getGalleryPicImages(mContext, mBitmap);
                break;
            case PROFILE_PIC:
                lstFiles = ImagePickerUtility.getProfilePicImages(mContext, mBitmap);
                break;
        }
        // An empty list sets no result, and the caller sees RESULT_CANCELED.
        if (lstFiles.size() > 0) {
            Intent data = new Intent();
            // The cast works only if the list returned by ImagePickerUtility is Serializable, and
            // throws ClassCastException otherwise.
            data.putExtra("ImgLst", (Serializable) lstFiles);
            setResult(Activity.RESULT_OK, data);
        }
        onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this the camera result could not find its file after the activity is recreated.
        if (mTempFile != null) {
            outState.putString("TempFilePath", mTempFile.getAbsolutePath());
        }
    }
}
