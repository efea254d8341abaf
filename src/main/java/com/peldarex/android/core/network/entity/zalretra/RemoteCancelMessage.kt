/*
 * Carries nullable allowed and required flags for a cancel reason's message.
 */
package com.peldarex.android.core.network.entity.zalretra

data class RemoteCancelMessage(
    val allowed: Boolean?,
    val required: Boolean?
)
