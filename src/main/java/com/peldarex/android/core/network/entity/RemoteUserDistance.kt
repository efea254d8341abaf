/*
 * Network model for a user's distance: whether they are in another country, and a kilometre
 * threshold.
 */
package com.peldarex.android.core.network.entity

data class RemoteUserDistance(
    var isOtherCountry: Boolean? = null,
    var moreThanKm: Int? = null
)
