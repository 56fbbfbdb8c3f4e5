/*
 * Connects ChangeNameActivity's seven annotated view fields to views in a layout. The constructor
 * looks up each view by id in the source view and assigns it, as the expected type, to the
 * matching field. unbind clears those fields again and can run only once.
 */
package com.telleren.pyar.ui.menu.account.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class ChangeNameActivity_ViewBinding implements Unbinder {
    private ChangeNameActivity target;

    @UiThread
    public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
        // With no source given, lookups run against the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeNameActivity_ViewBinding(ChangeNameActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when a view is missing
        // or has another type.
        target.mTVToolbarCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel_search, "field 'mTVToolbarCancel'", TextView.class);
        target.mTVToolbarDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'mTVToolbarDone'", TextView.class);
        target.mTVToolbarHeaderName = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVToolbarHeaderName'", TextView.class);
        target.mIVBackArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow_blue_iv, "field 'mIVBackArrow'", ImageView.class);
        target.mRLChangeName = Utils.findRequiredViewAsType(source, R.id.rl_change_name, "field 'mRLChangeName'", RelativeLayout.class);
        target.mETChangeName = Utils.findRequiredViewAsType(source, R.id.et_change_name, "field 'mETChangeName'", EditText.class);
        target.mTVErrorChangeFirstName = Utils.findRequiredViewAsType(source, R.id.tv_error_change_firstName, "field 'mTVErrorChangeFirstName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeNameActivity target = this.target;
        // A second unbind call throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to its views.
        target.mTVToolbarCancel = null;
        target.mTVToolbarDone = null;
        target.mTVToolbarHeaderName = null;
        target.mIVBackArrow = null;
        target.mRLChangeName = null;
        target.mETChangeName = null;
        target.mTVErrorChangeFirstName = null;
    }
}
