/*
 * Describes one selectable weight range, its unit and the shipping types that accept it, and
 * serializes it to an Android Parcel. The parcel layout is four strings, then a count, then one
 * enum name for each supported shipping type. Creator reads the same sequence back by position, so
 * reordering either side corrupts every later field.
 */
package com.peldarex.android.core.common.entity.shipping

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

data class ShippingWeight(
    var weightId: String = "",
    var min: String = "",
    var max: String = "",
    var unit: String = "kg",
    var supportedShippingTypes: List<TypeOfShipping> = emptyList()
) : Parcelable {
    /** The weight range's id under the name that the add-postage screen reads. */
    val id: String
        get() = weightId

    /** The range as the weight picker shows it, such as "2-5 kg", or "2 kg" when no lower bound is set. */
    fun label(context: Context): String = if (min.isBlank()) "$max $unit" else "$min-$max $unit"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.weightId)
        dest.writeString(this.min)
        dest.writeString(this.max)
        dest.writeString(this.unit)
        // Size prefix, read back by Creator before the entries
        dest.writeInt(this.supportedShippingTypes.size)
        for (shippingType in this.supportedShippingTypes) {
            dest.writeString(shippingType.name)
        }
    }

    class Creator : Parcelable.Creator<ShippingWeight> {
        override fun createFromParcel(source: Parcel): ShippingWeight {
            // The first string is weightId, which is passed to the constructor below by position.
            val id = source.readString()!!
            val min = source.readString()!!
            val max = source.readString()!!
            val unit = source.readString()!!
            val supportedShippingTypesSize = source.readInt()
            val supportedShippingTypes: MutableList<TypeOfShipping> = mutableListOf()
            // A size of 0, or a negative one, reads no entries and gives an empty list. For a size
            // of 2, the next two strings are read as names.
            for (index in 0 until supportedShippingTypesSize) {
                // valueOf throws IllegalArgumentException for a name that is not a TypeOfShipping
                // constant.
                supportedShippingTypes.add(TypeOfShipping.valueOf(source.readString()!!))
            }

            return ShippingWeight(
                id,
                min,
                max,
                unit,
                supportedShippingTypes
            )
        }

        override fun newArray(size: Int): Array<ShippingWeight?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingWeight> = Creator()
    }
}
