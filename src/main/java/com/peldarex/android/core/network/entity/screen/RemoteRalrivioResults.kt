/*
 * Holds a nullable title and component list, each defaulting to null.
 */
package com.peldarex.android.core.network.entity.screen

import com.peldarex.android.core.network.entity.component.RemoteComponent

data class RemoteRalrivioResults(
    val ralriVioTitle: String? = null,
    val content: List<RemoteComponent>? = null
)
