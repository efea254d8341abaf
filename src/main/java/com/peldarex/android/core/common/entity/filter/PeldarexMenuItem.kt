/*
 * Groups a PeldarexFilter with an optional section label, and exposes the filter's iconId, key,
 * param and value as read-only properties. Equality and hash code use only the filter, so two
 * items with different sections compare equal. The parcel layout is the filter's own fields
 * followed by the section string, and CREATOR reads them back in that order.
 */
package com.peldarex.android.core.common.entity.filter

import android.os.Parcel
import android.os.Parcelable

class PeldarexMenuItem(
    var filter: PeldarexFilter = PeldarexFilter(),
    var section: String? = null
) : Parcelable {

    val assetId
        get() = filter.iconId

    val key
        get() = filter.key

    val param
        get() = filter.param

    val title
        get() = filter.value

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class comparison, rather than an is check, means an instance never equals an
        // instance of a subclass.
        if (other == null || PeldarexMenuItem::class.java != other.javaClass) return false

        // The earlier null and class checks guarantee that this cast succeeds and that the !!
        // never throws.
        val item = other as PeldarexMenuItem?
        return filter == item!!.filter
    }

    override fun hashCode(): Int {
        return filter.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The filter must be written first because createFromParcel reads the filter before the
        // section.
        filter.writeToParcel(dest, flags)
        dest.writeString(section)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PeldarexMenuItem> = object : Parcelable.Creator<PeldarexMenuItem> {
            override fun createFromParcel(source: Parcel): PeldarexMenuItem {
                // Delegating to PeldarexFilter.CREATOR keeps the filter's field layout defined in
                // one place. Section is read only after the filter's fields.
                val peldarexFilter = PeldarexFilter.CREATOR.createFromParcel(source)
                val section = source.readString()
                return PeldarexMenuItem(peldarexFilter, section)
            }

            override fun newArray(size: Int): Array<PeldarexMenuItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
