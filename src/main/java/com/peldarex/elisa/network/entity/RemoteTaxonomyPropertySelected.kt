/*
 * Holds the selected value of a taxonomy property as an optional id and label.
 */
package com.peldarex.elisa.network.entity

data class RemoteTaxonomyPropertySelected(
    val id: String?,
    val label: String?
)
