/*
 * Wraps an optional list of taxonomy properties in a single object.
 */
package com.peldarex.elisa.network.entity

data class RemoteTaxonomyProperties(
    val properties: List<RemoteTaxonomyProperty>?
)
