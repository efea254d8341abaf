/*
 * Carries cancellation details: an item id, a reason and reason message, an invocation type and an
 * activity group id. Although it extends PeldarexBasicEntity, it parcels only these five strings.
 * The inherited id and media URL are neither written nor read.
 */
package com.peldarex.android.entity;

import android.os.Parcel;

public class PeldarexCancellationItem extends PeldarexBasicEntity {

    @SuppressWarnings("UnusedDeclaration")
    public static final Creator<PeldarexCancellationItem> CREATOR = new Creator<PeldarexCancellationItem>() {
        @Override
        public PeldarexCancellationItem createFromParcel(Parcel source) {
            return new PeldarexCancellationItem(source);
        }

        @Override
        public PeldarexCancellationItem[] newArray(int size) {
            return new PeldarexCancellationItem[size];
        }
    };

    public String itemId;
    public String itemReason;
    public String activityGroupId;
    private String itemInvocationType;
    private String itemReasonMsg;

    public PeldarexCancellationItem() {

    }

    public String getActivityGroupId() {
        return activityGroupId;
    }

    public String getItemInvocationType() {
        return itemInvocationType;
    }

    public String getItemReason() {
        return itemReason;
    }

    public String getItemReasonMsg() {
        return itemReasonMsg;
    }

    /**
     * Returns itemId, not the inherited id.
     */
    public String getPeldarexId() {
        return this.itemId;
    }

    public void setActivityGroupId(String activityGroupId) {
        this.activityGroupId = activityGroupId;
    }

    public void setItemInvocationType(String itemInvocationType) {
        this.itemInvocationType = itemInvocationType;
    }

    public void setItemReason(String itemReason) {
        this.itemReason = itemReason;
    }

    public void setItemReasonMsg(String itemReasonMsg) {
        this.itemReasonMsg = itemReasonMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super.writeToParcel is not called here, and the Parcel constructor below reads only
        // these five strings in this same order, so the two stay aligned.
        dest.writeString(this.itemId);
        dest.writeString(this.itemReason);
        dest.writeString(this.itemReasonMsg);
        dest.writeString(this.itemInvocationType);
        dest.writeString(this.activityGroupId);
    }

    /**
     * Stores the given id as itemId; the inherited id stays "".
     */
    public PeldarexCancellationItem(String id) {
        this.itemId = id;
    }

    private PeldarexCancellationItem(Parcel in) {
        // Relies on the implicit no-argument super constructor, so the base id and media URL stay
        // "" after unparceling.
        this.itemId = in.readString();
        this.itemReason = in.readString();
        this.itemReasonMsg = in.readString();
        this.itemInvocationType = in.readString();
        this.activityGroupId = in.readString();
    }
}
