/*
 * Groups menu items under a section's param, type and title, and carries the group through a
 * Parcel. addMenuItem wraps a filter in a new item labelled with this section's type. The parcel
 * form writes the item count before the items so the reader knows how many to rebuild.
 */
package com.peldarex.elisa.core.entity.filter

import android.os.Parcel
import android.os.Parcelable

data class PeldarexMenuSection(
    val items: List<PeldarexMenuItem> = mutableListOf(),
    var param: String? = null,
    var type: String? = null,
    var title: String? = null
) : Parcelable {

    /**
     * Needs items to be a mutable collection at runtime, since the cast fails otherwise; the new
     * item's section is set from type, not from title or param.
     */
    fun addMenuItem(filter: PeldarexFilter) {
        (items as MutableCollection<PeldarexMenuItem>).apply {
            add(
                PeldarexMenuItem(filter).apply {
                    section = type
                }
            )
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so the reader can size the list, e.g. 3, then three items, then
        // the three strings.
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(param)
        parcel.writeString(type)
        parcel.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PeldarexMenuSection> {
            override fun createFromParcel(source: Parcel) =
                PeldarexMenuSection(
                    List(source.readInt()) { PeldarexMenuItem.CREATOR.createFromParcel(source) },
                    source.readString(),
                    source.readString(),
                    source.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<PeldarexMenuSection>(size)
        }
    }
}
