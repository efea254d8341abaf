/*
 * Parcelable state handed to the photo picker's camera flow: an invoker type, purchase credits and
 * request code, and counts of images and media entities. The image limits come from the app config
 * and are not stored. getMaxLimit allows up to 10 by default when extra images are enabled, and 3
 * by default otherwise. getFreeAvailSlots subtracts the current entity count from the free limit.
 */
package com.peldarex.android.ui.photopicker.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldarex.android.PeldarexApplication;

public class ShpCameraInvokerInfo implements Parcelable {
    public static final Parcelable.Creator<ShpCameraInvokerInfo> CREATOR = new Parcelable.Creator() {
        public ShpCameraInvokerInfo createFromParcel(Parcel in) {
            return new ShpCameraInvokerInfo(in);
        }

        public ShpCameraInvokerInfo[] newArray(int size) {
            return new ShpCameraInvokerInfo[size];
        }
    };
    public String invokerType;
    public int iapCredits;
    public int iapRequestCode;
    public int imagesCount;
    public int mediaEntitiesCount;
    public int freeSlotsFlag;

    /**
     * invokerType stays null and the counts stay 0 until they are assigned or reset is called.
     */
    public ShpCameraInvokerInfo() {
        this.iapCredits = 0;
        this.iapRequestCode = 0;
    }


    private ShpCameraInvokerInfo(Parcel in) {
        // readValue matches writeValue in writeToParcel, so a null invokerType survives the round
        // trip. The reads that follow must keep the write order.
        this.invokerType    = (String) in.readValue(String.class.getClassLoader());
        this.iapCredits     = in.readInt();
        this.iapRequestCode = in.readInt();
        this.imagesCount    = in.readInt();
        this.mediaEntitiesCount    = in.readInt();
        this.freeSlotsFlag = in.readInt();
    }

    /**
     * iapRequestCode is left unchanged here.
     */
    public final void reset() {
        this.invokerType = "avatar.invoker.type";
        this.iapCredits = 0;
        this.imagesCount = 1;
        this.mediaEntitiesCount = 0;
        this.freeSlotsFlag = 1;
    }



    public static int getMaxLimit() {
        if (PeldarexApplication.getConfig().isExtraImagesEnabled()) {
            return PeldarexApplication.getConfig().getInt("max_images_per_item", 10);
        } else {
            return PeldarexApplication.getConfig().getInt("max_free_images_per_item", 3);
        }
    }

    public static int getMaxFreeLimit() {
        return PeldarexApplication.getConfig().getInt("max_free_images_per_item", 3);
    }

    /**
     * Worked example: a free limit of 3 with 1 media entity gives 2 slots. With 5 entities it
     * gives 0, never a negative number.
     */
    public final int getFreeAvailSlots() {
        if (ShpCameraInvokerInfo.getMaxFreeLimit() > this.mediaEntitiesCount) {
            return ShpCameraInvokerInfo.getMaxFreeLimit() - this.mediaEntitiesCount;
        } else {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.invokerType);
        dest.writeInt(this.iapCredits);
        dest.writeInt(this.iapRequestCode);
        dest.writeInt(this.imagesCount);
        dest.writeInt(this.mediaEntitiesCount);
        dest.writeInt(this.freeSlotsFlag);
    }

    @Override
    public String toString() {
        // The output includes limits read from the config at call time, so it can change when the
        // config changes even if no field does.
        return "ShpCameraInvokerInfo{mInvokerType=" + this.invokerType + ", mMaxLimit=" + getMaxLimit()
                + ", mMaxFreeLimit=" + getMaxFreeLimit()
                + ", mIapCredits='" + this.iapCredits
                + ", mImagesCount='" + this.imagesCount
                + ", mMediaEntitiesCount='" + this.mediaEntitiesCount
                + ", mIapRequestCode='" + this.iapRequestCode
                + ", mFreeAvailSlots='" + this.getFreeAvailSlots()
                + "}";
    }

    @Override
    public int hashCode() {
        // Built from toString, so it follows the current config limits as well as the fields.
        return this.toString().hashCode();
    }
}
