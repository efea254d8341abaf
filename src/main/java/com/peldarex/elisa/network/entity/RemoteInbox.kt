/*
 * Bundles nullable lists of inbox filters and entries with a string-to-string map; none has a
 * default, so all three must be passed.
 */
package com.peldarex.elisa.network.entity

data class RemoteInbox(
    val filters: List<RemoteInboxFilter>?,
    val entries: List<RemoteInboxItem>?,
    val shubiProps: Map<String, String>?)
