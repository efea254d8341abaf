/*
 * Carries the fields of an offer on an item through Android Parcels, with hand-written Parcelable
 * support and value-based equality. writeToParcel writes the thirteen strings, then the double,
 * then the flags, in a fixed order. The Parcel constructor, reached through CREATOR, reads them
 * back in exactly that order, so the two must always be changed together. The nullable
 * payPalToggle and postageDetails are each preceded by an int presence marker. equals, hashCode
 * and toString cover all seventeen properties.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.item.MakeOfferPostageDetails

/**
 * Only itemId lacks a default, and every other string defaults to empty, so callers can name just
 * the fields they set.
 */
class OfferDTO(
    val activityId: String = "",
    val itemId: String,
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
     * Naming the companion CREATOR makes Kotlin emit a static field of that name on OfferDTO,
     * which is where the Parcelable framework looks for the factory.
     */
    companion object CREATOR : Parcelable.Creator<OfferDTO> {
        override fun createFromParcel(parcel: Parcel): OfferDTO {
            return OfferDTO(parcel)
        }

        override fun newArray(size: Int): Array<out OfferDTO?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in the same order writeToParcel writes. orEmpty turns a null string read back into "",
     * so the non-null properties stay non-null. isInitialOffer is true only when the int read is
     * exactly 1. For payPalToggle, the parcel holds [0] for null, [1,1] for true and [1,0] for
     * false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readDouble(),
        parcel.readInt() == 1,
        // Presence flag, then the value
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) {
            // Runs only after a non-zero presence int, and lets the nested details consume their
            // own fields from the current parcel position.
            MakeOfferPostageDetails.CREATOR.createFromParcel(parcel)
        } else {
            null
        }
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfferDTO) return false
        if (activityId != other.activityId) return false
        if (itemId != other.itemId) return false
        if (chatId != other.chatId) return false
        if (funnel != other.funnel) return false
        if (funnelSection != other.funnelSection) return false
        if (itemKpiPromoted != other.itemKpiPromoted) return false
        if (message != other.message) return false
        if (offer != other.offer) return false
        if (ownUserId != other.ownUserId) return false
        if (postage != other.postage) return false
        if (respondToActivityId != other.respondToActivityId) return false
        if (requestId != other.requestId) return false
        if (trackingSource != other.trackingSource) return false
        // compareTo is used instead of == so that NaN equals NaN and 0.0 differs from -0.0, which
        // matches Double.hashCode used below.
        if (legacyOffer.compareTo(other.legacyOffer) != 0) return false
        if (isInitialOffer != other.isInitialOffer) return false
        if (payPalToggle != other.payPalToggle) return false
        if (postageDetails != other.postageDetails) return false

        return true
    }

    /**
     * Folds each property into the running value with the usual multiply-by-31 step, in the same
     * order as equals. Null optional properties add 0.
     */
    override fun hashCode(): Int {
        var result = activityId.hashCode()
        result = 31 * result + itemId.hashCode()
        result = 31 * result + chatId.hashCode()
        result = 31 * result + funnel.hashCode()
        result = 31 * result + funnelSection.hashCode()
        result = 31 * result + itemKpiPromoted.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + offer.hashCode()
        result = 31 * result + ownUserId.hashCode()
        result = 31 * result + postage.hashCode()
        result = 31 * result + respondToActivityId.hashCode()
        result = 31 * result + requestId.hashCode()
        result = 31 * result + trackingSource.hashCode()
        result = 31 * result + legacyOffer.hashCode()
        result = 31 * result + isInitialOffer.hashCode()
        result = 31 * result + (payPalToggle?.hashCode() ?: 0)
        result = 31 * result + (postageDetails?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OfferDTO(activityId=$activityId, itemId=$itemId, chatId=$chatId, funnel=$funnel, " +
            "funnelSection=$funnelSection, itemKpiPromoted=$itemKpiPromoted, message=$message, offer=$offer, " +
            "ownUserId=$ownUserId, postage=$postage, respondToActivityId=$respondToActivityId, " +
            "requestId=$requestId, trackingSource=$trackingSource, legacyOffer=$legacyOffer, " +
            "isInitialOffer=$isInitialOffer, payPalToggle=$payPalToggle, postageDetails=$postageDetails)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the layout that the Parcel constructor reads, and the order must match field for
     * field. Adding a property means inserting it at the same position in both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(activityId)
        out.writeString(itemId)
        out.writeString(chatId)
        out.writeString(funnel)
        out.writeString(funnelSection)
        out.writeString(itemKpiPromoted)
        out.writeString(message)
        out.writeString(offer)
        out.writeString(ownUserId)
        out.writeString(postage)
        out.writeString(respondToActivityId)
        out.writeString(requestId)
        out.writeString(trackingSource)
        out.writeDouble(legacyOffer)
        out.writeInt(if (isInitialOffer) 1 else 0)
        // Writes an int presence marker first, so the reader can tell null apart from false.
        if (payPalToggle == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (payPalToggle) 1 else 0)
        }
        if (postageDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Runs only after marker 1, so the nested details are written just where the
            // constructor expects them.
            postageDetails.writeToParcel(out, flags)
        }
    }
}
