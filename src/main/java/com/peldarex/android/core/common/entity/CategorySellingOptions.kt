/*
 * Holds two options for a category, each with an enabled flag and a selected flag, and moves them
 * through a Parcel. The outer class hands each option to Option's own write and create methods, so
 * the parcel holds four ints in a fixed order.
 */
package com.peldarex.android.core.common.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@SuppressLint("ParcelCreator")
@Keep
data class CategorySellingOptions(
    val transactable: Option = Option(false, false),
    val collectable: Option = Option(true, true),
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order matters: transactable is written before collectable, and createFromParcel reads
        // them back in that same order.
        transactable.writeToParcel(dest, flags)
        collectable.writeToParcel(dest, flags)
    }

    data class Option(
        val enabled: Boolean,
        val selected: Boolean,
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Each boolean is written as 1 or 0, and the reader treats any nonzero int as true.
            dest.writeInt(if (enabled) 1 else 0)
            dest.writeInt(if (selected) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Option> {

            override fun createFromParcel(source: Parcel) = Option(
                source.readInt() != 0,
                source.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<Option?>(size)

        }

    }

    companion object CREATOR : Parcelable.Creator<CategorySellingOptions> {

        override fun createFromParcel(source: Parcel) = CategorySellingOptions(
            Option.CREATOR.createFromParcel(source),
            Option.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int) = arrayOfNulls<CategorySellingOptions?>(size)

    }

}
