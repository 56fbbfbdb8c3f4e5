/*
 * Holds validationKey, sId, trialMember, pgShortName and recurringPay as a Model, each bound by
 * Gson to a JSON key of the same name. These keys match the same-named fields in PremiumInfoModel.
 */
package com.telleren.pyar.models.menu.acoount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class CancelPlanInfoModel implements Model {
    @Expose
    @SerializedName("validationKey")
    private String validationKey;
    @Expose
    @SerializedName("sId")
    private Integer sId;
    /**
     * Every field here is boxed, so a key missing from the JSON leaves its getter returning null.
     * trialMember is Integer here but Byte in PremiumInfoModel, so copying between the two needs a
     * conversion.
     */
    @Expose
    @SerializedName("trialMember")
    private Integer trialMember;
    @Expose
    @SerializedName("pgShortName")
    private String pgShortName;
    @Expose
    @SerializedName("recurringPay")
    private Boolean recurringPay;

    public String getValidationKey() {
        return validationKey;
    }

    public void setValidationKey(String validationKey) {
        this.validationKey = validationKey;
    }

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

    public String getPgShortName() {
        return pgShortName;
    }

    public void setPgShortName(String pgShortName) {
        this.pgShortName = pgShortName;
    }

    public Boolean getRecurringPay() {
        return recurringPay;
    }

    public void setRecurringPay(Boolean recurringPay) {
        this.recurringPay = recurringPay;
    }
}
