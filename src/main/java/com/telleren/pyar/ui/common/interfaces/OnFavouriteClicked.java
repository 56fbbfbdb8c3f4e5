package com.telleren.pyar.ui.common.interfaces;

// This interface is to trigger favourite status change
public interface OnFavouriteClicked {
    /**
     * Only the status is passed, so the implementer must know which item it concerns.
     */
    void onStatus(boolean status);
}
