/*
 * Describes an image as an icon id plus the URL of its asset, exposes both through ImageAsset, and
 * sends them as two strings in a Parcel.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.util.icons.ImageAsset
import java.io.Serializable

data class ImageAssetDTO(val iconId: String = "", val assetUrl: String = "") : Parcelable, ImageAsset, Serializable {

    // The Int parameter is not used; it keeps this signature apart from the primary constructor.
    constructor(walletProvider : String, baseAssetUrl: String, unused: Int) : this(walletProvider, "${baseAssetUrl}icons/app/buy_now/wallet/$walletProvider.png")

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<ImageAssetDTO> = object : Parcelable.Creator<ImageAssetDTO> {

            override fun createFromParcel(source: Parcel): ImageAssetDTO {

                // Both strings must be present, because a null read makes the !! throw a
                // NullPointerException instead of falling back to an empty string.
                return ImageAssetDTO(source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<ImageAssetDTO?> {

                return arrayOfNulls(size)
            }
        }

        // A placeholder asset whose id and URL are both the literal None, and
        // ImageAssetGroup.DEFAULT uses it for both states.
        @JvmField val NONE = ImageAssetDTO("None", "None")
    }

    override fun assetIconId(): String = iconId

    override fun assetUrl(): String = assetUrl

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(iconId)
        dest.writeString(assetUrl)
    }
}
