/*
 * Wraps a list of taxonomy properties; the list itself may be null.
 */
package com.peldarex.android.core.network.entity

data class RemoteTaxonomyProperties(
    val properties : List<RemoteTaxonomyProperty>?
)
