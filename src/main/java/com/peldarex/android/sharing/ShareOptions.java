/*
 * Carries the content of one share action: optional Facebook link and invite content, text fields,
 * an image url, a tracking id and the share's type and screen. It is built with the no-argument
 * constructor, public fields and the chaining setters, and read through getters that turn nulls
 * into empty strings or Undefined. As a Parcelable it crosses component boundaries, which requires
 * writeToParcel and the Parcel constructor to handle fields in the same order.
 */
package com.peldarex.android.sharing;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;

import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;

public class ShareOptions implements Parcelable {
    /**
     * Android rebuilds instances through this creator, which delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<ShareOptions> CREATOR = new Parcelable.Creator<ShareOptions>() {
        @Override
        public final ShareOptions createFromParcel(Parcel parcel) {
            return new ShareOptions(parcel);
        }

        @Override
        public final ShareOptions[] newArray(int size) {
            return new ShareOptions[size];
        }
    };
    public AppInviteContent inviteContent;
    public ShareLinkContent linkContent;
    public String message;
    private String subject;
    public String title;
    public String url;
    private String body;
    public String imageUrl;
    /**
     * Null here and in the two enum fields below means unset; getTrackingId, getType and getScreen
     * map it to "" or Undefined.
     */
    public String trackingId = null;
    private ShareType shareType = null;
    private ShareScreen shareScreen = null;

    /**
     * Enums are parcelled with writeSerializable, which records the constant's name, so renaming a
     * constant breaks reading a parcel written before the rename.
     */
    public enum ShareScreen {
        Undefined,
        Item,
        Deal,
        User,
        MyProfile,
        Friends,
        DynamicPopup
    }

    public enum ShareType {
        Undefined,
        App,
        Item,
        User,
        Popup
    }

    /**
     * Returns this so calls chain, e.g. new ShareOptions().setSubjectAndBody(s,
     * b).setTypeAndScreen(t, sc).
     */
    public final ShareOptions setSubjectAndBody(String subject, String body) {
        this.subject = subject;
        this.body = body;
        return this;
    }

    /**
     * Null arguments are allowed; the getters then report Undefined.
     */
    public final ShareOptions setTypeAndScreen(ShareType shareType, ShareScreen shareScreen) {
        this.shareType = shareType;
        this.shareScreen = shareScreen;
        return this;
    }

    @NonNull
    public final String getTitle() {
        return this.title == null ? "" : this.title;
    }

    @NonNull
    public final String getUrl() {
        return this.url == null ? "" : this.url;
    }

    @NonNull
    public final String getSubject() {
        return this.subject == null ? "" : this.subject;
    }

    @NonNull
    public final String getBody() {
        return this.body == null ? "" : this.body;
    }

    @NonNull
    public final String getImageUrl() {
        return this.imageUrl == null ? "" : this.imageUrl;
    }

    @NonNull
    public final String getTrackingId() {
        return this.trackingId == null ? "" : this.trackingId;
    }

    @NonNull
    public final ShareType getType() {
        return this.shareType == null ? ShareType.Undefined : this.shareType;
    }

    /**
     * Never returns null either; an unset screen reads as Undefined.
     */
    public final ShareScreen getScreen() {
        return this.shareScreen == null ? ShareScreen.Undefined : this.shareScreen;
    }

    @Override
    public int describeContents() {
        // 0 signals that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order is link, invite, title, message, url, subject, body, imageUrl, trackingId, screen,
        // type; the Parcel constructor must read exactly this order or fields shift into each
        // other.
        parcel.writeParcelable(this.linkContent, flags);
        parcel.writeParcelable(this.inviteContent, flags);
        parcel.writeString(this.title);
        parcel.writeString(this.message);
        parcel.writeString(this.url);
        parcel.writeString(this.subject);
        parcel.writeString(this.body);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.trackingId);
        // Screen is written before type, the reverse of setTypeAndScreen's argument order; a null
        // is written and read back as null.
        parcel.writeSerializable(this.shareScreen);
        parcel.writeSerializable(this.shareType);
    }

    /**
     * Leaves every field null; the getters supply the empty defaults.
     */
    public ShareOptions() {
    }

    protected ShareOptions(Parcel in) {
        // Each nested Parcelable is read with its own class's loader so the Facebook content types
        // can be resolved.
        this.linkContent = (ShareLinkContent) in.readParcelable(ShareLinkContent.class.getClassLoader());
        this.inviteContent = (AppInviteContent) in.readParcelable(AppInviteContent.class.getClassLoader());
        this.title = in.readString();
        this.message = in.readString();
        this.url = in.readString();
        this.subject = in.readString();
        this.body = in.readString();
        this.imageUrl = in.readString();
        this.trackingId = in.readString();
        this.shareScreen = (ShareScreen) in.readSerializable();
        this.shareType = (ShareType) in.readSerializable();
    }
}
