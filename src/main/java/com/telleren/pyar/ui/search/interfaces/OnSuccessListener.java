/*
 * Callback reporting whether an operation succeeded as one boolean flag.
 */
package com.telleren.pyar.ui.search.interfaces;

public interface OnSuccessListener {
    void onSuccess(boolean isSuccess);
}
