/*
 * Holds the state of a sale confirmation between the own user and another user: both users'
 * details, the price, a status string for each of seller and buyer, which role initiated, and
 * action flags. The derived properties turn the seller and buyer fields into the own and other
 * user's view through ownUserSeller. writeToParcel and Creator.createFromParcel must handle the
 * fields in the same order. Booleans travel as ints, and the optional shipping price is preceded
 * by a presence marker.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class DoubleConfirmation(
    var ownUserId: String = "",
    var ownUserName: String = "",
    var ownUserImage: String = "",
    var otherUserId: String = "",
    var otherUserName: String = "",
    var otherUserImage: String = "",
    var price: Double = 0.0,
    var currency: String = "",
    /**
     * [NONE, WAITING, ACCEPTED, CONFIRMED, INVALID, CHATREADY]
     */
    var sellerStatus: String = INVALID,
    var buyerStatus: String = INVALID,
    var initiator: String = NONE,
    var canCancel: Boolean = false,
    var canConfirm: Boolean = false,
    var ownUserSeller: Boolean = false,
    var isItemSold: Boolean = false,
    var isChatReady: Boolean = false,
    var shippingPrice: Price? = null
) : Parcelable, SeenState, UserActivity {

    /**
     * The counterpart holds the opposite role, so for ownUserSeller = true with buyerStatus
     * "waiting" this returns "waiting".
     */
    val otherUserStatus: String
        get() = if (ownUserSeller) buyerStatus else sellerStatus

    val ownUserStatus: String
        get() = if (ownUserSeller) sellerStatus else buyerStatus

    val isBuyerInitiator: Boolean
        get() = BUYER == initiator

    /**
     * True only when the initiator's role matches the own user's role; an initiator equal to
     * neither BUYER nor SELLER makes both checks fail.
     */
    val isOwnUserInitiator: Boolean
        get() = isBuyerInitiator && isOwnUserBuyer || isSellerInitiator && ownUserSeller

    private val isOwnUserBuyer: Boolean
        get() = !ownUserSeller

    val isSellerInitiator: Boolean
        get() = SELLER == initiator

    fun priceContainsDelivery(): Boolean {
        return shippingPrice != null
    }

    /**
     * Sums in BigDecimal when a shipping value exists (price 10.0 plus shipping 2.5 gives 12.5);
     * if shippingPrice or its value is null, price alone is returned.
     */
    fun totalPrice(): Double =
        shippingPrice?.value?.add(BigDecimal(price))?.toDouble()
            ?: price

    override fun describeContents() = 0

    /**
     * Each write here matches a constructor argument read in createFromParcel at the same
     * position, so adding or moving a field on only one side shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ownUserId)
        dest.writeString(ownUserName)
        dest.writeString(ownUserImage)
        dest.writeString(otherUserId)
        dest.writeString(otherUserName)
        dest.writeString(otherUserImage)
        dest.writeDouble(price)
        dest.writeString(currency)
        dest.writeString(sellerStatus)
        dest.writeString(buyerStatus)
        dest.writeString(initiator)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (canCancel) 1 else 0)
        dest.writeInt(if (canConfirm) 1 else 0)
        dest.writeInt(if (ownUserSeller) 1 else 0)
        dest.writeInt(if (isItemSold) 1 else 0)
        dest.writeInt(if (isChatReady) 1 else 0)

        // A leading 1 tells the reader to call Price.CREATOR next, while a lone 0 makes it use
        // null.
        shippingPrice?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    class Creator : Parcelable.Creator<DoubleConfirmation> {
        override fun createFromParcel(parcel: Parcel): DoubleConfirmation {
            return DoubleConfirmation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DoubleConfirmation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DoubleConfirmation> = Creator()

        /**
         * These are the status values stored in sellerStatus and buyerStatus, and BUYER and SELLER
         * are what initiator is compared against.
         */
        const val NONE = ""
        const val WAITING = "waiting"
        const val ACCEPTED = "accepted"
        const val CONFIRMED = "confirmed"
        const val INVALID = "invalid"
        const val CHATREADY = "chatready"
        const val BUYER = "buyer"
        const val SELLER = "seller"
    }
}
