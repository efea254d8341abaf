/*
 * Request body holding the ad consent groups, an empty list by default.
 */
package com.peldarex.android.core.network.request

data class RequestAdConsent(
    var groups: List<RequestAdConsentGroup> = emptyList()
)
