/*
 * Stores an age filter as a number of seconds plus optional display text and passes it as a
 * Parcelable, with writeToParcel and the Creator using the same int-then-string order.
 */
package com.peldarex.elisa.core.entity.filter

import android.os.Parcel
import android.os.Parcelable

data class PeldarexFilterAge(var valueInSeconds: Int = 0,
                           var valueInText: String? = null)
    : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(valueInSeconds)
        out.writeString(valueInText)
    }

    /**
     * Only an exact PeldarexFilterAge qualifies, and equality is then decided by comparing the
     * seconds and text values.
     */
    override fun equals(other: Any?): Boolean {
        val compatible = other?.javaClass == PeldarexFilterAge::class.java
        if (!compatible) return false
        return when (other?.javaClass?.isAssignableFrom(PeldarexFilterAge::class.java)) {
            true -> (other as PeldarexFilterAge).valueInSeconds == this.valueInSeconds &&
                    other.valueInText == this.valueInText
            false -> false
            null -> false
        }
    }

    /**
     * Hashes the seconds joined to the text, so 60 with "min" hashes "60min" and a null text adds
     * "null"; equal objects always produce the same string.
     */
    override fun hashCode(): Int = (this.valueInSeconds.toString() + this.valueInText).hashCode()

    class Creator : Parcelable.Creator<PeldarexFilterAge> {
        override fun createFromParcel(parcel: Parcel) = PeldarexFilterAge(parcel.readInt(),
                                                                        parcel.readString())

        // Returns an array of the requested size with every slot null.
        override fun newArray(size: Int) = Array<PeldarexFilterAge?>(size) { _ -> null }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<PeldarexFilterAge> = Creator()
    }

}
