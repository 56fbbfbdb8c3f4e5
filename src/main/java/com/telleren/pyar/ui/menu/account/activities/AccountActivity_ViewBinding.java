/*
 * Assigns the eleven view fields of AccountActivity from its layout by resource id and nulls them
 * again on unbind. The activity-only constructor uses the window's decor view as root, so every
 * view set by setContentView can be found. The lookups happen together at construction, so every
 * listed id must already be in the inflated layout.
 */
package com.telleren.pyar.ui.menu.account.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;
import com.telleren.pyar.constants.roboto.CustomButton;

import pl.droidsonroids.gif.GifImageView;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // getDecorView is the top of the window hierarchy and contains the content view set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws with the quoted field name, so a layout
    // change that drops or retypes one of these views fails here at bind time rather than later.
    target.mLLHeader = Utils.findRequiredViewAsType(source, R.id.llv_header, "field 'mLLHeader'", LinearLayout.class);
    target.mTVCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel_search, "field 'mTVCancel'", TextView.class);
    target.mIVClose = Utils.findRequiredViewAsType(source, R.id.iv_cross_image, "field 'mIVClose'", ImageView.class);
    target.mTVDone = Utils.findRequiredViewAsType(source, R.id.back_submit_tv, "field 'mTVDone'", TextView.class);
    target.mTVHeader = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVHeader'", TextView.class);
    target.mBtnSettingTab = Utils.findRequiredViewAsType(source, R.id.btn_settings_tab, "field 'mBtnSettingTab'", CustomButton.class);
    target.mBtnPrivacyTab = Utils.findRequiredViewAsType(source, R.id.btn_privacy_tab, "field 'mBtnPrivacyTab'", CustomButton.class);
    target.mBtnNotificationTab = Utils.findRequiredViewAsType(source, R.id.btn_notifcations_tab, "field 'mBtnNotificationTab'", CustomButton.class);
    // mToolBarView is held as a plain View, so only the id's presence is required.
    target.mToolBarView = Utils.findRequiredView(source, R.id.toolbar_border, "field 'mToolBarView'");
    target.mVPAccount = Utils.findRequiredViewAsType(source, R.id.accout_vp, "field 'mVPAccount'", ViewPager.class);
    target.mGifImageView = Utils.findRequiredViewAsType(source, R.id.gif_loader, "field 'mGifImageView'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind into an IllegalStateException instead of a
    // silent second clear.
    this.target = null;

    // After this, the activity's view fields are null, so code that runs after unbind must not
    // touch them.
    target.mLLHeader = null;
    target.mTVCancel = null;
    target.mIVClose = null;
    target.mTVDone = null;
    target.mTVHeader = null;
    target.mBtnSettingTab = null;
    target.mBtnPrivacyTab = null;
    target.mBtnNotificationTab = null;
    target.mToolBarView = null;
    target.mVPAccount = null;
    target.mGifImageView = null;
  }
}
