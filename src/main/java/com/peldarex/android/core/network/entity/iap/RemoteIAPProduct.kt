/*
 * Pairs a nullable product name with a nullable duration; neither has a default.
 */
package com.peldarex.android.core.network.entity.iap

data class RemoteIAPProduct(
    val name: String?,
    val duration: Long?
)
