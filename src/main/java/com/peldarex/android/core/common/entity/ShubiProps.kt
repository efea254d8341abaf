/*
 * Holds a mutable string-keyed property map that can travel through a Parcel. Writing turns the
 * map into a Bundle that keeps only supported value types. The CREATOR rebuilds an instance
 * through the private Parcel constructor, which reads that Bundle back into properties.
 */
package com.peldarex.android.core.common.entity

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class ShubiProps (
    var properties: MutableMap<String, Any> = mutableMapOf()
) : Parcelable {

    // Only the String-valued entries of the properties given at construction
    val stringProperties: Map<String, String>

    private constructor(parcel: Parcel): this () {
        this.properties = readShubiPropsFromBundle(parcel.readBundle(ShubiProps::class.java.classLoader))
    }

    init {
        this.stringProperties = properties.filterValues { it is String }.mapValues { (_, value) -> value as String }.toMap()
    }

    /**
     * Copies only String, Boolean, Int, Double and Float values. Entries of any other type are
     * left out, so they are lost after a parcel round trip.
     */
    private fun createShubiPropsBundle(): Bundle {
        val bundle = Bundle()

        properties.keys.forEach { key ->
            val value = properties[key]
            when(value) {
                is String -> bundle.putString(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is Int -> bundle.putInt(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putFloat(key, value)
            }
        }
        return bundle
    }

    @Suppress("DEPRECATION")
    private fun readShubiPropsFromBundle(bundle: Bundle?): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        // A null bundle gives an empty map. A key whose stored value is null is kept with an empty
        // string, because the map cannot hold null.
        if (bundle != null) {
            bundle.keySet()?.forEach { key ->
                map[key] = bundle.get(key) ?: ""
            }
        }
        return map
    }

    fun addProperty(key: String, value: Any?) {
        // Empty keys and null values are ignored, and an existing key is overwritten.
        if (key.isNotEmpty() && value != null) {
            properties[key] = value
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeBundle(createShubiPropsBundle())
    }

    companion object CREATOR : Parcelable.Creator<ShubiProps> {
        override fun createFromParcel(parcel: Parcel): ShubiProps {
            return this.create(parcel)
        }

        override fun newArray(size: Int): Array<ShubiProps?> {
            return arrayOfNulls(size)
        }

        private fun create(parcel: Parcel): ShubiProps {
            return ShubiProps(parcel)
        }
    }
}
