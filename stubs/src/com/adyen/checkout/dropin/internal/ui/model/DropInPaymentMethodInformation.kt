// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the name drop-in shows for a payment method.
package com.adyen.checkout.dropin.internal.ui.model

import android.os.Parcel
import android.os.Parcelable

data class DropInPaymentMethodInformation(val name: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DropInPaymentMethodInformation> =
            object : Parcelable.Creator<DropInPaymentMethodInformation> {
                override fun createFromParcel(source: Parcel): DropInPaymentMethodInformation =
                    DropInPaymentMethodInformation(source.readString() ?: "")

                override fun newArray(size: Int): Array<DropInPaymentMethodInformation?> = arrayOfNulls(size)
            }
    }
}
