/*
 * Gson model for one alert shown to the user. It carries the message, sender name and picture
 * path, and a creation timestamp string. compareTo orders alerts by that timestamp string, so
 * sorting a list of them uses plain string order. Two flags are held with the data: a checkbox
 * selection and a viewed state. The viewed state has no serialized name.
 */
package com.telleren.pyar.models.alerts;

import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification implements Comparable<Notification>{

    /**
     * Type of the notification
     */
    @SerializedName("notifyType")
    @Expose
    private Integer notifyType;
    /**
     * The JSON key must match "isCheckBoxselected" exactly, including the lowercase 's'. A key
     * with any other casing leaves this false.
     */
    @SerializedName("isCheckBoxselected")
    @Expose
    private boolean isCheckBoxSelected;
    @SerializedName("notificationMsg")
    @Expose
    private String notificationMsg;
    @SerializedName("fn")
    @Expose
    private String fn;
    /**
     * A primitive boolean, so a missing "gender" key reads as false, which cannot be told apart
     * from an explicit false.
     */
    @SerializedName("gender")
    @Expose
    private boolean gender;

    @SerializedName("pp")
    @Expose
    private String pp;


    /**
     * Kept as a raw string, and compareTo uses it as the sort key.
     */
    @SerializedName("dtCreated")
    @Expose
    private String dtCreated;

    /**
     * Holds image path for notification images
     */
    @SerializedName("notifyImgPath")
    @Expose
    private String notifyImgPath;

    @SerializedName("mId")
    @Expose
    private String mId;

    /**
     * Set locally; not part of the server response
     */
    private boolean isAlertViewed;

    /**
     * This returns the same field as getGender; both names exist for callers using either
     * convention.
     */
    public boolean isGender() {
        return gender;
    }

    public boolean isAlertViewed() {
        return isAlertViewed;
    }

    public void setAlertViewed(boolean alertViewed) {
        isAlertViewed = alertViewed;
    }

    public boolean isCheckBoxSelected() {
        return isCheckBoxSelected;
    }

    public void setCheckBoxSelected(boolean checkBoxSelected) {
        isCheckBoxSelected = checkBoxSelected;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }



    public String getNotificationMsg() {
        return notificationMsg;
    }

    public void setNotificationMsg(String notificationMsg) {
        this.notificationMsg = notificationMsg;
    }

    public Integer getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(Integer notifyType) {
        this.notifyType = notifyType;
    }

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public boolean getGender() {
        return gender;
    }
    public void setGender(boolean gender) {
        this.gender = gender;
    }

    public String getPp() {
        return pp;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

    public String getDtCreated() {
        return dtCreated;
    }

    public void setDtCreated(String dtCreated) {
        this.dtCreated = dtCreated;
    }

    public String getNotifyImgPath() {
        return notifyImgPath;
    }

    public void setNotifyImgPath(String notifyImgPath) {
        this.notifyImgPath = notifyImgPath;
    }



    /**
     * The order is lexicographic on dtCreated. It matches time order only when the timestamps
     * share a fixed-width, most-significant-first format. For example, "2-1" sorts after "10-1"
     * because '2' > '1'. A null dtCreated on this alert throws a NullPointerException.
     */
    @Override
    public int compareTo(@NonNull Notification alerts) {
        return (getDtCreated()).compareTo(alerts.getDtCreated());
    }
}
