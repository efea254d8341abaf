/*
 * Holds a banner's title, optional body, interested-user count, optional style and optional icon,
 * and writes them to a Parcel in that fixed order, which any reader must follow field by field.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.component.Style
import com.peldarex.elisa.core.entity.image.ImageAssetDTO
import parcel.IndexedParcelCreator

data class UiBanner(
  val title: String,
  val body: String?,
  val interestedUsers: Int,
  val style: Style?,
  val icon: ImageAssetDTO?
) : Parcelable {
  override fun describeContents() = 0
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(title)
    out.writeString(body)
    out.writeInt(interestedUsers)
    // A null style or icon is a single 0; a present one is 1 followed by the object's own fields,
    // so a reader checks the flag first.
    if (style == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      style.writeToParcel(out, flags)
    }
    if (icon == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      icon.writeToParcel(out, flags)
    }
  }

  companion object {
    // Shared creator; the index selects the type it builds
    @JvmField
    val CREATOR: Parcelable.Creator<UiBanner> = IndexedParcelCreator(28)
  }
}
