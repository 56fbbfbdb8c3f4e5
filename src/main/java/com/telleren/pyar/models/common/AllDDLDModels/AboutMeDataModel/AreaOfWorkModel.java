/*
 * Gson fills the id and name from the keys awId and awName. Both are boxed fields, so a key the
 * response leaves out reads back as null, not 0.
 */
package com.telleren.pyar.models.common.AllDDLDModels.AboutMeDataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

/**
 * One entry of the area-of-work drop-down.
 */
public class AreaOfWorkModel implements Model {
    @SerializedName("awId")
    @Expose
    private Integer awId;
    @SerializedName("awName")
    @Expose
    private String awName;

    public Integer getAwId() {
        return awId;
    }

    public String getAwName() {
        return awName;
    }
}
