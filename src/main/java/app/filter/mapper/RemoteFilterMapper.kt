/*
 * Assembles a Filter from a remote filter by mapping its trigger, input and value through three
 * injected mappers. Each one falls back to a None or Undefined entity when its part is absent or
 * maps to null.
 */
package app.filter.mapper

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.core.common.entity.filter.Input
import com.peldarex.android.core.network.entity.filters.RemoteFilter

class RemoteFilterMapper(
    private val triggerMapper: TriggerMapper,
    private val inputMapper: RemoteInputMapper,
    private val valueMapper: FilterValueMapper
): Mapper<RemoteFilter, Filter> {

    override fun map(objectToMap: RemoteFilter): Filter {
        val trigger = objectToMap.filterTrigger
            ?.let(triggerMapper::map)
            ?: Filter.Trigger.None
        // The filter's own name overrides the trigger label. Without a name, the label comes from
        // the mapped trigger, or from Filter.Trigger.None when there is no trigger.
        var label = trigger.label
        objectToMap.name?.let { label = it }

        val input = objectToMap.input
            ?.let(inputMapper::map)
            ?: Input.Undefined
        // The value mapper receives the whole remote filter rather than a single field.
        val value = valueMapper.map(objectToMap) ?: Filter.Value.Undefined

        return Filter(label, trigger, input, value)
    }
}
