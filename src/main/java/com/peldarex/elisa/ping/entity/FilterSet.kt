/*
 * Describes one filter set read from JSON with Gson, which maps the keys "val" and "filters" onto
 * the Kotlin names value and defaultFilters. The array fields stay private, and getters expose
 * them as lists, turning a missing array into an empty list.
 */
package com.peldarex.elisa.ping.entity

import com.google.gson.annotations.SerializedName

data class FilterSet(
        val type: String? = null,
        @SerializedName("val")
        val value: String? = null,
        val param: String? = null,
        private val list: Array<RemoteFilter>? = null,
        private val defaultList: Array<String>? = null,
        private val defaultSortList: Array<String>? = null,
        private val defaultSort: String? = null,
        private val defaultFilterDetails: FilterDetails? = null,
        @SerializedName("filters")
        val defaultFilters: RemoteDefaultFilters? = null) {

    /**
     * Returns an empty list rather than null when the array was absent, so callers can iterate
     * without null checks.
     */
    fun getFilters(): List<RemoteFilter> = list?.asList() ?: listOf()
    fun getDefaultFilterOrder(): List<String> = defaultList?.asList() ?: listOf()
    fun getDefaultSortOrder(): List<String> = defaultSortList?.asList() ?: listOf()

    companion object {
        const val FILTER_SET_TYPE_CATEGORY = "category"
    }
}
