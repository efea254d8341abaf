/*
 * Models each kind of input a remote filter field can carry as one subtype of a sealed hierarchy,
 * so a when over RemoteInput can be checked for covering every case. Almost every property is a
 * nullable var, so readers must handle absent values.
 */
package com.peldarex.android.core.network.entity.filters

import com.google.gson.JsonElement

/**
 * Sealed class of all possible inputs which server can return for a field within dynamic/remote
 * filters.
 */
sealed class RemoteInput {
    /**
     * Holds no data; as an object, every use shares one instance.
     */
    object Undefined : RemoteInput()

    data class ClearAll(
        var name: String?
    ) : RemoteInput()

    data class Cascader(
        var cascaderType: String?
    ) : RemoteInput()

    /**
     * defaultValue is a Gson JsonElement, so its shape (primitive, array or object) is not fixed
     * by the type.
     */
    data class ListSelect(
        var label: String?,
        var defaultValue: JsonElement?,
        var listItems: List<RemoteInputItem>?
    ) : RemoteInput()

    data class ListMultiSelect(
        var label: String?,
        var defaultValue: JsonElement?,
        var submitButtonLabel: String?,
        var listItems: List<RemoteInputItem>?,
        var listSettings: ListSettings?
    ) : RemoteInput() {

        /**
         * Unlike the other properties here, this flag is non-nullable.
         */
        data class ListSettings(
            var showStatusIndicator: Boolean
        )
    }

    data class SearchableMultiListSelect(
        var submitButtonLabel: String?,
        var label: String?,
        var placeholder: String?,
        var url: String?,
        var inputType: String?
    ) : RemoteInput()

    data class Slider(
        var label: String?,
        var maxValue: Int?
    ) : RemoteInput()

    data class RangeSlider(
        var maxValue: Int?
    ) : RemoteInput()

    /**
     * filters holds RemoteFilter values, so a group nests further filters inside one input.
     */
    data class FilterGroup(
        var label: String?,
        var cta: Cta?,
        var filters: List<RemoteFilter>?
    ) : RemoteInput() {

        data class Cta(
            var label: String?
        )
    }

    data class LegacyLocation(
        var label: String?,
        var type: String?,
        var value: Value?
    ) : RemoteInput() {

        data class Value(
            var radius: Int?,
            var location: Location?
        ) {

            /**
             * lat and lng are nullable separately, so a location may be partly set.
             */
            data class Location (
                var lat: Double?,
                var lng: Double?
            )
        }
    }

    data class LegacyPrice(
        var minValue: Int?,
        var maxValue: Int?
    ) : RemoteInput()
}
