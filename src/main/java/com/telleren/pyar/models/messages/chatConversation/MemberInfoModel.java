/*
 * Describes one member as Gson reads it from JSON: mId, name fn, a gender flag, picture strings pp
 * and ppDC, pgGuid, online and offline flags, and an account status code with its message. Each
 * field has a plain getter and setter with no checks, so values come out exactly as stored and
 * nothing keeps the online and offline flags consistent.
 */
package com.telleren.pyar.models.messages.chatConversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class MemberInfoModel implements Model {
    @Expose
    @SerializedName("mId")
    private String mId;
    @Expose
    @SerializedName("fn")
    private String fn;
    /**
     * Primitive boolean here, so a missing gender key reads as false, while MemberNWSrchModel
     * keeps gender as a nullable Boolean.
     */
    @Expose
    @SerializedName("gender")
    private boolean gender;
    @Expose
    @SerializedName("pp")
    private String pp;
    @Expose
    @SerializedName("ppDC")
    private String ppDC;
    @Expose
    @SerializedName("pgGuid")
    private String pgGuid;
    @Expose
    @SerializedName("online")
    private Boolean online;
    @Expose
    @SerializedName("offline")
    private Boolean offline;
    /**
     * Boxed Byte, so the status code is null when the key is absent and limited to -128 through
     * 127; unboxing a null value throws NullPointerException.
     */
    @Expose
    @SerializedName("mbrActStatus")
    private Byte mbrActStatus;

    /**
     * Text that goes with mbrActStatus; the two are set separately and nothing keeps them in step.
     */
    @Expose
    @SerializedName("mbrActStatusMsg")
    private String mbrActStatusMsg;

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    /**
     * Uses the "is" prefix because the field is a primitive boolean, unlike the get-style
     * accessors of the Boolean online and offline fields.
     */
    public boolean isGender() {
        return gender;
    }

    public void setGender(boolean gender) {
        this.gender = gender;
    }

    public String getPp() {
        return pp;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

    public String getPpDC() {
        return ppDC;
    }

    public void setPpDC(String ppDC) {
        this.ppDC = ppDC;
    }

    public String getPgGuid() {
        return pgGuid;
    }

    public void setPgGuid(String pgGuid) {
        this.pgGuid = pgGuid;
    }

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public Boolean getOffline() {
        return offline;
    }

    public void setOffline(Boolean offline) {
        this.offline = offline;
    }

    public Byte getMbrActStatus() {
        return mbrActStatus;
    }

    public void setMbrActStatus(Byte mbrActStatus) {
        this.mbrActStatus = mbrActStatus;
    }

    public String getMbrActStatusMsg() {
        return mbrActStatusMsg;
    }

    public void setMbrActStatusMsg(String mbrActStatusMsg) {
        this.mbrActStatusMsg = mbrActStatusMsg;
    }
}
