/*
 * Connects the swipe layout, the content container and the two text views of the trial-expiry
 * banner row to a TrialExpireViewHolder, and clears them on unbind.
 */
package com.telleren.pyar.ui.messages.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;
import com.telleren.pyar.constants.SwipeRevealViews.SwipeRevealLayout;

public class ChatConversationAdapter$TrialExpireViewHolder_ViewBinding implements Unbinder {
  private ChatConversationAdapter.TrialExpireViewHolder target;

  @UiThread
  public ChatConversationAdapter$TrialExpireViewHolder_ViewBinding(
      ChatConversationAdapter.TrialExpireViewHolder target, View source) {
    this.target = target;

    // The swipe layout is looked up as the project's SwipeRevealLayout class. Any other view type
    // under this ID fails the type check and throws.
    target.mswipebackLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mswipebackLayout'", SwipeRevealLayout.class);
    target.mLLTrialExpireView = Utils.findRequiredViewAsType(source, R.id.ll_trail_expire_view, "field 'mLLTrialExpireView'", LinearLayout.class);
    target.mTVTrailExpireHeader = Utils.findRequiredViewAsType(source, R.id.tv_trail_expire_header, "field 'mTVTrailExpireHeader'", TextView.class);
    target.mTVTrailExpireContent = Utils.findRequiredViewAsType(source, R.id.tv_trail_expire_content, "field 'mTVTrailExpireContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatConversationAdapter.TrialExpireViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mswipebackLayout = null;
    target.mLLTrialExpireView = null;
    target.mTVTrailExpireHeader = null;
    target.mTVTrailExpireContent = null;
  }
}
