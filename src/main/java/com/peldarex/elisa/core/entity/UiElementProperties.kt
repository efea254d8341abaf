/*
 * Describes how one UI element is drawn: a fill colour or from/to colours with an optional angle,
 * plus an icon path. Hash, text form and parcel layout are written by hand, each putting angle
 * before iconPath, while equals still comes from the data class.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreatorFactory

data class UiElementProperties(
    var fillColor: String?,
    var fromColor: String?,
    var toColor: String?,
    val iconPath: String?,
    var angle: Int?
) : Parcelable {
  override fun describeContents(): Int = 0

  // angle comes before iconPath here, unlike in the constructor
  override fun hashCode(): Int {
    // Combines the five fields with factor 31, a null counting as 0, so an all-null instance
    // hashes to 0.
    var result = fillColor?.hashCode() ?: 0
    result = result * 31 + (fromColor?.hashCode() ?: 0)
    result = result * 31 + (toColor?.hashCode() ?: 0)
    result = result * 31 + (angle?.hashCode() ?: 0)
    result = result * 31 + (iconPath?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    "UiElementProperties(fillColor=$fillColor, fromColor=$fromColor, toColor=$toColor, angle=$angle, iconPath=$iconPath)"

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(fillColor)
    out.writeString(fromColor)
    out.writeString(toColor)
    // Copied to a local because angle is a var, letting the compiler smart-cast it to Int for
    // writeInt.
    val angle = this.angle
    // A null angle writes just 0; a set angle writes 1 then the value, so angle 0 writes 1, 0.
    if (angle == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(angle)
    }
    out.writeString(iconPath)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<UiElementProperties> = ParcelCreatorFactory(0)
  }
}
