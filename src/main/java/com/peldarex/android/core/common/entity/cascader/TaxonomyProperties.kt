/*
 * Wraps an ordered list of TaxonomyProperty entries for passing through a Parcel. Writing stores
 * the list size and then each property in turn. Reading takes the size and calls
 * TaxonomyProperty.CREATOR that many times, so the list keeps its order.
 */
package com.peldarex.android.core.common.entity.cascader

import android.os.Parcel
import android.os.Parcelable

data class TaxonomyProperties(
        val properties: List<TaxonomyProperty> = listOf()
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(properties.size)
        for (entry in properties) {
            entry.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<TaxonomyProperties> = object : Parcelable.Creator<TaxonomyProperties> {

            override fun createFromParcel(p: Parcel) : TaxonomyProperties {
                // The count must be read before the List builder runs, because each element it
                // builds consumes the bytes that come after the count.
                val size = p.readInt()
                return TaxonomyProperties(
                        List(size, {
                            TaxonomyProperty.CREATOR.createFromParcel(p)
                        })
                )
            }

            override fun newArray(size: Int): Array<TaxonomyProperties?> {
                return Array(size, {
                    null
                })
            }

        }

        val EMPTY : TaxonomyProperties = TaxonomyProperties(listOf())
    }
}
