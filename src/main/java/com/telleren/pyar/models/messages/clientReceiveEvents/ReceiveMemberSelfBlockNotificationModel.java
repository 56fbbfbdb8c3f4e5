/*
 * Gson-annotated and Serializable carrier for one block or unblock event, so the same class can be
 * parsed from the event JSON and then passed on as an intent extra.
 */
package com.telleren.pyar.models.messages.clientReceiveEvents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

import java.io.Serializable;

/**
 * The hub's receiveSelfMemberBlockNotification event: the member this account blocked (true) or
 * unblocked (false) in another session.
 */
public class ReceiveMemberSelfBlockNotificationModel implements Model, Serializable {
    @SerializedName("mId")
    @Expose
    private String mId;
    /**
     * Boxed, so a missing key leaves null. Unboxing it, for example in if (getBlockStatus()), then
     * throws NullPointerException.
     */
    @SerializedName("blockStatus")
    @Expose
    private Boolean blockStatus;

    public String getmId() {
        return mId;
    }

    /**
     * The setters let a receiver build the event by hand as well as through Gson.
     */
    public void setmId(String mId) {
        this.mId = mId;
    }

    public Boolean getBlockStatus() {
        return blockStatus;
    }

    public void setBlockStatus(Boolean blockStatus) {
        this.blockStatus = blockStatus;
    }
}
