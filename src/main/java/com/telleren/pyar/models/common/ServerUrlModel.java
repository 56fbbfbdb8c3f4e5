/*
 * Plain holder pairing a base URL with an end URL; both start null and carry no JSON annotations.
 */
package com.telleren.pyar.models.common;

public class ServerUrlModel {
    private String baseUrl;
    private String endUrl;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getEndUrl() {
        return endUrl;
    }

    public void setEndUrl(String endUrl) {
        this.endUrl = endUrl;
    }
}
