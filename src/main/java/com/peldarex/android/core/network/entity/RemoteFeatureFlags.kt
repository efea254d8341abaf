/*
 * Holds one nullable flag that defaults to null, which differs from false.
 */
package com.peldarex.android.core.network.entity

data class RemoteFeatureFlags(
        val enableCategorySearchSuggestions: Boolean? = null)
