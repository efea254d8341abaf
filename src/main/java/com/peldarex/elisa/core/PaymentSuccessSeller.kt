/*
 * Holds the seller's view of a successful payment and writes it into a Parcel as six strings in
 * declaration order, then the flag as an int.
 */
package com.peldarex.elisa.core

import android.os.Parcel
import android.os.Parcelable

import shared.ParcelCreator

data class PaymentSuccessSeller(
    val itemId: String,
    val formattedItemPrice: String,
    val formattedShippingPrice: String,
    val itemTitle: String,
    val itemMediaId: String,
    val activityGroupId: String,
    val shouldStartDialogActivity: Boolean) : PaymentSuccess {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(itemId)
    out.writeString(formattedItemPrice)
    out.writeString(formattedShippingPrice)
    out.writeString(itemTitle)
    out.writeString(itemMediaId)
    out.writeString(activityGroupId)
    // Parcel has no plain boolean write here, so true is stored as 1 and false as 0; whatever
    // reads this back must take the fields in this same order.
    out.writeInt(if (shouldStartDialogActivity) 1 else 0)
  }

  companion object {
    /**
     * Makes CREATOR a static Java field, which is where Android looks for it when rebuilding a
     * Parcelable.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<PaymentSuccessSeller> = ParcelCreator(7)
  }
}
