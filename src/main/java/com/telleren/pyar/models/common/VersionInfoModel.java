/*
 * Gson model for version information read from JSON: an action type code, the latest and current
 * version strings, an update-notification flag, a title and description, an "sui" number and an
 * image base URL. Every field is boxed or a String, so any key absent from the JSON leaves its
 * field null rather than 0 or false. Each field has a plain getter and setter with no checks or
 * conversion.
 */
package com.telleren.pyar.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class VersionInfoModel implements Model {

    /**
     * Integer rather than int: comparing it with == to an int literal unboxes it and throws
     * NullPointerException when the key was missing.
     */
    @SerializedName("actionType")
    @Expose
    private Integer actionType;
    /**
     * Both versions are kept as strings, so any ordering between them has to be worked out by the
     * caller; this model does no comparison.
     */
    @SerializedName("latestVersion")
    @Expose
    private String latestVersion;
    @SerializedName("version")
    @Expose
    private String version;
    /**
     * Boxed Boolean: using it directly in an if condition throws NullPointerException when the key
     * was absent.
     */
    @SerializedName("notifyUpdate")
    @Expose
    private Boolean notifyUpdate;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("desc")
    @Expose
    private String desc;
    /**
     * Serialized under the key "sui"; like actionType it is a nullable Integer returned unchanged.
     */
    @SerializedName("sui")
    @Expose
    private Integer sui;
    /**
     * Stored exactly as received; this model adds no separator and checks no format.
     */
    @SerializedName("imgBaseURL")
    @Expose
    private String imgBaseURL;

    /**
     * 
     * @return
     *     The actionType
     */
    public Integer getActionType() {
        return actionType;
    }

    /**
     * 
     * @param actionType
     *     The actionType
     */
    public void setActionType(Integer actionType) {
        this.actionType = actionType;
    }

    /**
     * 
     * @return
     *     The latestVersion
     */
    public String getLatestVersion() {
        return latestVersion;
    }

    /**
     * 
     * @param latestVersion
     *     The latestVersion
     */
    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    /**
     * 
     * @return
     *     The version
     */
    public String getVersion() {
        return version;
    }

    /**
     * 
     * @param version
     *     The version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 
     * @return
     *     The notifyUpdate
     */
    public Boolean getNotifyUpdate() {
        return notifyUpdate;
    }

    /**
     * 
     * @param notifyUpdate
     *     The notifyUpdate
     */
    public void setNotifyUpdate(Boolean notifyUpdate) {
        this.notifyUpdate = notifyUpdate;
    }

    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param title
     *     The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 
     * @return
     *     The desc
     */
    public String getDesc() {
        return desc;
    }

    /**
     * 
     * @param desc
     *     The desc
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * 
     * @return
     *     The sui
     */
    public Integer getSui() {
        return sui;
    }

    /**
     * 
     * @param sui
     *     The sui
     */
    public void setSui(Integer sui) {
        this.sui = sui;
    }

    /**
     * 
     * @return
     *     The imgBaseURL
     */
    public String getImgBaseURL() {
        return imgBaseURL;
    }

    /**
     * 
     * @param imgBaseURL
     *     The imgBaseURL
     */
    public void setImgBaseURL(String imgBaseURL) {
        this.imgBaseURL = imgBaseURL;
    }

}
