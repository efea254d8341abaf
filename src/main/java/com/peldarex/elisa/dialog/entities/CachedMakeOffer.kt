/*
 * Parcelable holder for a make-offer draft: an amount, a message, an optional PayPal toggle and
 * optional postage details. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order. The nullable Boolean is stored as a presence int, followed by a value int
 * only when it is present.
 */
package com.peldarex.elisa.dialog.entities

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.item.MakeOfferPostageDetails

data class CachedMakeOffer(
    var offer: Double,
    var message: String,
    var payPalToggle: Boolean?,
    var postageDetails: MakeOfferPostageDetails?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readParcelable(MakeOfferPostageDetails::class.java.classLoader)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(offer)
        parcel.writeString(message)
        val toggle = payPalToggle
        if (toggle == null) {
            parcel.writeInt(0)
        } else {
            // Presence marker followed by the value
            parcel.writeInt(1)
            parcel.writeInt(if (toggle) 1 else 0)
        }
        // Postage details may be null, and the constructor reads them back with readParcelable at
        // the same position.
        parcel.writeParcelable(postageDetails, flags)
    }

    companion object CREATOR : Parcelable.Creator<CachedMakeOffer> {
        override fun createFromParcel(parcel: Parcel): CachedMakeOffer = CachedMakeOffer(parcel)
        override fun newArray(size: Int): Array<CachedMakeOffer?> = arrayOfNulls(size)
    }
}
