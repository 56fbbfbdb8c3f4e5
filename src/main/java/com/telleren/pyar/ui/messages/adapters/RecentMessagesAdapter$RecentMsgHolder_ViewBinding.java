/*
 * Fills the ten view fields of a RecentMsgHolder from its row view by resource id and keeps the
 * holder as target until unbind. unbind clears the target first and then nulls every field it set,
 * so the holder keeps no reference to the row's views. A second unbind throws because the target
 * is already gone.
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
import com.telleren.pyar.constants.SwipeRevealViews.SwipeRevealLayout;
import com.telleren.pyar.constants.customImageViews.RoundedImageView;

public class RecentMessagesAdapter$RecentMsgHolder_ViewBinding implements Unbinder {
  private RecentMessagesAdapter.RecentMsgHolder target;

  @UiThread
  public RecentMessagesAdapter$RecentMsgHolder_ViewBinding(RecentMessagesAdapter.RecentMsgHolder target,
      View source) {
    this.target = target;

    // Each lookup goes through ButterKnife's required-view check. A row layout that lacks one of
    // these ids, or holds it under another view class, fails here at binding rather than later
    // when the field is used.
    target.mRLRow = Utils.findRequiredViewAsType(source, R.id.rl_message_row, "field 'mRLRow'", RelativeLayout.class);
    target.mIVProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_recent_contacts_pp, "field 'mIVProfilePic'", RoundedImageView.class);
    target.mIVOnlineStatus = Utils.findRequiredViewAsType(source, R.id.iv_recent_contacts_online_satus, "field 'mIVOnlineStatus'", ImageView.class);
    target.mTVFirstName = Utils.findRequiredViewAsType(source, R.id.tv_messager_name, "field 'mTVFirstName'", TextView.class);
    target.mTVMessageDataTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'mTVMessageDataTime'", TextView.class);
    target.mTVMessage = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTVMessage'", TextView.class);
    // The bottom border is stored as a plain View, so it uses the untyped lookup.
    target.mViewRowBottomBorder = Utils.findRequiredView(source, R.id.view_row_bottom_border, "field 'mViewRowBottomBorder'");
    target.mDeleteButton = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'mDeleteButton'", ImageView.class);
    target.mReadBbuttoun = Utils.findRequiredViewAsType(source, R.id.read_buttoun, "field 'mReadBbuttoun'", ImageView.class);
    target.mswipebackLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mswipebackLayout'", SwipeRevealLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentMessagesAdapter.RecentMsgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are nulled; the holder object itself stays usable, but any later
    // access to these views gets null.
    target.mRLRow = null;
    target.mIVProfilePic = null;
    target.mIVOnlineStatus = null;
    target.mTVFirstName = null;
    target.mTVMessageDataTime = null;
    target.mTVMessage = null;
    target.mViewRowBottomBorder = null;
    target.mDeleteButton = null;
    target.mReadBbuttoun = null;
    target.mswipebackLayout = null;
  }
}
