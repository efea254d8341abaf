/*
 * DCInfo holds an id, a media URL, an age, an offer and a DCStatus each for the seller and the
 * buyer, and parcels them in a fixed order. Each status writes its own constant name through
 * DCStatus.writeToParcel and is rebuilt with DCStatus.CREATOR, so both classes must agree on the
 * status encoding.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

class DCInfo(
    override var id: String = "",
    override var mediaUrl: String = "",
    var dcAge: Long = 0,
    var offer: Double = -1.0,
    var sellerStatus: DCStatus = DCStatus.INVALID,
    var buyerStatus: DCStatus = DCStatus.INVALID
) : BasicEntity(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(mediaUrl)
        out.writeLong(dcAge)
        out.writeDouble(offer)
        // The seller status is written before the buyer status. createFromParcel's two status
        // reads rely on this order, so swapping them would swap the two roles.
        sellerStatus.writeToParcel(out, flags)
        buyerStatus.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DCInfo> {
        override fun createFromParcel(parcel: Parcel): DCInfo {
            return DCInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readDouble(),
                DCStatus.CREATOR.createFromParcel(parcel),
                DCStatus.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DCInfo?> {
            return arrayOfNulls(size)
        }
    }
}
