/*
 * Carries a badge's type, label text and style, and writes them to a Parcel by hand. Creator
 * rebuilds an instance by reading the same three values back in the same order.
 */
package com.peldarex.android.core.common.entity.iap

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.component.Style
import kotlinx.parcelize.parcelableCreator

data class PremiumBadge(
    val type: BadgeType = BadgeType.NONE,
    val label: String = "",
    val style: Style = Style.NONE
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Values are written in the order type, label, style. createFromParcel must read them in
     * exactly this order, or each later field is decoded from the wrong part of the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        type.writeToParcel(dest, flags)
        dest.writeString(label)
        style.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<PremiumBadge> {
        override fun createFromParcel(parcel: Parcel): PremiumBadge =
            PremiumBadge(
                parcelableCreator<BadgeType>().createFromParcel(parcel),
                parcel.readString()!!,
                Style.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<PremiumBadge?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumBadge> = Creator()
    }
}
