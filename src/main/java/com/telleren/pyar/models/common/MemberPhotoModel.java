package com.telleren.pyar.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

import java.io.Serializable;

/**
 * this is MemberPhotoModel Model class. It can be use in anywhere where we need to store data for photos
 * */

public class MemberPhotoModel implements Model, Serializable, Parcelable {
    @SerializedName("mpId")
    @Expose
    private Integer mpId;
    /**
     * Byte field, so only values from -128 to 127 fit. It travels through the Parcel as a single
     * byte.
     */
    @SerializedName("picType")
    @Expose
    private Byte picType;
    @SerializedName("picOrder")
    @Expose
    private Byte picOrder;
    @SerializedName("picPath")
    @Expose
    private String picPath;
    @SerializedName("picCreateDT")
    @Expose
    private String picCreateDT;
    /**
     * Not mapped from JSON: likes, comments, liked and loaded start null and are set in code, yet
     * writeToParcel needs them all set.
     */
    private Integer likesCnt;
    private Integer commentsCnt;
    private Boolean isLiked;
    private Boolean isLoaded;

    /**
     * Public no-arg constructor for building instances in code; Gson uses it when present. The
     * Parcel constructor is separate.
     */
    public MemberPhotoModel() {
    }

    /**
     * 
     * @return
     *     The mpId
     */
    public Integer getMpId() {
        return mpId;
    }

    /**
     * 
     * @param mpId
     *     The mpId
     */
    public void setMpId(Integer mpId) {
        this.mpId = mpId;
    }

    /**
     * 
     * @return
     *     The picType
     */
    public Byte getPicType() {
        return picType;
    }

    /**
     * 
     * @param picType
     *     The picType
     */
    public void setPicType(Byte picType) {
        this.picType = picType;
    }

    /**
     * 
     * @return
     *     The picOrder
     */
    public Byte getPicOrder() {
        return picOrder;
    }

    /**
     * 
     * @param picOrder
     *     The picOrder
     */
    public void setPicOrder(Byte picOrder) {
        this.picOrder = picOrder;
    }

    /**
     * 
     * @return
     *     The picPath
     */
    public String getPicPath() {
        return picPath;
    }

    /**
     * 
     * @param picPath
     *     The picPath
     */
    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    /**
     * 
     * @return
     *     The picCreateDT
     */
    public String getPicCreateDT() {
        return picCreateDT;
    }

    /**
     * 
     * @param picCreateDT
     *     The picCreateDT
     */
    public void setPicCreateDT(String picCreateDT) {
        this.picCreateDT = picCreateDT;
    }

    /**
     *
     * @return
     * The likesCnt
     */
    public Integer getLikesCnt() {
        return likesCnt;
    }

    /**
     *
     * @param cnt
     * the likesCnt to set
     */
    public void setLikesCnt(Integer cnt) {
        this.likesCnt = cnt;
    }

    /**
     *
     * @return
     * The commentsCnt
     */
    public Integer getCommentsCnt() {
        return commentsCnt;
    }

    /**
     *
     * @param cnt
     * the commentsCnt to set
     */
    public void setCommentsCnt(Integer cnt) {
        this.commentsCnt = cnt;
    }

    /**
     *
     * @return
     * The isLiked
     */
    public Boolean getLiked() {
        return isLiked;
    }

    /**
     *
     * @param isLiked
     * isLiked value sets to tell it liked or not
     */
    public void setLiked(Boolean isLiked) {
        this.isLiked = isLiked;
    }

    /**
     *
     * @return
     * The isLoaded
     */
    public Boolean getLoaded() {
        return isLoaded;
    }

    /**
     *
     * @param isLoaded
     * isLoaded value sets to tell if the photo loaded or not
     */
    public void setLoaded(Boolean isLoaded) {
        this.isLoaded = isLoaded;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side only shifts every later value.
     */
    protected MemberPhotoModel(Parcel in) {
        mpId = in.readInt();
        picType = in.readByte();
        picOrder = in.readByte();
        picPath = in.readString();
        picCreateDT = in.readString();
        likesCnt = in.readInt();
        commentsCnt = in.readInt();
        // Booleans travel as one byte; only 1 reads back as true, and any other byte reads as
        // false.
        isLiked = in.readByte() == 1;
        isLoaded = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every Integer, Byte and Boolean field is unboxed here, so each must be non-null before
        // parceling or a NullPointerException is thrown. The two strings may be null.
        dest.writeInt(mpId);
        dest.writeByte(picType);
        dest.writeByte(picOrder);
        dest.writeString(picPath);
        dest.writeString(picCreateDT);
        dest.writeInt(likesCnt);
        dest.writeInt(commentsCnt);
        dest.writeByte((byte) (isLiked ? 1 : 0));
        dest.writeByte((byte) (isLoaded ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Required by Parcelable; Android calls it to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<MemberPhotoModel> CREATOR = new Creator<MemberPhotoModel>() {
        @Override
        public MemberPhotoModel createFromParcel(Parcel in) {
            return new MemberPhotoModel(in);
        }

        @Override
        public MemberPhotoModel[] newArray(int size) {
            return new MemberPhotoModel[size];
        }
    };
}
