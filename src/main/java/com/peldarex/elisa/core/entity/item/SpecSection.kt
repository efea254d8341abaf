/*
 * A titled group of SpecItem entries that can be written to and rebuilt from a Parcel. The title
 * comes first, followed by a count and then each item's own parcel body.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class SpecSection(
    val title: String = "",
    val items: ArrayList<SpecItem> = arrayListOf()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The size prefix tells createFromParcel how many SpecItem bodies to read back. An empty
        // list writes 0 and nothing after it.
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpecSection> {
            // The items are read into a List and then copied into a new ArrayList to match the
            // property's declared type.
            override fun createFromParcel(parcel: Parcel) = SpecSection(
                title = parcel.readString()!!,
                items = List(parcel.readInt()) { SpecItem.CREATOR.createFromParcel(parcel) }.toCollection(ArrayList())
            )

            override fun newArray(size: Int) = arrayOfNulls<SpecSection>(size)
        }
    }
}
