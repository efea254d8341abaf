/*
 * Converts remote taxonomy properties into domain properties. Each property gets empty-string
 * defaults for name and label, an optional selected value, and a mandatory flag that defaults to
 * false. Its input is chosen by the inputType string: text, searchable list, flat list or grouped
 * list, and anything else becomes InputBaseType.EMPTY. Flat list items are mapped by
 * RemoteListItemMapper.mapItem called on the type itself, while groups use the injected group
 * mapper.
 */
package app.taxonomy

import app.compat.bangUnbox
import app.compat.orFalse
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.cascader.InputBaseType
import com.peldarex.android.core.common.entity.cascader.InputFormat
import com.peldarex.android.core.common.entity.cascader.InputGroupList
import com.peldarex.android.core.common.entity.cascader.InputList
import com.peldarex.android.core.common.entity.cascader.InputSearchableList
import com.peldarex.android.core.common.entity.cascader.SimpleText
import com.peldarex.android.core.common.entity.cascader.TaxonomyProperties
import com.peldarex.android.core.common.entity.cascader.TaxonomyProperty
import com.peldarex.android.core.common.entity.cascader.TaxonomyPropertySelected
import com.peldarex.android.core.network.entity.RemoteTaxonomyProperties
import com.peldarex.android.core.network.entity.RemoteTaxonomyProperty

class TaxonomyPropertiesMapper(
    private val propertyMapper: RemoteGroupMapper,
    private val propertyListItemMapper: RemoteListItemMapper
) : Mapper<RemoteTaxonomyProperties, TaxonomyProperties> {

    override fun map(src: RemoteTaxonomyProperties): TaxonomyProperties {
        // A null properties list yields an empty list. Null entries inside it become EMPTY
        // placeholders rather than being removed, so the output keeps the input's length and
        // order; for example, [a, null] maps to [a', EMPTY].
        val properties = src.properties?.map { dto -> dto?.run(::mapProperty) ?: TaxonomyProperty.EMPTY } ?: emptyList()

        return TaxonomyProperties(properties)
    }

    private fun mapProperty(src: RemoteTaxonomyProperty) : TaxonomyProperty {
        val name = src.name ?: ""
        val label = src.label ?: ""
        // Selected stays null when absent; only its id and label are defaulted to empty strings.
        val selected = src.selected?.run {
            TaxonomyPropertySelected(id ?: "", this.label ?: "")
        }
        val isMandatory : Boolean = src.mandatory.orFalse()

        val input = src.input?.run {
            // Matching uses exact inputType strings. A null input and an unknown type both end as
            // InputBaseType.EMPTY.
            when (inputType) {
                "text" -> {
                    SimpleText(
                        label = this.label ?: "",
                        inputType = inputType,
                        inputFormat = InputFormat.from(inputFormat),
                        defaultValue = defaultValue ?: "",
                        placeholder = placeholder ?: "",
                        description = description ?: "",
                        maxLength = maxLength ?: 0
                    )
                }
                "searchable-list-select" -> {
                    InputSearchableList(
                        label = this.label ?: "",
                        inputType = inputType,
                        placeholder = placeholder ?: "",
                        url = url ?: ""
                    )
                }
                "list-select" -> {
                    InputList(
                        this.label ?: "",
                        inputType,
                        listItems?.map { RemoteListItemMapper.mapItem(it) } ?: emptyList()
                    )
                }
                "grouped-list-select" -> {
                    // Each group is mapped by the injected group mapper, and a null group list
                    // gives an empty one.
                    InputGroupList(
                        label = this.label ?: "",
                        inputType = inputType,
                        groups = groups?.map { propertyMapper.mapGroup(it) } ?: emptyList()
                    )
                }
                else -> {
                    InputBaseType.EMPTY
                }
            }
        } ?: InputBaseType.EMPTY

        return TaxonomyProperty(
            name = name,
            label = label,
            selected = selected,
            mandatory = isMandatory,
            input = input
        )
    }

}
