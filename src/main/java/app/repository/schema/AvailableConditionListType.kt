/*
 * Keeps the List<AvailableCondition> element type at runtime for Gson deserialization.
 */
package app.repository.schema

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.common.entity.item.AvailableCondition

class AvailableConditionListType : TypeToken<List<AvailableCondition>>()
