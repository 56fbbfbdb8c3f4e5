/*
 * Connects the twelve views of a received-message row to an OthersMsgViewHolder. The constructor
 * looks up each view by ID in the row and writes it into the matching holder field. unbind nulls
 * all twelve fields and drops the holder reference. The adapter's bindData shows, hides and fills
 * these fields without null checks, so every lookup here has to succeed first.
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

public class ChatConversationAdapter$OthersMsgViewHolder_ViewBinding implements Unbinder {
  private ChatConversationAdapter.OthersMsgViewHolder target;

  @UiThread
  public ChatConversationAdapter$OthersMsgViewHolder_ViewBinding(
      ChatConversationAdapter.OthersMsgViewHolder target, View source) {
    this.target = target;

    // The profile-picture field takes the view with ID iv_active_now. Each lookup throws if its ID
    // is absent from the inflated layout or the view has another class, so the row layout must
    // contain all twelve IDs.
    target.mIVTMProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_active_now, "field 'mIVTMProfilePic'", ImageView.class);
    target.mRLMsgView = Utils.findRequiredViewAsType(source, R.id.rl_others_mess, "field 'mRLMsgView'", RelativeLayout.class);
    target.mRLLikesCmntsView = Utils.findRequiredViewAsType(source, R.id.rl_others_image, "field 'mRLLikesCmntsView'", RelativeLayout.class);
    target.mTVTMMessage = Utils.findRequiredViewAsType(source, R.id.tv_rv_mess, "field 'mTVTMMessage'", TextView.class);
    target.mTVTMMessageDateTime = Utils.findRequiredViewAsType(source, R.id.tv_rv_time, "field 'mTVTMMessageDateTime'", TextView.class);
    target.mRLWarning = Utils.findRequiredViewAsType(source, R.id.rl_warning, "field 'mRLWarning'", RelativeLayout.class);
    target.mTvWarrningContent = Utils.findRequiredViewAsType(source, R.id.tv_warning_information, "field 'mTvWarrningContent'", TextView.class);
    target.mIVCommenter = Utils.findRequiredViewAsType(source, R.id.iv_commenter_pic, "field 'mIVCommenter'", ImageView.class);
    target.mTVPicContent = Utils.findRequiredViewAsType(source, R.id.tv_rv_pic_content, "field 'mTVPicContent'", TextView.class);
    target.mTVCommetTime = Utils.findRequiredViewAsType(source, R.id.tv_rv_content_time, "field 'mTVCommetTime'", TextView.class);
    target.mTVCommnet = Utils.findRequiredViewAsType(source, R.id.tv_rv_comment, "field 'mTVCommnet'", TextView.class);
    // The sent-message binding also looks up the ID rl_cmnt_view for its comment block.
    target.mRLCmntView = Utils.findRequiredViewAsType(source, R.id.rl_cmnt_view, "field 'mRLCmntView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatConversationAdapter.OthersMsgViewHolder target = this.target;
    // Calling unbind twice throws here instead of touching a holder that is no longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the holder's references to the views of the row it was built
    // from.
    target.mIVTMProfilePic = null;
    target.mRLMsgView = null;
    target.mRLLikesCmntsView = null;
    target.mTVTMMessage = null;
    target.mTVTMMessageDateTime = null;
    target.mRLWarning = null;
    target.mTvWarrningContent = null;
    target.mIVCommenter = null;
    target.mTVPicContent = null;
    target.mTVCommetTime = null;
    target.mTVCommnet = null;
    target.mRLCmntView = null;
  }
}
