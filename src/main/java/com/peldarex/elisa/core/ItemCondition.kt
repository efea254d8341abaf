/*
 * Defines an item condition value made of an id, a label and a description, which it compares,
 * hashes and parcels by those three strings.
 */
package com.peldarex.elisa.core

import android.os.Parcel
import android.os.Parcelable

class ItemCondition(val id: String = "", val label: String = "", val description: String = "") : Parcelable {
  override fun describeContents() = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Written in id, label, description order, the same order createFromParcel reads them back.
    dest.writeString(id)
    dest.writeString(label)
    dest.writeString(description)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ItemCondition) return false

    if (id != other.id) return false
    if (label != other.label) return false
    if (description != other.description) return false

    return true
  }

  /**
   * Combines the string hashes as 31 * (31 * id + label) + description, covering the same fields
   * that equals compares.
   */
  override fun hashCode() = 31 * (31 * id.hashCode() + label.hashCode()) + description.hashCode()
  override fun toString() = "ItemCondition(id=$id, label=$label, description=$description)"

  class ItemConditionCreator : Parcelable.Creator<ItemCondition> {
    /**
     * Each !! throws if the parcel holds a null string at that position.
     */
    override fun createFromParcel(source: Parcel) = ItemCondition(source.readString()!!, source.readString()!!, source.readString()!!)
    override fun newArray(size: Int) = arrayOfNulls<ItemCondition>(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ItemCondition> = ItemCondition.ItemConditionCreator()
    /**
     * Only id is set; label and description keep their constructor defaults.
     */
    val EMPTY = ItemCondition("no_item_condition")
  }
}
