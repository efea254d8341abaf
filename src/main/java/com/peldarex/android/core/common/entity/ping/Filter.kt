/*
 * Describes a filter with an optional key, value, query, category, new flag, default sort, URL,
 * keyword array and nested default filters, several of them mapped from JSON through Gson
 * serialized names such as val, q, cat and filters. Because the keywords are held in an Array,
 * equals and hashCode are written by hand to compare that array by content and keep the two
 * methods consistent. The Parcelable code writes each field in declaration order, with an int
 * presence flag before the nullable Boolean and before the nested DefaultFilters. CREATOR reads
 * the fields back in that same order.
 */
package com.peldarex.android.core.common.entity.ping

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Filter(
        val key: String? = null,
        @SerializedName("val")
        val value: String? = null,
        @SerializedName("q")
        val query: String? = null,
        @SerializedName("cat")
        val category: String? = null,
        val isNew: Boolean? = null,
        val defaultSort: String? = null,
        val url: String? = null,
        private val kw: Array<String>? = null,
        @SerializedName("filters")
        val defaultFilters: DefaultFilters? = null
) : Parcelable {

    /**
     * Returns the private keyword array as a new list, or an empty list when the array is null.
     */
    fun getAdKeywords(): List<String> = kw?.toList() ?: emptyList()

    // Compares the keyword array by content instead of identity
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
        // contentEquals treats two null arrays as equal and otherwise compares element by element,
        // so filters whose keywords match but sit in separate arrays are still equal.
        if (!(kw contentEquals other.kw)) return false
        if (defaultFilters != other.defaultFilters) return false
        return true
    }

    /**
     * Combines the fields in the same order as equals, using the usual multiplier of 31, and
     * counts each null as 0.
     */
    override fun hashCode(): Int {
        var result = key?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (query?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (isNew?.hashCode() ?: 0)
        result = 31 * result + (defaultSort?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        // contentHashCode ensures that filters which are equal by keyword content also produce the
        // same hash.
        result = 31 * result + (kw?.contentHashCode() ?: 0)
        result = 31 * result + (defaultFilters?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return super.toString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(value)
        out.writeString(query)
        out.writeString(category)
        // The nullable Boolean takes two ints: a presence flag, then 1 or 0 when present. For
        // example, isNew = false writes 1 and then 0, while null writes a single 0.
        if (isNew == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isNew) 1 else 0)
        }
        out.writeString(defaultSort)
        out.writeString(url)
        out.writeStringArray(kw)
        if (defaultFilters == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            defaultFilters.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Filter> {
        override fun createFromParcel(parcel: Parcel): Filter {
            // Reads must mirror writeToParcel's order. The isNew expression reads its flag and
            // only then a second int, so a null value consumes one int and a present value
            // consumes two.
            return Filter(
                key = parcel.readString(),
                value = parcel.readString(),
                query = parcel.readString(),
                category = parcel.readString(),
                isNew = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                defaultSort = parcel.readString(),
                url = parcel.readString(),
                kw = parcel.createStringArray(),
                defaultFilters = if (parcel.readInt() == 0) null else DefaultFilters.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Filter?> {
            return arrayOfNulls(size)
        }
    }

}
