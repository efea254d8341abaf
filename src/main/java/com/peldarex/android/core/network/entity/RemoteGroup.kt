/*
 * Groups a nullable list of RemoteListItem entries under an optional label.
 */
package com.peldarex.android.core.network.entity

data class RemoteGroup(val label: String?, val listItems: List<RemoteListItem>?)
