/*
 * Value pair of latitude and longitude in degrees that can check itself against the inclusive
 * ranges -90..90 and -180..180 and can make a copy rounded to four decimals. Equality compares the
 * two doubles exactly, and the parcel form is those two doubles.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.math.RoundingMode
import creators.IndexedParcelCreator

data class PeldarexGeoPosition(val latitude: Double, val longitude: Double) : Parcelable {

    /** An empty position (0, 0), stored where no position is known. */
    constructor() : this(0.0, 0.0)
    fun isValid() = latitude in (-90.0..90.0) && longitude in (-180.0..180.0)

    /**
     * Converting through toString rounds the printed digits, so 12.34565 becomes 12.3457 under
     * HALF_UP; NaN or infinity makes BigDecimal throw NumberFormatException.
     */
    @Suppress("MagicNumber", "RoundedDivision")
    fun roundCoordinates() = PeldarexGeoPosition(
            latitude = BigDecimal(latitude.toString()).setScale(4, RoundingMode.HALF_UP).toDouble(),
            longitude = BigDecimal(longitude.toString()).setScale(4, RoundingMode.HALF_UP).toDouble()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as PeldarexGeoPosition
        return latitude == other.latitude && longitude == other.longitude
    }

    /**
     * Each coordinate's 64-bit pattern is folded to 32 bits by xoring its high and low halves
     * before the two are combined.
     */
    override fun hashCode(): Int {
        val latitudeBits = latitude.toBits()
        val longitudeBits = longitude.toBits()
        return (latitudeBits xor (latitudeBits ushr 32)).toInt() * 31 +
                ((longitudeBits ushr 32) xor longitudeBits).toInt()
    }

    override fun toString() = "PeldarexGeoPosition{latitude=$latitude,longitude=$longitude}"

    override fun describeContents() = 0

    /**
     * Latitude goes first, then longitude, so the reading side must take them back in that order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(latitude)
        out.writeDouble(longitude)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<PeldarexGeoPosition> = IndexedParcelCreator(17)
    }
}
