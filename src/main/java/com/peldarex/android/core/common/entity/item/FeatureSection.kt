/*
 * A titled list of strings that is written to a Parcel and rebuilt from it, title first and items
 * second.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class FeatureSection (
    var title: String = "",
    val items: ArrayList<String> = arrayListOf()
) : Parcelable {

    /**
     * Both reads use !!, so a parcel that holds a null title or list at these positions throws a
     * NullPointerException instead of producing a section.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeStringList(items)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureSection> = object : Parcelable.Creator<FeatureSection> {
            override fun createFromParcel(parcel: Parcel): FeatureSection {
                return FeatureSection(parcel)
            }

            override fun newArray(size: Int): Array<FeatureSection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
