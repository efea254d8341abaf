/*
 * Holds an optional offer feedback and parcels it behind an int presence flag, so a missing offer
 * costs one int and the reader knows whether to read further.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class Validation(val offer: OfferPriceFeedback? = null) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Presence flag precedes the optional offer
        if (offer == null) {
            writeInt(0)
        } else {
            writeInt(1)
            offer.writeToParcel(this, flags)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Validation> {
        override fun createFromParcel(source: Parcel) =
            with(source) {
                // Flag 0 yields a null offer; any other value, such as the 1 written for a present
                // offer, makes the nested creator read the offer.
                val n = readInt()
                val offer: OfferPriceFeedback? = if (n == 0) null else OfferPriceFeedback.CREATOR.createFromParcel(this)

                Validation(offer)
            }

        override fun newArray(size: Int) =
            arrayOfNulls<Validation>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Validation> = Creator()
    }
}
