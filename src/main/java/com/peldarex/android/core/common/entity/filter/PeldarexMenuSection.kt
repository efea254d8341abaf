/*
 * Holds an ordered list of menu items together with the section's param, type and title strings.
 * addMenuItem wraps a filter in a new item whose section is set to this section's type. As a data
 * class, equality compares all four properties, and the items in the list compare by filter alone.
 * The parcel layout is the item count, each item, then param, type and title.
 */
package com.peldarex.android.core.common.entity.filter

import android.os.Parcel
import android.os.Parcelable

data class PeldarexMenuSection(
    var items: List<PeldarexMenuItem> = emptyList(),
    var param: String? = null,
    var type: String? = null,
    var title: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }


    fun addMenuItem(filter: PeldarexFilter) {
        // plusElement builds a new list, so code that kept the old items list does not see the
        // addition. The item copies type as it is now, so a later change to type does not update
        // items that were already added.
        items = items.plusElement(
            PeldarexMenuItem(filter, null).apply {
                section = type
            }
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
                // The count goes first so that the reader knows how many items to read before it
                // reaches the three strings.
                dest.writeInt(items.size)
                for (item in items) {
                    item.writeToParcel(dest, flags)
                }
                dest.writeString(param)
                dest.writeString(type)
                dest.writeString(title)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PeldarexMenuSection> = object : Parcelable.Creator<PeldarexMenuSection> {
            override fun createFromParcel(source: Parcel): PeldarexMenuSection {
                val listSize = source.readInt()
                val items = ArrayList<PeldarexMenuItem>(listSize)
                repeat(listSize) {
                    items.add(PeldarexMenuItem.CREATOR.createFromParcel(source))
                }
                // These reads are positional and must stay in the written order param, type,
                // title; swapping two of them would silently exchange those fields.
                return PeldarexMenuSection(
                    items,
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<PeldarexMenuSection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
