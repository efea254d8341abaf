/*
 * Groups a type, reason, message and RemoteUser, each of which may be null.
 */
package com.peldarex.android.core.network.entity

data class RemoteCancelInfo(
        val type: String?,
        val user: RemoteUser?,
        val reason: String?,
        val message: String?
)
