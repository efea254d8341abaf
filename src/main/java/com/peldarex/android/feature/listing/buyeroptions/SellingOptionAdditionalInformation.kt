/*
 * A parcelable value describing a selling option: its delivery price, currency, category name and
 * optional shipping price. equals and hashCode cover all four fields. The single-currency
 * constructor creates an empty starting value. Fields are written to the parcel in declaration
 * order.
 */
package com.peldarex.android.feature.listing.buyeroptions

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.DeliveryPrice
import parcel.ParcelableCreator
import java.math.BigDecimal
import java.util.Currency

class SellingOptionAdditionalInformation(
    val deliveryPrice: DeliveryPrice,
    val currency: Currency,
    val categoryName: String,
    val shippingPrice: BigDecimal?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SellingOptionAdditionalInformation) return false
        val information = other as SellingOptionAdditionalInformation
        if (deliveryPrice != information.deliveryPrice) return false
        // Fields are compared in declaration order, and the first difference returns false;
        // shippingPrice is compared with !=, so two null prices count as equal.
        return if (currency != information.currency) false else if (categoryName != information.categoryName) false else if (shippingPrice != information.shippingPrice) false else true
    }

    override fun hashCode(): Int {
        var result = deliveryPrice.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + if (shippingPrice != null) shippingPrice.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "SellingOptionAdditionalInformation(deliveryPrice=$deliveryPrice, currency=$currency, categoryName=$categoryName, shippingPrice=$shippingPrice)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(deliveryPrice, flags)
        dest.writeSerializable(currency)
        dest.writeString(categoryName)
        // shippingPrice may be null and is written as a serializable, which keeps that null
        // through the parcel.
        dest.writeSerializable(shippingPrice)
    }

    /**
     * Starting value for a card: an EMPTY delivery price, an empty category name and no shipping
     * price, with only the currency given.
     */
    constructor(currency: Currency) : this(DeliveryPrice.Companion.EMPTY, currency, "", null) {}

    companion object {
        @JvmField
        val CREATOR = ParcelableCreator(7)
    }
}
