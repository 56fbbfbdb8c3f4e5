/*
 * Binds the chat conversation screen's views to fields of ChatConversationActivity and later
 * clears them. The one-argument constructor uses the activity's window decor view as the root and
 * hands off to the two-argument one. That constructor looks up each view by resource ID, checks
 * its type and assigns it directly to the matching activity field. unbind may run at most once
 * after construction; it drops the stored activity and sets each bound field back to null.
 */
package com.telleren.pyar.ui.messages.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class ChatConversationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set by the constructor and nulled by unbind,
   * and a null value marks bindings that are already cleared.
   */
  private ChatConversationActivity target;

  @UiThread
  public ChatConversationActivity_ViewBinding(ChatConversationActivity target) {
    // Searches the whole window hierarchy, so this form only finds the views once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatConversationActivity_ViewBinding(ChatConversationActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is missing from source or the
    // view is not of the given class. A layout change that drops or retypes one of these views
    // therefore stops the screen at bind time instead of leaving a null field.
    target.mLLContentView = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'mLLContentView'", LinearLayout.class);
    target.mTVNoNetwork = Utils.findRequiredViewAsType(source, R.id.tv_no_network, "field 'mTVNoNetwork'", TextView.class);
    target.mIVBack = Utils.findRequiredViewAsType(source, R.id.back_arrow_blue_iv, "field 'mIVBack'", ImageView.class);
    target.mTVTittle = Utils.findRequiredViewAsType(source, R.id.back_toolbar_header_name_tv, "field 'mTVTittle'", TextView.class);
    target.mTVTyping = Utils.findRequiredViewAsType(source, R.id.tv_typing, "field 'mTVTyping'", TextView.class);
    target.mLLOnlineStatus = Utils.findRequiredViewAsType(source, R.id.ll_offline_status, "field 'mLLOnlineStatus'", LinearLayout.class);
    target.mIVOnlineOffline = Utils.findRequiredViewAsType(source, R.id.iv_user_online_status_chat, "field 'mIVOnlineOffline'", ImageView.class);
    target.mTVOnlineStatusText = Utils.findRequiredViewAsType(source, R.id.tv_offline_status, "field 'mTVOnlineStatusText'", TextView.class);
    target.mRLChatHistory = Utils.findRequiredViewAsType(source, R.id.rl_messages, "field 'mRLChatHistory'", RelativeLayout.class);
    target.mRVChatHistory = Utils.findRequiredViewAsType(source, R.id.recycler_view_chat, "field 'mRVChatHistory'", RecyclerView.class);
    target.mRLEmptyHistory = Utils.findRequiredViewAsType(source, R.id.rl_empty_messages, "field 'mRLEmptyHistory'", RelativeLayout.class);
    target.mTVMaxMessage = Utils.findRequiredViewAsType(source, R.id.tv_max_msg_info, "field 'mTVMaxMessage'", TextView.class);
    target.mLLBlock = Utils.findRequiredViewAsType(source, R.id.ll_block, "field 'mLLBlock'", LinearLayout.class);
    target.mTVBlockMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_block_message_content, "field 'mTVBlockMessageContent'", TextView.class);
    target.mLLSendMessageAndCount = Utils.findRequiredViewAsType(source, R.id.ll_send_msg_count, "field 'mLLSendMessageAndCount'", LinearLayout.class);
    target.mRLSendMessageValidations = Utils.findRequiredViewAsType(source, R.id.rl_desc, "field 'mRLSendMessageValidations'", RelativeLayout.class);
    target.mTVMessageMaxLengthError = Utils.findRequiredViewAsType(source, R.id.tv_message_reached, "field 'mTVMessageMaxLengthError'", TextView.class);
    target.mTVMessageCharacterCount = Utils.findRequiredViewAsType(source, R.id.tv_character_count, "field 'mTVMessageCharacterCount'", TextView.class);
    target.mLLSendMessage = Utils.findRequiredViewAsType(source, R.id.ll_send_message, "field 'mLLSendMessage'", LinearLayout.class);
    target.mETMessage = Utils.findRequiredViewAsType(source, R.id.edit_text_message, "field 'mETMessage'", EditText.class);
    target.mIVMessageSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'mIVMessageSend'", ImageView.class);
  }

  /**
   * Subclasses that override this must call through to it, as the CallSuper annotation requires,
   * or the fields below stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears the target before touching any field, so a second call sees null and throws
    // instead of running again.
    ChatConversationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds these views, and any of its code that reads the
    // fields gets null.
    target.mLLContentView = null;
    target.mTVNoNetwork = null;
    target.mIVBack = null;
    target.mTVTittle = null;
    target.mTVTyping = null;
    target.mLLOnlineStatus = null;
    target.mIVOnlineOffline = null;
    target.mTVOnlineStatusText = null;
    target.mRLChatHistory = null;
    target.mRVChatHistory = null;
    target.mRLEmptyHistory = null;
    target.mTVMaxMessage = null;
    target.mLLBlock = null;
    target.mTVBlockMessageContent = null;
    target.mLLSendMessageAndCount = null;
    target.mRLSendMessageValidations = null;
    target.mTVMessageMaxLengthError = null;
    target.mTVMessageCharacterCount = null;
    target.mLLSendMessage = null;
    target.mETMessage = null;
    target.mIVMessageSend = null;
  }
}
