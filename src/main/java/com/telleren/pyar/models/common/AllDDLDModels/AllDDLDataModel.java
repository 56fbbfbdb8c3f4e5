/*
 * Top-level container that Gson parses a single response into, grouping the about-me, appearance
 * and lifestyle option sets as nested objects and the personality-trait and hobby entries as
 * lists. Each accessor returns or replaces the stored reference, so callers share these lists with
 * this object rather than receiving copies.
 */
package com.telleren.pyar.models.common.AllDDLDModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.AllDDLDModels.AboutMeDataModel.AboutMeDataModel;
import com.telleren.pyar.models.common.interfaces.Model;

import java.util.List;

public class AllDDLDataModel  implements Model{
    /**
     * Any of these five fields stays null when its key is missing from the JSON, so a chained call
     * such as getAboutmeData().getRadius() needs a null check at each level.
     */
    @SerializedName("aboutmeData") @Expose  private AboutMeDataModel aboutmeData;
    @SerializedName("appearanceData") @Expose private MyAppearanceDataModel appearanceData;
    @SerializedName("lifeStyleData") @Expose private MyLifeStyleDataModel lifeStyleData;
    @SerializedName("ptData") @Expose private List<PersonalityTraitModel> ptData;
    @SerializedName("hbyData") @Expose private List<HobbyModel> hbyData;

    public AboutMeDataModel getAboutmeData() {
        return aboutmeData;
    }

    public void setAboutmeData(AboutMeDataModel aboutmeData) {
        this.aboutmeData = aboutmeData;
    }

    public MyAppearanceDataModel getAppearanceData() {
        return appearanceData;
    }

    public void setAppearanceData(MyAppearanceDataModel appearanceData) {
        this.appearanceData = appearanceData;
    }

    public MyLifeStyleDataModel getLifeStyleData() {
        return lifeStyleData;
    }

    public void setLifeStyleData(MyLifeStyleDataModel lifeStyleData) {
        this.lifeStyleData = lifeStyleData;
    }

    public List<PersonalityTraitModel> getPtData() {
        return ptData;
    }

    public void setPtData(List<PersonalityTraitModel> ptData) {
        this.ptData = ptData;
    }

    public List<HobbyModel> getHbyData() {
        return hbyData;
    }

    public void setHbyData(List<HobbyModel> hbyData) {
        this.hbyData = hbyData;
    }
}
