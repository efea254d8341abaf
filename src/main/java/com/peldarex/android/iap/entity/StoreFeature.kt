/*
 * Carries a store feature's display fields through an Android Parcel: the optional state goes
 * first as a flag plus its enum name, then six nullable strings, which createFromParcel reads back
 * in the same order.
 */
package com.peldarex.android.iap.entity

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.iap.FeatureState

data class StoreFeature(
  var featureState: FeatureState? = null,
  var iconId: String? = null,
  var title: String? = null,
  var description: String? = null,
  var badge: String? = null,
  var label: String? = null,
  var type: String? = null
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A presence flag precedes the state name; a missing state writes only the flag
    featureState.let {
      if (it != null) {
        parcel.writeInt(1)
        parcel.writeString(it.name)
      } else {
        parcel.writeInt(0)
      }
    }
    parcel.writeString(iconId)
    parcel.writeString(title)
    parcel.writeString(description)
    parcel.writeString(badge)
    parcel.writeString(label)
    parcel.writeString(type)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<StoreFeature> {
    /**
     * Reading must mirror writeToParcel's order exactly. A flag of 0 yields a null state; any
     * other value reads the name and maps it through valueOf, which throws if no constant has that
     * name.
     */
    override fun createFromParcel(parcel: Parcel): StoreFeature = StoreFeature(
      parcel.readInt().let { if (it == 0) null else FeatureState.valueOf(parcel.readString()!!) },
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString()
    )

    override fun newArray(size: Int): Array<StoreFeature?> = arrayOfNulls(size)
  }
}
