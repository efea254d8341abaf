/*
 * Carries a PaymentSuccess result of four strings and two flags through an Android Parcel:
 * writeToParcel writes them in a fixed order, and the nested Creator, exposed as CREATOR, reads
 * them back in that same order.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.PaymentSuccess

data class PaymentSuccessZalsaLorSeller(
        var itemId: String = "",
        var itemTitle: String = "",
        var itemMediaId: String = "",
        var zalsaLorService: String = "",
        var shouldStartDialogActivity: Boolean = false,
        var shouldStartMelviRioActivity: Boolean = false
) : PaymentSuccess, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The two flags are written last, dialog flag first, each as 1 or 0; swapping these writes
     * without swapping the reads in createFromParcel would silently exchange the two booleans.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemId)
        dest.writeString(itemTitle)
        dest.writeString(itemMediaId)
        dest.writeString(zalsaLorService)
        dest.writeInt(if (shouldStartDialogActivity) 1 else 0)
        dest.writeInt(if (shouldStartMelviRioActivity) 1 else 0)
    }

    class Creator : Parcelable.Creator<PaymentSuccessZalsaLorSeller> {
        /**
         * readInt() != 0 maps a stored 1 to true and 0 to false; the four !! reads rely on
         * writeToParcel having written non-null strings.
         */
        override fun createFromParcel(parcel: Parcel): PaymentSuccessZalsaLorSeller =
                PaymentSuccessZalsaLorSeller(
                        itemId = parcel.readString()!!,
                        itemTitle = parcel.readString()!!,
                        itemMediaId = parcel.readString()!!,
                        zalsaLorService = parcel.readString()!!,
                        shouldStartDialogActivity = parcel.readInt() != 0,
                        shouldStartMelviRioActivity = parcel.readInt() != 0)

        override fun newArray(size: Int): Array<PaymentSuccessZalsaLorSeller?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentSuccessZalsaLorSeller> = Creator()
    }

}
