/*
 * Holds the full state of one conversation screen as an immutable data class and carries it across
 * Android Parcels by hand. writeToParcel writes every field in a fixed sequence, and
 * Creator.createFromParcel reads them back in exactly that sequence, so both methods must change
 * together whenever a property is added, removed or reordered. Nullable nested objects travel as a
 * 1/0 presence marker followed by their own parcel data, lists as a size followed by their items,
 * booleans as 1/0 ints and the enum as its name. The small query methods derive flags from id and
 * payPalNegotiationState without touching any parcel.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.deal.DealState
import com.peldarex.android.core.common.entity.PaymentSummary
import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

/**
 * Every property has a default, so Dialog() builds an empty conversation; as a data class, copy()
 * changes one field while keeping the rest.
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
        val itemSaleType: Int = SALE,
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
    companion object {
        /**
         * These are the intended values for itemSaleType; nothing here checks that an int read
         * from a parcel is one of them.
         */
        const val SALE = 0
        const val RENT = 1
        const val SHARE = 2

        @JvmField
        val CREATOR: Parcelable.Creator<Dialog> = Dialog.Creator()
    }

    // True only when id is exactly "init"; the default empty id gives false.
    fun isNewDialog(): Boolean {
        return id == "init"
    }

    // Returns the stored flag as is, with no check of the negotiation state.
    fun canShowPayPalEmailTutorial() = payPalEmailTutorial

    // Each check compares against a single constant, so at most one of the three is true, and all
    // three are false for None.
    fun isPayPalRequested() = payPalNegotiationState == PaymentNegotiationState.Requested
    fun isPayPalAccepted() = payPalNegotiationState == PaymentNegotiationState.Accepted
    fun isPayPalRejected() = payPalNegotiationState == PaymentNegotiationState.Rejected

    // Values are parcelled by constant name, so a name must match between the writer and the
    // reader.
    enum class PaymentNegotiationState {
        None, Requested, Accepted, Rejected
    }

    class Creator : Parcelable.Creator<Dialog> {
        /**
         * Reads fields in the order writeToParcel wrote them; any mismatch in order or type shifts
         * every later read and yields wrong values or an exception.
         */
        override fun createFromParcel(parcel: Parcel): Dialog {
            // The list size comes first; for example, a count of 3 makes the loop call
            // DialogItem.CREATOR three times, and 0 gives an empty list.
            val chatItemsCount = parcel.readInt()
            val chatItems = ArrayList<DialogItem<*>>(chatItemsCount).apply {
                var count = chatItemsCount
                while (count != 0) {
                    add(DialogItem.CREATOR.createFromParcel(parcel))
                    count--
                }
            }
            // A leading 0 means null was written; otherwise the object's data follows.
            // ContextualMenu's creator is found through kotlinx.parcelize's parcelableCreator
            // instead of a direct CREATOR reference.
            val contextualMenu = if (parcel.readInt() == 0) null else parcelableCreator<ContextualMenu>().createFromParcel(parcel)
            val dealCancelledItem = if (parcel.readInt() == 0) null else DealCancelledDialogItem.CREATOR.createFromParcel(parcel)
            val dealState = if (parcel.readInt() == 0) null else DealState.CREATOR.createFromParcel(parcel)
            val doubleConfirmation = if (parcel.readInt() == 0) null else DoubleConfirmation.CREATOR.createFromParcel(parcel)
            val emptyInfo = if (parcel.readInt() == 0) null else EmptyInfo.CREATOR.createFromParcel(parcel)
            val floatingBottomSheet = if (parcel.readInt() == 0) null else FloatingBottomSheet.CREATOR.createFromParcel(parcel)
            // Non-null strings are asserted with !!, which matches the writer because these
            // properties cannot hold null; a null here throws NullPointerException.
            val id = parcel.readString()!!
            // idForAcceptOffer is nullable, so a null written by writeString comes back as null
            // without an assertion; topImage is handled the same way.
            val idForAcceptOffer = parcel.readString()
            val idForChat = parcel.readString()!!
            val idForConfirmingDoubleConfirmation = parcel.readString()!!
            val idForMakeOffer = parcel.readString()!!
            val idForPrivateMessage = parcel.readString()!!
            // Booleans arrive as ints, and any nonzero value counts as true.
            val isCancelled = parcel.readInt() != 0
            val isDoubleConfirmationLimitReached = parcel.readInt() != 0
            val isHousing = parcel.readInt() != 0
            val isItemSold = parcel.readInt() != 0
            val isOwnUserBuyer = parcel.readInt() != 0
            val isOwnUserSeller = parcel.readInt() != 0
            val isShippingDialog = parcel.readInt() != 0
            val itemId = parcel.readString()!!
            val itemSaleType = parcel.readInt()
            val lastOfferShippingDetails = if (parcel.readInt() == 0) null else MakeOfferPostageDetails.CREATOR.createFromParcel(parcel)
            val latestOfferByOtherUser = if (parcel.readInt() == 0) null else Offer.CREATOR.createFromParcel(parcel)
            val latestOfferExtendedDataByOtherUser = if (parcel.readInt() == 0) null else ShippingDialogExtendedActivityData.CREATOR.createFromParcel(parcel)
            val listInfo = if (parcel.readInt() == 0) null else ListInfo.CREATOR.createFromParcel(parcel)
            // The second list uses the same encoding as chatItems: a count, then that many
            // DialogItem entries.
            val orderedItemsAboveDoubleConfirmationCount = parcel.readInt()
            val orderedItemsAboveDoubleConfirmation = ArrayList<DialogItem<*>>(orderedItemsAboveDoubleConfirmationCount).apply {
                var count = orderedItemsAboveDoubleConfirmationCount
                while (count != 0) {
                    add(DialogItem.CREATOR.createFromParcel(parcel))
                    count--
                }
            }
            val otherUserId = parcel.readString()!!
            val otherUserName = parcel.readString()!!
            val otherUserProfileImgUrl = parcel.readString()!!
            val otherUserRatingCount = parcel.readInt()
            val otherUserAverageRating = parcel.readDouble()
            val paymentSummary = if (parcel.readInt() == 0) null else PaymentSummary.CREATOR.createFromParcel(parcel)
            val payPalEmailTutorial = parcel.readInt() != 0
            // Enum.valueOf throws IllegalArgumentException if the string matches no constant name.
            val payPalNegotiationState = PaymentNegotiationState.valueOf(parcel.readString()!!)
            val rating = parcel.readDouble()
            val state = if (parcel.readInt() == 0) null else DialogState.CREATOR.createFromParcel(parcel)
            val summaryInfo = if (parcel.readInt() == 0) null else SummaryInfo.CREATOR.createFromParcel(parcel)
            val topImage = parcel.readString()
            val warning = if (parcel.readInt() == 0) null else Warning.CREATOR.createFromParcel(parcel)

            // Arguments are passed by position in constructor order, so adding a property means
            // updating this call, the reads above and writeToParcel together.
            return Dialog(chatItems, contextualMenu, dealCancelledItem, dealState, doubleConfirmation, emptyInfo, floatingBottomSheet, id, idForAcceptOffer, idForChat, idForConfirmingDoubleConfirmation, idForMakeOffer, idForPrivateMessage, isCancelled, isDoubleConfirmationLimitReached, isHousing, isItemSold, isOwnUserBuyer, isOwnUserSeller, isShippingDialog, itemId, itemSaleType, lastOfferShippingDetails, latestOfferByOtherUser, latestOfferExtendedDataByOtherUser, listInfo, orderedItemsAboveDoubleConfirmation, otherUserId, otherUserName, otherUserProfileImgUrl, otherUserRatingCount, otherUserAverageRating, paymentSummary, payPalEmailTutorial, payPalNegotiationState, rating, state, summaryInfo, topImage, warning)
        }

        /**
         * Used when a Parcel reads an array of Dialog; every slot starts as null until it is
         * filled.
         */
        override fun newArray(size: Int): Array<Dialog?> = arrayOfNulls(size)
    }

    // Produces the order that createFromParcel expects; flags is passed unchanged to every nested
    // writeToParcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(chatItems.size)
        chatItems.forEach { it.writeToParcel(dest, flags) }
        // For a present value, 1 is written and then the object; for null, only 0 is written. The
        // elvis fallback runs only when the receiver is null, because the let block ends in
        // writeToParcel, which returns the non-null Unit.
        contextualMenu?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        dealCancelledItem?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        dealState?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        doubleConfirmation?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        emptyInfo?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        floatingBottomSheet?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        // Strings carry no presence marker, because writeString encodes null by itself.
        dest.writeString(id)
        dest.writeString(idForAcceptOffer)
        dest.writeString(idForChat)
        dest.writeString(idForConfirmingDoubleConfirmation)
        dest.writeString(idForMakeOffer)
        dest.writeString(idForPrivateMessage)
        dest.writeInt(if (isCancelled) 1 else 0)
        dest.writeInt(if (isDoubleConfirmationLimitReached) 1 else 0)
        dest.writeInt(if (isHousing) 1 else 0)
        dest.writeInt(if (isItemSold) 1 else 0)
        dest.writeInt(if (isOwnUserBuyer) 1 else 0)
        dest.writeInt(if (isOwnUserSeller) 1 else 0)
        dest.writeInt(if (isShippingDialog) 1 else 0)
        dest.writeString(itemId)
        // Written as a raw int, normally SALE, RENT or SHARE.
        dest.writeInt(itemSaleType)
        lastOfferShippingDetails?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        latestOfferByOtherUser?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        latestOfferExtendedDataByOtherUser?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        listInfo?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        // The size comes before the items so the reader knows how many DialogItem entries to read.
        dest.writeInt(orderedItemsAboveDoubleConfirmation.size)
        orderedItemsAboveDoubleConfirmation.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(otherUserId)
        dest.writeString(otherUserName)
        dest.writeString(otherUserProfileImgUrl)
        dest.writeInt(otherUserRatingCount)
        dest.writeDouble(otherUserAverageRating)
        paymentSummary?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        dest.writeInt(if (payPalEmailTutorial) 1 else 0)
        // Stored by name, not ordinal, so reordering the constants keeps parcels readable, but
        // renaming one changes what valueOf accepts.
        dest.writeString(payPalNegotiationState.name)
        dest.writeDouble(rating)
        state?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        summaryInfo?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        dest.writeString(topImage)
        warning?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
    }

    // Returns 0, so no CONTENTS_FILE_DESCRIPTOR bit is reported.
    override fun describeContents(): Int {
        return 0
    }
}
