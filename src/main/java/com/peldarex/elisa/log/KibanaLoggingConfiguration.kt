/*
 * Parcelable holder for logging settings: a sleep flag, retry and timer longs, an event limit and
 * a level kept as an enum constant. The separate creator must read fields back in the order
 * writeToParcel writes them.
 */
package com.peldarex.elisa.log

import android.os.Parcel
import android.os.Parcelable
import logging.KibanaLoggingConfigurationCreator
import logging.LocationPermissionState

data class KibanaLoggingConfiguration(
    val sleep: Boolean,
    val retry: Long,
    val timer: Long,
    val eventLimitThreshold: Int,
    val logLevel: LocationPermissionState,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KibanaLoggingConfiguration> = KibanaLoggingConfigurationCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The boolean is written as an int, 1 for true and 0 for false, and logLevel as its enum
        // name.
        writeInt(if (sleep) 1 else 0)
        writeLong(retry)
        writeLong(timer)
        writeInt(eventLimitThreshold)
        writeString(logLevel.name)
    }
}
