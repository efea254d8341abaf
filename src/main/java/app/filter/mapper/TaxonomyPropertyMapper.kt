/*
 * Builds a TaxonomyProperty from an app-side searchable multi-select input, wrapping its label,
 * type, placeholder and url in an InputSearchableList. The property name comes from mutable state
 * on the mapper, so every later call on one instance reuses whatever name was last set.
 */
package app.filter.mapper

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.cascader.InputSearchableList
import com.peldarex.android.core.common.entity.cascader.TaxonomyProperty
import com.peldarex.android.core.common.entity.filter.Input

class TaxonomyPropertyMapper : Mapper<Input.SearchableMultiListSelect, TaxonomyProperty> {

    /**
     * This is read when map runs, so set it first or the property name is empty.
     */
    var propertyName: String? = null

    override fun map(objectToMap: Input.SearchableMultiListSelect) = toTaxonomyProperty(objectToMap)

    fun toTaxonomyProperty(objectToMap: Input.SearchableMultiListSelect): TaxonomyProperty {
        val searchableList = InputSearchableList(
            label = objectToMap.label,
            inputType = objectToMap.type,
            placeholder = objectToMap.placeholder,
            url = objectToMap.url
        )
        // The positional arguments are: the stored name, or empty if unset; the input's label; a
        // fixed null; a fixed false; and the searchable list.
        return TaxonomyProperty(
            propertyName.orEmpty(),
            objectToMap.label,
            null,
            false,
            searchableList
        )

    }
}
