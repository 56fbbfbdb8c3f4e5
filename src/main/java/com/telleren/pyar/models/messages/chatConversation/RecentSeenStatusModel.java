package com.telleren.pyar.models.messages.chatConversation;

import com.telleren.pyar.models.common.interfaces.Model;

import java.io.Serializable;

/**
 * The hub's recSeenStatus event: which member saw the chat, and when. Serializable because it is
 * broadcast as an intent extra.
 */
public class RecentSeenStatusModel implements Model, Serializable {
    private String mId;
    private String dateAdded;

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }
}
