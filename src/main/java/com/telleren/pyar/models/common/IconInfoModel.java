/*
 * Holds one list item's display data: a name, an icon given either as a drawable resource id or as
 * an image URL, and optional type, question text, color, colored-text list, id, selected-ids
 * string and a status flag. Each constructor fills only the fields for one kind of item and leaves
 * the rest at Java defaults (0, null, false), so a reader must use the getters that match the
 * constructor that built the item. Every field also has a setter, so instances stay mutable after
 * construction.
 */
package com.telleren.pyar.models.common;

import android.support.annotation.DrawableRes;

import java.io.Serializable;
import java.util.List;

/**
 * Image, name and type model for list items.
 */
public class IconInfoModel implements Serializable {
    /**
     * Drawable resource id; stays 0 when the item was built by a constructor without an image
     * argument, such as the URL-based ones.
     */
    private int image;
    private String type;
    private String name;
    private String imageURL;
    /**
     * Primitive, so it is false unless a constructor that takes status, or setStatus, sets it.
     */
    private boolean status;
    private String qstn;
    private String color;
    /**
     * Stored by reference as passed in, with no copy, so later changes to the caller's list show
     * through this item.
     */
    private List<ColorTxtModel> lstColorTxt;
    private int id;
    private String selectedIds;

    /**
     * Type, name and icon only; imageURL, status, qstn, id and the other fields stay unset.
     */
    public IconInfoModel(String type, String name, @DrawableRes int image) {
        this.type = type;
        this.name = name;
        this.image = image;
    }

    /**
     * URL-based item: image stays 0, so a consumer must check imageURL rather than the resource
     * id.
     */
    public IconInfoModel(String name, String imageURL) {
        this.name = name;
        this.imageURL = imageURL;
    }

    /**
     * Question-style item keyed by a numeric id; selectedIds stays null.
     */
    public IconInfoModel(int id, String qstn, String type, String name, @DrawableRes int image, boolean status) {
        this.id = id;
        this.qstn = qstn;
        this.type = type;
        this.name = name;
        this.image = image;
        this.status = status;
    }

    /**
     * Same parameter order as the previous constructor except for the first argument; because it
     * is a String, this overload fills selectedIds and leaves id at 0.
     */
    public IconInfoModel(String selectedIds, String qstn, String type, String name, @DrawableRes int image, boolean status) {
        this.selectedIds = selectedIds;
        this.qstn = qstn;
        this.type = type;
        this.name = name;
        this.image = image;
        this.status = status;
    }

    public IconInfoModel(@DrawableRes int image, String type, String name, String color) {
        this.image = image;
        this.type = type;
        this.name = name;
        this.color = color;
    }

    /**
     * Built from a colored-text list instead of a name, so name stays null.
     */
    public IconInfoModel(@DrawableRes int image, String type, List<ColorTxtModel> lstColorTxt) {
        this.image = image;
        this.type = type;
        this.lstColorTxt = lstColorTxt;
    }

    /**
     * Name and flag with no icon: image is 0 and imageURL is null.
     */
    public IconInfoModel(String name, boolean status) {
        this.name = name;
        this.status = status;
    }

    public IconInfoModel(String name, @DrawableRes int image) {
        this.name = name;
        this.image = image;
    }

    public IconInfoModel(String name, @DrawableRes int image, boolean status) {
        this.name = name;
        this.image = image;
        this.status = status;
    }

    /**
     * Like IconInfoModel(String, String) but also sets status; that two-argument form leaves
     * status false.
     */
    public IconInfoModel(String name, String imageURL, boolean status) {
        this.name = name;
        this.imageURL = imageURL;
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public String getImageURL() {
        return imageURL;
    }

    public boolean getStatus() {
        return status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSelectedIds() {
        return selectedIds;
    }

    public void setSelectedIds(String selectedIds) {
        this.selectedIds = selectedIds;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getQstn() {
        return qstn;
    }

    public void setQstn(String qstn) {
        this.qstn = qstn;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<ColorTxtModel> getLstColorTxt() {
        return lstColorTxt;
    }

    public void setLstColorTxt(List<ColorTxtModel> lstColorTxt) {
        this.lstColorTxt = lstColorTxt;
    }
}
