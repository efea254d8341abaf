/*
 * A labelled list of TaxonomyListItem entries that can be passed through a Parcel. The list is
 * written as a count followed by each item's own fields. The creator reads the count first and
 * then builds exactly that many items, so an empty group is just the label plus a zero.
 */
package com.peldarex.android.core.common.entity.cascader

import android.os.Parcel
import android.os.Parcelable

data class TaxonomyGroup(
        val label: String,
        val listItems: List<TaxonomyListItem> = listOf()) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        // The size prefix tells the reader how many items follow, since the items carry no end
        // marker.
        dest.writeInt(listItems.size)
        for (item in listItems) {
            item.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<TaxonomyGroup> = object : Parcelable.Creator<TaxonomyGroup> {

            override fun createFromParcel(p: Parcel) : TaxonomyGroup {
                val label = p.readString()
                val size = p.readInt()
                return TaxonomyGroup(
                        label!!,
                        List(size, {
                            TaxonomyListItem.CREATOR.createFromParcel(p)
                        }))
            }

            override fun newArray(size: Int): Array<TaxonomyGroup?> {
                return Array(size, {
                    null
                })
            }

        }

        val EMPTY : TaxonomyGroup = TaxonomyGroup("")
    }
}
