package com.peldarex.elisa.core.entity

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap
import creators.IndexedParcelCreator

/**
 * Parcelling keeps only String, Boolean, Int, Double and Float values. Every other value is
 * dropped, including null.
 */
data class ShubiProps(var properties: Map<*, *>) : Parcelable {

    val stringProperties : Map<Any?, String>

    init {
        // This is built once at construction, so assigning properties later does not update it.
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
            val obj = strMap[key]
            @Suppress("IMPLICIT_CAST_TO_ANY")
            when (obj) {
                is String -> bundle.putString(key, obj)
                is Boolean -> bundle.putBoolean(key, obj)
                is Int -> bundle.putInt(key, obj)
                is Double -> bundle.putDouble(key, obj)
                is Float -> bundle.putFloat(key, obj)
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
