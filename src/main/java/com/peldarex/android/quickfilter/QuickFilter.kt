/*
 * Carries one quick filter, with its type, selection state and icon group, so it can cross a
 * Parcel or be copied with clone. The init block runs on every construction, including when
 * CREATOR rebuilds the object. So a CATEGORY filter always ends up with the empty icon, whatever
 * group it was given.
 */
package com.peldarex.android.quickfilter

import android.os.Parcel
import android.os.Parcelable

import androidx.core.os.ParcelCompat

import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.common.entity.image.ImageAssetGroup

import filter.QuickFilterType

open class QuickFilter(
    val quickFilterType: QuickFilterType,
    val selected: Boolean,
    var imageAssetGroup: ImageAssetGroup
) : Parcelable, Cloneable {

    /**
     * Runs after the properties are assigned and overwrites imageAssetGroup, which is why that
     * property is a var.
     */
    init {
        // Category filters always use the empty icon
        if (quickFilterType == QuickFilterType.CATEGORY) {
            imageAssetGroup = ImageAssetGroup(
                ImageAssetDTO("ic_empty_24", ""),
                ImageAssetDTO.NONE
            )
        }
    }

    @Throws(CloneNotSupportedException::class)
    public final override fun clone(): Any = super.clone()

    final override fun describeContents() = 0

    final override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(quickFilterType.name)
        dest.writeInt(if (selected) 1 else 0)
        dest.writeParcelable(
            imageAssetGroup,
            flags
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuickFilter> = object : Parcelable.Creator<QuickFilter> {
            // Reads the fields in the order writeToParcel writes them, and any non-zero int counts
            // as selected. An unknown type name makes valueOf throw, and a missing string or image
            // group fails the !! checks.
            override fun createFromParcel(parcel: Parcel): QuickFilter = QuickFilter(
                QuickFilterType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                ParcelCompat.readParcelable(
                    parcel,
                    ImageAssetGroup::class.java.classLoader,
                    ImageAssetGroup::class.java
                )!!
            )

            override fun newArray(size: Int): Array<QuickFilter?> = arrayOfNulls(size)
        }
    }
}
