/*
 * Assigns the six view fields of RegistrationOopsSocialEmailActivity from its layout by id, and
 * unbind clears them again.
 */
package com.telleren.pyar.ui.registrationsignin.registration.activities;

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

public class RegistrationOopsSocialEmailActivity_ViewBinding implements Unbinder {
  private RegistrationOopsSocialEmailActivity target;

  @UiThread
  public RegistrationOopsSocialEmailActivity_ViewBinding(RegistrationOopsSocialEmailActivity target) {
    // With no explicit view, the window's decor view is searched, so the layout must already be
    // set when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationOopsSocialEmailActivity_ViewBinding(RegistrationOopsSocialEmailActivity target,
      View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class throws here
    // instead of leaving a null field.
    target.mIVOopsBack = Utils.findRequiredViewAsType(source, R.id.oops_layout_iv_back, "field 'mIVOopsBack'", ImageView.class);
    target.mTVOOPsEmailSubHead = Utils.findRequiredViewAsType(source, R.id.tv_fb_oops_email_sub_head, "field 'mTVOOPsEmailSubHead'", TextView.class);
    target.mETOopsEmail = Utils.findRequiredViewAsType(source, R.id.ed_oops_email, "field 'mETOopsEmail'", EditText.class);
    target.mTVOopsEmailError = Utils.findRequiredViewAsType(source, R.id.error_oops_email_tv, "field 'mTVOopsEmailError'", TextView.class);
    target.mLLOopsNext = Utils.findRequiredViewAsType(source, R.id.oops_next_ll, "field 'mLLOopsNext'", LinearLayout.class);
    target.mTVOopsEmailNext = Utils.findRequiredViewAsType(source, R.id.soc_oops_email_next_tv, "field 'mTVOopsEmailNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationOopsSocialEmailActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVOopsBack = null;
    target.mTVOOPsEmailSubHead = null;
    target.mETOopsEmail = null;
    target.mTVOopsEmailError = null;
    target.mLLOopsNext = null;
    target.mTVOopsEmailNext = null;
  }
}
