/*
 * Holds a transfer's postage choices: shipping type, chosen services, weight, large-parcel flag,
 * dimensions and an optional flag for forcing a delivery-location update. The fields are mutable
 * so callers can fill the object in place. It passes through a Parcel field by field, with nested
 * values handled by their own writeToParcel and CREATOR. writeToParcel and createFromParcel must
 * keep the same order, or every later read gets the wrong bytes.
 */
package com.peldarex.android.core.common.entity.shipping

import android.os.Parcel
import android.os.Parcelable

data class TransferPostageDetails(
        var shippingType: TypeOfShipping = TypeOfShipping.DROPOFF,
        var selectedServices: MutableList<ShippingServiceDetails> = mutableListOf(),
        var weight: ShippingWeight = ShippingWeight(),
        var isLargeParcel: Boolean = false,
        var dimensions: ParcelDimensions = ParcelDimensions(),
        var forceDeliveryLocationUpdate: Boolean? = null
) : Parcelable {

    /**
     * A null service is ignored, so the list never gets a null entry. A service already in the
     * list is added again.
     */
    fun addService(service: ShippingServiceDetails?) {
        service?.run {
            selectedServices.add(this)
        }
    }

    /** The shipping type as the add-postage screen's delivery method; any type but collection is drop-off. */
    val deliveryMethod: DeliveryMethod
        get() = if (shippingType == TypeOfShipping.COLLECTION) DeliveryMethod.COLLECT else DeliveryMethod.DROP_OFF

    /** The large-parcel flag and the dimensions under the names that the add-postage screen reads. */
    val isParcelBigger: Boolean
        get() = isLargeParcel

    val parcelDimensions: ParcelDimensions
        get() = dimensions

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The type goes in by name and comes back through valueOf, so reading a name this enum
        // lacks throws IllegalArgumentException.
        parcel.writeString(shippingType.name)
        // The count comes first so the reader knows how many services to build. For two services
        // it writes 2, then each service's own fields.
        parcel.writeInt(selectedServices.size)
        for (service in selectedServices) {
            service.writeToParcel(parcel, flags)
        }
        weight.writeToParcel(parcel, flags)
        parcel.writeInt(if (isLargeParcel) 1 else 0)
        dimensions.writeToParcel(parcel, flags)
        parcel.run {
            // A null flag writes just 0, true writes 1 then 1, and false writes 1 then 0. The
            // reader takes the second int only after a non-zero first one.
            forceDeliveryLocationUpdate?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferPostageDetails> = object : Parcelable.Creator<TransferPostageDetails> {

            override fun createFromParcel(parcel: Parcel): TransferPostageDetails = TransferPostageDetails(
                    shippingType = TypeOfShipping.valueOf(parcel.readString()!!),
                    selectedServices = parcel.readInt().let { count ->
                        ArrayList<ShippingServiceDetails>(count).apply {
                            repeat(count) {
                                add(ShippingServiceDetails.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    weight = ShippingWeight.CREATOR.createFromParcel(parcel),
                    isLargeParcel = parcel.readInt() != 0,
                    dimensions = ParcelDimensions.CREATOR.createFromParcel(parcel),
                    forceDeliveryLocationUpdate = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )

            override fun newArray(size: Int): Array<TransferPostageDetails?> = arrayOfNulls(size)
        }
    }
}
