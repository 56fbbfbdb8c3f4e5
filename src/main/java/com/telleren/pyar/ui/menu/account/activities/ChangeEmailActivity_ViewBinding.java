/*
 * Connects ChangeEmailActivity's @BindView fields to the views in its layout and releases them
 * again. Each field is looked up by its resource id under a root view and cast to the declared
 * type. unbind nulls every field and can run only once per binding object.
 */
package com.telleren.pyar.ui.menu.account.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class ChangeEmailActivity_ViewBinding implements Unbinder
{
    private ChangeEmailActivity target;

    @UiThread
    public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target)
    {
        // Uses the window's decor view as the root, so the layout must already be set by
        // setContentView before this constructor runs.
        this(target, target.getWindow( ).getDecorView( ));
    }

    @UiThread
    public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target, View source)
    {
        this.target = target;

        // The string names the field for ButterKnife's error message if the view is missing or has
        // another type.
        target.mIVBackArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow_blue_iv, "field 'mIVBackArrow'", ImageView.class);
        target.mTVToolbarCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel_search, "field 'mTVToolbarCancel'", TextView.class);
        target.mTVToolbarHeaderName = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVToolbarHeaderName'", TextView.class);
        target.mTVToolbarDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'mTVToolbarDone'", TextView.class);
        target.mLLChangeEmail = Utils.findRequiredViewAsType(source, R.id.ll_change_email, "field 'mLLChangeEmail'", LinearLayout.class);
        target.mETPassword = Utils.findRequiredViewAsType(source, R.id.et_change_email_password, "field 'mETPassword'", EditText.class);
        target.mIVPasswordEyeIcon = Utils.findRequiredViewAsType(source, R.id.iv_change_email_password_eye_icon, "field 'mIVPasswordEyeIcon'", ImageView.class);
        target.mTVPasswordError = Utils.findRequiredViewAsType(source, R.id.tv_error_change_email_password, "field 'mTVPasswordError'", TextView.class);
        target.mETEmail = Utils.findRequiredViewAsType(source, R.id.et_change_email, "field 'mETEmail'", EditText.class);
        target.mTVEmailError = Utils.findRequiredViewAsType(source, R.id.tv_error_change_email, "field 'mTVEmailError'", TextView.class);
        target.mETConfirmEmail = Utils.findRequiredViewAsType(source, R.id.et_change_confirm_email, "field 'mETConfirmEmail'", EditText.class);
        target.mTVConfirmEmailError = Utils.findRequiredViewAsType(source, R.id.tv_error_change_confirm_email, "field 'mTVConfirmEmailError'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ChangeEmailActivity target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its references to the views once the binding
        // is released.
        target.mIVBackArrow = null;
        target.mTVToolbarCancel = null;
        target.mTVToolbarHeaderName = null;
        target.mTVToolbarDone = null;
        target.mLLChangeEmail = null;
        target.mETPassword = null;
        target.mIVPasswordEyeIcon = null;
        target.mTVPasswordError = null;
        target.mETEmail = null;
        target.mTVEmailError = null;
        target.mETConfirmEmail = null;
        target.mTVConfirmEmailError = null;
    }
}
