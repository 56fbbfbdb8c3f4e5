/*
 * Gson-mapped contact entry holding the tmId, fn, pp, ppDC and pgGuid strings, a gender flag, and
 * the isPermanent, online and offline flags. The class declares no constructor, so Gson and
 * callers use the implicit no-argument one. The getters and setters pass values through unchanged
 * and derive nothing.
 */
package com.telleren.pyar.models.messages.messagesFragmentModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class MemberActiveContactModel implements Model {

    @Expose
    @SerializedName("tmId")
    private String tmId;

    /**
     * The JSON key isPermanent maps to this field, but its accessors are named getPermanent and
     * setPermanent.
     */
    @Expose
    @SerializedName("isPermanent")
    private Boolean isPermanent;

    @Expose
    @SerializedName("fn")
    private String fn;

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
     * A primitive, unlike offline, so a missing online key reads as false while a missing offline
     * key reads as null. The two flags are stored separately, and nothing here keeps them
     * consistent.
     */
    @Expose
    @SerializedName("online")
    private boolean online;

    @Expose
    @SerializedName("offline")
    private Boolean offline;


    public String getTmId() {
        return tmId;
    }

    public void setTmId(String tmId) {
        this.tmId = tmId;
    }

    public Boolean getPermanent() {
        return isPermanent;
    }

    public void setPermanent(Boolean permanent) {
        isPermanent = permanent;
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

    public Boolean getOffline() {
        return offline;
    }

    public void setOffline(Boolean offline) {
        this.offline = offline;
    }
}
