/*
 * PeldarexMenuData is a parcelable container of menu sections held in a CopyOnWriteArrayList, so
 * sections can be iterated while another thread adds to them without a
 * ConcurrentModificationException. Equality and hashing follow the section list contents.
 */
package com.peldarex.android.core.common.entity.filter

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.CopyOnWriteArrayList

data class PeldarexMenuData(
    var sections: CopyOnWriteArrayList<PeldarexMenuSection> = CopyOnWriteArrayList(),
) : Parcelable {
    /**
     * Each add copies the backing array, and iterations that are already running keep seeing the
     * old snapshot.
     */
    fun addSection(section: PeldarexMenuSection) {
        sections.add(section)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeldarexMenuData) return false

        // List equality compares the sections element by element in order, so the same sections in
        // a different order are not equal.
        if (sections != other.sections) return false

        return true
    }

    override fun hashCode(): Int {
        return sections.hashCode()
    }

    override fun toString(): String {
        return "PeldarexMenuData(sections=$sections)"
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The list is written element by element, so each section is written as its own value.
        // Element types are not verified when the list is read.
        dest.writeList(sections)
    }

    class Creator : Parcelable.Creator<PeldarexMenuData> {
        override fun createFromParcel(source: Parcel) =
            PeldarexMenuData(
                sections = CopyOnWriteArrayList<PeldarexMenuSection>().also {
                    // readList fills the new list in place and uses the section class's class
                    // loader to resolve the stored element types.
                    source.readList(it, PeldarexMenuSection::class.java.classLoader)
                },
            )

        override fun newArray(size: Int) = arrayOfNulls<PeldarexMenuData>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeldarexMenuData> = Creator()
    }
}
