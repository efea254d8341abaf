/*
 * Holds opening hours for a range of days and formats them for display. The day label comes from
 * dayFrom and dayTo, and the hours text has one line per interval. It parcels itself as dayFrom,
 * dayTo, the interval count, then each interval's own data, and CREATOR reads these back in that
 * same order.
 */
package com.peldarex.android.core.common.entity

import app.resources5.StringResourceIds
import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 *
 * Opening hours for the days from [dayFrom] to [dayTo]
 *
 */
data class OpeningHoursDayInfo(
    val dayFrom: Int = 0,
    val dayTo: Int = 0,
    val openHours: List<ShopTimeInterval> = emptyList()
) : Parcelable {

    /**
     * dayFrom and dayTo are used directly as indexes here, so 0 gives abbr_monday and 6 gives
     * abbr_sunday; any value outside 0..6 throws ArrayIndexOutOfBoundsException.
     */
    private val dayStringIds = intArrayOf(
        StringResourceIds.abbr_monday,
        StringResourceIds.abbr_tuesday,
        StringResourceIds.abbr_wednesday,
        StringResourceIds.abbr_thursday,
        StringResourceIds.abbr_friday,
        StringResourceIds.abbr_saturday,
        StringResourceIds.abbr_sunday
    )

    /**
     * Each interval becomes "opening - closing", and the results are joined with newlines, so two
     * intervals give two lines and no intervals give an empty string.
     */
    val openingHoursString: String
        get() {
            if (openHours.isEmpty()) {
                return ""
            }
            val strings = ArrayList<String>()
            openHours.forEach { strings.add("${it.openingHour} - ${it.closingHour}") }
            return TextUtils.join("\n", strings)
        }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OpeningHoursDayInfo> {
            override fun createFromParcel(parcel: Parcel): OpeningHoursDayInfo {
                val dayFrom = parcel.readInt()
                val dayTo = parcel.readInt()
                // The intervals are written as a count followed by each interval's own parcel data
                val size = parcel.readInt()
                val openHours = ArrayList<ShopTimeInterval>(size)
                for (i in 0 until size) {
                    openHours.add(ShopTimeInterval.CREATOR.createFromParcel(parcel))
                }
                return OpeningHoursDayInfo(dayFrom, dayTo, openHours)
            }

            override fun newArray(size: Int) = arrayOfNulls<OpeningHoursDayInfo>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Equal days give one abbreviation plus a colon; otherwise the label is the range, such as
     * dayFrom 0 and dayTo 4 giving the Monday and Friday abbreviations joined by " - " and ending
     * in ":".
     */
    fun getDayLabel(resources: Resources): String {
        return if (dayFrom == dayTo) {
            "${resources.getString(dayStringIds[dayFrom])}:"
        } else "${resources.getString(dayStringIds[dayFrom])} - ${resources.getString(dayStringIds[dayTo])}:"
    }

    /**
     * The write order must match the read order in createFromParcel, or every later field is read
     * from the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dayFrom)
        dest.writeInt(dayTo)
        dest.writeInt(openHours.size)
        for (interval in openHours) {
            interval.writeToParcel(dest, flags)
        }
    }
}
