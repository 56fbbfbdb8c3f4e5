package com.telleren.pyar.ui.common.interfaces;

/**
 *
 * This interface is to get alert dialog status
 *
 */
public interface OnOkCancelDialogListener {

    /**
     * @param isOk
     * true - on positive button clicked
     * false - on negative button clicked
     */
    void onOkCancelClick(boolean isOk);
}
