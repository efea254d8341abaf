/*
 * Parcels a tracking flag and a string map by writing the flag as an int, then the entry count,
 * then each key and value in turn; createFromParcel reads that same layout back into an
 * insertion-ordered map.
 */
package com.peldarex.android.core.common.entity.component

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

data class TrackingData(val shouldTrack: Boolean = false, val properties: Map<String, String> = mapOf()) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is written as 1 or 0, and on read any nonzero int counts as true.
        dest.writeInt(if (shouldTrack) 1 else 0)
        // The count tells the reader how many key/value pairs follow, so an empty map writes 0 and
        // reads back empty.
        dest.writeInt(properties.size)
        properties.forEach { (key, name) ->
            dest.writeString(key)
            dest.writeString(name)
        }

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrackingData> {
            override fun createFromParcel(parcelIn: Parcel): TrackingData {
                val shouldTrack = parcelIn.readInt() != 0
                val size = parcelIn.readInt()
                val properties: LinkedHashMap<String?, String?> = LinkedHashMap(size)
                // Each pass reads a key and then its value, in the order they were written.
                repeat(size) {
                    properties[parcelIn.readString()] = parcelIn.readString()
                }
                @Suppress("UNCHECKED_CAST")
                return TrackingData(shouldTrack, properties as Map<String, String>)
            }

            override fun newArray(size: Int) = arrayOfNulls<TrackingData>(size)
        }

        val NONE = TrackingData(false, mapOf())
    }
}
