/*
 * Describes one subscription plan entry as held in PremiumInfoModel's subPlans list, with each
 * field bound by Gson to a JSON key of the same name. It carries price and tax, duration, currency
 * details, start and expiry date strings, product id and text, and a priority. It does not
 * implement Model, so it cannot be passed to OnModelResponseListener on its own.
 */
package com.telleren.pyar.models.menu.membership;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionPlan {
    @Expose
    @SerializedName("pgShortName")
    private String pgShortName;
    /**
     * sdId and ctId are primitive ints, so they read 0 when absent, while price and tax are boxed
     * and read null.
     */
    @Expose
    @SerializedName("sdId")
    private int sdId;
    @Expose
    @SerializedName("ctId")
    private int ctId;
    /**
     * Double stores binary floating-point values, so decimal prices are not exact and sums carry
     * rounding error; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    @Expose
    @SerializedName("price")
    private Double price;
    @Expose
    @SerializedName("tax")
    private Double tax;
    /**
     * Primitive byte, so it holds only -128 to 127 and reads 0 when the key is missing. The
     * neighbouring subscribeDuration is an int, and subscribeDays is an Integer that reads null
     * when absent.
     */
    @Expose
    @SerializedName("subscribeDurationType")
    private byte subscribeDurationType;
    @Expose
    @SerializedName("subscribeDuration")
    private int subscribeDuration;
    @Expose
    @SerializedName("currencyType")
    private String currencyType;
    @Expose
    @SerializedName("currencyDesc")
    private String currencyDesc;
    @Expose
    @SerializedName("currencySymbol")
    private String currencySymbol;
    /**
     * Start and expiry are raw strings with no parsing here, like the date fields in
     * PremiumInfoModel.
     */
    @Expose
    @SerializedName("subscribeStrtDT")
    private String subscribeStrtDT;
    @Expose
    @SerializedName("subscribeExprDT")
    private String subscribeExprDT;
    @Expose
    @SerializedName("subscribeDays")
    private Integer subscribeDays;
    /**
     * The key here is lowercase productId, whereas PurchaseOpenCartModel uses the key ProductId.
     */
    @Expose
    @SerializedName("productId")
    private String productId;
    @Expose
    @SerializedName("productText")
    private String productText;
    /**
     * Boxed Byte, so it is null when absent and otherwise within -128 to 127; any sorting of plans
     * by it must handle null.
     */
    @Expose
    @SerializedName("priority")
    private Byte priority;

    public String getPgShortName() {
        return pgShortName;
    }

    public void setPgShortName(String pgShortName) {
        this.pgShortName = pgShortName;
    }

    public int getSdId() {
        return sdId;
    }

    public void setSdId(int sdId) {
        this.sdId = sdId;
    }

    public int getCtId() {
        return ctId;
    }

    public void setCtId(int ctId) {
        this.ctId = ctId;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getTax() {
        return tax;
    }

    public void setTax(Double tax) {
        this.tax = tax;
    }

    public byte getSubscribeDurationType() {
        return subscribeDurationType;
    }

    public void setSubscribeDurationType(byte subscribeDurationType) {
        this.subscribeDurationType = subscribeDurationType;
    }

    public int getSubscribeDuration() {
        return subscribeDuration;
    }

    public void setSubscribeDuration(int subscribeDuration) {
        this.subscribeDuration = subscribeDuration;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getCurrencyDesc() {
        return currencyDesc;
    }

    public void setCurrencyDesc(String currencyDesc) {
        this.currencyDesc = currencyDesc;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getSubscribeStrtDT() {
        return subscribeStrtDT;
    }

    public void setSubscribeStrtDT(String subscribeStrtDT) {
        this.subscribeStrtDT = subscribeStrtDT;
    }

    public String getSubscribeExprDT() {
        return subscribeExprDT;
    }

    public void setSubscribeExprDT(String subscribeExprDT) {
        this.subscribeExprDT = subscribeExprDT;
    }

    public Integer getSubscribeDays() {
        return subscribeDays;
    }

    public void setSubscribeDays(Integer subscribeDays) {
        this.subscribeDays = subscribeDays;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductText() {
        return productText;
    }

    public void setProductText(String productText) {
        this.productText = productText;
    }

    public Byte getPriority() {
        return priority;
    }

    public void setPriority(Byte priority) {
        this.priority = priority;
    }
}
