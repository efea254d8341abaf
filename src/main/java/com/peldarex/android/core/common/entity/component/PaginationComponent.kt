/*
 * Component carrying a url and a mode string, both required with no defaults.
 */
package com.peldarex.android.core.common.entity.component

data class PaginationComponent(
    val url: String,
    val mode: String
) : Component()
