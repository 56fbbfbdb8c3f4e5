/*
 * Callback for an unblock tap on a blocked-member list row and its position.
 */
package com.telleren.pyar.ui.menu.account.interfaces;

import com.telleren.pyar.models.menu.acoount.BlockedMemberModel;

public interface OnMemberBlockItemClick {
    void onMemberUnblockClick(int position, BlockedMemberModel blockedMembersModel);
}
