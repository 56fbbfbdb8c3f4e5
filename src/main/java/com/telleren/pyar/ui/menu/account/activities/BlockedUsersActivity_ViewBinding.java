/*
 * Fills the four view fields of BlockedUsersActivity by looking up each id in a source view, which
 * defaults to the window's decor view; unbind nulls them and may be called only once.
 */
package com.telleren.pyar.ui.menu.account.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class BlockedUsersActivity_ViewBinding implements Unbinder {
  private BlockedUsersActivity target;

  @UiThread
  public BlockedUsersActivity_ViewBinding(BlockedUsersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlockedUsersActivity_ViewBinding(BlockedUsersActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, and the quoted field name
    // appears in that error.
    target.mIVBackArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow_blue_iv, "field 'mIVBackArrow'", ImageView.class);
    target.mTVBlockedUsersHeaderName = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVBlockedUsersHeaderName'", TextView.class);
    target.mRVBlockedUsers = Utils.findRequiredViewAsType(source, R.id.block_users_recyclerview, "field 'mRVBlockedUsers'", RecyclerView.class);
    target.mTVNOBlockedUsers = Utils.findRequiredViewAsType(source, R.id.tv_no_block_users, "field 'mTVNOBlockedUsers'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockedUsersActivity target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVBackArrow = null;
    target.mTVBlockedUsersHeaderName = null;
    target.mRVBlockedUsers = null;
    target.mTVNOBlockedUsers = null;
  }
}
