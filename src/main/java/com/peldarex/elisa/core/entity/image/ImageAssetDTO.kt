/*
 * Describes one image asset as an icon id plus the URL it loads from, and can build that URL from
 * parts. It is passed between Android components as a Parcelable and can also be Java-serialized.
 */
package com.peldarex.elisa.core.entity.image

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.util.icons.ImageAsset
import java.io.Serializable

data class ImageAssetDTO(val iconId: String,
                         val assetUrl: String
                   ) : Parcelable, ImageAsset, Serializable {


  constructor() : this("", "")

  /**
   * Builds the URL by plain concatenation with no separators added. For example, base "a/", path
   * "icons/" and id "star" give "a/icons/star.png".
   */
  constructor(iconId: String = "",
              baseAssetUrl: String = "",
              assetPath: String = "",
              extension: String = ".png") : this(iconId,
          "$baseAssetUrl$assetPath$iconId$extension")

  override fun assetIconId(): String = iconId

  override fun assetUrl(): String = assetUrl

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(iconId)
    dest.writeString(assetUrl)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ImageAssetDTO> = object : Parcelable.Creator<ImageAssetDTO> {
      // Reads the two strings in the order writeToParcel wrote them. The !! throws if either
      // string comes back null.
      override fun createFromParcel(source: Parcel) = ImageAssetDTO(source.readString()!!, source.readString()!!)

      override fun newArray(size: Int) = arrayOfNulls<ImageAssetDTO>(size)
    }

    /**
     * Placeholder asset whose id and URL are both the literal "None".
     */
    val NONE = ImageAssetDTO("None", "None")
  }
}
