/*
 * Carries the available conditions and the excluded category names through an Android Parcel as a
 * count, then each condition, then the string list, and the Parcel constructor reads them back in
 * that same order.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

@Suppress("Parcelize")
data class ItemCondition(val availableConditions: List<AvailableCondition> = emptyList(),
                         val excludedCategories: List<String> = emptyList()): Parcelable {
  /**
   * The count-sized List reads one condition per element before createStringArrayList reads what
   * writeStringList wrote.
   */
  constructor(parcel: Parcel): this(
          List(parcel.readInt()) { AvailableCondition.CREATOR.createFromParcel(parcel) },
          parcel.createStringArrayList()!!)

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(availableConditions.size)
    for (condition in availableConditions) {
      condition.writeToParcel(parcel, flags)
    }
    parcel.writeStringList(excludedCategories)
  }

  override fun describeContents() = 0

  class Creator : Parcelable.Creator<ItemCondition> {
    override fun createFromParcel(parcel: Parcel): ItemCondition = ItemCondition(parcel)
    override fun newArray(size: Int): Array<ItemCondition?> = Array(size) { null }
  }

  companion object {
    @JvmField
    @Suppress("unused")
    val CREATOR: Parcelable.Creator<ItemCondition> = Creator()
  }
}
