/*
 * Single-method callback for recent-message list taps, passing both the chosen action type and the
 * affected model item.
 */
package com.telleren.pyar.ui.messages.interfaces;

import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

public interface OnRecentMessagesAdapterItemClickListener {

	void onItemClick(ConstantVariables.MessageActionType messageActionType, Model item);
}
