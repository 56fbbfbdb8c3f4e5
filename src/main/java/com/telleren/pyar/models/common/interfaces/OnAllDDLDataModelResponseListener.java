package com.telleren.pyar.models.common.interfaces;

import com.telleren.pyar.models.common.AllDDLDModels.AllDDLDataModel;

/**
 * Declares no error callback; only successful responses can be delivered through this listener.
 */
public interface OnAllDDLDataModelResponseListener{
    /**
     * success method when we get response from server.
     *
     * @param model will holds response from server
     */
    void onAllDDLDataModelResponseListener(AllDDLDataModel model);
}
