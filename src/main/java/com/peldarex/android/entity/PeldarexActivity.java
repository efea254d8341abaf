/*
 * Models one activity entry, with titles, message, offer, date, user, bidder, media item and
 * PayPal status, exposed both as fields and through getters and setters. Only part of it crosses a
 * Parcel. After the base id and media URL come group id, activity id, message, offer, type string,
 * date, user and PayPal status, read back in the same order. Every other field returns to its
 * declared default.
 */
package com.peldarex.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.peldarex.elisa.core.entity.User;

import activitytype.ActivityType;

public class PeldarexActivity extends PeldarexBasicEntity {

    @SuppressWarnings("UnusedDeclaration")
    public static final Creator<PeldarexActivity> CREATOR = new Creator<PeldarexActivity>() {
        @Override
        public PeldarexActivity createFromParcel(Parcel source) {
            return new PeldarexActivity(source);
        }

        @Override
        public PeldarexActivity[] newArray(int size) {
            return new PeldarexActivity[size];
        }
    };

    /**
     * Not parceled, so an unparceled copy has a null type; typeString is the form that survives.
     */
    public ActivityType type;
    public String activityGroupId = "";
    public String title = "";
    public String subTitle = "";
    public String message = "";
    public Double offer = 0.0;
    public User user;
    public Long date = 0L;
    /**
     * Initializers run after super(in), so an unparceled copy gets "" for title, subTitle and
     * iconId, and null for mediaItem and bidder.
     */
    public PeldarexMediaItem mediaItem = null;
    private String activityId = "";
    private String iconId = "";
    private String typeString = "";
    private User bidder;
    private String payPalStatus = "";

    public PeldarexActivity() {

    }

    public String getActivityGroupId() {
        return activityGroupId;
    }

    public User getBidder() {
        return bidder;
    }

    public Long getDate() {
        return date;
    }

    public String getIconId() {
        return iconId;
    }

    public PeldarexMediaItem getMediaItem() {
        return mediaItem;
    }

    public String getMessage() {
        return message;
    }

    public Double getOffer() {
        return offer;
    }

    public String getPayPalStatus() {
        return payPalStatus;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeString() {
        return typeString;
    }

    public User getUser() {
        // Creates and keeps an empty User on first access, so callers never see null, even when
        // the parceled user was null.
        if (user == null) {
            user = new User();
        }
        return user;
    }

    public void setActivityGroupId(String activityGroupId) {
        this.activityGroupId = activityGroupId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setBidder(User bidder) {
        this.bidder = bidder;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public void setMediaItem(PeldarexMediaItem m){
        this.mediaItem = m;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOffer(Double offer) {
        this.offer = offer;
    }

    public void setPayPalStatus(String payPalStatus) {
        this.payPalStatus = payPalStatus;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeString(String typeString) {
        this.typeString = typeString;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @NonNull
    @Override
    public String toString() {
        // getId maps a null id to "", so an entity without an id prints as PeldarexActivity ():
        // followed by the type string.
        return "PeldarexActivity (" + getId() + "): " + getTypeString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(activityGroupId);
        dest.writeValue(activityId);
        dest.writeValue(message);
        // writeValue records nulls, so a null offer or date comes back as null rather than as the
        // 0.0 or 0L defaults.
        dest.writeValue(offer);
        dest.writeValue(typeString);
        dest.writeValue(date);
        dest.writeValue(user);
        dest.writeString(payPalStatus);
    }

    /**
     * Sets only the id; all other fields keep their declared defaults.
     */
    public PeldarexActivity(String id) {
        this.setId(id);
    }

    public PeldarexActivity(Parcel in) {
        super(in);
        // Unlike the base constructor, these reads have no null guard, so the Parcel must be
        // non-null.
        activityGroupId = (String) in.readValue(String.class.getClassLoader());
        activityId = (String) in.readValue(String.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        offer = (Double) in.readValue(Double.class.getClassLoader());
        typeString = (String) in.readValue(String.class.getClassLoader());
        date = (Long) in.readValue(Long.class.getClassLoader());
        user = (User) in.readValue(User.class.getClassLoader());
        payPalStatus = in.readString();
    }
}
