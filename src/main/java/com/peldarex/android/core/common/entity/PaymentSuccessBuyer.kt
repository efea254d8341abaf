/*
 * Packs a PaymentSuccess result of six strings and one flag into an Android Parcel and back.
 * writeToParcel flattens the properties, and the nested Creator rebuilds an instance by reading
 * them in the same order. CREATOR exposes that Creator where Android looks for it.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.PaymentSuccess

data class PaymentSuccessBuyer(
        var itemId: String = "",
        var formattedItemPrice: String = "",
        var formattedShippingPrice: String = "",
        var itemTitle: String = "",
        var itemMediaId: String = "",
        var activityGroupId: String = "",
        var shouldStartDialogActivity: Boolean = false
) : PaymentSuccess, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is the parcel format: createFromParcel reads these six strings and then the int
     * in this sequence, so adding or moving a property means changing both methods.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemId)
        dest.writeString(formattedItemPrice)
        dest.writeString(formattedShippingPrice)
        dest.writeString(itemTitle)
        dest.writeString(itemMediaId)
        dest.writeString(activityGroupId)
        dest.writeInt(if (shouldStartDialogActivity) 1 else 0)
    }

    class Creator : Parcelable.Creator<PaymentSuccessBuyer> {
        /**
         * Each !! throws if a string slot holds null; writeToParcel never writes one, since every
         * property is a non-null String.
         */
        override fun createFromParcel(parcel: Parcel): PaymentSuccessBuyer =
                PaymentSuccessBuyer(
                        itemId = parcel.readString()!!,
                        formattedItemPrice = parcel.readString()!!,
                        formattedShippingPrice = parcel.readString()!!,
                        itemTitle = parcel.readString()!!,
                        itemMediaId = parcel.readString()!!,
                        activityGroupId = parcel.readString()!!,
                        shouldStartDialogActivity = parcel.readInt() != 0)

        override fun newArray(size: Int): Array<PaymentSuccessBuyer?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentSuccessBuyer> = Creator()
    }

}
