/*
 * Pairs reason and text strings with optional message flags; every field is nullable.
 */
package com.peldarex.android.core.network.entity.zalretra

data class RemoteCancelReason(
    val reason: String?,
    val text: String?,
    val message: RemoteCancelMessage?
)
