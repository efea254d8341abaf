package com.peldarex.android.core.common.entity.profile

/**
 * Carries a user's following state.
 */
data class BroadcastData(val userId: String,
                         val following: Boolean)
