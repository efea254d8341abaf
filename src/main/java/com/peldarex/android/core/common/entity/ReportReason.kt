/*
 * Holds a tree of report reasons and copies it to and from an Android Parcel by hand.
 * writeToParcel writes the fields in a fixed order and recurses into each child.
 * CREATOR.createFromParcel reads them back in the same order and recurses the same way, so the two
 * sides must change together.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class ReportReason(
        val title: String = "",
        val id: String = "",
        val requireMessage: Boolean = false,
        val children: List<ReportReason>? = null
) : Parcelable {
    /**
     * True for a leaf, whether children is null or an empty list.
     */
    fun isNode() = children == null || children.isEmpty()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(id)
            writeInt(if (requireMessage) 1 else 0)
            // Presence marker, then the list size and the entries
            children?.let {
                writeInt(1)
                writeInt(it.size)
                for (reason in it) {
                    reason.writeToParcel(dest, flags)
                }
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        val NONE = ReportReason("", "", false, null)

        @JvmField
        val CREATOR: Parcelable.Creator<ReportReason> = object : Parcelable.Creator<ReportReason> {
            override fun createFromParcel(source: Parcel): ReportReason {
                val title = source.readString()!!
                val id = source.readString()!!
                val requireMessage = source.readInt() != 0
                // A zero marker restores null, while a list written as empty comes back as an
                // empty ArrayList, for example marker 1 followed by size 0.
                val children = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    ArrayList<ReportReason>(size).apply {
                        repeat(size) { add(ReportReason.CREATOR.createFromParcel(source)) }
                    }
                }
                return ReportReason(title, id, requireMessage, children)
            }

            override fun newArray(size: Int) = arrayOfNulls<ReportReason>(size)
        }
    }
}
