/*
 * Defines four ordered KYC tiers plus a lookup from integer levels.
 */
package com.peldarex.android.core.common.entity

/**
 * Representation of different KYC tiers
 */

enum class KYCTier {
    TIER_0,
    TIER_1,
    TIER_2,
    TIER_3;

    companion object {
        /**
         * Maps 0 to 3 onto tiers; null or any other number gives null.
         */
        fun valueOf(kycTier: Int?): KYCTier? = when (kycTier) {
            0 -> TIER_0
            1 -> TIER_1
            2 -> TIER_2
            3 -> TIER_3
            else -> null
        }
    }
}
