/*
 * Wraps a filter and an optional section label as a menu entry that can be passed in a Parcel. The
 * getters read straight from the filter. Equality and hashing depend only on that filter, so two
 * items with equal filters but different sections count as the same.
 */
package com.peldarex.elisa.core.entity.filter

import android.os.Parcel
import android.os.Parcelable

class PeldarexMenuItem(
    var filter: PeldarexFilter = PeldarexFilter(),
    var section: String? = null
) : Parcelable {

    fun getParam() = filter.param

    fun getAssetId() = filter.iconId

    fun getTitle() = filter.value

    fun getKey() = filter.key

    /**
     * Matches on the exact runtime class, so a subclass instance or any other type falls back to
     * super.equals, which compares identity.
     */
    override fun equals(other: Any?) = if (other?.javaClass == PeldarexMenuItem::class.java) {
        val item = other as PeldarexMenuItem
        filter == item.filter
    } else super.equals(other)

    override fun hashCode(): Int {
        return filter.hashCode()
    }

    override fun describeContents(): Int = 0

    /**
     * Filter first, then section; createFromParcel reads them back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        filter.writeToParcel(parcel, flags)
        parcel.writeString(section)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PeldarexMenuItem> {
            override fun createFromParcel(source: Parcel) =
                PeldarexMenuItem((PeldarexFilter.CREATOR).createFromParcel(source), source.readString())

            override fun newArray(size: Int) = arrayOfNulls<PeldarexMenuItem>(size)
        }
    }
}
