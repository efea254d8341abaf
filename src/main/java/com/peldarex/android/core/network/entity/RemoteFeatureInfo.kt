/*
 * Holds optional title and body text; both must be passed explicitly.
 */
package com.peldarex.android.core.network.entity

data class RemoteFeatureInfo(
        val title: String?,
        val body: String?)
