/*
 * Gson-mapped size variant of an Instagram photo: its URL and pixel size, read only through
 * getters after parsing.
 */
package com.telleren.pyar.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

/**
 * One size of an Instagram photo (thumbnail, low or standard resolution).
 */
public class InstagramImageModel implements Model {
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Width and height are boxed, so a missing key leaves null, not 0. Check for null before doing
     * arithmetic such as an aspect ratio.
     */
    @SerializedName("width")
    @Expose
    private Integer width;
    @SerializedName("height")
    @Expose
    private Integer height;

    public String getUrl() {
        return url;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }
}
