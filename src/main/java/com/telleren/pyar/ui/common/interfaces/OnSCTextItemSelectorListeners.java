/*
 * Callbacks for a chosen item, given as index and text, and for cancellation.
 */
package com.telleren.pyar.ui.common.interfaces;

public interface OnSCTextItemSelectorListeners {
    void onItemsSelected(int index, String itemSelected);
    void onCancelClicked(boolean isCancelClicked);
}
