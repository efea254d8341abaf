/*
 * Holds six read-only properties, all nullable, including lists of RemoteGroup and RemoteListItem
 * values.
 */
package com.peldarex.elisa.network.entity

data class RemoteInput(
	val label: String?,
	val groups: List<RemoteGroup>?,
	val inputType: String?,
	val placeholder: String?,
	val url: String?,
	val listItems: List<RemoteListItem>?
)
