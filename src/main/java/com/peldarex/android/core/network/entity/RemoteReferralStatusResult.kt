/*
 * Mutable result whose selection, billboard id and Int time value all default to null.
 */
package com.peldarex.android.core.network.entity

data class RemoteReferralStatusResult(
    var selection: String? = null,
    var billboardId: String? = null,
    var timeRemaining: Int? = null
) {

    override fun toString() =
        "RemoteReferralStatusResult(selection=$selection, billboardId=$billboardId, timeRemaining=$timeRemaining)"
}
