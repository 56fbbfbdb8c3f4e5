package com.telleren.pyar.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

import java.io.Serializable;
import java.util.List;

/**
 * Member tile data with the member's pics.
 *
 */

public class MemberTileModel implements Model, Serializable{
    /**
     * Every field is a wrapper type or String, so any key absent from the JSON stays null. Callers
     * must null-check before unboxing age, gender, distance and the other numeric or Boolean
     * values.
     */
    @SerializedName("memId")
    @Expose
    private String memId;
    @SerializedName("fn")
    @Expose
    private String fn;
    /**
     * Boolean rather than boolean, so there are three states: true, false, and null when the key
     * is missing.
     */
    @SerializedName("gender")
    @Expose
    private Boolean gender;
    @SerializedName("age")
    @Expose
    private Integer age;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("profilePic")
    @Expose
    private String profilePic;
    /**
     * Integer, so a missing "pyarPrcnt" is null, not 0.
     */
    @SerializedName("pyarPrcnt")
    @Expose
    private Integer pyarPrcnt;
    @SerializedName("fav")
    @Expose
    private Integer fav;
    @SerializedName("flirt")
    @Expose
    private Integer flirt;
    /**
     * Parsed from a JSON number; null when the key is omitted.
     */
    @SerializedName("distance")
    @Expose
    private Double distance;
    @SerializedName("trophies")
    @Expose
    private String trophies;
    @SerializedName("vfd")
    @Expose
    private Boolean vfd;
    /**
     * Kept as the text received; it is not parsed into a date here.
     */
    @SerializedName("mbrCreateDTMsg")
    @Expose
    private String mbrCreateDTMsg;
    /**
     * Explicitly null. Gson runs this initializer through the implicit no-arg constructor, so a
     * tile without "pics" gets null, not an empty list. Java serialization also writes this list,
     * so its implementation must be serializable.
     */
    @SerializedName("pics")
    @Expose
    private List<String> pics = null;

    /**
     *
     * @return
     * The mbrCreateDTMsg
     */
    public String getMbrCreateDTMsg() {
        return mbrCreateDTMsg;
    }

    /**
     *
     * @param mbrCreateDTMsg
     * The mbrCreateDTMsg
     */
    public void setMbrCreateDTMsg(String mbrCreateDTMsg) {
        this.mbrCreateDTMsg = mbrCreateDTMsg;
    }

    /**
     * 
     * @return
     *     The memId
     */
    public String getMemId() {
        return memId;
    }

    /**
     * 
     * @param memId
     *     The memId
     */
    public void setMemId(String memId) {
        this.memId = memId;
    }

    /**
     * 
     * @return
     *     The fn
     */
    public String getFn() {
        return fn;
    }

    /**
     * 
     * @param fn
     *     The fn
     */
    public void setFn(String fn) {
        this.fn = fn;
    }

    /**
     * 
     * @return
     *     The gender
     */
    public Boolean getGender() {
        return gender;
    }

    /**
     * 
     * @param gender
     *     The gender
     */
    public void setGender(Boolean gender) {
        this.gender = gender;
    }

    /**
     * 
     * @return
     *     The age
     */
    public Integer getAge() {
        return age;
    }

    /**
     * 
     * @param age
     *     The age
     */
    public void setAge(Integer age) {
        this.age = age;
    }

    /**
     * 
     * @return
     *     The country
     */
    public String getCountry() {
        return country;
    }

    /**
     * 
     * @param country
     *     The country
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * 
     * @return
     *     The state
     */
    public String getState() {
        return state;
    }

    /**
     * 
     * @param state
     *     The state
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * 
     * @return
     *     The city
     */
    public String getCity() {
        return city;
    }

    /**
     * 
     * @param city
     *     The city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * 
     * @return
     *     The profilePic
     */
    public String getProfilePic() {
        return profilePic;
    }

    /**
     * 
     * @param profilePic
     *     The profilePic
     */
    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    /**
     * 
     * @return
     *     The pyarPrcnt
     */
    public Integer getPyarPrcnt() {
        return pyarPrcnt;
    }

    /**
     * 
     * @param pyarPrcnt
     *     The pyarPrcnt
     */
    public void setPyarPrcnt(Integer pyarPrcnt) {
        this.pyarPrcnt = pyarPrcnt;
    }

    /**
     * 
     * @return
     *     The fav
     */
    public Integer getFav() {
        return fav;
    }

    /**
     * 
     * @param fav
     *     The fav
     */
    public void setFav(Integer fav) {
        this.fav = fav;
    }

    /**
     * 
     * @return
     *     The flirt
     */
    public Integer getFlirt() {
        return flirt;
    }

    /**
     * 
     * @param flirt
     *     The flirt
     */
    public void setFlirt(Integer flirt) {
        this.flirt = flirt;
    }

    /**
     * 
     * @return
     *     The distance
     */
    public Double getDistance() {
        return distance;
    }

    /**
     * 
     * @param distance
     *     The distance
     */
    public void setDistance(Double distance) {
        this.distance = distance;
    }

    /**
     * 
     * @return
     *     The trophies
     */
    public String getTrophies() {
        return trophies;
    }

    /**
     * 
     * @param trophies
     *     The trophies
     */
    public void setTrophies(String trophies) {
        this.trophies = trophies;
    }

    /**
     * 
     * @return
     *     The vfd
     */
    public Boolean getVfd() {
        return vfd;
    }

    /**
     * 
     * @param vfd
     *     The vfd
     */
    public void setVfd(Boolean vfd) {
        this.vfd = vfd;
    }

    /**
     * 
     * @return
     *     The pics
     */
    public List<String> getpics() {
        // Returns the stored list itself, so changes made by the caller alter this tile.
        return pics;
    }

    /**
     * 
     * @param pics
     *     The pics
     */
    public void setpics(List<String> pics) {
        // Stores the given list without copying it; passing null clears the pics.
        this.pics = pics;
    }

}
