/*
 * Records whether collection and transaction are offered, plus optional shipping and maximum
 * delivery prices, and parcels the two flags as ints followed by the two BigDecimal amounts.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class SellingOptions(var collection: Boolean = false, val transaction: Boolean = false, var shippingPrice: BigDecimal? = null, var maxDeliveryPrice: BigDecimal? = null) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SellingOptions> = object : Parcelable.Creator<SellingOptions> {

            override fun createFromParcel(parcel: Parcel): SellingOptions {
                return SellingOptions(
                        collection = parcel.readInt() != 0,
                        transaction = parcel.readInt() != 0,
                        shippingPrice = parcel.readSerializable() as BigDecimal?,
                        maxDeliveryPrice = parcel.readSerializable() as BigDecimal?
                )
            }

            override fun newArray(size: Int): Array<SellingOptions?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flags map true to 1 and false to 0; the creator reads any nonzero int as true.
        dest.writeInt(if (collection) { 1 } else { 0 })
        dest.writeInt(if (transaction) { 1 } else { 0 })
        dest.writeSerializable(shippingPrice)
        dest.writeSerializable(maxDeliveryPrice)
    }

}
