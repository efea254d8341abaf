/*
 * Orders item badges by ascending priority, lowest priority value first.
 */
package com.peldarex.elisa.core.entity.item

import com.peldarex.elisa.custom.views.ItemBadge

internal object BadgeOrder: Comparator<ItemBadge> {
    override fun compare(o1: ItemBadge, o2: ItemBadge): Int = o1.priority.compareTo(o2.priority)
}
