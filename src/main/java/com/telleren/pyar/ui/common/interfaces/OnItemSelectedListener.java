package com.telleren.pyar.ui.common.interfaces;

/**
 *
 * This interface is to get alert dialog status
 *
 */
public interface OnItemSelectedListener {

    /**
     * @param isOk
     * true - on positive button clicked
     * false - on negative button clicked
     * @param filterOption - Just an integer, we need to use in switch statement in activity class
     */
    void onOkCancelClicked(boolean isOk, int filterOption, String labelName);
}
