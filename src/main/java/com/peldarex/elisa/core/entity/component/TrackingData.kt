/*
 * Holds string tracking properties plus a shouldTrack flag and round-trips them through a Parcel,
 * with the flag first and the map after it.
 */
package com.peldarex.elisa.core.entity.component

import android.os.Parcel
import android.os.Parcelable

data class TrackingData(
    val properties: Map<String, String>,
    val shouldTrack: Boolean
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TrackingData> = object : Parcelable.Creator<TrackingData> {
            override fun createFromParcel(parcel: Parcel) = TrackingData(parcel)
            override fun newArray(size: Int) = arrayOfNulls<TrackingData>(size)
        }

        @JvmField val EMPTY = TrackingData(emptyMap(), false)

        // The map is read as its size followed by each key and value
        private fun readProperties(parcel: Parcel): Map<String, String> {
            val size = parcel.readInt()
            // A LinkedHashMap sized to the count keeps keys in the order they were written, so the
            // iteration order survives the round trip.
            val properties = LinkedHashMap<String, String>(size)
            repeat(size) {
                val key = parcel.readString()!!
                properties[key] = parcel.readString()!!
            }
            return properties
        }
    }

    /**
     * Named arguments are evaluated in the order written here, so shouldTrack is read before the
     * map even though properties is declared first, which matches writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
            shouldTrack = parcel.readInt() != 0,
            properties = readProperties(parcel)
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (shouldTrack) 1 else 0)
        // For example, shouldTrack true with {a=1} writes 1, then 1, then "a" and "1". An empty
        // map writes just the flag and 0.
        out.writeInt(properties.size)
        for ((key, value) in properties) {
            out.writeString(key)
            out.writeString(value)
        }
    }

    override fun describeContents() = 0

    // shouldTrack comes first in hashing and printing
    override fun hashCode(): Int {
        return shouldTrack.hashCode() * 31 + properties.hashCode()
    }

    override fun toString(): String {
        return "TrackingData(shouldTrack=$shouldTrack, properties=$properties)"
    }
}
