/*
 * Immutable data holder describing one input: its label, type, format, placeholder, default value,
 * length cap, URL and nested groups and list items.
 */
package com.peldarex.android.core.network.entity

/**
 * Every field is nullable and defaults to null, so readers must null-check each one.
 */
data class RemoteInput(val label : String? = null,
                       val groups: List<RemoteGroup>? = null,
                       val inputType: String? = null,
                       val placeholder: String? = null,
                       val url: String? = null,
                       val inputFormat: String? = null,
                       val defaultValue: String? = null,
                       val description: String? = null,
                       val maxLength: Int? = null,
                       val listItems: List<RemoteListItem>? = null)
