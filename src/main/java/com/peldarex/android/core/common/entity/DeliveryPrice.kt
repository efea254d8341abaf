/*
 * Holds a default delivery price with minimum and maximum bounds as BigDecimal values, all zero
 * unless given, and makes them Parcelable. writeToParcel writes default, minValue and maxValue as
 * serializables in that order, and CREATOR reads them back by position, so both sides must change
 * together.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class DeliveryPrice(
  val default: BigDecimal = BigDecimal.ZERO,
  val minValue: BigDecimal = BigDecimal.ZERO,
  val maxValue: BigDecimal = BigDecimal.ZERO
) : Parcelable {
  companion object {

    @JvmField
    val CREATOR = object : Parcelable.Creator<DeliveryPrice> {

      override fun createFromParcel(parcel: Parcel) = DeliveryPrice(
          parcel.readSerializable() as BigDecimal,
          parcel.readSerializable() as BigDecimal,
          parcel.readSerializable() as BigDecimal
      )

      override fun newArray(size: Int): Array<DeliveryPrice?> {
        return arrayOfNulls(size)
      }
    }

    /**
     * EMPTY is equal to DeliveryPrice() because every default is already zero; the named arguments
     * make their order here irrelevant.
     */
    val EMPTY = DeliveryPrice(
        minValue = BigDecimal.ZERO, maxValue = BigDecimal.ZERO, default = BigDecimal.ZERO
    )
  }

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, i: Int) {
    out.writeSerializable(default)
    out.writeSerializable(this.minValue)
    out.writeSerializable(this.maxValue)
  }
}
