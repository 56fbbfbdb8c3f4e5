/*
 * Holds one purchase transaction as a Model, with every field bound by Gson to a JSON key. The
 * fields are a product id, a purchase token, a member id, currency, amount, tax, discount, coupon,
 * transaction status and code, server response code and text, and a creation time. Amounts and
 * dates are all kept as Strings, so no numeric or date checks happen here.
 */
package com.telleren.pyar.models.menu.membership;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class PurchaseOpenCartModel implements Model {
    /**
     * The field name starts with a capital letter and matches the JSON key ProductId exactly,
     * unlike productId in SubscriptionPlan, so the key's case matters when mapping between the
     * two.
     */
    @Expose
    @SerializedName("ProductId")
    private String ProductId;
    @Expose
    @SerializedName("purchaseToken")
    private String purchaseToken;
    /**
     * Stored as logInUserMemberId but serialized under memberId, so renaming the field leaves the
     * JSON unchanged, while changing the annotation does not.
     */
    @Expose
    @SerializedName("memberId")
    private String logInUserMemberId;
    @Expose
    @SerializedName("currencyType")
    private String currencyType ;
    /**
     * Amount, tax and discount are strings, so any arithmetic needs parsing, and a malformed value
     * fails only where it is parsed.
     */
    @Expose
    @SerializedName("tranAmount")
    private String tranAmount;
    @Expose
    @SerializedName("tranTax")
    private String tranTax;
    @Expose
    @SerializedName("tranDiscount")
    private String tranDiscount;
    @Expose
    @SerializedName("couponCode")
    private String couponCode;
    @Expose
    @SerializedName("tranStatus")
    private String tranStatus;
    @Expose
    @SerializedName("tranCode")
    private String tranCode;
    /**
     * responseCode is the only primitive field. It is 0 until set or when its key is missing, so a
     * real code of 0 cannot be told apart from an absent one.
     */
    @Expose
    @SerializedName("responseCode")
    private int responseCode;
    @Expose
    @SerializedName("responseTxt")
    private String responseTxt;
    @Expose
    @SerializedName("tranCreatedDT")
    private String tranCreatedDT;

    public String getLogInUserMemberId() {
        return logInUserMemberId;
    }

    public void setLogInUserMemberId(String logInUserMemberId) {
        this.logInUserMemberId = logInUserMemberId;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getTranAmount() {
        return tranAmount;
    }

    public void setTranAmount(String tranAmount) {
        this.tranAmount = tranAmount;
    }

    public String getTranTax() {
        return tranTax;
    }

    public void setTranTax(String tranTax) {
        this.tranTax = tranTax;
    }

    public String getTranDiscount() {
        return tranDiscount;
    }

    public void setTranDiscount(String tranDiscount) {
        this.tranDiscount = tranDiscount;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getTranStatus() {
        return tranStatus;
    }

    public void setTranStatus(String tranStatus) {
        this.tranStatus = tranStatus;
    }

    public String getTranCode() {
        return tranCode;
    }

    public void setTranCode(String tranCode) {
        this.tranCode = tranCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseTxt() {
        return responseTxt;
    }

    public void setResponseTxt(String responseTxt) {
        this.responseTxt = responseTxt;
    }

    public String getTranCreatedDT() {
        return tranCreatedDT;
    }

    public void setTranCreatedDT(String tranCreatedDT) {
        this.tranCreatedDT = tranCreatedDT;
    }

    public String getProductId() {
        return ProductId;
    }

    /**
     * No this prefix is needed because the capitalized field and the lowercase parameter are
     * distinct names.
     */
    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
