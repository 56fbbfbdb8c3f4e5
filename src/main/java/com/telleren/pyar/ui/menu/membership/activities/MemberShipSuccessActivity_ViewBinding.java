/*
 * Connects MemberShipSuccessActivity's two text-view fields to views in its layout and clears them
 * again on unbind.
 */
package com.telleren.pyar.ui.menu.membership.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;
import com.telleren.pyar.constants.roboto.CustomTextView;

public class MemberShipSuccessActivity_ViewBinding implements Unbinder {
    private MemberShipSuccessActivity target;

    @UiThread
    public MemberShipSuccessActivity_ViewBinding(MemberShipSuccessActivity target) {
        // With no source given, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberShipSuccessActivity_ViewBinding(MemberShipSuccessActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw, with the quoted field
        // name in the message.
        target.mTVCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel_subscription, "field 'mTVCancel'", CustomTextView.class);
        target.mTVSubsParagraph = Utils.findRequiredViewAsType(source, R.id.tv_paragraph, "field 'mTVSubsParagraph'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberShipSuccessActivity target = this.target;
        // A second unbind throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVCancel = null;
        target.mTVSubsParagraph = null;
    }
}
