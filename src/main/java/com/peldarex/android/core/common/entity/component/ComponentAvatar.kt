/*
 * Pairs a list of actions with an asset and parcels both by hand; the creator reads the count,
 * each action, then the asset, mirroring the writer.
 */
package com.peldarex.android.core.common.entity.component

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.PeldarexAction

data class ComponentAvatar(
  var action: List<PeldarexAction> = emptyList(),
  val asset: ComponentAsset = ComponentAsset.NONE
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Size first, then each action
    dest.writeInt(action.size)
    for (item in action) {
      item.writeToParcel(dest, flags)
    }
    asset.writeToParcel(dest, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ComponentAvatar> = object : Parcelable.Creator<ComponentAvatar> {
      override fun createFromParcel(parcel: Parcel): ComponentAvatar {
        val size = parcel.readInt()
        // The count read first presizes the list and bounds the loop; zero gives an empty action
        // list.
        val list = ArrayList<PeldarexAction>(size)
        for (i in 0 until size) {
          list.add(PeldarexAction.CREATOR.createFromParcel(parcel))
        }
        return ComponentAvatar(
            action = list,
            asset = ComponentAsset.CREATOR.createFromParcel(parcel)
        )
      }

      override fun newArray(size: Int): Array<ComponentAvatar?> = arrayOfNulls(size)
    }
  }
}
