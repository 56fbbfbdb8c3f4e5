/*
 * Activity that lets the user pan and zoom a shared source bitmap under a crop overlay, then
 * checks the crop for a face before handing it back. It reads the input image from the Singleton
 * and writes the accepted crop back to it, so the calling screen must store the original there
 * first. The PhotoView asks the overlay for its bounds through a callback. Tapping done runs the
 * crop, a face count and the result or error dialogs in turn.
 */
package com.telleren.pyar.constants.imagezoomandcrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.constants.imagezoomandcrop.CropImageAndPhotoView.cropoverlay.CropOverlayView;
import com.telleren.pyar.constants.imagezoomandcrop.CropImageAndPhotoView.photoview.IGetImageBounds;
import com.telleren.pyar.constants.imagezoomandcrop.CropImageAndPhotoView.photoview.PhotoView;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.common.interfaces.OnDialogStatusListener;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.util.common.CommonUtilities;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.ImagePickerUtility;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;

public class ImageCropActivity extends BaseAppCompatActivity {

    @BindView(R.id.crop_overlay)
    CropOverlayView mCropOverlayView;
    @BindView(R.id.iv_photo)
    PhotoView mImageView;
    @BindView(R.id.btn_done)
    Button mBtnDone;
    @BindView(R.id.iv_image_cropper_sample)
    ImageView mIVCropperGenderView;
    @BindView(R.id.aic2_cancel)
    TextView mTVCancel;

    /**
     * Holds the image shown for cropping, which is a downsized copy when the original exceeds the
     * size limit.
     */
    private Bitmap bitmap;
    private Context mContext;
    /**
     * Shared store that supplies the original bitmap and receives the cropped one.
     */
    private Singleton mSingleton;
    private Tracker mGATracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSingleton = Singleton.getInstance();
        // Without an original image the activity closes at once, and no layout is set or views
        // bound.
        if (mSingleton.getOriginalImageBitmap() != null) {
            setContentView(R.layout.activity_image_crop);
            // Binding must follow setContentView so the view ids can be found.
            ButterKnife.bind(this);
            mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
            PyarAnalyticsUtility.sendAnalyticsScreenName(this, mGATracker, getResources().getString(R.string.fa_profile_pic_cropper));
            initializeView();
        } else {
            onBackPressed();
        }
    }

    private void initializeView() {

        mContext = this;
        SessionManager sessionManager = new SessionManager(mContext);
        // The sample overlay picture is chosen by the member's gender: true selects the male
        // drawable, false the female one.
        mIVCropperGenderView.setImageDrawable(ContextCompat.getDrawable(mContext, sessionManager.getMemberGender() ? R.drawable.pso_male_crop : R.drawable.pso_female_crop));
        mTVCancel.setOnClickListener(this);
        mBtnDone.setOnClickListener(this);
        initializeCropImage();
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the switch routes by view id.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_done:
                DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.loading), false);

                // Any Throwable is caught, including errors such as running out of memory while
                // cropping, so the progress dialog is always dismissed and an alert shown.
                try {
                    getCroppedImage();
                } catch (Throwable throwable) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.showAlert(mContext, getString(R.string.oops_heading), getString(R.string.something_went_wrong), new OnOkCancelDialogListener() {
                        @Override
                        public void onOkCancelClick(boolean isOkClicked) {
                            // Only the OK choice closes the screen; cancel leaves the user on the
                            // cropper.
                            if (isOkClicked) {
                                onBackPressed();
                            }
                        }
                    });
                }
                break;
            case R.id.aic2_cancel:
                finish();
                break;
        }

    }

    @Override
    public void onDebouncedClick(View view) {
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Wires the overlay bounds into the PhotoView, caps the bitmap size and sets the zoom levels
     * from the fit scale.
     */
    private void initializeCropImage() {

        mImageView.setImageBoundsListener(new IGetImageBounds() {
            @Override
            public Rect getImageBounds() {
                return mCropOverlayView.getImageBounds();
            }
        });

        int requiredSize = ConstantVariables.IMAGE_MAX_SIZE;
        bitmap = mSingleton.getOriginalImageBitmap();
        // Resizing happens if either side exceeds the limit, so a bitmap larger than the limit in
        // only one dimension is still resized.
        if (bitmap.getWidth() > requiredSize || bitmap.getHeight() > requiredSize) {
            bitmap = ImagePickerUtility.getResizedBitmap(mSingleton.getOriginalImageBitmap(), requiredSize, requiredSize);
        }
        BitmapDrawable d = new BitmapDrawable(getResources(), bitmap);

        // The medium and maximum zoom levels are derived from the fit scale; for a fit scale of
        // 0.5, medium is 1.0 and maximum is 1.5, and the view starts at 0.5.
        float minScale = mImageView.setMinimumScaleToFit(d);
        mImageView.setMaximumScale(minScale * 3);
        mImageView.setMediumScale(minScale * 2);
        mImageView.setScale(minScale);
        mImageView.setImageDrawable(d);
        mImageView.setImageBitmap(bitmap);
    }

    private void getCroppedImage() {

        // Disabling the button blocks repeated taps while the crop is being processed; it is
        // re-enabled only in the null-crop branch.
        mBtnDone.setEnabled(false);
        if (mImageView.getCroppedImage() != null) {
            // A face count above zero accepts the crop; zero means rejection.
            if (CommonUtilities.faceDetection(mContext, mImageView.getCroppedImage()) > 0) {
                mSingleton.setCropperBitmap(mImageView.getCroppedImage());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtilities.cancelProgressDialogActivity(mContext);
                        // -1 equals Activity.RESULT_OK, telling the caller that a cropped bitmap
                        // is waiting in the Singleton.
                        setResult(-1);
                        finish();
                    }
                }, 400);
            } else {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                // No face found: show the error and close the cropper on OK
                DialogUtilities.showSingleButtonAlertDialog(this, new OnDialogStatusListener() {
                            @Override
                            public void onOkSelected(boolean isOkSelected) {
                                onBackPressed();
                            }

                        }, mContext.getResources().getString(R.string.oops_heading),
                        mContext.getResources().getString(R.string.face_not_detected_error));
            }
        } else {
            // A null crop keeps the activity open and re-enables the button so the user can try
            // again.
            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                    mContext.getResources().getString(R.string.unable_to_save_image));
            DialogUtilities.cancelProgressDialogActivity(mContext);
            mBtnDone.setEnabled(true);
        }
    }

}
