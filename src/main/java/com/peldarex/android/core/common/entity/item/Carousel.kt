/*
 * Describes a carousel of discover items. Because it is itself a DiscoverItem, a carousel can
 * appear in another carousel's item list.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcelable
import com.peldarex.android.core.common.entity.PeldarexAction
import kotlinx.parcelize.Parcelize

@Parcelize
data class Carousel(
    var style: String = "",
    var carouselType: String = "",
    var label: String = "",
    var items: List<DiscoverItem> = emptyList(),
    var showSeeAllButton: Boolean = false,
    var seeAllButtonText: String = "",
    var actions: List<PeldarexAction> = emptyList()
) : DiscoverItem(), Parcelable {
    override fun describeContents() = 0
}
