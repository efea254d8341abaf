/*
 * Describes a UI element's fill color, gradient colors, angle and icon path, all optional and
 * mutable. It parcels them in declaration order.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class UiElementProperties(
  var fillColor: String? = null,
  var fromColor: String? = null,
  var toColor: String? = null,
  var angle: Int? = null,
  var iconPath: String? = null
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<UiElementProperties> {
      override fun createFromParcel(parcel: Parcel) = UiElementProperties(
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          if (parcel.readInt() == 0) null else parcel.readInt(),
          parcel.readString())

      override fun newArray(size: Int) = arrayOfNulls<UiElementProperties>(size)
    }
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(fillColor)
    dest.writeString(fromColor)
    dest.writeString(toColor)
    // Writes 1 and then the angle, or only 0 when it is null, matching the flag read in CREATOR.
    angle?.let {
      dest.writeInt(1)
      dest.writeInt(it)
    } ?: dest.writeInt(0)
    dest.writeString(iconPath)
  }
}
