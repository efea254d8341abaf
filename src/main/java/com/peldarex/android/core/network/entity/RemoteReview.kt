/*
 * Review entry with an Int value, the author and review text, all nullable.
 */
package com.peldarex.android.core.network.entity

data class RemoteReview(
    val value: Int?,
    val user: RemoteUser?,
    val review: String?
) {

    override fun toString(): String = "RemoteReview(value=$value, user=$user, review=$review)"
}
