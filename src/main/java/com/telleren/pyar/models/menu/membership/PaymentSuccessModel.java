/*
 * Carries an sId, a trialMember value, subscription start and expiry date-time strings, and ftPOP
 * as a Model. Each field is bound by Gson to a JSON key of the same name.
 */
package com.telleren.pyar.models.menu.membership;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class PaymentSuccessModel implements Model {

    @Expose
    @SerializedName("sId")
    private int sId;
    @Expose
    @SerializedName("trialMember")
    private int trialMember;
    /**
     * Dates stay as raw strings with no parsing here, so callers must parse them themselves.
     */
    @Expose
    @SerializedName("dateTimeSubscrbSt")
    private String dateTimeSubscrbSt;
    @Expose
    @SerializedName("dateTimeSubscrbExp")
    private String dateTimeSubscrbExp;
    @Expose
    @SerializedName("ftPOP")
    private String ftPOP;

    /**
     * The fields are primitive int but the accessors use Integer. The getters box the value and
     * never return null, while the setters unbox, so passing null throws NullPointerException.
     */
    public Integer getsId() {
        return sId;
    }

    public void setsId(Integer value) {
        this.sId = value;
    }

    public Integer getTrialMember() {
        return trialMember;
    }

    public void setTrialMember(Integer value) {
        this.trialMember = value;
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
