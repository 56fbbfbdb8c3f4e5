/*
 * Callback through which a chat screen passes a clicked item of the shared model type to whoever
 * opens the profile.
 */
package com.telleren.pyar.ui.messages.interfaces;

import com.telleren.pyar.models.common.interfaces.Model;

public interface OnChatToProfileListener {

	void onItemClick(Model item);
}
