package com.telleren.pyar.models.common.interfaces;

import java.util.List;

/**
 * The list is typed as the base Model, so implementers must cast each element to its concrete
 * class.
 */
public interface OnListModelResponseListener {
    /**
     * success method when we get response from server.
     *
     * @param model will holds response from server
     */
    void onSuccess(List<Model> model);

    /**
     * error method when we found any issue while response from server.
     *
     * @param message will holds error message.
     */
    void onError(String message);
}
