/*
 * Gson maps the keys ethnicityId and ethnicityName onto these fields. The id is an Integer, so an
 * entry without it yields null and unboxing it into an int would throw.
 */
package com.telleren.pyar.models.common.AllDDLDModels.AboutMeDataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

/**
 * One entry of the ethnicity drop-down.
 */
public class EthnicityModel implements Model {
    @SerializedName("ethnicityId")
    @Expose
    private Integer ethnicityId;
    @SerializedName("ethnicityName")
    @Expose
    private String ethnicityName;

    public Integer getEthnicityId() {
        return ethnicityId;
    }

    public String getEthnicityName() {
        return ethnicityName;
    }
}
