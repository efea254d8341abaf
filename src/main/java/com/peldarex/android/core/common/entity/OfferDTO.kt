/*
 * Carries the fields of an offer as a Parcelable value so it can be passed through Android
 * Parcels. writeToParcel flattens the fields in declaration order. The nested Creator rebuilds an
 * instance by reading them back in that same order and passing them positionally to the
 * constructor. The write sequence, the read sequence and the constructor's parameter order must
 * therefore change together. Nullable fields use a presence marker, and the postage details
 * delegate to their own parcel code.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.item.MakeOfferPostageDetails

data class OfferDTO(
    val activityId: String = "",
    val itemId: String = "",
    val chatId: String = "",
    val funnel: String = "",
    val funnelSection: String = "",
    val itemKpiPromoted: String = "",
    val message: String = "",
    val offer: String = "",
    val ownUserId: String = "",
    val postage: String = "",
    val respondToActivityId: String = "",
    val requestId: String = "",
    val trackingSource: String = "",
    val legacyOffer: Double = 0.0,
    val isInitialOffer: Boolean = false,
    val payPalToggle: Boolean? = null,
    val postageDetails: MakeOfferPostageDetails? = null
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(activityId)
        dest.writeString(itemId)
        dest.writeString(chatId)
        dest.writeString(funnel)
        dest.writeString(funnelSection)
        dest.writeString(itemKpiPromoted)
        dest.writeString(message)
        dest.writeString(offer)
        dest.writeString(ownUserId)
        dest.writeString(postage)
        dest.writeString(respondToActivityId)
        dest.writeString(requestId)
        dest.writeString(trackingSource)
        dest.writeDouble(legacyOffer)
        // Booleans are stored as an int, 1 for true and 0 for false, because the reader checks
        // readInt() != 0.
        dest.writeInt(if (isInitialOffer) 1 else 0)
        // Nullable values are preceded by a 0/1 marker telling whether a value follows
        if (payPalToggle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Example: false writes 1 then 0, while null writes only 0, so the reader treats the
            // first int as the marker.
            dest.writeInt(if (payPalToggle) 1 else 0)
        }
        if (postageDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            postageDetails.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<OfferDTO> {
        override fun createFromParcel(parcel: Parcel): OfferDTO {
            // readString()!! depends on writeToParcel having written only non-null strings. The
            // arguments are positional and follow the constructor's parameter order.
            return OfferDTO(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) (parcel.readInt() != 0) else (null),
                if (parcel.readInt() != 0) MakeOfferPostageDetails.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<OfferDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferDTO> = Creator()
    }
}
