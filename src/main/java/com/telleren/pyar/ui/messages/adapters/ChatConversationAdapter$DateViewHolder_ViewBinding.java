/*
 * Finds the date label of a date-header row, stores it on a DateViewHolder, and clears it again on
 * unbind.
 */
package com.telleren.pyar.ui.messages.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class ChatConversationAdapter$DateViewHolder_ViewBinding implements Unbinder {
  private ChatConversationAdapter.DateViewHolder target;

  @UiThread
  public ChatConversationAdapter$DateViewHolder_ViewBinding(
      ChatConversationAdapter.DateViewHolder target, View source) {
    this.target = target;

    // Butter Knife throws if tv_date_added is missing or is not a TextView, and its error names
    // the quoted field.
    target.mTVDateMessages = Utils.findRequiredViewAsType(source, R.id.tv_date_added, "field 'mTVDateMessages'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatConversationAdapter.DateViewHolder target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVDateMessages = null;
  }
}
