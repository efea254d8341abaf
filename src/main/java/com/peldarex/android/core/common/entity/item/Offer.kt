/*
 * Holds one offer on an item: who sent it and when, its currency and PaymentSummary amount, the
 * PayPal and shipping choices, a seen flag and a message state. The amount is read through
 * offerAmount, which feeds the round-number check, the free check and the formatted text. The
 * parcel code writes and reads fields in one fixed order, and each nullable field is preceded by a
 * 0/1 presence int, so any change to one side must be mirrored on the other.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.PaymentSummary
import org.joda.time.DateTime
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor

data class Offer(
    var id: String = "",
    var itemId: String = "",
    var userId: String = "",
    var userName: String = "",
    var userProfileImg: String = "",
    var dateTime: DateTime? = null,
    var currency: String = "",
    var message: String = "",
    var isPayPalPaymentOption: Boolean? = null,
    var payPalPaymentNegotiationState: Dialog.PaymentNegotiationState = Dialog.PaymentNegotiationState.None,
    var seen: Boolean = false,
    var shippingOption: ShippingOption? = null,
    var state: MessageState = MessageState.NONE,
    var offer: PaymentSummary? = null,
) : Parcelable, SeenState, UserActivity {
    override fun getActivityId(): String {
        return id
    }

    val formattedOffer: String
        get() = try {
            val nf = NumberFormat.getCurrencyInstance(Locale.getDefault())
            nf.setCurrency(Currency.getInstance(currency))
            // Whole amounts drop the decimals: 12.0 shows with 0 fraction digits, while 12.5 keeps
            // up to 2.
            nf.setMaximumFractionDigits(if (isRoundNumberOffer()) 0 else 2)
            nf.format(offerAmount)
        } catch (e: Exception) {
            ""
        }

    // Amount of the offered item, 0.0 when missing
    val offerAmount: Double
        get() {
            return offer?.item?.amount?.toDouble() ?: 0.0
        }

    private fun isRoundNumberOffer(): Boolean {
        // The check is true only when the amount has no fractional part, for example floor(7.0) is
        // 7.0, which equals 7.0.
        return abs(floor(offerAmount)) == offerAmount
    }

    fun isFree(): Boolean {
        // This is also true when offer, its item or its amount is null, because offerAmount falls
        // back to zero.
        return offerAmount == 0.0
    }

    override fun isMyActivity(myUserId: String?): Boolean {
        return userId == myUserId
    }

    fun hasPayPalPaymentOptions(): Boolean {
        // A non-null value counts as having options even when it is false.
        return isPayPalPaymentOption != null
    }

    fun hasShippingOptions(): Boolean {
        return shippingOption != null
    }

    override fun getDialogActivityId(): String {
        return id
    }

    override fun toggleSeen() {
        seen = !seen
    }

    override fun wasSeen(): Boolean {
        return seen
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(itemId)
        dest.writeString(userId)
        dest.writeString(userName)
        dest.writeString(userProfileImg)
        dest.writeSerializable(dateTime)
        dest.writeString(currency)
        dest.writeString(message)
        // A presence int is written first so that null and false stay distinct after the round
        // trip.
        if (isPayPalPaymentOption == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isPayPalPaymentOption!!) 1 else 0)
        }
        // Enums travel by name, so renaming a constant breaks reading parcels written with the old
        // name.
        dest.writeString(payPalPaymentNegotiationState.name)
        dest.writeInt(if (seen) 1 else 0)
        if (shippingOption == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes its own fields inline, and createFromParcel reads them back
            // with ShippingOption.CREATOR at the same position.
            shippingOption!!.writeToParcel(dest, flags)
        }
        dest.writeString(state.name)
        if (offer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            offer!!.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Offer> {
        override fun createFromParcel(parcel: Parcel): Offer {
            // The arguments are positional and evaluated left to right, so their order must match
            // both the constructor parameters and the write order in writeToParcel.
            return Offer(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as DateTime?,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The second int is read only when the presence int was non-zero, matching
                        // the write side.
                        parcel.readInt() != 0
                    },
                    Dialog.PaymentNegotiationState.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        ShippingOption.CREATOR.createFromParcel(parcel)
                    },
                    MessageState.valueOf(parcel.readString()!!),
                    if (parcel.readInt() != 0) PaymentSummary.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<Offer?> {
            return arrayOfNulls(size)
        }
    }
}
