package com.telleren.pyar.ui.common.interfaces;

/**
 *
 * This interface is to get alert dialog status
 *
 */
public interface OnDialogStatusListener {

    /**
     * @param isOk
     * true - on positive button clicked
     * false - on negative button clicked
     */
    void onOkSelected(boolean isOk);
}
