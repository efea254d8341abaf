/*
 * Holds a rating's user, item, date, value, review and related strings, all nullable with null
 * defaults; only user is reassignable.
 */
package com.peldarex.elisa.network.entity

data class RemoteItemRatings(
        var user: RemoteUser? = null,
        val date: Long? = null,
        val value: Int? = null,
        val item: RemoteItem? = null,
        val agId: String? = null,
        val review: String? = null,
        val userType: String? = null
)
