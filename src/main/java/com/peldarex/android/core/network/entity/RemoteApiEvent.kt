/*
 * Holds an event name, a Long date, a data map defaulting to empty, and a nullable shouldTrack
 * string.
 */
package com.peldarex.android.core.network.entity

data class RemoteApiEvent(
    val name: String,
    val date: Long,
    val data: Map<String, Any> = HashMap(),
    val shouldTrack: String?
)
