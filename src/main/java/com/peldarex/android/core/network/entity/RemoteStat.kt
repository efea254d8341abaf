/*
 * Pairs an icon id with display text; both may be null.
 */
package com.peldarex.android.core.network.entity

data class RemoteStat (
    val iconId : String?,
    val text : String?
)
