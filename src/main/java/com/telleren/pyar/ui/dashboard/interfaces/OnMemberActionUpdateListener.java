/*
 * Callback contract through which a member action's final response is delivered to a listener.
 */
package com.telleren.pyar.ui.dashboard.interfaces;

import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

public interface OnMemberActionUpdateListener {

    void onMemberActionResponse(ConstantVariables.FinalMemberResponse finalMemberResponse);
}
