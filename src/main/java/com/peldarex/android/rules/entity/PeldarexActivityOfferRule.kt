/*
 * Carries one offer rule row (title, subtitle, icon resource, link flag and set flag) across
 * Parcel boundaries with hand-written Parcelable code. CREATOR reads the fields back in exactly
 * the order writeToParcel writes them.
 */
package com.peldarex.android.rules.entity

import android.os.Parcel
import android.os.Parcelable

data class PeldarexActivityOfferRule(
    val textTitle: String,
    val subTitle: String,
    val imageIcon: Int,
    val isEnableLink: Boolean,
    val isSet: Boolean
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(textTitle)
        dest.writeString(subTitle)
        dest.writeInt(imageIcon)
        // Booleans travel as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(if (isEnableLink) 1 else 0)
        dest.writeInt(if (isSet) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeldarexActivityOfferRule> =
            object : Parcelable.Creator<PeldarexActivityOfferRule> {
                // Reads must follow the write order textTitle, subTitle, imageIcon, isEnableLink,
                // isSet. Each !! throws if a string slot holds null.
                override fun createFromParcel(parcel: Parcel): PeldarexActivityOfferRule =
                    PeldarexActivityOfferRule(
                        textTitle = parcel.readString()!!,
                        subTitle = parcel.readString()!!,
                        imageIcon = parcel.readInt(),
                        isEnableLink = parcel.readInt() == 1,
                        isSet = parcel.readInt() == 1
                    )

                override fun newArray(size: Int): Array<PeldarexActivityOfferRule?> = arrayOfNulls(size)
            }
    }
}
