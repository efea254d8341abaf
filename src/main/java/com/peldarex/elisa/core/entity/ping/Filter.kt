/*
 * Describes one filter entry that carries across Parcels, with Gson mapping the short JSON keys
 * val, q, cat and filters onto readable properties. equals and hashCode are written by hand so
 * that the keyword array is compared and hashed by content rather than by reference, which keeps
 * the two consistent. In the Parcel layout, the strings are written in order, a presence marker
 * goes before the nullable isNew and defaultFilters, and the keywords are written with
 * writeStringArray. Creator must read all of these in the same order.
 */
package com.peldarex.elisa.core.entity.ping

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Filter(
  val key: String? = null,
  @SerializedName("val") val value: String? = null,
  @SerializedName("q") val query: String? = null,
  @SerializedName("cat") val category: String? = null,
  val isNew: Boolean? = null,
  val defaultSort: String? = null,
  val url: String? = null,
  private val kw: Array<String>? = null,
  @SerializedName("filters") val defaultFilters: DefaultFilters? = null
) : Parcelable {
  /**
   * Returns an empty list, never null, when no keywords were set.
   */
  fun getAdKeywords(): List<String> = kw?.toList().orEmpty()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as Filter
    if (key != other.key) return false
    if (value != other.value) return false
    if (query != other.query) return false
    if (category != other.category) return false
    if (isNew != other.isNew) return false
    if (defaultSort != other.defaultSort) return false
    if (url != other.url) return false
    // contentEquals counts two null arrays as equal and otherwise compares the arrays element by
    // element.
    if (!kw.contentEquals(other.kw)) return false
    if (defaultFilters != other.defaultFilters) return false
    return true
  }

  override fun hashCode(): Int {
    var result = key?.hashCode() ?: 0
    result = 31 * result + (value?.hashCode() ?: 0)
    result = 31 * result + (query?.hashCode() ?: 0)
    result = 31 * result + (category?.hashCode() ?: 0)
    result = 31 * result + (isNew?.hashCode() ?: 0)
    result = 31 * result + (defaultSort?.hashCode() ?: 0)
    result = 31 * result + (url?.hashCode() ?: 0)
    // contentHashCode matches the contentEquals check above, so filters that are equal also
    // produce the same hash.
    result = 31 * result + (kw?.contentHashCode() ?: 0)
    result = 31 * result + (defaultFilters?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    // Returns the Object default of class name and hash rather than a listing of the fields.
    return super.toString()
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(this.key)
    parcel.writeString(this.value)
    parcel.writeString(this.query)
    parcel.writeString(this.category)
    // isNew has three states: it writes 0 for null, or 1 followed by the value, so false is
    // written as 1 then 0.
    if (this.isNew == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (this.isNew) 1 else 0)
    }
    parcel.writeString(this.defaultSort)
    parcel.writeString(this.url)
    parcel.writeStringArray(this.kw)
    if (this.defaultFilters == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      this.defaultFilters.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<Filter> {
    /**
     * For isNew, this reads the marker and reads a second int for the value only when the marker
     * is nonzero.
     */
    override fun createFromParcel(parcel: Parcel) = Filter(
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      if (parcel.readInt() == 0) null else parcel.readInt() != 0,
      parcel.readString(),
      parcel.readString(),
      parcel.createStringArray(),
      if (parcel.readInt() != 0) {
        DefaultFilters.CREATOR.createFromParcel(parcel)
      } else {
        null
      }
    )

    override fun newArray(size: Int) = arrayOfNulls<Filter>(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<Filter> = Creator()
  }
}
