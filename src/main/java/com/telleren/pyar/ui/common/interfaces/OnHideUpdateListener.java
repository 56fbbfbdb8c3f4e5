package com.telleren.pyar.ui.common.interfaces;

import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

/**
 * Listener to update
 * 1. Hide tab
 * 2. Navigate directly to particular tab
 */
public interface OnHideUpdateListener {

    /**
     *
     * @param isForceHide : boolean decides need to force hide or show.
     */
    void showHideTabNavigation(boolean isForceHide);


    /**
     *
     * @param navigateToPage : On which tab, you want to land.
     */
    void navigateToTab(ConstantVariables.BottomNavigationTabs navigateToPage);
}
