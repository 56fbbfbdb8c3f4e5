/*
 * Gson-mapped record of eighteen values: the tmId and convrnId ids, the msg text with the seenDT
 * and msgDT strings, fn, gender, pp, ppDC and pgGuid, the urExist, isBD, online, offline and
 * msgInitiator flags, a message count, and an activity status with its text. Every field is a
 * reference type, so any key missing from the JSON leaves its field null and each getter can
 * return null. The accessors store and return values unchanged, with no parsing, validation or
 * defaults.
 */
package com.telleren.pyar.models.messages.messagesFragmentModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class MemberRecentMsgContactModel implements Model {

    @SuppressWarnings("WeakerAccess")
    @SerializedName("tmId")
    @Expose
    private String tmId;

    @SuppressWarnings("WeakerAccess")
    @SerializedName("convrnId")
    @Expose
    private String convrnId;

    /**
     * seenDT and msgDT stay as strings exactly as received; nothing here parses or compares them.
     */
    @SuppressWarnings("WeakerAccess")
    @SerializedName("seenDT")
    @Expose
    private String seenDT;

    @SuppressWarnings("WeakerAccess")
    @SerializedName("urExist")
    @Expose
    private Boolean urExist;

    @SuppressWarnings("WeakerAccess")
    @SerializedName("msg")
    @Expose
    private String msg;

    @SuppressWarnings("WeakerAccess")
    @SerializedName("msgDT")
    @Expose
    private String msgDT;

    /**
     * The field isBD is read and written through getBD and setBD, while its JSON key stays isBD.
     */
    @SuppressWarnings("WeakerAccess")
    @SerializedName("isBD")
    @Expose
    private Boolean isBD;

    @SuppressWarnings("WeakerAccess")
    @SerializedName("fn")
    @Expose
    private String fn;

    @SuppressWarnings("WeakerAccess")
    @SerializedName("gender")
    @Expose
    private Boolean gender;

    @SuppressWarnings("WeakerAccess")
    @SerializedName("pp")
    @Expose
    private String pp;

    @SuppressWarnings("WeakerAccess")
    @SerializedName("ppDC")
    @Expose
    private String ppDC;

    @SuppressWarnings("WeakerAccess")
    @SerializedName("pgGuid")
    @Expose
    private String pgGuid;

    /**
     * online and offline are separate nullable flags, so each can be true, false or null on its
     * own; this class does not reconcile them.
     */
    @SuppressWarnings("WeakerAccess")
    @SerializedName("online")
    @Expose
    private Boolean online;

    @SuppressWarnings("WeakerAccess")
    @SerializedName("offline")
    @Expose
    private Boolean offline;

    /**
     * The JSON key is msgCnt while the field and accessors use msgCount, so renaming the field
     * alone does not change the wire format.
     */
    @SuppressWarnings("WeakerAccess")
    @SerializedName("msgCnt")
    @Expose
    private Integer msgCount;

    /**
     * Despite the is-style getter name, isMsgInitiator returns a boxed Boolean, so a caller that
     * unboxes it must handle null.
     */
    @SuppressWarnings("WeakerAccess")
    @SerializedName("msgInitiator")
    @Expose
    private Boolean msgInitiator;

    /**
     * Boxed Byte, so an absent mbrActStatus is null; nothing here links this value to
     * mbrActStatusMsg, and any pairing of the two is left to callers.
     */
    @SerializedName("mbrActStatus")
    @Expose
    private Byte mbrActStatus;

    @SerializedName("mbrActStatusMsg")
    @Expose
    private String mbrActStatusMsg;

    /**
     * Gson builds instances through this no-argument constructor, which leaves every field null
     * until the JSON or a setter fills it.
     */
    public MemberRecentMsgContactModel() {
    }

    public String getTmId() {
        return tmId;
    }

    public void setTmId(String tmId) {
        this.tmId = tmId;
    }

    public String getConvrnId() {
        return convrnId;
    }

    public void setConvrnId(String convrnId) {
        this.convrnId = convrnId;
    }

    public String getSeenDT() {
        return seenDT;
    }

    public void setSeenDT(String seenDT) {
        this.seenDT = seenDT;
    }

    public Boolean getUrExist() {
        return urExist;
    }

    public void setUrExist(Boolean urExist) {
        this.urExist = urExist;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgDT() {
        return msgDT;
    }

    public void setMsgDT(String msgDT) {
        this.msgDT = msgDT;
    }

    public Boolean getBD() {
        return isBD;
    }

    public void setBD(Boolean BD) {
        isBD = BD;
    }

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public Boolean getGender() {
        return gender;
    }

    public void setGender(Boolean gender) {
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

    public Integer getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(Integer msgCount) {
        this.msgCount = msgCount;
    }

    public Boolean isMsgInitiator() {
        return msgInitiator;
    }

    public void setMsgInitiator(Boolean msgInitiator) {
        this.msgInitiator = msgInitiator;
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
