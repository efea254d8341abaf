/*
 * Turns a remote cascader input into the app's cascader input by matching its type string against
 * two known values. Any other string, including null, gives CascaderType.Undefined.
 */
package app.filter.mapper

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.cascader.CascaderType
import com.peldarex.android.core.common.entity.filter.Input
import com.peldarex.android.core.network.entity.filters.RemoteInput

class CascaderInputMapper : Mapper<RemoteInput.Cascader, Input.Cascader> {

    override fun map(objectToMap: RemoteInput.Cascader) = Input.Cascader(
        cascaderType = when (objectToMap.cascaderType) {
            "listable_categories" -> CascaderType.ListableCategories
            "filterable_categories" -> CascaderType.FilterableCategories
            else -> CascaderType.Undefined
        }
    )
}
