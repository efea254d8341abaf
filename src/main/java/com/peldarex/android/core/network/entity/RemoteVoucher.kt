/*
 * Holds a voucher from the network with every field nullable; only canApply is a var, so it can
 * change after construction.
 */
package com.peldarex.android.core.network.entity

import org.joda.time.DateTime

data class RemoteVoucher(
        val id: String?,
        val code: String?,
        val heading1: String?,
        val heading2: String?,
        val description: String?,
        val dateExpires: DateTime?,
        val info: String?,
        var canApply: Boolean?
)
