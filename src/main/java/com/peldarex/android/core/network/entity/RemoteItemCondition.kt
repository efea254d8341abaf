/*
 * Available item conditions plus excluded category strings; both lists default to null.
 */
package com.peldarex.android.core.network.entity

data class RemoteItemCondition(

    val availableConditions: List<RemoteAvailableCondition>? = null,
    val excludedCategories: List<String>? = null

)
