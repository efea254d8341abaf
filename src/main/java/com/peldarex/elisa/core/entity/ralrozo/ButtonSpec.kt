/*
 * Describes one popup button: its style, text, action URL, icon asset id, whether a click closes
 * the popup, and a tracking id. Each field is written into a Parcel in that order.
 */
package com.peldarex.elisa.core.entity.ralrozo

import android.os.Parcel
import android.os.Parcelable

import z5.ParcelCreatorFactory

public data class ButtonSpec(
  val style: ButtonSpecStyle,
  val text: String,
  val actionUrl: String,
  val iconAssetId: String,
  val closesPopupOnClick: Boolean,
  val trackingId: String,
) : Parcelable {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        // The style goes first, written by ButtonSpecStyle itself as its constant name.
        style.writeToParcel(dest, flags)
        dest.writeString(text)
        dest.writeString(actionUrl)
        dest.writeString(iconAssetId)
        // The flag travels as an int, 1 for true and 0 for false, which the reader must turn back
        // into a Boolean.
        dest.writeInt(if (closesPopupOnClick) 1 else 0)
        dest.writeString(trackingId)
    }

    public companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        public val CREATOR: Parcelable.Creator<ButtonSpec> =
            ParcelCreatorFactory(20) as Parcelable.Creator<ButtonSpec>
    }
}
