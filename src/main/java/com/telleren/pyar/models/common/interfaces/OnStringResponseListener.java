package com.telleren.pyar.models.common.interfaces;

/**
 * Passes the raw response string; any parsing is left to the implementer.
 */
public interface OnStringResponseListener {
    /**
     *
     * @param response will holds response from server
     */
    void onSuccess(String response);

    /**
     *
     * @param message will holds error message.
     */
    void onError(String message);
}
