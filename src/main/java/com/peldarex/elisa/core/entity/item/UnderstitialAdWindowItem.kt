/*
 * A discover item with type code 7 whose parcel holds only one placeholder int.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

class UnderstitialAdWindowItem : DiscoverItem(), Parcelable {

    override fun getType(): Int {
        return 7
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This int is a placeholder, and createFromParcel reads and discards it, so both sides
        // must change together.
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<UnderstitialAdWindowItem> {
        override fun createFromParcel(parcel: Parcel): UnderstitialAdWindowItem {
            // Consumes the placeholder so the parcel position moves past this item.
            parcel.readInt()
            return UnderstitialAdWindowItem()
        }

        override fun newArray(size: Int): Array<UnderstitialAdWindowItem?> {
            return arrayOfNulls(size)
        }
    }
}
