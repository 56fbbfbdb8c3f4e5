/*
 * Callback contract that passes a selected background color type to a listener.
 */
package com.telleren.pyar.ui.dashboard.interfaces;

import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

public interface OnBgColorChangedListener {

    void onBgChangedListener(ConstantVariables.BgColorType bgColorType);
}
