/*
 * Callback for member network search results: one method receives the tapped result model, and the
 * other reports which kind of search result is now current, using the shared result-type enum.
 */
package com.telleren.pyar.ui.messages.interfaces;

import com.telleren.pyar.models.messages.MemberNWSrchModel;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

public interface OnMemberNetworkMemberSearch {

	void onMemberNetworkItemClick(MemberNWSrchModel messageSearchResultModel);

	void onMemberResultChange(ConstantVariables.MessageSearchResultType messageSearchResultType);
}
