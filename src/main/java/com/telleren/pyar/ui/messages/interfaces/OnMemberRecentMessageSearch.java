/*
 * Callback for recent-message contact search: it delivers the tapped contact model, and through
 * onMemberResultChange it reports which category of search result is now active, using the shared
 * result-type enum.
 */
package com.telleren.pyar.ui.messages.interfaces;

import com.telleren.pyar.models.messages.messagesFragmentModels.MemberRecentMsgContactModel;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

public interface OnMemberRecentMessageSearch {

	void onMemberRecentMessageItemClick(MemberRecentMsgContactModel messageSearchResultModel);

	void onMemberResultChange(ConstantVariables.MessageSearchResultType messageSearchResultType);
}
