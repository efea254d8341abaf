/*
 * Pairs a default asset with a selected asset so they can be shown as two states of one image. The
 * pair is parcelled by writing each asset in turn, and it offers shared empty and icon-only
 * instances.
 */
package com.peldarex.elisa.core.entity.image

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ImageAssetGroup(val default: ImageAssetDTO,
                           val selected: ImageAssetDTO) : Parcelable, Serializable {
  /**
   * The default asset is written first and then the selected one. CREATOR reads them back in this
   * same order, so swapping either side would swap the two assets.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    default.writeToParcel(dest, flags)
    selected.writeToParcel(dest, flags)
  }

  override fun describeContents(): Int = 0

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<ImageAssetGroup> = object : Parcelable.Creator<ImageAssetGroup> {
      override fun createFromParcel(source: Parcel) =
              ImageAssetGroup(ImageAssetDTO.CREATOR.createFromParcel(source),
                      ImageAssetDTO.CREATOR.createFromParcel(source))

      override fun newArray(size: Int) = arrayOfNulls<ImageAssetGroup>(size)
    }

    val EMPTY = ImageAssetGroup(ImageAssetDTO.NONE, ImageAssetDTO.NONE)

    /**
     * Both assets get an empty assetUrl, so only their icon ids carry information.
     */
    fun createIconOnlyGroup(defaultIconId: String,
                            selectedIconId: String): ImageAssetGroup =
            ImageAssetGroup(ImageAssetDTO(defaultIconId, ""),
                    ImageAssetDTO(selectedIconId, ""))
  }
}
