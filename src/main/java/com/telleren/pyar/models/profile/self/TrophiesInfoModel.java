/*
 * Groups five IdValueModel values read from the JSON keys email, mobile, photo, profileFill and
 * social. Each key is mapped through IdValueModel, and the accessors only store and return the
 * reference.
 */
package com.telleren.pyar.models.profile.self;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.IdValueModel;
import com.telleren.pyar.models.common.interfaces.Model;

public class TrophiesInfoModel implements Model {
    @SerializedName("email")
    @Expose
    private IdValueModel email;
    @SerializedName("mobile")
    @Expose
    private IdValueModel mobile;
    @SerializedName("photo")
    @Expose
    private IdValueModel photo;
    @SerializedName("profileFill")
    @Expose
    private IdValueModel profileFill;
    @SerializedName("social")
    @Expose
    private IdValueModel social;

    /**
     * @return The email
     */
    public IdValueModel getEmail() {
        return email;
    }

    /**
     * @param email The email
     */
    public void setEmail(IdValueModel email) {
        this.email = email;
    }

    /**
     * getSocial and setSocial return and store the same reference they are given, with no copy.
     */
    public IdValueModel getSocial() {
        return social;
    }

    public void setSocial(IdValueModel social) {
        this.social = social;
    }

    /**
     * @return The photo
     */
    public IdValueModel getPhoto() {
        return photo;
    }

    /**
     * @param photo The photo
     */
    public void setPhoto(IdValueModel photo) {
        this.photo = photo;
    }

    /**
     * @return The mobile
     */
    public IdValueModel getMobile() {
        return mobile;
    }

    /**
     * @param mobile The mobile
     */
    public void setMobile(IdValueModel mobile) {
        this.mobile = mobile;
    }

    /**
     * @return The profileFill
     */
    public IdValueModel getProfileFill() {
        return profileFill;
    }

    /**
     * @param profileFill The profileFill
     */
    public void setProfileFill(IdValueModel profileFill) {
        this.profileFill = profileFill;
    }
}
