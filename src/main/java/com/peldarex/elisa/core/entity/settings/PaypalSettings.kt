/*
 * Carries a help-center category id and a list of billing-address country strings, and copies them
 * into and out of a Parcel by hand. writeToParcel writes the id and then the list, and Creator
 * reads them back in that order. A change to one side must be matched on the other.
 */
package com.peldarex.elisa.core.entity.settings

import android.os.Parcel
import android.os.Parcelable

data class PaypalSettings(
    var helpCenterCategoryId: String = "",
    var billingAddressCountries: List<String> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(helpCenterCategoryId)
        parcel.writeStringList(billingAddressCountries)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PaypalSettings> {
        override fun createFromParcel(parcel: Parcel): PaypalSettings {
            return PaypalSettings(
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<PaypalSettings?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaypalSettings> = Creator()
    }
}
