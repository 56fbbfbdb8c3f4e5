/*
 * Carries one member entry read from JSON by Gson: a tmId, a name under fn, picture strings pp and
 * ppDC, a pgGuid, a msg and online, offline and isPermanent flags. Each field has its own getter
 * and setter, and nothing ties the fields together, so online and offline can both be true or both
 * false at once.
 */
package com.telleren.pyar.models.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class MemberNWSrchModel implements Model {
    @Expose
    @SerializedName("tmId")
    private String tmId;
    /**
     * Boolean wrapper, so it stays null when the JSON omits isPermanent; callers of getPermanent
     * must check for null before unboxing or they get a NullPointerException.
     */
    @Expose
    @SerializedName("isPermanent")
    private Boolean isPermanent;
    @Expose
    @SerializedName("gender")
    private Boolean gender;
    @Expose
    @SerializedName("pp")
    private String pp;
    @Expose
    @SerializedName("ppDC")
    private String ppDC;
    @Expose
    @SerializedName("pgGuid")
    private String pgGuid;
    /**
     * Unlike the Boolean offline below, this is a primitive, so a missing key reads as false and
     * absent cannot be told apart from false.
     */
    @Expose
    @SerializedName("online")
    private boolean online;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("fn")
    private String fn;
    @Expose
    @SerializedName("offline")
    private Boolean offline;

    public String getTmId() {
        return tmId;
    }

    public void setTmId(String tmId) {
        this.tmId = tmId;
    }

    /**
     * The accessor pair drops the "is" prefix of the field, so Gson maps the key isPermanent while
     * code calls getPermanent and setPermanent.
     */
    public Boolean getPermanent() {
        return isPermanent;
    }

    public void setPermanent(Boolean permanentOrStatus) {
        isPermanent = permanentOrStatus;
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

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Boolean getOffline() {
        return offline;
    }

    public void setOffline(Boolean offline) {
        this.offline = offline;
    }
}
