/*
 * Looks up ImagePickerActivity's one view field, mRLImagePickerBody, by id and clears it in
 * unbind. A missing id or wrong view type fails at bind time, and the error names the field. The
 * one-argument constructor searches the window decor view, so the content view must already be
 * set. unbind may run once, and a second call throws.
 */
package com.telleren.pyar.ui.common.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class ImagePickerActivity_ViewBinding implements Unbinder {

    private ImagePickerActivity target;

    @UiThread
    public ImagePickerActivity_ViewBinding(ImagePickerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImagePickerActivity_ViewBinding(ImagePickerActivity target, View source) {
        this.target = target;

        target.mRLImagePickerBody = Utils.findRequiredViewAsType(source, R.id.rl_image_picker_body, "field 'mRLImagePickerBody'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImagePickerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRLImagePickerBody = null;
    }
}
