/*
 * Holds an optional name, a list of string values and a format.
 */
package com.peldarex.android.core.network.entity

data class RemoteFilterUi(
    val name: String?,
    val value: List<String>?,
    val format: String?
)
