/*
 * Describes one product as a tree: a product can hold nested products of the same type and a list
 * of features. Every field defaults to null or an empty list, so an instance can be built with any
 * subset of its values.
 */
package com.peldarex.elisa.core.entity.iap

data class RemoteProduct(
    val id: String? = null,
    val products: List<RemoteProduct> = emptyList(),
    val features: List<RemoteFeature> = emptyList(),
    val introPriceAvailable: Boolean? = null,
    val displayType: String? = null,
    val expiresAt: Int? = null,
    val iconId: String? = null,
    val type: String? = null,
    val durationUnits: Int? = null,
    val units: Int? = null,
    val discountBase: String? = null,
    val dict: Dict? = null,
    val unit: String? = null,
    val label: String? = null,
    val discountGroup: String? = null,
    val default: Boolean? = null,
    val theme: String? = null,
    val tags: RemoteTag? = null,
    val badge: String? = null
) {
    /**
     * Optional text attached to a product; each field may be null independently of the others.
     */
    data class Dict(
        val title: String? = null,
        val description: String? = null,
        val trialDuration: String? = null,
        val trialTitle: String? = null,
        val trialDescription: String? = null,
        val featureLabel: String? = null
    )
}
