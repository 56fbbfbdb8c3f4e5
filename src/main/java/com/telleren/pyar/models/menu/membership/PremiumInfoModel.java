/*
 * Describes a subscription as a Model, including a list of SubscriptionPlan entries, with every
 * field bound by Gson through @Expose and @SerializedName. The plans arrive under the JSON key
 * subPlans but are read through getSubscriptionPlans. It shares validationKey, sId, trialMember,
 * pgShortName and recurringPay with CancelPlanInfoModel.
 */
package com.telleren.pyar.models.menu.membership;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

import java.util.List;

public class PremiumInfoModel implements Model {
    /**
     * sId is a primitive int, so it reads 0 when absent, while the boxed fields below read null.
     */
    @Expose
    @SerializedName("sId")
    private int sId;
    /**
     * This is a Byte, whereas CancelPlanInfoModel and PaymentSuccessModel use Integer. Values
     * outside -128 to 127 cannot be held here, but copying to those types widens without loss.
     */
    @Expose
    @SerializedName("trialMember")
    private Byte trialMember;
    @Expose
    @SerializedName("dateTimeSubscrbSt")
    private String dateTimeSubscrbSt;
    @Expose
    @SerializedName("dateTimeSubscrbExp")
    private String dateTimeSubscrbExp;
    @Expose
    @SerializedName("validationKey")
    private String validationKey;
    @Expose
    @SerializedName("pgShortName")
    private String pgShortName;
    @Expose
    @SerializedName("recurringPay")
    private Boolean recurringPay;
    @Expose
    @SerializedName("productText")
    private String productText;
    /**
     * Boxed Boolean, so a response without gracePeriod yields null, and unboxing that null in an
     * if test throws NullPointerException.
     */
    @Expose
    @SerializedName("gracePeriod")
    private Boolean gracePeriod;
    /**
     * The key subPlans differs from the field name. The list starts null and stays null when the
     * key is missing, so callers must check before iterating. The getter returns the stored
     * reference, so changes made to it affect this model.
     */
    @Expose
    @SerializedName("subPlans")
    private List<SubscriptionPlan> subscriptionPlans = null;

    public int getsId() {
        return sId;
    }

    public void setsId(int sId) {
        this.sId = sId;
    }

    public Byte getTrialMember() {
        return trialMember;
    }

    public void setTrialMember(Byte trialMember) {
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

    public String getValidationKey() {
        return validationKey;
    }

    public void setValidationKey(String validationKey) {
        this.validationKey = validationKey;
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

    public String getProductText() {
        return productText;
    }

    public void setProductText(String productText) {
        this.productText = productText;
    }

    public Boolean getGracePeriod() {
        return gracePeriod;
    }

    public void setGracePeriod(Boolean gracePeriod) {
        this.gracePeriod = gracePeriod;
    }

    public List<SubscriptionPlan> getSubscriptionPlans() {
        return subscriptionPlans;
    }

    public void setSubscriptionPlans(List<SubscriptionPlan> subscriptionPlans) {
        this.subscriptionPlans = subscriptionPlans;
    }
}
