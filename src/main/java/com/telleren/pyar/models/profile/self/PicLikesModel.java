/*
 * Holds one like record that Gson maps from JSON and that Android can pass between components as a
 * Parcelable. writeToParcel writes the seven fields in a fixed order. The private Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must be
 * changed together.
 */
package com.telleren.pyar.models.profile.self;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class PicLikesModel implements Model, Parcelable {
    @SerializedName("mpId")
    @Expose
    private Integer mpId;
    @SerializedName("likedBy")
    @Expose
    private String likedBy;
    @SerializedName("likedDT")
    @Expose
    private String likedDT;
    @SerializedName("fn")
    @Expose
    private String fn;
    @SerializedName("pp")
    @Expose
    private String pp;
    @SerializedName("gender")
    @Expose
    private Boolean gender;
    /**
     * fav is a Byte, so it holds a value from -128 to 127, or null when the key is absent.
     */
    @SerializedName("fav")
    @Expose
    private Byte fav;

    public Integer getMpId() {
        return mpId;
    }

    public void setMpId(Integer mpId) {
        this.mpId = mpId;
    }

    public String getLikedBy() {
        return likedBy;
    }

    public void setLikedBy(String likedBy) {
        this.likedBy = likedBy;
    }

    public String getLikedDT() {
        return likedDT;
    }

    public void setLikedDT(String likedDT) {
        this.likedDT = likedDT;
    }

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public String getPp() {
        return pp;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

    public Byte getFav() {
        return fav;
    }

    public void setFav(Byte fav) {
        this.fav = fav;
    }

    public Boolean getGender() {
        return gender;
    }

    public void setGender(Boolean gender) {
        this.gender = gender;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match the read order in the Parcel constructor exactly. mpId, gender
        // and fav are written as values, so a null in any of them is kept as null.
        parcel.writeValue(mpId);
        // writeString carries null through, so the four String fields also round-trip a null
        // value.
        parcel.writeString(likedBy);
        parcel.writeString(likedDT);
        parcel.writeString(fn);
        parcel.writeString(pp);
        // gender is stored as a value: true, false or null.
        parcel.writeValue(gender);
        parcel.writeValue(fav);
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds objects. newArray only
     * allocates the array and leaves every slot null.
     */
    public static final Parcelable.Creator<PicLikesModel> CREATOR = new Parcelable.Creator<PicLikesModel>() {
        public PicLikesModel createFromParcel(Parcel in) {
            return new PicLikesModel(in);
        }

        public PicLikesModel[] newArray(int size) {
            return new PicLikesModel[size];
        }
    };

    /**
     * Public no-argument constructor that builds an empty instance, with every field starting
     * null.
     */
    public PicLikesModel()
    {}

    private PicLikesModel(Parcel parcel)
    {
        // Each readValue needs a class loader to resolve the boxed type. Each cast must match the
        // type that writeValue stored, or a ClassCastException is thrown.
        mpId = (Integer) parcel.readValue(Integer.class.getClassLoader());
        likedBy = parcel.readString();
        likedDT = parcel.readString();
        fn = parcel.readString();
        pp = parcel.readString();
        // gender reads back as true, false or null, as it was written.
        gender = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        fav = (Byte) parcel.readValue(Byte.class.getClassLoader());
    }
}
