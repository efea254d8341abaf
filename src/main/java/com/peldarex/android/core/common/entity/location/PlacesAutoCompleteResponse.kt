/*
 * Response holding a status and a list of predictions, both null by default.
 */
package com.peldarex.android.core.common.entity.location

data class PlacesAutoCompleteResponse(
    val status: String? = null,
    val predictions: List<Prediction>? = null
)
