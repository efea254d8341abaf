/*
 * Holds an item's selling choices, two flags and two optional prices, and moves them through an
 * Android Parcel. writeToParcel writes the fields in a fixed order and Creator reads them back in
 * that same order, so the two must always change together.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class SellingOptions(
        var collection: Boolean = false,
        val transaction: Boolean = false,
        var shippingPrice: BigDecimal? = null,
        var maxDeliveryPrice: BigDecimal? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SellingOptions> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
            writeInt(if (collection) 1 else 0)
            writeInt(if (transaction) 1 else 0)
            // Writing the prices as Serializable lets a null price survive the round trip.
            writeSerializable(shippingPrice)
            writeSerializable(maxDeliveryPrice)
        }
    }

    class Creator : Parcelable.Creator<SellingOptions> {
        override fun createFromParcel(source: Parcel): SellingOptions {
            return SellingOptions(
                    collection = source.readInt() != 0,
                    transaction = source.readInt() != 0)
                    .apply {
                        shippingPrice = source.readSerializable() as BigDecimal?
                        maxDeliveryPrice = source.readSerializable() as BigDecimal?
                    }
        }

        override fun newArray(size: Int) = arrayOfNulls<SellingOptions>(size)
    }

}
