/*
 * Nullable shipping flag and service name carried by an activity group.
 */
package com.peldarex.android.core.network.entity

data class RemoteItemActivityGroupShipping(

    val enabled: Boolean? = null,
    val service: String? = null
)
