/*
 * Holds one filter group (its type, value, param, sorting defaults and the filter options under
 * it) and flattens it to and from an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * handle the fields in the same fixed order. Before each nullable nested part, an int flag tells
 * the reader whether data follows, so both sides must change together whenever a field is added or
 * moved.
 */
package com.peldarex.elisa.core.entity.filter

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.CategoryFilterDetails

/**
 * @param list list of the filter option under this group.
 */
data class PeldarexFilterGroup(
        var type: String? = null,
        var value: String? = null,
        var param: String? = null,
        var defaultSorting: String? = null,
        var list: ArrayList<PeldarexFilter>? = null,
        var defaultList: List<String> = emptyList(),
        var defaultSortingList: List<String> = emptyList(),
        var defaultFilterDetails: CategoryFilterDetails? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Field order here is the wire format, and createFromParcel reads back in exactly this order:
     * four strings, the filter list, two string lists, then the details.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(value)
        out.writeString(param)
        out.writeString(defaultSorting)
        // A null list writes only flag 0. A non-null list writes flag 1, its size, then each
        // filter inline, so an empty list (1, 0) comes back empty rather than null.
        list?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { it.writeToParcel(out, flags) }
        } ?: out.writeInt(0)
        out.writeStringList(defaultList)
        out.writeStringList(defaultSortingList)
        // Same flag scheme for the optional details: 1 followed by the details' own fields, or
        // just 0.
        defaultFilterDetails?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PeldarexFilterGroup> = object : Parcelable.Creator<PeldarexFilterGroup> {
            override fun createFromParcel(parcel: Parcel): PeldarexFilterGroup {
                val type = parcel.readString()
                val value = parcel.readString()
                val param = parcel.readString()
                val defaultSorting = parcel.readString()
                var filters: ArrayList<PeldarexFilter>? = null
                // Flag 0 leaves filters null. Otherwise a count of PeldarexFilter entries follows.
                if (parcel.readInt() != 0) {
                    val count = parcel.readInt()
                    // The loop must consume exactly count filters so that the string lists read
                    // next start at the right position in the parcel.
                    filters = ArrayList(count)
                    for (i in 0 until count) {
                        filters.add(PeldarexFilter.CREATOR.createFromParcel(parcel))
                    }
                }
                // Both default lists are non-null properties and are always written, so the
                // assertion holds for parcels produced by writeToParcel.
                val defaultList = parcel.createStringArrayList()!!
                val defaultSortingList = parcel.createStringArrayList()!!
                val defaultFilterDetails =
                        if (parcel.readInt() != 0) CategoryFilterDetails.CREATOR.createFromParcel(parcel) else null

                return PeldarexFilterGroup(
                        type, value,
                        param, defaultSorting,
                        filters, defaultList,
                        defaultSortingList,
                        defaultFilterDetails)
            }

            override fun newArray(size: Int): Array<PeldarexFilterGroup?> = arrayOfNulls(size)
        }
    }
}
