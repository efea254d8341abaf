/*
 * Groups inbox filters, entries and a string-to-string map; each may be null when absent.
 */
package com.peldarex.android.core.network.entity

data class RemoteInbox(
    val filters: List<RemoteInboxFilter>?,
    val entries: List<RemoteInboxItem>?,
    val shubiProps: Map<String, String>?
)
