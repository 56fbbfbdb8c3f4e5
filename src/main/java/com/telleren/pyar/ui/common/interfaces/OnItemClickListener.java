package com.telleren.pyar.ui.common.interfaces;

import android.os.Bundle;

import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

/**
 * <p>
 * This is common interface to report item clicks together with their extras.
 */

public interface OnItemClickListener {

    /**
     * The enum tells which click happened, and extras carry whatever data that click needs.
     */
    void onItemClick(ConstantVariables.OnItemClick onItemClickEnum, Bundle extras);

}
