/*
 * Models an accepted offer in a dialog: who sent it, when, its currency and message, an optional
 * payment summary, PayPal negotiation fields, and message and seen state. It travels between
 * Android components as a Parcelable, where writeToParcel and CREATOR must handle the fields in
 * exactly the same order. Equality and hashing cover every constructor property. The UserActivity
 * and SeenState hooks expose the id, an ownership check against a user id, and the seen flag.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.PaymentSummary
import org.joda.time.DateTime

data class AcceptedOffer(
  val id: String = "",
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
  var seen: Boolean = false
) : Parcelable, SeenState, UserActivity {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AcceptedOffer> = object : Parcelable.Creator<AcceptedOffer> {
      override fun createFromParcel(source: Parcel): AcceptedOffer {
        // Arguments are positional and mirror the write order; a non-null string slot read back as
        // null fails on the !! assertion.
        return AcceptedOffer(
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          source.readSerializable() as DateTime?,
          source.readString()!!,
          source.readString()!!,
          if (source.readInt() == 0) null else PaymentSummary.CREATOR.createFromParcel(source),
          Dialog.PaymentNegotiationState.valueOf(source.readString()!!),
          source.readString(),
          source.readInt() != 0,
          MessageState.valueOf(source.readString()!!),
          source.readInt() != 0
        )
      }

      override fun newArray(size: Int) = arrayOfNulls<AcceptedOffer>(size)
    }
  }

  override fun describeContents() = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AcceptedOffer) return false

    if (id != other.id) return false
    if (userId != other.userId) return false
    if (userName != other.userName) return false
    if (userProfileImg != other.userProfileImg) return false
    if (dateTime != other.dateTime) return false
    if (currency != other.currency) return false
    if (message != other.message) return false
    if (offer != other.offer) return false
    if (payPalPaymentNegotiationState != other.payPalPaymentNegotiationState) return false
    if (isPaypalPaymentString != other.isPaypalPaymentString) return false
    if (payPalPaymentOptions != other.payPalPaymentOptions) return false
    if (state != other.state) return false
    if (seen != other.seen) return false

    return true
  }

  override fun getActivityId(): String {
    return this.id
  }

  override fun getDialogActivityId(): String {
    return this.id
  }

  /**
   * Each field is folded in with multiplier 31, and null nullable fields count as 0, so objects
   * that match under equals get the same hash.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + userId.hashCode()
    result = 31 * result + userName.hashCode()
    result = 31 * result + userProfileImg.hashCode()
    result = 31 * result + (dateTime?.hashCode() ?: 0)
    result = 31 * result + currency.hashCode()
    result = 31 * result + message.hashCode()
    result = 31 * result + (offer?.hashCode() ?: 0)
    result = 31 * result + payPalPaymentNegotiationState.hashCode()
    result = 31 * result + (isPaypalPaymentString?.hashCode() ?: 0)
    result = 31 * result + payPalPaymentOptions.hashCode()
    result = 31 * result + state.hashCode()
    result = 31 * result + seen.hashCode()
    return result
  }

  /**
   * A null myUserId never matches, since userId is a non-null String.
   */
  override fun isMyActivity(myUserId: String?): Boolean {
    return userId == myUserId
  }

  override fun toString(): String {
    return "AcceptedOffer(id=$id, userId=$userId, userName=$userName, userProfileImg=$userProfileImg, " +
        "dateTime=$dateTime, currency=$currency, message=$message, offer=$offer, " +
        "payPalPaymentNegotiationState=$payPalPaymentNegotiationState, " +
        "isPaypalPaymentString=$isPaypalPaymentString, payPalPaymentOptions=$payPalPaymentOptions, " +
        "state=$state, seen=$seen)"
  }

  /**
   * This flips rather than sets, so two calls restore the original value.
   */
  override fun toggleSeen() {
    seen = !seen
  }

  override fun wasSeen(): Boolean {
    return seen
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeString(userId)
    dest.writeString(userName)
    dest.writeString(userProfileImg)
    // DateTime goes through Java serialization, and a null value round-trips as null through the
    // cast on read.
    dest.writeSerializable(dateTime)
    dest.writeString(currency)
    dest.writeString(message)
    // Writes a 0/1 presence flag before the summary; createFromParcel checks that flag to decide
    // whether to read a summary.
    if (offer == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      offer?.writeToParcel(dest, flags)
    }
    dest.writeString(payPalPaymentNegotiationState.name)
    dest.writeString(isPaypalPaymentString)
    // Booleans are stored as 1 or 0 and read back as true for any nonzero int.
    dest.writeInt((if (payPalPaymentOptions) 1 else 0))
    dest.writeString(state.name)
    dest.writeInt((if (seen) 1 else 0))
  }
}
