/*
 * Connects the fourteen views of a sent-message row to a PersonalMsgViewHolder: the text bubble,
 * the image card, the seen-at label, the retry controls and the offline error. The constructor
 * looks up each view by ID in the row view and stores it in the matching holder field. unbind
 * reverses this by nulling every field and dropping the holder. The adapter's bindData switches
 * all of these views on and off for each message, so each one must be found here.
 */
package com.telleren.pyar.ui.messages.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class ChatConversationAdapter$PersonalMsgViewHolder_ViewBinding implements Unbinder {
  private ChatConversationAdapter.PersonalMsgViewHolder target;

  @UiThread
  public ChatConversationAdapter$PersonalMsgViewHolder_ViewBinding(
      ChatConversationAdapter.PersonalMsgViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view has a different class. A broken layout
    // therefore fails when the holder is built rather than later, during binding.
    target.mRLFMMessageBackground = Utils.findRequiredViewAsType(source, R.id.rl_send_mess, "field 'mRLFMMessageBackground'", RelativeLayout.class);
    target.mRLSenderView = Utils.findRequiredViewAsType(source, R.id.rl_send_image, "field 'mRLSenderView'", RelativeLayout.class);
    target.mTVFMMessage = Utils.findRequiredViewAsType(source, R.id.tv_send_mess, "field 'mTVFMMessage'", TextView.class);
    target.mTVFMMessageDateTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'mTVFMMessageDateTime'", TextView.class);
    // The retry group, its progress bar and its retry icon are bound separately. A retry tap swaps
    // the icon for the progress bar while the group itself stays visible.
    target.mRLFailSendAgain = Utils.findRequiredViewAsType(source, R.id.rl_fail_send_again, "field 'mRLFailSendAgain'", RelativeLayout.class);
    target.mPBReSendMsg = Utils.findRequiredViewAsType(source, R.id.pb_resend_msg, "field 'mPBReSendMsg'", ProgressBar.class);
    target.mIVReSendMsg = Utils.findRequiredViewAsType(source, R.id.iv_resend_msg, "field 'mIVReSendMsg'", ImageView.class);
    target.mTVFMMessageSeenDateTime = Utils.findRequiredViewAsType(source, R.id.tv_seen_at, "field 'mTVFMMessageSeenDateTime'", TextView.class);
    target.mTVFMOfflineMessageError = Utils.findRequiredViewAsType(source, R.id.tv_offline_error, "field 'mTVFMOfflineMessageError'", TextView.class);
    target.mIVSendCommenter = Utils.findRequiredViewAsType(source, R.id.iv_send_commenter_pic, "field 'mIVSendCommenter'", ImageView.class);
    target.mTVPicContent = Utils.findRequiredViewAsType(source, R.id.tv_send_pic_content, "field 'mTVPicContent'", TextView.class);
    target.mTVContentTime = Utils.findRequiredViewAsType(source, R.id.tv_send_content_time, "field 'mTVContentTime'", TextView.class);
    target.mTVComment = Utils.findRequiredViewAsType(source, R.id.tv_send_comment, "field 'mTVComment'", TextView.class);
    target.mRLCmntView = Utils.findRequiredViewAsType(source, R.id.rl_cmnt_view, "field 'mRLCmntView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatConversationAdapter.PersonalMsgViewHolder target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field removes the holder's references to the views of its row.
    target.mRLFMMessageBackground = null;
    target.mRLSenderView = null;
    target.mTVFMMessage = null;
    target.mTVFMMessageDateTime = null;
    target.mRLFailSendAgain = null;
    target.mPBReSendMsg = null;
    target.mIVReSendMsg = null;
    target.mTVFMMessageSeenDateTime = null;
    target.mTVFMOfflineMessageError = null;
    target.mIVSendCommenter = null;
    target.mTVPicContent = null;
    target.mTVContentTime = null;
    target.mTVComment = null;
    target.mRLCmntView = null;
  }
}
