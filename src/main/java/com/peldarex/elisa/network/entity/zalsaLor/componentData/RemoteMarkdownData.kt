/*
 * Wraps a single optional content string, null when not supplied.
 */
package com.peldarex.elisa.network.entity.zalsaLor.componentData

data class RemoteMarkdownData(
    val content: String? = null
)
