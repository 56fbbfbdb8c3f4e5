package com.telleren.pyar.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.telleren.pyar.models.common.interfaces.Model;

import java.io.Serializable;

/**
 * this is val txt Model class. It can be use in anywhere where we need to store data
 * */

public class ValTxtModel implements Model, Serializable, Parcelable {
    /**
     * All fields start null; the no-arg constructor sets nothing, and nothing here is mapped by
     * Gson annotations.
     */
    private Integer val;
    private String txt;
    private Boolean isSelected;

    /**
     * 
     * @return
     *     The val
     */
    public Integer getVal() {
        return val;
    }

    /**
     * 
     * @param val
     *     The val
     */
    public void setVal(Integer val) {
        this.val = val;
    }

    /**
     * 
     * @return
     *     The txt
     */
    public String getTxt() {
        return txt;
    }

    /**
     * 
     * @param txt
     *     The txt
     */
    public void setTxt(String txt) {
        this.txt = txt;
    }

    /**
     *
     * @return
     *     The isSelected
     */
    public Boolean getSelected() {
        return isSelected;
    }

    /**
     *
     * @param isSelected
     *     The isSelected
     */
    public void setSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public ValTxtModel() {
    }

    /**
     * Private so only CREATOR builds from a Parcel. Reads in the order writeToParcel writes: val,
     * txt, then isSelected.
     */
    private ValTxtModel(Parcel in) {
        val = in.readInt();
        txt = in.readString();
        // Only a byte of 1 reads as true, so isSelected never comes back null.
        isSelected = in.readByte() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // val is unboxed here, so it must be set before parceling; txt may be null, and a null
        // isSelected is written as false.
        dest.writeInt(val);
        dest.writeString(txt);
        dest.writeByte((byte) (Boolean.TRUE.equals(isSelected) ? 1 : 0));
    }

    /**
     * Required by Parcelable; the name CREATOR is what Android looks up to rebuild instances.
     */
    public static final Parcelable.Creator<ValTxtModel> CREATOR = new Parcelable.Creator<ValTxtModel>() {
        @Override
        public ValTxtModel createFromParcel(Parcel in) {
            return new ValTxtModel(in);
        }

        @Override
        public ValTxtModel[] newArray(int size) {
            return new ValTxtModel[size];
        }
    };
}
