/*
 * Request body carrying the new public username for an update.
 */
package com.peldarex.android.core.network.request

data class RequestUpdatePublicUsername(
    val publicUsername: String
)
