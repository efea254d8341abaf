/*
 * Pairs a default bubble and a bubble list with a nullable minimum valid price.
 */
package com.peldarex.android.core.network.entity

data class RemoteOfferPriceFeedback(
    val defaultBubble: RemoteBubble?,
    val minValidPrice: Double?,
    val bubbles: List<RemoteBubble>?
)
