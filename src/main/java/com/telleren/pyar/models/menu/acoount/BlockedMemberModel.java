/*
 * Gson-mapped row of the blocked-members list. Every field comes from the reply, and profilePic is
 * the only one that can be changed afterwards.
 */
package com.telleren.pyar.models.menu.acoount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

/**
 * A member the logged-in member has blocked.
 */
public class BlockedMemberModel implements Model {
    @SerializedName("memId")
    @Expose
    private String memId;
    @SerializedName("fn")
    @Expose
    private String fn;
    /**
     * true male, false female.
     */
    @SerializedName("gender")
    @Expose
    private boolean gender;
    /**
     * Image path, relative to ServerUtilities.BASE_IMAGE_URL.
     */
    @SerializedName("profilePic")
    @Expose
    private String profilePic;

    public String getMemId() {
        return memId;
    }

    public String getFn() {
        return fn;
    }

    /**
     * Primitive, so a reply missing the gender key reads as false (female) rather than null.
     */
    public boolean isGender() {
        return gender;
    }

    public String getProfilePic() {
        return profilePic;
    }

    /**
     * The only setter in this class. The value it stores replaces the parsed path for every later
     * reader of this instance.
     */
    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }
}
