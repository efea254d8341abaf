/*
 * Models a labelled group of taxonomy list items that can be parcelled whole. writeToParcel writes
 * the label and an item count, then hands each item to TaxonomyListItem's writer. CREATOR reverses
 * this by reading the count and calling TaxonomyListItem.CREATOR that many times.
 */
package com.peldarex.elisa.core.entity.cascader

import android.os.Parcel
import android.os.Parcelable

data class TaxonomyGroup(
    val label: String,
    val listItems: List<TaxonomyListItem> = emptyList()
) : Parcelable {

    companion object {
        /**
         * Shared placeholder with an empty label and no items.
         */
        val EMPTY = TaxonomyGroup("")

        @JvmField
        val CREATOR = object : Parcelable.Creator<TaxonomyGroup> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                TaxonomyGroup(
                    readString()!!,
                    readInt().let { size ->
                        ArrayList<TaxonomyListItem>(size).apply { repeat(size) { add(TaxonomyListItem.CREATOR.createFromParcel(parcel)) } }
                    }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<TaxonomyGroup>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(label)
            // Size prefix followed by each item written inline
            writeInt(listItems.size)
            listItems.forEach { it.writeToParcel(this, flags) }
        }
    }

    override fun describeContents() = 0
}
