/*
 * Holds a title and a list of components; the title defaults to empty.
 */
package com.peldarex.android.core.common.entity.home

import com.peldarex.android.core.common.entity.component.Component

data class RalriVioResults(
    val ralriVioTitle: String = "",
    val components: List<Component>
)
