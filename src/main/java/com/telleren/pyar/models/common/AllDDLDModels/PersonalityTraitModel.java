/*
 * One personality trait as parsed by Gson: the ids ptId and ptcId, a personality name and an icon
 * image string, each with a plain getter and setter.
 */
package com.telleren.pyar.models.common.AllDDLDModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class PersonalityTraitModel  implements  Model{




        /**
         * Both ids are boxed Integer, so either one is null when its key is absent and must be
         * checked before unboxing.
         */
        @Expose
        @SerializedName("ptId")
        private Integer ptId;

    /**
     * Kept exactly as the JSON string; nothing here loads or checks the image it refers to.
     */
    @Expose
    @SerializedName("iconImg")
    private String iconImg;

        @Expose
        @SerializedName("personalityName")
        private String personalityName;

        @Expose
        @SerializedName("ptcId")
        private Integer ptcId;

    public Integer getPtId() {
        return ptId;
    }

    public void setPtId(Integer ptId) {
        this.ptId = ptId;
    }

    public String getPersonalityName() {
        return personalityName;
    }

    public void setPersonalityName(String personalityName) {
        this.personalityName = personalityName;
    }

    public Integer getPtcId() {
        return ptcId;
    }

    public void setPtcId(Integer ptcId) {
        this.ptcId = ptcId;
    }

    public String getIconImg() {
        return iconImg;
    }

    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }
}
