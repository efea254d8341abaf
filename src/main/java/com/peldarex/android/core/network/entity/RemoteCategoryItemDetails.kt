/*
 * Holds one named attribute of a category item, pairing a raw value with its display labels.
 */
package com.peldarex.android.core.network.entity

data class RemoteCategoryItemDetails(
        val name: String?,
        val value: String?,
        val label: String?,
        val valueLabel: String?
)
