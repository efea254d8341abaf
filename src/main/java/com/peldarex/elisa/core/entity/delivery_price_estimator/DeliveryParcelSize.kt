/*
 * Describes one parcel size option as three strings (title, subtitle and price) and writes them to
 * a Parcel in that order; as a data class it gets value equality over those three fields.
 */
package com.peldarex.elisa.core.entity.delivery_price_estimator

import android.os.Parcel
import android.os.Parcelable

import z5.ParcelCreatorFactory

public data class DeliveryParcelSize(
  val title: String,
  val subtitle: String,
  val price: String,
) : Parcelable {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(price)
    }

    public companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        public val CREATOR: Parcelable.Creator<DeliveryParcelSize> =
            ParcelCreatorFactory(18) as Parcelable.Creator<DeliveryParcelSize>
    }
}
