/*
 * Binds the five views of one blocked-user row into a BlockedUserAdapter.MyViewHolder, searching
 * the row's root view by id, and clears those fields on unbind(), which may run only once.
 */
package com.telleren.pyar.ui.menu.account.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class BlockedUserAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private BlockedUserAdapter.MyViewHolder target;

    @UiThread
    public BlockedUserAdapter$MyViewHolder_ViewBinding(BlockedUserAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each typed lookup throws IllegalStateException, naming the quoted field, when the id is
        // missing from the row layout or the view has another class.
        target.mTVNBlockedUsersCount = Utils.findRequiredViewAsType(source, R.id.tv_num_blocked_users, "field 'mTVNBlockedUsersCount'", TextView.class);
        target.mIVBlockUserProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_blocked_user_img, "field 'mIVBlockUserProfilePic'", ImageView.class);
        target.mTVBlockedUserName = Utils.findRequiredViewAsType(source, R.id.blocked_user_name, "field 'mTVBlockedUserName'", TextView.class);
        target.mTVUnBlock = Utils.findRequiredViewAsType(source, R.id.tv_unblock, "field 'mTVUnBlock'", TextView.class);
        // mViewBlocked is taken as a plain View, so there is no class check; only a missing id
        // makes it throw.
        target.mViewBlocked = Utils.findRequiredView(source, R.id.blocked_list_view, "field 'mViewBlocked'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BlockedUserAdapter.MyViewHolder target = this.target;
        // A second unbind() finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the holder drop its views once unbound.
        target.mTVNBlockedUsersCount = null;
        target.mIVBlockUserProfilePic = null;
        target.mTVBlockedUserName = null;
        target.mTVUnBlock = null;
        target.mViewBlocked = null;
    }
}
