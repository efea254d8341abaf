/*
 * Pairs a nullable template with required select-list data as a RemoteComponent subtype.
 */
package com.peldarex.android.core.network.entity.component

data class RemoteSelectListComponent(
        val template: String?,
        val componentData: RemoteSelectListData
) : RemoteComponent()
