/*
 * Wraps a list of TaxonomyProperty values so the list can travel through an Android Parcel.
 * writeToParcel writes the count and then each property through its own writer. CREATOR reads the
 * count and rebuilds the list by calling TaxonomyProperty.CREATOR that many times.
 */
package com.peldarex.elisa.core.entity.cascader

import android.os.Parcel
import android.os.Parcelable

data class TaxonomyProperties(
    val properties: List<TaxonomyProperty> = emptyList()
) : Parcelable {

    companion object {
        /**
         * Shared instance with no properties. It parcels as just a 0 count.
         */
        val EMPTY = TaxonomyProperties(emptyList())

        @JvmField
        val CREATOR = object : Parcelable.Creator<TaxonomyProperties> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                TaxonomyProperties(
                    readInt().let { size ->
                        ArrayList<TaxonomyProperty>(size).apply { repeat(size) { add(TaxonomyProperty.CREATOR.createFromParcel(parcel)) } }
                    }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<TaxonomyProperties>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size prefix followed by each property written inline
        parcel.writeInt(properties.size)
        properties.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents() = 0
}
