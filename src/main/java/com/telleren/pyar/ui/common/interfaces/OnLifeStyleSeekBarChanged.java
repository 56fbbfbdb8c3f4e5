package com.telleren.pyar.ui.common.interfaces;

import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

/**
 * Passes the seek bar's data together with the value it changed to.
 */
public interface OnLifeStyleSeekBarChanged {
    // This interface is to report a changed lifestyle seek bar value
    void onLifeStyleSeekBarChanged(ConstantVariables.CustomSeekBarData seekBarData, Integer value);
}
