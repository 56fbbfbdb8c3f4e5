/*
 * Gson-mapped entry of the billing product details list. The price field is a ready-to-show text,
 * while priceAmountMicros and priceCurrencyCode give the exact amount and its currency.
 */
package com.telleren.pyar.models.menu.membership;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

/**
 * One product of the Play billing getSkuDetails DETAILS_LIST.
 */
public class GoogleInAppProduct implements Model {
    @SerializedName("productId")
    @Expose
    private String productId;
    /**
     * Formatted price with currency, e.g. "$4.99".
     */
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * The price in millionths of the currency unit: for 4.99 it is 4990000, and dividing by
     * 1,000,000 gives the amount back. It is boxed, so it is null when the key is missing.
     */
    @SerializedName("price_amount_micros")
    @Expose
    private Long priceAmountMicros;
    @SerializedName("price_currency_code")
    @Expose
    private String priceCurrencyCode;

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }

    public Long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
