/*
 * Holds the seller-side details of a completed payment (item id, formatted item and shipping
 * prices, title, media id, activity group id and a flag) and turns them into a Parcel and back.
 * writeToParcel and CREATOR.createFromParcel share one fixed field order: six strings, then the
 * flag as an int.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.android.core.common.PaymentSuccess

data class PaymentSuccessSeller(
    var itemId: String = "",
    var formattedItemPrice: String = "",
    var formattedShippingPrice: String = "",
    var itemTitle: String = "",
    var itemMediaId: String = "",
    var activityGroupId: String = "",
    var shouldStartDialogActivity: Boolean = false
) : PaymentSuccess {
    override fun describeContents(): Int = 0

    /**
     * The write order here is the format that createFromParcel reads back, so a new or moved field
     * must change both in the same way.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            writeString(itemId)
            writeString(formattedItemPrice)
            writeString(formattedShippingPrice)
            writeString(itemTitle)
            writeString(itemMediaId)
            writeString(activityGroupId)
            // The Boolean goes out as an int, 1 for true and 0 for false; on reading, any non-zero
            // value counts as true.
            writeInt(if (shouldStartDialogActivity) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentSuccessSeller> =
            object : Parcelable.Creator<PaymentSuccessSeller> {
                // Every field is a non-null String, so each string slot should hold a value; if a
                // slot holds a null string, `!!` throws NullPointerException.
                override fun createFromParcel(parcel: Parcel): PaymentSuccessSeller {
                    return PaymentSuccessSeller(
                        itemId = parcel.readString()!!,
                        formattedItemPrice = parcel.readString()!!,
                        formattedShippingPrice = parcel.readString()!!,
                        itemTitle = parcel.readString()!!,
                        itemMediaId = parcel.readString()!!,
                        activityGroupId = parcel.readString()!!,
                        shouldStartDialogActivity = parcel.readInt() != 0
                    )
                }

                // Gives the platform an array of nulls of the requested size to fill.
                override fun newArray(size: Int): Array<PaymentSuccessSeller?> =
                    arrayOfNulls(size)
            }
    }
}
