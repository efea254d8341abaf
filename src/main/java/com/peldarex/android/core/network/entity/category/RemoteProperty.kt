/*
 * Describes one property with selectable value/label options; scalar fields default to null,
 * options to an empty list.
 */
package com.peldarex.android.core.network.entity.category

data class RemoteProperty(
    val type: String? = null,
    val multiple: Boolean? = null,
    val name: String? = null,
    val label: String? = null,
    val required: Boolean? = null,
    val options: List<RemoteOption> = listOf()
) {
    data class RemoteOption(
        val value: String? = null,
        val label: String? = null
    )
}
