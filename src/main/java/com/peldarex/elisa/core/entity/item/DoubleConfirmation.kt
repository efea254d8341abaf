/*
 * Holds a two-party confirmation record between the viewing user and another user, keeping
 * separate seller and buyer status strings plus an initiator role. Derived getters map those
 * role-based fields onto "own" and "other" user using ownUserSeller. Parcelable support requires
 * writeToParcel and CREATOR.createFromParcel to handle fields in the same order, with each boolean
 * as a 0/1 int and the optional shipping price behind a 0/1 presence flag.
 */
package com.peldarex.elisa.core.entity.item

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
    var sellerStatus: String = INVALID,
    var buyerStatus: String = INVALID,
    var initiator: String = "",
    var canCancel: Boolean = false,
    var canConfirm: Boolean = false,
    var ownUserSeller: Boolean = false,
    var isItemSold: Boolean = false,
    var isChatReady: Boolean = false,
    var shippingPrice: Price? = null
) : Parcelable, SeenState, UserActivity {

    companion object {

        // @formatter:off
        const val NONE = ""
        const val INVALID = "invalid"
        const val WAITING = "waiting"
        const val ACCEPTED = "accepted"
        const val CONFIRMED = "confirmed"
        const val CHATREADY = "chatready"

        const val BUYER = "buyer"
        const val SELLER = "seller"

        @JvmField val CREATOR = object : Parcelable.Creator<DoubleConfirmation> {
            // Arguments are read in exactly the order writeToParcel writes them, so reordering
            // either side shifts every later field.
            override fun createFromParcel(source: Parcel) = DoubleConfirmation(
                source.readString() as String,
                source.readString() as String,
                source.readString() as String,
                source.readString() as String,
                source.readString() as String,
                source.readString() as String,
                source.readDouble(),
                source.readString() as String,
                source.readString() as String,
                source.readString() as String,
                source.readString() as String,
                0 != source.readInt(),
                0 != source.readInt(),
                0 != source.readInt(),
                0 != source.readInt(),
                0 != source.readInt(),
                if (0 == source.readInt()) {
                    // A 0 flag means writeToParcel wrote no Price, so nothing further is read for
                    // it.
                    null
                } else {
                    Price.CREATOR.createFromParcel(source)
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<DoubleConfirmation>(size)
        }
    }

    /**
     * With ownUserSeller true and sellerStatus "accepted", this yields "accepted"; otherUserStatus
     * then returns buyerStatus.
     */
    val ownUserStatus: String
        get() = if (ownUserSeller) {
            sellerStatus
        } else {
            buyerStatus
        }

    val otherUserStatus: String
        get() = if (ownUserSeller) {
            buyerStatus
        } else {
            sellerStatus
        }

    private val isOwnUserBuyer: Boolean
        get() = !ownUserSeller

    fun isBuyerInitiator(): Boolean {
        return BUYER == initiator
    }

    /**
     * True only when the initiator role matches the own user's role; an initiator equal to neither
     * BUYER nor SELLER, such as the default "", gives false.
     */
    fun isOwnUserInitiator(): Boolean {
        return (isBuyerInitiator() && isOwnUserBuyer) || (isSellerInitiator() && ownUserSeller)
    }

    fun isSellerInitiator(): Boolean {
        return SELLER == initiator
    }

    fun priceContainsDelivery(): Boolean {
        return shippingPrice != null
    }

    /**
     * Adds price to the shipping value through BigDecimal, e.g. shipping 5 and price 10.0 give
     * 15.0; returns price alone when shippingPrice is null.
     */
    fun totalPrice(): Double {
        return shippingPrice?.value?.add(BigDecimal(price))?.toDouble() ?: price
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(ownUserId)
        writeString(ownUserName)
        writeString(ownUserImage)
        writeString(otherUserId)
        writeString(otherUserName)
        writeString(otherUserImage)
        writeDouble(price)
        writeString(currency)
        writeString(sellerStatus)
        writeString(buyerStatus)
        writeString(initiator)
        writeInt((if (canCancel) 1 else 0))
        writeInt((if (canConfirm) 1 else 0))
        writeInt((if (ownUserSeller) 1 else 0))
        writeInt((if (isItemSold) 1 else 0))
        writeInt((if (isChatReady) 1 else 0))
        // Writes the presence flag before the Price so CREATOR knows whether to read one.
        if (null == shippingPrice) {
            writeInt(0)
        } else {
            writeInt(1)
            shippingPrice?.writeToParcel(this, flags)
        }
        // Makes the with block evaluate to Unit, matching writeToParcel's return type.
        Unit
    }
}
