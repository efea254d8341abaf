/*
 * Parcelable holder of camera invoker counts and credits, with a derived free-slot count that
 * feeds toString and, through it, hashCode. reset sets a fixed starting state that differs from
 * the no-argument constructor's zeros. writeToParcel writes all seven fields in a fixed order.
 */
package com.peldarex.android.photopicker.util

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreator

class ShpCameraInvokerInfo(
    var iapCredits: Int,
    var imagesCount: Int,
    var mediaEntitiesCount: Int,
    var freeCredits: Int,
    var invokerType: String?,
    paidCredits: Int,
    maxFreeLimit: Int
) : Parcelable {
    var maxFreeLimit = maxFreeLimit
    var paidCredits = paidCredits

    constructor() : this(0, 0, 0, 0, null, 0, 0) {}

    /**
     * Leaves imagesCount, paidCredits and maxFreeLimit at 1 and invokerType at
     * "single.invoker.type", unlike the no-argument constructor, which uses 0 and null.
     */
    fun reset() {
        iapCredits = 0
        freeCredits = 0
        mediaEntitiesCount = 0
        imagesCount = 1
        invokerType = "single.invoker.type"
        paidCredits = 1
        maxFreeLimit = 1
    }

    /**
     * Never negative: with maxFreeLimit 5 and mediaEntitiesCount 3 it returns 2, and with 3 and 5,
     * or with equal values, it returns 0.
     */
    fun getFreeAvailSlots(): Int {
        return if (maxFreeLimit > mediaEntitiesCount) {
            maxFreeLimit - mediaEntitiesCount
        } else 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || o.javaClass != ShpCameraInvokerInfo::class.java) return false
        val object1 = o as ShpCameraInvokerInfo
        // Compares all seven fields, including freeCredits and paidCredits, which hashCode
        // ignores, so equal objects still share a hash.
        if (o.javaClass.isAssignableFrom(ShpCameraInvokerInfo::class.java)) return invokerType == object1.invokerType &&
            iapCredits == object1.iapCredits && imagesCount == object1.imagesCount &&
            mediaEntitiesCount == object1.mediaEntitiesCount && freeCredits == object1.freeCredits &&
            paidCredits == object1.paidCredits && maxFreeLimit == object1.maxFreeLimit
        return if (o.javaClass.isAssignableFrom(String::class.java)) object1.hashCode() == hashCode() else false
    }

    /**
     * Derived from toString, so only the printed fields affect hashing. freeCredits
     * and paidCredits do not.
     */
    override fun hashCode(): Int {
        return toString().hashCode()
    }

    override fun toString(): String {
        val freeSlots = getFreeAvailSlots()
        return "ShpCameraInvokerInfo" +
            "{mInvokerType=" + invokerType + ", mMaxFreeLimit=" + maxFreeLimit +
            ", mIapCredits='" + iapCredits +
            ", mImagesCount='" + imagesCount +
            ", mMediaEntitiesCount='" + mediaEntitiesCount +
            ", mFreeAvailSlots='" + freeSlots +
            '}'
    }

    /**
     * Writes invokerType first, then the six ints in this order; whatever reads the parcel must
     * read them in the same order.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(invokerType)
        parcel.writeInt(iapCredits)
        parcel.writeInt(imagesCount)
        parcel.writeInt(mediaEntitiesCount)
        parcel.writeInt(freeCredits)
        parcel.writeInt(paidCredits)
        parcel.writeInt(maxFreeLimit)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShpCameraInvokerInfo> = ParcelCreator(1)
    }
}
