/*
 * Holds an option, its text and a string-to-string params map, all nullable with no defaults.
 */
package com.peldarex.android.core.network.entity

data class RemoteMenuOption(
        val option: String?,
        val text: String?,
        val params: Map<String, String>?
)
