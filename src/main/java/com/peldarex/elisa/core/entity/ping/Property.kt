/*
 * Describes one named, labelled field with a type and a set of selectable options, and passes it
 * through a Parcel by hand. writeToParcel and createFromParcel keep the same field order. Booleans
 * are stored as 1 or 0, and the options are written as a count followed by each option inline.
 */
package com.peldarex.elisa.core.entity.ping

import android.os.Parcel
import android.os.Parcelable

data class Property(
    var type: String = "",
    var multiple: Boolean = false,
    var name: String = "",
    var label: String = "",
    var required: Boolean = false,
    var options: List<Option> = emptyList()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(if (multiple) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(label)
        parcel.writeInt(if (required) 1 else 0)
        // Options carry no per-item null flag, so the reader rebuilds exactly this many with
        // Option.CREATOR.
        parcel.writeInt(options.size)
        options.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    data class Option(
        var value: String = "",
        var label: String = ""
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(value)
            parcel.writeString(label)
        }

        companion object CREATOR : Parcelable.Creator<Option> {
            override fun createFromParcel(parcel: Parcel): Option {
                return Option(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Option?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Property> {
        /**
         * Every string is read with !!, so a parcel holding a null string in any of these slots
         * throws instead of yielding an empty field.
         */
        override fun createFromParcel(parcel: Parcel): Property {
            return Property(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                List(parcel.readInt()) { Option.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<Property?> {
            return arrayOfNulls(size)
        }
    }
}
