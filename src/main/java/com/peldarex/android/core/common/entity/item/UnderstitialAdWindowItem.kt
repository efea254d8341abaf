package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

class UnderstitialAdWindowItem : DiscoverItem(), Parcelable {
    // Discover item type id
    override val type: Int
        get() = 7

    /**
     * No file descriptors or special objects are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The item has no state; a placeholder int is written and read back
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UnderstitialAdWindowItem> {
            override fun createFromParcel(parcel: Parcel): UnderstitialAdWindowItem {
                // Consumes the placeholder int so reads stay in step with writeToParcel.
                parcel.readInt()
                return UnderstitialAdWindowItem()
            }

            override fun newArray(size: Int): Array<UnderstitialAdWindowItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
