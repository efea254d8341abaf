/*
 * Pairs a title with a list of strings and copies both through a Parcel, the title first and then
 * the list.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

data class FeatureSection(
    var title: String = "",
    val items: ArrayList<String> = ArrayList()
): Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeStringList(this.items)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FeatureSection?> = object :
            Parcelable.Creator<FeatureSection?> {
            // The non-null assertions hold for data written by writeToParcel, because title and
            // items are non-nullable and both are always written.
            override fun createFromParcel(parcel: Parcel) = FeatureSection(
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )

            override fun newArray(size: Int): Array<FeatureSection?> = arrayOfNulls(size)
        }
    }
}
