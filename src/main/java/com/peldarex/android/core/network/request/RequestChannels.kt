/*
 * Which channels are switched on, notification and email, as two booleans.
 */
package com.peldarex.android.core.network.request

data class RequestChannels(
    val notification: Boolean,
    val email: Boolean
)
