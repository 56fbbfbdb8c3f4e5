/*
 * Binds the crop screen's five views to the activity's fields by id and clears them again on
 * unbind. Each lookup requires the view to exist and be of the expected type. The binding
 * remembers its activity so that unbinding runs at most once.
 */
package com.telleren.pyar.constants.imagezoomandcrop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;
import com.telleren.pyar.constants.imagezoomandcrop.CropImageAndPhotoView.cropoverlay.CropOverlayView;
import com.telleren.pyar.constants.imagezoomandcrop.CropImageAndPhotoView.photoview.PhotoView;

public class ImageCropActivity_ViewBinding implements Unbinder {
    private ImageCropActivity target;

    @UiThread
    public ImageCropActivity_ViewBinding(ImageCropActivity target) {
        // Without an explicit root, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageCropActivity_ViewBinding(ImageCropActivity target, View source) {
        this.target = target;

        target.mTVCancel = Utils.findRequiredViewAsType(source, R.id.aic2_cancel, "field 'mTVCancel'", TextView.class);
        target.mIVCropperGenderView = Utils.findRequiredViewAsType(source, R.id.iv_image_cropper_sample, "field 'mIVCropperGenderView'", ImageView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mImageView'", PhotoView.class);
        target.mCropOverlayView = Utils.findRequiredViewAsType(source, R.id.crop_overlay, "field 'mCropOverlayView'", CropOverlayView.class);
        target.mBtnDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'mBtnDone'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageCropActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVCancel = null;
        target.mIVCropperGenderView = null;
        target.mImageView = null;
        target.mCropOverlayView = null;
        target.mBtnDone = null;
    }
}
