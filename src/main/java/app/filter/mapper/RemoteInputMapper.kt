/*
 * Dispatches a remote input to the mapper for its concrete subtype and returns the app-side Input.
 * Ten per-type mappers are injected, and each branch hands the smart-cast input to exactly one of
 * them. A filter group's nested filters reach back into filter mapping through
 * FilterGroupInputMapper.
 */
package app.filter.mapper

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.filter.Input
import com.peldarex.android.core.network.entity.filters.RemoteInput

class RemoteInputMapper(
    private val cascaderMapper: CascaderInputMapper,
    private val rangeSliderMapper: RangeSliderInputMapper,
    private val sliderMapper: SliderInputMapper,
    private val filterGroupMapper: FilterGroupInputMapper,
    private val legacyPriceMapper: LegacyPriceInputMapper,
    private val legacyLocationMapper: LegacyLocationInputMapper,
    private val listSelectMapper: ListSelectInputMapper,
    private val searchableMultiListSelectMapper: SearchableMultiListSelectInputMapper,
    private val listMultiSelectMapper: ListMultiSelectInputMapper,
    private val clearAllMapper: ClearAllInputMapper
) : Mapper<RemoteInput, Input> {

    /**
     * Any subtype without a branch maps to Input.Undefined instead of throwing. A new RemoteInput
     * subtype is therefore handled only once it has both a branch here and a mapper in the
     * constructor.
     */
    override fun map(objectToMap: RemoteInput): Input = when (objectToMap) {
        is RemoteInput.Cascader -> cascaderMapper.map(objectToMap)
        is RemoteInput.RangeSlider -> rangeSliderMapper.map(objectToMap)
        is RemoteInput.Slider -> sliderMapper.map(objectToMap)
        is RemoteInput.FilterGroup -> filterGroupMapper.map(objectToMap)
        is RemoteInput.LegacyLocation -> legacyLocationMapper.map(objectToMap)
        is RemoteInput.LegacyPrice -> legacyPriceMapper.map(objectToMap)
        is RemoteInput.ListSelect -> listSelectMapper.map(objectToMap)
        is RemoteInput.ListMultiSelect -> listMultiSelectMapper.map(objectToMap)
        is RemoteInput.ClearAll -> clearAllMapper.map(objectToMap)
        is RemoteInput.SearchableMultiListSelect -> searchableMultiListSelectMapper.map(objectToMap)
        else -> Input.Undefined
    }
}
