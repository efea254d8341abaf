/*
 * Describes one sort option as an id and a display name, with constants for the known ids.
 * isNotByDistance and isNotByRelevance classify the id. Only these two ids are checked; the date
 * and price keys fall into neither case. The parcel holds id then name.
 */
package com.peldarex.android.core.common.entity.filter

import android.os.Parcel
import android.os.Parcelable

data class PeldarexSorting(
    var id: String = "",
    var name: String = ""
) : Parcelable {

    /**
     * An empty id counts as distance sorting, so a default-constructed PeldarexSorting behaves like
     * ASC_DISTANCE_KEY.
     */
    private val isByDistance: Boolean
        private get() = "" == id || ASC_DISTANCE_KEY == id

    private val isByRelevance: Boolean
        get() = DESC_RELEVANCE_KEY == id

    override fun describeContents(): Int {
        return 0
    }

    fun isNotByDistance(): Boolean {
        return !isByDistance
    }

    /**
     * For example, id "d:price" gives true from both isNotByRelevance and isNotByDistance, while
     * id "d:relevance" gives false here.
     */
    fun isNotByRelevance(): Boolean {
        return !isByRelevance
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object {
        const val DESC_DATE_START_KEY = "d:date_start"
        const val DESC_RELEVANCE_KEY = "d:relevance"
        const val DESC_PRICE_KEY = "d:price"
        const val ASC_DISTANCE_KEY = "a:distance"
        const val ASC_PRICE_KEY = "a:price"

        @JvmField
        val CREATOR: Parcelable.Creator<PeldarexSorting> = object : Parcelable.Creator<PeldarexSorting> {
            override fun createFromParcel(source: Parcel): PeldarexSorting {
                // The !! holds for parcels written by writeToParcel, because id and name are
                // non-null Strings. The first read is the id and the second is the name, matching
                // the write order.
                return PeldarexSorting(source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<PeldarexSorting?> {
                return arrayOfNulls(size)
            }
        }
    }
}
