/*
 * Enumerates source kinds whose toString gives lowercase labels, while parceling still uses the
 * enum name.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

enum class SourceType : Parcelable {
    NOTIFICATION, RELIST, WATCHLIST, MY_RATINGS, DIALOG;

    override fun describeContents() = 0

    /**
     * For example, MY_RATINGS gives my_ratings, so valueOf(toString()) would not find the
     * constant. Only name works for lookup, which is why writeToParcel uses it.
     */
    override fun toString() = when(this) {
        NOTIFICATION -> "notification"
        RELIST -> "relist"
        WATCHLIST -> "watchlist"
        MY_RATINGS -> "my_ratings"
        DIALOG -> "dialog"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<SourceType> {
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<SourceType?> = arrayOfNulls(size)
    }
}
