/*
 * Holds one nullable feature flag, enableCategorySearchSuggestions, defaulting to null.
 */
package com.peldarex.elisa.ping.entity

data class RemoteFeatureFlags(
        val enableCategorySearchSuggestions: Boolean? = null
)
