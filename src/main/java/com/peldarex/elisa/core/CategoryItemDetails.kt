/*
 * Parcels four strings that describe one category value: an input element name, a value key, and
 * display texts for the value and its label.
 */
package com.peldarex.elisa.core

import android.os.Parcel
import android.os.Parcelable

data class CategoryItemDetails(val nameInputElement: String, val valueKey: String, val valueDisplay: String,
                               val labelDisplay: String) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(nameInputElement)
    dest.writeString(valueKey)
    dest.writeString(valueDisplay)
    dest.writeString(labelDisplay)
  }

  private object CategoryItemDetailsCreator : Parcelable.Creator<CategoryItemDetails> {
    override fun newArray(size: Int) = arrayOfNulls<CategoryItemDetails>(size)
    /**
     * A null Parcel, or a null string inside one, yields an empty string for that field, so
     * reading never fails on null.
     */
    override fun createFromParcel(source: Parcel?) = CategoryItemDetails(
        source?.readString() ?: "",
        source?.readString() ?: "",
        source?.readString() ?: "",
        source?.readString() ?: ""
    )
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CategoryItemDetails> = CategoryItemDetailsCreator
  }
}
