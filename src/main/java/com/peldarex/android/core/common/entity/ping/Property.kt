/*
 * Mutable parcelable property descriptor. Every field has a non-null default, and options defaults
 * to an empty list.
 */
package com.peldarex.android.core.common.entity.ping

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Property(
        var type: String = "",
        var multiple: Boolean = false,
        var name: String = "",
        var label: String = "",
        var required: Boolean = false,
        var options: List<Option> = emptyList()
) : Parcelable {

    /**
     * Pairs a value string with a label string, both empty by default.
     */
    @Parcelize
    data class Option(var value: String = "",
                      var label: String = "") : Parcelable
}
