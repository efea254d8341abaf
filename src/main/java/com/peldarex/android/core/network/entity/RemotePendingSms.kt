/*
 * Holds optional since and until Long values for a pending SMS.
 */
package com.peldarex.android.core.network.entity

data class RemotePendingSms(
    val since: Long? = null,
    val until: Long? = null
)
