/*
 * Holds a rating record whose fields are all nullable and default to null.
 */
package com.peldarex.android.core.network.entity

data class RemoteItemRatings(
    var user: RemoteUser? = null,
    val date: Long? = null,
    val value: Int? = null,
    val item: RemoteItem? = null,
    val agId: String? = null,
    val review: String? = null,
    val userType: String? = null
)
