/*
 * Pairs a member id, mId, with a status text; it carries no Gson annotations and is marked
 * Serializable for Java object serialization.
 */
package com.telleren.pyar.models.messages;

import java.io.Serializable;

public class MemberStatusTextModel implements Serializable {

    private String mId;
    private String statusText;

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
