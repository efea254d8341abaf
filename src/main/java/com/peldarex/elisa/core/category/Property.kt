/*
 * Describes a category property: its type, name and label, whether it allows multiple values,
 * whether it is required, and a list of value/label options. Property and its nested Option both
 * compare, hash and parcel by every field. Property writes its options inline after a count, so
 * PropertyCreator can rebuild the list through Option.CREATOR.
 */
package com.peldarex.elisa.core.category

import android.os.Parcel
import android.os.Parcelable

class Property(
  val type: String = "",
  val multiple: Boolean = false,
  val name: String = "",
  val label: String = "",
  val required: Boolean = false,
  val options: List<Option> = emptyList()
) : Parcelable {

  override fun describeContents() = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(type)
    // Booleans go into the parcel as 1 or 0 ints and are read back as nonzero checks.
    dest.writeInt(if (multiple) 1 else 0)
    dest.writeString(name)
    dest.writeString(label)
    dest.writeInt(if (required) 1 else 0)
    // The count comes first so the reader knows how many options follow. An empty list writes 0
    // and reads back as an empty list.
    dest.writeInt(options.size)
    for (option in options) {
      // Each option writes only its two strings with no type marker, so the reader must call
      // Option.CREATOR directly.
      option.writeToParcel(dest, flags)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Property) return false

    if (type != other.type) return false
    if (multiple != other.multiple) return false
    if (name != other.name) return false
    if (label != other.label) return false
    if (required != other.required) return false
    if (options != other.options) return false

    return true
  }

  /**
   * Folds each field into the running total times 31, with booleans counting as 1 or 0 and options
   * using the list's own hash.
   */
  override fun hashCode() = 31 * (31 * (31 * (31 * (31 * type.hashCode() + if (multiple) 1 else 0) + name.hashCode()) + label.hashCode()) + if (required) 1 else 0) + options.hashCode()

  override fun toString() = "Property(type=$type, multiple=$multiple, name=$name, label=$label, required=$required, options=$options)"

  class PropertyCreator : Parcelable.Creator<Property> {
    /**
     * Kotlin evaluates arguments left to right, which keeps these reads in the same order as
     * writeToParcel; List(n) then calls Option.CREATOR n times.
     */
    override fun createFromParcel(source: Parcel) = Property(source.readString()!!, source.readInt() != 0, source.readString()!!, source.readString()!!, source.readInt() != 0, List(source.readInt()) { Option.CREATOR.createFromParcel(source) })
    override fun newArray(size: Int) = arrayOfNulls<Property>(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Property> = Property.PropertyCreator()
  }

  class Option(val value: String = "", val label: String = "") : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      // Value then label, the same order OptionCreator reads them back.
      dest.writeString(value)
      dest.writeString(label)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Option) return false

      if (value != other.value) return false
      if (label != other.label) return false

      return true
    }

    override fun hashCode() = 31 * value.hashCode() + label.hashCode()

    override fun toString() = "Option(value=$value, label=$label)"

    class OptionCreator : Parcelable.Creator<Property.Option> {
      override fun createFromParcel(source: Parcel) = Property.Option(source.readString()!!, source.readString()!!)
      override fun newArray(size: Int) = arrayOfNulls<Property.Option>(size)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Property.Option> = Property.Option.OptionCreator()
    }
  }
}
