/*
 * Holds the fields of one section indicator: type, display flag, label and style, each defaulting
 * to null.
 */
package com.peldarex.android.core.network.entity

data class RemoteSectionIndicator(
    val type: String? = null,
    val display: Boolean? = null,
    val label: String? = null,
    val style: String? = null
) : RemoteDiscoverItemComponent()
