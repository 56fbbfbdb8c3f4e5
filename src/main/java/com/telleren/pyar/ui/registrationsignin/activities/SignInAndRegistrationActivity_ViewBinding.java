/*
 * Binds the sign-in and registration views into fields of a SignInAndRegistrationActivity. The
 * constructor resolves thirty resource ids against a root view, and unbind sets the same thirty
 * fields back to null. Construction then a single unbind is the only order that works, since
 * unbind throws once target is null. Lookups run in the order written, so the first missing id
 * stops the constructor with an exception naming that field, and the fields before it stay
 * assigned.
 */
package com.telleren.pyar.ui.registrationsignin.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class SignInAndRegistrationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it as its already-cleared check.
   */
  private SignInAndRegistrationActivity target;

  @UiThread
  public SignInAndRegistrationActivity_ViewBinding(SignInAndRegistrationActivity target) {
    // Uses the window's decor view as the root, so any id inside the activity's content is found,
    // provided the content view is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInAndRegistrationActivity_ViewBinding(SignInAndRegistrationActivity target,
      View source) {
    // Stored before any lookup, so if a lookup throws, target is already set and the earlier
    // fields are already filled.
    this.target = target;

    // The description string appears only in the error raised when the id is absent or the view
    // has another class. For example, a layout without signin_reg_root_sv fails with a message
    // mentioning field 'mSVRoot'.
    target.mSVRoot = Utils.findRequiredViewAsType(source, R.id.signin_reg_root_sv, "field 'mSVRoot'", ScrollView.class);
    target.mIVBack = Utils.findRequiredViewAsType(source, R.id.activity_signin_registration_back_iv, "field 'mIVBack'", ImageView.class);
    // status_message_tv is also bound by HomeActivity, but each lookup is limited to this source
    // view, so sharing the id across layouts causes no clash.
    target.mTVHomeStatus = Utils.findRequiredViewAsType(source, R.id.status_message_tv, "field 'mTVHomeStatus'", TextView.class);
    target.mLLSignInHead = Utils.findRequiredViewAsType(source, R.id.sigin_head_ll, "field 'mLLSignInHead'", LinearLayout.class);
    target.mTVSignIn = Utils.findRequiredViewAsType(source, R.id.signin_module_heading_tv, "field 'mTVSignIn'", TextView.class);
    // Bound as a plain View with no class check, so any view type at signin_v is accepted;
    // mVRegister below is bound the same way.
    target.mVSignIn = Utils.findRequiredView(source, R.id.signin_v, "field 'mVSignIn'");
    target.mLLRegistrationHead = Utils.findRequiredViewAsType(source, R.id.registration_head_ll, "field 'mLLRegistrationHead'", LinearLayout.class);
    target.mTVRegister = Utils.findRequiredViewAsType(source, R.id.register_heading_tv, "field 'mTVRegister'", TextView.class);
    target.mVRegister = Utils.findRequiredView(source, R.id.register_v, "field 'mVRegister'");
    // Sign-in inputs come in pairs of an EditText and the TextView under it, with the password
    // also paired with an ImageView. The registration group from reg_firstname_et onward follows
    // the same pattern.
    target.mETSignInEmail = Utils.findRequiredViewAsType(source, R.id.signin_email_et, "field 'mETSignInEmail'", EditText.class);
    target.mTVErrorSignInEmail = Utils.findRequiredViewAsType(source, R.id.error_signin_email_tv, "field 'mTVErrorSignInEmail'", TextView.class);
    target.mETSignInPassword = Utils.findRequiredViewAsType(source, R.id.signin_password_et, "field 'mETSignInPassword'", EditText.class);
    target.mIVSignInShowOrHidePassword = Utils.findRequiredViewAsType(source, R.id.signin_password_eye_icon_iv, "field 'mIVSignInShowOrHidePassword'", ImageView.class);
    target.mTVErrorSignInPassword = Utils.findRequiredViewAsType(source, R.id.error_signin_password_tv, "field 'mTVErrorSignInPassword'", TextView.class);
    target.mTVForgotPassword = Utils.findRequiredViewAsType(source, R.id.forgot_password_tv, "field 'mTVForgotPassword'", TextView.class);
    target.mLLSignInNext = Utils.findRequiredViewAsType(source, R.id.signin_next_ll, "field 'mLLSignInNext'", LinearLayout.class);
    target.mETRegisterFirstName = Utils.findRequiredViewAsType(source, R.id.reg_firstname_et, "field 'mETRegisterFirstName'", EditText.class);
    target.mTVErrorRegisterFirstName = Utils.findRequiredViewAsType(source, R.id.error_register_firstName_tv, "field 'mTVErrorRegisterFirstName'", TextView.class);
    target.mETRegisterEmail = Utils.findRequiredViewAsType(source, R.id.reg_email_et, "field 'mETRegisterEmail'", EditText.class);
    target.mTVErrorRegisterEmail = Utils.findRequiredViewAsType(source, R.id.error_register_email_tv, "field 'mTVErrorRegisterEmail'", TextView.class);
    target.mETRegisterPassword = Utils.findRequiredViewAsType(source, R.id.reg_password_et, "field 'mETRegisterPassword'", EditText.class);
    target.mIVRegistrationShowOrHidePassword = Utils.findRequiredViewAsType(source, R.id.reg_password_eye_icon_iv, "field 'mIVRegistrationShowOrHidePassword'", ImageView.class);
    target.mTVPwdGuideLine = Utils.findRequiredViewAsType(source, R.id.pwd_guideline_tv, "field 'mTVPwdGuideLine'", TextView.class);
    target.mTVErrorRegisterPassword = Utils.findRequiredViewAsType(source, R.id.error_register_password_tv, "field 'mTVErrorRegisterPassword'", TextView.class);
    target.mETRegisterConfirmPassword = Utils.findRequiredViewAsType(source, R.id.reg_confirm_password_et, "field 'mETRegisterConfirmPassword'", EditText.class);
    target.mIVRegShowOrHideConfirmPassword = Utils.findRequiredViewAsType(source, R.id.reg_confirm_password_eye_icon_iv, "field 'mIVRegShowOrHideConfirmPassword'", ImageView.class);
    target.mTVErrorRegisterConfirmPassword = Utils.findRequiredViewAsType(source, R.id.error_register_confirm_password_tv, "field 'mTVErrorRegisterConfirmPassword'", TextView.class);
    target.mLLRegisterNext = Utils.findRequiredViewAsType(source, R.id.register_next_ll, "field 'mLLRegisterNext'", LinearLayout.class);
    target.mLLSignInModule = Utils.findRequiredViewAsType(source, R.id.signin_module_ll, "field 'mLLSignInModule'", LinearLayout.class);
    target.mLLRegistrationModule = Utils.findRequiredViewAsType(source, R.id.registration_module_ll, "field 'mLLRegistrationModule'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super, or these fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before clearing, so a repeated call hits the check
    // instead of reaching the activity again.
    SignInAndRegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer references its views; any code that reads these fields
    // afterwards gets null.
    target.mSVRoot = null;
    target.mIVBack = null;
    target.mTVHomeStatus = null;
    target.mLLSignInHead = null;
    target.mTVSignIn = null;
    target.mVSignIn = null;
    target.mLLRegistrationHead = null;
    target.mTVRegister = null;
    target.mVRegister = null;
    target.mETSignInEmail = null;
    target.mTVErrorSignInEmail = null;
    target.mETSignInPassword = null;
    target.mIVSignInShowOrHidePassword = null;
    target.mTVErrorSignInPassword = null;
    target.mTVForgotPassword = null;
    target.mLLSignInNext = null;
    target.mETRegisterFirstName = null;
    target.mTVErrorRegisterFirstName = null;
    target.mETRegisterEmail = null;
    target.mTVErrorRegisterEmail = null;
    target.mETRegisterPassword = null;
    target.mIVRegistrationShowOrHidePassword = null;
    target.mTVPwdGuideLine = null;
    target.mTVErrorRegisterPassword = null;
    target.mETRegisterConfirmPassword = null;
    target.mIVRegShowOrHideConfirmPassword = null;
    target.mTVErrorRegisterConfirmPassword = null;
    target.mLLRegisterNext = null;
    target.mLLSignInModule = null;
    target.mLLRegistrationModule = null;
  }
}
