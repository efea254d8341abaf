/*
 * Holds a nullable label and a nullable click value, both strings.
 */
package com.peldarex.android.core.network.entity

data class RemoteCTA(
        val label: String?,
        val onClick: String?
)
