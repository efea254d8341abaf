/*
 * Parcelable value object carrying the details of a completed payment: the item's id, formatted
 * prices, title and media id, an activity group id, an optional sold confirmation and two flags.
 * All nine fields are mutable vars with defaults, filled in by the secondary constructor. equals,
 * hashCode and toString are written by hand over the same nine fields. writeToParcel and CREATOR
 * must keep one field order, or values land in the wrong fields when read back.
 */
package com.peldarex.elisa.buynow.paymentsuccess

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.dialog.sellsuccess.ItemSoldConfirmation

class PaymentSuccess() : Parcelable {

    var itemId = ""

    /**
     * Property initializers, even those declared below, run with the primary constructor before
     * this body, so the assignments here are not overwritten by the defaults.
     */
    constructor(
        itemId: String = "",
        formattedItemPrice: String = "",
        formattedShippingPrice: String = "",
        itemTitle: String = "",
        itemMediaId: String = "",
        activityGroupId: String = "",
        itemSoldConfirmation: ItemSoldConfirmation? = null,
        shouldStartDialogActivity: Boolean = false,
        isUserSeller: Boolean = false

    ) : this() {
        this.itemId = itemId
        this.formattedItemPrice = formattedItemPrice
        this.formattedShippingPrice = formattedShippingPrice
        this.itemTitle = itemTitle
        this.itemMediaId = itemMediaId
        this.activityGroupId = activityGroupId
        this.itemSoldConfirmation = itemSoldConfirmation
        this.shouldStartDialogActivity = shouldStartDialogActivity
        this.isUserSeller = isUserSeller
    }

    var formattedItemPrice = ""

    var formattedShippingPrice = ""

    var itemTitle = ""

    var itemMediaId = ""

    var activityGroupId = ""

    var itemSoldConfirmation: ItemSoldConfirmation? = null

    var shouldStartDialogActivity = false

    var isUserSeller = false

    /**
     * 0 means the parcelled contents include no file descriptors.
     */
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentSuccess) return false

        return itemId == other.itemId &&
                formattedItemPrice == other.formattedItemPrice &&
                formattedShippingPrice == other.formattedShippingPrice &&
                itemTitle == other.itemTitle &&
                itemMediaId == other.itemMediaId &&
                activityGroupId == other.activityGroupId &&
                itemSoldConfirmation == other.itemSoldConfirmation &&
                shouldStartDialogActivity == other.shouldStartDialogActivity &&
                isUserSeller == other.isUserSeller
    }

    override fun hashCode(): Int {
        var result = 0
        // Each step adds the field's hash to the running total and then multiplies by 31; for
        // example a total of 2 and a field hash of 3 gives 31 * 5 = 155.
        result = 31 * (result + itemId.hashCode())
        result = 31 * (result + formattedItemPrice.hashCode())
        result = 31 * (result + formattedShippingPrice.hashCode())
        result = 31 * (result + itemTitle.hashCode())
        result = 31 * (result + itemMediaId.hashCode())
        result = 31 * (result + activityGroupId.hashCode())
        // A null confirmation contributes 0, matching equals, where two nulls compare equal.
        result = 31 * (result + (itemSoldConfirmation?.hashCode() ?: 0))
        result = 31 * (result + (if (shouldStartDialogActivity) 1 else 0))
        // The last flag is added without a final multiply by 31.
        return result + (if (isUserSeller) 1 else 0)
    }

    override fun toString(): String = "PaymentSuccess(itemId=$itemId, " +
            "formattedItemPrice=$formattedItemPrice, " +
            "formattedShippingPrice=$formattedShippingPrice, " +
            "itemTitle=$itemTitle, " +
            "itemMediaId=$itemMediaId, " +
            "activityGroupId=$activityGroupId, " +
            "itemSoldConfirmation=$itemSoldConfirmation, " +
            "shouldStartDialogActivity=$shouldStartDialogActivity, " +
            "isUserSeller=$isUserSeller)"

    /**
     * Order is six strings, the confirmation, then two ints; createFromParcel reads in exactly
     * this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(itemId)
        writeString(formattedItemPrice)
        writeString(formattedShippingPrice)
        writeString(itemTitle)
        writeString(itemMediaId)
        writeString(activityGroupId)
        writeParcelable(itemSoldConfirmation, flags)
        // Booleans travel as 1 or 0; the reader treats any nonzero int as true.
        writeInt((if (shouldStartDialogActivity) 1 else 0))
        writeInt((if (isUserSeller) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentSuccess> = object : Parcelable.Creator<PaymentSuccess> {
            override fun createFromParcel(source: Parcel): PaymentSuccess = PaymentSuccess(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readParcelable(PaymentSuccess::class.java.classLoader),
                0 != source.readInt(),
                0 != source.readInt()
            )

            // Required by Parcelable.Creator; the array starts filled with nulls.
            override fun newArray(size: Int): Array<PaymentSuccess?> = arrayOfNulls(size)
        }
    }
}
