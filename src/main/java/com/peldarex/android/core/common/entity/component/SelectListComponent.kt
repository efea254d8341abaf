/*
 * Component pairing a title with its list of select items.
 */
package com.peldarex.android.core.common.entity.component

data class SelectListComponent(
    val title: String,
    val items: List<SelectListItem>
) : Component()
