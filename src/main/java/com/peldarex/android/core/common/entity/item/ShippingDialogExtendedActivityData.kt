/*
 * Holds an activity id and two lists of address field names. It tells callers which address
 * screens to show, based on whether each list is empty. It round-trips through a Parcel in the
 * fixed order id, collection list, delivery list.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class ShippingDialogExtendedActivityData constructor(
    val activityId: String = "",
    val collectionAddressFieldsList: MutableList<String> = mutableListOf(),
    val deliveryAddressFieldsList: MutableList<String> = mutableListOf()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activityId)
        parcel.writeStringList(collectionAddressFieldsList)
        parcel.writeStringList(deliveryAddressFieldsList)
    }

    /**
     * True when either list has at least one entry; for example an empty collection list and a
     * delivery list of ["x"] gives true.
     */
    fun shouldShowAnyAddressScreen() = collectionAddressFieldsList.isNotEmpty() || deliveryAddressFieldsList.isNotEmpty()

    fun showCollectionAddressScreen() = collectionAddressFieldsList.isNotEmpty()

    fun showDeliveryAddressScreen() = deliveryAddressFieldsList.isNotEmpty()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingDialogExtendedActivityData> = object : Parcelable.Creator<ShippingDialogExtendedActivityData> {

            // Reads in the same order writeToParcel writes, and the non-null assertions rely on
            // all three values having been written.
            override fun createFromParcel(parcel: Parcel): ShippingDialogExtendedActivityData = ShippingDialogExtendedActivityData(
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!
            )

            override fun newArray(size: Int): Array<ShippingDialogExtendedActivityData?> = arrayOfNulls(size)
        }
    }
}
