/*
 * Looks up the six views of the hobbies and traits screen by id and assigns them to that
 * activity's fields, then nulls those fields on unbind. Each lookup is required and type-checked,
 * so a missing id or a view of the wrong class fails when the binding is created.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class NewHobbiesVsTraitsActivity_ViewBinding implements Unbinder {

  /**
   * Cleared in unbind; a null value means the bindings have already been released.
   */
  private NewHobbiesVsTraitsActivity target;

  @UiThread
  public NewHobbiesVsTraitsActivity_ViewBinding(NewHobbiesVsTraitsActivity target) {
    // Searches from the window's decor view, so setContentView must already have run; the activity
    // calls ButterKnife.bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHobbiesVsTraitsActivity_ViewBinding(NewHobbiesVsTraitsActivity target, View source) {
    this.target = target;

    target.mIVCancel = Utils.findRequiredViewAsType(source, R.id.iv_cross_image, "field 'mIVCancel'", ImageView.class);
    target.mTVToolHeading = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVToolHeading'", TextView.class);
    target.mTVToolDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'mTVToolDone'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.id_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mTVErrorTriats = Utils.findRequiredViewAsType(source, R.id.pt_error_tv, "field 'mTVErrorTriats'", TextView.class);
    target.mllHobbiesAndPersonality = Utils.findRequiredViewAsType(source, R.id.fragment_hobbies_ll, "field 'mllHobbiesAndPersonality'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHobbiesVsTraitsActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVCancel = null;
    target.mTVToolHeading = null;
    target.mTVToolDone = null;
    target.mScrollView = null;
    target.mTVErrorTriats = null;
    target.mllHobbiesAndPersonality = null;
  }
}
