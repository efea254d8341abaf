/*
 * Holds a quick filter's type, hidden flag and icon asset group, and can be cloned or written to a
 * Parcel. The init block runs after the constructor assigns its parameters, so for category
 * filters the icon group passed in is replaced. writeToParcel writes the type name, the flag and
 * the asset group in that order, and reading is left to ParcelableCreator(3).
 */
package com.peldarex.elisa.quickfilter

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.peldarex.elisa.core.entity.image.ImageAssetDTO
import com.peldarex.elisa.core.entity.image.ImageAssetGroup
import filter.QuickFilterType
import parcelables.ParcelableCreator

@StabilityInferred(parameters = 0)
open class QuickFilter(
    val quickFilterType: QuickFilterType,
    val hidden: Boolean,
    var imageAssetGroup: ImageAssetGroup
) : Parcelable, Cloneable {

    init {
        // Category filters always show the empty icon
        if (quickFilterType == QuickFilterType.CATEGORY) {
            // Runs after the constructor parameter has been assigned, so whatever group the caller
            // passed in is lost for this type.
            imageAssetGroup =
                ImageAssetGroup(ImageAssetDTO("ic_empty_24", ""), ImageAssetDTO.NONE)
        }
    }

    @Throws(CloneNotSupportedException::class)
    public final override fun clone(): Any {
        // Object.clone makes a shallow copy, so the clone shares the same ImageAssetGroup instance
        // until one of them reassigns the var.
        return super.clone()
    }

    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(out: Parcel, flag: Int) {
        // The enum is stored by its name, so renaming a QuickFilterType constant breaks reading
        // Parcels written with the old name.
        out.writeString(quickFilterType.name)
        // Parcel has no boolean writer here, so true becomes 1 and false becomes 0.
        out.writeInt(if (hidden) 1 else 0)
        out.writeParcelable(imageAssetGroup, flag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuickFilter> = ParcelableCreator(3)
    }
}
