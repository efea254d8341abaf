/*
 * Holds the state of one dialog as an immutable value and moves it between Android components by
 * writing it into a Parcel and reading it back by hand. writeToParcel puts each field into the
 * Parcel in one fixed order, and Creator.createFromParcel reads them back in that same order
 * before calling the constructor by position. Both sides share three private Parcel helpers.
 * Nullable Parcelable fields go through writeNullable and readNullable, which add a presence
 * marker, and item lists are written as a size followed by the items, which readDialogItems reads
 * back. Several Boolean properties are derived from payPalNegotiationState rather than stored.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.item.Offer
import com.peldarex.elisa.core.deal.DealState
import com.peldarex.elisa.core.entity.PaymentSummary

/**
 * Every property has a default, so Dialog() gives an empty instance with an id of "" and a payment
 * state of None. Creator passes its values to this constructor by position, so the order of these
 * parameters is part of how the Parcel is read.
 */
data class Dialog(
        val chatItems: List<DialogItem<*>> = emptyList(),
        val contextualMenu: ContextualMenu? = null,
        val dealCancelledItem: DealCancelledDialogItem? = null,
        val dealState: DealState? = null,
        val doubleConfirmation: DoubleConfirmation? = null,
        val emptyInfo: EmptyInfo? = null,
        val floatingBottomSheet: FloatingBottomSheet? = null,
        val id: String = "",
        val idForAcceptOffer: String? = null,
        val idForChat: String = "",
        val idForConfirmingDoubleConfirmation: String = "",
        val idForMakeOffer: String = "",
        val idForPrivateMessage: String = "",
        val isCancelled: Boolean = false,
        val isDoubleConfirmationLimitReached: Boolean = false,
        val isHousing: Boolean = false,
        val isItemSold: Boolean = false,
        val isOwnUserBuyer: Boolean = false,
        val isOwnUserSeller: Boolean = false,
        val isShippingDialog: Boolean = false,
        val itemId: String = "",
        val itemSaleType: Int = 0,
        val lastOfferShippingDetails: MakeOfferPostageDetails? = null,
        val latestOfferByOtherUser: Offer? = null,
        val latestOfferExtendedDataByOtherUser: ShippingDialogExtendedActivityData? = null,
        val listInfo: ListInfo? = null,
        val orderedItemsAboveDoubleConfirmation: List<DialogItem<*>> = emptyList(),
        val otherUserId: String = "",
        val otherUserName: String = "",
        val otherUserProfileImgUrl: String = "",
        val otherUserRatingCount: Int = 0,
        val otherUserAverageRating: Double = 0.0,
        val paymentSummary: PaymentSummary? = null,
        val payPalEmailTutorial: Boolean = false,
        val payPalNegotiationState: PaymentNegotiationState = PaymentNegotiationState.None,
        val rating: Double = 0.0,
        val state: DialogState? = null,
        val summaryInfo: SummaryInfo? = null,
        val topImage: String? = null,
        val warning: Warning? = null
) : Parcelable {

    // At most one of the three PayPal flags can be true, because each compares the same enum to a
    // different constant, and all three are false while the state is None.
    val isPayPalRequested: Boolean
        @JvmName("isPayPalRequested")
        get() = payPalNegotiationState == PaymentNegotiationState.Requested

    val isPayPalAccepted: Boolean
        @JvmName("isPayPalAccepted")
        get() = payPalNegotiationState == PaymentNegotiationState.Accepted

    val isPayPalRejected: Boolean
        @JvmName("isPayPalRejected")
        get() = payPalNegotiationState == PaymentNegotiationState.Rejected

    // Only mirrors the stored payPalEmailTutorial flag.
    val canShowPayPalEmailTutorial: Boolean
        @JvmName("canShowPayPalEmailTutorial")
        get() = payPalEmailTutorial

    // True only when id is the exact string "init", so a default instance, whose id is "", is not
    // new.
    val isNewDialog: Boolean
        @JvmName("isNewDialog")
        get() = id == "init"

    // The sequence of writes below is the wire format. createFromParcel reads the fields back in
    // exactly this order, so adding, removing or reordering a field here without the same change
    // there shifts every later read onto the wrong bytes.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // A list is written as its count followed by each item, for example 2, item0, item1.
            // readDialogItems reads this layout back.
            writeInt(chatItems.size)
            chatItems.forEach { it.writeToParcel(this, flags) }
            writeNullable(contextualMenu, flags)
            writeNullable(dealCancelledItem, flags)
            writeNullable(dealState, flags)
            writeNullable(doubleConfirmation, flags)
            writeNullable(emptyInfo, flags)
            writeNullable(floatingBottomSheet, flags)
            writeString(id)
            // idForAcceptOffer and topImage can be null, but they use writeString directly, since
            // Parcel.writeString accepts null and readString returns it, so they need no presence
            // marker.
            writeString(idForAcceptOffer)
            writeString(idForChat)
            writeString(idForConfirmingDoubleConfirmation)
            writeString(idForMakeOffer)
            writeString(idForPrivateMessage)
            // Booleans are stored as 1 or 0 and read back as readInt() != 0.
            writeInt(if (isCancelled) 1 else 0)
            writeInt(if (isDoubleConfirmationLimitReached) 1 else 0)
            writeInt(if (isHousing) 1 else 0)
            writeInt(if (isItemSold) 1 else 0)
            writeInt(if (isOwnUserBuyer) 1 else 0)
            writeInt(if (isOwnUserSeller) 1 else 0)
            writeInt(if (isShippingDialog) 1 else 0)
            writeString(itemId)
            // Stored as a plain Int, and its default of 0 matches the SALE constant.
            writeInt(itemSaleType)
            writeNullable(lastOfferShippingDetails, flags)
            writeNullable(latestOfferByOtherUser, flags)
            writeNullable(latestOfferExtendedDataByOtherUser, flags)
            writeNullable(listInfo, flags)
            writeInt(orderedItemsAboveDoubleConfirmation.size)
            orderedItemsAboveDoubleConfirmation.forEach { it.writeToParcel(this, flags) }
            writeString(otherUserId)
            writeString(otherUserName)
            writeString(otherUserProfileImgUrl)
            writeInt(otherUserRatingCount)
            writeDouble(otherUserAverageRating)
            writeNullable(paymentSummary, flags)
            writeInt(if (payPalEmailTutorial) 1 else 0)
            // The enum is stored by its constant name and rebuilt with valueOf, which throws
            // IllegalArgumentException if the string matches no constant.
            writeString(payPalNegotiationState.name)
            writeDouble(rating)
            writeNullable(state, flags)
            writeNullable(summaryInfo, flags)
            writeString(topImage)
            writeNullable(warning, flags)
        }
    }

    // Backs the isPayPal* properties, and its constant names are what gets written into the
    // Parcel.
    enum class PaymentNegotiationState {
        None, Requested, Accepted, Rejected
    }

    // Returns 0 to report no special contents such as file descriptors.
    override fun describeContents(): Int = 0

    // Builds a Dialog back from a Parcel that writeToParcel filled.
    class Creator : Parcelable.Creator<Dialog> {
        override fun createFromParcel(source: Parcel): Dialog {
            source.run {
                // This first list becomes chatItems, because it sits in the first position of the
                // constructor call below.
                val headerItem = readDialogItems()
                val contextualMenu = readNullable { ContextualMenu.CREATOR.createFromParcel(it) }
                val dealCancelledDialogItem = readNullable { DealCancelledDialogItem.CREATOR.createFromParcel(it) }
                val dealState = readNullable { DealState.CREATOR.createFromParcel(it) }
                val doubleConfirmation = readNullable { DoubleConfirmation.CREATOR.createFromParcel(it) }
                val emptyInfo = readNullable { EmptyInfo.CREATOR.createFromParcel(it) }
                val floatingBottomSheet = readNullable { FloatingBottomSheet.CREATOR.createFromParcel(it) }
                // These strings are never null on the write side, so the !! can only fail when the
                // reads have fallen out of step with the writes.
                val id = readString()!!
                val idForAcceptOffer = readString()
                val idForChat = readString()!!
                val idForConfirmingDoubleConfirmation = readString()!!
                val idForMakeOffer = readString()!!
                val idForPrivateMessage = readString()!!
                val isCancelled = readInt() != 0
                val isDoubleConfirmationLimitReached = readInt() != 0
                val isHousing = readInt() != 0
                val isItemSold = readInt() != 0
                val isOwnUserBuyer = readInt() != 0
                val isOwnUserSeller = readInt() != 0
                val isShippingDialog = readInt() != 0
                val itemId = readString()!!
                val itemSaleType = readInt()
                val lastOfferShippingDetails = readNullable { MakeOfferPostageDetails.CREATOR.createFromParcel(it) }
                val latestOfferByOtherUser = readNullable { Offer.CREATOR.createFromParcel(it) }
                // This type and SummaryInfo are looked up through parcelize's parcelableCreator
                // rather than a CREATOR field, but each still sits behind the same presence
                // marker.
                val latestOfferExtendedDataByOtherUser = readNullable { kotlinx.parcelize.parcelableCreator<ShippingDialogExtendedActivityData>().createFromParcel(it) }
                val listInfo = readNullable { ListInfo.CREATOR.createFromParcel(it) }
                val orderItemAboveDialog = readDialogItems()
                val otherUserId = readString()!!
                val otherUserFirstname = readString()!!
                val otherUserProfileImg = readString()!!
                val otherUserRatingCount = readInt()
                val otherUserAverageRating = readDouble()
                val paymentSummary = readNullable { PaymentSummary.CREATOR.createFromParcel(it) }
                val payPalEmailTutorial = readInt() != 0
                val payPalNegotiationState = PaymentNegotiationState.valueOf(readString()!!)
                val rating = readDouble()
                val state = readNullable { DialogState.CREATOR.createFromParcel(it) }
                val summaryInfo = readNullable { kotlinx.parcelize.parcelableCreator<SummaryInfo>().createFromParcel(it) }
                val topImage = readString()
                val warning = readNullable { Warning.CREATOR.createFromParcel(it) }

                // The arguments are positional and must follow the constructor order. For example,
                // otherUserFirstname fills otherUserName and orderItemAboveDialog fills
                // orderedItemsAboveDoubleConfirmation.
                return Dialog(
                        headerItem,
                        contextualMenu,
                        dealCancelledDialogItem,
                        dealState,
                        doubleConfirmation,
                        emptyInfo,
                        floatingBottomSheet,
                        id,
                        idForAcceptOffer,
                        idForChat,
                        idForConfirmingDoubleConfirmation,
                        idForMakeOffer,
                        idForPrivateMessage,
                        isCancelled,
                        isDoubleConfirmationLimitReached,
                        isHousing,
                        isItemSold,
                        isOwnUserBuyer,
                        isOwnUserSeller,
                        isShippingDialog,
                        itemId,
                        itemSaleType,
                        lastOfferShippingDetails,
                        latestOfferByOtherUser,
                        latestOfferExtendedDataByOtherUser,
                        listInfo,
                        orderItemAboveDialog,
                        otherUserId,
                        otherUserFirstname,
                        otherUserProfileImg,
                        otherUserRatingCount,
                        otherUserAverageRating,
                        paymentSummary,
                        payPalEmailTutorial,
                        payPalNegotiationState,
                        rating,
                        state,
                        summaryInfo,
                        topImage,
                        warning)
            }
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<Dialog?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Candidate values for itemSaleType. Dialog itself never reads them.
         */
        const val RENT = 1

        const val SHARE = 2

        const val SALE = 0

        @JvmField
        val CREATOR: Parcelable.Creator<Dialog> = Creator()
    }

}

// Nullable values are prefixed with a 0/1 presence marker.
private fun Parcel.writeNullable(value: Parcelable?, flags: Int) {
    // A null value costs one int (0). A non-null value writes 1 and then its own fields, so the
    // reader must check the marker before it calls any creator.
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        value.writeToParcel(this, flags)
    }
}

/**
 * Reads the marker first, returns null on 0 without calling read, and treats any other value as
 * present. Because the function is inline, the creator lambdas passed to it allocate no function
 * objects.
 */
private inline fun <T> Parcel.readNullable(read: (Parcel) -> T): T? =
        if (readInt() == 0) null else read(this)

// Lists are written as their size followed by each item.
private fun Parcel.readDialogItems(): List<DialogItem<*>> {
    // The size comes first. With 0 the result is an empty list, and a negative value makes the
    // ArrayList constructor throw IllegalArgumentException.
    val size = readInt()
    val items = ArrayList<DialogItem<*>>(size)
    // Each item is read in turn with DialogItem.CREATOR, which matches the forEach write loops in
    // writeToParcel.
    repeat(size) { items.add(DialogItem.CREATOR.createFromParcel(this)) }
    return items
}
