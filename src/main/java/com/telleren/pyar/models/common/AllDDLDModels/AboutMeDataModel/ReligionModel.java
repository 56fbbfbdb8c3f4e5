/*
 * Gson maps the keys religionId and religionName onto these fields. A missing key leaves its field
 * null, so getReligionId can return null rather than 0.
 */
package com.telleren.pyar.models.common.AllDDLDModels.AboutMeDataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

/**
 * One entry of the religion drop-down.
 */
public class ReligionModel implements Model {
    @SerializedName("religionId")
    @Expose
    private Integer religionId;
    @SerializedName("religionName")
    @Expose
    private String religionName;

    public Integer getReligionId() {
        return religionId;
    }

    public String getReligionName() {
        return religionName;
    }
}
