/*
 * Models a filter made of an order number, a Type, a name, a label, an optional default Option and
 * a list of Options, and flattens it field by field into a Parcel. CREATOR reads back in the same
 * order that writeToParcel writes, so any change to one side needs the same change on the other.
 * Each Option writes its two strings and then hands its asset group to ImageAssetGroup's own
 * parcel code.
 */
package com.peldarex.elisa.core.entity.filter

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.image.ImageAssetGroup

data class CustomFilter(val order: Int,
                         val type: Type,
                         val name: String,
                         val label: String,
                         val defaultValue: Option?,
                         val options: List<Option> = emptyList()) : Parcelable {

    companion object {
        const val CUSTOM_FILTER_BROWSING_MODE = "browsing_mode"

        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomFilter> {
            override fun createFromParcel(parcel: Parcel): CustomFilter {
                return CustomFilter(
                        parcel.readInt(),
                        Type.valueOf(parcel.readString()!!),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else Option.CREATOR.createFromParcel(parcel),
                        run {
                            // Options are written as a count followed by each entry
                            val size = parcel.readInt()
                            // The list is sized from the count that was read, and a count of 0
                            // yields an empty list.
                            val list = ArrayList<Option>(size)
                            repeat(size) { list.add(Option.CREATOR.createFromParcel(parcel)) }
                            list
                        }
                )
            }

            override fun newArray(size: Int): Array<CustomFilter?> {
                return arrayOfNulls(size)
            }
        }

    }

    enum class Type {
        LIST_SINGLE,
        UNDEFINED,
        TOGGLE
    }

    data class Option(val label: String = "", val value: String = "", val assets: ImageAssetGroup = ImageAssetGroup.EMPTY) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Option> {
                override fun createFromParcel(parcel: Parcel) = Option(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        ImageAssetGroup.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int): Array<Option?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
            parcel.writeString(value)
            assets.writeToParcel(parcel, flags)
        }
    }

    /**
     * True only when name equals the browsing mode constant; label and type play no part.
     */
    val isBrowsingMode: Boolean
        get() = name == CUSTOM_FILTER_BROWSING_MODE

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(order)
        parcel.writeString(type.name)
        parcel.writeString(name)
        parcel.writeString(label)
        // The 1/0 flag tells CREATOR whether an Option follows; with 0, nothing else is written
        // for the default.
        if (defaultValue != null) {
            parcel.writeInt(1)
            defaultValue.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        // The count goes first so the reader knows how many Options to read; for example, two
        // options write 2 and then both entries.
        parcel.writeInt(options.size)
        for (option in options) {
            option.writeToParcel(parcel, flags)
        }
    }
}
