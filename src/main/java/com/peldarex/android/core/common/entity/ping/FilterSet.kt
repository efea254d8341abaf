/*
 * Parcelable filter configuration read by Gson, with the JSON keys "val" and "filters" mapped to
 * value and defaultFilters. Because it holds an array, equals and hashCode are written by hand so
 * that two sets with the same array elements count as equal.
 */
package com.peldarex.android.core.common.entity.ping

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterSet(val type: String? = null,
                     @SerializedName("val")val value: String? = null,
                     val param: String? = null,
                     private val list: Array<Filter?>? = null,
                     private val defaultSort: String? = null,
                     private val defaultFilterDetails: FilterDetails? = null,
                     @SerializedName("filters") val defaultFilters: DefaultFilters? = null) : Parcelable {

    /**
     * Turns the private array into a new read-only list on each read. A null array gives an empty
     * list, so callers never get null.
     */
    val filters: List<Filter?>
        get() = list?.toList() ?: emptyList()

    // The filter array is compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FilterSet

        if (type != other.type) return false
        if (value != other.value) return false
        if (param != other.param) return false
        if (defaultSort != other.defaultSort) return false
        // Two null arrays count as equal, and null against non-null does not. Elements are
        // compared with their own equals.
        if (!list.contentEquals(other.list)) return false
        if (defaultFilterDetails != other.defaultFilterDetails) return false
        if (defaultFilters != other.defaultFilters) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (param?.hashCode() ?: 0)
        // contentHashCode keeps the hash consistent with the element-wise equals above. Each null
        // field adds 0.
        result = 31 * result + (list?.contentHashCode() ?: 0)
        result = 31 * result + (defaultSort?.hashCode() ?: 0)
        result = 31 * result + (defaultFilterDetails?.hashCode() ?: 0)
        result = 31 * result + (defaultFilters?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Delegates to Any.toString, so the output is the class name and hash code rather than the
        // field listing a data class would print.
        return super.toString()
    }
}
