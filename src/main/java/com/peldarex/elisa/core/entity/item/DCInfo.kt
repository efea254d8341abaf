/*
 * Holds an id, a media URL, a dcAge count, an offer and a seller and buyer DCStatus, and sends
 * them through an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order. Each status is written and read by
 * DCStatus's own writeToParcel and CREATOR.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

class DCInfo : BasicEntity, Parcelable {

    override var id: String = ""
    override var mediaUrl: String = ""

    var dcAge: Long = 0
    var offer = -1.0
    var sellerStatus: DCStatus = DCStatus.INVALID
    var buyerStatus: DCStatus = DCStatus.INVALID

    /**
     * Passes the same values as the other constructor's parameter defaults, so both ways of
     * building an empty instance give equal field values.
     */
    constructor() : this("", "", 0, -1.0, DCStatus.INVALID, DCStatus.INVALID)

    constructor(
        id: String = "",
        mediaUrl: String = "",
        dcAge: Long = 0,
        offer: Double = -1.0,
        sellerStatus: DCStatus = DCStatus.INVALID,
        buyerStatus: DCStatus = DCStatus.INVALID
    ) {
        this.id = id
        this.mediaUrl = mediaUrl
        this.dcAge = dcAge
        this.offer = offer
        this.sellerStatus = sellerStatus
        this.buyerStatus = buyerStatus
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes two strings, a long, a double, then seller and buyer status; createFromParcel must
     * read in exactly this order, so a new field needs matching changes in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(mediaUrl)
        parcel.writeLong(dcAge)
        parcel.writeDouble(offer)
        // Each status adds one string holding its enum name.
        sellerStatus.writeToParcel(parcel, flags)
        buyerStatus.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<DCInfo> {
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

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DCInfo> = Creator()
    }
}
