/*
 * Parcelable car brand and model with their IDs, whose text form joins the two names for display.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CarModel(
    val brandId: String,
    val modelId: String,
    val brand: String,
    val model: String
) : Parcelable {
    /**
     * Gives "brand - model" when both are non-empty and brand alone when only brand is set; a
     * model with no brand gives "".
     */
    override fun toString(): String {
        return when {
            !brand.isNullOrEmpty() && !model.isNullOrEmpty() -> "$brand - $model"
            !brand.isNullOrEmpty() -> brand
            else -> ""
        }
    }
}
