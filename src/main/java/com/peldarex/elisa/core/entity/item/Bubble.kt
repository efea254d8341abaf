/*
 * Holds optional text, background and foreground strings plus an optional minVal and maxVal, and
 * moves them across Android parcels. writeToParcel and CREATOR.createFromParcel must agree on
 * order: three strings first, then each Double as an int presence flag followed by its value only
 * when present.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

data class Bubble(val text: String? = null,
                  val background: String? = null,
                  val foreground: String? = null,
                  val minVal: Double? = null,
                  val maxVal: Double? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Bubble> = object : Parcelable.Creator<Bubble> {
            override fun createFromParcel(input: Parcel): Bubble {
                // Kotlin evaluates arguments left to right, so each readInt flag is consumed just
                // before its own readDouble; a flag of 0 gives null and skips the double.
                return Bubble(input.readString(), input.readString(), input.readString(), if (input.readInt() == 0) null else input.readDouble(), if (input.readInt() == 0) null else input.readDouble())
            }

            override fun newArray(size: Int): Array<Bubble?> {
                return arrayOfNulls<Bubble>(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(background)
        out.writeString(foreground)
        // Example: minVal null and maxVal 2.5 write 0, then 1 and 2.5.
        if (minVal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(minVal)
        }
        if (maxVal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(maxVal)
        }
    }
}
