package com.telleren.pyar.models.common.AllDDLDModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

/**
 * One drop-down entry of the profile data lists: its value (id) and display text.
 */
public class DDLModel implements Model {
    @SerializedName("val")
    @Expose
    private Integer val;
    @SerializedName("txt")
    @Expose
    private String txt;

    public Integer getVal() {
        return val;
    }

    public String getTxt() {
        return txt;
    }
}
