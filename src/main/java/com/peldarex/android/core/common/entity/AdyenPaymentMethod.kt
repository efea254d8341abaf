/*
 * Carries a merchant account, a client key and an optional payment-methods string between Android
 * components. All three are written and read as strings in declaration order.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class AdyenPaymentMethod(
    val merchantAccount: String = "",
    val clientKey: String = "",
    val adyenPaymentMethods: String? = null
) : Parcelable {

    /**
     * The first two reads use !!, so a null in either slot throws; the third stays nullable to
     * match its field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(merchantAccount)
        writeString(clientKey)
        writeString(adyenPaymentMethods)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdyenPaymentMethod> {
            override fun createFromParcel(parcel: Parcel) = AdyenPaymentMethod(parcel)
            override fun newArray(size: Int) = arrayOfNulls<AdyenPaymentMethod>(size)
        }
    }
}
