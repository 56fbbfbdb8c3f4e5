/*
 * Holds a member's date of birth, gender and gender preference, country and city ids, coordinates
 * and sId as a Gson-mapped Model; every field is a wrapper or String, so absent JSON keys stay
 * null.
 */
package com.telleren.pyar.models.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class MemberSrchSrcModel implements Model {

    /**
     * dob stays a raw string; this class does no date parsing or validation.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("gender")
    @Expose
    private Boolean gender;
    @SerializedName("genderPref")
    @Expose
    private Boolean genderPref;
    @SerializedName("countryId")
    @Expose
    private Integer countryId;
    @SerializedName("cityId")
    @Expose
    private Integer cityId;
    /**
     * The JSON key long is a Java keyword, so the field is named _long and the annotation restores
     * the key; its accessors keep the underscore as get_long and set_long.
     */
    @SerializedName("long")
    @Expose
    private Double _long;
    /**
     * Coordinates are Double wrappers, so a missing position reads as null rather than 0.0.
     */
    @SerializedName("lat")
    @Expose
    private Double lat;
    @SerializedName("sId")
    @Expose
    private Integer sId;

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public Boolean getGender() {
        return gender;
    }

    public void setGender(Boolean gender) {
        this.gender = gender;
    }

    public Boolean getGenderPref() {
        return genderPref;
    }

    public void setGenderPref(Boolean genderPref) {
        this.genderPref = genderPref;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Double get_long() {
        return _long;
    }

    public void set_long(Double _long) {
        this._long = _long;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Integer getsId() {
        return sId;
    }

    public void setsId(Integer sId) {
        this.sId = sId;
    }

}
