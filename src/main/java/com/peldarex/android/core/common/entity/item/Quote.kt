/*
 * Quote carries a service choice with its Price and selected flag, and is flattened to a Parcel
 * field by field so Creator can rebuild it by reading the same values in the same order.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class Quote(
    val service: String?,
    val serviceName: String?,
    val iconId: String?,
    val price: Price = Price(),
    val selected: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(service)
        writeString(serviceName)
        writeString(iconId)
        // Price writes itself inline here, so createFromParcel must call Price.CREATOR at exactly
        // this position, between iconId and the selected flag.
        price.writeToParcel(dest, flags)
        writeInt((if (selected) 1 else 0))
    }

    class Creator : Parcelable.Creator<Quote> {
        override fun createFromParcel(source: Parcel): Quote = Quote(
                source.readString(),
                source.readString(),
                source.readString(),
                Price.CREATOR.createFromParcel(source),
                source.readInt() != 0
        )

        override fun newArray(size: Int): Array<Quote?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Quote> = Creator()
    }
}
