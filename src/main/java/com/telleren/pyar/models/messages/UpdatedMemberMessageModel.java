/*
 * Holds a message entry for a member: the tmId, the message text, its creation time as a string
 * and a mUrExist flag, each behind a plain getter and setter.
 */
package com.telleren.pyar.models.messages;

import com.telleren.pyar.models.common.interfaces.Model;

import java.io.Serializable;

public class UpdatedMemberMessageModel implements Model, Serializable {
    private String tmId;
    private String msg;
    /**
     * Creation time is kept as text, so any parsing or ordering by time is left to the caller.
     */
    private String dtCreated;
    /**
     * Boolean wrapper, null when never set; unboxing getmUrExist without a null check throws
     * NullPointerException.
     */
    private Boolean mUrExist;

    public String getTmId() {
        return tmId;
    }

    public void setTmId(String tmId) {
        this.tmId = tmId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDtCreated() {
        return dtCreated;
    }

    public void setDtCreated(String dtCreated) {
        this.dtCreated = dtCreated;
    }

    public Boolean getmUrExist() {
        return mUrExist;
    }

    public void setmUrExist(Boolean mUrExist) {
        this.mUrExist = mUrExist;
    }
}
