/*
 * Pairs a nullable track flag with a nullable string-to-string property map; neither has a
 * default.
 */
package com.peldarex.android.core.network.entity.component

data class RemoteTrackingData(
    val track: Boolean?,
    val properties: Map<String, String>?
)
