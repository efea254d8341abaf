/*
 * Holds a remote image as an icon id and a URL, exposed through the ImageAsset getters. It is
 * passed between components as a Parcelable or Serializable. The secondary constructor builds the
 * URL from parts; NONE is a placeholder asset.
 */
package com.peldarex.android.core.common.entity.image

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.util.icons.ImageAsset
import java.io.Serializable

/**
 * Remote image asset with an id and url
 */
data class ImageAssetDTO(val iconId: String = "", val assetUrl: String = "") : Parcelable, ImageAsset, Serializable {

    /**
     * Joins the parts with no separators, in this order: base, path, id, extension. For example,
     * "b/" + "icons/" + "home" + ".png" gives "b/icons/home.png", so base and path must carry
     * their own slashes.
     */
    constructor(iconId: String = "", baseAssetUrl: String = "", assetPath: String = "", extension: String = ".png") : this(iconId = iconId,
        assetUrl = "$baseAssetUrl${assetPath}${iconId}$extension")

    override fun assetIconId(): String = iconId

    override fun assetUrl(): String = assetUrl

    // **************************************************************************************
    // Parcelable implementation
    // **************************************************************************************

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order, id then URL, must match the read order in createFromParcel, or the two
        // fields come back swapped.
        dest.writeString(iconId)
        dest.writeString(assetUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageAssetDTO> = object : Parcelable.Creator<ImageAssetDTO> {
            // The first read is the id and the second the URL; a null string from the parcel
            // throws here.
            override fun createFromParcel(parcel: Parcel): ImageAssetDTO = ImageAssetDTO(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<ImageAssetDTO?> = arrayOfNulls(size)
        }

        /**
         * Both fields hold the literal "None", so callers can tell this placeholder apart from a
         * real asset.
         */
        val NONE = ImageAssetDTO(iconId = "None", assetUrl = "None")
    }

}
