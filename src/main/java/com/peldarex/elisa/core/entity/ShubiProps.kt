/*
 * Wraps an untyped property map and keeps a view of only its String values. It parcels the map as
 * a Bundle that holds only String, Boolean, Int, Double and Float values.
 */
package com.peldarex.elisa.core.entity

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap
import creators.IndexedParcelCreator

data class ShubiProps(var properties: Map<*, *>) : Parcelable {

    val stringProperties : Map<Any?, String>

    /**
     * Computed once at construction, so assigning a new map to properties later leaves this view
     * on the old map; it is not a constructor parameter and takes no part in equals.
     */
    init {
        stringProperties =
                properties
                        .filterValues { it is String }
                        .mapValues { it.value as String }
    }

    constructor() : this(LinkedHashMap<Any?, Any?>())

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        @Suppress("UNCHECKED_CAST")
        val strMap = properties as Map<String, Any?>

        val bundle = Bundle()

        for (key in strMap.keys) {
            val value = strMap[key]
            // Values of any other type, such as Long or null, match no branch and are left out of
            // the bundle.
            @Suppress("IMPLICIT_CAST_TO_ANY")
            when (value) {
                is String -> bundle.putString(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is Int -> bundle.putInt(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putFloat(key, value)
            }
        }
        out.writeBundle(bundle)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ShubiProps> = IndexedParcelCreator(18)
    }
}
