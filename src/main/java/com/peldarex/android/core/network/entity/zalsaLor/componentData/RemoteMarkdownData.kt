/*
 * Wraps a single optional content string, which defaults to null when not given.
 */
package com.peldarex.android.core.network.entity.zalsaLor.componentData

data class RemoteMarkdownData(
        val content: String? = null
)
