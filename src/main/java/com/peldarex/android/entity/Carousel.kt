/*
 * A discover item that holds a list of other PeldarexDiscoverItem values, so carousels can nest;
 * all fields are mutable with empty or false defaults.
 */
package com.peldarex.android.entity

import com.peldarex.elisa.core.entity.PeldarexAction

data class Carousel(
        var style: String = "",
        var type: String = "",
        var label: String = "",
        var items: List<PeldarexDiscoverItem> = listOf(),
        var showSeeAllButton: Boolean = false,
        var seeAllButtonText: String = "",
        var actions: List<PeldarexAction> = listOf()) : PeldarexDiscoverItem()
