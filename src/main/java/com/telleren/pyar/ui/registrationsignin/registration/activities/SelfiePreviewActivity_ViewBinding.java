/*
 * Connects `SelfiePreviewActivity`'s four annotated view fields to views found by id, and clears
 * those fields again on `unbind`.
 */
package com.telleren.pyar.ui.registrationsignin.registration.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class SelfiePreviewActivity_ViewBinding implements Unbinder {
    private SelfiePreviewActivity target;

    @UiThread
    public SelfiePreviewActivity_ViewBinding(SelfiePreviewActivity target) {
        // Without an explicit root view, the window's decor view is used, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelfiePreviewActivity_ViewBinding(SelfiePreviewActivity target, View source) {
        this.target = target;

        // `findRequiredViewAsType` throws when the id is missing or the view is of the wrong type;
        // the quoted field name labels that error.
        target.mTVCancel = Utils.findRequiredViewAsType(source, R.id.cancel_cam, "field 'mTVCancel'", TextView.class);
        target.mIVPreview = Utils.findRequiredViewAsType(source, R.id.imgImageDisplay, "field 'mIVPreview'", ImageView.class);
        target.mIVOk = Utils.findRequiredViewAsType(source, R.id.imgok, "field 'mIVOk'", ImageView.class);
        target.mIVRetry = Utils.findRequiredViewAsType(source, R.id.imgretry, "field 'mIVRetry'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelfiePreviewActivity target = this.target;
        // Calling `unbind` a second time throws, because `target` is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVCancel = null;
        target.mIVPreview = null;
        target.mIVOk = null;
        target.mIVRetry = null;
    }
}
