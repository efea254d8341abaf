/*
 * Describes a media or icon asset and makes it Parcelable by hand, so the write and read steps
 * must keep the same field order.
 */
package com.peldarex.android.core.common.entity.component

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.MediaItem

data class ComponentAsset(
  val type: Type,
  val mediaItem: MediaItem?,
  val alignment: String = ""
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(type.name)
    val mediaItem = this.mediaItem
    // An int flag of 0 or 1 tells the reader whether a MediaItem follows.
    if (mediaItem == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      mediaItem.writeToParcel(dest, flags)
    }
    dest.writeString(alignment)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ComponentAsset> = object : Parcelable.Creator<ComponentAsset> {
      override fun createFromParcel(parcel: Parcel): ComponentAsset = ComponentAsset(
          type = parcel.readString()!!.let { Type.valueOf(it) },
          mediaItem = if (parcel.readInt() == 0) null else MediaItem.CREATOR.createFromParcel(parcel),
          alignment = parcel.readString()!!
      )

      override fun newArray(size: Int): Array<ComponentAsset?> = arrayOfNulls(size)
    }

    /**
     * Shared placeholder asset: an icon with no media and empty alignment.
     */
    val NONE: ComponentAsset = ComponentAsset(
        type = Type.ICON,
        mediaItem = null
    )
  }

  enum class Type {
    MEDIA,
    ICON
  }
}
