/*
 * Carries one quote (service identifiers, an icon id, a price and a selected flag) across Android
 * Parcels. writeToParcel and CREATOR.createFromParcel must keep the same field order: three
 * nullable strings, then the price, then selected as an int.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

data class Quote(
    val service: String?,
    val serviceName: String?,
    val iconId: String?,
    val price: Price = Price(),
    val selected: Boolean = false,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Quote> {
        override fun createFromParcel(parcel: Parcel): Quote {
            return Quote(
                service = parcel.readString(),
                serviceName = parcel.readString(),
                iconId = parcel.readString(),
                price = Price.CREATOR.createFromParcel(parcel),
                selected = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Quote?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(service)
        parcel.writeString(serviceName)
        parcel.writeString(iconId)
        // The price is written inline by its own writer rather than as a nested Parcelable, so
        // createFromParcel reads it back in the same position with Price.CREATOR.
        price.writeToParcel(parcel, flags)
        // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (selected) 1 else 0)
    }
}
