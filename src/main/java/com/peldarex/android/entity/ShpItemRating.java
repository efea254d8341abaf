/*
 * Holds a rating: the rating user, a timestamp, an integer value, the rated PeldarexItem, an
 * activity group id, review text and a user type. Six of these cross a Parcel in a fixed order,
 * and the hash is derived from the toString text.
 */
package com.peldarex.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.peldarex.elisa.core.entity.User;

/**
 * Implements Parcelable directly, not through PeldarexBasicEntity, so it writes no base id or media
 * URL.
 */
public class ShpItemRating implements Parcelable {

    public static final Parcelable.Creator<ShpItemRating> CREATOR = new Parcelable.Creator<ShpItemRating>() {
        public ShpItemRating createFromParcel(Parcel source) {
            return new ShpItemRating(source);
        }

        public ShpItemRating[] newArray(int size) {
            return new ShpItemRating[size];
        }
    };
    private User mUser;
    private long mTimestamp;
    private int mValue;
    private PeldarexItem mItem;
    private String mActivityGroupId;
    private String mReview;
    /**
     * Left out of toString, hashCode and the Parcel, so it is null in any copy rebuilt from a
     * Parcel.
     */
    private String mUserType;

    public ShpItemRating() {
    
    }

    public String getActivityGroupId() {
        return mActivityGroupId;
    }

    public PeldarexItem getItem() {
        return mItem;
    }

    public String getReview() {
        // Maps a null review to "". toString prints the raw field, so it shows null there.
        if (mReview == null) {
            return "";
        }

        return mReview;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public User getUser() {
        return mUser;
    }

    public String getUserType() {
        return mUserType;
    }

    public int getValue() {
        return mValue;
    }

    @Override
    public int hashCode() {
        // Hashes the toString text, so any change to a printed field changes the hash. Two ratings
        // whose printed fields match hash alike even if their user types differ.
        return this.toString().hashCode();
    }

    public void setActivityGroupId(String activityGroupId) {
        this.mActivityGroupId = activityGroupId;
    }

    public void setItem(PeldarexItem item) {
        this.mItem = item;
    }

    public void setReview(String review) {
        this.mReview = review;
    }

    public void setTimestamp(long timestamp) {
        this.mTimestamp = timestamp;
    }

    public void setUser(User user) {
        this.mUser = user;
    }

    public void setUserType(String userType) {
        this.mUserType = userType;
    }

    public void setValue(int value) {
        this.mValue = value;
    }

    @NonNull
    @Override
    public String toString() {
        return "ShpItemRating{" +
                "mUser=" + mUser +
                ", mTimestamp=" + mTimestamp +
                ", mValue=" + mValue +
                ", mItem=" + mItem +
                ", mActivityGroupId='" + mActivityGroupId + '\'' +
                ", mReview='" + mReview + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeParcelable records each object's class so readParcelable can find its CREATOR;
        // flags 0 is passed for both objects.
        dest.writeParcelable(this.mUser, 0);
        dest.writeLong(this.mTimestamp);
        dest.writeInt(this.mValue);
        dest.writeParcelable(this.mItem, 0);
        dest.writeString(this.mActivityGroupId);
        dest.writeString(this.mReview);
    }

    private ShpItemRating(Parcel in) {

        // Reads must follow the write order exactly. The User and PeldarexItem class loaders
        // resolve the classes that were written.
        this.mUser = in.readParcelable(User.class.getClassLoader());
        this.mTimestamp = in.readLong();
        this.mValue = in.readInt();
        this.mItem = in.readParcelable(PeldarexItem.class.getClassLoader());
        this.mActivityGroupId = in.readString();
        this.mReview = in.readString();
    }
}
