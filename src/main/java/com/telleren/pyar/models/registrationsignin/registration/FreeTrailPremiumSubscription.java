/*
 * Holds five trial and subscription values that Gson maps to and from JSON, each field bound by
 * @SerializedName to the key of the same spelling and reached through a plain getter and setter.
 * It does not implement Model, so HttpClient's generic request methods cannot decode into it
 * directly.
 */
package com.telleren.pyar.models.registrationsignin.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeTrailPremiumSubscription {

    /**
     * Wrapper types throughout leave a field null when its key is absent from the JSON, so
     * unboxing a getter result needs a null check.
     */
    @SerializedName("sId")
    @Expose
    private Integer sId;
    @SerializedName("trialMember")
    @Expose
    private Integer trialMember;
    @SerializedName("dateTimeSubscrbSt")
    @Expose
    private String dateTimeSubscrbSt;
    @SerializedName("dateTimeSubscrbExp")
    @Expose
    private String dateTimeSubscrbExp;
    @SerializedName("ftPOP")
    @Expose
    private String ftPOP;

    public Integer getsId() {
        return sId;
    }

    public void setsId(Integer sId) {
        this.sId = sId;
    }

    public Integer getTrialMember() {
        return trialMember;
    }

    public void setTrialMember(Integer trialMember) {
        this.trialMember = trialMember;
    }

    public String getDateTimeSubscrbSt() {
        return dateTimeSubscrbSt;
    }

    public void setDateTimeSubscrbSt(String dateTimeSubscrbSt) {
        this.dateTimeSubscrbSt = dateTimeSubscrbSt;
    }

    public String getDateTimeSubscrbExp() {
        return dateTimeSubscrbExp;
    }

    public void setDateTimeSubscrbExp(String dateTimeSubscrbExp) {
        this.dateTimeSubscrbExp = dateTimeSubscrbExp;
    }

    public String getFtPOP() {
        return ftPOP;
    }

    public void setFtPOP(String ftPOP) {
        this.ftPOP = ftPOP;
    }

}
