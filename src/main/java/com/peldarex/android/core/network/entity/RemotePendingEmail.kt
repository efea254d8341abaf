/*
 * Holds one optional pending email value, null when absent.
 */
package com.peldarex.android.core.network.entity

data class RemotePendingEmail(
    val value: String? = null
)
