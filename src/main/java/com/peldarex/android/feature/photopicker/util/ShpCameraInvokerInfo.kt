/*
 * Carries the counters and type of whatever opened the photo picker, and passes them between
 * components as a Parcelable. freeAvailSlots is computed from maxFreeLimit and mediaEntitiesCount
 * on each read and is not stored. Equality compares all seven fields, while hashCode is built from
 * toString, so the hash changes whenever that text changes. writeToParcel and CREATOR must keep
 * the same field order, or the round trip puts values into the wrong fields.
 */
package com.peldarex.android.feature.photopicker.util

import android.os.Parcel
import android.os.Parcelable

/**
 * Model describing who invoked the photo picker together with its
 * credits, image counts and free limit.
 */
class ShpCameraInvokerInfo(
    var iapCredits: Int,
    var imagesCount: Int,
    var mediaEntitiesCount: Int,
    var invokerCount: Int,
    var invokerType: String?,
    var invokerFlag: Int,
    var maxFreeLimit: Int,
) : Parcelable {

    /**
     * Sets every number to zero and leaves the type null.
     */
    constructor() : this(0, 0, 0, 0, null, 0, 0)

    /**
     * Never negative: a limit of 5 with 2 entities gives 3, while 7 entities gives 0.
     */
    val freeAvailSlots: Int
        get() = if (maxFreeLimit > mediaEntitiesCount) {
            maxFreeLimit - mediaEntitiesCount
        } else {
            0
        }

    /**
     * Puts the object into a fixed starting state. Afterwards freeAvailSlots is 1, since the limit
     * is 1 and there are 0 entities.
     */
    fun reset() {
        invokerType = "single.invoker.type"
        iapCredits = 0
        imagesCount = 1
        mediaEntitiesCount = 0
        invokerCount = 0
        maxFreeLimit = 1
        invokerFlag = 1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        return if(other?.javaClass?.isAssignableFrom(javaClass) == true) {
            other as ShpCameraInvokerInfo
            invokerType == other.invokerType && iapCredits == other.iapCredits &&
                imagesCount == other.imagesCount && mediaEntitiesCount == other.mediaEntitiesCount &&
                invokerCount == other.invokerCount && invokerFlag == other.invokerFlag &&
                maxFreeLimit == other.maxFreeLimit
        } else other?.javaClass?.isAssignableFrom(String::class.java) == true
                && other.hashCode() == hashCode()
    }

    /**
     * Built from toString, which covers the type, limit, credits, image count and entity count but
     * not invokerCount or invokerFlag. Objects that equals treats as equal still share a hash,
     * because equal fields give equal text.
     */
    override fun hashCode(): Int {
        return toString().hashCode()
    }

    override fun toString(): String {
        return ("ShpCameraInvokerInfo{" +
                "mInvokerType=" + invokerType +
                ", mMaxFreeLimit=" + maxFreeLimit +
                ", mIapCredits='" + iapCredits +
                ", mImagesCount='" + imagesCount +
                ", mMediaEntitiesCount='" + mediaEntitiesCount +
                ", mFreeAvailSlots='" + freeAvailSlots +
                '}')
    }

    /**
     * Writes the type first, then credits, images, entities, invoker count, flag and limit.
     * createFromParcel reads in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(invokerType)
        dest.writeInt(iapCredits)
        dest.writeInt(imagesCount)
        dest.writeInt(mediaEntitiesCount)
        dest.writeInt(invokerCount)
        dest.writeInt(invokerFlag)
        dest.writeInt(maxFreeLimit)
    }

    companion object CREATOR: Parcelable.Creator<ShpCameraInvokerInfo> {

        override fun createFromParcel(parcel: Parcel): ShpCameraInvokerInfo {
            val invokerType: String? = parcel.readString()
            val iapCredits: Int = parcel.readInt()
            val imagesCount: Int = parcel.readInt()
            val mediaEntitiesCount: Int = parcel.readInt()
            val invokerCount: Int = parcel.readInt()
            val invokerFlag: Int = parcel.readInt()
            val maxFreeLimit: Int = parcel.readInt()
            // The constructor takes invokerType fifth, unlike the parcel, which stores it first,
            // so the values read are passed in the constructor's order.
            return ShpCameraInvokerInfo(iapCredits, imagesCount, mediaEntitiesCount, invokerCount, invokerType, invokerFlag, maxFreeLimit)
        }

        override fun newArray(size: Int): Array<ShpCameraInvokerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
