/*
 * Base for component discover items, giving all of them one fixed type.
 */
package com.peldarex.android.core.common.entity.item

abstract class ComponentDiscoverItem constructor(
        open val componentTitle: String
) : DiscoverItem(componentTitle) {

    /**
     * Constant type code shared by every subclass unless it overrides it.
     */
    override val type: Int
        get() = 8
}
