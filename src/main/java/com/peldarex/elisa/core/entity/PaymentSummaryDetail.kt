/*
 * Represents one price line: an amount, an optional formatted amount, a label and an optional
 * discount. The discount is itself a PaymentSummaryDetail, so details can nest. In a Parcel the
 * three strings come first, then a presence int, and after a 1 the discount's own fields.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable

class PaymentSummaryDetail(
    val amount: String,
    val formattedAmount: String?,
    val label: String,
    val discount: PaymentSummaryDetail?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PaymentSummaryDetail> {
        override fun createFromParcel(parcel: Parcel): PaymentSummaryDetail {
            return PaymentSummaryDetail(parcel)
        }

        override fun newArray(size: Int): Array<out PaymentSummaryDetail?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * amount and label turn a null read into "", while formattedAmount keeps null because
     * readString returns it as written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.readString().orEmpty(),
        if (parcel.readInt() != 0) {
            // Recurses into this same creator. Each nested level ends with its own marker, so
            // reading stops at the first 0; for example, one discount gives the three strings, 1,
            // the discount's three strings, 0.
            CREATOR.createFromParcel(parcel)
        } else {
            null
        }
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentSummaryDetail) return false
        if (amount != other.amount) return false
        if (formattedAmount != other.formattedAmount) return false
        if (label != other.label) return false
        if (discount != other.discount) return false

        return true
    }

    /**
     * Recurses through the discount chain, so the hash covers every nested level, and null
     * discounts add 0.
     */
    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + (formattedAmount?.hashCode() ?: 0)
        result = 31 * result + label.hashCode()
        result = 31 * result + (discount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaymentSummaryDetail(amount=$amount, formattedAmount=$formattedAmount, label=$label, discount=$discount)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(amount)
        out.writeString(formattedAmount)
        out.writeString(label)
        // Writes 0 to end the chain, or 1 followed by the discount, which writes its own marker in
        // turn.
        if (discount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            discount.writeToParcel(out, flags)
        }
    }

}
