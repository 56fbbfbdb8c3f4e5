/*
 * Gson data holder for one notification type entry. Each JSON key is mapped to a field by its
 * @SerializedName. The accessors give plain read and write access, with no checks or conversion.
 * Boxed Integer and Boolean fields stay null when the key is absent. Callers must handle that
 * before unboxing.
 */
package com.telleren.pyar.models.alerts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

/**
 * It implements the Model interface, so it can be passed wherever the app's model types are
 * accepted.
 */
public class AlertNmTypeModel implements Model {


    /**
     * Type of the notification
     */
    @SerializedName("notifyType")
    @Expose
    private Integer notifyType;


    /**
     * Declared as Object, so Gson keeps whatever JSON shape arrives. Objects become maps, arrays
     * become lists, and numbers become Double. Readers must cast according to the actual payload.
     */
    @SerializedName("settingCol")
    @Expose
    private Object settingCol;
    /**
     * This is an Integer rather than an int, so a missing "nmId" reads as null instead of 0.
     */
    @SerializedName("nmId")
    @Expose
    private Integer nmId;
    @SerializedName("notificationTitle")
    @Expose
    private String notificationTitle;
    @SerializedName("notificationMsg")
    @Expose
    private String notificationMsg;
    @SerializedName("notifyIconPath")
    @Expose
    private String notifyIconPath;
    /**
     * Boxed Boolean, so it has three states: true, false, or null when the key is absent.
     * Auto-unboxing a null value into a boolean throws a NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Holds image path for notification images
     */
    @SerializedName("notifyImgPath")
    @Expose
    private String notifyImgPath;


    public Integer getNmId() {
        return nmId;
    }

    public void setNmId(Integer nmId) {
        this.nmId = nmId;
    }

    public Integer getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(Integer notifyType) {
        this.notifyType = notifyType;
    }

    public Object getSettingCol() {
        return settingCol;
    }

    public void setSettingCol(Object settingCol) {
        this.settingCol = settingCol;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getNotificationMsg() {
        return notificationMsg;
    }

    public void setNotificationMsg(String notificationMsg) {
        this.notificationMsg = notificationMsg;
    }

    public String getNotifyIconPath() {
        return notifyIconPath;
    }

    public void setNotifyIconPath(String notifyIconPath) {
        this.notifyIconPath = notifyIconPath;
    }

    /**
     * The result may be null, so test it before using it in an if condition.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getNotifyImgPath() {
        return notifyImgPath;
    }

    public void setNotifyImgPath(String notifyImgPath) {
        this.notifyImgPath = notifyImgPath;
    }

}
