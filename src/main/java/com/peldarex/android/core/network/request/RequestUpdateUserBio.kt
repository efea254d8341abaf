/*
 * Request body carrying the new user bio text for an update.
 */
package com.peldarex.android.core.network.request

data class RequestUpdateUserBio(
    val bio: String
)
