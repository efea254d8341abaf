/*
 * Three nullable strings, each defaulting to null, so it constructs with no arguments.
 */
package com.peldarex.android.core.network.entity

data class RemoteItemNotification(
    val id: String? = null,
    val activityId: String? = null,
    val type: String? = null
)
