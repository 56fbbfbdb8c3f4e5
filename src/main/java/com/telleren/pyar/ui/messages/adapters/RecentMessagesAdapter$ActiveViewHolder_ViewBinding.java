/*
 * Looks up the RecyclerView with id rv_Messages in a row view and stores it on an
 * ActiveViewHolder. unbind then nulls both that field and the stored target, so the holder no
 * longer keeps the view.
 */
package com.telleren.pyar.ui.messages.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class RecentMessagesAdapter$ActiveViewHolder_ViewBinding implements Unbinder {
  private RecentMessagesAdapter.ActiveViewHolder target;

  @UiThread
  public RecentMessagesAdapter$ActiveViewHolder_ViewBinding(RecentMessagesAdapter.ActiveViewHolder target,
      View source) {
    this.target = target;

    target.activeRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_Messages, "field 'activeRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentMessagesAdapter.ActiveViewHolder target = this.target;
    // Unbinding works only once: a second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activeRecyclerView = null;
  }
}
