/*
 * Holds the flags, ids and extra data that decide which actions a dialog offers, and converts them
 * to and from an Android Parcel. writeToParcel writes every field in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so the two methods must always be
 * changed together. Nullable values are preceded by a presence int, and the map is written as a
 * count followed by its pairs. The companion's CREATOR is the object Android uses to rebuild an
 * instance from a parcel.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

/**
 * canAcceptOffer is the only var, so it can change after construction; the data class equals and
 * hashCode include it, so changing it also changes equality.
 */
data class DialogState(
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
        val allowedActivities: Map<String, String> = mapOf()
) : Parcelable {

    /**
     * True when either kind of offer is allowed, e.g. canMakeOffer false and
     * canMakeOfferWithShipping true gives true.
     */
    fun canMakeOffer(): Boolean {
        return canMakeOffer || canMakeOfferWithShipping
    }

    /**
     * Each Boolean is stored as the int 1 or 0, and the reader turns any non-zero int back into
     * true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if(canMarkAsSold) 1 else 0)
        dest.writeInt(if(canAcceptOffer) 1 else 0)
        dest.writeInt(if(canConfirmDoubleConfirmation) 1 else 0)
        dest.writeInt(if(canSendChatMessage) 1 else 0)
        dest.writeString(idToSendChatMessage)
        dest.writeInt(if(canSendPrivateMessage) 1 else 0)
        dest.writeString(idToSendPrivateMessage)
        dest.writeInt(if(canMakeOffer) 1 else 0)
        dest.writeInt(if(canMakeOfferWithShipping) 1 else 0)
        dest.writeString(idToMakeOffer)
        // The double sits between idToMakeOffer and canRate, so the reader must read a double at
        // exactly this point.
        dest.writeDouble(currentOffer)
        dest.writeInt(if(canRate) 1 else 0)
        dest.writeInt(if(canBlockUser) 1 else 0)
        dest.writeInt(if(canReportUser) 1 else 0)
        dest.writeInt(if(canRemindUser) 1 else 0)
        dest.writeInt(if(canRelistItem) 1 else 0)
        dest.writeInt(if(canZalreTra) 1 else 0)
        dest.writeInt(if(canCancelDoubleConfirmation) 1 else 0)
        dest.writeInt(if(shouldShowLongUserReportingReasonsList) 1 else 0)
        dest.writeInt(if(canDeclineOffer) 1 else 0)
        dest.writeInt(if(canPaypalCheckout) 1 else 0)
        // A nullable Boolean takes one int when null (0) and two when present (1, then the value),
        // so isLead = false writes 1, 0.
        if (isLead == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if(isLead) 1 else 0)
        }
        if (canBuyPostageLabel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if(canBuyPostageLabel) 1 else 0)
        }
        if (confirmDialogExtendedData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes its own fields inline after the flag, and the reader hands
            // the parcel to ShippingDialogExtendedActivityData.CREATOR, so that class's layout is
            // part of this one.
            confirmDialogExtendedData?.writeToParcel(dest, flags)
        }
        dest.writeInt(if(canCancelBuyNow) 1 else 0)
        // Map is written as its size followed by key/value pairs
        dest.writeInt(allowedActivities.size)
        // The map's iteration order is written to the parcel, and reading into a LinkedHashMap
        // keeps that order.
        for ((key, value) in allowedActivities) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }


    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DialogState> {
        /**
         * Every read mirrors a write in writeToParcel; a read that is missing or out of place
         * shifts every value after it.
         */
        override fun createFromParcel(parcel: Parcel): DialogState {
            val canMarkAsSold = parcel.readInt() != 0
            val canAcceptOffer = parcel.readInt() != 0
            val canConfirmDoubleConfirmation = parcel.readInt() != 0
            val canSendChatMessage = parcel.readInt() != 0
            val idToSendChatMessage = parcel.readString()
            val canSendPrivateMessage = parcel.readInt() != 0
            val idToSendPrivateMessage = parcel.readString()
            val canMakeOffer = parcel.readInt() != 0
            val canMakeOfferWithShipping = parcel.readInt() != 0
            val idToMakeOffer = parcel.readString()
            val currentOffer = parcel.readDouble()
            val canRate = parcel.readInt() != 0
            val canBlockUser = parcel.readInt() != 0
            val canReportUser = parcel.readInt() != 0
            val canRemindUser = parcel.readInt() != 0
            val canRelistItem = parcel.readInt() != 0
            val canZalreTra = parcel.readInt() != 0
            val canCancelDoubleConfirmation = parcel.readInt() != 0
            val shouldShowLongUserReportingReasonsList = parcel.readInt() != 0
            val canDeclineOffer = parcel.readInt() != 0
            val canPaypalCheckout = parcel.readInt() != 0
            // A first int of 0 gives null and reads nothing more; otherwise the second int is the
            // value.
            val isLead: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val canBuyPostageLabel: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val confirmDialogExtendedData: ShippingDialogExtendedActivityData? =
                    if (parcel.readInt() != 0) ShippingDialogExtendedActivityData.CREATOR.createFromParcel(parcel) else null
            val canCancelBuyNow = parcel.readInt() != 0
            // The count comes first, so a size of 2 makes the loop read four strings: key, value,
            // key, value.
            val size = parcel.readInt()
            val map = LinkedHashMap<String?, String?>(size)
            var i = 0
            while (i != size) {
                map.put(parcel.readString(), parcel.readString())
                i++
            }
            // readString can return null, so the map is typed nullable; the cast to Map<String,
            // String> does no runtime check of its entries.
            @Suppress("UNCHECKED_CAST")
            return DialogState(canMarkAsSold, canAcceptOffer, canConfirmDoubleConfirmation, canSendChatMessage,
                    idToSendChatMessage, canSendPrivateMessage, idToSendPrivateMessage, canMakeOffer,
                    canMakeOfferWithShipping, idToMakeOffer, currentOffer, canRate, canBlockUser, canReportUser,
                    canRemindUser, canRelistItem, canZalreTra, canCancelDoubleConfirmation,
                    shouldShowLongUserReportingReasonsList, canDeclineOffer, canPaypalCheckout, isLead,
                    canBuyPostageLabel, confirmDialogExtendedData, canCancelBuyNow, map as Map<String, String>)
        }

        /**
         * Returns an empty array of the requested length for Parcel code that reads arrays of
         * DialogState.
         */
        override fun newArray(size: Int): Array<DialogState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogState> = Creator()
    }
}
