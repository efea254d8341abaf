/*
 * Carries an optional pending email value with since and until Long values, each null when absent.
 */
package com.peldarex.android.core.network.entity

data class RemotePendingEmailSignup(
    val since: Long? = null,
    val until: Long? = null,
    val value: String? = null
)
