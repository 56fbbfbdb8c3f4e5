/*
 * Callback that reports a member action response type together with that member's app key.
 */
package com.telleren.pyar.ui.common.interfaces;

import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

public interface OnMemberActionResponseListener {

    void onMemberActionResponseReceived(ConstantVariables.MemberActionResponseTypes memberActionResponseType, String memberAppKey);
}
