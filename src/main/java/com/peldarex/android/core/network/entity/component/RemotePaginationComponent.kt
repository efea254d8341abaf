/*
 * Pairs a nullable template with required pagination data as a RemoteComponent subtype; neither
 * has a default.
 */
package com.peldarex.android.core.network.entity.component

data class RemotePaginationComponent(
        val template: String?,
        val componentData: RemotePaginationData
) : RemoteComponent()
