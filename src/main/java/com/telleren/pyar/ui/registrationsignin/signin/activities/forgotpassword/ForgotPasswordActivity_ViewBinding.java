/*
 * Fills the activity's five view fields by finding each id under a root view and casting it to the
 * field's type, and clears them again on unbind. The one-argument constructor uses the window's
 * decor view as the root, so the content view must already be set. A missing or wrongly typed view
 * makes the lookup fail with the quoted field description.
 */
package com.telleren.pyar.ui.registrationsignin.signin.activities.forgotpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    target.mIVBack = Utils.findRequiredViewAsType(source, R.id.back_arrow_blue_iv, "field 'mIVBack'", ImageView.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVTitle'", TextView.class);
    target.mETEmail = Utils.findRequiredViewAsType(source, R.id.et_email_address, "field 'mETEmail'", EditText.class);
    target.mTVErrorEmail = Utils.findRequiredViewAsType(source, R.id.invalid_error_tv, "field 'mTVErrorEmail'", TextView.class);
    target.mBTSendEmail = Utils.findRequiredViewAsType(source, R.id.btn_forgotpassword_send_email, "field 'mBTSendEmail'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // Unbinding is allowed once. The target is cleared right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.mIVBack = null;
    target.mTVTitle = null;
    target.mETEmail = null;
    target.mTVErrorEmail = null;
    target.mBTSendEmail = null;
  }
}
