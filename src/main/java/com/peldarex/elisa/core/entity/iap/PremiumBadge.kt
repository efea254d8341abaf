/*
 * Holds a badge's type, label text and style, and flattens them into an Android Parcel in that
 * order. CREATOR reads them back in the same order, handing the type and style to their own
 * creators.
 */
package com.peldarex.elisa.core.entity.iap

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.component.Style

data class PremiumBadge(
        val type: BadgeType = BadgeType.NONE,
        val label: String = "",
        val style: Style = Style.EMPTY) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumBadge> = object : Parcelable.Creator<PremiumBadge> {
            override fun createFromParcel(parcel: Parcel): PremiumBadge {
                return PremiumBadge(
                        BadgeType.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!,
                        Style.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<PremiumBadge?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        type.writeToParcel(dest, flags)
        dest.writeString(label)
        style.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0
}
