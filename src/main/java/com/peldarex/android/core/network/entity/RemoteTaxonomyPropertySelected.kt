/*
 * Holds the id and label of a property's selected value, both nullable.
 */
package com.peldarex.android.core.network.entity

data class RemoteTaxonomyPropertySelected (
    val id : String?,
    val label : String?
)
