/*
 * Holds a sort option as an id and a display name, with key constants for the ids and checks for
 * whether the chosen id means relevance or distance. Both strings go through a Parcel in id, name
 * order.
 */
package com.peldarex.elisa.core.entity.filter

import android.os.Parcel
import android.os.Parcelable

data class PeldarexSorting(
    var id: String = "",
    var name: String = ""
) : Parcelable {

    /**
     * Exact, case-sensitive match, e.g. id "d:relevance" makes isNotByRelevance() false, while
     * "D:relevance" makes it true.
     */
    private fun isByRelevance() = DESC_RELEVANCE_KEY == id

    /**
     * An empty id also counts as distance, so a default PeldarexSorting() reports isNotByDistance()
     * as false.
     */
    private fun isByDistance() = "" == id || ASC_DISTANCE_KEY == id

    fun isNotByRelevance() = !isByRelevance()

    fun isNotByDistance() = !isByDistance()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    companion object {
        const val DESC_DATE_START_KEY = "d:date_start"

        const val DESC_PRICE_KEY = "d:price"

        const val ASC_PRICE_KEY = "a:price"

        const val ASC_DISTANCE_KEY = "a:distance"

        const val DESC_RELEVANCE_KEY = "d:relevance"

        @JvmField
        val CREATOR = object : Parcelable.Creator<PeldarexSorting> {
            // The !! holds for parcels made by writeToParcel, since id and name are non-null and
            // so never written as null.
            override fun createFromParcel(parcel: Parcel) =
                PeldarexSorting(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<PeldarexSorting>(size)
        }
    }
}
