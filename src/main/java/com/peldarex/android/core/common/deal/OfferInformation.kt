/*
 * Holds everything an offer screen needs about one offer: ids, offer type, shipping price,
 * currency, role flags, validation rules, sheet content and tracking strings. It crosses parcels
 * field by field, with booleans written as ints, the offer type by name, and Validation and
 * OfferSheet written inline in the same parcel.
 */
package com.peldarex.android.core.common.deal

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.OfferSheet
import com.peldarex.android.core.common.entity.item.OfferType
import com.peldarex.android.core.common.entity.item.Validation
import parcel.ParcelableCreator

@Suppress("ACTUAL_WITHOUT_EXPECT")
data class OfferInformation(val ownUserId: String?,
                            val itemId: String?,
                            val chatId: String?,
                            val makeOfferActivity: String?,
                            val respondToActivityId: String?,
                            val canSelectOfferType: Boolean,
                            var offerType: OfferType,
                            var shippingPrice: String?,
                            var formattedShippingPrice: String?,
                            val currencyCode: String,
                            val isInitialOffer: Boolean,
                            val isCounterOffer: Boolean,
                            val trackingSource: String?,
                            val requestId: String?,
                            val isUserSeller: Boolean,
                            val validation: Validation,
                            val offerSheet: OfferSheet,
                            val itemKpiPromoted: String,
                            val funnelSection: String,
                            val funnel: String) : Parcelable {

    companion object {
        /**
         * Reads must follow writeToParcel's order exactly, since the parcel has no field names. An
         * int of 1 means true, and any other value means false. Each !! throws when that field was
         * written as null.
         */
        @JvmField val CREATOR = ParcelableCreator { parcel ->
            OfferInformation(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                              parcel.readString(), parcel.readInt() == 1, enumValueOf(parcel.readString()!!), parcel.readString(),
                              parcel.readString(), parcel.readString()!!, parcel.readInt() == 1, parcel.readInt() == 1,
                              parcel.readString(), parcel.readString(), parcel.readInt() == 1, Validation.CREATOR.createFromParcel(parcel),
                              OfferSheet.CREATOR.createFromParcel(parcel), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }
    }

    /**
     * The flags are passed on unchanged to the nested Validation and OfferSheet writers.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        with(parcel) {
            writeString(ownUserId)
            writeString(itemId)
            writeString(chatId)
            writeString(makeOfferActivity)
            writeString(respondToActivityId)
            // Written as 1 or 0, because CREATOR reads every boolean with readInt() == 1.
            writeInt(if (canSelectOfferType) 1 else 0)
            // Written by name, so CREATOR restores it with enumValueOf.
            writeString(offerType.name)
            writeString(shippingPrice)
            writeString(formattedShippingPrice)
            writeString(currencyCode)
            writeInt(if (isInitialOffer) 1 else 0)
            writeInt(if (isCounterOffer) 1 else 0)
            writeString(trackingSource)
            writeString(requestId)
            writeInt(if (isUserSeller) 1 else 0)
            // Validation and OfferSheet write in the middle of the stream, so their creators must
            // read back exactly what they wrote, or every field after them is read wrongly.
            validation.writeToParcel(parcel, p1)
            offerSheet.writeToParcel(parcel, p1)
            writeString(itemKpiPromoted)
            writeString(funnelSection)
            writeString(funnel)
        }
    }

    override fun describeContents(): Int = 0
}
