/*
 * Holds per-user session data decoded from JSON by Gson, which HttpClient can produce directly
 * because the class implements Model. Every field is a wrapper or String, so any key missing from
 * the reply leaves null, and each getter hands back that raw value without defaults or conversion.
 * The keys sId, trialMember, dateTimeSubscrbSt, dateTimeSubscrbExp and ftPOP have the same
 * spelling and types as in FreeTrailPremiumSubscription.
 */
package com.telleren.pyar.models.registrationsignin.signin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class UserSessionDetailsModel implements Model {

    @SerializedName("mId")
    @Expose
    private String mId;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    /**
     * gender and genderPref are Booleans; a missing key gives null, which is distinct from false
     * and throws if auto-unboxed.
     */
    @SerializedName("gender")
    @Expose
    private Boolean gender;
    @SerializedName("genderPref")
    @Expose
    private Boolean genderPref;
    @SerializedName("profilePic")
    @Expose
    private String profilePic;
    @SerializedName("profilePicBlr")
    @Expose
    private String profilePicBlr;
    /**
     * profilePicExists arrives separately from profilePic, so callers can test it instead of
     * inferring presence from a null or empty string.
     */
    @SerializedName("profilePicExists")
    @Expose
    private Boolean profilePicExists;
    /**
     * countryId and country are stored independently, and nothing here keeps them consistent.
     */
    @SerializedName("countryId")
    @Expose
    private Integer countryId;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("sId")
    @Expose
    private Integer sId;
    @SerializedName("trialMember")
    @Expose
    private Integer trialMember;
    /**
     * Subscription start and expiry stay as the raw strings sent in the reply; no date parsing
     * happens here.
     */
    @SerializedName("dateTimeSubscrbSt")
    @Expose
    private String dateTimeSubscrbSt;
    @SerializedName("dateTimeSubscrbExp")
    @Expose
    private String dateTimeSubscrbExp;
    /**
     * timeZone is kept as the raw integer from the reply; no conversion happens in this class.
     */
    @SerializedName("timeZone")
    @Expose
    private Integer timeZone;
    @SerializedName("units")
    @Expose
    private Integer units;
    @SerializedName("invisibleBrowsing")
    @Expose
    private Boolean invisibleBrowsing;
    /**
     * loginType arrives as a bare Integer; no mapping to named values happens here.
     */
    @SerializedName("loginType")
    @Expose
    private Integer loginType;
    @SerializedName("ftPOP")
    @Expose
    private String ftPOP;
    @SerializedName("ssnId")
    @Expose
    private String ssnId;
    @SerializedName("svt")
    @Expose
    private String svt;
    @SerializedName("trialDays")
    @Expose
    private Integer trialDays;
    /**
     * The Java name msgMaxCount differs from the JSON key msgMaxCnt; only the annotation value
     * decides what Gson reads and writes.
     */
    @SerializedName("msgMaxCnt")
    @Expose
    private Integer msgMaxCount;
    @SerializedName("profileMinFillFields")
    @Expose
    private Boolean profileMinFillFields;
    /**
     * Kept as a String, so any numeric use needs parsing that copes with null or non-numeric text.
     */
    @SerializedName("trialExpAlrtDays")
    @Expose
    private String trialExpAlrtDays;

    /**
     * Getter names capitalise the second letter (getMId, getSId), unlike getsId in
     * FreeTrailPremiumSubscription and MemberSrchSrcModel; Gson works on fields, so these names do
     * not affect serialization.
     */
    public String getMId() {
        return mId;
    }

    public void setMId(String mId) {
        this.mId = mId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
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

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getProfilePicBlr() {
        return profilePicBlr;
    }

    public void setProfilePicBlr(String profilePicBlr) {
        this.profilePicBlr = profilePicBlr;
    }

    public Boolean getProfilePicExists() {
        return profilePicExists;
    }

    public void setProfilePicExists(Boolean profilePicExists) {
        this.profilePicExists = profilePicExists;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Integer getSId() {
        return sId;
    }

    public void setSId(Integer sId) {
        this.sId = sId;
    }

    public Integer getTrialMember() {
        return trialMember;
    }

    public void setTrialMember(Integer trialMember) {
        this.trialMember = trialMember;
    }

    public String getDateTimeSubscrbSt() {
        return dateTimeSubscrbSt;
    }

    public void setDateTimeSubscrbSt(String dateTimeSubscrbSt) {
        this.dateTimeSubscrbSt = dateTimeSubscrbSt;
    }

    public String getDateTimeSubscrbExp() {
        return dateTimeSubscrbExp;
    }

    public void setDateTimeSubscrbExp(String dateTimeSubscrbExp) {
        this.dateTimeSubscrbExp = dateTimeSubscrbExp;
    }

    public Integer getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(Integer timeZone) {
        this.timeZone = timeZone;
    }

    public Integer getUnits() {
        return units;
    }

    public void setUnits(Integer units) {
        this.units = units;
    }

    public Boolean getInvisibleBrowsing() {
        return invisibleBrowsing;
    }

    public void setInvisibleBrowsing(Boolean invisibleBrowsing) {
        this.invisibleBrowsing = invisibleBrowsing;
    }

    public Integer getLoginType() {
        return loginType;
    }

    public void setLoginType(Integer loginType) {
        this.loginType = loginType;
    }

    public String getFtPOP() {
        return ftPOP;
    }

    public void setFtPOP(String ftPOP) {
        this.ftPOP = ftPOP;
    }

    public String getSsnId() {
        return ssnId;
    }

    public void setSsnId(String ssnId) {
        this.ssnId = ssnId;
    }

    public String getSvt() {
        return svt;
    }

    public void setSvt(String svt) {
        this.svt = svt;
    }

    public Integer getTrialDays() {
        return trialDays;
    }

    public void setTrialDays(Integer trialDays) {
        this.trialDays = trialDays;
    }

    public Integer getMsgMaxCount() {
        return msgMaxCount;
    }

    public void setMsgMaxCount(Integer msgMaxCount) {
        this.msgMaxCount = msgMaxCount;
    }

    public Boolean getProfileMinFillFields() {
        return profileMinFillFields;
    }

    public void setProfileMinFillFields(Boolean profileMinFillFields) {
        this.profileMinFillFields = profileMinFillFields;
    }

    public String getTrialExpAlrtDays() {
        return trialExpAlrtDays;
    }

    public void setTrialExpAlrtDays(String trialExpAlrtDays) {
        this.trialExpAlrtDays = trialExpAlrtDays;
    }

}
