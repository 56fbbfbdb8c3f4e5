/*
 * Connects a SearchMessageAdapter.MyViewHolder to the views of one inflated message row. The
 * constructor looks up six views in the row by resource id and stores each in a field of the
 * holder. unbind() sets those fields back to null. Each instance can be unbound only once.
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

public class SearchMessageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchMessageAdapter.MyViewHolder target;

  @UiThread
  public SearchMessageAdapter$MyViewHolder_ViewBinding(SearchMessageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view is not of the given
    // class; the quoted field name goes into that error message.
    target.mRLMessageRow = Utils.findRequiredViewAsType(source, R.id.rl_message_row, "field 'mRLMessageRow'", RelativeLayout.class);
    target.mIVProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_recent_contacts_pp, "field 'mIVProfilePic'", RoundedImageView.class);
    target.mIVOnlineStatus = Utils.findRequiredViewAsType(source, R.id.iv_recent_contacts_online_satus, "field 'mIVOnlineStatus'", ImageView.class);
    target.mTVFirstName = Utils.findRequiredViewAsType(source, R.id.tv_messager_name, "field 'mTVFirstName'", TextView.class);
    target.mTVMessageDataTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'mTVMessageDataTime'", TextView.class);
    target.mTVMessage = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTVMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMessageAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind() fails the check above and throws
    // instead of running again.
    this.target = null;

    // Nulling every field lets the holder drop its references to the row views.
    target.mRLMessageRow = null;
    target.mIVProfilePic = null;
    target.mIVOnlineStatus = null;
    target.mTVFirstName = null;
    target.mTVMessageDataTime = null;
    target.mTVMessage = null;
  }
}
