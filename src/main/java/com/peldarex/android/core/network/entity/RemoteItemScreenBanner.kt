/*
 * Holds banner text: title and body are required, while the action may be null.
 */
package com.peldarex.android.core.network.entity

data class RemoteItemScreenBanner(
    val title: String,
    val body: String,
    val action: String?
)
