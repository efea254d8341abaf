/*
 * Captures the Cascader filterable-category details type so Gson can deserialize that generic
 * shape.
 */
package app.cascader2

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.common.entity.cascader.Cascader

internal class CascaderFilterableCategoryToken : TypeToken<Cascader.Item.Details.FilterableCategory>()
