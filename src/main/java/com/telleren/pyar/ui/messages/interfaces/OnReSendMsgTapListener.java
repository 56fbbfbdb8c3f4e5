/*
 * Callback that passes the adapter position of a message the user tapped to resend.
 */
package com.telleren.pyar.ui.messages.interfaces;

public interface OnReSendMsgTapListener {

	void onReSendMsgTapListener(int position);
}
