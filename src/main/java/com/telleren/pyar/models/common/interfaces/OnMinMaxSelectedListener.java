/*
 * Callback that receives a ConstantVariables.DefaultDropDownsType with a chosen minimum and
 * maximum age as ints.
 */
package com.telleren.pyar.models.common.interfaces;

import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

public interface OnMinMaxSelectedListener {
    void onMinMaxAgeSelected(ConstantVariables.DefaultDropDownsType ddlType, int minAge, int maxAge);
}
