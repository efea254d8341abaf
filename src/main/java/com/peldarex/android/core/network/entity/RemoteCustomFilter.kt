/*
 * Describes one filter setting with its order, type, name, label, default value and selectable
 * options.
 */
package com.peldarex.android.core.network.entity

data class RemoteCustomFilter(
    val order: Int? = null,
    val type: String? = null,
    val name: String? = null,
    val label: String? = null,
    val defaultValue: String? = null,
    val options: List<Option> = emptyList()
) {

    /**
     * Each option pairs a label with a value and optional assets.
     */
    data class Option(
        val label: String? = null,
        val value: String? = null,
        val assets: RemoteTalleRexGroup? = null
    )
}
