package com.peldarex.android.core.network.entity

/**
 * The required in-app purchase of a category, as the API returns it; RemoteMapper kind 20 turns
 * it into a RequiredIAP.
 */
data class RemoteRequiredIAP(
        val requiredIap: String?,
        val features: List<RemoteFeature>?)
