/*
 * Pairs the shipping quote chosen for an offer with the destination address. It parcels them by
 * delegating to each object's own writeToParcel and CREATOR. Both objects share one parcel with no
 * separators, so the quote must be written and read before the address.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.Address

data class MakeOfferPostageDetails(var selectedService: ItemShippingPriceQuote,
    var shippingAddress: Address) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Flat writes store no class name, so the reader must already know each nested type
            // and its order.
            selectedService.writeToParcel(this, flags)
            shippingAddress.writeToParcel(this, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MakeOfferPostageDetails> = object : Parcelable.Creator<MakeOfferPostageDetails> {

            override fun createFromParcel(parcel: Parcel): MakeOfferPostageDetails = with(parcel) {
                MakeOfferPostageDetails(
                        ItemShippingPriceQuote.CREATOR.createFromParcel(this),
                        Address.CREATOR.createFromParcel(this))
            }

            override fun newArray(size: Int): Array<MakeOfferPostageDetails?> = arrayOfNulls(size)
        }
    }
}
