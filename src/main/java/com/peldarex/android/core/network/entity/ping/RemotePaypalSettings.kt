/*
 * Mutable holder for a help center category id and billing address country strings.
 */
package com.peldarex.android.core.network.entity.ping

data class RemotePaypalSettings(
    var helpCenterCategoryId: String? = null,
    var billingAddressCountries: List<String>? = null
)
