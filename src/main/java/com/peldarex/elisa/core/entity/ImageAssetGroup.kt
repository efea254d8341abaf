/*
 * Pairs the image shown normally with the one shown when selected, and sends both through a Parcel
 * one after the other.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ImageAssetGroup(val default: ImageAssetDTO, val selected: ImageAssetDTO) : Parcelable, Serializable {

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<ImageAssetGroup> = object : Parcelable.Creator<ImageAssetGroup> {

            override fun createFromParcel(source: Parcel): ImageAssetGroup {

                // Each nested read takes two strings, so the first pair becomes default and the
                // second becomes selected, mirroring writeToParcel.
                return ImageAssetGroup(ImageAssetDTO.CREATOR.createFromParcel(source), ImageAssetDTO.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<ImageAssetGroup?> {

                return arrayOfNulls(size)
            }
        }

        /**
         * Uses ImageAssetDTO.NONE for both the default and the selected state.
         */
        @JvmField val DEFAULT = ImageAssetGroup(ImageAssetDTO.NONE, ImageAssetDTO.NONE)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        default.writeToParcel(dest, flags)
        selected.writeToParcel(dest, flags)
    }
}
