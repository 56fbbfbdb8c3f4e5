package com.telleren.pyar.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

/**
 * A city with its state and country, as the city lookups return it. Also the location picked in
 * LocationChooserActivity and the match-preference location.
 */
public class CitiesByCountriesModel implements Model {
    @SerializedName("countryId")
    @Expose
    private Integer countryId;
    @SerializedName("countryName")
    @Expose
    private String countryName;
    @SerializedName("stateId")
    @Expose
    private Integer stateId;
    @SerializedName("stateName")
    @Expose
    private String stateName;
    @SerializedName("cityId")
    @Expose
    private Integer cityId;
    @SerializedName("cityName")
    @Expose
    private String cityName;
    @SerializedName("lat")
    @Expose
    private Double lat;
    /**
     * "long" is a Java keyword, hence the field name.
     */
    @SerializedName("long")
    @Expose
    private Double _long;

    public Integer getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public Integer getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public Integer getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLong() {
        return _long;
    }
}
