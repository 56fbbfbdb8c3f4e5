package com.telleren.pyar.models.common.interfaces;

/**
 * Receives the base Model type; implementers cast it to the concrete model the request expects.
 */
public interface OnModelResponseListener {
    /**
     * success method when we get response from server.
     *
     * @param model will holds response from server
     */
    void onSuccess(Model model);

    /**
     * error method when we found any issue while response from server.
     *
     * @param message will holds error message.
     */
    void onError(String message);
}
