/*
 * Request body carrying an item's reactivation status as a plain string.
 */
package com.peldarex.android.core.network.request

data class RequestItemReactivationStatus(
    val reactivationStatus: String
)
