/*
 * Network model for a validation response holding optional offer price feedback.
 */
package com.peldarex.android.core.network.entity

data class RemoteValidation(
    val offer: RemoteOfferPriceFeedback? = null
)
