/*
 * Holds optional title, description and info; the constructor has no defaults.
 */
package com.peldarex.android.core.network.entity

data class RemoteFeature(
        val title: String?,
        val description: String?,
        val info: RemoteFeatureInfo?)
