/*
 * Holds logging settings with defaults (sleep on, retry 3, timer 60, event threshold 0, DEBUG
 * level) and passes them between components as a Parcelable.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class KibanaLoggingConfiguration(
    val sleep: Boolean = true,
    val retry: Long = 3,
    val timer: Long =  60,
    val eventLimitThreshold: Int = 0,
    val logLevel: LogLevel = LogLevel.DEBUG,
) : Parcelable {
    /**
     * Reads in writeToParcel's order; the boolean comes back from a 1 or 0 int and the level from
     * its enum name, so an unknown name throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        LogLevel.valueOf(parcel.readString()!!)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (sleep) 1 else 0)
        parcel.writeLong(retry)
        parcel.writeLong(timer)
        parcel.writeInt(eventLimitThreshold)
        // Written by name rather than ordinal, so reordering LogLevel constants keeps parcels
        // readable.
        parcel.writeString(logLevel.name)
    }

    companion object CREATOR : Parcelable.Creator<KibanaLoggingConfiguration> {
        override fun createFromParcel(parcel: Parcel): KibanaLoggingConfiguration {
            return KibanaLoggingConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<KibanaLoggingConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
