/*
 * Holds one car search suggestion and converts it into a CarModel.
 */
package com.peldarex.android.core.common.entity

data class Suggestion(
    val term: String = "",
    val brandId: String = "",
    val modelId: String = "",
    val brand: String = "",
    val model: String = "",
    val displayName: String = ""
) {
    fun isMissingModel(): Boolean = modelId.isEmpty()
}

/**
 * Passes brandId, modelId, brand and model in that order, and drops term and displayName.
 */
fun Suggestion.toCarModel() = CarModel(brandId, modelId, brand, model)
