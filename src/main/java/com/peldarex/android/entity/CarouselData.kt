/*
 * Holds a carousel's items, title, see-all flag and button text, and writes and reads them through
 * a Parcel in one fixed field order.
 */
package com.peldarex.android.entity

import android.os.Parcel
import android.os.Parcelable

data class CarouselData(
        var carouselItems: MutableList<PeldarexDiscoverItem> = mutableListOf(),
        var shouldShowSeeAll: Boolean = false,
        var carouselTitle: String = "",
        var seeAllButtonText: String = ""
) : Parcelable {

    /**
     * Empties only the item list; title, button text and the see-all flag keep their values.
     */
    fun clear() {
        carouselItems.clear()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Count goes first so createFromParcel knows how many items to read; e.g. two items give
        // int 2, then two parcelables. This order must match createFromParcel.
        parcel.writeInt(carouselItems.size)
        carouselItems.forEach { item ->
            parcel.writeParcelable(item, flags)
        }
        // Stored as 1 or 0; reading treats any non-zero as true.
        parcel.writeInt(if (shouldShowSeeAll) 1 else 0)
        parcel.writeString(carouselTitle)
        parcel.writeString(seeAllButtonText)
    }

    /**
     * A companion named CREATOR becomes the static CREATOR field that Parcelable lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<CarouselData> {
        override fun createFromParcel(parcel: Parcel): CarouselData {
            val size = parcel.readInt()
            val carouselItems = MutableList(size) {
                // Needs an explicit class loader to rebuild PeldarexDiscoverItem. Throws if an item
                // reads back as null.
                parcel.readParcelable<PeldarexDiscoverItem>(CarouselData::class.java.classLoader)!!
            }
            val shouldShowSeeAll = parcel.readInt() != 0
            val carouselTitle = parcel.readString()!!
            val seeAllButtonText = parcel.readString()!!

            return CarouselData(carouselItems, shouldShowSeeAll, carouselTitle, seeAllButtonText)
        }

        override fun newArray(size: Int): Array<CarouselData?> {
            return arrayOfNulls(size)
        }
    }
}
