/*
 * A titled group of help topics that can travel in a Parcel. writeToParcel writes the title and
 * then the topics, and CREATOR must read them back in that same order.
 */
package com.peldarex.elisa.help

import C0.ParcelUtils
import parcel.ParcelCreators
import android.os.Parcel
import android.os.Parcelable

data class Section(
    val title: String,
    val topics: List<Topic>
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Topics are written inline through Topic.writeToParcel rather than writeParcelable, so no
     * class name is stored and the reader must know the element type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        val iterator = ParcelUtils.writeSizeAndGetIterator(topics, parcel)
        while (iterator.hasNext()) {
            (iterator.next() as Topic).writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Section> = ParcelCreators(26)
    }
}
