/*
 * Describes one taxonomy property by name, label, selected value, mandatory flag and input, each
 * nullable.
 */
package com.peldarex.elisa.network.entity

data class RemoteTaxonomyProperty(
    val name: String?,
    val label: String?,
    val selected: RemoteTaxonomyPropertySelected?,
    val mandatory: Boolean?,
    val input: RemoteInput?
)
