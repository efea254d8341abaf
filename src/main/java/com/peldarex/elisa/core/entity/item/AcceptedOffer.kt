/*
 * Holds one accepted offer: the user who made it, the time, currency, message, an optional payment
 * summary, the payment negotiation state and a seen flag. It uses its own id for both activity ids
 * of UserActivity and keeps a mutable seen flag for SeenState. Android parcelling uses a
 * hand-written writeToParcel and CREATOR pair, and their field order must stay identical.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.PaymentSummary
import org.joda.time.DateTime

data class AcceptedOffer (val id: String = "",
                     var userId: String = "",
                     var userName: String = "",
                     var userProfileImg: String = "",
                     var dateTime: DateTime? = null,
                     var currency: String = "",
                     var message: String = "",
                     var offer: PaymentSummary? = null,
                     var payPalPaymentNegotiationState: Dialog.PaymentNegotiationState = Dialog.PaymentNegotiationState.None,
                     var isPaypalPaymentString: String? = null,
                     var payPalPaymentOptions: Boolean = false,
                     var state: MessageState = MessageState.NONE,
                     var seen: Boolean = false) : Parcelable, SeenState, UserActivity {


  override val activityId: String
    get() = id

  override val dialogActivityId: String
      get() = id

  /**
   * A null myUserId always gives false, because userId is a non-null String.
   */
  override fun isMyActivity(myUserId: String?): Boolean {
    return this.userId == myUserId
  }

  override fun wasSeen() = seen

  /**
   * Flips the flag rather than setting it, so calling it twice leaves seen unchanged.
   */
  override fun toggleSeen() {
    seen = !seen
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeString(userId)
    dest.writeString(userName)
    dest.writeString(userProfileImg)
    dest.writeSerializable(dateTime)
    dest.writeString(currency)
    dest.writeString(message)
    // A 0 or 1 marker comes before the optional offer so the reader knows whether to call
    // PaymentSummary.CREATOR or to use null.
    if(offer == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      offer!!.writeToParcel(dest, flags)
    }
    // Enums travel by constant name and are restored with valueOf, so renaming a constant makes
    // older parcels fail with an exception.
    dest.writeString(payPalPaymentNegotiationState.name)
    dest.writeString(isPaypalPaymentString)
    dest.writeInt(if (payPalPaymentOptions) 1 else 0)
    dest.writeString(state.name)
    // Booleans are stored as 1 or 0, and the reader treats any nonzero value as true.
    dest.writeInt(if(seen) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AcceptedOffer> = object : Parcelable.Creator<AcceptedOffer> {

      override fun createFromParcel(parcel: Parcel): AcceptedOffer {

        // The arguments must follow the write order exactly, because a Parcel has no field names.
        // Each !! throws if a non-null field was written as null.
        return AcceptedOffer(parcel.readString()!!,
                             parcel.readString()!!,
                             parcel.readString()!!,
                             parcel.readString()!!,
                             parcel.readSerializable() as DateTime?,
                             parcel.readString()!!,
                             parcel.readString()!!,
                             if(parcel.readInt() == 0) null else PaymentSummary.CREATOR.createFromParcel(parcel),
                             Dialog.PaymentNegotiationState.valueOf(parcel.readString()!!),
                             parcel.readString(),
                             parcel.readInt() != 0,
                             MessageState.valueOf(parcel.readString()!!),
                             parcel.readInt() != 0)
      }

      override fun newArray(size: Int): Array<AcceptedOffer?> {
        return arrayOfNulls(size)
      }
    }
  }
}
