/*
 * Immutable record of available item conditions under a key, with excluded categories.
 */
package app.repository.schema

import com.peldarex.android.core.common.entity.item.AvailableCondition

data class RoomItemConditions(
    val key: String,
    val excludedCategories: List<String>,
    val availableItemConditions: List<AvailableCondition>
)
