/*
 * Holds an angle plus from and to strings, all optional with null defaults.
 */
package com.peldarex.android.core.network.entity

data class RemoteBackground(
        val angle: Int? = null,
        val from: String? = null,
        val to: String? = null
)
