/*
 * Plain mutable record of one user entry with an avatar, a name and two boolean flags, all with
 * defaults.
 */
package com.peldarex.android.core.common.entity

data class FollowUser(
        var id: String = "",
        var avatar: MediaItem? = null,
        var name: String? = null,
        var fbConnection: Boolean = false,
        var isFollowed: Boolean = false
)
