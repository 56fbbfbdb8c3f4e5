/*
 * One hobby entry as parsed by Gson: its HobbyId, name, HcId and category name, each reached
 * through a plain getter and setter.
 */
package com.telleren.pyar.models.common.AllDDLDModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class HobbyModel implements Model {

    /**
     * The ids are boxed Integer, so an entry missing "HobbyId" or "HcId" yields null, and unboxing
     * that into an int throws NullPointerException.
     */
    @SerializedName("HobbyId") @Expose  private Integer HobbyId;
    @SerializedName("HobbyName") @Expose private String HobbyName;
    @SerializedName("HcId") @Expose private Integer HcId;
    /**
     * Gson matches keys exactly, so this lower-camel key must stay as written even though the
     * three keys above start with a capital.
     */
    @SerializedName("categoryName") @Expose private String categoryName;

    public Integer getHobbyId() {
        return HobbyId;
    }

    public void setHobbyId(Integer hobbyId) {
        HobbyId = hobbyId;
    }

    public String getHobbyName() {
        return HobbyName;
    }

    public void setHobbyName(String hobbyName) {
        HobbyName = hobbyName;
    }

    public Integer getHcId() {
        return HcId;
    }

    public void setHcId(Integer hcId) {
        HcId = hcId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
