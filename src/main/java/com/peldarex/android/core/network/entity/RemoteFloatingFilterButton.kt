/*
 * Holds an optional label, action and selected state, each defaulting to null.
 */
package com.peldarex.android.core.network.entity

data class RemoteFloatingFilterButton (
        val label: String? = null,
        val action: String? = null,
        val selected: Boolean? = null
)
