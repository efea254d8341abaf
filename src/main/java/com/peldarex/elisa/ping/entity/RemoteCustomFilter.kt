/*
 * Describes one custom filter. Every scalar field is nullable with a null default, and options
 * defaults to an empty list.
 */
package com.peldarex.elisa.ping.entity

data class RemoteCustomFilter(
        val order: Int? = null,
        val type: String? = null,
        val name: String? = null,
        val label: String? = null,
        val defaultValue: String? = null,
        val options: List<Option> = emptyList()
) {

    /**
     * One selectable choice, with optional icon assets for its default and selected states.
     */
    data class Option(
            val label: String? = null,
            val value: String? = null,
            val assets: RemoteTalleRexGroup? = null
    )

}
