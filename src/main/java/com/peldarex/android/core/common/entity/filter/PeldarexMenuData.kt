package com.peldarex.android.core.common.entity.filter

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * CopyOnWriteArrayList lets addSection run while another thread iterates. Each iteration works on
 * a snapshot and never sees later additions.
 */
data class PeldarexMenuData(
    var sections: CopyOnWriteArrayList<PeldarexMenuSection> = CopyOnWriteArrayList(),
) : Parcelable {
    fun addSection(section: PeldarexMenuSection) {
        sections.add(section)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeldarexMenuData) return false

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
        // The whole list goes through Java serialization, so every PeldarexMenuSection must be
        // Serializable or writing throws. The read-side cast is unchecked, so element types are
        // not verified.
        dest.writeSerializable(sections)
    }

    class Creator : Parcelable.Creator<PeldarexMenuData> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel) =
            PeldarexMenuData(
                sections = source.readSerializable() as CopyOnWriteArrayList<PeldarexMenuSection>,
            )

        override fun newArray(size: Int) = arrayOfNulls<PeldarexMenuData>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeldarexMenuData> = Creator()
    }
}
