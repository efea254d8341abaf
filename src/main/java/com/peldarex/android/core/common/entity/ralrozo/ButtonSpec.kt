/*
 * Describes one button (style, label, action URL, icon asset, whether a click closes the popup,
 * and a tracking id) and flattens it into a Parcel field by field. CREATOR reads the fields back
 * in the same order as writeToParcel, so the two must change together.
 */
package com.peldarex.android.core.common.entity.ralrozo

import android.os.Parcel
import android.os.Parcelable

data class ButtonSpec(
    val style: ButtonSpecStyle = ButtonSpecStyle.SECONDARY,
    val text: String = "",
    val actionUrl: String = "",
    val iconAssetId: String = "",
    val closesPopupOnClick: Boolean = true,
    val trackingId: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        style.writeToParcel(dest, flags)
        dest.writeString(text)
        dest.writeString(actionUrl)
        dest.writeString(iconAssetId)
        // The flag is written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (closesPopupOnClick) 1 else 0)
        dest.writeString(trackingId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonSpec> = object : Parcelable.Creator<ButtonSpec> {
            override fun createFromParcel(parcel: Parcel) = ButtonSpec(
                ButtonSpecStyle.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<ButtonSpec?> = arrayOfNulls(size)
        }
    }
}
