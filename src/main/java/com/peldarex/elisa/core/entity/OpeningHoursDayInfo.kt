/*
 * Describes a run of days, dayFrom to dayTo, with the list of ShopTimeInterval periods the shop is
 * open. In a Parcel it is two ints, then the list size, then each interval, and CREATOR reads the
 * same sequence. dayAbbreviations holds seven string resource ids, Monday first, and takes no part
 * in parceling, equality or toString.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import app.ids.StringResources

class OpeningHoursDayInfo(
    val dayFrom: Int,
    val dayTo: Int,
    val openHours: List<ShopTimeInterval>
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<OpeningHoursDayInfo> {
        override fun createFromParcel(parcel: Parcel): OpeningHoursDayInfo {
            // Kotlin evaluates arguments left to right, so dayFrom, dayTo, the size and then the
            // intervals are read in write order. A size of 0 gives an empty list.
            return OpeningHoursDayInfo(
                parcel.readInt(),
                parcel.readInt(),
                List(parcel.readInt()) { ShopTimeInterval.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<OpeningHoursDayInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Rebuilt for every instance and left out of equals and hashCode, so two objects with
     * different arrays still compare equal.
     */
    val dayAbbreviations: IntArray = intArrayOf(
        StringResources.abbr_monday, StringResources.abbr_tuesday, StringResources.abbr_wednesday,
        StringResources.abbr_thursday, StringResources.abbr_friday, StringResources.abbr_saturday,
        StringResources.abbr_sunday
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpeningHoursDayInfo) return false
        if (dayFrom != other.dayFrom) return false
        if (dayTo != other.dayTo) return false
        if (openHours != other.openHours) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dayFrom.hashCode()
        result = 31 * result + dayTo.hashCode()
        result = 31 * result + openHours.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpeningHoursDayInfo(dayFrom=$dayFrom, dayTo=$dayTo, openHours=$openHours)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must mirror CREATOR.createFromParcel exactly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(dayFrom)
        out.writeInt(dayTo)
        // Size first, then each element
        out.writeInt(openHours.size)
        for (interval in openHours) {
            interval.writeToParcel(out, flags)
        }
    }


}
