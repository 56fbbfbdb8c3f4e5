/*
 * Serializable holder for tmId, fn, profilepic, gender, type and dateTime. Unlike the other
 * models, its fields carry no @SerializedName or @Expose annotations. dateTime is kept as a raw
 * string and never parsed here.
 */
package com.telleren.pyar.models.messages.clientReceiveEvents;

import java.io.Serializable;

public class ReceiveNotificationsModel implements Serializable {
    private String tmId;
    private String fn;
    private String profilepic;
    private Boolean gender;
    private Integer type;
    private String dateTime;

    public ReceiveNotificationsModel() {
    }

    public String getTmId() {
        return tmId;
    }

    public void setTmId(String tmId) {
        this.tmId = tmId;
    }

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public String getProfilepic() {
        return profilepic;
    }

    public void setProfilepic(String profilepic) {
        this.profilepic = profilepic;
    }

    public Boolean getGender() {
        return gender;
    }

    public void setGender(Boolean gender) {
        this.gender = gender;
    }

    /**
     * Unboxes the Integer field, so it throws NullPointerException when type was never set;
     * setType boxes the int it is given.
     */
    public int getType() {
        return type;
    }

    public void setType(int types) {
        this.type = types;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
