/*
 * Declares one callback that receives a list of SKU detail strings together with a premium view
 * type.
 */
package com.telleren.pyar.ui.menu.membership.interfaces;

import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

import java.util.ArrayList;

public interface MemberShipInterface {
    void googleResultObject(ArrayList<String> skuDetails,
                            ConstantVariables.premiumViewType premiumViewType);
}
