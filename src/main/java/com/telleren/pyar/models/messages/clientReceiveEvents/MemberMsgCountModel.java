/*
 * Gson-mapped payload carrying a list of tmIds strings and an integer notifyCnt; the getters and
 * setters pass values through unchanged.
 */
package com.telleren.pyar.models.messages.clientReceiveEvents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

import java.util.List;

public class MemberMsgCountModel implements Model {

    /**
     * Stays null, not an empty list, when the JSON has no tmIds key.
     */
    @SuppressWarnings("WeakerAccess")
    @SerializedName("tmIds")
    @Expose
    private List<String> tmIds;

    /**
     * A primitive, so a missing notifyCnt key reads as 0.
     */
    @SuppressWarnings("WeakerAccess")
    @SerializedName("notifyCnt")
    @Expose
    private int notifyCnt;

    public MemberMsgCountModel() {
    }

    public List<String> getTmIds() {
        return tmIds;
    }

    public void setTmIds(List<String> tmIds) {
        this.tmIds = tmIds;
    }

    public int getNotifyCnt() {
        return notifyCnt;
    }

    public void setNotifyCnt(int notifyCnt) {
        this.notifyCnt = notifyCnt;
    }
}
