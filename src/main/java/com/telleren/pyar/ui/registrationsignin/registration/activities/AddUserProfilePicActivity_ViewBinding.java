/*
 * Binds the profile-picture screen's nineteen views into an AddUserProfilePicActivity and sets
 * them back to null in unbind. The views are a main profile image with its delete image, eight
 * numbered picture images each paired with a delete image, and one next layout. Every field is
 * required and checked as ImageView or LinearLayout. A layout that lacks any of these ids, or uses
 * another class for one, fails in the constructor.
 */
package com.telleren.pyar.ui.registrationsignin.registration.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class AddUserProfilePicActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to reject a second call.
   */
  private AddUserProfilePicActivity target;

  @UiThread
  public AddUserProfilePicActivity_ViewBinding(AddUserProfilePicActivity target) {
    // Searches the window's decor view, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUserProfilePicActivity_ViewBinding(AddUserProfilePicActivity target, View source) {
    // Assigned before the lookups, so a failed lookup leaves target set and the earlier fields
    // filled.
    this.target = target;

    // Each picture is bound before its delete image. Resource ids are matched exactly as written,
    // including mixed case such as iv_del_user_Ppic and iv_PicOne.
    target.mIVUserProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_user_avtar, "field 'mIVUserProfilePic'", ImageView.class);
    target.mIVDelUserProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_del_user_Ppic, "field 'mIVDelUserProfilePic'", ImageView.class);
    target.mIVPicOne = Utils.findRequiredViewAsType(source, R.id.iv_PicOne, "field 'mIVPicOne'", ImageView.class);
    target.mIVDelOne = Utils.findRequiredViewAsType(source, R.id.iv_del_PicOne, "field 'mIVDelOne'", ImageView.class);
    target.mIVPicTwo = Utils.findRequiredViewAsType(source, R.id.iv_PicTwo, "field 'mIVPicTwo'", ImageView.class);
    target.mIVDelTwo = Utils.findRequiredViewAsType(source, R.id.iv_del_PicTwo, "field 'mIVDelTwo'", ImageView.class);
    target.mIVPicThree = Utils.findRequiredViewAsType(source, R.id.iv_PicThree, "field 'mIVPicThree'", ImageView.class);
    target.mIVDelThree = Utils.findRequiredViewAsType(source, R.id.iv_del_PicThree, "field 'mIVDelThree'", ImageView.class);
    target.mIVPicFour = Utils.findRequiredViewAsType(source, R.id.iv_PicFour, "field 'mIVPicFour'", ImageView.class);
    target.mIVDelFour = Utils.findRequiredViewAsType(source, R.id.iv_del_PicFour, "field 'mIVDelFour'", ImageView.class);
    target.mIVPicFive = Utils.findRequiredViewAsType(source, R.id.iv_PicFive, "field 'mIVPicFive'", ImageView.class);
    target.mIVDelFive = Utils.findRequiredViewAsType(source, R.id.iv_del_PicFive, "field 'mIVDelFive'", ImageView.class);
    target.mIVPicSix = Utils.findRequiredViewAsType(source, R.id.iv_PicSix, "field 'mIVPicSix'", ImageView.class);
    target.mIVDelSix = Utils.findRequiredViewAsType(source, R.id.iv_del_PicSix, "field 'mIVDelSix'", ImageView.class);
    target.mIVPicSeven = Utils.findRequiredViewAsType(source, R.id.iv_PicSeven, "field 'mIVPicSeven'", ImageView.class);
    target.mIVDelSeven = Utils.findRequiredViewAsType(source, R.id.iv_del_PicSeven, "field 'mIVDelSeven'", ImageView.class);
    target.mIVPicEight = Utils.findRequiredViewAsType(source, R.id.iv_PicEight, "field 'mIVPicEight'", ImageView.class);
    target.mIVDelEight = Utils.findRequiredViewAsType(source, R.id.iv_del_PicEight, "field 'mIVDelEight'", ImageView.class);
    // This is the only LinearLayout here; a layout that uses another class at ll_Next makes the
    // lookup throw.
    target.mLLNext = Utils.findRequiredViewAsType(source, R.id.ll_Next, "field 'mLLNext'", LinearLayout.class);
  }

  /**
   * Subclasses overriding this must call super so all nineteen fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddUserProfilePicActivity target = this.target;
    // Throws on a second call, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears fields in the same order they were bound, leaving the activity with no view
    // references after unbind.
    target.mIVUserProfilePic = null;
    target.mIVDelUserProfilePic = null;
    target.mIVPicOne = null;
    target.mIVDelOne = null;
    target.mIVPicTwo = null;
    target.mIVDelTwo = null;
    target.mIVPicThree = null;
    target.mIVDelThree = null;
    target.mIVPicFour = null;
    target.mIVDelFour = null;
    target.mIVPicFive = null;
    target.mIVDelFive = null;
    target.mIVPicSix = null;
    target.mIVDelSix = null;
    target.mIVPicSeven = null;
    target.mIVDelSeven = null;
    target.mIVPicEight = null;
    target.mIVDelEight = null;
    target.mLLNext = null;
  }
}
