/*
 * Holds per-key credit and expiry counts, empty by default, and an optional subscription.
 */
package com.peldarex.elisa.core.entity.iap

data class RemoteIAPStatus(
    val credits: Map<String, Int> = emptyMap(),
    val expiresIn: Map<String, Int> = emptyMap(),
    val subscription: RemoteProduct? = null
)
