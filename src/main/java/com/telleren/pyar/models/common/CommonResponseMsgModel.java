package com.telleren.pyar.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

/**
 * Plain status and message reply, e.g. from account deletion. Also the shape of
 * MemberTileNewModel's profileMinFiledsModel.
 */
public class CommonResponseMsgModel implements Model {
    /**
     * Null when the key is missing; unboxing it then throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("resMsg")
    @Expose
    private String resMsg;

    public Boolean getStatus() {
        return status;
    }

    public String getResMsg() {
        return resMsg;
    }
}
