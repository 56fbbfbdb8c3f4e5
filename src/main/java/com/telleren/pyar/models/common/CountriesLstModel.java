package com.telleren.pyar.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class CountriesLstModel implements Model {

    /**
     * Primitive int, so a response without "countryId" leaves it 0 rather than null.
     */
    @SerializedName("countryId")
    @Expose
    private int mCountryId;
    @SerializedName("countryName")
    @Expose
    private String countryName;
    /**
     * Typed as Object, so Gson fills it with whatever JSON type arrives; for example, a number
     * becomes a Double. Callers must check the type before casting.
     */
    @SerializedName("countryCode")
    @Expose
    private Object countryCode;
    @SerializedName("countryShortName")
    @Expose
    private String countryShortName;

    private String mSelection;

    /**
     * Null until setHighestPriority is called, so unboxing getHighestPriority before then throws.
     */
    private Boolean isInHighestPriority;
    /**
     * Integer, so a missing "priority" key stays null instead of 0.
     */
    @SerializedName("priority")
    @Expose
    private Integer priority;

    /**
     * @return The mCountryId
     */
    public int getCountryId() {
        return mCountryId;
    }

    /**
     * @param countryId      The countryId
     */
    public void setCountryId(int countryId) {
        this.mCountryId = countryId;
    }

    /**
     * @return The countryName
     */
    public String getCountryName() {
        return countryName;
    }

    /**
     * @param countryName The countryName
     */
    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * @return The countryCode
     */
    public Object getCountryCode() {
        return countryCode;
    }

    /**
     * @param countryCode The countryCode
     */
    public void setCountryCode(Object countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * @return The countryShortName
     */
    public String getCountryShortName() {
        return countryShortName;
    }

    /**
     * @param countryShortName The countryShortName
     */
    public void setCountryShortName(String countryShortName) {
        this.countryShortName = countryShortName;
    }

    /**
     * @return The selection text.
     */
    public String getSelection() {
        return mSelection;
    }

    /**
     * @param mSelection The selection text.
     */
    public void setSelection(String mSelection) {
        this.mSelection = mSelection;
    }

    /**
     *
     * @return
     *  Boolean to make item in highest priority.
     */
    public Boolean getHighestPriority() {
        return isInHighestPriority;
    }

    public void setHighestPriority(Boolean highestPriority) {
        isInHighestPriority = highestPriority;
    }

    /**
     *
     * @return
     *  its priority
     */
    public Integer getPriority() {
        return priority;
    }

    /**
     *
     * @param priority
     *  its priority set
     */
    public void setPriority(Integer priority) {
        this.priority = priority;
    }

}
