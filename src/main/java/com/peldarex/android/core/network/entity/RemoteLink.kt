/*
 * Pairs a link's text with an action string, both nullable.
 */
package com.peldarex.android.core.network.entity

data class RemoteLink(
    val text: String?,
    val action: String?
)
