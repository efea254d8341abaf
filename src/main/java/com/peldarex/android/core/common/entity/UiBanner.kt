/*
 * Holds a banner's title, optional body, a count and optional style and icon, and carries them
 * across Android Parcels. writeToParcel writes the fields in a fixed order, and CREATOR reads them
 * back in that same order.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.component.Style
import com.peldarex.android.core.common.entity.image.ImageAssetDTO

const val BANNER_ID = "other_interested_user"
const val VOUCHER_BANNER_ID = "voucher_urgency_banner"

data class UiBanner(
  val title: String, val body: String?, val interestedUsers: Int,
  val style: Style?, val icon: ImageAssetDTO?
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<UiBanner> {
      override fun createFromParcel(parcel: Parcel) =
          UiBanner(
              parcel.readString()!!, parcel.readString(), parcel.readInt(),
              if (parcel.readInt() == 0) null else Style.CREATOR.createFromParcel(parcel),
              if (parcel.readInt() == 0) null else ImageAssetDTO.CREATOR.createFromParcel(parcel))

      override fun newArray(size: Int) = arrayOfNulls<UiBanner>(size)
    }
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    dest.writeString(body)
    dest.writeInt(interestedUsers)
    // Writes 1 and then the style, or only 0 when it is absent. The reader relies on this marker
    // to know whether the nested bytes follow.
    style?.let {
      dest.writeInt(1)
      style.writeToParcel(dest, flags)
    } ?: dest.writeInt(0)
    icon?.let {
      dest.writeInt(1)
      icon.writeToParcel(dest, flags)
    } ?: dest.writeInt(0)
  }
}
