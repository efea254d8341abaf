/*
 * Holds the set of actions a dialog may offer, as flags, optional ids, the current offer amount
 * and a map of allowed activities, and moves it across Android Parcels by hand. writeToParcel and
 * Creator.createFromParcel walk the fields in the same fixed order, so the byte layout is a
 * contract between them. Nullable fields and the nested data object are preceded by a presence
 * int, and the map by its size. The companion CREATOR hands Creator to the platform, which uses it
 * to rebuild instances when reading.
 */
package com.peldarex.elisa.core.entity.item

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedHashMap

/**
 * With no arguments every Boolean flag is false, every id and nullable field is null, currentOffer
 * is 0.0 and allowedActivities is empty, so DialogState() describes a dialog with no actions
 * enabled.
 */
public data class DialogState(
    val canMarkAsSold: Boolean = false,
    var canAcceptOffer: Boolean = false,
    val canConfirmDoubleConfirmation: Boolean = false,
    val canSendChatMessage: Boolean = false,
    val idToSendChatMessage: String? = null,
    val canSendPrivateMessage: Boolean = false,
    val idToSendPrivateMessage: String? = null,
    val canMakeOffer: Boolean = false,
    val canMakeOfferWithShipping: Boolean = false,
    val idToMakeOffer: String? = null,
    val currentOffer: Double = 0.0,
    val canRate: Boolean = false,
    val canBlockUser: Boolean = false,
    val canReportUser: Boolean = false,
    val canRemindUser: Boolean = false,
    val canRelistItem: Boolean = false,
    val canZalreTra: Boolean = false,
    val canCancelDoubleConfirmation: Boolean = false,
    val shouldShowLongUserReportingReasonsList: Boolean = false,
    val canDeclineOffer: Boolean = false,
    val canPaypalCheckout: Boolean = false,
    val isLead: Boolean? = null,
    val canBuyPostageLabel: Boolean? = null,
    val confirmDialogExtendedData: ShippingDialogExtendedActivityData? = null,
    val canCancelBuyNow: Boolean = false,
    val allowedActivities: Map<String, String> = emptyMap(),
) : Parcelable {

    /**
     * True when either offer flag is set, e.g. canMakeOffer=false with
     * canMakeOfferWithShipping=true gives true; only both false gives false.
     */
    public fun canMakeOffer(): Boolean = canMakeOffer || canMakeOfferWithShipping

    /**
     * Returning 0 tells the platform the parcel carries no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Fields are written in declaration order, with each Boolean stored as the int 1 or 0; adding,
     * removing or reordering a write here without the same change in createFromParcel shifts every
     * later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (this.canMarkAsSold) 1 else 0)
        out.writeInt(if (this.canAcceptOffer) 1 else 0)
        out.writeInt(if (this.canConfirmDoubleConfirmation) 1 else 0)
        out.writeInt(if (this.canSendChatMessage) 1 else 0)
        // Parcel.writeString accepts null, and readString returns it back as null, so the optional
        // ids need no extra marker.
        out.writeString(this.idToSendChatMessage)
        out.writeInt(if (this.canSendPrivateMessage) 1 else 0)
        out.writeString(this.idToSendPrivateMessage)
        out.writeInt(if (this.canMakeOffer) 1 else 0)
        out.writeInt(if (this.canMakeOfferWithShipping) 1 else 0)
        out.writeString(this.idToMakeOffer)
        out.writeDouble(this.currentOffer)
        out.writeInt(if (this.canRate) 1 else 0)
        out.writeInt(if (this.canBlockUser) 1 else 0)
        out.writeInt(if (this.canReportUser) 1 else 0)
        out.writeInt(if (this.canRemindUser) 1 else 0)
        out.writeInt(if (this.canRelistItem) 1 else 0)
        out.writeInt(if (this.canZalreTra) 1 else 0)
        out.writeInt(if (this.canCancelDoubleConfirmation) 1 else 0)
        out.writeInt(if (this.shouldShowLongUserReportingReasonsList) 1 else 0)
        out.writeInt(if (this.canDeclineOffer) 1 else 0)
        out.writeInt(if (this.canPaypalCheckout) 1 else 0)
        // A nullable Boolean has three states, so a presence int comes first: null writes just 0,
        // false writes 1 then 0, true writes 1 then 1.
        if (this.isLead == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.isLead) 1 else 0)
        }
        if (this.canBuyPostageLabel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.canBuyPostageLabel) 1 else 0)
        }
        // After the presence marker the nested object writes its own fields into the same parcel;
        // the reader relies on that object's own write and read agreeing, or the fields after it
        // are misread.
        if (this.confirmDialogExtendedData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.confirmDialogExtendedData.writeToParcel(out, flags)
        }
        out.writeInt(if (this.canCancelBuyNow) 1 else 0)
        // The size goes first so the reader knows how many key/value pairs follow; e.g. a map of
        // a→x and b→y writes 2, "a", "x", "b", "y" in the map's iteration order.
        out.writeInt(allowedActivities.size)
        for ((key, value) in allowedActivities) {
            out.writeString(key)
            out.writeString(value)
        }
    }

    /**
     * Reads back exactly what writeToParcel wrote, in the same order; a parcel written by anything
     * else will be misread field by field.
     */
    public class Creator : Parcelable.Creator<com.peldarex.elisa.core.entity.item.DialogState> {
        override fun createFromParcel(parcel: Parcel): com.peldarex.elisa.core.entity.item.DialogState {
            // Any nonzero int is read as true, not just 1.
            val canMarkAsSold = parcel.readInt() != 0 // canMarkAsSold
            val canAcceptOffer = parcel.readInt() != 0 // canAcceptOffer
            val canConfirmDoubleConfirmation = parcel.readInt() != 0 // canConfirmDoubleConfirmation
            val canSendChatMessage = parcel.readInt() != 0 // canSendChatMessage
            val idToSendChatMessage = parcel.readString() // idToSendChatMessage
            val canSendPrivateMessage = parcel.readInt() != 0 // canSendPrivateMessage
            val idToSendPrivateMessage = parcel.readString() // idToSendPrivateMessage
            val canMakeOffer = parcel.readInt() != 0 // canMakeOffer
            val canMakeOfferWithShipping = parcel.readInt() != 0 // canMakeOfferWithShipping
            val idToMakeOffer = parcel.readString() // idToMakeOffer
            val currentOffer = parcel.readDouble() // currentOffer
            val canRate = parcel.readInt() != 0 // canRate
            val canBlockUser = parcel.readInt() != 0 // canBlockUser
            val canReportUser = parcel.readInt() != 0 // canReportUser
            val canRemindUser = parcel.readInt() != 0 // canRemindUser
            val canRelistItem = parcel.readInt() != 0 // canRelistItem
            val canZalreTra = parcel.readInt() != 0 // canZalreTra
            val canCancelDoubleConfirmation =
                parcel.readInt() != 0 // canCancelDoubleConfirmation
            val shouldShowLongUserReportingReasonsList =
                parcel.readInt() != 0 // shouldShowLongUserReportingReasonsList
            val canDeclineOffer = parcel.readInt() != 0 // canDeclineOffer
            val canPaypalCheckout = parcel.readInt() != 0 // canPaypalCheckout
            // The presence int is consumed first; on 0 nothing more is read for this field,
            // matching the single int written for null.
            val isLead = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0 // isLead
            }
            val canBuyPostageLabel = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0 // canBuyPostageLabel
            }
            val confirmDialogExtendedData = if (parcel.readInt() == 0) {
                null
            } else {
                // parcelableCreator looks up the CREATOR of ShippingDialogExtendedActivityData,
                // which then consumes that object's fields from the current position.
                parcelableCreator<ShippingDialogExtendedActivityData>().createFromParcel(parcel) // confirmDialogExtendedData
            }
            val canCancelBuyNow = parcel.readInt() != 0 // canCancelBuyNow

            // The count serves both as the initial capacity and as the number of pairs to read; 0
            // yields an empty map and reads nothing further.
            val allowedActivitiesSize = parcel.readInt()
            @Suppress("UNCHECKED_CAST")
            val allowedActivities =
                LinkedHashMap<String?, String?>(allowedActivitiesSize).apply {
                    repeat(allowedActivitiesSize) {
                        // The key argument is evaluated before the value, so each pair is read key
                        // then value as written; a repeated key keeps the last value read, and
                        // LinkedHashMap keeps the written order.
                        this[parcel.readString()] = parcel.readString()
                    }
                } as Map<String, String> // allowedActivities

            return com.peldarex.elisa.core.entity.item.DialogState(
                canMarkAsSold = canMarkAsSold,
                canAcceptOffer = canAcceptOffer,
                canConfirmDoubleConfirmation = canConfirmDoubleConfirmation,
                canSendChatMessage = canSendChatMessage,
                idToSendChatMessage = idToSendChatMessage,
                canSendPrivateMessage = canSendPrivateMessage,
                idToSendPrivateMessage = idToSendPrivateMessage,
                canMakeOffer = canMakeOffer,
                canMakeOfferWithShipping = canMakeOfferWithShipping,
                idToMakeOffer = idToMakeOffer,
                currentOffer = currentOffer,
                canRate = canRate,
                canBlockUser = canBlockUser,
                canReportUser = canReportUser,
                canRemindUser = canRemindUser,
                canRelistItem = canRelistItem,
                canZalreTra = canZalreTra,
                canCancelDoubleConfirmation = canCancelDoubleConfirmation,
                shouldShowLongUserReportingReasonsList = shouldShowLongUserReportingReasonsList,
                canDeclineOffer = canDeclineOffer,
                canPaypalCheckout = canPaypalCheckout,
                isLead = isLead,
                canBuyPostageLabel = canBuyPostageLabel,
                confirmDialogExtendedData = confirmDialogExtendedData,
                canCancelBuyNow = canCancelBuyNow,
                allowedActivities = allowedActivities,
            )
        }

        /**
         * Gives the platform a typed array of nulls of the requested size when it needs to
         * unparcel an array of these.
         */
        override fun newArray(size: Int): Array<com.peldarex.elisa.core.entity.item.DialogState?> =
            arrayOfNulls<com.peldarex.elisa.core.entity.item.DialogState>(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<com.peldarex.elisa.core.entity.item.DialogState> = Creator()
    }
}
