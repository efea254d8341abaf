/*
 * Holds one filter group as read from JSON by Gson, where the "val" and "filters" keys map to
 * value and defaultFilters, and passes it between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel mirror each other field by field, with a 0/1 presence
 * flag before every nullable nested object, so the two must change together. equals and hashCode
 * are written out so that the filter array compares by content rather than by identity.
 */
package com.peldarex.elisa.core.entity.ping

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FilterSet(
    val type: String? = null,
    @SerializedName("val") val value: String? = null,
    val param: String? = null,
    private val list: Array<Filter?>? = null,
    private val defaultSort: String? = null,
    private val defaultFilterDetails: FilterDetails? = null,
    @SerializedName("filters") val defaultFilters: DefaultFilters? = null
) : Parcelable {

    /**
     * Exposes the private array as a list, and gives an empty list rather than null when no array
     * was set; each read builds a new list.
     */
    val filters: List<Filter?>
        get() = list?.toList() ?: emptyList()

    override fun describeContents(): Int = 0

    /**
     * Compares the array with contentEquals, so two sets holding equal filters in the same order
     * are equal even when the arrays are distinct objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FilterSet
        if (type != other.type) return false
        if (value != other.value) return false
        if (param != other.param) return false
        if (defaultSort != other.defaultSort) return false
        if (!list.contentEquals(other.list)) return false
        if (defaultFilterDetails != other.defaultFilterDetails) return false
        if (defaultFilters != other.defaultFilters) return false
        return true
    }

    /**
     * Mixes the same seven fields that equals checks, using the multiplier 31 and contentHashCode
     * for the array, so equal sets hash alike; a null field contributes 0.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (param?.hashCode() ?: 0)
        result = 31 * result + list.contentHashCode()
        result = 31 * result + (defaultSort?.hashCode() ?: 0)
        result = 31 * result + (defaultFilterDetails?.hashCode() ?: 0)
        result = 31 * result + (defaultFilters?.hashCode() ?: 0)
        return result
    }

    // Uses the default identity-based representation instead of listing the fields
    override fun toString(): String = super.toString()

    /**
     * The write order here must match the read order in createFromParcel: type, value, param, the
     * filter array, defaultSort, then the two nested objects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(value)
        parcel.writeString(param)
        val list = list
        // A 0 marks a null array, and a 1 is followed by the size and one entry per slot; for
        // example [f, null] writes 1, 2, 1, f's own fields, 0.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val size = list.size
            parcel.writeInt(size)
            for (i in 0 until size) {
                val filter = list[i]
                if (filter == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    filter.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(defaultSort)
        val defaultFilterDetails = defaultFilterDetails
        // Each nested object is preceded by a presence flag, so the reader knows whether to call
        // that type's creator.
        if (defaultFilterDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            defaultFilterDetails.writeToParcel(parcel, flags)
        }

        val defaultFilters = defaultFilters
        if (defaultFilters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            defaultFilters.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<FilterSet> {
        override fun createFromParcel(parcel: Parcel): FilterSet {
            val type = parcel.readString()
            val value = parcel.readString()
            val param = parcel.readString()
            // Any flag other than 0 counts as present; the size that follows sets the array
            // length, and each slot reads its own flag.
            val listIsNull = parcel.readInt() == 0
            val list: Array<Filter?>? = if (listIsNull) {
                null
            } else {
                Array(parcel.readInt()) {
                    val filterIsNull = parcel.readInt() == 0
                    if (filterIsNull) null else Filter.CREATOR.createFromParcel(parcel)
                }
            }
            val defaultSort = parcel.readString()
            val filterDetailsIsNull = parcel.readInt() == 0
            val filterDetails: FilterDetails? = if (filterDetailsIsNull) {
                null
            } else {
                FilterDetails.CREATOR.createFromParcel(parcel)
            }
            val defaultFiltersIsNull = parcel.readInt() == 0
            val defaultFilters: DefaultFilters? = if (defaultFiltersIsNull) {
                null
            } else {
                DefaultFilters.CREATOR.createFromParcel(parcel)
            }
            return FilterSet(
                type,
                value,
                param,
                list,
                defaultSort,
                filterDetails,
                defaultFilters
            )
        }

        override fun newArray(size: Int): Array<FilterSet?> = arrayOfNulls(size)
    }
}
