/*
 * Wraps an optional list of components that defaults to null, not empty.
 */
package com.peldarex.android.core.network.entity

import com.peldarex.android.core.network.entity.component.RemoteComponent

data class RemoteContent(val content: List<RemoteComponent>? = null)
