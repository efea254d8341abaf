/*
 * Models a filter record whose JSON keys differ from several property names, mapped through Gson
 * SerializedName. The raw arrays stay private and are exposed only as read-only lists that fall
 * back to empty.
 */
package com.peldarex.elisa.ping.entity

import com.google.gson.annotations.SerializedName

data class RemoteFilter(
        val key: String? = null,
        @SerializedName("val") val value: String? = null,
        @SerializedName("q") val query: String? = null,
        @SerializedName("cat") val category: String? = null,
        val isNew: Boolean? = null,
        @SerializedName("custom_filters") private val filters: Array<RemoteCustomFilter>? = null,
        private val sortList: Array<String>? = null,
        val defaultSort: String? = null,
        val url: String? = null,
        private val kw: Array<String>? = null,
        @SerializedName("filters") val defaultFilters: RemoteDefaultFilters? = null
) {

    /**
     * Builds a new list from the array on every access; a null array yields an empty list, and
     * sortOptions and adKeywords do the same.
     */
    val customFilters: List<RemoteCustomFilter>
        get() = filters?.toList() ?: emptyList()

    val sortOptions: List<String>
        get() = sortList?.toList() ?: emptyList()

    val adKeywords: List<String>
        get() = kw?.toList() ?: emptyList()
}
