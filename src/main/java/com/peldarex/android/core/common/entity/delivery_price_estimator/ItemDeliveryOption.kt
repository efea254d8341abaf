/*
 * Parcels a delivery option by writing its label, then handing the nested company and each price
 * entry to their own writers, with the entry count first; createFromParcel calls those types'
 * CREATORs in the same order.
 */
package com.peldarex.android.core.common.entity.delivery_price_estimator

import android.os.Parcel
import android.os.Parcelable

data class ItemDeliveryOption(val label: String, val company: DeliveryCompany, val priceList: List<DeliveryParcelSize>) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        company.writeToParcel(dest, flags)
        // The count tells the reader how many price entries to rebuild, so two sizes write 2
        // followed by two title, subtitle, price triples.
        dest.writeInt(priceList.size)
        priceList.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemDeliveryOption> {
            override fun createFromParcel(parcelIn: Parcel): ItemDeliveryOption {
                val label = parcelIn.readString()!!
                val company = DeliveryCompany.CREATOR.createFromParcel(parcelIn)

                val size = parcelIn.readInt()
                // MutableList runs this lambda for indexes 0 up to size-1 in order, so the entries
                // come back in the order they were written.
                val priceList: MutableList<DeliveryParcelSize> = MutableList(size) {
                    return@MutableList DeliveryParcelSize.CREATOR.createFromParcel(parcelIn)
                }

                return ItemDeliveryOption(label, company, priceList)
            }

            override fun newArray(size: Int) = arrayOfNulls<ItemDeliveryOption>(size)
        }
    }
}
