/*
 * A quick filter of the fixed CUSTOM_FILTER type whose image group can be replaced later; only the
 * enabled flag and the image group go into a Parcel.
 */
package com.peldarex.elisa.quickfilter

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.image.ImageAssetGroup
import filtercreators.FilterCreator
import types.QuickFilterType

class CustomQuickFilter(
    val enabled: Boolean,
    private var imageAssetGroup: ImageAssetGroup
) : QuickFilter(QuickFilterType.CUSTOM_FILTER, enabled, imageAssetGroup) {

    override fun setImageAssetGroup(imageAssetGroup: ImageAssetGroup) {
        // Stores the new group in this subclass's own field, which is the one writeToParcel
        // writes.
        this.imageAssetGroup = imageAssetGroup
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag goes in as an int, 1 for true and 0 for false, before the image group, and
        // reading must follow the same order.
        out.writeInt(if (enabled) 1 else 0)
        out.writeParcelable(imageAssetGroup, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomQuickFilter> = FilterCreator(10)
    }
}
