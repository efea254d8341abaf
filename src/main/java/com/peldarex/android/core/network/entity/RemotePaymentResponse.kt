/*
 * Carries one nullable identifier with no default, so constructor callers must pass it.
 */
package com.peldarex.android.core.network.entity

data class RemotePaymentResponse(
        val defaultAgId: String?)
