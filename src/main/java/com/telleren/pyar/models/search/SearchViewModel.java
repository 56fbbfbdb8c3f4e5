/*
 * Mutable search-criteria holder that the search screens share through one instance: each screen
 * writes its own part with setters, and the search reads the values back with getters. It keeps
 * two location sets side by side. One is the unprefixed set (countryId, cityId, latitude,
 * longitude and the display names); the other is the myLoc-prefixed set, with its own ids and
 * coordinates. Writing one set never touches the other.
 */
package com.telleren.pyar.models.search;

import com.telleren.pyar.models.common.interfaces.Model;

/**
 * The search criteria the search screens edit and keep in Singleton.searchViewModel. Boxed
 * fields start null until a screen fills them.
 */
public class SearchViewModel implements Model {
    private String firstName;
    /**
     * Boolean filters: null means no screen has set them yet, which is distinct from false.
     */
    private Boolean profilePicUpld;
    private Boolean online;
    /**
     * The searched gender: true male, false female.
     */
    private Boolean gender;
    /**
     * Kept apart from gender; both are boxed and start null.
     */
    private Boolean genderPref;
    /**
     * The two age bounds have independent setters, and nothing here checks that minAge is not
     * greater than maxAge. A screen that changes one bound must keep the pair in order.
     */
    private Integer minAge;
    private Integer maxAge;
    /**
     * Radius id (RadiusModel.rdId).
     */
    private Byte locRadius;
    /**
     * Radius distance in the member's unit.
     */
    private Integer locDistance;
    /**
     * 1 the member's location, 2 the device position, 3 a chosen location.
     */
    private Byte locType;
    /**
     * Ids of the location the search runs on. They are set separately from latitude, longitude and
     * the names, and nothing here keeps them in step.
     */
    private Integer countryId;
    private Integer cityId;
    /**
     * Boxed Doubles, null until a location is set; unboxing them before that throws
     * NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Names shown for the same location that countryId and cityId identify.
     */
    private String cityName;
    private String stateName;
    private String countryName;
    /**
     * The second location set. Changing it never alters countryId, cityId, latitude or longitude,
     * and changing those never alters this set.
     */
    private Integer myLocCountryId;
    private Integer myLocCityId;
    /**
     * Boxed, so these stay null until a screen fills them.
     */
    private Double myLoclatitude;
    private Double myLocLongitude;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public Boolean getProfilePicUpld() {
        return profilePicUpld;
    }

    public void setProfilePicUpld(Boolean profilePicUpld) {
        this.profilePicUpld = profilePicUpld;
    }

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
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

    public Integer getMinAge() {
        return minAge;
    }

    /**
     * Stores the bound as given; there is no clamp or range check against maxAge.
     */
    public void setMinAge(Integer minAge) {
        this.minAge = minAge;
    }

    public Integer getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(Integer maxAge) {
        this.maxAge = maxAge;
    }

    public Byte getLocRadius() {
        return locRadius;
    }

    /**
     * Takes a radius id, while setLocDistance takes the distance. The two are stored
     * independently, so a caller changing the radius should set both to keep them matching.
     */
    public void setLocRadius(Byte locRadius) {
        this.locRadius = locRadius;
    }

    public Integer getLocDistance() {
        return locDistance;
    }

    public void setLocDistance(Integer locDistance) {
        this.locDistance = locDistance;
    }

    public Byte getLocType() {
        return locType;
    }

    /**
     * Takes 1, 2 or 3 as the field's comment lists; nothing here rejects other values.
     */
    public void setLocType(Byte locType) {
        this.locType = locType;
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

    public Double getLatitude() {
        return latitude;
    }

    /**
     * Coordinates and ids are set one at a time. A caller moving the search location should update
     * latitude, longitude, countryId, cityId and the names together.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public Integer getMyLocCountryId() {
        return myLocCountryId;
    }

    public void setMyLocCountryId(Integer myLocCountryId) {
        this.myLocCountryId = myLocCountryId;
    }

    public void setMyLocCityId(Integer myLocCityId) {
        this.myLocCityId = myLocCityId;
    }

    public Double getMyLoclatitude() {
        return myLoclatitude;
    }

    /**
     * Writes only the own-location set, leaving latitude and longitude untouched.
     */
    public void setMyLoclatitude(Double myLoclatitude) {
        this.myLoclatitude = myLoclatitude;
    }

    public Double getMyLocLongitude() {
        return myLocLongitude;
    }

    public void setMyLocLongitude(Double myLocLongitude) {
        this.myLocLongitude = myLocLongitude;
    }
}
