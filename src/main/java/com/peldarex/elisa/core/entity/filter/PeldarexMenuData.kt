/*
 * Holds the menu as an ordered list of sections that PeldarexFilter.getFilterFromKey searches, and
 * passes it as a Parcelable. Sections live in a CopyOnWriteArrayList, so a loop over them sees a
 * fixed snapshot even while addSection runs.
 */
package com.peldarex.elisa.core.entity.filter

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.CopyOnWriteArrayList

data class PeldarexMenuData(var sections: CopyOnWriteArrayList<PeldarexMenuSection> = CopyOnWriteArrayList())
    : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The list is written element by element, so each section is written as its own value.
        out.writeList(sections)
    }

    fun addSection(section: PeldarexMenuSection) {
        // Each add copies the backing array, which costs more as the section count grows.
        sections.add(section)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeldarexMenuData) return false

        // Lists are compared element by element in order.
        if (sections != other.sections) return false
        return true
    }

    override fun hashCode(): Int {
        return sections.hashCode()
    }

    class Creator : Parcelable.Creator<PeldarexMenuData> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PeldarexMenuData {
            // Element types are not verified when the list is read.
            val sections = CopyOnWriteArrayList<PeldarexMenuSection>()
            // The section class's loader is passed so the section objects can be rebuilt from the
            // parcel.
            parcel.readList(sections, PeldarexMenuSection::class.java.classLoader)
            return PeldarexMenuData(sections)
        }

        override fun newArray(size: Int) = Array<PeldarexMenuData?>(size) { _ -> null }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<PeldarexMenuData> = Creator()
    }
}
