/*
 * Holds nullable shipping settings: an enabled flag, help-center article ids, excluded category
 * ids, and collection and delivery country lists.
 */
package com.peldarex.android.core.network.entity

data class RemoteShippingSettings(
    val enabled: Boolean? = null,
    val helpcenterArticleIds: RemoteShippingHelpCenterArticleIds? = null,
    val categoryIdsExcluded: List<String?>? = null,
    val collectionAddressCountries: List<String?>? = null,
    val deliveryAddressCountries: List<String?>? = null
)
