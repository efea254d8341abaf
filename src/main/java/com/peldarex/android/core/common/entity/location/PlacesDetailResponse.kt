/*
 * Response holding a status and a single Place, both null by default.
 */
package com.peldarex.android.core.common.entity.location

data class PlacesDetailResponse(
    val status: String? = null,
    val place: Place? = null
)
