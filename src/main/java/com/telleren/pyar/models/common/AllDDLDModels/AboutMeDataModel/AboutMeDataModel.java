/*
 * Holds the lists of selectable options that Gson parses from one JSON object, with each field
 * bound to its key by @SerializedName. Getters and setters only read or replace the stored
 * reference. Radius, ethnicity, religion, work-area and country entries use their own element
 * types, status and degree entries share DDLModel, and states and cities are left untyped.
 */
package com.telleren.pyar.models.common.AllDDLDModels.AboutMeDataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.AllDDLDModels.DDLModel;
import com.telleren.pyar.models.common.interfaces.Model;

import java.util.List;

public class AboutMeDataModel implements Model {

    @SerializedName("Radius") @Expose  private List<RadiusModel> Radius;
    @SerializedName("Ethnicity") @Expose  private List<EthnicityModel> Ethnicity;
    @SerializedName("Religion") @Expose  private List<ReligionModel> Religion;
    @SerializedName("AreaOfWork") @Expose  private List<AreaOfWorkModel> AreaOfWork;
    /**
     * The JSON key is "Status" while the field and its accessors use rsStatus, so renaming the
     * field is harmless but changing the annotation stops this key from being read.
     */
    @SerializedName("Status") @Expose  private List<DDLModel> rsStatus;
    @SerializedName("Degree") @Expose  private List<DDLModel> Degree;
    @SerializedName("Countries") @Expose  private List<CountryModel> Countries;
    /**
     * Declared as Object, so Gson fills this with whatever generic structure the JSON holds, such
     * as a map for an object or a list for an array, and callers must check the runtime type
     * before using it; the same holds for cities below.
     */
    @SerializedName("States") @Expose  private Object states;
    @SerializedName("Cities") @Expose  private Object cities;

    public List<RadiusModel> getRadius() {
        return Radius;
    }

    public void setRadius(List<RadiusModel> radius) {
        Radius = radius;
    }

    public List<EthnicityModel> getEthnicity() {
        return Ethnicity;
    }

    public void setEthnicity(List<EthnicityModel> ethnicity) {
        Ethnicity = ethnicity;
    }

    public List<ReligionModel> getReligion() {
        return Religion;
    }

    public void setReligion(List<ReligionModel> religion) {
        Religion = religion;
    }

    public List<AreaOfWorkModel> getAreaOfWork() {
        return AreaOfWork;
    }

    public void setAreaOfWork(List<AreaOfWorkModel> areaOfWork) {
        AreaOfWork = areaOfWork;
    }

    public List<DDLModel> getRsStatus() {
        return rsStatus;
    }

    public void setRsStatus(List<DDLModel> rsStatus) {
        this.rsStatus = rsStatus;
    }

    public List<DDLModel> getDegree() {
        return Degree;
    }

    public void setDegree(List<DDLModel> degree) {
        Degree = degree;
    }

    public List<CountryModel> getCountries() {
        return Countries;
    }

    public void setCountries(List<CountryModel> countries) {
        Countries = countries;
    }

    public Object getStates() {
        return states;
    }

    public void setStates(Object states) {
        this.states = states;
    }

    public Object getCities() {
        return cities;
    }

    public void setCities(Object cities) {
        this.cities = cities;
    }
}
