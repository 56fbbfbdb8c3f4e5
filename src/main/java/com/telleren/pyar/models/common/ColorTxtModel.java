package com.telleren.pyar.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

import java.io.Serializable;

/**
 * A piece of text with its colour, e.g. "#ff0000". Serializable because IconInfoModel holds a list
 * of these.
 */
public class ColorTxtModel implements Model, Serializable {
    @SerializedName("txt")
    @Expose
    private String txt;
    /**
     * May be null or empty; the adapter then uses its own colour.
     */
    @SerializedName("color")
    @Expose
    private String color;

    public String getTxt() {
        return txt;
    }

    public String getColor() {
        return color;
    }
}
