/*
 * Groups a labelled delivery offer with its company and the parcel sizes and prices it offers, and
 * flattens that whole tree into one Parcel.
 */
package com.peldarex.elisa.core.entity.delivery_price_estimator

import android.os.Parcel
import android.os.Parcelable

import z5.ParcelCreatorFactory

public data class ItemDeliveryOption(
  val label: String,
  val company: DeliveryCompany,
  val priceList: List<DeliveryParcelSize>,
) : Parcelable {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        // Company and sizes are written inline through their own writeToParcel, with no class
        // name, and the list is prefixed by its length; two sizes give an int 2 followed by six
        // strings.
        company.writeToParcel(dest, flags)
        dest.writeInt(priceList.size)
        for (priceItem in priceList) {
            priceItem.writeToParcel(dest, flags)
        }
    }

    public companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        public val CREATOR: Parcelable.Creator<ItemDeliveryOption> =
            ParcelCreatorFactory(19) as Parcelable.Creator<ItemDeliveryOption>
    }
}
