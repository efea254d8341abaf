/*
 * Holds one user entry from a follow list parsed from JSON; SerializedName maps the snake_case
 * keys fb_connection and is_followed.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.annotations.SerializedName

data class RemoteFollowUser(
    var id: String,
    var avatar: RemoteAvatar?,
    var name: String?,
    @SerializedName("fb_connection")
    var fbConnection: Boolean? = false,
    @SerializedName("is_followed")
    var isFollowed: Boolean? = false
)
