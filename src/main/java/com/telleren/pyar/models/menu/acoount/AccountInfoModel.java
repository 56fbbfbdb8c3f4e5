/*
 * Gson-mapped account settings that also act as mutable screen state: Gson fills every field from
 * the reply, and the setters write confirmed changes back into the same object. timeZones is the
 * list of choices, while timeZone keeps only the selected entry's val. A reader therefore finds
 * the current zone by matching that val against the list. The location is held as separate
 * country, state and city ids plus a free-text city name.
 */
package com.telleren.pyar.models.menu.acoount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.TimeZoneModel;
import com.telleren.pyar.models.common.interfaces.Model;

import java.util.List;

/**
 * The member's account settings. The settings screens update their copy in place after each
 * successful change.
 */
public class AccountInfoModel implements Model {
    /**
     * Choices for the time-zone picker; the timeZone field is matched against their val fields,
     * not against a list index.
     */
    @SerializedName("timeZones")
    @Expose
    private List<TimeZoneModel> timeZones;
    /**
     * The TimeZoneModel val of the member's zone.
     */
    @SerializedName("timeZone")
    @Expose
    private Integer timeZone;
    /**
     * 1 or 2, as in the unts call.
     */
    @SerializedName("units")
    @Expose
    private Byte units;
    /**
     * When the first name was last changed, or null.
     */
    @SerializedName("fNameAltrDt")
    @Expose
    private String fNameAltrDt;
    /**
     * Date of birth, "yyyy-MM-dd'T'HH:mm:ss".
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    /**
     * Null when there is no plan to cancel.
     */
    @SerializedName("cancelPlanInfoModel")
    @Expose
    private CancelPlanInfoModel cancelPlanInfoModel;
    /**
     * The country, state and city ids are boxed Integers, so null means "not set" rather than id
     * 0.
     */
    @SerializedName("countryId")
    @Expose
    private Integer countryId;
    @SerializedName("stateId")
    @Expose
    private Integer stateId;
    @SerializedName("cityId")
    @Expose
    private Integer cityId;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * Boxed and read-only here: there is no setter, so this object keeps the parsed gender for its
     * whole life.
     */
    @SerializedName("gender")
    @Expose
    private Boolean gender;
    @SerializedName("genderPref")
    @Expose
    private Boolean genderPref;
    /**
     * Nested object holding the notification switches. setNotificationSettings swaps in a whole
     * new object rather than editing individual keys.
     */
    @SerializedName("notificationSettings")
    @Expose
    private NotificationSettingsModel notificationSettings;

    public List<TimeZoneModel> getTimeZones() {
        return timeZones;
    }

    public Integer getTimeZone() {
        return timeZone;
    }

    /**
     * Takes the val of the chosen TimeZoneModel; passing a list position instead would point at
     * the wrong zone.
     */
    public void setTimeZone(Integer timeZone) {
        this.timeZone = timeZone;
    }

    public Byte getUnits() {
        return units;
    }

    /**
     * Expects the same 1 or 2 code the field documents; no range check is done here.
     */
    public void setUnits(Byte units) {
        this.units = units;
    }

    public String getfNameAltrDt() {
        return fNameAltrDt;
    }

    /**
     * Lets a screen record a fresh change date, or clear it with null.
     */
    public void setfNameAltrDt(String fNameAltrDt) {
        this.fNameAltrDt = fNameAltrDt;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public CancelPlanInfoModel getCancelPlanInfoModel() {
        return cancelPlanInfoModel;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public void setStateId(Integer stateId) {
        this.stateId = stateId;
    }

    public Integer getCityId() {
        return cityId;
    }

    /**
     * The country, state and city ids and the city name have separate setters and no cross-check.
     * A location change that sets only some of them leaves the rest describing the old place.
     */
    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Boolean getGender() {
        return gender;
    }

    public Boolean getGenderPref() {
        return genderPref;
    }

    public void setGenderPref(Boolean genderPref) {
        this.genderPref = genderPref;
    }

    public NotificationSettingsModel getNotificationSettings() {
        return notificationSettings;
    }

    public void setNotificationSettings(NotificationSettingsModel notificationSettings) {
        this.notificationSettings = notificationSettings;
    }
}
