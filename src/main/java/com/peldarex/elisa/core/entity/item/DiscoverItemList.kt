/*
 * A mutable page of discover results, carrying paging counters, filters and extra data.
 */
package com.peldarex.elisa.core.entity.item

import com.peldarex.elisa.core.entity.UiDict
import com.peldarex.android.core.common.entity.filter.Filter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * `total` and `count` default to -1. `items` defaults to a `CopyOnWriteArrayList`, whose iterators
 * read a snapshot.
 */
open class DiscoverItemList<T>(
    var total: Int = -1,
    var count: Int = -1,
    var offset: Int = 0,
    var limit: Int = 0,
    var unit: String = "km",
    var usedOffset: Int = 0,
    var items: List<T> = CopyOnWriteArrayList(),
    var filters: List<Filter>? = null,
    var hotItemsCount: Int = 0,
    var uiDict: UiDict = UiDict(),
    var isComponent: Boolean = false,
    var opaqueData: String? = null
)
