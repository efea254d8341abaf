/*
 * Pairs an optional user with an optional list of missing field names; neither field has a
 * default.
 */
package com.peldarex.android.core.network.entity

data class RemoteSignUpResponse(
    val fieldsMissing: List<String>?,
    val user: RemoteUser?
)
