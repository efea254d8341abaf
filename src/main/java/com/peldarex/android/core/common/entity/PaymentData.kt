/*
 * Carries the values for one payment request through a Parcel. Strings and the two booleans are
 * written in constructor order, with each boolean stored as 1 or 0, and the nested ShubiPropsDTO
 * goes last. CREATOR rebuilds the object by passing the reads straight into the constructor in the
 * same order.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Payment data.
 */
data class PaymentData(
    var itemId: String = "",
    var agId: String? = null,
    var addressId: String = "",
    var voucherCode: String? = null,
    var checksum: String = "",
    var negotiatedPrice: Boolean = false,
    var trackingSource: String? = null,
    var checkoutType: String = "",
    var isDeliveryRequest: Boolean = false,
    var od: String = "",
    var shubiPropsDTO: ShubiPropsDTO = ShubiPropsDTO()
) : Parcelable {

    /**
     * Field order here must match the constructor argument order used by createFromParcel, because
     * the reads are positional.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(itemId)
            writeString(agId)
            writeString(addressId)
            writeString(voucherCode)
            writeString(checksum)
            writeInt(if (negotiatedPrice) 1 else 0)
            writeString(trackingSource)
            writeString(checkoutType)
            writeInt(if (isDeliveryRequest) 1 else 0)
            writeString(od)
            shubiPropsDTO.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentData> =
            object : Parcelable.Creator<PaymentData> {
                // Only agId, voucherCode and trackingSource may be null; a null read for any other
                // string fails the !! check with a NullPointerException, and any nonzero int reads
                // back as true.
                override fun createFromParcel(parcel: Parcel): PaymentData =
                    PaymentData(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        ShubiPropsDTO.CREATOR.createFromParcel(parcel)
                    )

                override fun newArray(size: Int): Array<PaymentData?> =
                    arrayOfNulls(size)
            }
    }
}
