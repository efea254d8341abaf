/*
 * Wraps an optional offer price feedback and parcels it as a presence flag, followed by the
 * feedback itself when the flag is 1.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.item.OfferPriceFeedback

data class Validation(
    val offer: OfferPriceFeedback? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val offerBase = this.offer
        if (offerBase != null) {
            // A flag of 1 means the feedback follows, and a flag of 0 means null with nothing
            // written after it.
            dest.writeInt(1)
            offerBase.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Validation> {
        override fun createFromParcel(parcel: Parcel): Validation {
            return Validation(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    OfferPriceFeedback.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<Validation?> {
            return arrayOfNulls(size)
        }
    }
}
