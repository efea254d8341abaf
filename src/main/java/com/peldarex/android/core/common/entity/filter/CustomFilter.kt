/*
 * Describes a server-defined filter (ordering, kind, name, label, optional default and option
 * list) and makes it Parcelable by hand. Options nest their own Parcelable image assets, so
 * writeToParcel and createFromParcel must keep the exact same field order at every level.
 */
package com.peldarex.android.core.common.entity.filter

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.image.ImageAssetGroup

data class CustomFilter(
    val order: Int,
    val type: Type,
    val name: String,
    val label: String,
    val defaultValue: Option?,
    val options: List<Option> = listOf()
) : Parcelable {
    /**
     * A selectable choice of a filter. Its image assets are parcelled after the two strings.
     */
    data class Option(
        val label: String = "",
        val value: String = "",
        val assets: ImageAssetGroup = ImageAssetGroup.EMPTY
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
            parcel.writeString(value)
            // ImageAssetGroup appends its own fields here, and createFromParcel reads them back
            // through ImageAssetGroup.CREATOR at the same position.
            assets.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<Option> {
            override fun createFromParcel(parcel: Parcel): Option {
                return Option(parcel.run {
                    readString()!!
                }, parcel.readString()!!,
                    ImageAssetGroup.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Option?> = arrayOfNulls(size)
        }
    }

    /**
     * Stored in the parcel by constant name, so renaming or removing a constant breaks reading any
     * parcel already written with it.
     */
    @Suppress("unused")
    enum class Type {
        LIST_SINGLE, UNDEFINED, TOGGLE
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(order)
        // Written as the name rather than the ordinal. Reading uses Type.valueOf, which throws
        // IllegalArgumentException for a name that is not a constant.
        parcel.writeString(type.name)
        parcel.writeString(name)
        parcel.writeString(label)

        // Same 0/1 presence flag as the reader expects. Reading treats any nonzero value as
        // present.
        if (defaultValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            defaultValue.writeToParcel(parcel, flags)
        }

        // Options are written as a count followed by each entry
        parcel.writeInt(options.size)
        for (option in options) {
            option.writeToParcel(parcel, flags)
        }
    }

    /**
     * True only when name exactly equals "browsing_mode".
     */
    fun isBrowsingMode() = name == CUSTOM_FILTER_BROWSING_MODE

    companion object CREATOR : Parcelable.Creator<CustomFilter> {
        const val CUSTOM_FILTER_BROWSING_MODE = "browsing_mode"

        override fun createFromParcel(parcel: Parcel): CustomFilter {
            return CustomFilter(parcel.run {
                readInt()
            }, parcel.run {
                Type.valueOf(readString()!!)
            }, parcel.run {
                readString()!!
            }, parcel.run {
                readString()!!
            }, parcel.run {
                when (readInt()) {
                    0 -> null
                    else -> Option.CREATOR.createFromParcel(parcel)
                }
            }, parcel.run {
                // The list is read by the count written first. For example, 2 is followed by two
                // Option records, and 0 gives an empty list.
                val size = readInt()
                ArrayList<Option>(size).also {
                    for (i in 0 until size) {
                        it.add(Option.CREATOR.createFromParcel(parcel))
                    }
                }
            })
        }

        override fun newArray(size: Int): Array<CustomFilter?> = arrayOfNulls(size)
    }
}
