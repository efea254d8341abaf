/*
 * Holds four nullable strings named trial, cancel, subscribe and switch, all required by the
 * constructor.
 */
package com.peldarex.android.core.network.entity

data class RemotePremiumCTA (
        val trial: String?,
        val cancel: String?,
        val subscribe: String?,
        val switch: String?
)
