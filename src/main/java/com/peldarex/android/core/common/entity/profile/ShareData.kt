/*
 * Immutable value holder grouping a profile's id, URL, user name and pro-seller flag.
 */
package com.peldarex.android.core.common.entity.profile

data class ShareData(
    val profileId: String,
    val profileUrl: String,
    val userName: String,
    val isProSeller: Boolean)
