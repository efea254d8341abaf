/*
 * Bubble holds an optional text, background and foreground, plus an optional min/max pair of
 * Doubles, and writes itself to a Parcel by hand. createFromParcel reads the values back in the
 * same order they were written.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class Bubble(val text: String? = null,
                  val background: String? = null,
                  val foreground: String? = null,
                  val minVal: Double? = null,
                  val maxVal: Double? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(text)
            writeString(background)
            writeString(foreground)
            // A nullable Double is written as a presence marker: minVal = 2.5 writes 1 and then
            // 2.5, while null writes only 0. The reader checks the marker before it calls
            // readDouble.
            minVal.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeDouble(it)
                }
            }
            // maxVal uses the same marker scheme and comes after minVal, so swapping the two
            // blocks would put each value in the other's field.
            maxVal.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeDouble(it)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Bubble> {
        override fun createFromParcel(parcel: Parcel): Bubble {
            return Bubble(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Bubble?>(size)
    }
}
