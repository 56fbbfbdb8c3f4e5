/*
 * Callback asking a UI to refresh, given an ignore-removal flag and updated explore-bio text.
 */
package com.telleren.pyar.ui.dashboard.interfaces;

public interface OnProfileMinFilUpdate {

    void onUpdateUI(boolean isIgnoreRemove, String updatedExploreBioValue);
}
