/*
 * Pairs two ImageAssetDTOs, one for the default state and one for the selected state. It is
 * parcelled by writing each member in turn and reading them back in the same order. EMPTY is the
 * placeholder pair, and createIconOnlyGroup builds a pair from ids alone.
 */
package com.peldarex.android.core.common.entity.image

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Group of image assets. Needed for elements that have different default and selected states.
 */
data class ImageAssetGroup(val default: ImageAssetDTO, val selected: ImageAssetDTO) : Parcelable, Serializable {

    companion object {
        /**
         * Both states use the NONE placeholder, so EMPTY holds "None" ids and URLs rather than
         * empty strings.
         */
        val EMPTY = ImageAssetGroup(default = ImageAssetDTO.NONE, selected = ImageAssetDTO.NONE)
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageAssetGroup> {
            // Argument evaluation runs left to right, so the first DTO read becomes default and
            // the second becomes selected, matching the order in writeToParcel.
            override fun createFromParcel(parcel: Parcel): ImageAssetGroup =
                ImageAssetGroup(
                    ImageAssetDTO.CREATOR.createFromParcel(parcel),
                    ImageAssetDTO.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<ImageAssetGroup?> = arrayOfNulls(size)
        }

        /**
         * Only icon ids are given here, and no base URL, path or extension are passed in.
         */
        fun createIconOnlyGroup(defaultIconId: String, selectedIconId: String): ImageAssetGroup =
            ImageAssetGroup(
                ImageAssetDTO(iconId = defaultIconId),
                ImageAssetDTO(iconId = selectedIconId)
            )
    }

    // **************************************************************************************
    // Parcelable implementation
    // **************************************************************************************

    override fun describeContents(): Int = 0

    /**
     * Each member writes its own id and URL back to back, giving four strings in total; the order
     * must stay default then selected.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        default.writeToParcel(dest, flags)
        selected.writeToParcel(dest, flags)
    }
}
