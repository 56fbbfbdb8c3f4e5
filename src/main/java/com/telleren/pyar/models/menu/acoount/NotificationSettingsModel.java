/*
 * Holds notification preferences as eleven boolean flags, five ending in Alrt and six ending in
 * Eml, each bound by Gson to a JSON key of the same name. It does not implement Model, so it
 * cannot be passed to OnModelResponseListener directly.
 */
package com.telleren.pyar.models.menu.acoount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationSettingsModel {

    /**
     * Every flag is a primitive boolean, so a fresh instance or a response lacking a key reports
     * false rather than null. A caller cannot tell a missing key from an explicit false.
     */
    @Expose
    @SerializedName("pvAlrt")
    private boolean pvAlrt;
    @Expose
    @SerializedName("flirtAlrt")
    private boolean flirtAlrt;
    @Expose
    @SerializedName("msgAlrt")
    private boolean msgAlrt;
    /**
     * photoAlrt has no Eml counterpart, and rmEml and promoEml below have no Alrt counterpart, so
     * the two groups do not pair up one to one.
     */
    @Expose
    @SerializedName("photoAlrt")
    private boolean photoAlrt;
    @Expose
    @SerializedName("tipAlrt")
    private boolean tipAlrt;
    @Expose
    @SerializedName("rmEml")
    private boolean rmEml;
    @Expose
    @SerializedName("pvEml")
    private boolean pvEml;
    @Expose
    @SerializedName("flirtEml")
    private boolean flirtEml;
    @Expose
    @SerializedName("msgEml")
    private boolean msgEml;
    @Expose
    @SerializedName("promoEml")
    private boolean promoEml;
    @Expose
    @SerializedName("tipEml")
    private boolean tipEml;

    /**
     * Getters use the is prefix of boolean bean properties, while the setters keep the set prefix.
     */
    public boolean isPvAlrt() {
        return pvAlrt;
    }

    public void setPvAlrt(boolean pvAlrt) {
        this.pvAlrt = pvAlrt;
    }

    public boolean isFlirtAlrt() {
        return flirtAlrt;
    }

    public void setFlirtAlrt(boolean flirtAlrt) {
        this.flirtAlrt = flirtAlrt;
    }

    public boolean isMsgAlrt() {
        return msgAlrt;
    }

    public void setMsgAlrt(boolean msgAlrt) {
        this.msgAlrt = msgAlrt;
    }

    public boolean isPhotoAlrt() {
        return photoAlrt;
    }

    public void setPhotoAlrt(boolean photoAlrt) {
        this.photoAlrt = photoAlrt;
    }

    public boolean isTipAlrt() {
        return tipAlrt;
    }

    public void setTipAlrt(boolean tipAlrt) {
        this.tipAlrt = tipAlrt;
    }

    public boolean isRmEml() {
        return rmEml;
    }

    public void setRmEml(boolean rmEml) {
        this.rmEml = rmEml;
    }

    public boolean isPvEml() {
        return pvEml;
    }

    public void setPvEml(boolean pvEml) {
        this.pvEml = pvEml;
    }

    public boolean isFlirtEml() {
        return flirtEml;
    }

    public void setFlirtEml(boolean flirtEml) {
        this.flirtEml = flirtEml;
    }

    public boolean isMsgEml() {
        return msgEml;
    }

    public void setMsgEml(boolean msgEml) {
        this.msgEml = msgEml;
    }

    public boolean isPromoEml() {
        return promoEml;
    }

    public void setPromoEml(boolean promoEml) {
        this.promoEml = promoEml;
    }

    public boolean isTipEml() {
        return tipEml;
    }

    public void setTipEml(boolean tipEml) {
        this.tipEml = tipEml;
    }
}
