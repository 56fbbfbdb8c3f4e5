/*
 * Fills the six view fields of an FAQ row holder from a row view by resource id, and later drops
 * those references so the holder stops holding the views. The constructor does every lookup at
 * once, and unbind undoes them and can succeed only once.
 */
package com.telleren.pyar.ui.menu.abouthelp.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class AboutFAQSAdapter1$MyViewHolder_ViewBinding implements Unbinder {
  private AboutFAQSAdapter1.MyViewHolder target;

  @UiThread
  public AboutFAQSAdapter1$MyViewHolder_ViewBinding(AboutFAQSAdapter1.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and throws, naming the quoted field, if nothing has
    // it. The typed form also fails if the view is not of the given class.
    target.mTVValue = Utils.findRequiredViewAsType(source, R.id.tv_faq_items, "field 'mTVValue'", TextView.class);
    target.mIVRightArrow = Utils.findRequiredViewAsType(source, R.id.faq_right_arrow, "field 'mIVRightArrow'", ImageView.class);
    target.mRLLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRLLayout'", RelativeLayout.class);
    // These three are plain View fields, so only their presence is checked.
    target.viewHelpList = Utils.findRequiredView(source, R.id.view_help_list_up, "field 'viewHelpList'");
    target.viewRowTop = Utils.findRequiredView(source, R.id.view_row_up, "field 'viewRowTop'");
    target.viewRowBottom = Utils.findRequiredView(source, R.id.view_row_bottom, "field 'viewRowBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFAQSAdapter1.MyViewHolder target = this.target;
    // Clearing target before nulling the fields makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVValue = null;
    target.mIVRightArrow = null;
    target.mRLLayout = null;
    target.viewHelpList = null;
    target.viewRowTop = null;
    target.viewRowBottom = null;
  }
}
