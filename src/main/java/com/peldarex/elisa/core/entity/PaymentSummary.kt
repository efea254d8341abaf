/*
 * Holds four optional price lines, item, buyer protection, shipping and total, each a
 * PaymentSummaryDetail. Each line is parceled as an int marker: 0 for null, or 1 followed by the
 * detail's own fields. The order is fixed as item, buyerProtection, shipping, total, and the
 * Parcel constructor reads in that order. equals compares the four lines pairwise, and hashCode
 * counts a null line as 0.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable

class PaymentSummary(
    val item: PaymentSummaryDetail?,
    val buyerProtection: PaymentSummaryDetail?,
    val shipping: PaymentSummaryDetail?,
    val total: PaymentSummaryDetail?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PaymentSummary> {
        override fun createFromParcel(parcel: Parcel): PaymentSummary {
            return PaymentSummary(parcel)
        }

        override fun newArray(size: Int): Array<out PaymentSummary?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Arguments are evaluated left to right, so each readInt consumes the next marker and the four
     * branches fill item, buyerProtection, shipping and total in turn. For example, with only item
     * present, the parcel holds 1, then item's fields, then 0, 0, 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            PaymentSummaryDetail.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            PaymentSummaryDetail.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            PaymentSummaryDetail.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            PaymentSummaryDetail.CREATOR.createFromParcel(parcel)
        } else {
            null
        }
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentSummary) return false
        if (item != other.item) return false
        if (buyerProtection != other.buyerProtection) return false
        if (shipping != other.shipping) return false
        if (total != other.total) return false

        return true
    }

    override fun hashCode(): Int {
        // A null item starts the hash at 0, and each later line is folded in with the
        // multiply-by-31 step.
        var result = item?.hashCode() ?: 0
        result = 31 * result + (buyerProtection?.hashCode() ?: 0)
        result = 31 * result + (shipping?.hashCode() ?: 0)
        result = 31 * result + (total?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaymentSummary(item=$item, buyerProtection=$buyerProtection, shipping=$shipping, total=$total)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The markers and details must be written in the same item, buyerProtection, shipping, total
     * order the constructor reads. Swapping two blocks would silently assign details to the wrong
     * line.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (item == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            item.writeToParcel(out, flags)
        }
        if (buyerProtection == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            buyerProtection.writeToParcel(out, flags)
        }
        if (shipping == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            shipping.writeToParcel(out, flags)
        }
        if (total == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            total.writeToParcel(out, flags)
        }
    }

}
