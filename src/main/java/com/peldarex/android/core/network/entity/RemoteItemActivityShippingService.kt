/*
 * Describes one shipping service by id, name and icon id, each nullable.
 */
package com.peldarex.android.core.network.entity

data class RemoteItemActivityShippingService(
    val id: String?,
    val name: String?,
    val iconId: String?
)
