/*
 * Describes one action attached to a message; every field is optional and defaults to null.
 */
package com.peldarex.android.core.network.entity

data class RemotePeldarexMessageAction(
    val label: String? = null,
    val close: Boolean? = null,
    val highlighted: Boolean? = null,
    val trackingId: String? = null,
    val url: String? = null,
    val accept: Boolean? = null,
    val iconId: String? = null
)
