/*
 * Callback contract that reports as a single boolean whether an operation succeeded.
 */
package com.telleren.pyar.ui.dashboard.interfaces;

public interface OnSuccessListener {

    void onSuccess(boolean isSuccess);
}
