package com.telleren.pyar.ui.common.interfaces;

/**
 * Counterpart of OnTopReachedListener, called when a list reaches its end.
 */
public interface OnBottomReachedListener {

    /**
     *
     * @param position : Needed to notify item in adapter at this position.
     */
    void onBottomReached(int position);
}
