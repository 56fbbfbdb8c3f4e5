/*
 * Gson-mapped Facebook profile used for sign-up: flat fields plus a location nested two levels
 * deep. Coordinates are read as getLocation().getLocationDetails().getLatitude(). Every step of
 * that chain is null when its key is absent from the reply, so each step needs a null check.
 */
package com.telleren.pyar.models.registrationsignin.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

/**
 * The Facebook Graph "/me" profile. Keys not declared here are dropped by Gson.
 */
public class FBRegistrationModel implements Model {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    /**
     * Null when the reply has no email key; a sign-up flow cannot rely on it being present.
     */
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * "MM/dd/yyyy" when the user shares the full date.
     */
    @SerializedName("birthday")
    @Expose
    private String birthday;
    /**
     * The raw string from the reply. Unlike the Boolean gender fields of the app's own models, it
     * has to be mapped before it can be stored as one.
     */
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("location")
    @Expose
    private Location location;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getEmail() {
        return email;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * The user's location page, as {"location": {"latitude": ..., "longitude": ...}}.
     */
    public static class Location implements Model {
        /**
         * Maps the inner "location" key, one level below the outer one of the same name.
         */
        @SerializedName("location")
        @Expose
        private LocationDetails locationDetails;

        public LocationDetails getLocationDetails() {
            return locationDetails;
        }
    }

    /**
     * The inner object that holds the coordinates. Its Doubles are boxed, so a missing coordinate
     * is null and not 0.0.
     */
    public static class LocationDetails implements Model {
        @SerializedName("latitude")
        @Expose
        private Double latitude;
        @SerializedName("longitude")
        @Expose
        private Double longitude;

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }
    }
}
