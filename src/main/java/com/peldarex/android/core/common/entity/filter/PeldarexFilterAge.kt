/*
 * PeldarexFilterAge pairs an age in seconds with an optional text label and travels as a
 * Parcelable. It is written as an int followed by a string, and Creator reads them back in the
 * same order.
 */
package com.peldarex.android.core.common.entity.filter

import android.os.Parcel
import android.os.Parcelable

data class PeldarexFilterAge(
    var valueInSeconds: Int = 0,
    var valueInText: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two ages are equal when their valueInSeconds and valueInText match. The hash is that of valueInSeconds as text
     * followed by valueInText, with a null text appended as "null".
     */
    override fun equals(other: Any?): Boolean {
        // The exact-class check rejects null and other classes, and the is check then lets the
        // fields be compared.
        if (other?.javaClass == PeldarexFilterAge::class.java) {
            return other is PeldarexFilterAge && other.valueInSeconds == valueInSeconds && other.valueInText == valueInText
        }
        return false
    }

    override fun hashCode(): Int {
        // For example, 3600 with "1 hour" hashes the string "36001 hour"; (1, "23") and (12, "3")
        // both hash "123" but equals still tells them apart.
        return (valueInSeconds.toString() + valueInText).hashCode()
    }

    override fun toString(): String {
        return "PeldarexFilterAge(valueInSeconds=$valueInSeconds, valueInText=$valueInText)"
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(valueInSeconds)
        dest.writeString(valueInText)
    }

    /**
     * Any change to the write order in writeToParcel must be mirrored here.
     */
    class Creator : Parcelable.Creator<PeldarexFilterAge> {
        override fun createFromParcel(source: Parcel) =
            PeldarexFilterAge(
                valueInSeconds = source.readInt(),
                valueInText = source.readString(),
            )

        override fun newArray(size: Int) = arrayOfNulls<PeldarexFilterAge>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeldarexFilterAge> = Creator()
    }
}
