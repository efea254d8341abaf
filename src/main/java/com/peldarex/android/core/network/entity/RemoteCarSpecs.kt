/*
 * Holds optional lists of feature sections and specification sections.
 */
package com.peldarex.android.core.network.entity

data class RemoteCarSpecs(
        val features: ArrayList<RemoteFeatureSection>?,
        val specifications: ArrayList<RemoteSpecSection>?
)
