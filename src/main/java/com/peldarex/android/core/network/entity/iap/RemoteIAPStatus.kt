/*
 * Holds string-keyed credit counts and expiry values, plus an optional subscription product.
 */
package com.peldarex.android.core.network.entity.iap

/**
 * All three fields default to null when their keys are absent.
 */
data class RemoteIAPStatus(
    val credits: Map<String, Int>? = null,
    val expiresIn: Map<String, Long>? = null,
    val subscription: RemoteProduct? = null
)
