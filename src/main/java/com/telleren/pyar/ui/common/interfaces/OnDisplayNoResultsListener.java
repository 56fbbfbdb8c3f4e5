package com.telleren.pyar.ui.common.interfaces;

/**
 * Lets the host react when the no-results text appears or disappears.
 */
public interface OnDisplayNoResultsListener {

    /**
     *
     * @param isDisplayed : Boolean of display text is shown or not
     */
    void onEmptyViewDisplayListener(boolean isDisplayed);
}
