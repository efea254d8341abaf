/*
 * Carries a chosen title and its optional category between screens as a Parcelable, writing and
 * reading the two fields in the same order.
 */
package com.peldarex.elisa.listing.title

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.Category

data class TitleSuggestion(val title: String, val category: Category?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeParcelable(category, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TitleSuggestion> {
        override fun createFromParcel(parcel: Parcel): TitleSuggestion {
            // Reads in the order writeToParcel wrote, title first and then category; a null title
            // string throws at the not-null assertion.
            return TitleSuggestion(
                parcel.readString()!!,
                parcel.readParcelable(TitleSuggestion::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<TitleSuggestion?> {
            return arrayOfNulls(size)
        }
    }
}
