/*
 * Wraps an optional CustomFilter browsing mode so it can be written to and read from a Parcel. A
 * leading int flag, 0 for null and 1 otherwise, tells the reader whether the nested filter's own
 * parcel data follows.
 */
package com.peldarex.android.core.common.entity.ping

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.filter.CustomFilter

/**
 * Holds default filter settings.
 *
 * @property browsingMode The default browsing mode
 */
data class DefaultFilters(
        val browsingMode: CustomFilter? = null,
        ) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (browsingMode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested filter is written inline right after the flag, so a reader must consume
            // it fully before anything an enclosing object writes next.
            browsingMode.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DefaultFilters> {
        override fun createFromParcel(parcel: Parcel): DefaultFilters {
            // On a 0 flag nothing more is read; otherwise CustomFilter's creator reads what
            // writeToParcel wrote.
            val browsingMode = if (parcel.readInt() == 0) null else CustomFilter.CREATOR.createFromParcel(parcel)
            return DefaultFilters(browsingMode)
        }

        override fun newArray(size: Int): Array<DefaultFilters?> {
            return arrayOfNulls(size)
        }
    }

}
