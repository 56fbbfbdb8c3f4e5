/*
 * Reports a member's online state as an mId, a statusType code and a status flag. All three fields
 * are wrapper types, so each is null until set.
 */
package com.telleren.pyar.models.messages;

import com.telleren.pyar.models.common.interfaces.Model;

import java.io.Serializable;

public class SignalROnlineStatusModel implements Model, Serializable {

    private String mId;
    /**
     * Boxed Integer: compare statusType with equals, not ==, because == on Integer tests identity
     * and fails outside the small cached range.
     */
    private Integer statusType;
    private Boolean status;

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public Integer getStatusType() {
        return statusType;
    }

    public void setStatusType(Integer statusType) {
        this.statusType = statusType;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
