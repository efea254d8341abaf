/*
 * Bundles what an offer flow needs about an item, chat, user roles, offer type, shipping price and
 * currency, and passes it between Android components as a Parcelable. Most fields are fixed at
 * construction, but offerType and the two shipping price fields are mutable, and equals and
 * hashCode read them, so changing one after the object sits in a set or map key changes its hash.
 * writeToParcel and CREATOR walk all fields in one fixed order, with nested Validation and
 * OfferSheet written and read in place, so a field added to one must be added at the same spot in
 * the other.
 */
package com.peldarex.elisa.core.deal

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.OfferSheet
import com.peldarex.android.core.common.entity.item.OfferType
import com.peldarex.elisa.core.entity.item.Validation

class OfferInformation(

        val ownUserId: String?,

        val itemId: String?,

        val chatId: String?,

        val makeOfferActivity: String?,
        val respondToActivityId: String?,

        val canSelectOfferType: Boolean,

        offerType: OfferType,

        shippingPrice: String?,

        formattedShippingPrice: String?,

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
        val funnel: String

) : Parcelable {

    /**
     * Declared as var in the body and set in init from the constructor parameters of the same
     * name, so these three can be reassigned later while every other field stays read-only.
     */
    var offerType: OfferType

    var shippingPrice: String?

    var formattedShippingPrice: String?

    init {
        this.offerType = offerType
        this.shippingPrice = shippingPrice
        this.formattedShippingPrice = formattedShippingPrice
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.ownUserId)
        out.writeString(this.itemId)
        out.writeString(this.chatId)
        out.writeString(this.makeOfferActivity)
        out.writeString(this.respondToActivityId)
        // Booleans go out as the ints 1 or 0; CREATOR reads any non-zero int back as true.
        out.writeInt(if (this.canSelectOfferType) 1 else 0)
        // offerType is stored by its name and read back with OfferType.valueOf, so the name
        // written here must match a value OfferType accepts.
        out.writeString(this.offerType.name)
        // Nullable strings may be written as null; CREATOR reads these positions without !!, so
        // null survives the round trip.
        out.writeString(this.shippingPrice)
        out.writeString(this.formattedShippingPrice)
        // currencyCode is non-null, and CREATOR reads it with !!, as it does the last three
        // strings.
        out.writeString(this.currencyCode)
        out.writeInt(if (this.isInitialOffer) 1 else 0)
        out.writeInt(if (this.isCounterOffer) 1 else 0)
        out.writeString(this.trackingSource)
        out.writeString(this.requestId)
        out.writeInt(if (this.isUserSeller) 1 else 0)
        // Validation and OfferSheet write their own fields inline into the same parcel, so their
        // CREATORs must consume exactly what they wrote before the next field here is read.
        this.validation.writeToParcel(out, flags)
        this.offerSheet.writeToParcel(out, flags)
        out.writeString(this.itemKpiPromoted)
        out.writeString(this.funnelSection)
        out.writeString(this.funnel)
    }

    /**
     * Compares all twenty fields, including the three mutable ones, using == which calls equals on
     * the nested Validation and OfferSheet.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfferInformation) return false

        if (ownUserId != other.ownUserId) return false
        if (itemId != other.itemId) return false
        if (chatId != other.chatId) return false
        if (makeOfferActivity != other.makeOfferActivity) return false
        if (respondToActivityId != other.respondToActivityId) return false
        if (canSelectOfferType != other.canSelectOfferType) return false
        if (offerType != other.offerType) return false
        if (shippingPrice != other.shippingPrice) return false
        if (formattedShippingPrice != other.formattedShippingPrice) return false
        if (currencyCode != other.currencyCode) return false
        if (isInitialOffer != other.isInitialOffer) return false
        if (isCounterOffer != other.isCounterOffer) return false
        if (trackingSource != other.trackingSource) return false
        if (requestId != other.requestId) return false
        if (isUserSeller != other.isUserSeller) return false
        if (validation != other.validation) return false
        if (offerSheet != other.offerSheet) return false
        if (itemKpiPromoted != other.itemKpiPromoted) return false
        if (funnelSection != other.funnelSection) return false
        if (funnel != other.funnel) return false
        return true
    }

    /**
     * Folds the same twenty fields as equals, multiplying by 31 at each step and counting a null
     * string as 0, so equal objects get equal hashes. For example, with ownUserId null the first
     * step gives 0, and the next gives 31 * 0 + itemId's hash.
     */
    override fun hashCode(): Int {
        var result = ownUserId?.hashCode() ?: 0
        result = 31 * result + (itemId?.hashCode() ?: 0)
        result = 31 * result + (chatId?.hashCode() ?: 0)
        result = 31 * result + (makeOfferActivity?.hashCode() ?: 0)
        result = 31 * result + (respondToActivityId?.hashCode() ?: 0)
        result = 31 * result + canSelectOfferType.hashCode()
        result = 31 * result + offerType.hashCode()
        result = 31 * result + (shippingPrice?.hashCode() ?: 0)
        result = 31 * result + (formattedShippingPrice?.hashCode() ?: 0)
        result = 31 * result + currencyCode.hashCode()
        result = 31 * result + isInitialOffer.hashCode()
        result = 31 * result + isCounterOffer.hashCode()
        result = 31 * result + (trackingSource?.hashCode() ?: 0)
        result = 31 * result + (requestId?.hashCode() ?: 0)
        result = 31 * result + isUserSeller.hashCode()
        result = 31 * result + validation.hashCode()
        result = 31 * result + offerSheet.hashCode()
        result = 31 * result + itemKpiPromoted.hashCode()
        result = 31 * result + funnelSection.hashCode()
        result = 31 * result + funnel.hashCode()
        return result
    }

    /**
     * Lists every field, including the nested objects through their own toString output.
     */
    override fun toString(): String {
        return "OfferInformation(ownUserId=$ownUserId, " +
                "itemId=$itemId, chatId=$chatId, " +
                "makeOfferActivity=$makeOfferActivity, " +
                "respondToActivityId=$respondToActivityId, " +
                "canSelectOfferType=$canSelectOfferType, " +
                "offerType=$offerType, " +
                "shippingPrice=$shippingPrice, " +
                "formattedShippingPrice=$formattedShippingPrice, " +
                "currencyCode=$currencyCode, " +
                "isInitialOffer=$isInitialOffer, " +
                "isCounterOffer=$isCounterOffer, " +
                "trackingSource=$trackingSource, " +
                "requestId=$requestId, " +
                "isUserSeller=$isUserSeller, " +
                "validation=$validation, " +
                "offerSheet=$offerSheet, " +
                "itemKpiPromoted=$itemKpiPromoted, " +
                "funnelSection=$funnelSection, " +
                "funnel=$funnel)"
    }

    companion object {
        // Reads the fields back in the order writeToParcel writes them
        @JvmField
        val CREATOR: Parcelable.Creator<OfferInformation> = object : Parcelable.Creator<OfferInformation> {
            // Passes values positionally to the primary constructor, so the read order must also
            // match the constructor's parameter order.
            override fun createFromParcel(parcel: Parcel): OfferInformation = OfferInformation(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    OfferType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    Validation.CREATOR.createFromParcel(parcel),
                    OfferSheet.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)

            override fun newArray(size: Int): Array<OfferInformation?> = arrayOfNulls(size)
        }
    }
}
