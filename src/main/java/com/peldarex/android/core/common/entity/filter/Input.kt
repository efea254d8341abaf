/*
 * Describes filter input controls as subclasses of one open base class, each holding the data its
 * control needs, such as labels, limits, list items or a nested list of filters. Callers tell the
 * kinds apart by runtime type, and most are data classes with mutable fields, so their equality
 * follows current field values.
 */
package com.peldarex.android.core.common.entity.filter

import com.google.gson.JsonElement
import com.peldarex.android.core.common.entity.cascader.CascaderType

open class Input {

    /**
     * A single shared instance with no fields, unlike the other kinds.
     */
    object Undefined : Input()

    data class Slider(
        var label: String,
        var maxValue: Int
    ) : Input()

    /**
     * Carries only an upper limit, with no label, unlike Slider.
     */
    data class RangeSlider(var maxValue: Int) : Input()

    data class ListSelect(
        var label: String,
        var defaultValue: JsonElement?,
        var listItems: List<InputItem>
    ) : Input()

    data class ListMultiSelect(
        var label: String,
        var defaultValue: JsonElement?,
        var submitButtonLabel: String,
        var listItems: List<InputItem>,
        var listSettings: ListSettings
    ) : Input() {
        data class ListSettings(
            var showStatusIndicator: Boolean
        )
    }

    data class LegacyPrice(
        var minValue: Int,
        var maxValue: Int
    ) : Input()

    data class LegacyLocation(
        var label: String,
        var type: String,
        var value: Value
    ) : Input() {
        data class Value(
            var radius: Int,
            var location: Location
        ) {
            data class Location(
                var lat: Double,
                var lng: Double
            )
        }
    }

    /**
     * A plain class, not a data class, so two instances are equal only when they are the same
     * object.
     */
    class Cascader(val cascaderType: CascaderType) : Input()


    data class ClearAll(
        var name: String
    ) : Input()

    data class SearchableMultiListSelect(
        var submitButton: String,
        var label: String,
        var placeholder: String,
        var url: String,
        var type: String
    ) : Input()

    /**
     * Holds Filter values of its own, so one filter can group others under a shared label and call
     * to action.
     */
    data class FilterGroup(
        var label: String,
        var cta: Cta,
        var filters: List<Filter>
    ) : Input() {
        data class Cta(var label: String) {
            companion object {
                /**
                 * One shared Cta with an empty label.
                 */
                val Empty = Cta("")
            }
        }
    }
}
