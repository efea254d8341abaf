/*
 * Pairs the shipping quote chosen for an offer with the delivery address and parcels both, back to
 * back, in one Parcel.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.Address

data class MakeOfferPostageDetails(
        var selectedService: ItemShippingPriceQuote,
        var shippingAddress: Address
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The quote is written first, so on reading its Creator must consume exactly its own
        // fields before the parcelize-provided Address creator starts at the next position.
        selectedService.writeToParcel(dest, flags)
        shippingAddress.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<MakeOfferPostageDetails> {
        override fun createFromParcel(source: Parcel): MakeOfferPostageDetails = with(source) {
            MakeOfferPostageDetails(
                    ItemShippingPriceQuote.CREATOR.createFromParcel(this),
                    kotlinx.parcelize.parcelableCreator<Address>().createFromParcel(this)
            )
        }

        override fun newArray(size: Int): Array<MakeOfferPostageDetails?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MakeOfferPostageDetails> = Creator()
    }
}
