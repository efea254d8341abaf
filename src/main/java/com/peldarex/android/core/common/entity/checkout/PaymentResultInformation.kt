/*
 * Wraps a payment result as a Parcelable with two nullable strings and a required od string,
 * written and read back in the order id, action, od.
 */
package com.peldarex.android.core.common.entity.checkout

import android.os.Parcel
import android.os.Parcelable

data class PaymentResultInformation(
    val id: String?,
    val action: String?,
    val od: String
) : Parcelable {
  /**
   * Only od is asserted non-null, so a null written in that slot makes reading throw.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readString(),
      parcel.readString()!!) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(action)
    parcel.writeString(od)

  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PaymentResultInformation> {
    override fun createFromParcel(parcel: Parcel): PaymentResultInformation {
      return PaymentResultInformation(parcel)
    }

    override fun newArray(size: Int): Array<PaymentResultInformation?> {
      return arrayOfNulls(size)
    }
  }
}
