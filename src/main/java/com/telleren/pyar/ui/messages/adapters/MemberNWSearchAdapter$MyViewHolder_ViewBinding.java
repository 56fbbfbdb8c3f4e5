/*
 * Finds five views of a MemberNWSearchAdapter row by id in the source view, checks each against
 * its expected type and assigns it to the holder, then drops those references in unbind. Every
 * lookup is required, so a layout missing any of the ids fails while binding instead of leaving a
 * field null. unbind works only once: it clears the stored target first, and a later call throws.
 */
package com.telleren.pyar.ui.messages.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;
import com.telleren.pyar.constants.customImageViews.RoundedImageView;

public class MemberNWSearchAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MemberNWSearchAdapter.MyViewHolder target;

  @UiThread
  public MemberNWSearchAdapter$MyViewHolder_ViewBinding(MemberNWSearchAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mRLROw = Utils.findRequiredViewAsType(source, R.id.rl_message_row, "field 'mRLROw'", RelativeLayout.class);
    target.mIVProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_recent_contacts_pp, "field 'mIVProfilePic'", RoundedImageView.class);
    target.mIVOnlineStatus = Utils.findRequiredViewAsType(source, R.id.iv_recent_contacts_online_satus, "field 'mIVOnlineStatus'", ImageView.class);
    target.mRLResultsFragment = Utils.findRequiredViewAsType(source, R.id.rl_result_fragment, "field 'mRLResultsFragment'", RelativeLayout.class);
    target.mTVFirstName = Utils.findRequiredViewAsType(source, R.id.tv_fn_search, "field 'mTVFirstName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the holder's views are cleared.
    MemberNWSearchAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRLROw = null;
    target.mIVProfilePic = null;
    target.mIVOnlineStatus = null;
    target.mRLResultsFragment = null;
    target.mTVFirstName = null;
  }
}
