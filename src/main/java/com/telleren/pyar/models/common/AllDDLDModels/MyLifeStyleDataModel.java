/*
 * Holds eleven lifestyle option lists, each a list of DDLModel that Gson fills from the JSON key
 * named in @SerializedName, covering diet, smoking, drinking, relationship, children, pets,
 * language, religiousness and tradition. Every accessor passes the list reference straight
 * through, so a caller that changes a returned list changes this object's data.
 */
package com.telleren.pyar.models.common.AllDDLDModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

import java.util.List;

public class MyLifeStyleDataModel implements Model {

        /**
         * A key absent from the JSON leaves its field null rather than an empty list, so any of
         * these getters may return null.
         */
        @SerializedName("diet") @Expose  private List<DDLModel>diet;
        @SerializedName("smoke") @Expose  private List<DDLModel>smoke;
        @SerializedName("drink") @Expose  private List<DDLModel>drink;
        /**
         * The key is "IdealRelationShip" with a capital S, and Gson matches it case-sensitively,
         * so "IdealRelationship" in the JSON would leave this list null.
         */
        @SerializedName("IdealRelationShip") @Expose  private List<DDLModel> IdealRelationShip;
        /**
         * Although named like counts, numOfChildren and numOfPets hold lists of DDLModel options,
         * not numbers.
         */
        @SerializedName("numOfChildren") @Expose  private List<DDLModel> numOfChildren;
        @SerializedName("childrenPref") @Expose  private List<DDLModel> childrenPref;
        @SerializedName("numOfPets") @Expose  private List<DDLModel> numOfPets;
        @SerializedName("petPref") @Expose  private List<DDLModel> petPref;
        @SerializedName("language") @Expose  private List<DDLModel> language;
        /**
         * The JSON key "Religious" starts with a capital letter while the field is religious; the
         * annotation, not the field name, decides which key is read.
         */
        @SerializedName("Religious") @Expose  private List<DDLModel> religious;
        @SerializedName("traditional") @Expose  private List<DDLModel> traditional;

    public List<DDLModel> getDiet() {
        return diet;
    }

    public void setDiet(List<DDLModel> diet) {
        this.diet = diet;
    }

    public List<DDLModel> getSmoke() {
        return smoke;
    }

    public void setSmoke(List<DDLModel> smoke) {
        this.smoke = smoke;
    }

    public List<DDLModel> getDrink() {
        return drink;
    }

    public void setDrink(List<DDLModel> drink) {
        this.drink = drink;
    }

    public List<DDLModel> getIdealRelationShip() {
        return IdealRelationShip;
    }

    public void setIdealRelationShip(List<DDLModel> idealRelationShip) {
        IdealRelationShip = idealRelationShip;
    }

    public List<DDLModel> getNumOfChildren() {
        return numOfChildren;
    }

    public void setNumOfChildren(List<DDLModel> numOfChildren) {
        this.numOfChildren = numOfChildren;
    }

    public List<DDLModel> getChildrenPref() {
        return childrenPref;
    }

    public void setChildrenPref(List<DDLModel> childrenPref) {
        this.childrenPref = childrenPref;
    }

    public List<DDLModel> getNumOfPets() {
        return numOfPets;
    }

    public void setNumOfPets(List<DDLModel> numOfPets) {
        this.numOfPets = numOfPets;
    }

    public List<DDLModel> getPetPref() {
        return petPref;
    }

    public void setPetPref(List<DDLModel> petPref) {
        this.petPref = petPref;
    }

    public List<DDLModel> getLanguage() {
        return language;
    }

    public void setLanguage(List<DDLModel> language) {
        this.language = language;
    }

    public List<DDLModel> getReligious() {
        return religious;
    }

    public void setReligious(List<DDLModel> religious) {
        this.religious = religious;
    }

    public List<DDLModel> getTraditional() {
        return traditional;
    }

    public void setTraditional(List<DDLModel> traditional) {
        this.traditional = traditional;
    }
}
