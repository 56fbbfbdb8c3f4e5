/*
 * Gson-mapped record of a memberId string and two independent primitive flags, offline and mute,
 * read through is-style getters.
 */
package com.telleren.pyar.models.messages.messagesFragmentModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class MemberChatSettingsModel implements Model {

    @SuppressWarnings("WeakerAccess")
    @SerializedName("memberId")
    @Expose
    private String memberId;

    /**
     * Primitive booleans, so when the JSON omits offline or mute the value is false rather than
     * null. A caller therefore cannot tell a missing key from an explicit false.
     */
    @SuppressWarnings("WeakerAccess")
    @SerializedName("offline")
    @Expose
    private boolean offline;

    @SuppressWarnings("WeakerAccess")
    @SerializedName("mute")
    @Expose
    private boolean mute;

    public MemberChatSettingsModel() {
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
