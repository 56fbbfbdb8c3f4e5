package com.telleren.pyar.ui.common.interfaces;

/**
 * Counterpart of OnBottomReachedListener, called when a list reaches its start.
 */
public interface OnTopReachedListener {

    /**
     *
     * @param position : Needed to notify item in adapter at this position.
     */
    void onTopReached(int position);
}
