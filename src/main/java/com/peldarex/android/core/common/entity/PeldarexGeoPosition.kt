/*
 * Holds a latitude/longitude pair that can be parcelled, checked for range and rounded. Equality,
 * hashing and the parcel use only the two coordinates, while title is kept on the side. Instances
 * made without coordinates, or from a null Location, carry an out-of-range placeholder, so isValid
 * reports false for them.
 */
package com.peldarex.android.core.common.entity

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Both defaults are 30000.0, which is outside ±90 and ±180, so a default-constructed position
 * fails isValid.
 */
data class PeldarexGeoPosition(var latitude: Double = SOME_INVALID_VALUE.toDouble(),
                        var longitude: Double = SOME_INVALID_VALUE.toDouble()) : Parcelable {
    /** The place's name, where a lookup gives one; not part of equality or the parcel. */
    var title: String? = null

    companion object {

        private const val SOME_INVALID_VALUE = 30000

        @JvmField val CREATOR: Parcelable.Creator<PeldarexGeoPosition> = object : Parcelable.Creator<PeldarexGeoPosition> {

            // Reads latitude and then longitude, the same order writeToParcel writes them; title
            // is not restored and comes back null.
            override fun createFromParcel(source: Parcel): PeldarexGeoPosition =
                    PeldarexGeoPosition(source.readDouble(), source.readDouble())

            override fun newArray(size: Int): Array<PeldarexGeoPosition?> =
                    arrayOfNulls(size)

        }

        private const val HIGH_PRECISION_DECIMAL_PLACES = 4

        /**
         * Going through toString makes BigDecimal start from the short decimal text instead of the
         * exact binary value, so 51.12345 rounds HALF_UP to 51.1235.
         */
        private fun round(value: Double): Double =
                BigDecimal(value.toString()).setScale(HIGH_PRECISION_DECIMAL_PLACES,
                        RoundingMode.HALF_UP).toDouble()

        fun fromAndroidLocation(location: Location?): PeldarexGeoPosition =
                if (location == null)
                    PeldarexGeoPosition.newWithInvalidPosition()
                else
                    PeldarexGeoPosition(location.latitude, location.longitude)

        fun newWithInvalidPosition(): PeldarexGeoPosition =
                PeldarexGeoPosition()
    }

    override fun describeContents(): Int =
            0

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other == null)
            return false

        // Compares exact classes rather than using is, so an instance of any other class never
        // equals this one.
        if (PeldarexGeoPosition::class.java != other.javaClass)
            return false

        val other1 = other as PeldarexGeoPosition?

        return !(other1!!.latitude != latitude || other1.longitude != longitude)
    }

    override fun hashCode(): Int {
        val temp1 = java.lang.Double.doubleToLongBits(latitude)
        val temp2 = java.lang.Double.doubleToLongBits(longitude)
        val prime = 31

        return (prime * (temp1 xor (temp1 ushr 32)).toInt() + (temp2 xor (temp2 ushr 32)).toInt())
    }

    /**
     * All four bounds are inclusive, so 90.0 and -180.0 count as valid.
     */
    val isValid: Boolean
        get() = latitude >= -90.0 && latitude <= 90.0 && longitude >= -180.0 && longitude <= 180.0

    fun toHighPrecisionPosition(): PeldarexGeoPosition =
            PeldarexGeoPosition(round(latitude), round(longitude))

    override fun toString(): String =
            "PeldarexGeoPosition{" +
                    "latitude=" + latitude +
                    ",longitude=" + longitude +
                    "}"

    /**
     * The write order must stay latitude then longitude to match createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }
}
