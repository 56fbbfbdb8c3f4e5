/*
 * Holds one profile record that Gson maps to and from JSON, with each field bound to the key in
 * its @SerializedName. Most fields are boxed types, so a key missing from the JSON leaves the
 * field null. mbrActStatus is the one primitive, and it defaults to 0. The accessors only assign
 * and return, with no validation. clone gives a copy through Object.clone, and because every field
 * is a String, a boxed number or Boolean, or a primitive, all of them immutable, the shallow copy
 * shares no mutable state with the original.
 */
package com.telleren.pyar.models.profile.self;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class ProfileInfoModel implements Model, Cloneable {
    /**
     * firstName is stored as sent, with no trimming or length check here.
     */
    @SerializedName("firstName")
    @Expose
    private String firstName;
    /**
     * gender has three states: true, false, or null when the key is missing. Unboxing it in a
     * condition throws a NullPointerException when it is null.
     */
    @SerializedName("gender")
    @Expose
    private Boolean gender;
    @SerializedName("profilePic")
    @Expose
    private String profilePic;
    /**
     * dob is kept as the raw JSON string and is not parsed. age is a separate field, and nothing
     * here keeps the two consistent.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    /**
     * age and the other Byte fields hold values from -128 to 127, or null when the key is absent.
     */
    @SerializedName("age")
    @Expose
    private Byte age;
    /**
     * rsStatus through petsPref are numeric codes stored as Byte. This class attaches no meaning
     * or range check to any of them.
     */
    @SerializedName("rsStatus")
    @Expose
    private Byte rsStatus;
    @SerializedName("eyeColor")
    @Expose
    private Byte eyeColor;
    @SerializedName("hairColor")
    @Expose
    private Byte hairColor;
    @SerializedName("build")
    @Expose
    private Byte build;
    @SerializedName("height")
    @Expose
    private Byte height;
    @SerializedName("diet")
    @Expose
    private Byte diet;
    @SerializedName("smoke")
    @Expose
    private Byte smoke;
    @SerializedName("drink")
    @Expose
    private Byte drink;
    @SerializedName("highestEdu")
    @Expose
    private Byte highestEdu;
    @SerializedName("childrenCnt")
    @Expose
    private Byte childrenCnt;
    @SerializedName("childrenPref")
    @Expose
    private Byte childrenPref;
    @SerializedName("petsCnt")
    @Expose
    private Byte petsCnt;
    @SerializedName("petsPref")
    @Expose
    private Byte petsPref;
    /**
     * countryId, stateId and cityId are Integer ids kept independently. Nothing here checks that
     * the city belongs to the state or the state to the country.
     */
    @SerializedName("countryId")
    @Expose
    private Integer countryId;
    @SerializedName("stateId")
    @Expose
    private Integer stateId;
    @SerializedName("cityId")
    @Expose
    private Integer cityId;
    @SerializedName("professionId")
    @Expose
    private Integer professionId;
    @SerializedName("religionId")
    @Expose
    private Integer religionId;
    @SerializedName("ethinicityId")
    @Expose
    private Integer ethinicityId;
    @SerializedName("communityId")
    @Expose
    private Integer communityId;
    /**
     * religious and traditional are Byte values, null when absent, with no range check.
     */
    @SerializedName("religious")
    @Expose
    private Byte religious;
    @SerializedName("traditional")
    @Expose
    private Byte traditional;
    @SerializedName("awId")
    @Expose
    private Integer awId;
    /**
     * abtDesc is free text stored exactly as received.
     */
    @SerializedName("abtDesc")
    @Expose
    private String abtDesc;
    /**
     * subscription is an Integer, null when absent. No level or range is enforced here.
     */
    @SerializedName("subscription")
    @Expose
    private Integer subscription;
    @SerializedName("idealRelationship")
    @Expose
    private Byte idealRelationship;
    @SerializedName("sId")
    @Expose
    private Integer sId;
    /**
     * htCountry, htState and htCity are Integer ids separate from countryId, stateId and cityId,
     * and each is null when its key is absent.
     */
    @SerializedName("htCountry")
    @Expose
    private Integer htCountry;
    @SerializedName("htState")
    @Expose
    private Integer htState;
    @SerializedName("htCity")
    @Expose
    private Integer htCity;
    /**
     * phNo is a String, so leading zeros and symbols survive exactly as sent.
     */
    @SerializedName("phNo")
    @Expose
    private String phNo;
    /**
     * genderPref is a Boolean like gender, so it can also be null.
     */
    @SerializedName("genderPref")
    @Expose
    private Boolean genderPref;
    /**
     * trophies is a single String here, not the structure held by TrophiesInfoModel. Nothing in
     * this class converts between the two.
     */
    @SerializedName("trophies")
    @Expose
    private String trophies;
    @SerializedName("profileBnr")
    @Expose
    private String profileBnr;
    @SerializedName("profileBnrTxt")
    @Expose
    private String profileBnrTxt;
    /**
     * profileBnrTxtType is a Byte stored as received, null when absent. profileBnrStyles is held
     * as one string and is not parsed here.
     */
    @SerializedName("profileBnrTxtType")
    @Expose
    private Byte profileBnrTxtType;
    @SerializedName("profileBnrStyles")
    @Expose
    private String profileBnrStyles;
    /**
     * These date fields begin with a capital letter, matching their JSON keys. Their setters
     * assign without this. because the parameter names differ in case and do not shadow the
     * fields.
     */
    @SerializedName("DateProfileBnrCreated")
    @Expose
    private String DateProfileBnrCreated;
    @SerializedName("isProfilePicUpld")
    @Expose
    private Boolean isProfilePicUpld;
    @SerializedName("DateProfilePicCreated")
    @Expose
    private String DateProfilePicCreated;
    @SerializedName("isOnline")
    @Expose
    private Boolean isOnline;
    /**
     * mbrActStatusMsg is text kept apart from the numeric mbrActStatus, and nothing here links the
     * two.
     */
    @SerializedName("mbrActStatusMsg")
    @Expose
    private String mbrActStatusMsg;
    /**
     * mbrActStatus is a primitive byte, so a missing key leaves 0 and it cannot hold a JSON null.
     * Every other numeric field in this class is boxed.
     */
    @SerializedName("mbrActStatus")
    @Expose
    private byte mbrActStatus;
    @SerializedName("long")
    @Expose
    private Double longitude;
    @SerializedName("lat")
    @Expose
    private Double latitude;
    @SerializedName("lang")
    @Expose
    private String lang;
    /**
     * lang, familyLangs and hobbies are each a single string. Any list format inside them is not
     * split or checked here.
     */
    @SerializedName("familyLangs")
    @Expose
    private String familyLangs;
    @SerializedName("hobbies")
    @Expose
    private String hobbies;
    @SerializedName("pt")
    @Expose
    private String pt;
    /**
     * fav and flirt are Integer here, unlike the Byte fav in PicLikesModel, and both are null when
     * absent.
     */
    @SerializedName("fav")
    @Expose
    private Integer fav;
    @SerializedName("flirt")
    @Expose
    private Integer flirt;
    /**
     * lastViewedOn is a raw date string like the other date fields, and it is not parsed.
     */
    @SerializedName("lastViewedOn")
    @Expose
    private String lastViewedOn;
    /**
     * stateName, cntryName and cityName are names sent alongside the ids. Nothing here checks them
     * against stateId, countryId or cityId.
     */
    @SerializedName("stateName")
    @Expose
    private String stateName;
    @SerializedName("cntryName")
    @Expose
    private String cntryName;
    @SerializedName("cityName")
    @Expose
    private String cityName;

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

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public Byte getAge() {
        return age;
    }

    public void setAge(Byte age) {
        this.age = age;
    }

    public Byte getRsStatus() {
        return rsStatus;
    }

    public void setRsStatus(Byte rsStatus) {
        this.rsStatus = rsStatus;
    }

    public Byte getEyeColor() {
        return eyeColor;
    }

    public void setEyeColor(Byte eyeColor) {
        this.eyeColor = eyeColor;
    }

    public Byte getHairColor() {
        return hairColor;
    }

    public void setHairColor(Byte hairColor) {
        this.hairColor = hairColor;
    }

    public Byte getBuild() {
        return build;
    }

    public void setBuild(Byte build) {
        this.build = build;
    }

    public Byte getHeight() {
        return height;
    }

    public void setHeight(Byte height) {
        this.height = height;
    }

    public Byte getDiet() {
        return diet;
    }

    public void setDiet(Byte diet) {
        this.diet = diet;
    }

    public Byte getSmoke() {
        return smoke;
    }

    public void setSmoke(Byte smoke) {
        this.smoke = smoke;
    }

    public Byte getDrink() {
        return drink;
    }

    public void setDrink(Byte drink) {
        this.drink = drink;
    }

    public Byte getHighestEdu() {
        return highestEdu;
    }

    public void setHighestEdu(Byte highestEdu) {
        this.highestEdu = highestEdu;
    }

    public Byte getChildrenCnt() {
        return childrenCnt;
    }

    public void setChildrenCnt(Byte childrenCnt) {
        this.childrenCnt = childrenCnt;
    }

    public Byte getChildrenPref() {
        return childrenPref;
    }

    public void setChildrenPref(Byte childrenPref) {
        this.childrenPref = childrenPref;
    }

    public Byte getPetsCnt() {
        return petsCnt;
    }

    public void setPetsCnt(Byte petsCnt) {
        this.petsCnt = petsCnt;
    }

    public Byte getPetsPref() {
        return petsPref;
    }

    public void setPetsPref(Byte petsPref) {
        this.petsPref = petsPref;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public Integer getStateId() {
        return stateId;
    }

    public void setStateId(Integer stateId) {
        this.stateId = stateId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getProfessionId() {
        return professionId;
    }

    public void setProfessionId(Integer professionId) {
        this.professionId = professionId;
    }

    public Integer getReligionId() {
        return religionId;
    }

    public void setReligionId(Integer religionId) {
        this.religionId = religionId;
    }

    public Integer getEthinicityId() {
        return ethinicityId;
    }

    public void setEthinicityId(Integer ethinicityId) {
        this.ethinicityId = ethinicityId;
    }

    public Integer getCommunityId() {
        return communityId;
    }

    public void setCommunityId(Integer communityId) {
        this.communityId = communityId;
    }

    public Byte getReligious() {
        return religious;
    }

    public void setReligious(Byte religious) {
        this.religious = religious;
    }

    public Byte getTraditional() {
        return traditional;
    }

    public void setTraditional(Byte traditional) {
        this.traditional = traditional;
    }

    public Integer getAwId() {
        return awId;
    }

    public void setAwId(Integer awId) {
        this.awId = awId;
    }

    public String getAbtDesc() {
        return abtDesc;
    }

    public void setAbtDesc(String abtDesc) {
        this.abtDesc = abtDesc;
    }

    public Integer getSubscription() {
        return subscription;
    }

    public void setSubscription(Integer subscription) {
        this.subscription = subscription;
    }

    public Byte getIdealRelationship() {
        return idealRelationship;
    }

    public void setIdealRelationship(Byte idealRelationship) {
        this.idealRelationship = idealRelationship;
    }

    public Integer getsId() {
        return sId;
    }

    public void setsId(Integer sId) {
        this.sId = sId;
    }

    public Integer getHtCountry() {
        return htCountry;
    }

    public void setHtCountry(Integer htCountry) {
        this.htCountry = htCountry;
    }

    public Integer getHtState() {
        return htState;
    }

    public void setHtState(Integer htState) {
        this.htState = htState;
    }

    public Integer getHtCity() {
        return htCity;
    }

    public void setHtCity(Integer htCity) {
        this.htCity = htCity;
    }

    public String getPhNo() {
        return phNo;
    }

    public void setPhNo(String phNo) {
        this.phNo = phNo;
    }

    public Boolean getGenderPref() {
        return genderPref;
    }

    public void setGenderPref(Boolean genderPref) {
        this.genderPref = genderPref;
    }

    public String getTrophies() {
        return trophies;
    }

    public void setTrophies(String trophies) {
        this.trophies = trophies;
    }

    public String getProfileBnr() {
        return profileBnr;
    }

    public void setProfileBnr(String profileBnr) {
        this.profileBnr = profileBnr;
    }

    public String getProfileBnrTxt() {
        return profileBnrTxt;
    }

    public void setProfileBnrTxt(String profileBnrTxt) {
        this.profileBnrTxt = profileBnrTxt;
    }

    public Byte getProfileBnrTxtType() {
        return profileBnrTxtType;
    }

    public void setProfileBnrTxtType(Byte profileBnrTxtType) {
        this.profileBnrTxtType = profileBnrTxtType;
    }

    public String getProfileBnrStyles() {
        return profileBnrStyles;
    }

    public void setProfileBnrStyles(String profileBnrStyles) {
        this.profileBnrStyles = profileBnrStyles;
    }

    public String getDateProfileBnrCreated() {
        return DateProfileBnrCreated;
    }

    public void setDateProfileBnrCreated(String dateProfileBnrCreated) {
        DateProfileBnrCreated = dateProfileBnrCreated;
    }

    public String getDateProfilePicCreated() {
        return DateProfilePicCreated;
    }

    public void setDateProfilePicCreated(String dateProfilePicCreated) {
        DateProfilePicCreated = dateProfilePicCreated;
    }

    /**
     * Returns the Boolean as stored, so it can be null. A caller that unboxes it must check for
     * null first.
     */
    public Boolean getOnline() {
        return isOnline;
    }

    public void setOnline(Boolean online) {
        isOnline = online;
    }

    /**
     * Returns a primitive byte, so there is no null case, and a missing key reads as 0.
     */
    public byte getMbrActStatus() {
        return mbrActStatus;
    }

    public void setMbrActStatus(byte mbrActStatus) {
        this.mbrActStatus = mbrActStatus;
    }

    public String getMbrActStatusMsg() {
        return mbrActStatusMsg;
    }

    public void setMbrActStatusMsg(String mbrActStatusMsg) {
        this.mbrActStatusMsg = mbrActStatusMsg;
    }

    public Boolean getProfilePicUpld() {
        return isProfilePicUpld;
    }

    public void setProfilePicUpld(Boolean profilePicUpld) {
        isProfilePicUpld = profilePicUpld;
    }

    /**
     * Returns the stored value without checking it against the range -180 to 180.
     */
    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns the stored value without checking it against the range -90 to 90.
     */
    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getFamilyLangs() {
        return familyLangs;
    }

    public void setFamilyLangs(String familyLangs) {
        this.familyLangs = familyLangs;
    }

    public String getHobbies() {
        return hobbies;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public Integer getFav() {
        return fav;
    }

    public void setFav(Integer fav) {
        this.fav = fav;
    }

    public Integer getFlirt() {
        return flirt;
    }

    public void setFlirt(Integer flirt) {
        this.flirt = flirt;
    }

    public String getLastViewedOn() {
        return lastViewedOn;
    }

    public void setLastViewedOn(String lastViewedOn) {
        this.lastViewedOn = lastViewedOn;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getCntryName() {
        return cntryName;
    }

    public void setCntryName(String cntryName) {
        this.cntryName = cntryName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Makes Object.clone public. Because the class implements Cloneable, super.clone does not
     * throw here, and the copy holds the same field values. For example, after copy =
     * (ProfileInfoModel) p.clone(), calling copy.setAge((byte) 30) changes only the copy, because
     * the setter replaces the field's reference rather than changing a shared object.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
