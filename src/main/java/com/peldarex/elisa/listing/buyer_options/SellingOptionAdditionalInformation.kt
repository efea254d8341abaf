/*
 * Holds a selling option's delivery price, currency, category name and optional shipping price,
 * and flattens them into a Parcel; CREATOR rebuilds them.
 */
package com.peldarex.elisa.listing.buyer_options

import parcel.ParcelCreators
import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.DeliveryPrice
import java.math.BigDecimal
import java.util.Currency

data class SellingOptionAdditionalInformation(
    val deliveryPrice: DeliveryPrice,
    val currency: Currency,
    val categoryName: String,
    val shippingPrice: BigDecimal?
) : Parcelable {
    /**
     * Zero delivery price, empty category name and no shipping price; only the currency is
     * supplied.
     */
    constructor(currency: Currency) : this(
        deliveryPrice = DeliveryPrice.ZERO,
        currency = currency,
        categoryName = "",
        shippingPrice = null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in a fixed order that the reading side must follow.
        parcel.writeParcelable(deliveryPrice, flags)
        parcel.writeSerializable(currency)
        parcel.writeString(categoryName)
        parcel.writeSerializable(shippingPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SellingOptionAdditionalInformation> =
            ParcelCreators(29)
    }
}
