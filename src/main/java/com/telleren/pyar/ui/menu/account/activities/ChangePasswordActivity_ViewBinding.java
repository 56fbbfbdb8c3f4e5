/*
 * Fills and clears the @BindView fields of ChangePasswordActivity. The constructor looks up each
 * view by id under a root view and casts it to the field's type. findRequiredViewAsType fails with
 * an exception naming the field if a view is missing or has another type. unbind sets every field
 * back to null and may run only once per instance.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // The decor view is the window's top-level view, so lookups cover the layout set by
    // setContentView; this constructor must therefore run after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description that is used in the error message if that view is
    // missing or of the wrong type.
    target.mIVBackArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow_blue_iv, "field 'mIVBackArrow'", ImageView.class);
    target.mTVToolbarCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel_search, "field 'mTVToolbarCancel'", TextView.class);
    target.mTVToolbarHeaderName = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVToolbarHeaderName'", TextView.class);
    target.mTVToolbarDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'mTVToolbarDone'", TextView.class);
    target.mLLChangePassword = Utils.findRequiredViewAsType(source, R.id.ll_change_password, "field 'mLLChangePassword'", LinearLayout.class);
    target.mETCurrentPassword = Utils.findRequiredViewAsType(source, R.id.et_change_password_current, "field 'mETCurrentPassword'", EditText.class);
    target.mIVPasswordEyeIcon = Utils.findRequiredViewAsType(source, R.id.iv_change_password_eye_icon, "field 'mIVPasswordEyeIcon'", ImageView.class);
    target.mTVCurrentPasswordError = Utils.findRequiredViewAsType(source, R.id.tv_error_change_password_current, "field 'mTVCurrentPasswordError'", TextView.class);
    target.mETNewPassword = Utils.findRequiredViewAsType(source, R.id.et_change_new_password, "field 'mETNewPassword'", EditText.class);
    target.mIVNewPasswordEyeIcon = Utils.findRequiredViewAsType(source, R.id.iv_change_new_password_eye_icon, "field 'mIVNewPasswordEyeIcon'", ImageView.class);
    target.mTVCPPwdGuideLine = Utils.findRequiredViewAsType(source, R.id.cp_pwd_guideline_tv, "field 'mTVCPPwdGuideLine'", TextView.class);
    target.mTVNewPasswordError = Utils.findRequiredViewAsType(source, R.id.tv_error_change_new_password, "field 'mTVNewPasswordError'", TextView.class);
    target.mETConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_change_confirm_new_password, "field 'mETConfirmPassword'", EditText.class);
    target.mIVConfirmPasswordEyeIcon = Utils.findRequiredViewAsType(source, R.id.iv_change_confirm_password_eye_icon, "field 'mIVConfirmPasswordEyeIcon'", ImageView.class);
    target.mTVConfirmNewPasswordError = Utils.findRequiredViewAsType(source, R.id.tv_error_change_confirm_new_password, "field 'mTVConfirmNewPasswordError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code that touches these fields gets a NullPointerException, so nothing in
    // the activity may use the views once unbind has run.
    target.mIVBackArrow = null;
    target.mTVToolbarCancel = null;
    target.mTVToolbarHeaderName = null;
    target.mTVToolbarDone = null;
    target.mLLChangePassword = null;
    target.mETCurrentPassword = null;
    target.mIVPasswordEyeIcon = null;
    target.mTVCurrentPasswordError = null;
    target.mETNewPassword = null;
    target.mIVNewPasswordEyeIcon = null;
    target.mTVCPPwdGuideLine = null;
    target.mTVNewPasswordError = null;
    target.mETConfirmPassword = null;
    target.mIVConfirmPasswordEyeIcon = null;
    target.mTVConfirmNewPasswordError = null;
  }
}
